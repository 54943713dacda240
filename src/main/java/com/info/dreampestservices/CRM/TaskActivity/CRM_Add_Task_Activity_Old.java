/*
 * Lets a user create a CRM task or edit a stored one, saving it to the local task store and then
 * returning to the calling screen or the task list. onCreate reads the intent extras (LeadId,
 * From, the lead task id), then initialize() builds the template, assignee, priority and log type
 * spinners from local tables and binds the views, and only then does setPreviousData() fill the
 * form for an edit or lay out the header for a new task. Saving runs updateTask → getData →
 * checkValidation: getData copies the form into addTaskDto and fills the string fields, and
 * checkValidation sets isValidated and validationList, which updateTask and the status button
 * read. addTaskDto is shared state that setPreviousData seeds, getData overwrites and the
 * follow-up dialog resets for a second save. A lead chosen through the account number search
 * changes LeadId and AccountID, which decide the task's reference in getData.
 */
package com.info.dreampestservices.CRM.TaskActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.CRM.Lead.CRM_OpportunityDetailActivity;
import com.info.dreampestservices.CRM.Lead.CRM_WebLeadDetailActivity;
import com.info.dreampestservices.CRM.dto.CRM_AddTaskDto;
import com.info.dreampestservices.CRM.dto.CRM_TaskDTO_Old;
import com.info.dreampestservices.DBhelper.CRM_DpsFunctionFlow;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.SearchedLeadByAccountNoDTO;
import com.info.dreampestservices.dto.TaskTemplatesDTO;
import com.info.dreampestservices.leadNow.dto.EmployeeDto;
import com.info.dreampestservices.leadNow.dto.LogTypeDto;
import com.info.dreampestservices.leadNow.dto.PriorityDto;
import com.info.dreampestservices.tablet.adapter.Tab_SearchedLeads_Adapter;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.DatePickerFragment;
import com.info.dreampestservices.utills.EditTextTouchListener;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.StateHelper;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.utills.Utility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is itself the click listener for the lead-search icon and the address text, handled
 * in onClick below. The buttons, date and time fields and the lead/account rows use separate
 * OnButtonClick instances, which dispatch on view id.
 */
public class CRM_Add_Task_Activity_Old extends AppCompatActivity implements OnClickListener {

    /**
     * Working copies of the form that getData fills just before checkValidation reads them. After
     * getData, strDueDate and strremainderDate hold the picked date followed by a time part,
     * either the chosen time in 24-hour form or " 00:00:00".
     */
    String strTaskName, strDescription, strPriority, strDueDate, strRemainderTime, strSalesPerson,
            strtags, strremainderDate, strDueTime;
    private String stredtAgenda, strSpinnerLogType;
    EditText edtTaskName, edtDescription, edtDueDate, edtRemainderDate, edtTags, edtRemainderTime, edtDueTime;

    /**
     * Hidden time fields: setDue_ReminderTime writes the picked time here as "HH:mm:ss", and
     * setPreviousData writes the raw stored date-time. getData builds the saved date strings from
     * the displayed time fields, not from these.
     */
    EditText edtRemainderTime_serversync, edtDueTime_serversync;
    private EditText edtAgenda;
    Toolbar toolbar;
    Spinner spinnerPrority, spinnerSalesPerson, spinnerTaskTemplet, spinnerLogType;
    ArrayList<EmployeeDto> employeeDtoArrayList;
    ArrayList<PriorityDto> priorityDtoArrayList;
    String strCreatedBy;
    Button btnSave, btnTaskStatus;
    EmployeeDto employeeDto;
    /**
     * Result of the last checkValidation run. updateTask reads it to decide whether to save, and
     * the task status button reads it to roll back the status it set when validation fails.
     */
    Boolean isValidated = true;
    /**
     * Messages gathered by checkValidation. getData clears the list before each validation so
     * messages from earlier taps do not pile up, and updateTask turns it into charSequenceItems
     * for the dialog.
     */
    ArrayList<String> validationList = new ArrayList<String>();
    /**
     * Read by createMessageList as the dialog's item list. updateTask fills it immediately before
     * that call.
     */
    CharSequence[] charSequenceItems;
    CRM_TaskDTO_Old taskDTO;
    LinearLayout topdetail_lout, header_from_contactlist, linearLayoutLeadNo, linearLayoutAccountNo, accountno_leadno_lout, LogAsActivity_Lout;
    TextView txtLeadNo, txtAccountNo;
    TextView txtLeadNameNumber, WebLead_Opportunity_Label;
    /**
     * Two parallel pairs built together in initialize, so index i of a name list and index i of
     * its id list describe the same row. For example, if priorityList is [Low, High] and
     * priorityIdList is [7, 9], choosing "High" saves priority id 9.
     */
    ArrayList<String> priorityIdList, employeeList, priorityList, employeeIdList;
    ArrayList<LogTypeDto> logTypeDtoArrayList;
    /**
     * Parallel lists holding only the active log types. getData maps the chosen log type name to
     * its id by index, and an empty pair means no log type can be attached to an agenda.
     */
    ArrayList<String> logIdList, logNameList;
    ImageView MailIcon, CallIcon, AddressIcon;
    Activity mcontext;
    private AQuery aq;

    /**
     * Lead the task belongs to. It comes from the intent or from a lead picked in the search
     * dialog, and it is set to "" rather than null. A non-empty value sends getData into the lead
     * branch.
     */
    String LeadId;
    char[] splitChar = {',', ';', ' '};
    /**
     * Object that is serialized with Gson and written to the local store. setPreviousData seeds it
     * for an edit, getData overwrites the form fields and reference, and the follow-up dialog
     * turns it into a new task.
     */
    CRM_AddTaskDto addTaskDto;
    TextView txtContactName, txtCompanyName, txtCell1, txtCell2, txtPrimaryPhone, txtSecondaryPhone, txtAddress,
            txtPrimaryEmail;
    CRM_DpsFunctionFlow crm_dpsFunctionFlow;
    DpsFunctionFlow dpsFunctionFlow;
    ArrayList<TaskTemplatesDTO> taskTemplatesDtoArrayList;
    /**
     * Parallel to taskTemplatesDtoArrayList, and all three hold a "Select Template" placeholder at
     * index 0. Because of that placeholder, a spinner position can index any of the three lists
     * directly.
     */
    ArrayList<String> TaskTemplateNameList, TaskTemplateIdList;

    private ImageView SearchLeadByAccountNo;
    private LinearLayout searchlout;
    private EditText Searchtextbox;
    /**
     * Starts true and is set to false once the user accepts a follow-up task. The next save then
     * takes the route without the follow-up question, so the question is asked at most once per
     * screen.
     */
    private boolean canCreateFollowUp = true;
    CheckBox isLogAsActivity;
    /**
     * Account id returned by the account number search. It becomes the task's RefId when the
     * reference falls to the "Account" type, and it is reset to "" when the search finds no leads.
     */
    private String AccountID = "";
    /**
     * Tag of the calling screen. The code checks it against "Contact_Opportunity", "Contact_Lead",
     * "Opportunity" and "WebLead", and it stays "" when the extra is absent. It chooses the header
     * layout, the reference type and where the screen goes after saving.
     */
    private String From = "";
    private String LeadName = "";
    private String LeadNumber = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the default uncaught exception handler for every thread in the process, not
        // just this screen. It is set again each time this activity is created.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(CRM_Add_Task_Activity_Old.this));
        setContentView(R.layout.crm_add_task_activity_old);

        mcontext = this;
        aq = new AQuery(mcontext);

        getIntent();

        // The extras bundle is read later, only in the Opportunity and WebLead branches of
        // setPreviousData, for the account and lead numbers.
        bundle = getIntent().getExtras();

        // A missing LeadId becomes "" so that later equals checks need no null test.
        LeadId = getIntent().getStringExtra("LeadId");
        if (LeadId == null)
            LeadId = "";

        if (getIntent().hasExtra("From"))
            From = getIntent().getStringExtra("From");

        // A non-empty lead task id puts the whole screen in edit mode. It has to be read before
        // initialize, because initialize uses it to load the stored task and to decide whether
        // inactive employees and priorities are listed.
        if (getIntent().hasExtra(ParameterUtill.LeadTaskId))
            leadTaskId = getIntent().getStringExtra(ParameterUtill.LeadTaskId);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Add Task");

