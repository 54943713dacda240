/*
 * Shows a form for creating a task or editing one from the shared task list, fills its spinners
 * from local tables, and stores the task through DpsFunctionFlow. onCreate calls initialize to
 * bind views and build parallel name and id lists. It then calls setPreviousData, which either
 * copies the selected task into the widgets and addTaskDto or prepares the add layout for the
 * source named by From. Saving runs updateTask, which calls getData to copy and validate the form,
 * then inserts or updates the task and finishes, flips the status label or offers a follow-up. An
 * account-number search sets AccountID and LeadId, which decide what the task refers to.
 */
package com.info.dreampestservices.tablet.leadNow.Activity.leadDeatilSalesProcess;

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
import android.widget.RelativeLayout;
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
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.SearchedLeadByAccountNoDTO;
import com.info.dreampestservices.dto.TaskTemplatesDTO;
import com.info.dreampestservices.leadNow.dto.AddTaskDto;
import com.info.dreampestservices.leadNow.dto.EmployeeDto;
import com.info.dreampestservices.leadNow.dto.LogTypeDto;
import com.info.dreampestservices.leadNow.dto.PriorityDto;
import com.info.dreampestservices.leadNow.dto.TaskDto1;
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
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.ActivityofTasks;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tab_AddTaskActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Task being edited or built. setPreviousData seeds it from the list item in edit mode,
     * getData overwrites its form-backed fields on every save, and updateTask serializes it with
     * Gson. Fields that getData never sets (LeadTaskId, Status, FollowUpFromTaskId) keep their
     * values between saves.
     */
    AddTaskDto addTaskDto;
    DpsFunctionFlow dpsFunctionFlow;
    Activity mcontext;
    String strCreatedBy;
    /**
     * Replaced in initialize by Const.TaskDtoList, a list shared through a static field; position
     * indexes into it, so the list must still hold the caller's items while this screen is open.
     */
    ArrayList<TaskDto1> listItemService = new ArrayList<>();
    /**
     * Time fields come in pairs: the display field holds 'hh:mm a' text, which getData reads, and
     * the _serversync field gets 'HH:mm:ss' from the time picker or the full stored date string in
     * edit mode.
     */
    EditText edtTaskName, edtDescription, edtDueDate, edtRemainderDate, edtTags, edtDueTime, edtRemainderTime, edtRemainderTime_serversync, edtDueTime_serversync;
    /**
     * Snapshots taken by getData on each save; checkValidation reads them, so it is only
     * meaningful after getData has run.
     */
    String strTaskName, strDescription, strDueDate, strremainderDate, strtags, strPriority, strRemainderTime, strDueTime, strSalesPerson;
    private Gson gson;
    Button btnSave, btnClose, btnTaskStatus, btnActivity;
    private EditText Searchtextbox;
    private AQuery aq;
    CharSequence[] charSequenceItems;
    /**
     * Reset to true at the start of checkValidation and cleared by any failing rule; updateTask
     * reads it right after getData.
     */
    Boolean isValidated = true;
    /**
     * Cleared by getData just before checkValidation, so messages from an earlier save attempt are
     * not shown again.
     */
    ArrayList<String> validationList = new ArrayList<>();
    /**
     * -1 means a new task; any other value is the index in listItemService of the task being
     * edited. It comes from the 'position' extra, whose default of 0 selects the first item when
     * the extra is absent.
     */
    int position;
    private EditText edtAgenda;
    ImageView AddressIcon, MailIcon, CallIcon;
    TextView txtAccountNo, txtAddress, txtCell1, txtCell2, txtContactName, txtCompanyName, txtPrimaryEmail, txtPrimaryPhone, txtSecondaryPhone;
    Bundle bundle;
    Spinner spinnerSalesPerson, spinnerLogType, spinnerPrority, spinnerTaskTemplet;
    /**
     * employeeList/employeeIdList, priorityList/priorityIdList, logNameList/logIdList and
     * TaskTemplateNameList/TaskTemplateIdList are parallel lists: index i in a name list and in
     * its id list describe the same record. The name lists back the spinners, so a selected name
     * is mapped back to its id through indexOf.
     */
    ArrayList<String> employeeList;
    ArrayList<String> logNameList;
    ArrayList<String> TaskTemplateIdList;
    ArrayList<String> employeeIdList;
    ArrayList<EmployeeDto> employeeDtoArrayList;
    ArrayList<LogTypeDto> logTypeDtoArrayList;
    ArrayList<TaskTemplatesDTO> taskTemplatesDtoArrayList;
    ArrayList<PriorityDto> priorityDtoArrayList;
    ArrayList<String> priorityList;
    ArrayList<String> TaskTemplateNameList;
    ArrayList<String> priorityIdList;
    ArrayList<String> logIdList;
    Toolbar toolbar;
    CheckBox isLogAsActivity;
    LinearLayout LogAsActivity_Lout;
    EmployeeDto employeeDto;
    private Button SearchLeadByAccountNo;
    private RelativeLayout searchlout;
    /**
     * Allows the follow-up prompt only once. The Yes branch clears it, so the next save of the
     * follow-up task finishes the screen instead of asking again.
     */
    private boolean canCreateFollowUp = true;

    /**
     * Account id returned by the account-number search. getData uses it as RefId when no lead is
     * chosen and the shown account number is a real value; it is reset to empty when the search
     * finds no leads.
     */
    private String AccountID = "";
    /**
     * Names the screen that opened this one. The values checked are 'Contact_Opportunity',
     * 'Contact_Lead', 'Opportunity' and 'WebLead'; any other value, including the empty default,
     * gets the search layout with its default labels.
     */
    private String From = "";

    LinearLayout linearLayoutLeadNo, linearLayoutAccountNo;

    TextView txtLeadNo;

    /**
     * Lead the task refers to, taken from the 'LeadId' extra or from a lead picked in the search
     * dialog. An empty value makes getData refer the task to the account or to the employee
     * instead.
     */
    String LeadId = "";
    private String LeadName = "";
    private String LeadNumber = "";

    TextView txtLeadNameNumber, WebLead_Opportunity_Label;

    LinearLayout header_from_contactlist, topdetail_lout, accountno_leadno_lout;
    private String stredtAgenda, strSpinnerLogType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else so a crash during setup also reaches TopExceptionHandler. This
        // handler is process-wide, not limited to this activity.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.tab_add_task);
        mcontext = this;
        aq = new AQuery(this);
        gson = new Gson();

        // Must run before setPreviousData, because it sets position and listItemService and builds
        // the id lists and spinners that setPreviousData indexes.
        initialize();

        bundle = getIntent().getExtras();
        LeadId = getIntent().getStringExtra("LeadId");

        if (getIntent().hasExtra("From")) {
            From = getIntent().getStringExtra("From");
        }

        // getStringExtra returns null for an absent extra, and later code calls LeadId.equals, so
        // a missing value becomes empty.
        if (LeadId == null) {
            LeadId = "";
        }

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar, and
        // setPreviousData sets its title.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Runs last because it needs the action bar, the From value read above and everything
        // initialize prepared.
        setPreviousData();

    }

    /**
     * Puts the form into edit or add mode. In edit mode it copies the task at position into
     * addTaskDto and the widgets. In add mode it prepares the header for the source named by From.
     */
    private void setPreviousData() {
        if (position != -1) {
            getSupportActionBar().setTitle("Update Task");
            // Copying LeadTaskId is what sends updateTask down an update path for this task
            // instead of inserting a new one.
            addTaskDto.setLeadTaskId(listItemService.get(position).getLeadTaskId());
            addTaskDto.setCreatedBy(listItemService.get(position).getCreatedBy());
            addTaskDto.setRefId(listItemService.get(position).getRefId());
            addTaskDto.setRefType(listItemService.get(position).getRefType());
            addTaskDto.setTaskName(listItemService.get(position).getTaskName());
            addTaskDto.setDueDate(listItemService.get(position).getDueDate());
            addTaskDto.setReminderDate(listItemService.get(position).getReminderDate());
            addTaskDto.setDescription(listItemService.get(position).getDescription());
            addTaskDto.setTags(listItemService.get(position).getTags());
            // AssignedTo and Priority are first set from the item's display strings; getData
            // replaces both with ids looked up from the spinners.
            addTaskDto.setAssignedTo(listItemService.get(position).getAssignedToStr());
            addTaskDto.setPriority(listItemService.get(position).getPriorityStr());
            // ChildActivities stays a JSON array string; getData parses it and may append a new
            // entry on each save.
            addTaskDto.setChildActivities(listItemService.get(position).getChildActivities());
            strCreatedBy = listItemService.get(position).getCreatedBy();

            edtTaskName.setText(listItemService.get(position).getTaskName());
            edtDescription.setText(listItemService.get(position).getDescription());
            // In edit mode the contact details are shown and the lead search is hidden, so
            // AccountID keeps its empty start value and LeadId keeps whatever the intent gave.
            topdetail_lout.setVisibility(View.VISIBLE);
            searchlout.setVisibility(View.GONE);

            // On first fill the date fields are empty, so the stored date is shown as MM/DD/YYYY.
            // The text after 'T' is turned into display form by get_24toAMPM, and the whole stored
            // string goes to the _serversync field.
            if ((edtDueDate.getText().toString().equalsIgnoreCase("")) && edtDueDate.getText().toString() != null) {
                edtDueDate.setText(CommonFunction.getdateMMDDYYYY(listItemService.get(position).getDueDate()));
                String time = CommonFunction.checkString(listItemService.get(position).getDueDate(), "");
                // The due time is skipped when the stored string is empty or exactly '00:00:00';
                // the reminder branch below skips only an empty string.
                if (!time.equals("") && !time.equals("00:00:00")) {
                    edtDueTime.setText(CommonFunction.get_24toAMPM(time.substring(time.indexOf("T") + 1)));
                    edtDueTime_serversync.setText(time);
                }
            } else {
                edtDueDate.setText("");
            }

            if ((edtRemainderDate.getText().toString().equalsIgnoreCase("")) && edtRemainderDate.getText().toString() != null) {
                edtRemainderDate.setText(CommonFunction.getdateMMDDYYYY(listItemService.get(position).getReminderDate()));
                String time = CommonFunction.checkString(listItemService.get(position).getReminderDate(), "");
                if (!time.equals("")) {
                    edtRemainderTime.setText(CommonFunction.get_24toAMPM(time.substring(time.indexOf("T") + 1)));
                    edtRemainderTime_serversync.setText(time);
                }
            } else {
                edtRemainderDate.setText("");
            }

            edtTags.setText(listItemService.get(position).getTags());

            // The spinners show names, so the stored ids are looked up in the id lists. This lines
            // up only because initialize fills each name list and id list in the same order.
            int empIndex = employeeIdList.indexOf(listItemService.get(position).getAssignedTo());
            int priotityIndex = priorityIdList.indexOf(listItemService.get(position).getPriority());
            Log.e("", "set selection...." + empIndex + " " + priotityIndex);
            spinnerSalesPerson.setSelection(empIndex);
            spinnerPrority.setSelection(priotityIndex);
            btnSave.setText("Update");
            btnTaskStatus.setVisibility(View.VISIBLE);
            // An empty status counts as Open, so the button offers to mark the task done; any
            // other status offers to reopen it.
            if ((listItemService.get(position).getStatus().equalsIgnoreCase("Open")) || (listItemService.get(position).getStatus().equalsIgnoreCase(""))) {
                btnTaskStatus.setText("Mark As Done");
            } else {
                btnTaskStatus.setText("Reopen Task");
            }
            Log.e("Status---->", "--" + listItemService.get(position).getStatus());

            // A missing number shows 'NA' and hides its row. getData treats 'NA' as no account and
            // refers the task to the logged-in employee unless LeadId is set.
            if (!CommonFunction.checkString(listItemService.get(position).getAccountNo(), "").equalsIgnoreCase("")) {
                txtAccountNo.setText(listItemService.get(position).getAccountNo());
            } else {
                txtAccountNo.setText("NA");
                linearLayoutAccountNo.setVisibility(View.GONE);
            }

            if (!CommonFunction.checkString(listItemService.get(position).getLeadNumber(), "").equalsIgnoreCase("")) {
                txtLeadNo.setText(listItemService.get(position).getLeadNumber());
            } else {
                txtLeadNo.setText("NA");
                linearLayoutLeadNo.setVisibility(View.GONE);
            }

            // The three name parts are joined with spaces before removenull sees them, so a null
            // part reaches it as the text 'null'.
            txtContactName.setText(CommonFunction.removenull(listItemService.get(position).getFirstName() + " " + listItemService.get(position).getMiddleName() + " " + listItemService.get(position).getLastName()));
            txtCompanyName.setText(listItemService.get(position).getCompanyName());
            txtCell1.setText(listItemService.get(position).getCellPhone1());
            txtCell2.setText(listItemService.get(position).getCellPhone2());
            txtPrimaryPhone.setText(listItemService.get(position).getPrimaryPhone());
            txtSecondaryPhone.setText(listItemService.get(position).getSecondaryPhone());

            AddressIcon = (ImageView) findViewById(R.id.AddressIcon);
            MailIcon = (ImageView) findViewById(R.id.MailIcon);
            CallIcon = (ImageView) findViewById(R.id.CallIcon);

            AddressIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        String state = "";
                        try {
                            state = StateHelper.getStateNameByID(mcontext, "" + listItemService.get(position).getStateId());
                            if (state.equals("--Select State--"))
                                state = "";
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String address = CommonFunction.getFormatedAddress_RemoveComma(CommonFunction.checkString(listItemService.get(position).getAddressLine1(), "")
                                , CommonFunction.checkString(listItemService.get(position).getAddressLine2(), "")
                                , CommonFunction.checkString(listItemService.get(position).getCity(), "")
                                , state
                                , CommonFunction.checkString(listItemService.get(position).getZipCode(), ""));
                        if (!address.equals("")) {

                            Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + Uri.encode(address));
                            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                            mapIntent.setPackage("com.google.android.apps.maps");
                            mcontext.startActivity(mapIntent);
                        }
                    } catch (Exception e) {
                        Log.e("Activity Not found", e.toString());
                    }
                }
            });

            MailIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TaskDto1 dtoObj = listItemService.get(position);

                    if (CommonFunction.checkString(dtoObj.getPrimaryEmail(), "").equals("")
                            && CommonFunction.checkString(dtoObj.getSecondaryEmail(), "").equals("")) {
                        CommonFunction.showMessage("Email Not Available.", mcontext);
                    } else {
                        displayEmailDialog(listItemService.get(position));
                    }
                }
            });

            CallIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TaskDto1 dtoObj = listItemService.get(position);

                    if (CommonFunction.checkString(dtoObj.getCellPhone1(), "").equals("") && CommonFunction.checkString(dtoObj.getCellPhone2(), "").equals("")
                            && CommonFunction.checkString(dtoObj.getPrimaryPhone(), "").equals("") && CommonFunction.checkString(dtoObj.getSecondaryPhone(), "").equals("")) {
                        CommonFunction.showMessage("Contact Not Available.", mcontext);
                    } else {
                        displayCallDialog(listItemService.get(position));
                    }
                }
            });

            // The state id is turned into a name. A failed lookup or the '--Select State--'
            // placeholder leaves the state out of the formatted address.
            String state = "";
            try {
                state = StateHelper.getStateNameByID(mcontext, "" + listItemService.get(position).getStateId());
                if (state.equals("--Select State--"))
                    state = "";
            } catch (Exception e) {
                e.printStackTrace();
            }
            String address = CommonFunction.getFormatedAddress_RemoveComma(CommonFunction.checkString(listItemService.get(position).getAddressLine1(), "")
                    , CommonFunction.checkString(listItemService.get(position).getAddressLine2(), "")
                    , CommonFunction.checkString(listItemService.get(position).getCity(), "")
                    , state
                    , CommonFunction.checkString(listItemService.get(position).getZipCode(), ""));

            txtAddress.setText(address);
            txtPrimaryEmail.setText(listItemService.get(position).getPrimaryEmail());

            // Address taps go through openAddressonMap, which rebuilds the address from the list
            // item rather than reading txtAddress.
            AddressIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openAddressonMap();
                }
            });

            // The email dialog opens when at least one of the two addresses is present; otherwise
            // a message is shown.
            MailIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TaskDto1 dtoObj = listItemService.get(position);

                    if (CommonFunction.checkString(dtoObj.getPrimaryEmail(), "").equals("")
                            && CommonFunction.checkString(dtoObj.getSecondaryEmail(), "").equals("")) {
                        CommonFunction.showMessage("Email Not Available.", mcontext);
                    } else {
                        displayEmailDialog(listItemService.get(position));
                    }
                }
            });

            // The call dialog opens when any of the four numbers is present; it shows only the
            // non-empty ones.
            CallIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TaskDto1 dtoObj = listItemService.get(position);

                    if (CommonFunction.checkString(dtoObj.getCellPhone1(), "").equals("") && CommonFunction.checkString(dtoObj.getCellPhone2(), "").equals("")
                            && CommonFunction.checkString(dtoObj.getPrimaryPhone(), "").equals("") && CommonFunction.checkString(dtoObj.getSecondaryPhone(), "").equals("")) {
                        CommonFunction.showMessage("Contact Not Available.", mcontext);
                    } else {
                        displayCallDialog(listItemService.get(position));
                    }
                }
            });

        } else {
            // Add mode: no task details to show and no status to toggle.
            topdetail_lout.setVisibility(View.GONE);
            getSupportActionBar().setTitle("Add Task");
            btnTaskStatus.setVisibility(View.GONE);

            // Defaults the assignee to the logged-in employee from preferences. If that id is not
            // among the listed employees, indexOf returns -1.
            int index = employeeIdList.indexOf(SharedPreferencesUtility.getStringPreferences(Tab_AddTaskActivity.this, "EmployeeId"));

            spinnerSalesPerson.setSelection(index);

            // A new task has no stored child activities, and the activities button stays disabled.
            btnActivity.setEnabled(false);

            // Opened from a contact's lead or opportunity. The name and number come from the
            // intent and are shown in one header, and the search is hidden. With a LeadId extra,
            // getData then gives the task RefType 'WebLead'.
            if (From.equals("Contact_Opportunity") || From.equals("Contact_Lead")) {
                LeadName = getIntent().getStringExtra("LeadName");
                LeadNumber = getIntent().getStringExtra("LeadNumber");

                searchlout.setVisibility(View.GONE);
                accountno_leadno_lout.setVisibility(View.GONE);

                header_from_contactlist.setVisibility(View.VISIBLE);

                // With LeadName 'Kitchen job' and LeadNumber '42' the header reads 'Kitchen job
                // (#: 42)'.
                txtLeadNameNumber.setText(LeadName + " (#: " + LeadNumber + ")");

            } else {

                searchlout.setVisibility(View.VISIBLE);
                accountno_leadno_lout.setVisibility(View.VISIBLE);

                header_from_contactlist.setVisibility(View.GONE);
                linearLayoutAccountNo.setVisibility(View.VISIBLE);
                linearLayoutLeadNo.setVisibility(View.VISIBLE);

                // Opportunity and WebLead differ only in their labels. Both prefill the account
                // and lead numbers from the extras when present, and the search stays available.
                if (From.equals("Opportunity")) {
                    String account_no = "";

                    String leadNumber = "";

                    if (bundle.containsKey("AccountNo")) {
                        account_no = bundle.getString("AccountNo");
                    }

                    if (bundle.containsKey("LeadNumber")) {
                        leadNumber = bundle.getString("LeadNumber");
                    }

                    WebLead_Opportunity_Label.setText("Opportunity #");
                    SearchLeadByAccountNo.setText("Search Opportunity");

                    txtAccountNo.setText(account_no);
                    txtLeadNo.setText(leadNumber);
                } else if (From.equals("WebLead")) {
                    String account_no = "";
                    String leadNumber = "";

                    if (bundle.containsKey("AccountNo")) {
                        account_no = bundle.getString("AccountNo");
                    }

                    if (bundle.containsKey("LeadNumber")) {
                        leadNumber = bundle.getString("LeadNumber");
                    }

                    WebLead_Opportunity_Label.setText("Lead #");
                    SearchLeadByAccountNo.setText("Search Lead");

                    txtAccountNo.setText(account_no);

                    txtLeadNo.setText(leadNumber);

                }

            }
        }
    }

    /**
     * Binds views and listeners and fills the four spinners from local tables through
     * DpsFunctionFlow and Gson. Inactive records are left out except in edit mode, as the loops
     * below describe.
     */
    private void initialize() {
        logTypeDtoArrayList = new ArrayList<>();
        Intent intent = getIntent();
        listItemService = Const.TaskDtoList;

        // Read before the spinner loops below, because they test position to decide whether to
        // keep inactive records.
        position = intent.getIntExtra("position", 0);
        Log.e("listItemService", "" + "listItemService " + position);

        addTaskDto = new AddTaskDto();
        employeeDto = new EmployeeDto();
        dpsFunctionFlow = new DpsFunctionFlow(Tab_AddTaskActivity.this);

        spinnerTaskTemplet = (Spinner) findViewById(R.id.spinnerTaskTemplet);
        isLogAsActivity = (CheckBox) findViewById(R.id.isLogAsActivity);
        LogAsActivity_Lout = (LinearLayout) findViewById(R.id.LogAsActivity_Lout);
        edtRemainderTime_serversync = (EditText) findViewById(R.id.edtRemainderTime_serversync);
        edtDueTime_serversync = (EditText) findViewById(R.id.edtDueTime_serversync);
        edtDueTime = (EditText) findViewById(R.id.edtDueTime);
        edtRemainderTime = (EditText) findViewById(R.id.edtRemainderTime);

        // Each view gets its own OnButtonClick. The instances share no state, and the switch
        // inside picks the action by view id.
        edtDueTime.setOnClickListener(new OnButtonClick());
        edtRemainderTime.setOnClickListener(new OnButtonClick());
        WebLead_Opportunity_Label = (TextView) findViewById(R.id.WebLead_Opportunity_Label);
        topdetail_lout = (LinearLayout) findViewById(R.id.topdetail_lout);


        txtLeadNameNumber = (TextView) findViewById(R.id.txtLeadNameNumber);
        header_from_contactlist = (LinearLayout) findViewById(R.id.header_from_contactlist);

        accountno_leadno_lout = (LinearLayout) findViewById(R.id.accountno_leadno_lout);

        searchlout = (RelativeLayout) findViewById(R.id.searchlout);
        Searchtextbox = (EditText) findViewById(R.id.Searchtextbox);
        SearchLeadByAccountNo = (Button) findViewById(R.id.SearchLeadByAccountNo);
        SearchLeadByAccountNo.setOnClickListener(this);

        edtAgenda = (EditText) findViewById(R.id.edtAgenda);
        edtTaskName = (EditText) findViewById(R.id.edtTaskName);

        edtDescription = (EditText) findViewById(R.id.edtDescription);
        edtDescription.setOnTouchListener(new EditTextTouchListener());

        edtDueDate = (EditText) findViewById(R.id.edtDueDate);
        edtDueDate.setOnClickListener(new OnButtonClick());
        edtRemainderDate = (EditText) findViewById(R.id.edtRemainderDate);
        edtRemainderDate.setOnClickListener(new OnButtonClick());
        edtTags = (EditText) findViewById(R.id.edtTags);

        // Checking the box builds a suggested agenda from the form as it is at that moment.
        // Non-empty parts are joined with ' - ', and 'NA' or 'N/A' values are skipped. Contact
        // 'Main Office', account 'NA', task 'Inspect', priority 'High' and no description give
        // 'Main Office - Inspect - High'. Unchecking clears the agenda and hides the log section.
        isLogAsActivity.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {

                    String patientName = txtContactName.getText().toString();


                    String accountId = txtAccountNo.getText().toString();

                    String taskName = edtTaskName.getText().toString();
                    // Read without a null check, so the priority spinner needs at least one item
                    // when the box is checked.
                    String priorityName = spinnerPrority.getSelectedItem().toString();
                    String description = edtDescription.getText().toString();


                    if (patientName.equals("NA") || patientName.equals("N/A"))
                        patientName = "";
                    if (accountId.equals("NA") || accountId.equals("N/A"))
                        accountId = "";

                    ArrayList<String> edtAgendaArray = new ArrayList<>();
                    if (!patientName.equals("")) {
                        edtAgendaArray.add(patientName);
                    }
                    if (!accountId.equals("")) {
                        edtAgendaArray.add(accountId);
                    }
                    if (!taskName.equals("")) {
                        edtAgendaArray.add(taskName);
                    }
                    if (!priorityName.equals("")) {
                        edtAgendaArray.add(priorityName);
                    }
                    if (!description.equals("")) {
                        edtAgendaArray.add(description);
                    }

                    String edtAgendaString = "";
                    for (int i = 0; i < edtAgendaArray.size(); i++) {
                        if (i == 0)
                            edtAgendaString = edtAgendaArray.get(i);
                        else
                            edtAgendaString = edtAgendaString + " - " + edtAgendaArray.get(i);
                    }

                    edtAgenda.setText(edtAgendaString);

                    LogAsActivity_Lout.setVisibility(View.VISIBLE);
                } else {
                    edtAgenda.setText("");
                    LogAsActivity_Lout.setVisibility(View.GONE);
                }
            }
        });


        // Templates come from the local database as a JSON array. Index 0 of all three template
        // lists is a placeholder ('Select Template', an empty id, an empty DTO), so spinner
        // position p maps directly to taskTemplatesDtoArrayList.get(p).
        JSONArray jsonArrayTaskTemplate = dpsFunctionFlow.getAllActiveTaskTemplates();

        List<TaskTemplatesDTO> question1 = gson.fromJson(jsonArrayTaskTemplate.toString()
                , new TypeToken<List<TaskTemplatesDTO>>() {
                }.getType());

        taskTemplatesDtoArrayList = new ArrayList<>();
        TaskTemplateNameList = new ArrayList<>();
        TaskTemplateIdList = new ArrayList<>();
        TaskTemplatesDTO taskTemplatesDTO = new TaskTemplatesDTO();
        taskTemplatesDtoArrayList.add(taskTemplatesDTO);
        TaskTemplateNameList.add("Select Template");
        TaskTemplateIdList.add("");
        for (int i = 0; i < question1.size(); i++) {
            TaskTemplateNameList.add(question1.get(i).getTaskName());
            TaskTemplateIdList.add(question1.get(i).getTaskTemplateId());
            taskTemplatesDtoArrayList.add(question1.get(i));
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(Tab_AddTaskActivity.this, android.R.layout.simple_spinner_dropdown_item, TaskTemplateNameList);
        spinnerTaskTemplet.setAdapter(adapter);
        spinnerTaskTemplet.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Picking a template overwrites the task name and description with the template's;
            // picking the placeholder clears both. The position parameter is the spinner's and
            // shadows the activity's field.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // the initial selection made when the adapter is set must not overwrite the fields
                if (!isFirstTime) {
                    if (position == 0) {
                        isFirstTime = false;
                        edtTaskName.setText("");
                        edtDescription.setText("");
                    } else {
                        edtTaskName.setText(taskTemplatesDtoArrayList.get(position).getTaskName());
                        edtDescription.setText(taskTemplatesDtoArrayList.get(position).getDescription());
                    }

                }
                // Cleared after every callback, so only the first selection event is ignored.
                isFirstTime = false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        spinnerSalesPerson = (Spinner) findViewById(R.id.spinnerSalesPerson);
        String dbName = "tbl_assigned_to";

        // Employees come from 'tbl_assigned_to'. Active ones are always listed. In edit mode, when
        // the task's current assignee is inactive, every inactive employee is listed as well, so
        // setPreviousData can still find that assignee; a failed lookup is logged and that
        // employee is skipped.
        JSONArray jsonArray = dpsFunctionFlow.getAllTableData(dbName);
        Gson gson = new Gson();
        Type listType = new TypeToken<List<EmployeeDto>>() {
        }.getType();
        employeeDtoArrayList = gson.fromJson(jsonArray.toString(), listType);
        Log.e("", "" + "employee list size...." + employeeDtoArrayList.size());
        employeeList = new ArrayList<>();
        employeeIdList = new ArrayList<>();

        for (int i = 0; i < employeeDtoArrayList.size(); i++) {
            // IsActive is held as text, so 'True' and 'true' both count as active.
            if (employeeDtoArrayList.get(i).getIsActive().equalsIgnoreCase("true")) {
                employeeList.add(employeeDtoArrayList.get(i).getFullName());
                employeeIdList.add(employeeDtoArrayList.get(i).getEmployeeId());
            } else {

                if (position != -1) {
                    try {
                        String id = listItemService.get(position).getAssignedTo();
                        JSONObject employeeJsonObject = dpsFunctionFlow.getEmployeeObjById(id);

                        if ((employeeJsonObject.getString("IsActive").equalsIgnoreCase("false"))) {
                            employeeList.add(employeeDtoArrayList.get(i).getFullName());
                            employeeIdList.add(employeeDtoArrayList.get(i).getEmployeeId());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>
                (Tab_AddTaskActivity.this, android.R.layout.simple_spinner_dropdown_item, employeeList);
        spinnerSalesPerson.setAdapter(adapter2);

        spinnerPrority = (Spinner) findViewById(R.id.spinnerPrority);

        String dbName1 = "tbl_priority";


        // Priorities follow the same rule as employees, keyed on the task's current priority id.
        JSONArray jsonArray1 = dpsFunctionFlow.getAllTableData(dbName1);
        Gson gson1 = new Gson();
        Type listType1 = new TypeToken<List<PriorityDto>>() {
        }.getType();
        priorityDtoArrayList = gson1.fromJson(jsonArray1.toString(), listType1);

        Log.e("", "" + "priority list size...." + priorityDtoArrayList.size());
        priorityList = new ArrayList<>();
        priorityIdList = new ArrayList<>();

        for (int i = 0; i < priorityDtoArrayList.size(); i++) {

            if (priorityDtoArrayList.get(i).getIsActive().equalsIgnoreCase("true")) {
                priorityList.add(priorityDtoArrayList.get(i).getName());
                priorityIdList.add(priorityDtoArrayList.get(i).getPriorityId());
            } else {

                if (position != -1) {
                    try {
                        String id = listItemService.get(position).getPriority();
                        JSONObject priorityObj = dpsFunctionFlow.getPriorityObjById(id);
                        if ((priorityObj.getString("IsActive").equalsIgnoreCase("false"))) {
                            priorityList.add(priorityDtoArrayList.get(i).getName());
                            priorityIdList.add(priorityDtoArrayList.get(i).getPriorityId());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>
                (Tab_AddTaskActivity.this, android.R.layout.simple_spinner_dropdown_item, priorityList);
        spinnerPrority.setAdapter(adapter1);

        spinnerLogType = (Spinner) findViewById(R.id.spinnerLogType);
        String dbName2 = "tbl_logtype";
        // Log types follow a different rule. In edit mode each inactive type's own row is looked
        // up, and the type is listed when that row also reads inactive, so edit mode lists
        // inactive types unless the lookup fails. Add mode lists only active ones.
        JSONArray jsonArray2 = dpsFunctionFlow.getAllTableData(dbName2);
        Gson gson2 = new Gson();
        Type listType2 = new TypeToken<List<LogTypeDto>>() {
        }.getType();
        logTypeDtoArrayList = gson2.fromJson(jsonArray2.toString(), listType2);

        logNameList = new ArrayList<>();
        logIdList = new ArrayList<String>();

        for (int i = 0; i < logTypeDtoArrayList.size(); i++) {
            if (logTypeDtoArrayList.get(i).getIsActive().equalsIgnoreCase("true")) {
                logNameList.add(logTypeDtoArrayList.get(i).getName());
                logIdList.add(logTypeDtoArrayList.get(i).getLogTypeId());
            } else {
                if (position != -1) {
                    try {
                        String id = logTypeDtoArrayList.get(i).getLogTypeId();
                        JSONObject logJsonObject = dpsFunctionFlow.getLogTypeObjById(id);
                        if ((logJsonObject.getString("IsActive").equalsIgnoreCase("false"))) {
                            logNameList.add(logTypeDtoArrayList.get(i).getName());
                            logIdList.add(logTypeDtoArrayList.get(i).getLogTypeId());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        ArrayAdapter<String> adapter3 = new ArrayAdapter<String>
                (Tab_AddTaskActivity.this, android.R.layout.simple_spinner_dropdown_item, logNameList);
        spinnerLogType.setAdapter(adapter3);

        btnClose = (Button) findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new OnButtonClick());
        btnSave = (Button) findViewById(R.id.btnSave);
        btnSave.setOnClickListener(new OnButtonClick());
        btnTaskStatus = (Button) findViewById(R.id.btnTaskStatus);
        btnTaskStatus.setOnClickListener(new OnButtonClick());
        btnActivity = (Button) findViewById(R.id.btnActivity);
        btnActivity.setOnClickListener(new OnButtonClick());
        txtLeadNo = findViewById(R.id.txtLeadNo);
        // The underline is added with a bitwise OR so the other paint flags stay set; these
        // numbers open links through the row listeners below.
        txtLeadNo.setPaintFlags(txtLeadNo.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        txtAccountNo = findViewById(R.id.txtAccountNo);
        txtAccountNo.setPaintFlags(txtAccountNo.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);


        txtCell1 = (TextView) findViewById(R.id.txtCell1);
        txtCell2 = (TextView) findViewById(R.id.txtCell2);
        txtPrimaryPhone = (TextView) findViewById(R.id.txtPrimaryPhone);
        txtSecondaryPhone = (TextView) findViewById(R.id.txtSecondaryPhone);
        txtAddress = (TextView) findViewById(R.id.txtAddress);
        // The address text is handled by the activity's own onClick, which opens the map.
        txtAddress.setOnClickListener(this);
        txtPrimaryEmail = (TextView) findViewById(R.id.txtPrimaryEmail);
        txtContactName = (TextView) findViewById(R.id.txtContactName);
        txtCompanyName = (TextView) findViewById(R.id.txtCompanyName);

        AddressIcon = (ImageView) findViewById(R.id.AddressIcon);
        MailIcon = (ImageView) findViewById(R.id.MailIcon);
        CallIcon = (ImageView) findViewById(R.id.CallIcon);

        linearLayoutLeadNo = (LinearLayout) findViewById(R.id.linearLayoutLeadNo);
        linearLayoutAccountNo = (LinearLayout) findViewById(R.id.linearLayoutAccountNo);

        // The rows open the item's stored URLs, and only in edit mode; see OnButtonClick.
        linearLayoutLeadNo.setOnClickListener(new OnButtonClick());
        linearLayoutAccountNo.setOnClickListener(new OnButtonClick());

    }


    /**
     * An instance field, so it is already true when initialize attaches the template listener,
     * even though it is declared after that method.
     */
    boolean isFirstTime = true;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();
        // The Up arrow just closes the screen; the item still goes to the superclass.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Copies the form into the str fields and addTaskDto, then validates; it does not write to
     * storage. Dates get a time appended, the child-activity array gains at most one entry per
     * call, and the reference fields depend on LeadId and the shown account number.
     */
    private void getData() {
        strTaskName = edtTaskName.getText().toString().trim();
        strDescription = edtDescription.getText().toString().trim();
        strDueDate = edtDueDate.getText().toString();
        strDueTime = edtDueTime.getText().toString();

        strRemainderTime = edtRemainderTime.getText().toString();
        strremainderDate = edtRemainderDate.getText().toString();

        // The displayed time is "hh:mm a" and is appended in 24-hour form. A due time of
        // "02:30 PM" appends "14:30" to the date text. With no time chosen, " 00:00:00" is
        // appended instead.
        if (!strDueTime.equals("")) {
            strDueDate = strDueDate + " " + CommonFunction.get_24HrsTimeWithoutAMPM(strDueTime);
        } else {
            strDueDate = strDueDate + " " + "00:00:00";
        }

        if (!strRemainderTime.equals("")) {
            strremainderDate = strremainderDate + " " + CommonFunction.get_24HrsTimeWithoutAMPM(strRemainderTime);
        } else {
            strremainderDate = strremainderDate + " " + "00:00:00";
        }


        // Read only when log types exist; otherwise strSpinnerLogType keeps its earlier value,
        // which may be null.
        if (logNameList.size() > 0) {
            strSpinnerLogType = spinnerLogType.getSelectedItem().toString();
        }

        stredtAgenda = edtAgenda.getText().toString().trim();

        strtags = edtTags.getText().toString();

        try {
            if (position != -1) {
                // In edit mode the stored ChildActivities string is parsed and the new entry
                // appended to it. If parsing throws, the catch below skips the block and
                // ChildActivities keeps its old value.
                JSONArray jsonArray1 = new JSONArray(addTaskDto.getChildActivities());
                if (!stredtAgenda.equals("") && logNameList.size() > 0) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("Agenda", stredtAgenda);
                    // The selected log name is mapped back to its id by its position in
                    // logNameList; with duplicate names the first one's id is used.
                    int indexOfSpinnerLogType = logNameList.indexOf(strSpinnerLogType);
                    jsonObject.put("LogTypeId", logIdList.get(indexOfSpinnerLogType));
                    // With the box unchecked the entry is still added, but with empty Agenda and
                    // LogTypeId.
                    if (!isLogAsActivity.isChecked()) {
                        jsonObject.put("Agenda", "");
                        jsonObject.put("LogTypeId", "");
                    }
                    jsonArray1.put(jsonObject);
                }
                addTaskDto.setChildActivities("" + jsonArray1);
            } else {
                // A new task starts from an empty array, so ChildActivities ends up as '[]' or a
                // one-element array.
                JSONArray jsonArray1 = new JSONArray();
                if (!stredtAgenda.equals("") && logNameList.size() > 0) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("Agenda", stredtAgenda);
                    int indexOfSpinnerLogType = logNameList.indexOf(strSpinnerLogType);
                    jsonObject.put("LogTypeId", logIdList.get(indexOfSpinnerLogType));
                    if (!isLogAsActivity.isChecked()) {
                        jsonObject.put("Agenda", "");
                        jsonObject.put("LogTypeId", "");
                    }
                    jsonArray1.put(jsonObject);
                }
                addTaskDto.setChildActivities("" + jsonArray1);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        strPriority = spinnerPrority.getSelectedItem().toString();
        strSalesPerson = spinnerSalesPerson.getSelectedItem().toString();


        // A lead reference comes first. When LeadId is set, dates go through
        // getDateFormatConvertWhenSendinSlashformat, and RefType is 'WebLead' for contact sources
        // or 'Lead' otherwise. If the conversion throws, the error is logged and any date not yet
        // set keeps its earlier value.
        if (!LeadId.equals("")) {
            addTaskDto.setTaskName(strTaskName);
            try {
                addTaskDto.setDueDate(DpsFunctionFlow.getDateFormatConvertWhenSendinSlashformat(strDueDate));
                addTaskDto.setReminderDate(DpsFunctionFlow.getDateFormatConvertWhenSendinSlashformat(strremainderDate));
            } catch (Exception e) {
                Log.e("", "" + e.toString());
            }
            addTaskDto.setDescription(strDescription);
            addTaskDto.setTags(strtags);

            if (From.equals("Contact_Opportunity") || From.equals("Contact_Lead")) {
                addTaskDto.setRefType("WebLead");
            } else {
                addTaskDto.setRefType("Lead");
            }

            addTaskDto.setRefId(LeadId);
        } else {
            addTaskDto.setTaskName(strTaskName);
            addTaskDto.setDueDate(strDueDate);
            addTaskDto.setReminderDate(strremainderDate);
            addTaskDto.setDescription(strDescription);
            addTaskDto.setTags(strtags);


            String AccountNo = txtAccountNo.getText().toString();

            if (AccountNo.equalsIgnoreCase("") || AccountNo.equalsIgnoreCase("NA") || AccountNo.equalsIgnoreCase("N/A")) {
                addTaskDto.setRefType("Employee");
                addTaskDto.setRefId(SharedPreferencesUtility.getStringPreferences(getApplicationContext(),
                        "EmployeeId"));
            } else {
                addTaskDto.setRefType("Account");
                addTaskDto.setRefId(AccountID);
            }


        }

        // CreatedBy is always the current user, replacing the creator copied in edit mode.
        addTaskDto.setCreatedBy(SharedPreferencesUtility.getStringPreferences(getApplicationContext(),
                "EmployeeId"));
        // Selected names are turned back into ids through the parallel lists; with duplicate names
        // the first match's id is used.
        int salesPersonIndex = employeeList.indexOf(strSalesPerson);
        addTaskDto.setAssignedTo(employeeIdList.get(salesPersonIndex));

        Log.e("", "" + "priority list " + addTaskDto.getDueDate());

        Log.e("", "" + "priority com.info.dreampestservices.dto list " + priorityDtoArrayList.size());
        int priorilyListIndex = priorityList.indexOf(strPriority);
        addTaskDto.setPriority(priorityIdList.get(priorilyListIndex));

        // Cleared here so checkValidation starts from an empty message list on each save.
        validationList.clear();
        checkValidation();


    }

    /**
     * Posts the task JSON to AddUpdateTask under the session base URL. On success it broadcasts a
     * task refresh, removes the row for LeadTaskId from tbl_add_update_task_list, opens
     * Tab_TaskActivity and finishes.
     */
    void addTaskReqMethod(JSONObject jsonObject, final String LeadTaskId) {

        // The Session preference is joined to the path by plain concatenation, so it must end with
        // '/'.
        String url = SharedPreferencesUtility.getStringPreferences(this, "Session")
                + "api/LeadNowAppToSalesProcess/AddUpdateTask";

        JsonObjectRequest jsonArrayRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    Intent intent = new Intent(ParameterUtill.TASK_ACTIVITY_REFRESH_ACTION);
                    sendBroadcast(intent);

                    // The local row is removed only after the server has answered without error.
                    dpsFunctionFlow.deleteSelectedTableData("tbl_add_update_task_list", "LeadTaskId",
                            LeadTaskId);

                    Intent intent1 = new Intent(Tab_AddTaskActivity.this, Tab_TaskActivity.class);
                    startActivity(intent1);
                    finish();

                    Log.e("onResponse", " " + response);
                } catch (Exception e) {
                    Log.e("Exception", "Exception  " + e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On error the screen closes the same way as on success, but the row in
                // tbl_add_update_task_list stays.
                Intent intent = new Intent(ParameterUtill.TASK_ACTIVITY_REFRESH_ACTION);
                sendBroadcast(intent);

                Log.e("onErrorResponse", "  " + error);

                Intent intent1 = new Intent(Tab_AddTaskActivity.this, Tab_TaskActivity.class);
                startActivity(intent1);
                finish();

            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);

                // Headers are built for each request from Const.getHeadersMap.
                Map<String, String> headers = Const.getHeadersMap(Tab_AddTaskActivity.this);
                return headers;
            }
        };

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // 60-second first timeout and one retry. Volley grows the timeout by timeout × multiplier,
        // so the retry waits 60000 + 60000 × 1.0 = 120000 ms.
        jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        requestQueue.add(jsonArrayRequest);
    }

    /**
     * Adds one message per failed rule to validationList and clears isValidated. Every rule is
     * checked, so all failures are listed together. It reads the str fields, so getData must fill
     * them first.
     */
    private void checkValidation() {
        isValidated = true;
        if (CommonFunction.checkString(strTaskName, "").equals("")) {
            isValidated = false;
            validationList.add("Enter Task Name");
        }
        // Checks the date text itself, because getData always appends a time to strDueDate, so
        // strDueDate is never empty.
        if (CommonFunction.checkString(edtDueDate.getText().toString(), "").equals("")) {
            isValidated = false;
            validationList.add("Select Task Due Date");
        }
        // Both full date-time strings go to isDueDateTimeBeforeRiminderDate; a true result counts
        // as a failure with the message below.
        if (!CommonFunction.checkString(strremainderDate, "").equalsIgnoreCase("")) {
            boolean isDueDateHigher = CommonFunction.isDueDateTimeBeforeRiminderDate(strDueDate, strremainderDate);
            if (isDueDateHigher) {
                isValidated = false;
                validationList.add("Due Date should be greater than Reminder Date.");
            }
        }

        // 'Set Priority' and 'Assigned To' are compared with the selected display names, so a
        // record whose name is exactly that text is treated as nothing chosen.
        if (CommonFunction.checkString(strPriority, "").equals("Set Priority")) {
            isValidated = false;
            validationList.add("Set Priority");
        }

        if (CommonFunction.checkString(strSalesPerson, "").equals("Assigned To")) {
            isValidated = false;
            validationList.add("Assign Task");
        }

        // An agenda needs a log type. With an empty log list getData adds no child activity, and
        // this rule reports it.
        if (!stredtAgenda.equals("") && logNameList.size() == 0) {
            isValidated = false;
            validationList.add("Select Log Type");
        }


    }

    /**
     * Lists the messages under 'Required Information'. The items come from the charSequenceItems
     * field, which updateTask fills from the same array it passes as msg. Tapping an item does
     * nothing; OK moves focus to object when one is given.
     */
    private final Dialog createMessageList(CharSequence[] msg, final EditText object) {
        final AlertDialog.Builder requestList = new AlertDialog.Builder(this);
        requestList.setTitle("Required Information");

        requestList.setItems(charSequenceItems, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int index) {

            }
        });

        requestList.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (object != null)
                    object.requestFocus();
            }
        });

        return requestList.show();

    }

    /**
     * Shared click handler for the buttons, the date and time fields and the lead and account
     * rows, chosen by view id.
     */
    private class OnButtonClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btnSave:
                    // Save and status changes both go through updateTask; the argument only
                    // changes the toasts and what happens after the write.
                    updateTask("Save");
                    break;
                case R.id.linearLayoutLeadNo:
                    // Opens the item's stored URL with whatever app handles ACTION_VIEW, only in
                    // edit mode (position >= 0) and when a URL is present.
                    if (position >= 0 && !CommonFunction.checkString(listItemService.get(position)
                            .getLeadinfo_url(), "").equals("")) {

                        String url = listItemService.get(position).getLeadinfo_url();
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        startActivity(i);
                    }
                    break;
                case R.id.linearLayoutAccountNo:
                    if (position >= 0 && !CommonFunction.checkString(listItemService.get(position)
                            .getAccountinfo_url(), "").equals("")) {

                        String url = listItemService.get(position).getAccountinfo_url();
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        startActivity(i);
                    }
                    break;
                case R.id.btnClose:
                    finish();
                    break;
                case R.id.btnActivity:
                    Intent activityIntent = new Intent(Tab_AddTaskActivity.this, ActivityofTasks.class);
                    // Passes the child activities as their JSON array string; for a new task this
                    // button is disabled in setPreviousData.
                    activityIntent.putExtra("ChildActivities", addTaskDto.getChildActivities());
                    startActivity(activityIntent);
                    break;
                // The new status is the opposite of the one the button's label offers to leave.
                case R.id.btnTaskStatus:
                    // Status is set before updateTask so it is serialized with the save;
                    // updateTask flips the label afterwards when online.
                    if (btnTaskStatus.getText().toString().equals("Mark As Done")) {
                        addTaskDto.setStatus("Done");
                    } else {
                        addTaskDto.setStatus("Open");
                    }
                    updateTask("MarkAsDone");

                    break;

                case R.id.edtDueDate:

                    // Both date pickers get the reminder and due fields and a validation message
                    // resource. They differ only in the third argument (2 here, 1 for the
                    // reminder) and the fragment tag.
                    DatePickerFragment newFragment = new DatePickerFragment();
                    newFragment.setDatePickerFragment(edtRemainderDate, edtDueDate, 2, getResources().getString(R.string.reminder_date_validation));
                    newFragment.show(getFragmentManager(), "Due Date");

                    break;
                case R.id.edtRemainderDate:
                    DatePickerFragment newFragment2 = new DatePickerFragment();
                    newFragment2.setDatePickerFragment(edtRemainderDate, edtDueDate, 1, getResources().getString(R.string.reminder_date_validation));
                    newFragment2.show(getFragmentManager(), "Reminder Date");
                    break;

                case R.id.edtRemainderTime:
                    // Each time field is passed with its _serversync partner, and the picker fills
                    // both.
                    setDue_ReminderTime(edtRemainderTime, edtRemainderTime_serversync);
                    break;

                case R.id.edtDueTime:
                    setDue_ReminderTime(edtDueTime, edtDueTime_serversync);
                    break;


            }
        }
    }

    /**
     * Opens a 12-hour time picker that starts at the current time. On confirm it writes the time
     * twice, so 2:30 PM gives '14:30:00' in syncedtext and '02:30 PM' in displayedtext. getData
     * reads only displayedtext.
     */
    private void setDue_ReminderTime(final EditText displayedtext, final EditText syncedtext) {
        Calendar mcurrentTime = Calendar.getInstance();
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);
        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(mcontext, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                // Only hour and minute change. The seconds stay at the moment the picker opened,
                // so the 'HH:mm:ss' text can end in non-zero seconds.
                mcurrentTime.set(Calendar.HOUR_OF_DAY, selectedHour);
                mcurrentTime.set(Calendar.MINUTE, selectedMinute);

                String timeformat = "HH:mm:ss";
                // SimpleDateFormat uses the default locale, so the AM/PM marker in the display
                // text follows the device locale.
                SimpleDateFormat sdf = new SimpleDateFormat(timeformat);
                String formatedTime = sdf.format(mcurrentTime.getTime());

                syncedtext.setText(formatedTime);

                timeformat = "hh:mm a";
                sdf = new SimpleDateFormat(timeformat);
                formatedTime = sdf.format(mcurrentTime.getTime());

                displayedtext.setText(formatedTime);
            }
        }, hour, minute, false);
        mTimePicker.setTitle("Select Time");
        mTimePicker.show();

    }

    /**
     * Runs getData, then either shows the validation messages or writes addTaskDto and decides
     * what happens next. Only the literal 'MarkAsDone' counts as a status change; any other
     * argument is a normal save.
     */
    private void updateTask(String MarkAsDone) {
        getData();

        if (isValidated) {
            try {
                Log.e("", "" + "lead id   " + addTaskDto.getLeadTaskId());
                // Gson output is reparsed into a JSONObject for the DpsFunctionFlow calls. A
                // JSONException skips the write, but the steps after the catch still run.
                JSONObject jsonObject = new JSONObject(gson.toJson(addTaskDto));
                Log.e("--", "" + "create json" + jsonObject);

                // No LeadTaskId means a new task, inserted with addUpdateTaskDetail. An id not yet
                // in the local table goes through addUpdateTaskDetail_second, and a task already
                // stored locally is updated with the DTO through the static UpdateTaskDetail.
                if (CommonFunction.checkString(addTaskDto.getLeadTaskId(), "").equals("")) {
                    Long lngTaskId = dpsFunctionFlow.addUpdateTaskDetail(jsonObject);
                    if (!MarkAsDone.equals("MarkAsDone"))
                        Toast.makeText(getApplicationContext(), "Task added successfully ", Toast.LENGTH_LONG).show();
                } else {
                    JSONArray jsonArray = dpsFunctionFlow.getTaskById(addTaskDto.getLeadTaskId());
                    if (jsonArray.length() == 0) {
                        Long lngTaskId = dpsFunctionFlow.addUpdateTaskDetail_second(jsonObject);
                        if (!MarkAsDone.equals("MarkAsDone"))
                            Toast.makeText(getApplicationContext(), "Task updated successfully ", Toast.LENGTH_LONG).show();
                    } else {
                        DpsFunctionFlow.UpdateTaskDetail(addTaskDto);
                        if (!MarkAsDone.equals("MarkAsDone"))
                            Toast.makeText(getApplicationContext(), "Task updated successfully ", Toast.LENGTH_LONG).show();
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Offline, every kind of save ends the same way: broadcast a refresh, open the task
            // list and finish.
            if (!CommonFunction.haveInternet(getApplicationContext())) {
                Intent intent = new Intent(ParameterUtill.TASK_ACTIVITY_REFRESH_ACTION);
                sendBroadcast(intent);
                Intent intent1 = new Intent(Tab_AddTaskActivity.this, Tab_TaskActivity.class);
                startActivity(intent1);
                finish();

            } else if (MarkAsDone.equals("MarkAsDone")) {
                // Online status change: the form stays open. After 'Mark As Done' sets Done, the
                // label becomes 'Reopen Task', and the reverse.
                btnTaskStatus.setText(addTaskDto.getStatus().equalsIgnoreCase("Done") ? "Reopen Task" : "Mark As Done");
            } else if (canCreateFollowUp) {
                if (addTaskDto.getStatus() == null)
                    addTaskDto.getStatus();

                // A normal save of a Done task offers a follow-up. Yes turns the form into a new
                // task: LeadTaskId is cleared so the next save inserts, status becomes Open, the
                // old id goes to FollowUpFromTaskId and child activities are emptied. The field
                // values stay for editing, and No closes the screen.
                if (addTaskDto.getStatus().equalsIgnoreCase("Done")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("Do you want to create follow up task ?")
                            .setCancelable(false)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                    getSupportActionBar().setTitle("Add Follow Up Task");
                                    btnTaskStatus.setVisibility(View.GONE);
                                    btnTaskStatus.setText("Save");
                                    String previousTaskId = addTaskDto.getLeadTaskId();
                                    addTaskDto.setLeadTaskId("");
                                    addTaskDto.setStatus("Open");
                                    addTaskDto.setFollowUpFromTaskId(previousTaskId);
                                    addTaskDto.setChildActivities("[]");
                                    // Makes the next save of the follow-up finish the screen
                                    // instead of prompting again.
                                    canCreateFollowUp = false;
                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                    finish();
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.setTitle("Follow Up Task");
                    alert.show();
                } else {
                    finish();
                }
            } else {
                finish();
            }
        } else {
            // toArray fills the pre-sized array with one entry per message, and createMessageList
            // shows it.
            charSequenceItems = new CharSequence[validationList.size()];
            charSequenceItems = validationList.toArray(charSequenceItems);
            createMessageList(charSequenceItems, null);
        }
    }

    /**
     * Activity-level listener for the search button and the address text; the other views use
     * OnButtonClick.
     */
    @Override
    public void onClick(View view) {

        if (view == SearchLeadByAccountNo) {
            // The search needs a connection and a non-empty, trimmed account number; otherwise a
            // message is shown and nothing is sent.
            if (CommonFunction.haveInternet(mcontext)) {
                String accountNo = Searchtextbox.getText().toString().trim();
                if (accountNo.equals("")) {
                    CommonFunction.showMessage("Please enter account number.", mcontext);
                } else {
                    getLeadsByAccountNo(accountNo);
                }
            } else {
                CommonFunction.showMessage("Please connect to internet.", mcontext);
            }
        } else if (view == txtAddress) {
            openAddressonMap();
        }

    }

    /**
     * Asks the server for the leads under an account number. AQuery shows a 'Please wait...'
     * dialog during the request and calls the callback when it completes.
     */
    private void getLeadsByAccountNo(final String accountNo) {
        String leadurl = SharedPreferencesUtility.getStringPreferences(this, "Session")
                + "api/LeadNowAppToSalesProcess/GetLeadsListByAccountNo";

        String companyKey = SharedPreferencesUtility.getStringPreferences(this, "CompanyKey");

        // CompanyKey and AccountNo are appended as encoded query parameters, so spaces or symbols
        // in the account number do not break the URL.
        Uri builtUri = Uri.parse(leadurl)
                .buildUpon()
                .appendQueryParameter("CompanyKey", companyKey)
                .appendQueryParameter("AccountNo", accountNo)
                .build();

        String url = builtUri.toString();

        AjaxCallback<JSONObject> jsonObjectAjaxCallback = new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject object, AjaxStatus status) {
                Log.e("Search Lead Url", "--->" + url);
                Log.e("Search Lead ", "Response--->" + object);
                Log.e("Search Lead ", "status--->" + status.getMessage() + "---" + status.getCode());
                // A null object means no JSON came back; the screen then stays as it was.
                if (object != null) {
                    try {
                        String accountId = object.getString("AccountId");
                        JSONArray leadArray = object.getJSONArray("Leads");
                        List<SearchedLeadByAccountNoDTO> leadslist = new Gson().fromJson(leadArray.toString()
                                , new TypeToken<List<SearchedLeadByAccountNoDTO>>() {
                                }.getType());

                        // Leads are sorted by their CreatedDate text, ignoring case. This orders
                        // them by date only when all dates share one fixed-width format.
                        Collections.sort(leadslist, new Comparator<SearchedLeadByAccountNoDTO>() {
                            @Override
                            public int compare(final SearchedLeadByAccountNoDTO object1, final SearchedLeadByAccountNoDTO object2) {
                                return object1.getCreatedDate().compareToIgnoreCase(object2.getCreatedDate());
                            }
                        });

                        // A lead picked in an earlier search is dropped first. LeadId is set again
                        // only when the user taps a lead in the dialog; closing it with OK ties
                        // the task to the account instead.
                        LeadId = "";
                        if (leadslist.size() > 0) {
                            showSearchedLeadsAlert(leadslist);
                            // The account number and id are kept as soon as any lead exists,
                            // before a lead is picked.
                            txtAccountNo.setText(accountNo);
                            AccountID = accountId;
                        } else {
                            CommonFunction.showMessage("No Lead Found", Tab_AddTaskActivity.this);
                            // 'NA' makes getData fall back to an Employee reference.
                            txtAccountNo.setText("NA");
                            AccountID = "";
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                }
            }
        };


        jsonObjectAjaxCallback.headers(Const.getBasicHeader(Tab_AddTaskActivity.this));
        Dialog dialog = Utility.GetDialog("Please wait...", Tab_AddTaskActivity.this);

        aq.progress(dialog).ajax(url, JSONObject.class, jsonObjectAjaxCallback);
    }

    /**
     * Lists the found leads in a dialog. Tapping one sets the lead number text and LeadId and
     * closes the dialog; OK closes it without a choice.
     */
    private void showSearchedLeadsAlert(final List<SearchedLeadByAccountNoDTO> leadlist) {
        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tab_searchedleads_dialog);

        Button btnOk = (Button) dialog.findViewById(R.id.btnOk);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        ListView listofleads = (ListView) dialog.findViewById(R.id.listofleads);

        Tab_SearchedLeads_Adapter adapter = new Tab_SearchedLeads_Adapter(mcontext, leadlist);
        adapter.notifyDataSetChanged();
        listofleads.setAdapter(adapter);
        listofleads.invalidate();

        listofleads.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> adapterView, final View view, final int i, final long l) {
                // The index i matches leadlist because the adapter was built from that same list.
                SearchedLeadByAccountNoDTO dto = leadlist.get(i);
                txtLeadNo.setText(dto.getLeadNumber());
                LeadId = dto.getLeadId();
                dialog.dismiss();
            }
        });
        dialog.show();

        // The size is set after show(): the window attributes are copied, set to full width and
        // content height, and written back.
        WindowManager.LayoutParams param = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        param.copyFrom(window.getAttributes());
        param.width = WindowManager.LayoutParams.MATCH_PARENT;
        param.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(param);
    }


    /**
     * Shows the four phone numbers of the task's contact, with only a cancel button.
     */
    private void displayCallDialog(final TaskDto1 dtoObj) {
        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.call_dialog);

        LinearLayout CellNo1Lout = (LinearLayout) dialog.findViewById(R.id.CellNo1Lout);
        LinearLayout CellNo2Lout = (LinearLayout) dialog.findViewById(R.id.CellNo2Lout);
        LinearLayout PrimaryPhoneLout = (LinearLayout) dialog.findViewById(R.id.PrimaryPhoneLout);
        LinearLayout SecondaryPhoneLout = (LinearLayout) dialog.findViewById(R.id.SecondaryPhoneLout);

        TextView CellNo1 = (TextView) dialog.findViewById(R.id.CellNo1);
        TextView CellNo2 = (TextView) dialog.findViewById(R.id.CellNo2);
        TextView PrimaryPhone = (TextView) dialog.findViewById(R.id.PrimaryPhone);
        TextView SecondaryPhone = (TextView) dialog.findViewById(R.id.SecondaryPhone);

        CellNo1.setText(dtoObj.getCellPhone1());
        CellNo2.setText(dtoObj.getCellPhone2());
        PrimaryPhone.setText(dtoObj.getPrimaryPhone());
        SecondaryPhone.setText(dtoObj.getSecondaryPhone());

        // Each row is hidden when its number is null or empty, so only real numbers appear.
        if (CommonFunction.checkString(dtoObj.getCellPhone1(), "").equals("")) {
            CellNo1Lout.setVisibility(View.GONE);
        }

        if (CommonFunction.checkString(dtoObj.getCellPhone2(), "").equals("")) {
            CellNo2Lout.setVisibility(View.GONE);
        }

        if (CommonFunction.checkString(dtoObj.getPrimaryPhone(), "").equals("")) {
            PrimaryPhoneLout.setVisibility(View.GONE);
        }

        if (CommonFunction.checkString(dtoObj.getSecondaryPhone(), "").equals("")) {
            SecondaryPhoneLout.setVisibility(View.GONE);
        }

        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel_notes);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Shows the primary and secondary email of the task's contact, hiding the row of any address
     * that is null or empty.
     */
    private void displayEmailDialog(final TaskDto1 dtoObj) {
        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.mail_dialog);

        LinearLayout PrimaryEmailLout = (LinearLayout) dialog.findViewById(R.id.PrimaryEmailLout);
        LinearLayout SecondaryEmailLout = (LinearLayout) dialog.findViewById(R.id.SecondaryEmailLout);

        TextView PrimaryEmail = (TextView) dialog.findViewById(R.id.PrimaryEmail);
        TextView SecondaryEmail = (TextView) dialog.findViewById(R.id.SecondaryEmail);

        PrimaryEmail.setText(dtoObj.getPrimaryEmail());
        SecondaryEmail.setText(dtoObj.getSecondaryEmail());

        if (CommonFunction.checkString(dtoObj.getPrimaryEmail(), "").equals("")) {
            PrimaryEmailLout.setVisibility(View.GONE);
        }

        if (CommonFunction.checkString(dtoObj.getSecondaryEmail(), "").equals("")) {
            SecondaryEmailLout.setVisibility(View.GONE);
        }

        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel_notes);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * Builds the address from the task at position and opens it as a geo query in the maps app
     * package set below. An empty address opens nothing; if that app is missing, startActivity
     * throws and the catch logs it.
     */
    private void openAddressonMap() {
        try {
            String state = "";
            try {
                state = StateHelper.getStateNameByID(mcontext, "" + listItemService.get(position).getStateId());
                if (state.equals("--Select State--"))
                    state = "";
            } catch (Exception e) {
                e.printStackTrace();
            }
            String address = CommonFunction.getFormatedAddress_RemoveComma(CommonFunction.checkString(listItemService.get(position).getAddressLine1(), "")
                    , CommonFunction.checkString(listItemService.get(position).getAddressLine2(), "")
                    , CommonFunction.checkString(listItemService.get(position).getCity(), "")
                    , state
                    , CommonFunction.checkString(listItemService.get(position).getZipCode(), ""));
            if (!address.equals("")) {
                // 'geo:0,0?q=' with the encoded address asks the map app to search for that text
                // rather than show fixed coordinates.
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
