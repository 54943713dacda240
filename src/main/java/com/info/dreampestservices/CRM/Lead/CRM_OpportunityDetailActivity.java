/*
 * Shows one CRM opportunity and lets the user work on it: its value, its confidence level, its
 * schedule, its contacts and company, its tasks, its documents and its timeline. Every server call
 * passes the id as a "Lead" reference or as a LeadId parameter. onCreate reads the id from the
 * intent and builds the views. It then fires five independent AQuery requests, and each callback
 * rebuilds one section: basic info, associated contacts, open tasks, documents or the timeline.
 * Buttons, dialogs and bottom sheets either call an endpoint and re-run the matching loader, or
 * start another screen with a request code that onActivityResult maps back to a reload.
 * opportunity_basic_info_dto and the four timeline lists are shared state filled by callbacks and
 * read by later clicks. A broadcast receiver lets other screens close this one or ask it to reload
 * its tasks and timeline.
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
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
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
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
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
import com.info.dreampestservices.CRM.dto.CRM_LeadContacts_DTO;
import com.info.dreampestservices.CRM.dto.CRM_LeadTask_DTO;
import com.info.dreampestservices.CRM.dto.CRM_OpportunityBasicInfoDTO;
import com.info.dreampestservices.DBhelper.CRM_DpsFunctionFlow;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.DoorToDoorSales.activity.D2D_Nearbymeactivity;
import com.info.dreampestservices.R;
import com.info.dreampestservices.leadNow.dto.EmployeeDto;
import com.info.dreampestservices.leadNow.dto.TeamDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.DatePickerFragment;
import com.info.dreampestservices.utills.InputFilterClass;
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

/**
 * Handles its own clicks and tab changes. onClick tells views apart by comparing references
 * against the fields below, so a view only reacts if initViews registered it and assigned the
 * matching field. onCheckedChanged only acts for the General/Timeline/Documents radio group.
 */