        // This order is required. setPreviousData uses the spinners, the id lists and the views
        // that initialize creates, so calling it first would fail on unset fields.
        initialize();
        setPreviousData();
    }

    /**
     * Field initializers run when the object is constructed, before onCreate. A lead task id of ""
     * therefore means add mode unless the intent supplies one.
     */
    String leadTaskId = "";
    Bundle bundle;
    /**
     * The template spinner calls its listener once when it is first laid out. This flag lets that
     * first call pass without clearing or overwriting the task name and description, for example
     * those loaded for an edit.
     */
    boolean isFirstTime = true;

    /**
     * This will be called after initialize()
     */
    private void setPreviousData() {
        // Edit mode. The stored task is read again by its id, and the values that the form does
        // not show are copied into addTaskDto so the save keeps them. ChildActivities and Status
        // are read back by getData and updateTask, while CreatedBy is later replaced by getData
        // with the current employee.
        if (!leadTaskId.equalsIgnoreCase("")) {
            taskDTO = crm_dpsFunctionFlow.getTaskDetial_CRM_Optimize(leadTaskId);

            getSupportActionBar().setTitle("Update Task");
            addTaskDto.setLeadTaskId(taskDTO.getLeadTaskId());
            addTaskDto.setCreatedBy(taskDTO.getCreatedBy());
            addTaskDto.setRefId(taskDTO.getRefId());
            addTaskDto.setRefType(taskDTO.getRefType());
            addTaskDto.setTaskName(taskDTO.getTaskName());
            addTaskDto.setDueDate(taskDTO.getDueDate());
            addTaskDto.setReminderDate(taskDTO.getReminderDate());
            addTaskDto.setDescription(taskDTO.getTaskDescription());
            addTaskDto.setTags(taskDTO.getTags());
            addTaskDto.setAssignedTo(taskDTO.getAssignedToStr());
            addTaskDto.setPriority(taskDTO.getPriorityStr());
            addTaskDto.setChildActivities(taskDTO.getChildActivities());
            addTaskDto.setFollowUpFromTaskId(taskDTO.getFollowUpFromTaskId());
            addTaskDto.setStatus(taskDTO.getStatus());

            strCreatedBy = taskDTO.getCreatedBy();

            edtTaskName.setText(taskDTO.getTaskName());
            edtDescription.setText(taskDTO.getTaskDescription());

            searchlout.setVisibility(View.GONE);
            topdetail_lout.setVisibility(View.VISIBLE);

            // The stored due date is shown through getdateMMDDYYYY only while the field is still
            // empty, which it is on the first fill.
            if (edtDueDate.getText().toString().equalsIgnoreCase("") && edtDueDate.getText().toString() != null) {
                edtDueDate.setText(CommonFunction.getdateMMDDYYYY(taskDTO.getDueDate()));
                String servertime = CommonFunction.checkString(taskDTO.getDueDate(), "");
                // An empty value or a bare "00:00:00" counts as no due time, and the due time
                // fields are left empty.
                if (!servertime.equals("") && !servertime.equals("00:00:00")) {
                    // The time is the part after the first "T". If there is no "T", indexOf
                    // returns -1 and substring(0) keeps the whole string. The converted text is
                    // shown, and the raw stored value goes into the sync field.
                    String t = servertime.substring(servertime.indexOf("T") + 1);
                    t = CommonFunction.get_24toAMPM(t);
                    edtDueTime.setText(t);
                    edtDueTime_serversync.setText(servertime);
                }
            } else {
                edtDueDate.setText("");
            }

            // Same fill for the reminder, except that only an empty value skips the time. A stored
            // reminder whose time is "00:00:00" still gets a time shown.
            if (edtRemainderDate.getText().toString().equalsIgnoreCase("") && edtRemainderDate.getText().toString() != null) {
                edtRemainderDate.setText(CommonFunction.getdateMMDDYYYY(taskDTO.getReminderDate()));

                String servertime = CommonFunction.checkString(taskDTO.getReminderDate(), "");
                if (!servertime.equals("")) {
                    String t = servertime.substring(servertime.indexOf("T") + 1);
                    t = CommonFunction.get_24toAMPM(t);
                    edtRemainderTime.setText(t);
                    edtRemainderTime_serversync.setText(servertime);
                }
            } else {
                edtRemainderDate.setText("");
            }


            edtTags.setText(taskDTO.getTags());

            // The position in the id list is also the spinner row, because the name and id lists
            // were built side by side in initialize.
            int selectedEmpId = employeeIdList.indexOf( taskDTO.getAssignedTo());
            int selectedprirityId = priorityIdList.indexOf(taskDTO.getPriority());
            Log.e("", "set selection...." + selectedEmpId + " " + selectedprirityId);

            spinnerSalesPerson.setSelection(selectedEmpId);
            spinnerPrority.setSelection(selectedprirityId);
            btnSave.setText("Update");

            String taskStatus = taskDTO.getStatus();

            // A status of "Open" or an empty status offers "Mark As Done", and any other status
            // offers "Reopen Task". The status button handler reads this label back to choose the
            // new status.
            if (taskStatus.equalsIgnoreCase("Open") || taskStatus.equalsIgnoreCase("")) {
                btnTaskStatus.setText("Mark As Done");
            } else {
                btnTaskStatus.setText("Reopen Task");
            }


            Log.e("Status---->", "--" + taskDTO.getStatus());

            // An empty account or lead number is shown as "NA" and its row is hidden. getData and
            // the log-as-activity text both treat "NA" as no account.
            String AccountNo = CommonFunction.checkString(taskDTO.getAccountNo(), "");
            if (!AccountNo.equalsIgnoreCase("")) {
                txtAccountNo.setText(taskDTO.getAccountNo());
            } else {
                txtAccountNo.setText("NA");
                linearLayoutAccountNo.setVisibility(View.GONE);
            }
            String LeadNo = CommonFunction.checkString(taskDTO.getLeadNo(), "");
            if (!LeadNo.equalsIgnoreCase("")) {
                txtLeadNo.setText(taskDTO.getLeadNo());
            } else {
                txtLeadNo.setText("NA");
                linearLayoutLeadNo.setVisibility(View.GONE);
            }

            // The three name parts are joined with single spaces and passed through removenull
            // before display.
            String ContactName = (taskDTO.getFirstName() + " " + taskDTO.getMiddleName() + " " + taskDTO.getLastName());
            txtContactName.setText(CommonFunction.removenull(ContactName));
            txtCompanyName.setText(taskDTO.getCompanyName());
            txtCell1.setText(taskDTO.getCellPhone1());
            txtCell2.setText(taskDTO.getCellPhone2());
            txtPrimaryPhone.setText(taskDTO.getPrimaryPhone());
            txtSecondaryPhone.setText(taskDTO.getSecondaryPhone());


            AddressIcon = (ImageView) findViewById(R.id.AddressIcon);
            MailIcon = (ImageView) findViewById(R.id.MailIcon);
            CallIcon = (ImageView) findViewById(R.id.CallIcon);

            // Contact icons: the address icon opens the map, and the mail and call icons show a
            // message when every relevant field is empty, otherwise a dialog listing the values.
            AddressIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openAddressonMap();
                }
            });

            MailIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (CommonFunction.checkString(taskDTO.getPrimaryEmail(), "").equals("")
                            && CommonFunction.checkString(taskDTO.getSecondaryEmail(), "").equals("")) {
                        CommonFunction.showMessage("Email Not Available.", mcontext);
                    } else {
                        displayEmailDialog(taskDTO);
                    }
                }
            });

            CallIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CommonFunction.checkString(taskDTO.getCellPhone1(), "").equals("")
                            && CommonFunction.checkString(taskDTO.getCellPhone2(), "").equals("")
                            && CommonFunction.checkString(taskDTO.getPrimaryPhone(), "").equals("")
                            && CommonFunction.checkString(taskDTO.getSecondaryPhone(), "").equals("")) {
                        CommonFunction.showMessage("Contact Not Available.", mcontext);
                    } else {
                        displayCallDialog(taskDTO);
                    }
                }
            });

            String StateName = "";
            try {
             // The state id is turned into a string by concatenating it with "". The "--Select
             // State--" placeholder, or any exception from the lookup, leaves the state out of the
             // address.
             StateName = StateHelper.getStateNameByID(mcontext, taskDTO.getStateId() + "");
                if (StateName.equals("--Select State--"))
                    StateName = "";
            } catch (Exception e) {
                e.printStackTrace();
            }

            String Address = CommonFunction.getFormatedAddress_RemoveComma(
                    CommonFunction.checkString(taskDTO.getAddressLine1(), ""),
                    CommonFunction.checkString(taskDTO.getAddressLine2(), ""),
                    CommonFunction.checkString(taskDTO.getCityName(), ""),
                    StateName,
                    CommonFunction.checkString(taskDTO.getZipcode(), ""));
            txtAddress.setText(Address);
            txtPrimaryEmail.setText(taskDTO.getPrimaryEmail());

            // These listeners replace the ones set just above on the same three icons, and
            // setOnClickListener keeps only the latest. This address handler rebuilds the address
            // from taskDTO at click time, as openAddressonMap does.
            AddressIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        String StateName = "";
                        try {
                            StateName = StateHelper.getStateNameByID(mcontext, taskDTO.getStateId() + "");
                            if (StateName.equals("--Select State--"))
                                StateName = "";
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        String address = CommonFunction.getFormatedAddress_RemoveComma(
                                CommonFunction.checkString(taskDTO.getAddressLine1(), ""),
                                CommonFunction.checkString(taskDTO.getAddressLine2(), ""),
                                CommonFunction.checkString(taskDTO.getCityName(), ""),
                                StateName,
                                CommonFunction.checkString(taskDTO.getZipcode(), ""));
                        if (!address.equals("")) {
                            // Builds a geo URI with the encoded address as the search query, and
                            // setPackage limits the intent to the Google Maps app. If no app can
                            // handle it, startActivity throws, and the catch below only logs the
                            // error.
                            Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + Uri.encode(address));
                            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                            mapIntent.setPackage("com.google.android.apps.maps");
                            startActivity(mapIntent);
                        }

                    } catch (Exception e) {
                        Log.e("Activity Not found", e.toString());
                    }

                }
            });

            MailIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CommonFunction.checkString(taskDTO.getPrimaryEmail(), "").equals("")
                            && CommonFunction.checkString(taskDTO.getSecondaryEmail(), "").equals("")) {
                        CommonFunction.showMessage("Email Not Available.", mcontext);
                    } else {
                        displayEmailDialog(taskDTO);
                    }
                }
            });

            CallIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CommonFunction.checkString(taskDTO.getCellPhone1(), "").equals("")
                            && CommonFunction.checkString(taskDTO.getCellPhone2(), "").equals("")
                            && CommonFunction.checkString(taskDTO.getPrimaryPhone(), "").equals("")
                            && CommonFunction.checkString(taskDTO.getSecondaryPhone(), "").equals("")) {
                        CommonFunction.showMessage("Contact Not Available.", mcontext);
                    } else {
                        displayCallDialog(taskDTO);
                    }
                }
            });

        } else {

            // Add mode. The contact details panel and the status button are hidden, so the only
            // save path is btnSave.
            topdetail_lout.setVisibility(View.GONE);
            getSupportActionBar().setTitle("Add Task");
            btnTaskStatus.setVisibility(View.GONE);

            // Preselects the signed-in employee, found by the EmployeeId stored in shared
            // preferences, as the assignee.
            int selectedEmpId = employeeIdList.indexOf(SharedPreferencesUtility.getStringPreferences(this, "EmployeeId"));
            spinnerSalesPerson.setSelection(selectedEmpId);

            // Screens opened from a contact show a single "name (#: number)" header in place of
            // the search box and the account and lead rows.
            if (From.equals("Contact_Opportunity") || From.equals("Contact_Lead")) {
                LeadName = getIntent().getStringExtra("LeadName");
                LeadNumber = getIntent().getStringExtra("LeadNumber");

                searchlout.setVisibility(View.GONE);
                accountno_leadno_lout.setVisibility(View.GONE);
                header_from_contactlist.setVisibility(View.VISIBLE);
                txtLeadNameNumber.setText(LeadName + " (#: " + LeadNumber + ")");

            } else {

                searchlout.setVisibility(View.VISIBLE);

                accountno_leadno_lout.setVisibility(View.VISIBLE);
                header_from_contactlist.setVisibility(View.GONE);

                linearLayoutAccountNo.setVisibility(View.VISIBLE);
                linearLayoutLeadNo.setVisibility(View.VISIBLE);

                // Opportunity and WebLead callers pass the account and lead numbers as extras. A
                // missing key leaves that number "". Only the label text differs between the two
                // branches.
                if (From.equals("Opportunity")) {
                    String AccountNo = "", LeadNo = "";
                    if (bundle.containsKey("AccountNo"))
                        AccountNo = bundle.getString("AccountNo");
                    if (bundle.containsKey("LeadNumber"))
                        LeadNo = bundle.getString("LeadNumber");
                    WebLead_Opportunity_Label.setText("Opportunity #");
                    txtAccountNo.setText(AccountNo);
                    txtLeadNo.setText(LeadNo);
                } else if (From.equals("WebLead")) {

                    String AccountNo = "", LeadNo = "";
                    if (bundle.containsKey("AccountNo"))
                        AccountNo = bundle.getString("AccountNo");
                    if (bundle.containsKey("LeadNumber"))
                        LeadNo = bundle.getString("LeadNumber");
                    WebLead_Opportunity_Label.setText("Lead #");
                    txtAccountNo.setText(AccountNo);
                    txtLeadNo.setText(LeadNo);

                }

            }
        }
    }

    /**
     * Creates the helpers and binds every view, then fills the template, assignee, priority and
     * log type spinners from local tables, converting each JSON array to DTO lists with Gson.
     */
    private void initialize() {

        logTypeDtoArrayList = new ArrayList<>();

        addTaskDto = new CRM_AddTaskDto();

        employeeDto = new EmployeeDto();
        taskDTO = new CRM_TaskDTO_Old();
        crm_dpsFunctionFlow = new CRM_DpsFunctionFlow(this);
        // In edit mode the task is loaded here, because the assignee and priority loops below read
        // its assigned employee and priority.
        if (!leadTaskId.equalsIgnoreCase(""))
            taskDTO = crm_dpsFunctionFlow.getTaskDetial_CRM_Optimize(leadTaskId);
        dpsFunctionFlow = new DpsFunctionFlow(this);

        spinnerTaskTemplet = (Spinner) findViewById(R.id.spinnerTaskTemplet);
        isLogAsActivity = (CheckBox) findViewById(R.id.isLogAsActivity);
        LogAsActivity_Lout = (LinearLayout) findViewById(R.id.LogAsActivity_Lout);

        edtRemainderTime_serversync = (EditText) findViewById(R.id.edtRemainderTime_serversync);
        edtDueTime_serversync = (EditText) findViewById(R.id.edtDueTime_serversync);

        edtDueTime = (EditText) findViewById(R.id.edtDueTime);
        edtRemainderTime = (EditText) findViewById(R.id.edtRemainderTime);
        edtDueTime.setOnClickListener(new OnButtonClick());
        edtRemainderTime.setOnClickListener(new OnButtonClick());

        WebLead_Opportunity_Label = (TextView) findViewById(R.id.WebLead_Opportunity_Label);

        txtLeadNameNumber = (TextView) findViewById(R.id.txtLeadNameNumber);
        header_from_contactlist = (LinearLayout) findViewById(R.id.header_from_contactlist);

        accountno_leadno_lout = (LinearLayout) findViewById(R.id.accountno_leadno_lout);
        topdetail_lout = (LinearLayout) findViewById(R.id.topdetail_lout);

        Searchtextbox = (EditText) findViewById(R.id.Searchtextbox);
        SearchLeadByAccountNo = (ImageView) findViewById(R.id.SearchLeadByAccountNo);
        SearchLeadByAccountNo.setOnClickListener(this);

        searchlout = (LinearLayout) findViewById(R.id.searchlout);

        edtAgenda = (EditText) findViewById(R.id.edtAgenda);

        edtTaskName = (EditText) findViewById(R.id.edtTaskName);
        edtDescription = (EditText) findViewById(R.id.edtDescription);

        // added for disabled edittext scrolling
        edtDescription.setOnTouchListener(new EditTextTouchListener());
        edtDueDate = (EditText) findViewById(R.id.edtDueDate);
        edtDueDate.setOnClickListener(new OnButtonClick());
        edtRemainderDate = (EditText) findViewById(R.id.edtRemainderDate);
        edtRemainderDate.setOnClickListener(new OnButtonClick());
        edtTags = (EditText) findViewById(R.id.edtTags);

        // Checking the box fills the agenda with the non-empty values among contact name, account
        // number, task name, priority and description, joined by " - ", and shows the log section.
        // For example, an empty contact, account "A1", task "Spray", priority "High" and an empty
        // description give "A1 - Spray - High". The listener uses spinnerPrority, which is
        // assigned later in this method; it only runs when the user checks the box, by which time
        // the spinner is set.
        isLogAsActivity.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    String Cont_Nam = txtContactName.getText().toString();
                    String Acc_No = txtAccountNo.getText().toString();
                    String TaskName = edtTaskName.getText().toString();
                    String Priority = spinnerPrority.getSelectedItem().toString();
                    String TaskDesc = edtDescription.getText().toString();

                    if (Cont_Nam.equals("NA") || Cont_Nam.equals("N/A"))
                        Cont_Nam = "";
                    if (Acc_No.equals("NA") || Acc_No.equals("N/A"))
                        Acc_No = "";
                    ArrayList<String> IdealText = new ArrayList<String>();
                    if (!Cont_Nam.equals(""))
                        IdealText.add(Cont_Nam);
                    if (!Acc_No.equals(""))
                        IdealText.add(Acc_No);
                    if (!TaskName.equals(""))
                        IdealText.add(TaskName);
                    if (!Priority.equals(""))
                        IdealText.add(Priority);
                    if (!TaskDesc.equals(""))
                        IdealText.add(TaskDesc);
                    String Activ_Agendas = "";
                    for (int i = 0; i < IdealText.size(); i++) {
                        if (i == 0) {
                            Activ_Agendas = IdealText.get(i);
                        } else {
                            Activ_Agendas = Activ_Agendas + " - " + IdealText.get(i);
                        }
                    }
                    edtAgenda.setText(Activ_Agendas);
                    LogAsActivity_Lout.setVisibility(View.VISIBLE);
                } else {
                    // Unchecking clears the agenda, so getData sees it as empty and adds no child
                    // activity for it.
                    edtAgenda.setText("");
                    LogAsActivity_Lout.setVisibility(View.GONE);
                }
            }
        });

        JSONArray jsonArray1 = dpsFunctionFlow.getAllActiveTaskTemplates();
        List<TaskTemplatesDTO> tasktempDtoList = new Gson().fromJson(jsonArray1.toString(),
                new TypeToken<List<TaskTemplatesDTO>>() {
                }.getType());

        taskTemplatesDtoArrayList = new ArrayList<>();
        TaskTemplateNameList = new ArrayList<>();
        TaskTemplateIdList = new ArrayList<>();

        // The placeholder at index 0 has an empty DTO, so each spinner position matches its index
        // in taskTemplatesDtoArrayList.
        taskTemplatesDtoArrayList.add(new TaskTemplatesDTO());
        TaskTemplateNameList.add("Select Template");
        TaskTemplateIdList.add("");

        for (int i = 0; i < tasktempDtoList.size(); i++) {
            TaskTemplateNameList.add(tasktempDtoList.get(i).getTaskName());
            TaskTemplateIdList.add(tasktempDtoList.get(i).getTaskTemplateId());
            taskTemplatesDtoArrayList.add(tasktempDtoList.get(i));
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, TaskTemplateNameList);
        spinnerTaskTemplet.setAdapter(adapter);

        spinnerTaskTemplet.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // After the first, skipped call, position 0 clears the name and description, and
                // any other position copies the chosen template's name and description into the
                // form.
                if (!isFirstTime) {
                    if (i == 0) {
                        isFirstTime = false;
                        edtTaskName.setText("");
                        edtDescription.setText("");
                    } else {
                        edtTaskName.setText(taskTemplatesDtoArrayList.get(i).getTaskName());
                        edtDescription.setText(taskTemplatesDtoArrayList.get(i).getDescription());
                    }
                }
                isFirstTime = false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinnerSalesPerson = (Spinner) findViewById(R.id.spinnerSalesPerson);
        JSONArray jsonArray = dpsFunctionFlow.getAllTableData("tbl_assigned_to");
        employeeDtoArrayList = new Gson().fromJson(jsonArray.toString(),
                new TypeToken<List<EmployeeDto>>() {
                }.getType());

        Log.e("", "employee list size...." + employeeDtoArrayList.size());

        employeeList = new ArrayList<>();
        employeeIdList = new ArrayList<>();

        for (int i = 0; i < employeeDtoArrayList.size(); i++) {
            // Active employees are always listed. In edit mode, if the task's assignee is
            // inactive, each inactive row in the table is added as well, not only the assignee.
            if (employeeDtoArrayList.get(i).getIsActive().equalsIgnoreCase("true")) {
                employeeList.add(employeeDtoArrayList.get(i).getFullName());
                employeeIdList.add(employeeDtoArrayList.get(i).getEmployeeId());
            } else if (!leadTaskId.equalsIgnoreCase("")) {
                try {
                    String assignedTo = taskDTO.getAssignedTo();
                    JSONObject employeeObjById = dpsFunctionFlow.getEmployeeObjById(assignedTo);
                    String isActive = employeeObjById.getString("IsActive");
                    if (isActive.equalsIgnoreCase("false")) {
                        employeeList.add(employeeDtoArrayList.get(i).getFullName());
                        employeeIdList.add(employeeDtoArrayList.get(i).getEmployeeId());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }


        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item,
                employeeList);
        spinnerSalesPerson.setAdapter(adapter1);

        spinnerPrority = (Spinner) findViewById(R.id.spinnerPrority);
        JSONArray jsonArray2 = dpsFunctionFlow.getAllTableData("tbl_priority");
        priorityDtoArrayList = new Gson().fromJson(jsonArray2.toString(),
                new TypeToken<List<PriorityDto>>() {
                }.getType());

        Log.e("", "priority list size...." + priorityDtoArrayList.size());

        priorityList = new ArrayList<>();
        priorityIdList = new ArrayList<>();

        // Inactive priorities are listed only when editing a task whose priority is inactive
        for (int i = 0; i < priorityDtoArrayList.size(); i++) {
            if (priorityDtoArrayList.get(i).getIsActive().equalsIgnoreCase("true")) {
                priorityList.add(priorityDtoArrayList.get(i).getName());
                priorityIdList.add(priorityDtoArrayList.get(i).getPriorityId());
            } else if (!leadTaskId.equalsIgnoreCase("")) {
                // Same rule as for employees, driven by the task's priority. An exception here
                // leaves that inactive priority out of the list.
                try {
                    String priority = taskDTO.getPriority();
                    JSONObject priorityObjById = dpsFunctionFlow.getPriorityObjById(priority);
                    String isActive = priorityObjById.getString("IsActive");
                    if (isActive.equalsIgnoreCase("false")) {
                        priorityList.add(priorityDtoArrayList.get(i).getName());
                        priorityIdList.add(priorityDtoArrayList.get(i).getPriorityId());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item,
                priorityList);
        spinnerPrority.setAdapter(adapter2);

        spinnerLogType = (Spinner) findViewById(R.id.spinnerLogType);
        JSONArray jsonArray4 = dpsFunctionFlow.getAllTableData("tbl_logtype");
        logTypeDtoArrayList = new Gson().fromJson(jsonArray4.toString(),
                new TypeToken<List<LogTypeDto>>() {
                }.getType());

        logNameList = new ArrayList<String>();
        logIdList = new ArrayList<String>();

        // Only active log types are listed, with no edit-mode exception. If none are active,
        // getData attaches no agenda, and checkValidation reports "Select Log Type" when an agenda
        // was typed.
        for (int i = 0; i < logTypeDtoArrayList.size(); i++) {
            if (logTypeDtoArrayList.get(i).getIsActive().equalsIgnoreCase("true")) {
                logNameList.add(logTypeDtoArrayList.get(i).getName());
                logIdList.add(logTypeDtoArrayList.get(i).getLogTypeId());
            }
        }

        ArrayAdapter<String> logTypeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item,
                logNameList);
        spinnerLogType.setAdapter(logTypeAdapter);

        btnSave = (Button) findViewById(R.id.btnSave);
        btnSave.setOnClickListener(new OnButtonClick());

        btnTaskStatus = (Button) findViewById(R.id.btnTaskStatus);
        btnTaskStatus.setOnClickListener(new OnButtonClick());
        txtLeadNo = (TextView) findViewById(R.id.txtLeadNo);
        // The underline flag is ORed into the existing paint flags so that the flags already set
        // are kept.
        txtLeadNo.setPaintFlags(txtLeadNo.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        txtAccountNo = (TextView) findViewById(R.id.txtAccountNo);
        txtAccountNo.setPaintFlags(txtAccountNo.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        linearLayoutLeadNo = (LinearLayout) findViewById(R.id.linearLayoutLeadNo);
        linearLayoutAccountNo = (LinearLayout) findViewById(R.id.linearLayoutAccountNo);

        txtCell1 = (TextView) findViewById(R.id.txtCell1);
        txtCell2 = (TextView) findViewById(R.id.txtCell2);
        txtPrimaryPhone = (TextView) findViewById(R.id.txtPrimaryPhone);

        txtSecondaryPhone = (TextView) findViewById(R.id.txtSecondaryPhone);
        txtAddress = (TextView) findViewById(R.id.txtAddress);
        txtAddress.setOnClickListener(this);

        txtPrimaryEmail = (TextView) findViewById(R.id.txtPrimaryEmail);
        txtContactName = (TextView) findViewById(R.id.txtContactName);
        txtCompanyName = (TextView) findViewById(R.id.txtCompanyName);

        AddressIcon = (ImageView) findViewById(R.id.AddressIcon);
        MailIcon = (ImageView) findViewById(R.id.MailIcon);
        CallIcon = (ImageView) findViewById(R.id.CallIcon);

        linearLayoutLeadNo.setOnClickListener(new OnButtonClick());
        linearLayoutAccountNo.setOnClickListener(new OnButtonClick());

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Going up closes the screen without saving, and super still gets the item.
        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Shared click handler. A switch on the clicked view's id chooses the action, and ids with no
     * case fall through to default and do nothing.
     */
    private class OnButtonClick implements OnClickListener {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {

                case R.id.btnClose:
                    finish();
                    break;

                case R.id.btnTaskStatus:
                    // The label decides the new status: "Mark As Done" sets "Done", anything else
                    // sets "Open". If validation fails, nothing is saved and the earlier status is
                    // put back, so the next tap starts from the stored status.
                    String previousStatus = addTaskDto.getStatus();
                    addTaskDto.setStatus(btnTaskStatus.getText().toString().equalsIgnoreCase("Mark As Done") ? "Done" : "Open");
                    updateTask("Save");
                    if (!isValidated)
                        addTaskDto.setStatus(previousStatus);
                    break;

                case R.id.btnSave:
                    updateTask("Save");
                    break;

                case R.id.edtDueDate:
                    DatePickerFragment fragmentdue = new DatePickerFragment();
                    // Both date fields are passed to each picker with the same validation message.
                    // Only the numeric argument differs between the pickers: 2 for the due date
                    // and 1 for the reminder.
                    fragmentdue.setDatePickerFragment(edtRemainderDate, edtDueDate, 2, getResources()
                            .getString(R.string.reminder_date_validation));

                    fragmentdue.show(getFragmentManager(), "Due Date");
                    break;

                case R.id.edtDueTime:
                    setDue_ReminderTime(edtDueTime, edtDueTime_serversync);
                    break;
                case R.id.edtRemainderDate:
                    DatePickerFragment fragmentremainder = new DatePickerFragment();
                    fragmentremainder.setDatePickerFragment(edtRemainderDate, edtDueDate, 1, getResources()
                            .getString(R.string.reminder_date_validation));

                    fragmentremainder.show(getFragmentManager(), "Reminder Date");
                    break;

                case R.id.edtRemainderTime:
                    setDue_ReminderTime(edtRemainderTime, edtRemainderTime_serversync);
                    break;

                default:
                    break;
            }

        }
    }

    /**
     * Reads the form, builds the date strings, child activities and reference, maps the chosen
     * assignee and priority names to ids, then runs checkValidation. It returns nothing; results
     * go into addTaskDto, the str fields, isValidated and validationList.
     */
    private void getData(String status) {

        strTaskName = edtTaskName.getText().toString().trim();

        strDescription = edtDescription.getText().toString().trim();

        // With no date and no time picked, strDueDate becomes " 00:00:00", which is not empty.
        // That is why checkValidation tests the due date field itself rather than strDueDate.
        strDueDate = edtDueDate.getText().toString();

        strDueTime = edtDueTime.getText().toString();
        strRemainderTime = edtRemainderTime.getText().toString();

        strremainderDate = edtRemainderDate.getText().toString();


        if (!strDueTime.equals("")) {
            // The display time is "hh:mm a" and is appended as 24-hour "HH:mm".
            // For example, "02:30 PM" adds " 14:30". With no time picked, " 00:00:00" is appended.
            strDueDate = strDueDate + " " + to24HourTime(strDueTime);
        } else {
            strDueDate = strDueDate + " 00:00:00";
        }

        if (!strRemainderTime.equals("")) {
            strremainderDate = strremainderDate + " " + to24HourTime(strRemainderTime);
        } else {
            strremainderDate = strremainderDate + " 00:00:00";
        }

        // With no log types listed, getSelectedItem has nothing to return, so strSpinnerLogType
        // keeps whatever value it had before.
        if (logNameList.size() > 0)
            strSpinnerLogType = spinnerLogType.getSelectedItem().toString();
        stredtAgenda = edtAgenda.getText().toString().trim();

        strtags = edtTags.getText().toString();
        try {
            // In edit mode the stored ChildActivities JSON text is parsed and the new agenda entry
            // is appended to it. In add mode a new array is started. Either way the array is
            // stored back as its JSON text.
            if (!leadTaskId.equalsIgnoreCase("")) {
                String strChildActivitys = addTaskDto.getChildActivities();
                JSONArray neJsonArray = new JSONArray(strChildActivitys);
                if (!stredtAgenda.equals("") && logNameList.size() > 0) {
                    JSONObject neJsonObject = new JSONObject();
                    neJsonObject.put("Agenda", stredtAgenda);
                    int selectedLogtypeId = logNameList.indexOf(strSpinnerLogType);
                    neJsonObject.put("LogTypeId", logIdList.get(selectedLogtypeId));
                    // With the box unchecked, a non-empty agenda still adds an entry, but with
                    // Agenda and LogTypeId both blanked.
                    if (!isLogAsActivity.isChecked()) {
                        neJsonObject.put("Agenda", "");
                        neJsonObject.put("LogTypeId", "");
                    }
                    neJsonArray.put(neJsonObject);
                }
                addTaskDto.setChildActivities(neJsonArray + "");


            } else {
                JSONArray neJsonArray = new JSONArray();

                if (!stredtAgenda.equals("") && logNameList.size() > 0) {
                    JSONObject neJsonObject = new JSONObject();
                    neJsonObject.put("Agenda", stredtAgenda);
                    int selectedLogtypeId = logNameList.indexOf(strSpinnerLogType);
                    neJsonObject.put("LogTypeId", logIdList.get(selectedLogtypeId));
                    if (!isLogAsActivity.isChecked()) {
                        neJsonObject.put("Agenda", "");
                        neJsonObject.put("LogTypeId", "");
                    }
                    neJsonArray.put(neJsonObject);
                }
                addTaskDto.setChildActivities(neJsonArray + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        strPriority = spinnerPrority.getSelectedItem().toString();
        strSalesPerson = spinnerSalesPerson.getSelectedItem().toString();

        // Lead branch. A task without an id gets "0". The dates are converted for sending, and if
        // conversion throws, addTaskDto keeps its earlier dates, the stored ones in edit mode.
        if (!LeadId.equals("")) {
            if (CommonFunction.checkString(addTaskDto.getLeadTaskId(), "").equals(""))
                addTaskDto.setLeadTaskId("0");

            addTaskDto.setTaskName(strTaskName);

            try {
                addTaskDto.setDueDate(DpsFunctionFlow.getDateFormatConvertWhenSendinSlashformat(strDueDate));
                addTaskDto.setReminderDate(DpsFunctionFlow.getDateFormatConvertWhenSendinSlashformat(strremainderDate));
            } catch (Exception e) {
                Log.e("", e.toString() + "");
            }
            addTaskDto.setDescription(strDescription);
            addTaskDto.setTags(strtags);


            // RefType follows the screen the user came from: lead flows get "WebLead" and
            // the others (opportunity flows, a lead picked by account search) get "Lead".
            // RefId is LeadId either way.
            if (From.equals("WebLead") || From.equals("Contact_Lead")) {
                addTaskDto.setRefId(LeadId);
                addTaskDto.setRefType("WebLead");

            } else {
                addTaskDto.setRefId(LeadId);
                addTaskDto.setRefType("Lead");
            }
            addTaskDto.setRefId(LeadId);
        } else {

            addTaskDto.setTaskName(strTaskName);

            addTaskDto.setDueDate(strDueDate);

            addTaskDto.setReminderDate(strremainderDate);
            addTaskDto.setDescription(strDescription);
            addTaskDto.setTags(strtags);

            // No lead. An empty account or one shown as "NA" or "N/A" ties the task to the
            // signed-in employee. Otherwise Opportunity callers use the OpportunityId extra with
            // type "Lead", WebLead callers use LeadId, and any other caller ties it to the account
            // found by the search.
            String accountNo = txtAccountNo.getText().toString();
            if (accountNo.equalsIgnoreCase("") || accountNo.equalsIgnoreCase("NA") || accountNo.equalsIgnoreCase("N/A")) {
                addTaskDto.setRefType("Employee");
                addTaskDto.setRefId(SharedPreferencesUtility.getStringPreferences(getApplicationContext(), "EmployeeId"));
            } else {
                if (From.equals("Opportunity")) {

                    String OpportunityId = getIntent().getStringExtra("OpportunityId");
                    addTaskDto.setRefType("Lead");
                    addTaskDto.setRefId(OpportunityId);

                } else if (From.equals("WebLead")) {
                    addTaskDto.setRefType("WebLead");
                    addTaskDto.setRefId(LeadId);
                } else {
                    addTaskDto.setRefType("Account");
                    addTaskDto.setRefId(AccountID);
                }


            }


        }
        // CreatedBy is always the signed-in employee, replacing the value setPreviousData copied
        // from the stored task.
        addTaskDto.setCreatedBy(SharedPreferencesUtility.getStringPreferences(getApplicationContext(), "EmployeeId"));
        // Maps the chosen name to its id by position. If two employees share a full name, indexOf
        // returns the first, so the first one's id is saved.
        int selectedAssignedTo = employeeList.indexOf(strSalesPerson);
        addTaskDto.setAssignedTo(employeeIdList.get(selectedAssignedTo));

        Log.e("", "priority list " + addTaskDto.getDueDate());
        Log.e("", "priority com.info.dreampestservices.dto list " + priorityDtoArrayList.size());
        int selectedpriority = priorityList.indexOf(strPriority);

        addTaskDto.setPriority(priorityIdList.get(selectedpriority));

        // Clearing the list here means each validation run reports only its own messages.
        validationList.clear();
        checkValidation();
    }

    /**
     * Converts a displayed "hh:mm a" time to "HH:mm". Falls back to the part before the first space.
     */
    private String to24HourTime(String time) {
        try {
            // Both formats use the device's default locale, as setDue_ReminderTime does, so its
            // output parses back. For example, "02:30 PM" becomes "14:30". If parsing fails and
            // the text has no space, indexOf returns -1 and substring throws.
            return new SimpleDateFormat("HH:mm").format(new SimpleDateFormat("hh:mm a").parse(time));
        } catch (Exception e) {
            return time.substring(0, time.indexOf(" "));
        }
    }

    /**
     * Posts the task JSON to the session base URL plus the AddUpdateTask path. On success it
     * broadcasts the task refresh action, deletes the local copy with that LeadTaskId, and opens
     * the task list. On error it broadcasts and opens the task list without deleting anything.
     */
    void addTaskReqMethod(JSONObject jsonObject, final String LeadTaskId) {

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                SharedPreferencesUtility.getStringPreferences(this, "Session")
                        + "api/LeadNowAppToSalesProcess/AddUpdateTask",
                jsonObject,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            Intent intent = new Intent(ParameterUtill.TASK_ACTIVITY_REFRESH_ACTION);
                            sendBroadcast(intent);

                            dpsFunctionFlow.deleteSelectedTableData("TABLE_CRM_ADD_UPDATE_TASK_LIST_OPTIMIZE", "LeadTaskId", LeadTaskId);

                            Intent taskMainIntent = new Intent(CRM_Add_Task_Activity_Old.this, CRM_TaskMainActivity.class);
                            startActivity(taskMainIntent);
                            finish();

                            Log.e("onResponse", " " + response);

                        } catch (Exception e) {
                            Log.e("Exception", "Exception  " + e.toString());
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Intent intent = new Intent(ParameterUtill.TASK_ACTIVITY_REFRESH_ACTION);
                sendBroadcast(intent);
                Log.e("onErrorResponse", "  " + error);

                Intent taskMainIntent = new Intent(CRM_Add_Task_Activity_Old.this, CRM_TaskMainActivity.class);
                startActivity(taskMainIntent);
                finish();

            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                WifiManager wm = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);

                // Headers for the request come from Const.getHeadersMap for this activity.
                return Const.getHeadersMap(mcontext);
            }

        };
        //Request Queue Object Creation
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // A 60-second timeout with one retry and a backoff multiplier of 1.0. In Volley the
        // retry's timeout grows by the timeout times the multiplier, so the second attempt waits
        // 60000 + 60000 × 1.0 = 120000 ms.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);

    }

    /**
     * Checks the values getData just set, adding one message per failed rule. Every rule is
     * checked, so several messages can be shown together.
     */
    private void checkValidation() {
        isValidated = true;

        if (CommonFunction.checkString(strTaskName, "").equals("")) {
            isValidated = false;
            validationList.add("Enter Task Name");
        }

        if (CommonFunction.checkString(edtDueDate.getText().toString(), "").equals("")) {
            isValidated = false;
            validationList.add("Select Task Due Date");
        }

        // strremainderDate always carries at least the appended time part, so this comparison runs
        // even when no reminder date was picked. The message is added when
        // isDueDateTimeBeforeRiminderDate returns true for the pair.
        if (!CommonFunction.checkString(strremainderDate, "").equalsIgnoreCase("")) {
            if (CommonFunction.isDueDateTimeBeforeRiminderDate(strDueDate, strremainderDate)) {
                isValidated = false;
                validationList.add("Due Date should be greater than Reminder Date.");
            }
        }

        // A priority or assignee whose shown text equals one of these placeholder labels fails
        // validation.
        if (CommonFunction.checkString(strPriority, "").equals("Set Priority")) {
            isValidated = false;
            validationList.add("Set Priority");
        }

        if (CommonFunction.checkString(strSalesPerson, "").equals("Assigned To")) {
            isValidated = false;
            validationList.add("Assign Task");
        }


        // stredtAgenda is never null here, because getData assigns it from trimmed EditText text
        // before this runs.
        if (!stredtAgenda.equals("")) {
            if (logNameList.size() == 0) {
                isValidated = false;
                validationList.add("Select Log Type");
            }
        }

    }

    // List Dialog box for showing validation msg
    private Dialog createMessageList(CharSequence[] items, final EditText object) {
        // The dialog lists charSequenceItems, and tapping an item does nothing. OK moves focus to
        // the given field when one is passed; updateTask passes null.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Required Information");
        builder.setItems(charSequenceItems, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
            }
        });
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (object != null) {
                    object.requestFocus();
                }
            }
        });

        return builder.show();
    }

    /**
     * Opens a 12-hour time picker set to the current time. For a pick of 14:05, the sync field
     * gets "14:05:00" and the displayed field gets "02:05 PM".
     */
    private void setDue_ReminderTime(final EditText displayedtext, final EditText syncedtext) {

        Calendar mcurrentTime = Calendar.getInstance();

        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);

        TimePickerDialog mTimePicker = new TimePickerDialog(mcontext, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {

                mcurrentTime.set(Calendar.HOUR_OF_DAY, selectedHour);
                mcurrentTime.set(Calendar.MINUTE, selectedMinute);

                String remiderTime = (new SimpleDateFormat("HH:mm:ss"))
                        .format(mcurrentTime.getTime());
                syncedtext.setText(remiderTime);

                String CurruntTime = (new SimpleDateFormat("hh:mm a"))
                        .format(mcurrentTime.getTime());
                displayedtext.setText(CurruntTime);

            }
        }, hour, minute, false);
        mTimePicker.setTitle("Select Time");
        mTimePicker.show();
    }

    /**
     * Saves only when validation passes; otherwise it shows the messages. Where it saves depends
     * on LeadTaskId: an empty id is inserted with addUpdateTaskDetail_CRM_Optimize, an id not
     * found locally goes through the second insert, and an id found locally is updated. A new task
     * tied to a lead reaches the lookup with id "0", set by getData.
     */
    private void updateTask(String status) {

        getData(status);
        if (isValidated) {

            try {
                Log.e("", "lead id   " + addTaskDto.getLeadTaskId());
                Log.e("--", "create json" + new JSONObject(new Gson().toJson(addTaskDto)));
                if (CommonFunction.checkString(addTaskDto.getLeadTaskId(), "").equals("")) {
                    Long addUpdateTaskDetail_first_CRM_Optimize = crm_dpsFunctionFlow.addUpdateTaskDetail_CRM_Optimize(new JSONObject(new Gson().toJson(addTaskDto)));
                    Toast.makeText(getApplicationContext(), "Task added successfully ", Toast.LENGTH_LONG).show();
                } else {
                    if (crm_dpsFunctionFlow.getTaskById_CRM_Optimize(addTaskDto.getLeadTaskId()).length() == 0) {
                        Long addUpdateTaskDetail_second_CRM_Optimize = crm_dpsFunctionFlow.addUpdateTaskDetail_second_CRM_Optimize(new JSONObject(new Gson().toJson(addTaskDto)));
                        Toast.makeText(getApplicationContext(), "Task updated successfully ", Toast.LENGTH_LONG).show();
                    } else {
                        CRM_DpsFunctionFlow.UpdateTaskDetail_CRM_Optimize(addTaskDto);
                        Toast.makeText(getApplicationContext(), "Task updated successfully ", Toast.LENGTH_LONG).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // When online, a task now marked "Done" asks once whether to create a follow-up. Any
            // other save goes to the caller or the task list.
            if (CommonFunction.haveInternet(getApplicationContext())) {

                if (canCreateFollowUp) {
                    String taskStatus = addTaskDto.getStatus();
                    if (taskStatus.equalsIgnoreCase("Done")) {
                        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setMessage("Do you want to create follow up task ?")
                                .setCancelable(false)
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                        getSupportActionBar().setTitle("Add Follow Up Task");
                                        btnTaskStatus.setVisibility(View.GONE);
                                        btnTaskStatus.setText("Save");
                                        // Turns the finished task into a new follow-up task. The
                                        // new task points back to the old task's id, its own id is
                                        // cleared so the next save inserts it, its status is Open,
                                        // and it has no child activities. The screen stays open
                                        // with the form as it was.
                                        addTaskDto.setFollowUpFromTaskId(addTaskDto.getLeadTaskId());
                                        addTaskDto.setLeadTaskId("");
                                        addTaskDto.setStatus("Open");
                                        addTaskDto.setChildActivities("[]");
                                        canCreateFollowUp = false;

                                    }
                                });
                        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                // Declining a follow-up closes the screen without setting a result
                                // or opening the task list.
                                finish();
                            }
                        });
                        final AlertDialog alert = builder.create();
                        alert.setTitle("Follow Up Task");
                        alert.show();
                    } else {
                        if (From.equalsIgnoreCase("Opportunity")) {
                            Intent i = new Intent(CRM_Add_Task_Activity_Old.this, CRM_OpportunityDetailActivity.class);

                            // The intent only carries RESULT_OK back to whoever started this
                            // screen for a result. The named activity class is not started.
                            setResult(Activity.RESULT_OK, i);
                            finish();
                        } else if (From.equalsIgnoreCase("WebLead")) {
                            Intent i = new Intent(CRM_Add_Task_Activity_Old.this, CRM_WebLeadDetailActivity.class);
                            setResult(Activity.RESULT_OK, i);
                            finish();

                        } else {
                            Intent refresh = new Intent(ParameterUtill.TASK_ACTIVITY_REFRESH_ACTION);
                            sendBroadcast(refresh);

                            Intent taskMainIntent = new Intent(CRM_Add_Task_Activity_Old.this, CRM_TaskMainActivity.class);
                            startActivity(taskMainIntent);
                            finish();
                        }
                    }
                } else {
                    // After a follow-up has been accepted, only Opportunity callers get a result.
                    // Every other caller, WebLead included, is sent to the task list.
                    if (From.equalsIgnoreCase("Opportunity")) {
                        Intent i = new Intent(CRM_Add_Task_Activity_Old.this, CRM_OpportunityDetailActivity.class);

                        setResult(Activity.RESULT_OK, i);
                        finish();
                    } else {
                        Intent refresh = new Intent(ParameterUtill.TASK_ACTIVITY_REFRESH_ACTION);
                        sendBroadcast(refresh);

                        Intent taskMainIntent = new Intent(CRM_Add_Task_Activity_Old.this, CRM_TaskMainActivity.class);
                        startActivity(taskMainIntent);
                        finish();
                    }
                }
            } else {
                // Offline saves skip the follow-up question and route by From alone.
                if (From.equalsIgnoreCase("Opportunity")) {

                    Intent i = new Intent(CRM_Add_Task_Activity_Old.this, CRM_OpportunityDetailActivity.class);
                    setResult(Activity.RESULT_OK, i);
                    finish();

                } else if (From.equalsIgnoreCase("WebLead")) {

                    Intent i = new Intent(CRM_Add_Task_Activity_Old.this, CRM_WebLeadDetailActivity.class);
                    setResult(Activity.RESULT_OK, i);
                    finish();

                } else {
                    Intent refresh = new Intent(ParameterUtill.TASK_ACTIVITY_REFRESH_ACTION);
                    sendBroadcast(refresh);

                    Intent taskMainIntent = new Intent(CRM_Add_Task_Activity_Old.this, CRM_TaskMainActivity.class);
                    startActivity(taskMainIntent);
                    finish();
                }


            }

        } else {
            // The list is copied into an array of the same size, which becomes charSequenceItems
            // for the message dialog.
            charSequenceItems = new CharSequence[validationList.size()];
            charSequenceItems = validationList.toArray(charSequenceItems);
            createMessageList(charSequenceItems, null);
        }
    }

    @Override
    public void onClick(View view) {
        // The search needs a connection and a non-empty account number, and it shows a message
        // when either is missing. The return stops the handler after the search branch.
        if (view == SearchLeadByAccountNo) {
            if (CommonFunction.haveInternet(mcontext)) {
                String account_no = Searchtextbox.getText().toString().trim();
                if (account_no.equals(""))
                    CommonFunction.showMessage("Please enter account number.", mcontext);
                else
                    getLeadsByAccountNo(account_no);
            } else {
                CommonFunction.showMessage("Please connect to internet.", mcontext);
            }
            return;
        }
        if (view == txtAddress) {
            openAddressonMap();
            return;
        }
    }

    /**
     * Sends a GET to the session base URL with CompanyKey and AccountNo as query parameters, using
     * AQuery with a progress dialog and basic headers. A null response object does nothing beyond
     * logging.
     */
    private void getLeadsByAccountNo(final String account_no) {

        String url = SharedPreferencesUtility.getStringPreferences(this, "Session")
                + "api/LeadNowAppToSalesProcess/GetLeadsListByAccountNo";
        String companey_key = SharedPreferencesUtility.getStringPreferences(this, "CompanyKey");
        String Final_url = Uri.parse(url).buildUpon()
                .appendQueryParameter("CompanyKey", companey_key)
                .appendQueryParameter("AccountNo", account_no)
                .build().toString();

        AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject object, AjaxStatus status) {
                Log.e("Search Lead Url", "--->" + url);
                Log.e("Search Lead ", "Response--->" + object);
                Log.e("Search Lead ", "status--->" + status.getMessage() + "---" + status.getCode());

                if (object != null) {
                    try {
                        String AccountId = object.getString("AccountId");
                        JSONArray ja = object.getJSONArray("Leads");
                        List<SearchedLeadByAccountNoDTO> leadLIst = new Gson().fromJson(ja.toString(),
                                new TypeToken<List<SearchedLeadByAccountNoDTO>>() {
                                }.getType());

                        // Sorts the leads by their CreatedDate text, compared as strings ignoring
                        // case.
                        Collections.sort(leadLIst, new Comparator<SearchedLeadByAccountNoDTO>() {
                            @Override
                            public int compare(SearchedLeadByAccountNoDTO lhs, SearchedLeadByAccountNoDTO rhs) {
                                return lhs.getCreatedDate().compareToIgnoreCase(rhs.getCreatedDate());
                            }
                        });

                        // When leads are found, the picker dialog opens and the account number and
                        // id are stored. When none are found, the account shows "NA" and AccountID
                        // is cleared, but LeadId is left as it was.
                        if (leadLIst.size() > 0) {
                            showSearchedLeadsAlert(leadLIst);
                            txtAccountNo.setText(account_no);
                            AccountID = AccountId;
                        } else {
                            CommonFunction.showMessage("No Lead Found", CRM_Add_Task_Activity_Old.this);
                            txtAccountNo.setText("NA");
                            AccountID = "";

                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }


            }
        };

        cb.headers(Const.getBasicHeader(CRM_Add_Task_Activity_Old.this));

        aq.progress(Utility.GetDialog("Please wait...", CRM_Add_Task_Activity_Old.this)).ajax(Final_url, JSONObject.class, cb);
    }

    /**
     * Shows the searched leads in a list dialog. Picking one shows its lead number and sets
     * LeadId, which sends the next save through the lead branch of getData. OK just closes the
     * dialog.
     */
    private void showSearchedLeadsAlert(final List<SearchedLeadByAccountNoDTO> leadlist) {

        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tab_searchedleads_dialog);

        Button btnOk = (Button) dialog.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ListView list = (ListView) dialog.findViewById(R.id.listofleads);
        Tab_SearchedLeads_Adapter adp = new Tab_SearchedLeads_Adapter(mcontext, leadlist);
        adp.notifyDataSetChanged();
        list.setAdapter(adp);
        list.invalidate();

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                SearchedLeadByAccountNoDTO dto = leadlist.get(i);
                txtLeadNo.setText(dto.getLeadNumber());
                LeadId = dto.getLeadId();
                dialog.dismiss();
            }
        });

        dialog.show();

        // Copies the window's current attributes so that only the width and height change.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);
    }

    /**
     * Shows the contact's four phone numbers and hides each row whose value is empty. The dialog
     * only displays the numbers and closes with its cancel button.
     */
    private void displayCallDialog(CRM_TaskDTO_Old taskDTO2) {

        final Dialog callDialog = new Dialog(mcontext);
        callDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        callDialog.setContentView(R.layout.call_dialog);

        LinearLayout Cell1Lout = (LinearLayout) callDialog.findViewById(R.id.CellNo1Lout);
        LinearLayout Cell2Lout = (LinearLayout) callDialog.findViewById(R.id.CellNo2Lout);
        LinearLayout PhoneLout = (LinearLayout) callDialog.findViewById(R.id.PrimaryPhoneLout);
        LinearLayout SecondaryLout = (LinearLayout) callDialog.findViewById(R.id.SecondaryPhoneLout);

        TextView CellNo1 = (TextView) callDialog.findViewById(R.id.CellNo1);
        TextView CellNo2 = (TextView) callDialog.findViewById(R.id.CellNo2);

        TextView PrimaryPhone = (TextView) callDialog.findViewById(R.id.PrimaryPhone);
        TextView Secondary = (TextView) callDialog.findViewById(R.id.SecondaryPhone);

        CellNo1.setText(taskDTO2.getCellPhone1());
        CellNo2.setText(taskDTO2.getCellPhone2());
        PrimaryPhone.setText(taskDTO2.getPrimaryPhone());
        Secondary.setText(taskDTO2.getSecondaryPhone());

        if (CommonFunction.checkString(taskDTO2.getCellPhone1(), "").equals(""))
            Cell1Lout.setVisibility(View.GONE);
        if (CommonFunction.checkString(taskDTO2.getCellPhone2(), "").equals(""))
            Cell2Lout.setVisibility(View.GONE);
        if (CommonFunction.checkString(taskDTO2.getPrimaryPhone(), "").equals(""))
            PhoneLout.setVisibility(View.GONE);
        if (CommonFunction.checkString(taskDTO2.getSecondaryPhone(), "").equals(""))
            SecondaryLout.setVisibility(View.GONE);

        Button btnCancel = (Button) callDialog.findViewById(R.id.btnCancel_notes);
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                callDialog.dismiss();
            }
        });

        callDialog.show();
    }

    /**
     * Same pattern for the primary and secondary email addresses: each empty row is hidden, and
     * the cancel button closes the dialog.
     */
    private void displayEmailDialog(CRM_TaskDTO_Old taskDTO2) {

        final Dialog callDialog = new Dialog(mcontext);
        callDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        callDialog.setContentView(R.layout.mail_dialog);

        LinearLayout PrimaryLout = (LinearLayout) callDialog.findViewById(R.id.PrimaryEmailLout);
        LinearLayout SecondaryLout = (LinearLayout) callDialog.findViewById(R.id.SecondaryEmailLout);

        TextView PrimaryEmail = (TextView) callDialog.findViewById(R.id.PrimaryEmail);
        TextView SecondarEmail = (TextView) callDialog.findViewById(R.id.SecondaryEmail);
        PrimaryEmail.setText(taskDTO2.getPrimaryEmail());
        SecondarEmail.setText(taskDTO2.getSecondaryEmail());

        if (CommonFunction.checkString(taskDTO2.getPrimaryEmail(), "").equals(""))
            PrimaryLout.setVisibility(View.GONE);
        if (CommonFunction.checkString(taskDTO2.getSecondaryEmail(), "").equals(""))
            SecondaryLout.setVisibility(View.GONE);

        Button btnCancel = (Button) callDialog.findViewById(R.id.btnCancel_notes);
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                callDialog.dismiss();
            }
        });

        callDialog.show();
    }

    /**
     * Builds the address from taskDTO. In add mode taskDTO is the empty object made in initialize.
     * When the formatted address is empty nothing is launched, and any exception, including no app
     * to open the map, is only logged.
     */
    private void openAddressonMap() {
        try {
            String StateName = "";
            try {
                StateName = StateHelper.getStateNameByID(mcontext, taskDTO.getStateId() + "");
                if (StateName.equals("--Select State--"))
                    StateName = "";
            } catch (Exception e) {
                e.printStackTrace();
            }
            String address = CommonFunction.getFormatedAddress_RemoveComma(
                    CommonFunction.checkString(taskDTO.getAddressLine1(), ""),
                    CommonFunction.checkString(taskDTO.getAddressLine2(), ""),
                    CommonFunction.checkString(taskDTO.getCityName(), ""),
                    StateName,
                    CommonFunction.checkString(taskDTO.getZipcode(), ""));
            if (!address.equals("")) {
                Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + Uri.encode(address));
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                mapIntent.setPackage("com.google.android.apps.maps");
                startActivity(mapIntent);
            }

        } catch (Exception e) {
            Log.e("Activity Not found", e.toString());
        }

    }
}