public class CRM_OpportunityDetailActivity extends AppCompatActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Set to this activity in onCreate before anything else runs. It is the context for every
     * dialog, intent, preference read and local database helper in the class.
     */
    private Activity mcontext;
    Button schedule_btn;
    Button goToAppointment_btn;

    private TextView CompanyName;
    private ImageView CompanyClose;
    private LinearLayout CompanyRootLout;
    private ImageView AddBtn;
    private TextView Name;
    private LinearLayout ContactRootLout;
    private TextView OpportunityValuetxt;
    private TextView ConfidenceLeveltxt;
    private SeekBar seekBar1;
    TextView OpportunityNotxt;
    TextView AccountNotxt;
    TextView Urgencytxt;
    TextView Servicetxt;
    TextView TechNotetxt;
    TextView CreatedBytxt;
    TextView CreatedDateTimetxt;
    TextView Typetxt;
    private LinearLayout TimeLineRootLout;
    private LinearLayout OpenTaskRootLout;
    private LinearLayout DocumentsListRootLout;
    /**
     * The four timeline lists are replaced wholesale by prepareTimelineList from the latest
     * response. getUniqueDateList and setTimelineDetail read them afterwards, so they must hold
     * one consistent response when the timeline is redrawn.
     */
    ArrayList<CRM_ContactTimeline_TaskDTO> contactTimeline_tasklist = new ArrayList<>();
    ArrayList<CRM_ContactTimeline_ActivityDTO> contactTimeline_activitylist = new ArrayList<>();
    ArrayList<CRM_ContactTimeline_NotesDTO> contactTimeline_noteslist = new ArrayList<>();
    ArrayList<CRM_ContactTimeline_EmailsDTO> contactTimeline_emailslist = new ArrayList<>();
    private RadioGroup radioGroup_GeneralTimelineDocuments;
    private LinearLayout GeneralTabRootLout;
    private LinearLayout TimeLineTabRootLout;
    private LinearLayout DocumentsTabRootLout;
    /**
     * One AQuery instance carries every request in this screen, and AQuery delivers its callbacks
     * on the main thread. That is why the callbacks below can touch views directly.
     */
    private AQuery aq;
    private ImageView DashboardBtn;
    private TextView txt_count_task, txt_count_schedule;

    LinearLayout AddressLout;
    /**
     * Local lookup helper used for service names, employee names, log type names and the employee
     * and team lists in the assignment dialogs.
     */
    private DpsFunctionFlow dpsFunctionFlow;

    private TextView TypeCreatedBy;
    private TextView CreatedDate;
    private TextView Stagetxt;
    private TextView Statustxt;
    private ImageView FilterBtn;
    /**
     * A separate local helper, used here only to map a task type id to an icon name in
     * setTaskList.
     */
    private CRM_DpsFunctionFlow crm_dpsFunctionFlow;
    private TextView Address;
    private TextView UrgencyServiceTechNote;
    private LinearLayout BackBtn_layout;
    private ImageView BackBtn;
    private TextView Titletxt;
    private ImageView Edit;
    /**
     * Image loading options for document thumbnails, built once in initViews. RGB_565 stores 2
     * bytes per pixel instead of ARGB_8888's 4, which halves thumbnail memory. Disk caching avoids
     * downloading the same thumbnail again on every reload.
     */
    private DisplayImageOptions options;
    /**
     * Logged-in employee id read from the "EmployeeId" preference. It is sent with grab, mark-dead
     * and follow-up requests, and it picks the default technician in the assignment dialogs.
     */
    private String employeeId = "";
    /**
     * Id of the opportunity on display, taken from the launching intent. Every request in this
     * class uses it as LeadId, RefId, WebLeadId or refid.
     */
    private String OpportunityId = "";
    private TextView LeadTabText;
    private View SalesTabLine;
    private TextView SalesTabText;
    private CheckBox ScheduleCheckbox;
    private CheckBox SalesCheckbox;
    private CheckBox HomeCheckbox;
    private CheckBox AccountCheckbox;
    private LinearLayout Account_lout;
    private LinearLayout Sales_lout;
    private LinearLayout Appointment_lout;
    private LinearLayout Home_lout;
    /**
     * Parsed basic-info response. getBasicInfo sets it to null before every reload and the
     * callback fills it again. Edit, Schedule and the add actions check it for null, so while a
     * reload is in flight they either do nothing or pass null on.
     */
    private CRM_OpportunityBasicInfoDTO opportunity_basic_info_dto = null;

    /**
     * Request codes used with startActivityForResult. Each value is distinct so that
     * onActivityResult can tell which section to reload. The filter screen uses 152, apart from
     * the 10–17 block.
     */
    public static int ADD_NOTES_REQUEST_CODE = 10;
    public static int ADD_TASK_REQUEST_CODE = 11;
    public static int ADD_ACTIVITY_REQUEST_CODE = 12;
    public static int ADD_DOCUMENT_CODE = 13;
    public static int ASSOCIATE_CONTACT = 14;
    public static int ASSOCIATE_COMPANY = 15;
    public static int EDIT_OPPORTUNITY = 16;
    public static int SCHEDULE_OPPORTUNITY = 17;
    public static int FILTER_TIMELINE_REQUEST_CODE = 152;

    /**
     * Date range for the timeline request. getTimeline first loads it from preferences, then
     * setDate_For_FilterTimeline may overwrite it with a computed preset range.
     */
    String FromDate = "", ToDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Thread.setDefaultUncaughtExceptionHandler is process-wide. From here on, crashes on any
        // thread go to TopExceptionHandler, not just those in this activity.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));

        setContentView(R.layout.crm_opportunity_detail_activity);
        mcontext = this;

        aq = new AQuery(mcontext);
        crm_dpsFunctionFlow = new CRM_DpsFunctionFlow(mcontext);
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        // Read once here. updateConfidenceLevel reads the same preference again on its own for
        // each call.
        employeeId = SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeId");

        // getExtras() returns null when the intent carries no extras, so any caller must put
        // ParameterUtill.OpportunityId in the intent or this line throws.
        OpportunityId = getIntent().getExtras().getString(ParameterUtill.OpportunityId);

        // One receiver covers three actions: two make this screen finish, and the third reloads
        // tasks and timeline. It stays registered until onDestroy.
        IntentFilter intentFilter = new IntentFilter(ParameterUtill.FINISH_OPPORTUNITY_ACTIVITY);
        intentFilter.addAction(ParameterUtill.FINISH_ACTIVITY_FROM_ASSOCIATE_LEAD_OPP);
        intentFilter.addAction(ParameterUtill.UPDATE_CREATE_FOLLOW_UP_TASK_DETAIL);
        registerReceiver(mReceiver, intentFilter);

        // initViews must run before the loaders below, because their callbacks and the clears at
        // the start of getContacts, getTasks and getDocuments write to views that are only looked
        // up there.
        initViews();
        CRM_CommonFunction.setTaskScheduleCountInFooter(mcontext, txt_count_task, txt_count_schedule);
        // Resets the timeline lists, so setTimelineDetail sees empty lists until the first
        // timeline response arrives.
        setData();
        // These five loaders do not wait for each other. Each shows its own non-cancelable "Please
        // wait..." dialog, and responses may arrive in any order, so no loader may depend on
        // another having finished.
        getBasicInfo();
        getContacts();
        getTasks();
        getDocuments();
        getTimeline();
    }

    private void initViews() {
        // The thumbnail shows ic_empty when the URI is empty and ic_error when loading fails.
        // resetViewBeforeLoading clears the ImageView first so a stale image is not shown while
        // the new one loads.
        options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.ic_empty).showImageOnFail(R.drawable.ic_error).resetViewBeforeLoading(true)
                .cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300)).build();

        radioGroup_GeneralTimelineDocuments = (RadioGroup) findViewById(R.id.radioGroup_GeneralTimelineDocuments);
        // Tab switching is handled in onCheckedChanged, which shows one of the three root layouts
        // and the timeline filter button.
        radioGroup_GeneralTimelineDocuments.setOnCheckedChangeListener(this);

        FilterBtn = (ImageView) findViewById(R.id.FilterBtn);
        FilterBtn.setOnClickListener(this);
        GeneralTabRootLout = (LinearLayout) findViewById(R.id.GeneralTabRootLout);
        TimeLineTabRootLout = (LinearLayout) findViewById(R.id.TimeLineTabRootLout);
        DocumentsTabRootLout = (LinearLayout) findViewById(R.id.DocumentsTabRootLout);
        DocumentsListRootLout = (LinearLayout) findViewById(R.id.DocumentsListRootLout);

        Edit = (ImageView) findViewById(R.id.Edit);
        Edit.setOnClickListener(this);

        schedule_btn = (Button) findViewById(R.id.schedule_btn);
        schedule_btn.setOnClickListener(this);

        goToAppointment_btn = (Button) findViewById(R.id.goToAppointment_btn);
        goToAppointment_btn.setOnClickListener(this);

        Statustxt = (TextView) findViewById(R.id.Statustxt);
        Address = (TextView) findViewById(R.id.Address);
        Titletxt = (TextView) findViewById(R.id.Titletxt);
        BackBtn = (ImageView) findViewById(R.id.BackBtn);
        BackBtn.setOnClickListener(this);
        DashboardBtn = (ImageView) findViewById(R.id.DashboardBtn);
        DashboardBtn.setOnClickListener(this);
        OpenTaskRootLout = (LinearLayout) findViewById(R.id.OpenTaskRootLout);
        CompanyRootLout = (LinearLayout) findViewById(R.id.CompanyRootLout);
        ContactRootLout = (LinearLayout) findViewById(R.id.ContactRootLout);
        TimeLineRootLout = (LinearLayout) findViewById(R.id.TimeLineRootLout);

        CompanyName = (TextView) findViewById(R.id.CompanyName);

        AddBtn = (ImageView) findViewById(R.id.AddBtn);
        AddBtn.setOnClickListener(this);
        Stagetxt = (TextView) findViewById(R.id.Stagetxt);
        OpportunityValuetxt = (TextView) findViewById(R.id.OpportunityValuetxt);
        OpportunityValuetxt.setOnClickListener(this);
        ConfidenceLeveltxt = (TextView) findViewById(R.id.ConfidenceLeveltxt);
        seekBar1 = (SeekBar) findViewById(R.id.seekBar1);
        // Only onStopTrackingTouch does any work, so dragging the bar sends one update request
        // when the finger lifts instead of one per progress step.
        seekBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Setting the progress to the value just read changes nothing. The label and the
                // server update both use the released value, for example 70 gives "70%".
                int val = seekBar1.getProgress();
                seekBar1.setProgress(val);
                ConfidenceLeveltxt.setText(val + "%");
                // Sent without a progress dialog (see updateConfidenceLevel), so the slider stays
                // usable while the request runs.
                updateConfidenceLevel(String.valueOf(val));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }
        });

        OpportunityNotxt = (TextView) findViewById(R.id.OpportunityNotxt);
        AccountNotxt = (TextView) findViewById(R.id.AccountNotxt);
        Urgencytxt = (TextView) findViewById(R.id.Urgencytxt);
        Servicetxt = (TextView) findViewById(R.id.Servicetxt);
        TechNotetxt = (TextView) findViewById(R.id.TechNotetxt);
        CreatedBytxt = (TextView) findViewById(R.id.CreatedBytxt);
        CreatedDateTimetxt = (TextView) findViewById(R.id.CreatedDateTimetxt);
        Typetxt = (TextView) findViewById(R.id.Typetxt);

        AddressLout = (LinearLayout) findViewById(R.id.AddressLout);
        AddressLout.setOnClickListener(this);
        txt_count_task = (TextView) findViewById(R.id.txt_count_task);
        txt_count_schedule = (TextView) findViewById(R.id.txt_count_schedule);

        HomeCheckbox = (CheckBox) findViewById(R.id.HomeCheckbox);
        // The footer checkboxes only show which section is current, so they are not clickable.
        // Taps go to the surrounding footer layouts, and Sales is pre-checked and highlighted as
        // the current section.
        HomeCheckbox.setClickable(false);
        ScheduleCheckbox = (CheckBox) findViewById(R.id.ScheduleCheckbox);
        ScheduleCheckbox.setClickable(false);
        SalesCheckbox = (CheckBox) findViewById(R.id.SalesCheckbox);
        SalesCheckbox.setChecked(true);
        SalesCheckbox.setClickable(false);
        SalesTabText = (TextView) findViewById(R.id.SalesTabText);
        SalesTabLine = findViewById(R.id.SalesTabLine);
        // getColor(int) on Resources is the older API and is deprecated on newer platform levels,
        // but it still returns the theme colour used to mark the Sales tab.
        SalesTabText.setTextColor(getResources().getColor(R.color.theam_primary_dark));
        SalesTabLine.setBackgroundColor(getResources().getColor(R.color.theam_primary_dark));
        AccountCheckbox = (CheckBox) findViewById(R.id.AccountCheckbox);
        AccountCheckbox.setClickable(false);

        Home_lout = (LinearLayout) findViewById(R.id.Home_lout);
        Appointment_lout = (LinearLayout) findViewById(R.id.Appointment_lout);
        Sales_lout = (LinearLayout) findViewById(R.id.Sales_lout);
        Account_lout = (LinearLayout) findViewById(R.id.Account_lout);
        // Clicks on the footer layouts are routed through onClick. Home, Appointment and Account
        // start another screen and finish this one, while Sales has no branch there and so does
        // nothing.
        Home_lout.setOnClickListener(this);
        Appointment_lout.setOnClickListener(this);
        Sales_lout.setOnClickListener(this);
        Account_lout.setOnClickListener(this);

    }

    private void getBasicInfo() {
        // Cleared first so actions that check for null are blocked until the new response is
        // parsed. If the request fails, the field stays null.
        opportunity_basic_info_dto = null;

        // Uri.Builder percent-encodes the LeadId query value, so an id with reserved characters
        // still forms a valid URL.
        String url = Uri.parse(Const.getOpportunityBasicInfo(mcontext)).buildUpon()
                .appendQueryParameter("LeadId", OpportunityId).build().toString();

        AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject json, AjaxStatus status) {
                Log.e("getBasicInfo Url", "--->" + url);
                Log.e("getBasicInfo ", "Response--->" + json);
                Log.e("getBasicInfo ", "status--->" + status.getMessage() + "---" + status.getCode());

                // AQuery passes null json when the request or the JSON parse fails. In that case
                // the screen keeps whatever it showed before, while the DTO stays null from the
                // reset above.
                if (json != null) {
                    setBasicInfo(json);
                }
            }
        };
        // Every call in this class except releaseLead sends the same employee/email header map.
        // releaseLead uses the basic header instead.
        cb.headers(Const.getHeadersMap_with_emp_email(mcontext));
        aq.progress(Utility.GetDialog_NotCanceable("Please wait...", mcontext)).ajax(url, JSONObject.class, cb);
    }

    private void setBasicInfo(JSONObject json) {
        try {
            // The whole method is one try block, so any exception from a missing or malformed
            // field stops all later view updates. The views updated before that point keep their
            // new values.
            opportunity_basic_info_dto = new Gson().fromJson("" + json, CRM_OpportunityBasicInfoDTO.class);

            Statustxt.setText(CommonFunction.checkString(opportunity_basic_info_dto.getOpportunityStatus(), ""));
            Stagetxt.setText(CommonFunction.checkString(opportunity_basic_info_dto.getOpportunityStage(), ""));

            // Missing value and confidence fall back to "0.00" and "0" through checkString, so the
            // parse calls below normally get a number. A non-numeric value from the server throws
            // NumberFormatException, and every field after that point is left as it was.
            String opportunityValue = CommonFunction.checkString(opportunity_basic_info_dto.getOpportunityValue(), "0.00");
            String confidenceLevel = CommonFunction.checkString(opportunity_basic_info_dto.getConfidenceLevel(), "0");
            // The label uses checkString and the seek bar uses checkStringisNull, each with "0" as
            // default. The seek bar needs a value Integer.parseInt accepts.
            String confidenceLevel1 = CommonFunction.checkStringisNull(opportunity_basic_info_dto.getConfidenceLevel(), "0");

            // Shows the value through round_string with 2 as the places argument, the same helper
            // updateOpportunityValue uses after an edit, so both paths format alike.
            OpportunityValuetxt.setText(CommonFunction.round_string(Double.parseDouble(opportunityValue), 2));
            ConfidenceLeveltxt.setText(confidenceLevel + "%");
            // SeekBar.setProgress clamps to the bar's 0..max range. Setting the progress in code
            // does not call onStopTrackingTouch, so loading the screen sends no confidence update.
            seekBar1.setProgress(Integer.parseInt(confidenceLevel1));

            String firstName = CommonFunction.checkString(opportunity_basic_info_dto.getFirstName(), "");
            String middleName = CommonFunction.checkString(opportunity_basic_info_dto.getMiddleName(), "");
            String lastName = CommonFunction.checkString(opportunity_basic_info_dto.getLastName(), "");

            // trim only strips the outer spaces. With an empty middle name, "First" + " " + "" + "
            // " + "Last" gives "First  Last" with two spaces inside.
            String contactName = (firstName + " " + middleName + " " + lastName).trim();

            // The address is formatted by a shared CRM helper. AddressLout's click handler later
            // reads the displayed text back to build the map query.
            String ServiceAddress = CRM_CommonFunction.getFormattedAddress_Opportunity(mcontext, opportunity_basic_info_dto.getServiceAddress());

            String OpportunityName = CommonFunction.checkString(opportunity_basic_info_dto.getOpportunityName(), "");
            Titletxt.setText(OpportunityName);
            Address.setText(ServiceAddress);

            String Urgency = CommonFunction.checkString(opportunity_basic_info_dto.getUrgency(), "");
            String TechNote = CommonFunction.checkString(opportunity_basic_info_dto.getTechNote(), "");

            // The service name is looked up in the local service table only when an id is present,
            // so an empty id leaves ServiceName as "".
            String ServiceId = CommonFunction.checkString(opportunity_basic_info_dto.getServiceId(), "");
            String ServiceName = "";
            if (!ServiceId.equalsIgnoreCase("")) {
                ServiceName = dpsFunctionFlow.getServiceNameByID(opportunity_basic_info_dto.getServiceId());
            }

            String urgencyServiceTechNote = "<font color=#656565>Urgency: </font> <font color=#2B2B2B>" + Urgency + "</font>"
                    + "<font color=#656565>  |  Service: </font> <font color=#2B2B2B>" + ServiceName + "</font>"
                    + "<font color=#656565>  |  Tech note: </font> <font color=#2B2B2B>" + TechNote + "</font>";

            String Type = CommonFunction.checkString(opportunity_basic_info_dto.getOpportunityType(), "");
            String SubmittedById = CommonFunction.checkString(opportunity_basic_info_dto.getSubmittedById(), "");
            // The creator's name comes from the local employee table by SubmittedById, not from
            // the response.
            String SubmittedBy = dpsFunctionFlow.getEmployeeById(SubmittedById);

            String TypeCreatedBy = "<font color=#656565>Type: </font> <font color=#2B2B2B>" + Type + "</font>"
                    + "<font color=#656565>  |  Created By: </font> <font color=#2B2B2B>" + SubmittedBy + "</font>";

            // The server's submitted date is reformatted by get_dateMMDDYYYY before display, with
            // "" as the fallback.
            String SubmittedDate = CommonFunction.checkString(CommonFunction.get_dateMMDDYYYY(opportunity_basic_info_dto.getSubmittedDate()), "");
            String CreatedDate = "<font color=#656565>Created Date: </font> <font color=#2B2B2B>" + SubmittedDate + "</font>";

            // Without an account company the label is set to "", so a company name from an earlier
            // load does not linger after disassociation.
            if (opportunity_basic_info_dto.getAccountCompany() != null) {
                String companyName = CommonFunction.checkString(opportunity_basic_info_dto.getAccountCompany().getName(), "");
                CompanyName.setText(companyName);
            } else {
                CompanyName.setText("");
            }

            // Both buttons are updated only when a stage is present. With an empty stage they keep
            // their previous text and visibility.
            String isScheduled = CommonFunction.checkString(opportunity_basic_info_dto.getOpportunityStage(), "");
            if (!isScheduled.equalsIgnoreCase("")) {

                // A stage of "Scheduled" (any case) relabels the button to Re-Schedule. Any other
                // non-empty stage gives Schedule Now.
                if (opportunity_basic_info_dto.getOpportunityStage().equalsIgnoreCase("Scheduled")) {
                    schedule_btn.setText("Re-Schedule");
                }else {
                    schedule_btn.setText("Schedule Now");
                }

                // The appointment shortcut appears only when the stage is "Scheduled" and the
                // status is "Open". A null status throws here, the exception is caught below, and
                // the detail fields after this point stay unset.
                if (opportunity_basic_info_dto.getOpportunityStage().equalsIgnoreCase("Scheduled") && opportunity_basic_info_dto.getOpportunityStatus().equalsIgnoreCase("Open")) {
                    goToAppointment_btn.setVisibility(View.VISIBLE);
                } else {
                    goToAppointment_btn.setVisibility(View.GONE);
                }
            }

            // These General-tab fields use setText directly, and TextView shows an empty string
            // for a null value.
            OpportunityNotxt.setText(opportunity_basic_info_dto.getOpportunityNumber());
            AccountNotxt.setText(opportunity_basic_info_dto.getAccountNo());
            Urgencytxt.setText(Urgency);
            Servicetxt.setText(ServiceName);
            TechNotetxt.setText(TechNote);
            CreatedBytxt.setText(SubmittedBy);
            CreatedDateTimetxt.setText(SubmittedDate);
            Typetxt.setText(Type);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void setData() {
        // Fresh empty lists, so code that iterates the timeline before any response sees zero
        // items instead of null.
        contactTimeline_tasklist = new ArrayList<CRM_ContactTimeline_TaskDTO>();
        contactTimeline_activitylist = new ArrayList<CRM_ContactTimeline_ActivityDTO>();
        contactTimeline_noteslist = new ArrayList<CRM_ContactTimeline_NotesDTO>();
        contactTimeline_emailslist = new ArrayList<CRM_ContactTimeline_EmailsDTO>();

    }

    private void getCompanyDisAssociation() {
        // CompanyId stays "" when basic info has not loaded or the opportunity has no company. The
        // request is then sent with an empty CrmCompanyId.
        String CompanyId = "";
        if (opportunity_basic_info_dto != null && opportunity_basic_info_dto.getAccountCompany() != null) {
            CompanyId = opportunity_basic_info_dto.getAccountCompany().getCrmCompanyId();
        }

        // RefType "Lead" and RefId identify which record the company is detached from.
        String url = Uri.parse(Const.getCompanyDisAssociation(mcontext)).buildUpon()
                .appendQueryParameter("CrmCompanyId", CompanyId)
                .appendQueryParameter("RefType", "Lead")
                .appendQueryParameter("RefId", OpportunityId).build().toString();

        AjaxCallback<String> cb = new AjaxCallback<String>() {
            @Override
            public void callback(String url, String json, AjaxStatus status) {
                Log.e("getCompanyDisAssociation Url", "--->" + url);
                Log.e("getCompanyDisAssociation ", "Response--->" + json);
                Log.e("getCompanyDisAssociation ", "status--->" + status.getMessage() + "---" + status.getCode());

                // Any non-null reply, whatever its content, triggers a basic-info reload, so the
                // company label then shows what the server now holds.
                if (json != null) {
                    getBasicInfo();
                }
            }
        };
        cb.headers(Const.getHeadersMap_with_emp_email(mcontext));
        aq.progress(Utility.GetDialog_NotCanceable("Please wait...", mcontext)).ajax(url, String.class, cb);
    }

    private void getContacts() {
        // Cleared before the request so stale contacts disappear while loading. setContactListNew
        // clears again, because another load may have added rows in between.
        ContactRootLout.removeAllViews();
        ContactRootLout.invalidate();

        // Builds the bare endpoint URL. All the filters go in the POST body below.
        String url = Uri.parse(Const.getLeadContacts(mcontext)).buildUpon().build().toString();

        try {
            // Every search filter is left empty. RefType "Lead" with RefId selects the contacts
            // associated with this opportunity.
            JSONObject jObject = new JSONObject();
            jObject.put("companyKey", "");
            jObject.put("fromDate", "");
            jObject.put("toDate", "");
            jObject.put("firstName", "");
            jObject.put("middleName", "");
            jObject.put("lastName", "");
            jObject.put("primaryEmail", "");
            jObject.put("primaryPhone", "");
            jObject.put("cellPhone1", "");
            jObject.put("website", "");
            jObject.put("RefType", "Lead");
            jObject.put("RefId", OpportunityId);
            jObject.put("CrmCompanyName", "");


            AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject json, AjaxStatus status) {
                    Log.e("getContacts Url", "--->" + url);
                    Log.e("getContacts ", "Response--->" + json);
                    Log.e("getContacts ", "status--->" + status.getMessage() + "---" + status.getCode());

                    if (json != null) {
                        setContactListNew(json);
                    }
                }
            };
            cb.headers(Const.getHeadersMap_with_emp_email(mcontext));
            // AQuery posts the JSONObject as the request body and parses the reply as a
            // JSONObject.
            aq.progress(Utility.GetDialog_NotCanceable("Please wait...", mcontext))
                    .post(url, jObject, JSONObject.class, cb);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void setContactListNew(JSONObject json) {
        // Clears again on arrival, so two overlapping loads do not stack their rows.
        ContactRootLout.removeAllViews();
        ContactRootLout.invalidate();

        ArrayList<CRM_LeadContacts_DTO> contacts_dtos = new ArrayList<CRM_LeadContacts_DTO>();
        try {
            // getJSONArray throws JSONException when "Contacts" is missing. The outer catch then
            // leaves the list empty.
            JSONArray contacts_array = json.getJSONArray("Contacts");
            contacts_dtos = new Gson().fromJson(contacts_array.toString(), new TypeToken<List<CRM_LeadContacts_DTO>>() {
            }.getType());

            // With more than three contacts the container is fixed at 150 pixels (LayoutParams
            // take pixels, not dp). The list then scrolls inside the page, helped by the touch
            // listener below.
            if (contacts_dtos.size() > 3) {
                ContactRootLout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 150));
            }

            for (int i = 0; i < contacts_dtos.size(); i++) {
                try {
                    CRM_LeadContacts_DTO leadContacts_dto = contacts_dtos.get(i);
                    // Inflated with a null parent, so the row's root layout params from XML are
                    // dropped and addView gives it default LinearLayout params.
                    View root_views = LayoutInflater.from(mcontext).inflate(R.layout.crm_contact_name_item_layout, null);
                    TextView ContactName = (TextView) root_views.findViewById(R.id.ContactName);

                    String firstName = CommonFunction.checkString(leadContacts_dto.getFirstName(), "");
                    String middleName = CommonFunction.checkString(leadContacts_dto.getMiddleName(), "");
                    String lastName = CommonFunction.checkString(leadContacts_dto.getLastName(), "");
                    String contactName = (firstName + " " + middleName + " " + lastName).trim();
                    ContactName.setText(contactName);

                    // The DTO is stored as the row's tag, and the click handler reads it back to
                    // open that contact's detail screen. An empty CrmContactId is still passed on.
                    root_views.setTag(leadContacts_dto);
                    root_views.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CRM_LeadContacts_DTO tag = (CRM_LeadContacts_DTO) view.getTag();
                            String crmContactId = CommonFunction.checkString(tag.getCrmContactId(), "");

                            Intent contactIntent = new Intent(mcontext, CRM_Contact_DetailActivity.class);
                            contactIntent.putExtra(ParameterUtill.CrmContactId, crmContactId);
                            startActivity(contactIntent);
                        }
                    });

                    ContactRootLout.addView(root_views);
                    ContactRootLout.invalidate();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // If the touched view's id matches the given id, the parent is asked not to intercept
            // touches until ACTION_UP, which lets an inner scroll area move without the outer page
            // stealing the gesture. Returning false leaves the event to normal handling, so row
            // clicks still work.
            ContactRootLout.setOnTouchListener(new OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    int id = v.getId();
                    if (id == R.id.txtTechComment_MechInvoice) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        int action = event.getAction();
                        switch (action & MotionEvent.ACTION_MASK) {
                            case MotionEvent.ACTION_UP:
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                                break;
                        }
                    }
                    return false;
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Alternative renderer for contacts in which each row carries a close button that
     * disassociates the contact after a confirm dialog. The primary contact's button is INVISIBLE:
     * it keeps its space so the rows stay aligned but cannot be tapped.
     */
    private void setContactList(JSONObject json) {
        ContactRootLout.removeAllViews();
        ContactRootLout.invalidate();

        ArrayList<CRM_LeadContacts_DTO> contacts_dtos = new ArrayList<CRM_LeadContacts_DTO>();
        try {
            JSONArray contacts_array = json.getJSONArray("Contacts");
            contacts_dtos = new Gson().fromJson(contacts_array.toString(), new TypeToken<List<CRM_LeadContacts_DTO>>() {
            }.getType());

            for (int i = 0; i < contacts_dtos.size(); i++) {
                try {
                    CRM_LeadContacts_DTO leadContacts_dto = contacts_dtos.get(i);
                    View root_views = LayoutInflater.from(mcontext).inflate(R.layout.crm_lead_contact_item, null);
                    root_views.setBackgroundResource(R.drawable.crm_lead_contact_divider);

                    TextView ContactName = (TextView) root_views.findViewById(R.id.ContactName);
                    ImageView ContactClose = (ImageView) root_views.findViewById(R.id.ContactClose);
                    ContactClose.setVisibility(View.GONE);

                    String firstName = CommonFunction.checkString(leadContacts_dto.getFirstName(), "");
                    String middleName = CommonFunction.checkString(leadContacts_dto.getMiddleName(), "");
                    String lastName = CommonFunction.checkString(leadContacts_dto.getLastName(), "");
                    String contactName = (firstName + " " + middleName + " " + lastName).trim();
                    ContactName.setText(contactName);
                    // Auto-unboxing a null IsPrimary throws NullPointerException. The per-row
                    // catch skips that row, and the other rows still render.
                    Boolean IsPrimary = leadContacts_dto.getIsPrimary();
                    if (IsPrimary) {
                        ContactClose.setVisibility(View.INVISIBLE);
                    } else {
                        ContactClose.setVisibility(View.VISIBLE);
                    }

                    // The DTO rides on the close button's tag, so the dialog's Yes handler reads
                    // it from the clicked view rather than from the loop variable.
                    ContactClose.setTag(leadContacts_dto);
                    ContactClose.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Not cancelable, so the user must pick Yes or No. Yes sends the
                            // disassociation and No only closes the dialog.
                            new AlertDialog.Builder(mcontext).setTitle("Contact DisAssociation!").setMessage("Are you sure you want to disassociate this contact ?")
                                    .setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            CRM_LeadContacts_DTO leadContacts_dto = (CRM_LeadContacts_DTO) v.getTag();
                                            getContactDisAssociation(leadContacts_dto);
                                        }
                                    }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).show();
                        }
                    });

                    ContactRootLout.addView(root_views);
                    ContactRootLout.invalidate();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Detaches one contact from this opportunity. Any non-null reply reloads the contact section
     * so the removed row disappears.
     */
    private void getContactDisAssociation(CRM_LeadContacts_DTO leadContacts_dto) {
        String url = Uri.parse(Const.getContactDisAssociation(mcontext)).buildUpon()
                .appendQueryParameter("CrmContactId", leadContacts_dto.getCrmContactId())
                .appendQueryParameter("RefType", "Lead")
                .appendQueryParameter("RefId", OpportunityId).build().toString();

        AjaxCallback<String> cb = new AjaxCallback<String>() {
            @Override
            public void callback(String url, String json, AjaxStatus status) {
                Log.e("getContactDisAssociation Url", "--->" + url);
                Log.e("getContactDisAssociation ", "Response--->" + json);
                Log.e("getContactDisAssociation ", "status--->" + status.getMessage() + "---" + status.getCode());

                if (json != null) {
                    getContacts();
                }
            }
        };
        cb.headers(Const.getHeadersMap_with_emp_email(mcontext));
        aq.progress(Utility.GetDialog_NotCanceable("Please wait...", mcontext)).ajax(url, String.class, cb);
    }

    private void getTasks() {
        // Cleared up front, so tasks closed elsewhere vanish as soon as the reload starts.
        OpenTaskRootLout.removeAllViews();
        OpenTaskRootLout.invalidate();


        String url = Uri.parse(Const.getLeadTasks(mcontext)).buildUpon().build().toString();

        try {
            JSONObject jObject = new JSONObject();
            // Asks for all tasks of this opportunity: RefType "Lead" with RefId, no default
            // filter, and empty status, dates, employee, count, type and priority.
            jObject.put("refId", OpportunityId);
            jObject.put("refType", "Lead");

            jObject.put("isDefault", false);
            jObject.put("skipDefaultDate", false);
            jObject.put("status", "");
            jObject.put("fromDate", "");
            jObject.put("toDate", "");
            jObject.put("employeeId", "");
            jObject.put("takeRecords", "");
            jObject.put("TaskTypeId", "");
            jObject.put("priorityIds", "");

            Log.e("task_request_json", "--->" + jObject);
            AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject json, AjaxStatus status) {
                    Log.e("getTasks Url", "--->" + url);
                    Log.e("getTasks ", "Response--->" + json);
                    Log.e("getTasks ", "status--->" + status.getMessage() + "---" + status.getCode());

                    if (json != null) {
                        setTaskList(json);
                    }
                }
            };
            cb.headers(Const.getHeadersMap_with_emp_email(mcontext));
            aq.progress(Utility.GetDialog_NotCanceable("Please wait...", mcontext))
                    .post(url, jObject, JSONObject.class, cb);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void setTaskList(JSONObject json) {
        // Cleared on arrival so that overlapping reloads, for example from the No button or a
        // broadcast, do not duplicate rows.
        OpenTaskRootLout.removeAllViews();
        OpenTaskRootLout.invalidate();

        ArrayList<CRM_LeadTask_DTO> task_dtos = new ArrayList<CRM_LeadTask_DTO>();
        try {
            JSONArray jsonArray = json.getJSONArray("Tasks");
            task_dtos = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<CRM_LeadTask_DTO>>() {
            }.getType());

            for (int i = 0; i < task_dtos.size(); i++) {
                // Only tasks whose status is "Open" or "" are listed. A null status throws outside
                // the per-row try, so the outer catch stops rendering the remaining tasks.
                if (task_dtos.get(i).getStatus().equalsIgnoreCase("Open") || task_dtos.get(i).getStatus().equalsIgnoreCase("")) {
                    try {
                        final CRM_LeadTask_DTO task_dto = task_dtos.get(i);
                        View root_views = LayoutInflater.from(mcontext).inflate(R.layout.crm_lead_task_item, null);
                        root_views.setBackgroundResource(R.drawable.crm_lead_contact_divider);

                        TextView TaskName = (TextView) root_views.findViewById(R.id.TaskName);
                        TextView Task_DateTime = (TextView) root_views.findViewById(R.id.Task_DateTime);
                        ImageView Task_Logo = (ImageView) root_views.findViewById(R.id.Task_Logo);

                        CheckBox AssignToClose = (CheckBox) root_views.findViewById(R.id.Mark_As_Done_chx);

                        String TaskStatus = CommonFunction.checkString(task_dto.getStatus(), "");
                        // Only the exact status "Open" leaves the box unchecked. A task listed
                        // because its status is "" shows as already checked.
                        if (TaskStatus.equalsIgnoreCase("Open")) {
                            AssignToClose.setChecked(false);
                        } else {
                            AssignToClose.setChecked(true);
                        }

                        TaskName.setText(CommonFunction.checkString(task_dto.getTaskName(), ""));

                        // The same due-date value is split by get_Date_or_Time, with mode 0 for
                        // the date part and 1 for the time part, and the parts are joined with a "
                        // | " separator.
                        String dueDate = CRM_CommonFunction.get_Date_or_Time(task_dto.getDueDate(), 0);
                        String dueTime = CRM_CommonFunction.get_Date_or_Time(task_dto.getDueDate(), 1);
                        String datetime = "<font color=#656565></font> <font color=#2B2B2B>" + dueDate + "</font>"
                                + "<font color=#656565>  |  </font> <font color=#2B2B2B>" + dueTime + "</font>";

                        Task_DateTime.setText(Html.fromHtml(datetime));

                        String TaskTypeId = task_dto.getTaskTypeId();
                        // The icon is picked from the type's icon name in the local table: "",
                        // "Default" and "Task" share the task icon. A name matching none of the
                        // branches keeps the layout's own icon.
                        String TaskType = crm_dpsFunctionFlow.getIconNameByTaskTypeId(TaskTypeId);
                        if (TaskType.equalsIgnoreCase("") || TaskType.equalsIgnoreCase("Default")
                                || TaskType.equalsIgnoreCase("Task")) {
                            Task_Logo.setBackgroundResource(R.drawable.crm_new_task_task);
                        } else if (TaskType.equalsIgnoreCase("Call")) {
                            Task_Logo.setBackgroundResource(R.drawable.crm_new_task_call);
                        } else if (TaskType.equalsIgnoreCase("Email")) {
                            Task_Logo.setBackgroundResource(R.drawable.crm_new_task_email);
                        } else if (TaskType.equalsIgnoreCase("Lunch")) {
                            Task_Logo.setBackgroundResource(R.drawable.crm_new_task_lunch);
                        } else if (TaskType.equalsIgnoreCase("Meeting")) {
                            Task_Logo.setBackgroundResource(R.drawable.crm_new_task_meeting);
                        } else if (TaskType.equalsIgnoreCase("Deadline")) {
                            Task_Logo.setBackgroundResource(R.drawable.crm_new_task_deadline);

                        }

                        AssignToClose.setTag(task_dto);
                        // The listener is attached after setChecked, so the initial state set
                        // above does not open the confirm dialog. Only later changes do.
                        AssignToClose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                                new AlertDialog.Builder(mcontext).setTitle("Mark As Done!").setMessage("Are you sure you want to mark as done this task ?")
                                        .setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                CRM_LeadTask_DTO leadTask_dto = (CRM_LeadTask_DTO) buttonView.getTag();
                                                // The box's new state decides the request: checked
                                                // sends "Done" and unchecked sends "Open". The task
                                                // comes from the box's tag.
                                                if (isChecked) {
                                                    markAsDoneTask(leadTask_dto.getLeadTaskId(), "Done");
                                                } else {
                                                    markAsDoneTask(leadTask_dto.getLeadTaskId(), "Open");
                                                }
                                            }
                                        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                // The box has already flipped visually, so No
                                                // reloads tasks and timeline to rebuild the rows
                                                // from server state and undo the flip.
                                                getTasks();
                                                getTimeline();
                                            }
                                        }).show();
                            }
                        });

                        // Tapping the row outside the checkbox opens the task detail for this task
                        // id.
                        root_views.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(mcontext, CRM_TaskDetailActivity.class);
                                intent.putExtra(ParameterUtill.LeadTaskId, task_dto.getLeadTaskId());
                                startActivity(intent);
                            }
                        });

                        OpenTaskRootLout.addView(root_views);
                        OpenTaskRootLout.invalidate();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sets a task's status on the server. A "true" reply to a status other than "Open" or "" then
     * opens the follow-up creation screen for that task.
     */
    private void markAsDoneTask(final String taskId, final String taskStatus) {
        String url = Uri.parse(Const.updateLeadTasksStatus(mcontext)).buildUpon()
                .appendQueryParameter("TaskId", taskId)
                .appendQueryParameter("Status", taskStatus).build().toString();

        AjaxCallback<String> cb = new AjaxCallback<String>() {
            @Override
            public void callback(String url, String json, AjaxStatus status) {
                Log.e("markAsDoneTask Url", "--->" + url);
                Log.e("markAsDoneTask ", "Response--->" + json);
                Log.e("markAsDoneTask ", "status--->" + status.getMessage() + "---" + status.getCode());

                if (json != null) {
                    // The reply must be exactly "true". A "Done" update that succeeds opens the
                    // follow-up screen, while reopening a task does not.
                    if (json.equals("true") && !taskStatus.equalsIgnoreCase("Open") && !taskStatus.equalsIgnoreCase("")) {
                        // The shared static task detail is set to null before the follow-up screen
                        // starts for this task id.
                        CRM_AppConstants.taskDetailDTO = null;
                        Intent intent = new Intent(mcontext, CRM_Task_CreateFallowUpActivity.class);
                        intent.putExtra(ParameterUtill.LeadTaskId, taskId);
                        startActivity(intent);
                    }
                    // Tasks and timeline reload on every non-null reply, including replies other
                    // than "true".
                    getTasks();
                    getTimeline();
                }
            }
        };
        cb.headers(Const.getHeadersMap_with_emp_email(mcontext));
        aq.progress(Utility.GetDialog_NotCanceable("Please wait...", mcontext)).ajax(url, String.class, cb);
    }

    private void getDocuments() {
        DocumentsListRootLout.removeAllViews();
        DocumentsListRootLout.invalidate();


        // The documents endpoint takes lowercase refid/reftype query parameters, unlike the
        // RefId/RefType spelling used elsewhere in this class.
        String url = Uri.parse(Const.getdocumentNotesHistoryV2(mcontext)).buildUpon()
                .appendQueryParameter("refid", OpportunityId)
                .appendQueryParameter("reftype", "Lead").build().toString();

        try {
            AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {
                @Override
                public void callback(String url, JSONArray json, AjaxStatus status) {
                    Log.e("getDocuments Url", "--->" + url);
                    Log.e("getDocuments ", "Response--->" + json);
                    Log.e("getDocuments ", "status--->" + status.getMessage() + "---" + status.getCode());

                    if (json != null) {
                        // The reply is expected to be a JSON array. A null reply, from a failure
                        // or from a body that is not an array, leaves the document list empty.
                        setDocumentsList(json);
                    }
                }
            };
            cb.headers(Const.getHeadersMap_with_emp_email(mcontext));
            aq.progress(Utility.GetDialog_NotCanceable("Please wait...", mcontext))
                    .ajax(url, JSONArray.class, cb);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void setDocumentsList(JSONArray jsonArray) {
        DocumentsListRootLout.removeAllViews();
        DocumentsListRootLout.invalidate();

        ArrayList<CRM_DocumentDto> dtos = new ArrayList<CRM_DocumentDto>();
        try {
            // Gson maps the array to document DTOs, and each row is built inside its own try, so
            // one bad document only drops that row.
            dtos = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<CRM_DocumentDto>>() {
            }.getType());

            for (int i = 0; i < dtos.size(); i++) {
                try {
                    final CRM_DocumentDto task_dto = dtos.get(i);
                    View root_views = LayoutInflater.from(mcontext).inflate(R.layout.crm_lead_documents_item, null);
                    root_views.setBackgroundResource(R.drawable.crm_lead_contact_divider);

                    TextView DocumentName = (TextView) root_views.findViewById(R.id.DocumentName);
                    ImageView Document_Logo = (ImageView) root_views.findViewById(R.id.Document_Logo);
                    LinearLayout DocumentItemRoot = (LinearLayout) root_views.findViewById(R.id.DocumentItemRoot);

                    String title = CommonFunction.checkString(task_dto.getTitle(), "");
                    DocumentName.setText(title);
                    // The media type name drives both the icon and what a tap does. A missing name
                    // becomes "" and matches none of the branches.
                    final String MediaType = CommonFunction.checkString(task_dto.getMediaTypeSysName(), "");

                    DocumentItemRoot.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Without a connection only an alert is shown. No download is queued
                            // and no viewer opens.
                            if (CommonFunction.haveInternet(mcontext)) {
                                String downloadUrl = task_dto.getPath();

                                // Each tap queues a new system download of the document's path,
                                // visible in the notification area once complete. Repeated taps
                                // queue repeated downloads.
                                DownloadManager mgr = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                                Uri downloadUri = Uri.parse(downloadUrl);
                                DownloadManager.Request request = new DownloadManager.Request(downloadUri);

                                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                                        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                                mgr.enqueue(request);

                                // Images open in the zoom screen, which gets the file name and the
                                // full URL.
                                if (MediaType.equalsIgnoreCase("Image")) {
                                    // The file name is everything after the last '/'. For example
                                    // "a/b/photo.jpg" gives "photo.jpg", and a path with no '/'
                                    // gives lastIndexOf -1 + 1 = 0, so the whole string.
                                    String path = task_dto.getPath().substring(task_dto.getPath().lastIndexOf('/') + 1);
                                    Intent intent = new Intent(mcontext, CRM_ImageZoomView.class);
                                    intent.putExtra("Path", path);
                                    intent.putExtra("Url", downloadUrl);
                                    startActivity(intent);
                                }

                                // Audio and video go to whatever app handles ACTION_VIEW for the
                                // URL. If no app can handle it, the exception is caught and
                                // nothing else happens.
                                if (MediaType.equalsIgnoreCase("Audio") || MediaType.equalsIgnoreCase("Video")) {
                                    try {
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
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

                    // Audio, Video and Document get fixed icons. Images get a thumbnail, and any
                    // other type keeps the layout's default icon.
                    if (MediaType.equalsIgnoreCase("Audio")) {
                        Document_Logo.setImageResource(R.drawable.audio);
                    } else if (MediaType.equalsIgnoreCase("Video")) {
                        Document_Logo.setImageResource(R.drawable.video);
                    } else if (MediaType.equalsIgnoreCase("Document")) {
                        Document_Logo.setImageResource(R.drawable.document);
                    } else if (MediaType.equalsIgnoreCase("Image")) {
                        String path = "";
                        if (task_dto != null) {
                            path = task_dto.getPath().substring(task_dto.getPath().lastIndexOf('/') + 1);
                        }

                        // A local copy found under the same file name is shown directly, without a
                        // network request. Otherwise ImageLoader fetches the remote path with the
                        // shared options.
                        File mfile = CommonFunction.getFileLocation(mcontext, path);
                        if (mfile.exists()) {
                            Document_Logo.setImageURI(Uri.fromFile(mfile));
                        } else {
                            ImageLoader.getInstance().displayImage(task_dto.getPath(), Document_Logo, options, new SimpleImageLoadingListener(){
                                @Override
                                public void onLoadingStarted(String imageUri, View view) {
                                }

                                @Override
                                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                    // Each failure type maps to a toast text. IO_ERROR maps to an
                                    // empty message, so that case shows a blank toast.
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
                            }, new ImageLoadingProgressListener(){
                                @Override
                                public void onProgressUpdate(String imageUri, View view, int current, int total) {
                                }
                            });
                        }
                    }

                    DocumentsListRootLout.addView(root_views);
                    DocumentsListRootLout.invalidate();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Assigns the lead to the logged-in employee. Only the reply "true" counts as success, and its
     * OK button reloads basic info so the status label updates.
     */
    private void grabLead() {
        String url = Uri.parse(Const.getGrabLead(mcontext)).buildUpon()
                .appendQueryParameter("WebLeadId", OpportunityId)
                .appendQueryParameter("EmployeeId", employeeId).build().toString();

        AjaxCallback<String> cb = new AjaxCallback<String>() {
            @Override
            public void callback(String url, String json, AjaxStatus status) {
                Log.e("grabLead Url", "--->" + url);
                Log.e("grabLead ", "Response--->" + json);
                Log.e("grabLead ", "status--->" + status.getMessage() + "---" + status.getCode());

                // Three outcomes: null means the request failed, "true" means success, and any
                // other text shows the same generic error as a failure.
                if (json == null) {
                    CommonFunction.showMessage("Something went wrong please try again later.", mcontext);
                } else if (json.equals("true")) {
                    new android.app.AlertDialog.Builder(mcontext)
                            .setTitle("Alert!").setMessage("Lead Grabbed Successfully.").setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    getBasicInfo();

                                }
                            }).show();
                } else {
                    CommonFunction.showMessage("Something went wrong please try again later.", mcontext);
                }
            }
        };
        cb.headers(Const.getHeadersMap_with_emp_email(mcontext));
        // 5 * 60 * 1000 = 300,000 ms, set as the AQuery expiry for this call.
        cb.expire(5 * 60 * 1000);
        aq.progress(Utility.GetDialog_NotCanceable("Please wait...", mcontext)).ajax(url, String.class, cb);
    }

    /**
     * Marks the lead dead for the logged-in employee. Success and error handling match grabLead,
     * including the OK button that reloads basic info.
     */
    private void markAsDead() {
        String url = Uri.parse(Const.getMarkAsLead(mcontext)).buildUpon()
                .appendQueryParameter("WebLeadId", OpportunityId)
                .appendQueryParameter("EmployeeId", employeeId).build().toString();

        AjaxCallback<String> cb = new AjaxCallback<String>() {
            @Override
            public void callback(String url, String json, AjaxStatus status) {
                Log.e("markAsDead Url", "--->" + url);
                Log.e("markAsDead ", "Response--->" + json);
                Log.e("markAsDead ", "status--->" + status.getMessage() + "---" + status.getCode());

                if (json == null) {
                    CommonFunction.showMessage("Something went wrong please try again later.", mcontext);
                } else if (json.equals("true")) {
                    new AlertDialog.Builder(mcontext)
                            .setTitle("Alert!").setMessage("Lead Mark As Dead Successfully.").setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    getBasicInfo();

                                }
                            }).show();
                } else {
                    CommonFunction.showMessage("Something went wrong please try again later.", mcontext);
                }
            }
        };
        cb.headers(Const.getHeadersMap_with_emp_email(mcontext));
        cb.expire(5 * 60 * 1000);
        aq.progress(Utility.GetDialog_NotCanceable("Please wait...", mcontext)).ajax(url, String.class, cb);
    }

    /**
     * Builds the follow-up dialog. A date is required and the time is optional. The "release lead"
     * box reveals an assignment section where the lead can go to one technician, a team, or
     * neither ("Open"). Save posts to the follow-up/release endpoint with CreateFollowUp always
     * true.
     */
    private void createFollowUp() {
        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.tab_createfollowupdialog);
        final CheckBox isReleaseLead = (CheckBox) dialog.findViewById(R.id.isReleaseLead);

        RadioGroup AssignTypeRadioGroup = (RadioGroup) dialog.findViewById(R.id.AssignTypeRadioGroup);

        final LinearLayout assignedtolout = (LinearLayout) dialog.findViewById(R.id.assignedtolout);
        final LinearLayout teamlout = (LinearLayout) dialog.findViewById(R.id.teamlout);
        final Spinner technician_spn = (Spinner) dialog.findViewById(R.id.technician_spn);
        final Spinner TeamSPN = (Spinner) dialog.findViewById(R.id.TeamSPN);

        Button Savebtn = (Button) dialog.findViewById(R.id.Savebtn);
        Button Cancelbtn = (Button) dialog.findViewById(R.id.Cancelbtn);
        final EditText edtTxtTime = (EditText) dialog.findViewById(R.id.edtTxtTime);
        final EditText edtTxtDate = (EditText) dialog.findViewById(R.id.edtTxtDate);

        final LinearLayout ReleaseLeadLout = (LinearLayout) dialog.findViewById(R.id.ReleaseLeadLout);

        final RadioButton Team_radio_btn = (RadioButton) dialog.findViewById(R.id.Team_radio_btn);
        final RadioButton Individual_radio_btn = (RadioButton) dialog.findViewById(R.id.Individual_radio_btn);

        // The date field starts as today's date, so the required-date check passes unless the user
        // clears it.
        String formattedDate = CommonFunction.getCurrentDate_MMDDYYYY();
        edtTxtDate.setText(formattedDate);

        // The assignment section appears only while the release box is checked. Save also reads
        // assignment values only in that case.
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

        // The picker opens at the current time in 12-hour mode (the false argument). The chosen
        // time is written back formatted as hh:mm a.
        edtTxtTime.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);
                TimePickerDialog mTimePicker;
                mTimePicker = new TimePickerDialog(mcontext, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                        mcurrentTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        mcurrentTime.set(Calendar.MINUTE, minute);
                        SimpleDateFormat sdfs = new SimpleDateFormat("HH:mm");
                        sdfs.format(mcurrentTime.getTime());

                        // 12-hour format with an AM/PM marker. For example 14:05 gives "02:05 PM",
                        // with the marker text depending on the default locale.
                        SimpleDateFormat _12HourSDF = new SimpleDateFormat("hh:mm a");
                        String dateTime = _12HourSDF.format(mcurrentTime.getTime());

                        edtTxtTime.setText(dateTime);
                    }
                }, hour, minute, false);
                mTimePicker.setTitle("Select Time");
                mTimePicker.show();
            }
        });

        // The date field is handed to DatePickerFragment, which is shown through the platform
        // fragment manager.
        edtTxtDate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerFragment fragment = new DatePickerFragment();
                fragment.setDatePickerFragment(edtTxtDate);
                fragment.show(getFragmentManager(), "Date Picker");
            }
        });

        // Individual shows only the technician spinner, Team only the team spinner, and Open hides
        // both.
        AssignTypeRadioGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {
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

        // emplist, empName and empId are filled in step, with the "Select Technician" placeholder
        // and an empty id at index 0. A spinner position therefore indexes empId directly, and
        // position 0 means nothing was chosen.
        int position = 0;
        final ArrayList<EmployeeDto> emplist = new ArrayList<>();
        ArrayList<String> empName = new ArrayList<>();
        final ArrayList<String> empId = new ArrayList<>();
        emplist.add(new EmployeeDto());
        empName.add("Select Technician");
        empId.add("");

        // fetch all employees
        JSONArray technician_array = dpsFunctionFlow.getAllTableData("tbl_assigned_to");
        ArrayList<EmployeeDto> assignedTo = new ArrayList<>();
        assignedTo = new Gson().fromJson(technician_array.toString(), new TypeToken<List<EmployeeDto>>() {
        }.getType());

        // Sorted by lower-cased full name, so names in different case sort together.
        Collections.sort(assignedTo, new Comparator<EmployeeDto>() {
            @Override
            public int compare(EmployeeDto o1, EmployeeDto o2) {
                return o1.getFullName().toLowerCase().compareTo(o2.getFullName().toLowerCase());
            }
        });
        Log.e("", "employee list size...." + assignedTo.size());
        for (int i = 0; i < assignedTo.size(); i++) {
            // Only rows whose IsActive text equals "true" (any case) enter the spinner. Inactive
            // employees are skipped, but they still count in the logged size.
            if (assignedTo.get(i).getIsActive().equalsIgnoreCase("true")) {
                empName.add(assignedTo.get(i).getFullName());
                empId.add(assignedTo.get(i).getEmployeeId());
                emplist.add(assignedTo.get(i));
            }
        }
        // set login employee is default
        if (empId.contains(employeeId)) {
            position = empId.indexOf(employeeId);
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(mcontext, R.layout.spinner_custom_row, empName);
        technician_spn.setAdapter(adapter);
        technician_spn.setSelection(position);

        JSONArray teamArray = dpsFunctionFlow.getAllActiveTeams();
        List<TeamDTO> teamList2 = new ArrayList<>();
        teamList2 = new Gson().fromJson(teamArray.toString(), new TypeToken<List<TeamDTO>>() {
        }.getType());

        // Teams are sorted by title ignoring case, then copied behind a "Select Team" placeholder
        // with an empty id, so TeamSPN positions index teamIdList the same way.
        Collections.sort(teamList2, new Comparator<TeamDTO>() {
            @Override
            public int compare(TeamDTO o1, TeamDTO o2) {
                return o1.getTitle().compareToIgnoreCase(o2.getTitle());
            }
        });
        List<TeamDTO> teamList = new ArrayList<>();
        ArrayList<String> teamNameList = new ArrayList<>();
        final ArrayList<String> teamIdList = new ArrayList<>();
        teamList.add(new TeamDTO());
        teamNameList.add("Select Team");
        teamIdList.add("");
        for (int i = 0; i < teamList2.size(); i++) {
            teamList.add(teamList2.get(i));
            teamNameList.add(teamList2.get(i).getTitle());
            teamIdList.add(teamList2.get(i).getTeamId());
        }

        ArrayAdapter<String> teamadapter = new ArrayAdapter<>(mcontext, R.layout.spinner_custom_row, teamNameList);
        TeamSPN.setAdapter(teamadapter);

        Savebtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<Object> validationList = isvalidated();
                boolean isValid = (Boolean) validationList.get(0);
                if (isValid) {
                    // save API...
                    String dueDate = edtTxtDate.getText().toString().trim();
                    String time = edtTxtTime.getText().toString().trim();
                    if (!time.equals("")) {
                        dueDate = dueDate + " " + time;
                    }

                    String techN = "";
                    String techType = "";

                    // AssignTo and AssignToType are filled only when releasing. The Open radio, or
                    // no release at all, sends both as "".
                    if (isReleaseLead.isChecked()) {
                        if (Individual_radio_btn.isChecked()) {
                            techN = empId.get(technician_spn.getSelectedItemPosition());
                            techType = "Individual";
                        } else if (Team_radio_btn.isChecked()) {
                            techN = teamIdList.get(TeamSPN.getSelectedItemPosition());
                            techType = "Team";
                        }
                    }
                    try {
                        JSONObject jObject = new JSONObject();
                        jObject.put("WebLeadId", OpportunityId);
                        jObject.put("EmployeeId", employeeId);
                        jObject.put("AssignTo", techN);
                        jObject.put("AssignToType", techType);
                        // This dialog always asks for a follow-up. ReleaseLead follows the
                        // checkbox.
                        jObject.put("CreateFollowUp", true);
                        jObject.put("DueDate", dueDate);
                        jObject.put("ReleaseLead", isReleaseLead.isChecked());

                        String url = Uri.parse(Const.getCreateFollowUp_ReleaseLead(mcontext)).buildUpon().build().toString();

                        AjaxCallback<String> cb = new AjaxCallback<String>() {
                            @Override
                            public void callback(String url, String json, AjaxStatus status) {
                                Log.e("--", "FollowUp Url--->" + url);
                                Log.e("--", "FollowUp Res--->" + json);
                                // A null reply, the text "null" and an empty reply all count as
                                // failure. Any other text is taken as success, and its OK button
                                // reloads basic info.
                                if (json == null) {
                                    CommonFunction.showMessage("Something went wrong please try again later.", mcontext);
                                } else if (json.equals("null") || json.equals("")) {
                                    CommonFunction.showMessage("Something went wrong please try again later.", mcontext);
                                } else {
                                    new AlertDialog.Builder(mcontext)
                                            .setTitle("Alert!").setMessage("FollowUp created successfully.").setCancelable(false)
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    getBasicInfo();
                                                }
                                            }).show();
                                }
                                // The dialog closes only once the reply arrives, whatever the
                                // outcome, so a failed save does not leave it open.
                                dialog.dismiss();
                            }
                        };
                        cb.headers(Const.getHeadersMap_with_emp_email(mcontext));
                        aq.progress(Utility.GetDialog_NotCanceable("Please wait...", mcontext)).post(url, jObject,
                                String.class, cb);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Index 1 of the validation result holds the messages, and they are shown
                    // together in one list dialog.
                    ArrayList<CharSequence> messagesList = (ArrayList<CharSequence>) validationList.get(1);
                    CommonFunction.createMessageList(messagesList.toArray(new CharSequence[messagesList.size()]), mcontext);
                }
            }

            // Returns a two-element list: a Boolean at index 0 and the list of messages at index
            // 1. The Save handler relies on that order.
            private ArrayList<Object> isvalidated() {
                ArrayList<Object> validatationList = new ArrayList<Object>();
                ArrayList<CharSequence> messages = new ArrayList<CharSequence>();
                boolean isValid = true;

                if (edtTxtDate.getText().toString().trim().equals("")) {
                    isValid = false;
                    messages.add("Please set date.");
                }

                if (isReleaseLead.isChecked()) {
                    if (Individual_radio_btn.isChecked()) {
                        if (technician_spn.getSelectedItemPosition() == 0) {
                            isValid = false;
                            messages.add("Please Select Technician.");
                        }
                    } else if (Team_radio_btn.isChecked()) {
                        if (TeamSPN.getSelectedItemPosition() == 0) {
                            isValid = false;
                            messages.add("Please Select Team.");
                        }
                    }
                }

                validatationList.add(isValid);
                validatationList.add(messages);
                return validatationList;
            }
        });

        Cancelbtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Builds the release dialog, the mirror of createFollowUp. Releasing is always requested, an
     * assignment can be chosen at once, and the checkbox makes the follow-up (with its date)
     * optional.
     */
    private void releaseLead() {
        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.tab_releaseleaddialog);

        // Checking the box reveals the date/time section. The due date is sent only while it is
        // checked.
        final CheckBox isCreateFollowUp = (CheckBox) dialog.findViewById(R.id.isCreateFollowUp);

        RadioGroup AssignTypeRadioGroup = (RadioGroup) dialog.findViewById(R.id.AssignTypeRadioGroup);

        final LinearLayout assignedtolout = (LinearLayout) dialog.findViewById(R.id.assignedtolout);
        final LinearLayout teamlout = (LinearLayout) dialog.findViewById(R.id.teamlout);
        final Spinner technician_spn = (Spinner) dialog.findViewById(R.id.technician_spn);
        final Spinner TeamSPN = (Spinner) dialog.findViewById(R.id.TeamSPN);

        Button Savebtn = (Button) dialog.findViewById(R.id.Savebtn);
        Button Cancelbtn = (Button) dialog.findViewById(R.id.Cancelbtn);
        final EditText edtTxtTime = (EditText) dialog.findViewById(R.id.edtTxtTime);
        final EditText edtTxtDate = (EditText) dialog.findViewById(R.id.edtTxtDate);

        final LinearLayout ReleaseLeadLout = (LinearLayout) dialog.findViewById(R.id.ReleaseLeadLout);
        final RadioButton Team_radio_btn = (RadioButton) dialog.findViewById(R.id.Team_radio_btn);
        final RadioButton Individual_radio_btn = (RadioButton) dialog.findViewById(R.id.Individual_radio_btn);

        String formattedDate = CommonFunction.getCurrentDate_MMDDYYYY();
        edtTxtDate.setText(formattedDate);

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

        edtTxtTime.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);
                TimePickerDialog mTimePicker;
                mTimePicker = new TimePickerDialog(mcontext, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                        mcurrentTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        mcurrentTime.set(Calendar.MINUTE, minute);
                        SimpleDateFormat sdfs = new SimpleDateFormat("HH:mm");
                        sdfs.format(mcurrentTime.getTime());

                        SimpleDateFormat _12HourSDF = new SimpleDateFormat("hh:mm a");
                        String dateTime = _12HourSDF.format(mcurrentTime.getTime());

                        edtTxtTime.setText(dateTime);
                    }
                }, hour, minute, false);
                mTimePicker.setTitle("Select Time");
                mTimePicker.show();
            }
        });

        edtTxtDate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerFragment fragment = new DatePickerFragment();
                fragment.setDatePickerFragment(edtTxtDate);
                fragment.show(getFragmentManager(), "Date Picker");
            }
        });

        AssignTypeRadioGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {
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

        // Same placeholder-at-index-0 layout as in createFollowUp, so spinner positions index
        // empId and teamIdList directly.
        int position = 0;
        final ArrayList<EmployeeDto> emplist = new ArrayList<>();
        ArrayList<String> empName = new ArrayList<>();
        final ArrayList<String> empId = new ArrayList<>();
        emplist.add(new EmployeeDto());
        empName.add("Select Technician");
        empId.add("");

        // fetch all employees
        JSONArray technician_array = dpsFunctionFlow.getAllTableData("tbl_assigned_to");
        ArrayList<EmployeeDto> assignedTo = new ArrayList<>();
        assignedTo = new Gson().fromJson(technician_array.toString(), new TypeToken<List<EmployeeDto>>() {
        }.getType());

        Collections.sort(assignedTo, new Comparator<EmployeeDto>() {
            @Override
            public int compare(EmployeeDto o1, EmployeeDto o2) {
                return o1.getFullName().toLowerCase().compareTo(o2.getFullName().toLowerCase());
            }
        });

        Log.e("", "employee list size...." + assignedTo.size());
        for (int i = 0; i < assignedTo.size(); i++) {
            if (assignedTo.get(i).getIsActive().equalsIgnoreCase("true")) {
                empName.add(assignedTo.get(i).getFullName());
                empId.add(assignedTo.get(i).getEmployeeId());
                emplist.add(assignedTo.get(i));
            }
        }
        // set login employee is default
        if (empId.contains(employeeId)) {
            position = empId.indexOf(employeeId);
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(mcontext, R.layout.spinner_custom_row, empName);
        technician_spn.setAdapter(adapter);
        technician_spn.setSelection(position);

        JSONArray teamArray = dpsFunctionFlow.getAllActiveTeams();
        List<TeamDTO> teamList2 = new ArrayList<>();
        teamList2 = new Gson().fromJson(teamArray.toString(), new TypeToken<List<TeamDTO>>() {
        }.getType());

        Collections.sort(teamList2, new Comparator<TeamDTO>() {
            @Override
            public int compare(TeamDTO o1, TeamDTO o2) {
                return o1.getTitle().compareToIgnoreCase(o2.getTitle());
            }
        });
        List<TeamDTO> teamList = new ArrayList<>();
        ArrayList<String> teamNameList = new ArrayList<>();
        final ArrayList<String> teamIdList = new ArrayList<>();
        teamList.add(new TeamDTO());
        teamNameList.add("Select Team");
        teamIdList.add("");
        for (int i = 0; i < teamList2.size(); i++) {
            teamList.add(teamList2.get(i));
            teamNameList.add(teamList2.get(i).getTitle());
            teamIdList.add(teamList2.get(i).getTeamId());
        }

        ArrayAdapter<String> teamadapter = new ArrayAdapter<>(mcontext, R.layout.spinner_custom_row, teamNameList);
        TeamSPN.setAdapter(teamadapter);

        Savebtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<Object> validationList = isvalidated();
                boolean isValid = (Boolean) validationList.get(0);
                if (isValid) {
                    // Unlike createFollowUp, this dialog closes before the request is sent. The
                    // second dismiss in the callback does nothing, since Dialog.dismiss on a
                    // dialog that is not showing has no effect.
                    dialog.dismiss();
                    String techN = "";
                    String techType = "";

                    // Assignment is read whatever the follow-up box says. With the Open radio, or
                    // no radio selected, AssignTo and AssignToType stay "".
                    if (Individual_radio_btn.isChecked()) {
                        techN = empId.get(technician_spn.getSelectedItemPosition());
                        techType = "Individual";
                    } else if (Team_radio_btn.isChecked()) {
                        techN = teamIdList.get(TeamSPN.getSelectedItemPosition());
                        techType = "Team";
                    }

                    // DueDate stays "" unless a follow-up is requested. In that case it is the
                    // date text plus the optional time.
                    String dueDate = "";
                    if (isCreateFollowUp.isChecked()) {
                        dueDate = edtTxtDate.getText().toString().trim();
                        String time = edtTxtTime.getText().toString().trim();
                        if (!time.equals("")) {
                            dueDate = dueDate + " " + time;
                        }
                    }

                    try {
                        JSONObject jObject = new JSONObject();
                        jObject.put("WebLeadId", OpportunityId);
                        jObject.put("EmployeeId", employeeId);
                        jObject.put("AssignTo", techN);
                        jObject.put("AssignToType", techType);
                        jObject.put("CreateFollowUp", isCreateFollowUp.isChecked());
                        jObject.put("DueDate", dueDate);
                        // Always true here. CreateFollowUp mirrors the checkbox.
                        jObject.put("ReleaseLead", true);

                        String url = Uri.parse(Const.getCreateFollowUp_ReleaseLead(mcontext)).buildUpon().build().toString();

                        AjaxCallback<String> cb = new AjaxCallback<String>() {
                            @Override
                            public void callback(String url, String json, AjaxStatus status) {
                                Log.e("--", "releaseLead Url--->" + url);
                                Log.e("--", "releaseLead Res--->" + json);
                                if (json == null) {
                                    CommonFunction.showMessage("Something went wrong please try again later.", mcontext);
                                } else if (json.equals("null") || json.equals("")) {
                                    CommonFunction.showMessage("Something went wrong please try again later.", mcontext);
                                } else {
                                    new android.app.AlertDialog.Builder(mcontext)
                                            .setTitle("Alert!").setMessage("Lead released successfully.").setCancelable(false)
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    getBasicInfo();
                                                }
                                            }).show();
                                }
                                dialog.dismiss();
                            }
                        };
                        // This call sends the basic header, not the employee/email map, and uses
                        // GetDialog instead of the non-cancelable dialog used elsewhere.
                        cb.headers(Const.getBasicHeader(mcontext));
                        aq.progress(Utility.GetDialog("Please wait...", mcontext)).post(url, jObject,
                                String.class, cb);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    ArrayList<CharSequence> messagesList = (ArrayList<CharSequence>) validationList.get(1);
                    CommonFunction.createMessageList(messagesList.toArray(new CharSequence[messagesList.size()]), mcontext);
                }
            }

            // The assignment is checked first, then the date, and the date only when a follow-up
            // is requested. Every failing rule adds its own message.
            private ArrayList<Object> isvalidated() {
                ArrayList<Object> validatationList = new ArrayList<Object>();
                ArrayList<CharSequence> messages = new ArrayList<CharSequence>();
                boolean isValid = true;

                if (Individual_radio_btn.isChecked()) {
                    if (technician_spn.getSelectedItemPosition() == 0) {
                        isValid = false;
                        messages.add("Please Select Technician.");
                    }
                } else if (Team_radio_btn.isChecked()) {
                    if (TeamSPN.getSelectedItemPosition() == 0) {
                        isValid = false;
                        messages.add("Please Select Team.");
                    }
                }

                if (isCreateFollowUp.isChecked()) {
                    if (edtTxtDate.getText().toString().trim().equals("")) {
                        isValid = false;
                        messages.add("Please set date.");
                    }
                }

                validatationList.add(isValid);
                validatationList.add(messages);
                return validatationList;
            }
        });

        Cancelbtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Reads the filter settings from preferences, builds the request body and posts it.
     * prepareTimelineList then replaces the four lists and redraws the timeline tab.
     */
    private void getTimeline() {

        // Dates, interaction types, employee and the due/overdue preset are read from preferences
        // on every call, so a filter saved elsewhere applies at the next reload.
        FromDate = SharedPreferencesUtility.getStringPreferences(mcontext, "Crm_Filtered_Fromdate");
        ToDate = SharedPreferencesUtility.getStringPreferences(mcontext, "Crm_Filtered_todate");
        String interaction = SharedPreferencesUtility.getStringPreferences(mcontext, "Crm_Filtered_Interactions");
        String reAssignedt_id = SharedPreferencesUtility.getStringPreferences(mcontext, "Crm_Filtered_EmployeeId");
        String dueOverdue = SharedPreferencesUtility.getStringPreferences(mcontext, "Crm_Filtered_Overdue");

        JSONArray Entities_array = null;
        // Interaction types are stored as one comma-separated string. Splitting on commas with the
        // spaces around them turns "Notes , Tasks" into ["Notes", "Tasks"].
        if (!CommonFunction.checkStringisNull(interaction, "").equalsIgnoreCase("")) {
            String[] Entities_list = interaction.split("\\s*,\\s*");
            Entities_array = new JSONArray(Arrays.asList(Entities_list));
        }
        // Must run after the preference dates are read. A non-empty preset ("oneweek", "onemonth",
        // "threemonth", "oneyear") overwrites FromDate and ToDate with a computed range.
        setDate_For_FilterTimeline(dueOverdue);

        Log.e("fromdate--", "--->" + FromDate);
        Log.e("todate--", "--->" + ToDate);
        Log.e("Interaction--", "--->" + interaction);

        // The lists are emptied before the request, so a failed or empty response leaves an empty
        // timeline.
        contactTimeline_tasklist = new ArrayList<CRM_ContactTimeline_TaskDTO>();
        contactTimeline_activitylist = new ArrayList<CRM_ContactTimeline_ActivityDTO>();
        contactTimeline_noteslist = new ArrayList<CRM_ContactTimeline_NotesDTO>();
        contactTimeline_emailslist = new ArrayList<CRM_ContactTimeline_EmailsDTO>();

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("refId", OpportunityId);
            jsonObject.put("refType", "Lead");
            jsonObject.put("fromDate", FromDate);
            jsonObject.put("toDate", ToDate);
            jsonObject.put("employeeid", reAssignedt_id);
            // With no interaction filter Entities_array is null, and JSONObject.put with a null
            // value removes the key, so the body then has no Entities field.
            jsonObject.put("Entities", Entities_array);

            String getTimelineUrl = Uri.parse(CRM_Const.GetLeadTimeLine(mcontext)).buildUpon().build().toString();
            AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject json, AjaxStatus status) {
                    Log.e("--", "getTimeline Url--->" + url);
                    Log.e("--", "getTimeline Res--->" + json);

                    if (json != null && !json.equals("null") && !json.equals("")) {
                        prepareTimelineList(json);
                    }
                }
            };
            cb.headers(Const.getHeadersMap_with_emp_email(mcontext));
            aq.progress(Utility.GetDialog_NotCanceable("Please wait...", mcontext)).post(getTimelineUrl, jsonObject, JSONObject.class, cb);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Each section array is read in its own try. A missing "Tasks", "Activities", "Notes" or
     * "Emails" key gives a null array and then an empty list, without affecting the other
     * sections.
     */
    private void prepareTimelineList(JSONObject jsonObject) {
        try {
            JSONArray taskArray;
            JSONArray activityArray;
            JSONArray noteArray;
            JSONArray emailArray;
            Gson gson = new Gson();

            try {
                taskArray = jsonObject.getJSONArray("Tasks");
            } catch (Exception e) {
                taskArray = null;
                Log.d("Ex", e.toString());
            }
            try {
                activityArray = jsonObject.getJSONArray("Activities");
            } catch (Exception e) {
                activityArray = null;
                Log.d("Ex", e.toString());
            }
            try {
                noteArray = jsonObject.getJSONArray("Notes");
            } catch (Exception e) {
                noteArray = null;
                Log.d("Ex", e.toString());
            }

            try {
                emailArray = jsonObject.getJSONArray("Emails");
            } catch (Exception e) {
                emailArray = null;
                Log.d("Ex", e.toString());
            }

            try {
                contactTimeline_tasklist = new ArrayList<>();
                // An empty array skips Gson and keeps the fresh empty list. A Gson failure also
                // leaves that list empty.
                if (taskArray != null && taskArray.length() != 0) {
                    contactTimeline_tasklist = gson.fromJson(taskArray.toString(), new TypeToken<List<CRM_ContactTimeline_TaskDTO>>() {
                    }.getType());
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                contactTimeline_activitylist = new ArrayList<>();
                if (activityArray != null && activityArray.length() != 0) {
                    contactTimeline_activitylist = gson.fromJson(activityArray.toString(), new TypeToken<List<CRM_ContactTimeline_ActivityDTO>>() {
                    }.getType());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                contactTimeline_noteslist = new ArrayList<>();
                if (noteArray != null && noteArray.length() != 0) {
                    contactTimeline_noteslist = gson.fromJson(noteArray.toString(), new TypeToken<List<CRM_ContactTimeline_NotesDTO>>() {
                    }.getType());
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                contactTimeline_emailslist = new ArrayList<>();
                if (emailArray != null && emailArray.length() != 0) {
                    contactTimeline_emailslist = gson.fromJson(emailArray.toString(), new TypeToken<List<CRM_ContactTimeline_EmailsDTO>>() {
                    }.getType());
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after parsing whatever happened above, so the timeline view is always rebuilt from
        // the current lists, even when every list is empty.
        setTimelineDetail();
    }

    private void setTimelineDetail() {
        // 1.get unique date list
        ArrayList<String> dateList = getUniqueDateList();

        // 2.clear timeline root layout
        TimeLineRootLout.removeAllViews();
        // The old date groups are removed, so repeated reloads replace the timeline instead of
        // appending to it.
        TimeLineRootLout.invalidate();

        // 3.make date/note root view for each date
        for (int i = 0; i < dateList.size(); i++) {
            // One header view per unique date. Within it, notes, tasks, activities and emails of
            // that date fill their own sub-containers in that fixed order.
            View crm_contact_timeline_content_view = LayoutInflater.from(mcontext).inflate(R.layout.crm_contact_timeline_content_view, null);
            Log.e("view added", "...." + dateList.get(i));

            TextView txtHeaderDate = (TextView) crm_contact_timeline_content_view.findViewById(R.id.txtHeaderDate);
            LinearLayout TimelineRootLoutchild = (LinearLayout) crm_contact_timeline_content_view
                    .findViewById(R.id.TimelineRootLoutchild);
            LinearLayout timeline_NoteRootLout = (LinearLayout) crm_contact_timeline_content_view
                    .findViewById(R.id.timeline_NoteRootLout);
            LinearLayout timeline_ActivityRootLout = (LinearLayout) crm_contact_timeline_content_view
                    .findViewById(R.id.timeline_ActivityRootLout);
            LinearLayout timeline_TaskRootLout = (LinearLayout) crm_contact_timeline_content_view
                    .findViewById(R.id.timeline_TaskRootLout);
            LinearLayout timeline_EmailRootLout = (LinearLayout) crm_contact_timeline_content_view
                    .findViewById(R.id.timeline_EmailRootLout);

            // The header shows the date key reformatted by getDate_MMDDYYYY. Matching below uses
            // the raw key text.
            String headerDate = CommonFunction.getDate_MMDDYYYY(dateList.get(i));
            txtHeaderDate.setText(headerDate);

            // 4.set notes
            for (int k = 0; k < contactTimeline_noteslist.size(); k++) {
                String notesDate = "";
                try {
                    notesDate = contactTimeline_noteslist.get(k).getClientCreatedDate()
                            .substring(0, contactTimeline_noteslist.get(k).getClientCreatedDate().indexOf("T"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (dateList.get(i).equals(notesDate)) {
                    addNotesToView(contactTimeline_noteslist.get(k), k, timeline_NoteRootLout, contactTimeline_noteslist);
                }
            }

            // 5.set task
            for (int k = 0; k < contactTimeline_tasklist.size(); k++) {
                String taskDate = "";
                try {
                    taskDate = contactTimeline_tasklist.get(k).getClientCreatedDate()
                            .substring(0, contactTimeline_tasklist.get(k).getClientCreatedDate().indexOf("T"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (dateList.get(i).equals(taskDate)) {
                    addTimeline_TaskToView(contactTimeline_tasklist.get(k), k, timeline_TaskRootLout, contactTimeline_tasklist);
                }
            }

            // 6.set activities
            for (int k = 0; k < contactTimeline_activitylist.size(); k++) {
                String activityDate = "";
                try {
                    activityDate = contactTimeline_activitylist.get(k).getClientCreatedDate()
                            .substring(0, contactTimeline_activitylist.get(k).getClientCreatedDate().indexOf("T"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (dateList.get(i).equals(activityDate)) {
                    addActivityToView(contactTimeline_activitylist.get(k), k, timeline_ActivityRootLout, contactTimeline_activitylist);
                }
            }

            // 7.set Emails
            for (int k = 0; k < contactTimeline_emailslist.size(); k++) {
                String emailDate = "";
                try {
                    emailDate = contactTimeline_emailslist.get(k).getClientCreatedDate()
                            .substring(0, contactTimeline_emailslist.get(k).getClientCreatedDate().indexOf("T"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (dateList.get(i).equals(emailDate)) {
                    addEmailToView(contactTimeline_emailslist.get(k), k, timeline_EmailRootLout, contactTimeline_emailslist);
                }
            }

            TimeLineRootLout.addView(crm_contact_timeline_content_view);
        }
    }

    /**
     * Collects each item's date key (the text before "T") from all four lists, removes duplicates
     * and sorts the keys in descending order. Items whose date cannot be cut are skipped.
     */
    private ArrayList<String> getUniqueDateList() {
        ArrayList<String> allDates = new ArrayList<String>();
        for (int i = 0; i < contactTimeline_tasklist.size(); i++) {
            try {
                String tDate = contactTimeline_tasklist.get(i).getClientCreatedDate().substring(0,
                        contactTimeline_tasklist.get(i).getClientCreatedDate().indexOf("T"));
                allDates.add(tDate);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        for (int i = 0; i < contactTimeline_activitylist.size(); i++) {
            try {
                String activityDate = contactTimeline_activitylist.get(i).getClientCreatedDate().substring(0,
                        contactTimeline_activitylist.get(i).getClientCreatedDate().indexOf("T"));
                allDates.add(activityDate);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        for (int i = 0; i < contactTimeline_noteslist.size(); i++) {
            try {
                String noteDate = contactTimeline_noteslist.get(i).getClientCreatedDate().substring(0,
                        contactTimeline_noteslist.get(i).getClientCreatedDate().indexOf("T"));
                allDates.add(noteDate);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        for (int i = 0; i < contactTimeline_emailslist.size(); i++) {
            try {
                String noteDate = contactTimeline_emailslist.get(i).getClientCreatedDate().substring(0,
                        contactTimeline_emailslist.get(i).getClientCreatedDate().indexOf("T"));
                allDates.add(noteDate);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        Log.e("before", "--->" + allDates);
        // get unique list of date in segment
        Set<String> allProductsName = new HashSet<>();
        allProductsName.addAll(allDates);
        allDates.clear();
        allDates.addAll(allProductsName);

        // sorting using comparator
        Collections.sort(allDates, new Comparator<String>() {
            // t1.compareTo(date) reverses natural string order. For zero-padded year-month-day
            // keys, such as yyyy-MM-dd, that puts the newest date first.
            @Override
            public int compare(String date, String t1) {
                return t1.compareTo(date); // descending order
            }
        });

        Log.e("after", "--->" + allDates);
        return allDates;
    }

    /**
     * Adds one note row, the note text after a "Note - " prefix. Notes rows take no clicks.
     */
    private void addNotesToView(CRM_ContactTimeline_NotesDTO contactTimeline_NotesDTO, int index, LinearLayout timeline_NoteRootLout,
                                ArrayList<CRM_ContactTimeline_NotesDTO> contactTimeline_noteslist) {

        View crm_contact_timeline_note_view = LayoutInflater.from(mcontext).inflate(R.layout.crm_contact_timeline_note_view, null);
        Log.e("view added", "...." + contactTimeline_NotesDTO.getNote());

        TextView txtNotes = (TextView) crm_contact_timeline_note_view.findViewById(R.id.txtNotes);
        txtNotes.setText("Note - " + contactTimeline_NotesDTO.getNote());

        timeline_NoteRootLout.addView(crm_contact_timeline_note_view);

    }

    /**
     * Adds one task row with company, assignee and name. Tapping it opens the task detail, and its
     * checkbox only displays the status.
     */
    private void addTimeline_TaskToView(final CRM_ContactTimeline_TaskDTO contactTimeline_TaskDTO, int index, LinearLayout timeline_TaskRootLout,
                                        ArrayList<CRM_ContactTimeline_TaskDTO> contactTimeline_tasklist) {

        View crm_contact_timeline_task_view = LayoutInflater.from(mcontext).inflate(R.layout.crm_contact_timeline_task_view, null);
        Log.e("view added", "...." + contactTimeline_TaskDTO.getTaskName());

        TextView txtCompanyName = (TextView) crm_contact_timeline_task_view.findViewById(R.id.txtCompanyName);
        TextView txtAssignTo = (TextView) crm_contact_timeline_task_view.findViewById(R.id.txtAssignTo);
        TextView txtTaskName = (TextView) crm_contact_timeline_task_view.findViewById(R.id.txtTaskName);

        CheckBox Mark_As_Done_chx = (CheckBox) crm_contact_timeline_task_view.findViewById(R.id.Mark_As_Done_chx);

        // A missing company or assignee shows "NA", so the row never shows a blank label for them.
        String CompanyName = CommonFunction.checkStringisNull(contactTimeline_TaskDTO.getCompanyName(), "NA");
        txtCompanyName.setText(CompanyName);

        String assignedToStr = CommonFunction.checkStringisNull(contactTimeline_TaskDTO.getAssignedToStr(), "NA");
        txtAssignTo.setText(assignedToStr);

        String TaskName = CommonFunction.checkString(contactTimeline_TaskDTO.getTaskName(), "");
        txtTaskName.setText(TaskName.trim());

        String TaskStatus = contactTimeline_TaskDTO.getStatus();
        // Here an "Open" or "" status shows unchecked. The open-task list checks only for "Open",
        // so a task with an empty status appears checked there.
        if (TaskStatus.equalsIgnoreCase("Open") || TaskStatus.equalsIgnoreCase("")) {
            Mark_As_Done_chx.setChecked(false);
        } else {
            Mark_As_Done_chx.setChecked(true);
        }
        // Disabled so the status cannot be changed from the timeline. Changes go through the
        // open-task list, which confirms them and calls the server.
        Mark_As_Done_chx.setEnabled(false);

        crm_contact_timeline_task_view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mcontext, CRM_TaskDetailActivity.class);
                intent.putExtra(ParameterUtill.LeadTaskId, contactTimeline_TaskDTO.getLeadTaskId());
                startActivity(intent);
            }
        });
        timeline_TaskRootLout.addView(crm_contact_timeline_task_view);
        timeline_TaskRootLout.invalidate();
    }

    /**
     * Adds one activity row with agenda, log type name and created date. The comment area opens
     * the comment list, and the rest of the row opens the activity detail.
     */
    private void addActivityToView(final CRM_ContactTimeline_ActivityDTO contactTimeline_ActivityDTO, int index,
                                   LinearLayout timeline_ActivityRootLout, ArrayList<CRM_ContactTimeline_ActivityDTO> contactTimeline_activitylist) {

        View crm_contact_timeline_activity_view = LayoutInflater.from(mcontext).inflate(R.layout.crm_contact_timeline_activity_view, null);
        Log.e("view added", "...." + contactTimeline_ActivityDTO.getAgenda());

        TextView txtAgenda = (TextView) crm_contact_timeline_activity_view.findViewById(R.id.txtAgenda);
        TextView txt_LogType = (TextView) crm_contact_timeline_activity_view.findViewById(R.id.txt_LogType);
        TextView txtDate = (TextView) crm_contact_timeline_activity_view.findViewById(R.id.txtDate);
        TextView txtCommentCount = (TextView) crm_contact_timeline_activity_view.findViewById(R.id.txtCommentCount);
        LinearLayout lin_comment = (LinearLayout) crm_contact_timeline_activity_view.findViewById(R.id.lin_comment);

        String Agenda = contactTimeline_ActivityDTO.getAgenda();
        txtAgenda.setText(CommonFunction.checkStringisNull(Agenda, ""));

        // The log type name comes from the local table by id. A missing row or a missing "Name"
        // key leaves the label "".
        JSONObject log_obj = dpsFunctionFlow.getLogTypeObjById(contactTimeline_ActivityDTO.getLogTypeId());
        String LogTypeName = "";
        if (log_obj != null) {
            try {
                LogTypeName = log_obj.getString("Name").toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        txt_LogType.setText(LogTypeName);

        String clientCreatedDate = contactTimeline_ActivityDTO.getClientCreatedDate();
        // The full ClientCreatedDate, date and time, is formatted by a shared helper rather than
        // cut at "T".
        txtDate.setText(CommonFunction.get_dateMMDDYYYYAMPM_Dash(clientCreatedDate));

        // The comment area and the whole row both carry the DTO as a tag. The comment area's click
        // opens the comment list for that activity's id.
        lin_comment.setTag(contactTimeline_ActivityDTO);
        lin_comment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                CRM_ContactTimeline_ActivityDTO contactTimeline_activityDTO = (CRM_ContactTimeline_ActivityDTO) view.getTag();
                Intent intent = new Intent(mcontext, CRM_CommentList_Activity.class);
                intent.putExtra(ParameterUtill.ActivityId, contactTimeline_activityDTO.getActivityId());
                startActivity(intent);
            }
        });

        crm_contact_timeline_activity_view.setTag(contactTimeline_ActivityDTO);
        crm_contact_timeline_activity_view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                CRM_ContactTimeline_ActivityDTO activityDTO = (CRM_ContactTimeline_ActivityDTO) view.getTag();

                // The detail intent takes the id from the captured DTO, which is the same object
                // as the tag read just above.
                Intent intent = new Intent(CRM_OpportunityDetailActivity.this, CRM_LeadActivityDetail_Activity.class);
                intent.putExtra(ParameterUtill.ActivityId, contactTimeline_ActivityDTO.getActivityId());
                startActivity(intent);
            }
        });

        timeline_ActivityRootLout.addView(crm_contact_timeline_activity_view);
    }

    /**
     * Adds one email row with subject, sender and an HTML body preview. Tapping it opens the full
     * email through a shared static field.
     */
    private void addEmailToView(final CRM_ContactTimeline_EmailsDTO email_dto, int index, LinearLayout timeline_EmailRootLout,
                                ArrayList<CRM_ContactTimeline_EmailsDTO> contactTimeline_emailslist) {

        View crm_contact_timeline_email_view = LayoutInflater.from(mcontext).inflate(R.layout.crm_contact_timeline_email_view, null);
        Log.e("view added", "...." + email_dto.getEmailNotes());

        TextView txtSubject = (TextView) crm_contact_timeline_email_view.findViewById(R.id.txtSubject);
        WebView DescriptionWebView = (WebView) crm_contact_timeline_email_view.findViewById(R.id.DescriptionWebView);
        TextView txtFrom = (TextView) crm_contact_timeline_email_view.findViewById(R.id.txtFrom);

        String body = CommonFunction.checkString(email_dto.getEmailNotes(), "");
        // An empty body hides the WebView, so emails without notes take no space in the timeline.
        if (body.equals("")) {
            DescriptionWebView.setVisibility(View.GONE);
        } else {
            DescriptionWebView.setVisibility(View.VISIBLE);
        }

        String subject = CommonFunction.checkString(email_dto.getEmailSubject(), "");
        txtSubject.setText("Subject: " + subject);
        // The email body is shown with JavaScript off and an empty base URL.
        DescriptionWebView.getSettings().setJavaScriptEnabled(false);
        DescriptionWebView.loadDataWithBaseURL("", body, "text/html", "UTF-8", "");

        String From = CommonFunction.checkString(email_dto.getEmailFrom(), "");
        txtFrom.setText("From: " + From);

        // Inside the WebView the parent is told not to intercept touches until ACTION_UP, so the
        // email body can scroll inside the timeline. Returning false still lets the WebView handle
        // the touch.
        DescriptionWebView.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                int id = v.getId();
                if (id == R.id.DescriptionWebView) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    int action = event.getAction();
                    switch (action & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });
        crm_contact_timeline_email_view.setTag(email_dto);
        crm_contact_timeline_email_view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                CRM_ContactTimeline_EmailsDTO contactTimeline_EmailsDTO = (CRM_ContactTimeline_EmailsDTO) view.getTag();
                // The detail screen gets the email through this static field rather than an intent
                // extra, so the field must be set before startActivity.
                CRM_AppConstants.timelineEmailsDTO = contactTimeline_EmailsDTO;
                startActivity(new Intent(mcontext, CRM_EmailDetailActivity.class));
            }
        });
        timeline_EmailRootLout.addView(crm_contact_timeline_email_view);
    }

    /**
     * Bottom sheet with two shortcuts: a nearby-records map and the signed agreements screen. It
     * can only be closed by its Dismiss button, since setCancelable(false) also blocks outside
     * taps and back.
     */
    private void showMore_Dialog() {
        final Dialog dialog = new BottomSheetDialog(mcontext);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(mcontext, R.layout.crm_lead_more_dialog, null);
        dialog.setContentView(view);

        Button DismissBtn = (Button) dialog.findViewById(R.id.DismissBtn);
        DismissBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        LinearLayout NearByLout = (LinearLayout) dialog.findViewById(R.id.NearByLout);
        NearByLout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before the nearby screen opens, its saved filters are reset: no status or
                // address filters, a 4.0 radius, no stored coordinates, the account switch off and
                // the lead and opportunity switches on.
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
                Intent intent = new Intent(mcontext, D2D_Nearbymeactivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });

        LinearLayout SignedViewAgreementsLout = (LinearLayout) dialog.findViewById(R.id.SignedViewAgreementsLout);
        SignedViewAgreementsLout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mcontext, SignedAgreement.class));
                dialog.dismiss();
            }
        });
        // The sheet's container only exists once the content view is set. Its default background
        // is cleared to transparent so the layout's own background shows.
        dialog.show();
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    /**
     * Bottom sheet of creation and association actions for this opportunity. Each starts a screen
     * for a result, and onActivityResult reloads the section it affects.
     */
    private void showAdd_Dialog() {
        final Dialog dialog = new BottomSheetDialog(mcontext);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(mcontext, R.layout.crm_opportunity_detail_add_dialog, null);
        dialog.setContentView(view);

        Button DismissBtn = (Button) dialog.findViewById(R.id.DismissBtn);
        DismissBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        LinearLayout AddTask_lout = (LinearLayout) dialog.findViewById(R.id.AddTask_lout);
        AddTask_lout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The task, activity and notes actions need basic info loaded. Before that they
                // only close the sheet.
                if (opportunity_basic_info_dto != null) {
                    Intent intent = new Intent(mcontext, CRM_Add_Task_Activity.class);
                    intent.putExtra(ParameterUtill.OpportunityId, opportunity_basic_info_dto.getOpportunityId());
                    intent.putExtra(ParameterUtill.OpportunityName, opportunity_basic_info_dto.getOpportunityName());
                    intent.putExtra("From", "Opportunity");
                    startActivityForResult(intent, ADD_TASK_REQUEST_CODE);
                }
                dialog.dismiss();
            }
        });

        LinearLayout AddActivity_lout = (LinearLayout) dialog.findViewById(R.id.AddActivity_lout);
        AddActivity_lout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (opportunity_basic_info_dto != null) {
                    Intent intent = new Intent(mcontext, CRM_Add_Activities.class);
                    intent.putExtra("Reftype", "Lead");
                    intent.putExtra("Refid",opportunity_basic_info_dto.getOpportunityId());
                    intent.putExtra("Name", opportunity_basic_info_dto.getOpportunityName());
                    startActivityForResult(intent, ADD_ACTIVITY_REQUEST_CODE);
                }
                dialog.dismiss();
            }
        });


        LinearLayout AddNotes_lout = (LinearLayout) dialog.findViewById(R.id.AddNotes_lout);
        AddNotes_lout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (opportunity_basic_info_dto != null) {
                    Intent intent = new Intent(mcontext, CRM_AddUpdateNotesActivity.class);
                    // The notes screen gets the reference as lowercase reftype/refid extras, while
                    // the activity screen gets Reftype/Refid and the opportunity's name.
                    intent.putExtra("reftype", "Lead");
                    intent.putExtra("refid", OpportunityId);
                    startActivityForResult(intent, ADD_NOTES_REQUEST_CODE);
                }
                dialog.dismiss();
            }
        });

        // This entry opens the same notes screen with the same extras and request code as the
        // notes entry above, so its result also reloads only the timeline.
        LinearLayout AddLead_lout = (LinearLayout) dialog.findViewById(R.id.AddLead_lout);
        AddLead_lout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (opportunity_basic_info_dto != null) {
                    Intent intent = new Intent(mcontext, CRM_AddUpdateNotesActivity.class);
                    intent.putExtra("reftype", "Lead");
                    intent.putExtra("refid", OpportunityId);
                    startActivityForResult(intent, ADD_NOTES_REQUEST_CODE);
                }
                dialog.dismiss();
            }
        });

        // Contact and company association start from OpportunityId directly and do not need basic
        // info. Their results reload the contacts or the basic info.
        LinearLayout AssociateContact_lout = (LinearLayout) dialog.findViewById(R.id.AssociateContact_lout);
        AssociateContact_lout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mcontext, CRM_CompanyAssociatecontact.class);
                intent.putExtra(ParameterUtill.RefId, OpportunityId);
                intent.putExtra(ParameterUtill.RefType, "Lead");
                startActivityForResult(intent, ASSOCIATE_CONTACT);
                dialog.dismiss();
            }
        });

        LinearLayout AssociateCompany_lout = (LinearLayout) dialog.findViewById(R.id.AssociateCompany_lout);
        AssociateCompany_lout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mcontext, CRM_Contact_Associate_CompanyActivity.class);
                intent.putExtra(ParameterUtill.RefId, OpportunityId);
                intent.putExtra(ParameterUtill.RefType, "Lead");
                startActivityForResult(intent, ASSOCIATE_COMPANY);
                dialog.dismiss();
            }
        });


        // The document screen gets the id under ParameterUtill.LeadId with RefType "Lead". A
        // RESULT_OK reloads only the documents list.
        LinearLayout AddDocument_lout = (LinearLayout) dialog.findViewById(R.id.AddDocument_lout);
        AddDocument_lout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mcontext, CRM_AddDocumentActivity.class);
                intent.putExtra(ParameterUtill.LeadId, OpportunityId);
                intent.putExtra(ParameterUtill.RefType, "Lead");
                startActivityForResult(intent, ADD_DOCUMENT_CODE);
                dialog.dismiss();
            }
        });

        dialog.show();
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    /**
     * Bottom sheet of lead status actions. Which actions are visible depends on the status label's
     * current text.
     */
    private void showChangeLeadStatus_Dialog() {
        final Dialog dialog = new BottomSheetDialog(mcontext);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = View.inflate(mcontext, R.layout.crm_lead_detail_changeleadstatus_dialog, null);
        dialog.setContentView(view);

        Button DismissBtn = (Button) dialog.findViewById(R.id.DismissBtn);
        DismissBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Convert to opportunity only closes the sheet. Its visibility is still set by status
        // below.
        LinearLayout ConvertToOpportunity_lout = (LinearLayout) dialog.findViewById(R.id.ConvertToOpportunity_lout);
        ConvertToOpportunity_lout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        LinearLayout MarkasDead_lout = (LinearLayout) dialog.findViewById(R.id.MarkasDead_lout);
        MarkasDead_lout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each action starts its request or dialog before this sheet closes. The new
                // request shows its own progress dialog.
                markAsDead();
                dialog.dismiss();
            }
        });

        LinearLayout Grab_lout = (LinearLayout) dialog.findViewById(R.id.Grab_lout);
        Grab_lout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                grabLead();
                dialog.dismiss();
            }
        });

        LinearLayout Release_lout = (LinearLayout) dialog.findViewById(R.id.Release_lout);
        Release_lout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                releaseLead();
                dialog.dismiss();
            }
        });

        LinearLayout CreateFollowUp_lout = (LinearLayout) dialog.findViewById(R.id.CreateFollowUp_lout);
        CreateFollowUp_lout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                createFollowUp();
                dialog.dismiss();
            }
        });

        // New shows convert, dead and grab. Grabbed shows convert, dead, release and follow-up.
        // FollowUp shows convert, dead and release. Dead shows convert and grab. Converted or any
        // other text leaves the layout's default visibility.
        String status = Statustxt.getText().toString();
        if (status.equalsIgnoreCase("New")) {
            ConvertToOpportunity_lout.setVisibility(View.VISIBLE);
            MarkasDead_lout.setVisibility(View.VISIBLE);
            Grab_lout.setVisibility(View.VISIBLE);
            Release_lout.setVisibility(View.GONE);
            CreateFollowUp_lout.setVisibility(View.GONE);

        } else if (status.equalsIgnoreCase("Grabbed")) {
            ConvertToOpportunity_lout.setVisibility(View.VISIBLE);
            MarkasDead_lout.setVisibility(View.VISIBLE);
            Grab_lout.setVisibility(View.GONE);
            Release_lout.setVisibility(View.VISIBLE);
            CreateFollowUp_lout.setVisibility(View.VISIBLE);
        } else if (status.equalsIgnoreCase("FollowUp")) {
            ConvertToOpportunity_lout.setVisibility(View.VISIBLE);
            MarkasDead_lout.setVisibility(View.VISIBLE);
            Grab_lout.setVisibility(View.GONE);
            Release_lout.setVisibility(View.VISIBLE);
            CreateFollowUp_lout.setVisibility(View.GONE);
        } else if (status.equalsIgnoreCase("Dead")) {
            ConvertToOpportunity_lout.setVisibility(View.VISIBLE);
            MarkasDead_lout.setVisibility(View.GONE);
            Grab_lout.setVisibility(View.VISIBLE);
            Release_lout.setVisibility(View.GONE);
            CreateFollowUp_lout.setVisibility(View.GONE);
        } else if (status.equalsIgnoreCase("Converted")) {

        }

        dialog.show();
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    @Override
    public void onClick(View v) {
        // Views are matched by reference against the fields from initViews. A field that was never
        // assigned stays null and cannot equal a real clicked view.
        if (v == BackBtn) {
            finish();
        } else if (v == DashboardBtn) {
            startActivity(new Intent(mcontext, MainActivity.class));
            finish();
        } else if (v == Appointment_lout) {
            startActivity(new Intent(mcontext, AppointmentActivity.class));
            finish();
        } else if (v == Home_lout) {
            startActivity(new Intent(mcontext, MainActivity.class));
            finish();
        } else if (v == Account_lout) {
            startActivity(new Intent(mcontext, CRM_ContactActivity.class));
            finish();
        } else if (v == CompanyClose) {
            new AlertDialog.Builder(mcontext).setTitle("Company DisAssociation!").setMessage("Are you sure you want to disassociate this company ?")
                    .setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            getCompanyDisAssociation();
                        }
                    }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        } else if (v == AddBtn) {
            showAdd_Dialog();
        } else if (v == Statustxt) {
            // The status sheet never opens for a "Converted" lead.
            String status = Statustxt.getText().toString();
            if (!status.equalsIgnoreCase("Converted"))
                showChangeLeadStatus_Dialog();
        } else if (v == FilterBtn) {
            Intent intent = new Intent(mcontext, CRM_TimelineFilterActivity.class);
            startActivityForResult(intent, FILTER_TIMELINE_REQUEST_CODE);
        } else if (v == Name) {
            String crmContactId = "";
            if (opportunity_basic_info_dto != null) {
                crmContactId = CommonFunction.checkString(opportunity_basic_info_dto.getCrmContactId(), "");
            }

            Intent contactIntent = new Intent(mcontext, CRM_Contact_DetailActivity.class);
            contactIntent.putExtra(ParameterUtill.CrmContactId, crmContactId);
            startActivity(contactIntent);
        } else if (v == Edit) {
            CRM_AppConstants.opportunityBasicInfoDTO = opportunity_basic_info_dto;
            startActivityForResult(new Intent(mcontext, CRM_EditOpportunityActivity.class), EDIT_OPPORTUNITY);

        } else if (v == schedule_btn) {

            // Scheduling needs basic info loaded and a primary contact id. Without the id, an
            // alert asks for a contact instead of opening the scheduler.
            if (opportunity_basic_info_dto == null) return;
            if (CommonFunction.checkString(opportunity_basic_info_dto.getCrmContactId(),"").equalsIgnoreCase("")){
                new AlertDialog.Builder(mcontext).setTitle("Alert!").setMessage("Please add contact to schedule")
                        .setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
            }else {
                // Like Edit, the scheduler reads the DTO from the shared static field. A RESULT_OK
                // reloads basic info, which updates the button text and the appointment shortcut.
                CRM_AppConstants.opportunityBasicInfoDTO = opportunity_basic_info_dto;
                startActivityForResult(new Intent(mcontext, com.info.dreampestservices.CRM.Opportunity.CRM_ScheduleNowActivity.class), SCHEDULE_OPPORTUNITY);
            }

        } else if (v == goToAppointment_btn) {
            startActivity(new Intent(mcontext, AppointmentActivity.class));

        } else if (v == OpportunityValuetxt) {
            // The dialog starts from the displayed, already rounded text rather than the raw
            // server value.
            String currentVAl = OpportunityValuetxt.getText().toString();
            updateOpportunityValue_Dialog(currentVAl);

        } else if (v == AddressLout) {
            try {
                if (!Address.getText().toString().trim().equals("")) {
                    // The address text is put into the maps URL as it is displayed. An empty
                    // address does nothing.
                    String uri = "http://maps.google.com/maps?addr=" + Address.getText().toString();
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                    // The intent targets the maps app's activity by explicit component. If that
                    // app is missing, startActivity throws, and the catch only logs it.
                    intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                    startActivity(intent);
                }
            } catch (Exception ex) {
                Log.e("Activity Not found", ex.toString());
            }
        }

    }

    /**
     * Shows exactly one of the General, Timeline and Documents layouts. The timeline filter button
     * is visible only on the Timeline tab.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group == radioGroup_GeneralTimelineDocuments) {
            int id = checkedId;
            if (id == R.id.DocumentsTab) {
                GeneralTabRootLout.setVisibility(View.GONE);
                TimeLineTabRootLout.setVisibility(View.GONE);
                DocumentsTabRootLout.setVisibility(View.VISIBLE);
                FilterBtn.setVisibility(View.GONE);
            } else if (id == R.id.GeneralTab) {
                GeneralTabRootLout.setVisibility(View.VISIBLE);
                TimeLineTabRootLout.setVisibility(View.GONE);
                DocumentsTabRootLout.setVisibility(View.GONE);
                FilterBtn.setVisibility(View.GONE);
            } else if (id == R.id.TimelineTab) {
                GeneralTabRootLout.setVisibility(View.GONE);
                TimeLineTabRootLout.setVisibility(View.VISIBLE);
                DocumentsTabRootLout.setVisibility(View.GONE);
                FilterBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Every branch needs RESULT_OK, so a cancelled child screen reloads nothing. Each request code
     * reloads only the sections its screen can change.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == FILTER_TIMELINE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            getTimeline();
        } else if (requestCode == ADD_TASK_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            getTasks();
            getTimeline();
        } else if (requestCode == ADD_ACTIVITY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            getTimeline();
        } else if (requestCode == ADD_NOTES_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            getTimeline();
        } else if (requestCode == ADD_DOCUMENT_CODE && resultCode == Activity.RESULT_OK) {
            getDocuments();
        } else if (requestCode == ASSOCIATE_CONTACT && resultCode == Activity.RESULT_OK) {
            getContacts();
        } else if (requestCode == ASSOCIATE_COMPANY && resultCode == Activity.RESULT_OK) {
            getBasicInfo();
        } else if (requestCode == EDIT_OPPORTUNITY && resultCode == Activity.RESULT_OK) {
            getBasicInfo();
            getContacts();
            Intent broadCastIntent = new Intent(ParameterUtill.REFRESH_OPPORTUNITY_ACTIVITY);
            sendBroadcast(broadCastIntent);
        } else if (requestCode == SCHEDULE_OPPORTUNITY && resultCode == Activity.RESULT_OK) {
            getBasicInfo();
            Intent broadCastIntent = new Intent(ParameterUtill.REFRESH_OPPORTUNITY_ACTIVITY);
            sendBroadcast(broadCastIntent);
        }
    }

    /**
     * Sends the new confidence percentage, for example "70", together with the employee id read
     * fresh from preferences. There is no progress dialog, and on any non-null reply other screens
     * are told to refresh.
     */
    private void updateConfidenceLevel(String ConfidenceLevel) {
        String url = Uri.parse(Const.updateOpportunityConfidenceLevel(mcontext)).buildUpon()
                .appendQueryParameter("LeadId", OpportunityId)
                .appendQueryParameter("ConfidenceLevel", ConfidenceLevel)
                .appendQueryParameter("EmployeeId", SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeId"))
                .build().toString();

        AjaxCallback<String> cb = new AjaxCallback<String>() {
            @Override
            public void callback(String url, String json, AjaxStatus status) {
                Log.e("getCompanyDisAssociation Url", "--->" + url);
                Log.e("getCompanyDisAssociation ", "Response--->" + json);
                Log.e("getCompanyDisAssociation ", "status--->" + status.getMessage() + "---" + status.getCode());

                if (json != null) {
                    Intent intent = new Intent(ParameterUtill.REFRESH_OPPORTUNITY_ACTIVITY);
                    sendBroadcast(intent);

                }
            }
        };
        cb.headers(Const.getHeadersMap_with_emp_email(mcontext));
        aq.ajax(url, String.class, cb);
    }

    /**
     * Dialog for editing the opportunity value. It opens with the keyboard shown and the current
     * value filled in, and a non-empty value is sent to updateOpportunityValue.
     */
    private void updateOpportunityValue_Dialog(String currentval) {
        final Dialog dialog = new Dialog(mcontext);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the dialog layout's own background and shape show
        // without the default frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.crm_update_opportunity_value_dialog);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        final TextInputEditText value_edtxt = (TextInputEditText) dialog.findViewById(R.id.value_edtxt);
        InputFilter[] FilterArray = new InputFilter[1];
        // Typing is limited by InputFilterDecimal built with the arguments 6 and 2.
        FilterArray[0] = new InputFilterClass.InputFilterDecimal(6, 2);
        value_edtxt.setFilters(FilterArray);
        value_edtxt.setText(currentval);
        value_edtxt.requestFocus(currentval.length());

        Button Submit_btn = (Button) dialog.findViewById(R.id.Submit_btn);
        Submit_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before validation, so it does not stay up after the
                // dialog closes.
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

                ArrayList<Object> validationList = new ArrayList<>();
                ArrayList<CharSequence> messages = new ArrayList<CharSequence>();
                boolean isValid = true;

                // The only check is that the value is not empty after trimming. Its format is left
                // to the input filter above.
                if (value_edtxt.getText().toString().trim().equals("")) {
                    isValid = false;
                    messages.add("Please Enter value.");
                }

                validationList.add(isValid);
                validationList.add(messages);
                if ((Boolean) validationList.get(0)) {
                    String updatesValue = value_edtxt.getText().toString().trim();
                    updateOpportunityValue(updatesValue);
                    dialog.dismiss();
                } else {
                    ArrayList<CharSequence> messagesList = (ArrayList<CharSequence>) validationList.get(1);
                    CommonFunction.createMessageList(messagesList.toArray(new CharSequence[messagesList.size()]), mcontext);
                }
            }
        });

        Button Cancel_btn = (Button) dialog.findViewById(R.id.Cancel_btn);
        Cancel_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Sends the raw typed value. Only a "true" reply updates the label and the cached DTO, without
     * a full reload, and then broadcasts a refresh.
     */
    private void updateOpportunityValue(final String updatesValue) {
        String url = Uri.parse(Const.updateOpportunityValue(mcontext)).buildUpon()
                .appendQueryParameter("LeadId", OpportunityId)
                .appendQueryParameter("LeadValue", updatesValue)
                .build().toString();

        AjaxCallback<String> cb = new AjaxCallback<String>() {
            @Override
            public void callback(String url, String json, AjaxStatus status) {
                Log.e("getCompanyDisAssociation Url", "--->" + url);
                Log.e("getCompanyDisAssociation ", "Response--->" + json);
                Log.e("getCompanyDisAssociation ", "status--->" + status.getMessage() + "---" + status.getCode());

                if (json != null) {
                    if (json.equalsIgnoreCase("true")) {
                        // The label and the DTO both get the same round_string(…, 2) text that
                        // setBasicInfo shows, so a later reload displays the same value.
                        OpportunityValuetxt.setText(CommonFunction.round_string(Double.parseDouble(updatesValue), 2));
                        if (opportunity_basic_info_dto != null)
                            opportunity_basic_info_dto.setOpportunityValue(CommonFunction.round_string(Double.parseDouble(updatesValue), 2));
                        Intent intent = new Intent(ParameterUtill.REFRESH_OPPORTUNITY_ACTIVITY);
                        sendBroadcast(intent);
                    }
                }
            }
        };
        cb.headers(Const.getHeadersMap_with_emp_email(mcontext));
        aq.progress(Utility.GetDialog_NotCanceable("Please wait...", mcontext)).ajax(url, String.class, cb);
    }

    /**
     * FINISH_OPPORTUNITY_ACTIVITY and FINISH_ACTIVITY_FROM_ASSOCIATE_LEAD_OPP close this screen.
     * UPDATE_CREATE_FOLLOW_UP_TASK_DETAIL reloads tasks and timeline, so a follow-up created
     * elsewhere shows up here.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ParameterUtill.FINISH_OPPORTUNITY_ACTIVITY)) {
                finish();
            } else if (intent.getAction().equals(ParameterUtill.FINISH_ACTIVITY_FROM_ASSOCIATE_LEAD_OPP)) {
                finish();
            } else if (intent.getAction().equals(ParameterUtill.UPDATE_CREATE_FOLLOW_UP_TASK_DETAIL)) {
                getTasks();
                getTimeline();
            }
        }
    };

    /**
     * Unregistering balances the registerReceiver in onCreate. unregisterReceiver throws
     * IllegalArgumentException for a receiver that is not registered, and the catch absorbs that.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            unregisterReceiver(mReceiver);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Turns a preset name into FromDate/ToDate strings in MM/dd/yyyy format. An empty or unknown
     * preset leaves the dates read from preferences unchanged.
     */
    private void setDate_For_FilterTimeline(String date_filter) {
        String DATES = CommonFunction.checkString(date_filter, "");
        if (!DATES.equalsIgnoreCase("")) {
            if (DATES.equalsIgnoreCase("oneweek")) {
                Calendar Cal1 = Calendar.getInstance();
                Date Date = Cal1.getTime();
                SimpleDateFormat dateFormat = new SimpleDateFormat("MM/yyyy");
                dateFormat.format(Date);

                // Week-of-year, month and year are read with Monday as the first day of the week.
                // The calendar is then cleared and rebuilt from only those three fields, and its
                // time becomes the start date.
                Cal1.setFirstDayOfWeek(Calendar.MONDAY);
                int weekOfYear = Cal1.get(Calendar.WEEK_OF_YEAR);
                int month = Cal1.get(Calendar.MONTH);
                int year = Cal1.get(Calendar.YEAR);

                Cal1.clear();
                Cal1.setFirstDayOfWeek(Calendar.MONDAY);
                Cal1.set(Calendar.WEEK_OF_YEAR, weekOfYear);
                Cal1.set(Calendar.MONTH, month);
                Cal1.set(Calendar.YEAR, year);

                SimpleDateFormat dateFormat2 = new SimpleDateFormat("MM/dd/yyyy");
                Date startDate = Cal1.getTime();
                // 6 * 24 * 60 * 60 * 1000 = 518,400,000 ms, six days, which fits in int before
                // boxing to Long. The end date is the start date plus six days.
                Long week_last = Cal1.getTimeInMillis() + (6 * 24 * 60 * 60 * 1000);
                Date endDate = new Date(week_last);

                String str_edate = dateFormat2.format(startDate);
                String str_endate = dateFormat2.format(endDate);

                String monthName = dateFormat.format(startDate);
                String monthName1 = dateFormat.format(endDate);

                Log.e("endDate", "" + str_endate);
                Log.e("startDate", "" + str_edate);

                FromDate = str_edate;
                ToDate = str_endate;
            } else if (DATES.equalsIgnoreCase("onemonth")) {
                // check Month Filter
                SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");
                Calendar c = Calendar.getInstance();
                c.add(Calendar.MONTH, -1);
                Date date = c.getTime();
                String month_ago = df.format(date);
                Log.e("tomorrow", "" + month_ago);

                long millis = System.currentTimeMillis();
                Date date1 = new Date(millis);
                SimpleDateFormat df1 = new SimpleDateFormat("MM/dd/yyyy");
                String today_date = df1.format(date1);
                Log.e("Today", "" + today_date);

                FromDate = month_ago;
                ToDate = today_date;

            } else if (DATES.equalsIgnoreCase("threemonth")) {
                // check Month Filter
                Calendar Cal1 = Calendar.getInstance();
                Date endDate = Cal1.getTime();
                Cal1.add(Calendar.MONTH, -3);

                SimpleDateFormat dateFormat2 = new SimpleDateFormat("MM/dd/yyyy");
                Date startDate = Cal1.getTime();

                String str_edate = dateFormat2.format(startDate);
                String str_endate = dateFormat2.format(endDate);

                Log.e("endDate", "" + str_endate);
                Log.e("startDate", "" + str_edate);

                FromDate = str_edate;
                ToDate = str_endate;

            } else if (DATES.equalsIgnoreCase("oneyear")) {
                // check YEAR Filter
                Calendar calendar = Calendar.getInstance();
                Date endDate = calendar.getTime();

                calendar.add(Calendar.YEAR, -1);

                SimpleDateFormat dateFormat2 = new SimpleDateFormat("MM/dd/yyyy");

                Date startDate = calendar.getTime();

                String str_edate = dateFormat2.format(startDate);
                String str_endate = dateFormat2.format(endDate);

                Log.e("endDate", "" + str_endate);
                Log.e("startDate", "" + str_edate);

                FromDate = str_edate;
                ToDate = str_endate;
            }
        }
    }
}
