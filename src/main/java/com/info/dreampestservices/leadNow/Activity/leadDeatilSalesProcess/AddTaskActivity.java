/*
 * Lets a user create or edit a sales task, store it in the local database and, in add mode, link
 * it to an account and one of its leads found by account number. onCreate calls initialize, which
 * binds the views and fills the template, assignee, priority and log-type spinners from local
 * tables. It then calls setPreviousData, which either fills the form from the shared
 * Const.TaskDtoList entry at the intent's position or, when that position is -1, sets up add mode.
 * Save and the status button both go through updateTask, which runs getData to copy the form into
 * addTaskDto and validate it, stores the task, and then offers a follow-up task or returns to
 * TaskActivity. The fields LeadId, AccountID, From and position are shared state that decide which
 * reference type and id getData gives the task.
 */
package com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess;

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

import java.lang.reflect.Type;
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
 * Screen state lives in fields shared by the lifecycle, the click listeners and the network
 * callbacks. The form is copied into addTaskDto only when a save starts, so the DTO lags behind
 * the views until getData runs.
 */
public class AddTaskActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * LeadId decides the save branch in getData: non-empty means the task is attached to a lead,
     * and empty means it is attached to an account or to the current employee. onCreate turns a
     * missing extra into "", and each account search response resets it to "" until a lead is
     * picked.
     */
    String strTaskName,strRemainderTime,strDueTime,strDescription,strSalesPerson, strPriority,strCreatedBy,LeadId;
    String strDueDate,strremainderDate;
    private String strSpinnerLogType;
    private String stredtAgenda;
    String strtags;
    Spinner spinnerSalesPerson,spinnerPrority,spinnerLogType ;
    Button btnClose,btnSave,btnTaskStatus;
    Button btnActivity;
    ArrayList<EmployeeDto> employeeDtoArrayList;
    ArrayList<PriorityDto> priorityDtoArrayList;
    ArrayList<LogTypeDto> logTypeDtoArrayList;
    DpsFunctionFlow dpsFunctionFlow;
    Toolbar toolbar;
    Activity mcontext;
    private AQuery aq;
    Bundle bundle;
    private EditText edtAgenda;
    EditText edtTaskName,edtRemainderDate,edtDueDate,edtDescription, edtTags,edtDueTime,edtRemainderTime, edtDueTime_serversync,edtRemainderTime_serversync;
    Spinner spinnerTaskTemplet;
    ArrayList<TaskTemplatesDTO> taskTemplatesDtoArrayList;
    /**
     * Each name list is paired with an id list in the same order, and initialize builds both
     * together. A spinner's selected text becomes an id through indexOf on the name list and get
     * on the id list at that index. With duplicate names, indexOf returns the first match, so the
     * first id wins.
     */
    ArrayList<String> TaskTemplateNameList, TaskTemplateIdList, employeeList, employeeIdList,priorityList,priorityIdList,logNameList,logIdList;
    /**
     * A value of -1 marks add mode; any other value indexes Const.TaskDtoList and marks edit mode.
     * It comes from the "position" extra with a default of 0, so a caller that sends no extra
     * opens the first list entry for editing.
     */
    int position;
    EmployeeDto employeeDto;
    /**
     * initialize replaces this with the shared Const.TaskDtoList reference, so every read sees
     * whatever that static list holds at that moment.
     */
    ArrayList<TaskDto1> listItemService = new ArrayList<TaskDto1>();
    TextView txtAddress,txtPrimaryPhone, txtSecondaryPhone, txtCell1, txtCell2, txtAccountNo, txtLeadNo,txtPrimaryEmail,txtContactName,txtCompanyName;
    LinearLayout linearLayoutAccountNo,linearLayoutLeadNo,accountno_leadno_lout,header_from_contactlist,LogAsActivity_Lout,topdetail_lout;
    /**
     * checkValidation resets this to true at its start, and any failed rule clears it; updateTask
     * reads it right after getData returns.
     */
    Boolean isValidated=true;
    /**
     * checkValidation fills this, and getData clears it before each run. updateTask then copies it
     * into charSequenceItems, so the dialog shows only the messages from the latest attempt.
     */
    ArrayList<String> validationList = new ArrayList<String>();
    char[] splitChar = {',',';',' '};
    /**
     * updateTask sets this from validationList just before it calls createMessageList, which reads
     * this field for its items.
     */
    CharSequence[] charSequenceItems;
    /**
     * Built once in initialize and reused across saves. Values from an earlier save, such as
     * LeadTaskId or Status, remain unless getData or the follow-up dialog overwrites them.
     */
    AddTaskDto addTaskDto;
    /**
     * Lets the follow-up prompt appear once. Its Yes branch sets this to false, so the next save
     * of the follow-up task closes the screen.
     */
    private boolean canCreateFollowUp = true;
    CheckBox isLogAsActivity;
    ImageView MailIcon,CallIcon,AddressIcon;
    private EditText Searchtextbox;
    private Button SearchLeadByAccountNo;
    /**
     * AccountID is the server account id from the last account search that found leads, and it
     * becomes RefId when no lead is chosen. From names the calling screen: it picks the add-mode
     * header and labels, and it picks the RefType for lead-linked tasks.
     */
    private String AccountID = "",From="",LeadName="",LeadNumber="";
    private RelativeLayout searchlout;
    TextView WebLead_Opportunity_Label, txtLeadNameNumber;
    /**
     * Lets the template spinner ignore the first selection callback it delivers for its initial
     * item, so edit-mode text loaded by setPreviousData is not replaced by the placeholder.
     */
    boolean isFirstTime = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mcontext and aq are set first. The AQuery instance is created once here and reused by
        // every account search.
        mcontext = this;
        aq = new AQuery(mcontext);
        // Replaces the default handler for uncaught exceptions for the whole process, not only for
        // this screen.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler
                (this));
        setContentView(R.layout.add_task);
        // initialize must run before anything below. It binds every view and sets position and the
        // spinner id lists, and setPreviousData reads all of these.
        initialize();
        bundle = getIntent().getExtras();
        LeadId = getIntent().getStringExtra("LeadId");


        // When the extra is absent, From keeps its "" default. In add mode that shows the account
        // search without setting either the Opportunity or the WebLead labels.
        if (getIntent().hasExtra("From"))
            From = getIntent().getStringExtra("From");

        // Defaulting to "" lets getData call LeadId.equals without a null check.
        if (LeadId == null)
            LeadId = "";

        // The toolbar must become the support action bar before setPreviousData runs, because
        // setPreviousData sets the title through getSupportActionBar.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setPreviousData();
    }

    /**
     * Fills the screen for the chosen mode. In edit mode it copies the entry's ids, reference,
     * dates, tags, assignee, priority, child activities and follow-up link into addTaskDto, fills
     * the form and contact header, and wires the address, mail and call icons. In add mode it
     * hides the contact header, preselects the logged-in employee, and shows either a lead header
     * or the account search, depending on From.
     */
    private void setPreviousData() {

        if(position!=-1) {

            getSupportActionBar().setTitle("Update Task");

            // Copying these before any edit keeps the existing task id, creator and reference on
            // the DTO, so a later save updates this task instead of creating another one.
            addTaskDto.setLeadTaskId(listItemService.get(position).getLeadTaskId());
            addTaskDto.setCreatedBy(listItemService.get(position).getCreatedBy());

            addTaskDto.setRefId(listItemService.get(position).getRefId());
            addTaskDto.setRefType(listItemService.get(position).getRefType());

            addTaskDto.setTaskName(listItemService.get(position).getTaskName());

            addTaskDto.setDueDate(listItemService.get(position).getDueDate());
            addTaskDto.setReminderDate(listItemService.get(position).getReminderDate());

            addTaskDto.setDescription(listItemService.get(position).getDescription());

            addTaskDto.setTags(listItemService.get(position).getTags());

            addTaskDto.setAssignedTo(listItemService.get(position).getAssignedToStr());

            addTaskDto.setPriority(listItemService.get(position).getPriorityStr());

            addTaskDto.setChildActivities(listItemService.get(position).getChildActivities());

            addTaskDto.setFollowUpFromTaskId(listItemService.get(position).getFollowUpFromTaskId());

            strCreatedBy = listItemService.get(position).getCreatedBy();

            edtTaskName.setText(listItemService.get(position).getTaskName());

            edtDescription.setText(listItemService.get(position).getDescription());

            // Edit mode hides the account search because the task's reference is already held in
            // addTaskDto.
            searchlout.setVisibility(View.GONE);

            topdetail_lout.setVisibility(View.VISIBLE);

            // On a freshly created screen the field is still empty, so this branch runs and loads
            // the stored due date. The else branch runs only if the field already has text.
            if (edtDueDate.getText().toString().equalsIgnoreCase("") &&
                    edtDueDate.getText().toString() != null) {

                edtDueDate.setText(CommonFunction.getdateMMDDYYYY(listItemService.get(position).getDueDate()));
                String dateTime = CommonFunction.checkString(listItemService.get(position).getDueDate(), "");
                // The time part is taken after the first "T": for a value ending in "T14:30:00",
                // "14:30:00" goes to get_24toAMPM for display. If there is no "T", indexOf gives
                // -1, the +1 makes it 0, and the whole string is used. A stored value of exactly
                // "00:00:00" leaves the time fields empty.
                if (!dateTime.equals("") && !dateTime.equals("00:00:00")) {
                edtDueTime.setText(CommonFunction.get_24toAMPM
                        (dateTime.substring(dateTime.indexOf("T") + 1)));

                // The hidden sync field keeps the whole stored value, while getData reads only the
                // visible date and time fields.
                edtDueTime_serversync.setText("" + dateTime);
                }
            } else {
                edtDueDate.setText("");
            }

            if (edtRemainderDate.getText().toString().equalsIgnoreCase("") &&
                    edtRemainderDate.getText().toString() != null) {

                edtRemainderDate.setText(CommonFunction.getdateMMDDYYYY(listItemService.get(position).getReminderDate()));

                String dateTime = CommonFunction.checkString(listItemService.get(position).getReminderDate(), "");
                // Unlike the due date, any non-empty reminder value fills the time fields,
                // including a time of midnight.
                if (!dateTime.equals("")) {
                    edtRemainderTime.setText(CommonFunction.get_24toAMPM
                            (dateTime.substring(dateTime.indexOf("T") + 1)));

                    edtRemainderTime_serversync.setText("" + dateTime);
                }
            } else {
                edtRemainderDate.setText("");
            }

            edtTags.setText(listItemService.get(position).getTags());

            // Spinner positions are found by looking up the stored ids in the id lists built in
            // initialize. An id missing from the list gives -1 from indexOf.
            int spnrAssignIndex = employeeIdList.indexOf(listItemService.get(position).getAssignedTo());
            int spnrPriorityIndex = priorityIdList.indexOf(listItemService.get(position).getPriority());

            Log.e("", "set selection...." + spnrAssignIndex + " " + spnrPriorityIndex);
            // These selections depend on the adapters that initialize attached, which is why
            // initialize runs first.
            spinnerSalesPerson.setSelection(spnrAssignIndex);
            spinnerPrority.setSelection(spnrPriorityIndex);

            btnSave.setText("Update");

            btnTaskStatus.setVisibility(View.VISIBLE);

            // A status of "Open" or blank shows "Mark As Done", and any other status shows "Reopen
            // Task". The status button's click handler reads this label to choose the new status.
            if (listItemService.get(position).getStatus().equalsIgnoreCase("Open") ||
                    listItemService.get(position).getStatus().equalsIgnoreCase("") ){
                btnTaskStatus.setText("Mark As Done");
            }else {
                btnTaskStatus.setText("Reopen Task");
            }

            Log.e("Status---->","--"+listItemService.get(position).getStatus());

            // A blank account number shows "NA" and hides the row. getData later treats "NA" as no
            // account, and the agenda builder drops it.
            if (!CommonFunction.checkString(listItemService.get(position).getAccountNo(), "").equalsIgnoreCase("")) {
                txtAccountNo.setText(listItemService.get(position).getAccountNo());
            } else {
                txtAccountNo.setText("NA");
                linearLayoutAccountNo.setVisibility(View.GONE);
            }

            // The lead number follows the same rule: a blank value shows "NA" and hides the row.
            if (!CommonFunction.checkString(listItemService.get(position).getLeadNumber(), "").equalsIgnoreCase("")) {
                txtLeadNo.setText(listItemService.get(position).getLeadNumber());
            } else {
                txtLeadNo.setText("NA");
                linearLayoutLeadNo.setVisibility(View.GONE);
            }

            String ContactName = CommonFunction.removenull(listItemService.get(position).getFirstName() + " " + listItemService.get(position).getMiddleName() + " " + listItemService.get(position).getLastName());
            txtContactName.setText(ContactName);

            txtCompanyName.setText(listItemService.get(position).getCompanyName());

            txtCell1.setText(listItemService.get(position).getCellPhone1());

            txtCell2.setText(listItemService.get(position).getCellPhone2());

            txtPrimaryPhone.setText(listItemService.get(position).getPrimaryPhone());

            txtSecondaryPhone.setText(listItemService.get(position).getSecondaryPhone());

            AddressIcon = (ImageView) findViewById(R.id.AddressIcon);
            MailIcon = (ImageView) findViewById(R.id.MailIcon);
            CallIcon = (ImageView) findViewById(R.id.CallIcon);

            // A view keeps only one click listener, so the address, mail and call listeners set
            // again further down replace these three. Each pair does the same thing.
            AddressIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openAddressonMap();
                }
            });

            MailIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    TaskDto1 dto = listItemService.get(position);

                    if (CommonFunction.checkString(dto.getPrimaryEmail(), "").equals("") &&
                            CommonFunction.checkString(dto.getSecondaryEmail(), "").equals("")) {

                        CommonFunction.showMessage("Email Not Available.", mcontext);

                    } else {
                        displayEmailDialog(listItemService.get(position));
                    }
                }
            });

            CallIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    TaskDto1 dto = listItemService.get(position);
                    if (CommonFunction.checkString(dto.getCellPhone1(), "").equals("") &&
                            CommonFunction.checkString(dto.getCellPhone2(), "").equals("") &&
                            CommonFunction.checkString(dto.getPrimaryPhone(), "").equals("") &&
                            CommonFunction.checkString(dto.getSecondaryPhone(), "").equals("")) {
                        CommonFunction.showMessage("Contact Not Available.", mcontext);
                    } else {
                        displayCallDialog(listItemService.get(position));
                    }
                }
            });


            // StateHelper receives the state id as text. Its placeholder "--Select State--" and
            // any exception both leave the state out of the address.
            String StateName = "";
            try {
                StateName = StateHelper.getStateNameByID(mcontext, "" + listItemService.get(position).getStateId());
                if (StateName.equals("--Select State--")) {
                    StateName = "";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // The same address text is also built by the listener below and by openAddressonMap,
            // so a change to its format has to be made in all three places.
            String FullAddress = CommonFunction.getFormatedAddress_RemoveComma(
                    CommonFunction.checkString(listItemService.get(position).getAddressLine1(), "")
                    , CommonFunction.checkString(listItemService.get(position).getAddressLine2(), ""),
                    CommonFunction.checkString(listItemService.get(position).getCity(), "")
                    , StateName
                    , CommonFunction.checkString(listItemService.get(position).getZipCode(), ""));

            txtAddress.setText(FullAddress);

            txtPrimaryEmail.setText(listItemService.get(position).getPrimaryEmail());


            // Builds the address when tapped rather than reusing FullAddress above, so it reflects
            // the list entry at that moment. A blank address opens nothing, and a missing maps app
            // is caught and only logged.
            AddressIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //Opens the formatted address in Google Maps.
                    try {
                        //gets the state name from stateid
                        String StateName = "";
                        try {
                            StateName = StateHelper.getStateNameByID(mcontext, "" + listItemService.get(position).getStateId());
                            if (StateName.equals("--Select State--")) {
                                StateName = "";
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        String FullAddress = CommonFunction.getFormatedAddress_RemoveComma(
                                CommonFunction.checkString(listItemService.get(position).getAddressLine1(), "")
                                , CommonFunction.checkString(listItemService.get(position).getAddressLine2(), ""),
                                CommonFunction.checkString(listItemService.get(position).getCity(), "")
                                , StateName
                                , CommonFunction.checkString(listItemService.get(position).getZipCode(), ""));


                        if (!FullAddress.equals("")) {
                            Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + Uri.encode(FullAddress));
                            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                            mapIntent.setPackage("com.google.android.apps.maps");
                            startActivity(mapIntent);
                        }
                    } catch (Exception e) {
                        Log.e("Activity Not found", e.toString());
                    }
                }
            });

            MailIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    TaskDto1 dto = listItemService.get(position);

                    if (CommonFunction.checkString(dto.getPrimaryEmail(), "").equals("") &&
                            CommonFunction.checkString(dto.getSecondaryEmail(), "").equals("")) {

                        CommonFunction.showMessage("Email Not Available.", mcontext);

                    } else {
                        displayEmailDialog(listItemService.get(position));
                    }
                }
            });

            CallIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    TaskDto1 dto = listItemService.get(position);
                    if (CommonFunction.checkString(dto.getCellPhone1(), "").equals("") &&
                            CommonFunction.checkString(dto.getCellPhone2(), "").equals("") &&
                            CommonFunction.checkString(dto.getPrimaryPhone(), "").equals("") &&
                            CommonFunction.checkString(dto.getSecondaryPhone(), "").equals("")) {
                        CommonFunction.showMessage("Contact Not Available.", mcontext);
                    } else {
                        displayCallDialog(listItemService.get(position));
                    }
                }
            });
        }

        else {
            // Add mode hides the contact header and the status button, because an unsaved task has
            // no status to toggle.
            topdetail_lout.setVisibility(View.GONE);
            getSupportActionBar().setTitle("Add Task");
            btnTaskStatus.setVisibility(View.GONE);

            // Preselects the logged-in employee through the "EmployeeId" preference. If that
            // employee is not in the list, indexOf gives -1.
            int spnrAssignIndex = employeeIdList.indexOf(SharedPreferencesUtility.getStringPreferences(this,"EmployeeId"));
            spinnerSalesPerson.setSelection(spnrAssignIndex);

            // The child activity list can be opened only for an existing task.
            btnActivity.setEnabled(false);

            // Opened from a contact's lead or opportunity: the lead is already known through
            // LeadId, so the account search is hidden and a one-line header is shown instead. For
            // a LeadName of "Lead A" and a LeadNumber of "105", the header reads "Lead A (#:
            // 105)".
            if (From.equals("Contact_Opportunity") || From.equals("Contact_Lead")) {


                LeadName = getIntent().getStringExtra("LeadName");
                LeadNumber = getIntent().getStringExtra("LeadNumber");


                searchlout.setVisibility(View.GONE);
                accountno_leadno_lout.setVisibility(View.GONE);
                header_from_contactlist.setVisibility(View.VISIBLE);

                txtLeadNameNumber.setText(LeadName + " (#: " + LeadNumber + ")");

            } else {

                // Any other source shows the account search, so the user can attach the task to an
                // account and, optionally, to one of its leads.
                searchlout.setVisibility(View.VISIBLE);
                accountno_leadno_lout.setVisibility(View.VISIBLE);
                header_from_contactlist.setVisibility(View.GONE);
                // These locals hide the LeadNumber field, so only the header branch above writes
                // the field.
                String AccountNumber = "", LeadNumber = "";

                linearLayoutAccountNo.setVisibility(View.VISIBLE);
                linearLayoutLeadNo.setVisibility(View.VISIBLE);

                // Opportunity and WebLead only relabel the search button and the number label, and
                // prefill both numbers from the extras, using "" when a key is absent.
                if(From.equals("Opportunity")) {

                    AccountNumber = bundle.containsKey("AccountNo") ? bundle.getString("AccountNo") : "";
                    LeadNumber = bundle.containsKey("LeadNumber") ? bundle.getString("LeadNumber") : "";
                    WebLead_Opportunity_Label.setText("Opportunity #");
                    SearchLeadByAccountNo.setText("Search Opportunity");
                    txtAccountNo.setText(AccountNumber);
                    txtLeadNo.setText(LeadNumber);

                } else if(From.equals("WebLead")) {

                    AccountNumber = bundle.containsKey("AccountNo") ? bundle.getString("AccountNo") : "";
                    LeadNumber = bundle.containsKey("LeadNumber") ? bundle.getString("LeadNumber") : "";

                    WebLead_Opportunity_Label.setText("Lead #");
                    SearchLeadByAccountNo.setText("Search Lead");

                    txtAccountNo.setText(AccountNumber);
                    txtLeadNo.setText(LeadNumber);
                }
            }
        }
    }

    /**
     * Binds the views and wires their listeners, takes position and listItemService from the
     * intent and the shared list, and builds the four spinners from local database tables. The id
     * lists built here are what setPreviousData uses to select the stored assignee and priority.
     */
    private void initialize() {

        logTypeDtoArrayList=new ArrayList<>();

        Intent intent = getIntent();
        // The list is shared static state filled by the screen that opens this one. In edit mode,
        // position must be a valid index into it.
        listItemService = Const.TaskDtoList;
        position = intent.getIntExtra("position", 0);
        Log.e("listItemService","listItemService "+position);

        addTaskDto = new AddTaskDto();

        employeeDto=  new EmployeeDto();

        dpsFunctionFlow = new DpsFunctionFlow(this);

        spinnerTaskTemplet = (Spinner)findViewById(R.id.spinnerTaskTemplet);
        isLogAsActivity = (CheckBox)findViewById(R.id.isLogAsActivity);
        LogAsActivity_Lout = (LinearLayout)findViewById(R.id.LogAsActivity_Lout);

        edtRemainderTime_serversync = (EditText)findViewById(R.id.edtRemainderTime_serversync);
        edtDueTime_serversync = (EditText)findViewById(R.id.edtDueTime_serversync);

        edtDueTime = (EditText)findViewById(R.id.edtDueTime);
        edtRemainderTime = (EditText)findViewById(R.id.edtRemainderTime);
        edtDueTime.setOnClickListener(new OnButtonClick());
        edtRemainderTime.setOnClickListener(new OnButtonClick());

        WebLead_Opportunity_Label = (TextView)findViewById(R.id.WebLead_Opportunity_Label);
        txtLeadNameNumber = (TextView)findViewById(R.id.txtLeadNameNumber);

        header_from_contactlist = (LinearLayout)findViewById(R.id.header_from_contactlist);
        accountno_leadno_lout = (LinearLayout)findViewById(R.id.accountno_leadno_lout);
        topdetail_lout = (LinearLayout)findViewById(R.id.topdetail_lout);
        Searchtextbox = (EditText)findViewById(R.id.Searchtextbox);
        SearchLeadByAccountNo = (Button)findViewById(R.id.SearchLeadByAccountNo);
        SearchLeadByAccountNo.setOnClickListener(this);
        searchlout = (RelativeLayout) findViewById(R.id.searchlout);
        edtAgenda = (EditText)findViewById(R.id.edtAgenda);
        edtTaskName = (EditText)findViewById(R.id.edtTaskName);


        edtDescription = (EditText)findViewById(R.id.edtDescription);
        edtDescription.setOnTouchListener(new EditTextTouchListener());

        edtDueDate = (EditText)findViewById(R.id.edtDueDate);
        edtDueDate.setOnClickListener(new OnButtonClick());

        edtRemainderDate = (EditText)findViewById(R.id.edtRemainderDate);
        edtRemainderDate.setOnClickListener(new OnButtonClick());

        edtTags = (EditText)findViewById(R.id.edtTags);

        // Checking the box builds a suggested agenda from the current form and shows the log-type
        // section. Unchecking it clears the agenda, which getData then treats as no child
        // activity.
        isLogAsActivity.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    // This handler reads spinnerPrority, which initialize assigns further down.
                    // That works because the handler runs only on a user tap, after initialize has
                    // finished.
                    String Lead = txtContactName.getText().toString(), Account = txtAccountNo.getText().toString(),
                            TaskTitle = edtTaskName.getText().toString(), Priority = spinnerPrority.getSelectedItem().toString(), Description = edtDescription.getText().toString(), Agenda = "";

                    // The "NA" and "N/A" placeholders count as blank, so they never enter the
                    // agenda.
                    if(Lead.equals("NA") || Lead.equals("N/A"))
                        Lead = "";
                    if(Account.equals("NA") || Account.equals("N/A"))
                        Account = "";

                    // Non-blank parts are joined with " - " in this order: contact, account,
                    // title, priority, description. For contact "A B", account "NA", title
                    // "Inspect", priority "High" and no description, the agenda is "A B - Inspect
                    // - High".
                    ArrayList<String> temp = new ArrayList<>();
                    if(!Lead.equals(""))
                        temp.add(Lead);
                    if(!Account.equals(""))
                        temp.add(Account);
                    if(!TaskTitle.equals(""))
                        temp.add(TaskTitle);
                    if(!Priority.equals(""))
                        temp.add(Priority);
                    if(!Description.equals(""))
                        temp.add(Description);

                    for(int i=0;i<temp.size();i++){
                        if(i==0)
                            Agenda = temp.get(i);
                        else
                            Agenda += " - " + temp.get(i);
                    }
                    edtAgenda.setText(Agenda);
                    LogAsActivity_Lout.setVisibility(View.VISIBLE);
                }
                else{
                    edtAgenda.setText("");
                    LogAsActivity_Lout.setVisibility(View.GONE);
                }
            }
        });

        //getting all the task templates/task name
        JSONArray jsonArray1;
        // Template rows come from the local database as JSON and are mapped to DTOs with Gson.
        jsonArray1 = dpsFunctionFlow.getAllActiveTaskTemplates();
        Gson gson = new Gson();
        Type type = new TypeToken<List<TaskTemplatesDTO>>() {}.getType();
        List<TaskTemplatesDTO> listDto = gson.fromJson(jsonArray1.toString(), type);
        taskTemplatesDtoArrayList = new ArrayList<TaskTemplatesDTO>();
        TaskTemplateNameList = new ArrayList<String>();
        TaskTemplateIdList = new ArrayList<String>();

        // Index 0 is a placeholder with an empty DTO and an empty id, so every spinner position is
        // also a valid index into taskTemplatesDtoArrayList.
        taskTemplatesDtoArrayList.add(new TaskTemplatesDTO());
        TaskTemplateNameList.add("Select Template");
        TaskTemplateIdList.add("");

        for (int i=0; i<listDto.size(); i++){

            TaskTemplateNameList.add(listDto.get(i).getTaskName());
            TaskTemplateIdList.add(listDto.get(i).getTaskTemplateId());

            taskTemplatesDtoArrayList.add(listDto.get(i));
        }

        ArrayAdapter<String> spinnerAssignToAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, TaskTemplateNameList);
        spinnerTaskTemplet.setAdapter(spinnerAssignToAdapter);
        spinnerTaskTemplet.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The first callback is skipped whatever its position. After that, position 0
                // clears the name and description, and any other position copies that template's
                // name and description into the form, replacing typed text. The position parameter
                // shadows the field of the same name.
                if(!isFirstTime)
                {
                    if (position ==0) {
                        isFirstTime = false;
                        edtTaskName.setText("");
                        edtDescription.setText("");
                    } else {
                        edtTaskName.setText(taskTemplatesDtoArrayList.get(position).getTaskName());
                        edtDescription.setText(taskTemplatesDtoArrayList.get(position).getDescription());
                    }
                }
                // Set on every callback, so templates are applied from the second selection on.
                isFirstTime = false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        spinnerSalesPerson = (Spinner)findViewById(R.id.spinnerSalesPerson);

        //all employee
        JSONArray jsonArray = dpsFunctionFlow.getAllTableData("tbl_assigned_to");
        gson = new Gson();
        type = new TypeToken<List<EmployeeDto>>() {}.getType();
        employeeDtoArrayList = gson.fromJson(jsonArray.toString(), type);

        Log.e("","employee list size...."+employeeDtoArrayList.size());
        employeeList = new ArrayList<String>();
        employeeIdList = new ArrayList<String>();

        // Active employees are always listed. An inactive employee is added only in edit mode, and
        // only when the task's current assignee is itself inactive in the employee table. In that
        // case every inactive employee in the table is added, which lets the stored assignee be
        // shown.
        for (int i=0; i<employeeDtoArrayList.size(); i++){


            if(employeeDtoArrayList.get(i).getIsActive().equalsIgnoreCase("true"))
            {
                employeeList.add(employeeDtoArrayList.get(i).getFullName());
                employeeIdList.add(employeeDtoArrayList.get(i).getEmployeeId());
            }else {
                if(position != -1) {
                    try {

                        String EmployeeId = listItemService.get(position).getAssignedTo();
                        JSONObject jsonObject = dpsFunctionFlow.getEmployeeObjById(EmployeeId);

                        if (jsonObject.getString("IsActive").equalsIgnoreCase("false")) {

                            employeeList.add(employeeDtoArrayList.get(i).getFullName());
                            employeeIdList.add(employeeDtoArrayList.get(i).getEmployeeId());
                        }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

        // The adapter shows names only; the ids stay in employeeIdList at the same index.
        ArrayAdapter<String> spinnerAssignToAdapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, employeeList);
        spinnerSalesPerson.setAdapter(spinnerAssignToAdapter1);



        spinnerPrority = (Spinner)findViewById(R.id.spinnerPrority);
        //priority
        JSONArray jsonArray2 = dpsFunctionFlow.getAllTableData("tbl_priority");
        gson = new Gson();
        type = new TypeToken<List<PriorityDto>>() {}.getType();
        priorityDtoArrayList = gson.fromJson(jsonArray2.toString(), type);

        Log.e("","priority list size...."+priorityDtoArrayList.size());
        priorityList = new ArrayList<String>();
        priorityIdList = new ArrayList<String>();
        // Priorities follow the same rule as employees: inactive ones are listed only in edit
        // mode, and only when the task's own priority is inactive.
        for (int i=0; i<priorityDtoArrayList.size(); i++){

            if(priorityDtoArrayList.get(i).getIsActive().equalsIgnoreCase("true"))
            {
                priorityList.add(priorityDtoArrayList.get(i).getName());
                priorityIdList.add(priorityDtoArrayList.get(i).getPriorityId());
            }else {
                if(position != -1) {
                    try {

                        String PriorityId = listItemService.get(position).getPriority();
                        JSONObject jsonObject = dpsFunctionFlow.getPriorityObjById(PriorityId);

                        if (jsonObject.getString("IsActive").equalsIgnoreCase("false")) {

                            priorityList.add(priorityDtoArrayList.get(i).getName());
                            priorityIdList.add(priorityDtoArrayList.get(i).getPriorityId());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        ArrayAdapter<String> spinnerPriorityAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, priorityList);
        spinnerPrority.setAdapter(spinnerPriorityAdapter);


        spinnerLogType = (Spinner)findViewById(R.id.spinnerLogType);
        //Logtype
        JSONArray jsonArrayLogtype= dpsFunctionFlow.getAllTableData("tbl_logtype");
        gson = new Gson();
        type = new TypeToken<List<LogTypeDto>>() {}.getType();
        logTypeDtoArrayList = gson.fromJson(jsonArrayLogtype.toString(), type);

        logNameList = new ArrayList<String>();
        logIdList = new ArrayList<String>();
        for (int i=0; i<logTypeDtoArrayList.size(); i++){

            // Here the inactive check looks up the log type's own record rather than the task's.
            // In edit mode, an inactive log type is listed whenever its record reports IsActive as
            // "false"; in add mode, only active ones are listed.
            if(logTypeDtoArrayList.get(i).getIsActive().equalsIgnoreCase("true"))
            {
                logNameList.add(logTypeDtoArrayList.get(i).getName());
                logIdList.add(logTypeDtoArrayList.get(i).getLogTypeId());
            }else {
                if(position != -1) {
                    try {

                        String LogTypeId = logTypeDtoArrayList.get(i).getLogTypeId();
                        JSONObject jsonObject = dpsFunctionFlow.getLogTypeObjById(LogTypeId);

                        if (jsonObject.getString("IsActive").equalsIgnoreCase("false")) {

                            logNameList.add(logTypeDtoArrayList.get(i).getName());
                            logIdList.add(logTypeDtoArrayList.get(i).getLogTypeId());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // An empty log type list leaves the spinner with no items. getData and checkValidation
        // test logNameList.size() for that case.
        ArrayAdapter<String> spinnerlogTypeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, logNameList);
        spinnerLogType.setAdapter(spinnerlogTypeAdapter);

        btnClose = (Button)findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new OnButtonClick());

        btnSave = (Button)findViewById(R.id.btnSave);
        btnSave.setOnClickListener(new OnButtonClick());


        btnActivity = (Button)findViewById(R.id.btnActivity);
        btnActivity.setOnClickListener(new OnButtonClick());

        btnTaskStatus = (Button)findViewById(R.id.btnTaskStatus);
        btnTaskStatus.setOnClickListener(new OnButtonClick());

        txtLeadNo = (TextView) findViewById(R.id.txtLeadNo);
        // Underlined because, in edit mode, these rows open the account and lead pages; see the
        // linearLayout cases in OnButtonClick.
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

        // Both rows share one OnButtonClick, which ignores the click in add mode and when the
        // entry has no URL.
        linearLayoutLeadNo.setOnClickListener(new OnButtonClick());
        linearLayoutAccountNo.setOnClickListener(new OnButtonClick());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Home finishes the screen, and the item is still passed on to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch(item.getItemId()){

            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Copies the form into addTaskDto and then runs checkValidation. It combines each date with
     * its time, adds a child activity when an agenda is present, and turns the names chosen in the
     * spinners back into ids. LeadId decides whether the task references a lead, an account or the
     * current employee.
     */
    private void getData(String strTaskStatus){

        strTaskName = edtTaskName.getText().toString().trim();

        strDescription = edtDescription.getText().toString().trim();

        // The date text is read without trim. The time is appended below, so strDueDate is never
        // empty after this point, which is why checkValidation reads the due-date field itself.
        strDueDate=edtDueDate.getText().toString();

        strDueTime=edtDueTime.getText().toString();
        strRemainderTime=edtRemainderTime.getText().toString();

        strremainderDate=edtRemainderDate.getText().toString();

        // The display time is in "hh:mm a" form and is converted to 24-hour form before it is
        // appended. For example, "02:30 PM" adds " 14:30" to the date text. With no time chosen,
        // " 00:00:00" is appended.
        if(!strDueTime.equals(""))
            strDueDate+=" "+getTime24(strDueTime);
        else
            strDueDate+=" "+"00:00:00";


        // Same as the due date: the reminder time is converted to 24-hour form and appended, or "
        // 00:00:00" when no time is set.
        if(!strRemainderTime.equals(""))
            strremainderDate+=" "+getTime24(strRemainderTime);
        else
            strremainderDate+=" "+"00:00:00";

            // With no log types, strSpinnerLogType keeps its previous value, which is null on a
            // first save. The child activity block below also skips that case.
            if(logNameList.size()>0)
                strSpinnerLogType = spinnerLogType.getSelectedItem().toString();

        // The agenda is trimmed, so spaces alone count as no agenda.
        stredtAgenda = edtAgenda.getText().toString().trim();
        strtags = edtTags.getText().toString();

        //Adding Child Activities....

        try {
            // In edit mode the new entry is appended to the task's existing ChildActivities JSON;
            // in add mode a new array is started. With a blank agenda, the existing array is
            // written back unchanged, or "[]" for a new task.
            if(position != -1) {
                JSONArray jsonArray = new JSONArray(addTaskDto.getChildActivities());

                if (!stredtAgenda.equals("")) {
                    if (logNameList.size() > 0) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("Agenda", stredtAgenda);
                        // The log type name is mapped back to its id through the paired lists. If
                        // the box is unchecked, the entry is still added, but with a blank Agenda
                        // and LogTypeId.
                        int index = logNameList.indexOf(strSpinnerLogType);
                        jsonObject.put("LogTypeId", logIdList.get(index));
                        if (!isLogAsActivity.isChecked()) {
                            jsonObject.put("Agenda", "");
                            jsonObject.put("LogTypeId", "");
                        }
                        jsonArray.put(jsonObject);
                    }
                }
                // ChildActivities is kept as JSON text, and "" + jsonArray gives the array's
                // compact JSON form.
                addTaskDto.setChildActivities("" + jsonArray);
            }else{
                JSONArray jsonArray = new JSONArray();
                if (!stredtAgenda.equals("")) {
                    if (logNameList.size() > 0) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("Agenda", stredtAgenda);
                        int index = logNameList.indexOf(strSpinnerLogType);
                        jsonObject.put("LogTypeId", logIdList.get(index));
                        if (!isLogAsActivity.isChecked()) {
                            jsonObject.put("Agenda", "");
                            jsonObject.put("LogTypeId", "");
                        }
                        jsonArray.put(jsonObject);
                    }
                }
                addTaskDto.setChildActivities("" + jsonArray);
            }
        } catch (Exception e) {
            // A stored ChildActivities value that fails to parse, or a log type missing from
            // logNameList, ends here and leaves ChildActivities as it was before this save.
            e.printStackTrace();
        }

        // The spinner texts are kept for checkValidation, which compares them with the placeholder
        // names "Set Priority" and "Assigned To".
        strPriority = spinnerPrority.getSelectedItem().toString();

        strSalesPerson = spinnerSalesPerson.getSelectedItem().toString();

        // A lead-linked task takes its lead from the intent or from the lead picked after an
        // account search.
        if (!LeadId.equals("")) {

            // A blank id, as for a new lead-linked task or a follow-up, becomes "0". That sends
            // the task to the lookup branch in updateTask rather than the plain insert.
            if (CommonFunction.checkString(addTaskDto.getLeadTaskId(), "").equals("")) {
                addTaskDto.setLeadTaskId("0");
            }

            addTaskDto.setTaskName(strTaskName);

            try {
                // Dates in this branch are converted by getDateFormatConvertWhenSendinSlashformat
                // before they are stored. On failure, any date not yet converted keeps its
                // previous value and only a log line is written. The non-lead branch stores the
                // combined text as it is.
                addTaskDto.setDueDate(DpsFunctionFlow.getDateFormatConvertWhenSendinSlashformat(strDueDate));
                addTaskDto.setReminderDate(DpsFunctionFlow.getDateFormatConvertWhenSendinSlashformat(strremainderDate));
            } catch (Exception e){
                Log.e("",""+e.toString());
            }
            addTaskDto.setDescription(strDescription);
            addTaskDto.setTags(strtags);



            // Tasks opened from a contact's lead or opportunity are marked "WebLead", and every
            // other lead-linked task is marked "Lead".
            if(From.equals("Contact_Opportunity") || From.equals("Contact_Lead"))
                addTaskDto.setRefType("WebLead");
            else
                addTaskDto.setRefType("Lead");

            // RefId is the lead's id, whichever RefType was chosen.
            addTaskDto.setRefId(LeadId);
        }
        else{

            addTaskDto.setTaskName(strTaskName);

            addTaskDto.setDueDate(strDueDate);
            addTaskDto.setReminderDate(strremainderDate);
            addTaskDto.setDescription(strDescription);
            addTaskDto.setTags(strtags);

            // Without a lead, a blank, "NA" or "N/A" account number makes the task reference the
            // current employee. Otherwise it references the account id stored by the last search.
            String accountNo = txtAccountNo.getText().toString();
            if (accountNo.equalsIgnoreCase("") ||
                    accountNo.equalsIgnoreCase("NA") || accountNo.equalsIgnoreCase("N/A")) {
                addTaskDto.setRefType("Employee");
                addTaskDto.setRefId(SharedPreferencesUtility.getStringPreferences
                        (getApplicationContext(), "EmployeeId"));

            }else{
                addTaskDto.setRefType("Account");
                addTaskDto.setRefId(AccountID);
            }

        }
        // CreatedBy is set to the current employee on every save, edit mode included, which
        // replaces the value copied in setPreviousData.
        addTaskDto.setCreatedBy(SharedPreferencesUtility.getStringPreferences(getApplicationContext(), "EmployeeId"));
        // Names map back to ids through the paired lists. For example, with employeeList ["A",
        // "B"] and employeeIdList ["7", "9"], choosing "B" stores AssignedTo "9".
        int index = employeeList.indexOf(strSalesPerson);
        addTaskDto.setAssignedTo(employeeIdList.get(index));


        Log.e("","priority list "+addTaskDto.getDueDate());
        Log.e("","priority com.info.dreampestservices.dto list "+priorityDtoArrayList.size());

        // The priority id is found the same way, from the position of the chosen name.
        int indexpriority = priorityList.indexOf(strPriority);
        addTaskDto.setPriority(priorityIdList.get(indexpriority));

        validationList.clear();
        checkValidation();
    }

    /**
     * Posts the task JSON to the server's AddUpdateTask endpoint. On success it broadcasts a task
     * refresh, deletes the local row in tbl_add_update_task_list with the given LeadTaskId, and
     * returns to TaskActivity. On error it broadcasts and returns the same way, but keeps the
     * local row.
     */
    void addTaskReqMethod(JSONObject jsonObject, final String LeadTaskId){

        // The base URL is the "Session" preference with the path appended directly, so that
        // preference must end with a slash for the URL to join correctly.
        String add_task_url = SharedPreferencesUtility.getStringPreferences(AddTaskActivity.this, "Session")+ "api/LeadNowAppToSalesProcess/AddUpdateTask";

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, add_task_url, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {

                            // The refresh broadcast goes out before this screen opens TaskActivity
                            // and finishes, and the response body itself is only logged.
                            Intent broadCastIntent = new Intent(ParameterUtill.TASK_ACTIVITY_REFRESH_ACTION);
                            sendBroadcast(broadCastIntent);

                            // The local row is deleted only after the server has answered with
                            // success, so a failed post leaves the row in place.
                            dpsFunctionFlow.deleteSelectedTableData("tbl_add_update_task_list","LeadTaskId",LeadTaskId);

                            Intent mIntent = new Intent(AddTaskActivity.this,TaskActivity.class);
                            startActivity(mIntent);
                            finish();
                            Log.e("onResponse", " " + response);

                        } catch (Exception e) {
                            Log.e("Exception", "Exception  " + e.toString());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Intent broadCastIntent = new Intent(ParameterUtill.TASK_ACTIVITY_REFRESH_ACTION);
                        sendBroadcast(broadCastIntent);

                        Log.e("onErrorResponse", "  " + error);

                        Intent mIntent = new Intent(AddTaskActivity.this,TaskActivity.class);
                        startActivity(mIntent);
                        finish();
                    }
                }) {


            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                WifiManager wm = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
                return Const.getHeadersMap(AddTaskActivity.this);
            }
        };
        // A new Volley queue is created for each call.
        RequestQueue queue = Volley.newRequestQueue(this);

        // The timeout is raised to 60000 ms per attempt, while the retry count and backoff stay at
        // Volley's defaults.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        queue.add(jsonObjectRequest);
    }

    //region Check Validation
    private void checkValidation(){
        // Collects every failing rule rather than stopping at the first, so the dialog can list
        // all the problems at once.
        isValidated = true;

        if(CommonFunction.checkString(strTaskName,"").equals("")){
            isValidated = false;
            validationList.add("Enter Task Name");
        }

        // Reads the date field directly because getData always appends a time to strDueDate. For
        // an empty field, strDueDate is " 00:00:00".
        if (CommonFunction.checkString(edtDueDate.getText().toString(), "").equals("")) {
            isValidated = false;
            validationList.add("Select Task Due Date");
        }

        // strremainderDate also always carries the appended time, so this order check runs on
        // every save and receives both combined date-time strings.
        if (!CommonFunction.checkString(strremainderDate, "").equalsIgnoreCase("")) {
            if (CommonFunction.isDueDateTimeBeforeRiminderDate
                    (strDueDate, strremainderDate)) {
                isValidated = false;
                validationList.add("Due Date should be greater than Reminder Date.");
            }
        }

        // These texts are compared with the spinner item names, so the check fails only when a row
        // with exactly that name is selected.
        if (CommonFunction.checkString(strPriority, "").equals("Set Priority")) {
            isValidated = false;
            validationList.add("Set Priority");
        }

        if (CommonFunction.checkString(strSalesPerson, "").equals("Assigned To")) {
            isValidated = false;
            validationList.add("Assign Task");
        }

        // A typed agenda needs a log type so it can be mapped to an id; with none available, the
        // save is refused.
        if (!stredtAgenda.equals("")){
            if(logNameList.size()==0) {
                isValidated = false;
                validationList.add("Select Log Type");
            }
        }

    }
    // endregion


    //region Create Dialog
    private final Dialog createMessageList(final CharSequence[] messagesList, final EditText editText){
        // Shows the items held in charSequenceItems under a fixed title, and tapping an item does
        // nothing. OK focuses editText when one is given; updateTask passes null, so OK only
        // closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(AddTaskActivity.this);
        builder.setTitle("Required Information");
        builder.setItems(charSequenceItems, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }});
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(editText != null){
                    editText.requestFocus();
                }
            }});
        AlertDialog dialog = builder.show();
        return dialog;
    }
    //end region

    private String getTime24(String displayTime) {
        try {
            // Turns a 12-hour display time into 24-hour form: "02:30 PM" becomes "14:30" and
            // "12:05 AM" becomes "00:05". Parsing uses the default locale for the AM/PM marker.
            return new SimpleDateFormat("HH:mm").format(new SimpleDateFormat("hh:mm a").parse(displayTime));
        } catch (Exception e) {
            // If parsing fails, the text before the first space is returned, so "14:30 x" gives
            // "14:30".
            return displayTime.substring(0, displayTime.indexOf(" "));
        }
    }

    /**
     * Opens a 12-hour time picker that starts at the current time. It writes the chosen time
     * twice: as "HH:mm:ss" into the hidden sync field and as "hh:mm a" into the visible field.
     * getData later reads only the visible field.
     */
    private void setDue_ReminderTime(final EditText Displaytime, final EditText Synctime) {
        Calendar mcurrentTime = Calendar.getInstance();
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);

        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(mcontext, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {

                // Only the hour and minute are set, so the calendar keeps the seconds of the
                // moment the picker opened. Choosing 14:05 when the picker opened at second 37
                // writes "14:05:37" to the sync field and "02:05 PM" to the visible field.
                mcurrentTime.set(Calendar.HOUR_OF_DAY, selectedHour);
                mcurrentTime.set(Calendar.MINUTE, selectedMinute);

                SimpleDateFormat timeFormatSync = new SimpleDateFormat("HH:mm:ss");
                String formatedtimesync = timeFormatSync.format(mcurrentTime.getTime());

                Synctime.setText(formatedtimesync);

                SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a");
                String formatedtime = timeFormat.format(mcurrentTime.getTime());

                Displaytime.setText(formatedtime);
            }
        }, hour, minute, false);//12 hour clock
        mTimePicker.setTitle("Select Time");
        mTimePicker.show();

    }



    /**
     * Runs getData and, if validation passed, stores the task locally and then decides where the
     * screen goes. An EventSource of "MarkAsDone" comes from the status button and suppresses the
     * toasts and the follow-up prompt; any other value is a normal save. Failed validation shows
     * the collected messages and keeps the form open.
     */
    private void updateTask(String EventSource) {
        getData(EventSource);

        if(isValidated) {
                try {
                    Log.e("","lead id   "+addTaskDto.getLeadTaskId());
                    // Gson turns the DTO into JSON, so the local database layer receives the DTO's
                    // own field names.
                    JSONObject jsonObject = new JSONObject(new Gson().toJson(addTaskDto));

                    Log.e("--", "create json" + jsonObject);

                    // An empty LeadTaskId is inserted as a new row. That case is reached only by
                    // saves without a lead, since getData sets "0" for lead-linked ones. A
                    // non-empty id goes to the lookup below.
                    if(CommonFunction.checkString(addTaskDto.getLeadTaskId(),"").equals("")) {
                        Long id = dpsFunctionFlow.addUpdateTaskDetail(jsonObject);

                        if(!EventSource.equals("MarkAsDone"))
                            Toast.makeText(getApplicationContext(), "Task added successfully ", Toast.LENGTH_LONG).show();

                    }else{
                        JSONArray jsonObject_check = dpsFunctionFlow.getTaskById(addTaskDto.getLeadTaskId());
                        // getTaskById returning an empty array is taken to mean the task is not
                        // stored locally yet.
                        if(jsonObject_check.length()==0){
                            Long id = dpsFunctionFlow.addUpdateTaskDetail_second(jsonObject);
                            if(!EventSource.equals("MarkAsDone"))
                                Toast.makeText(getApplicationContext(), "Task updated successfully ", Toast.LENGTH_LONG).show();
                        }
                        else{
                            DpsFunctionFlow.UpdateTaskDetail(addTaskDto);
                            if(!EventSource.equals("MarkAsDone"))
                                Toast.makeText(getApplicationContext(), "Task updated successfully ", Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    // A storage or JSON error is only printed, and the flow below continues in the
                    // same way.
                    e.printStackTrace();
                }

            // Online, the screen stays open or closes according to the action. Offline, the task
            // list is refreshed and reopened at once.
            if (CommonFunction.haveInternet(getApplicationContext())) {

                // After a status toggle, the label flips to match the saved status: "Done" shows
                // "Reopen Task" and anything else shows "Mark As Done". The screen stays open.
                if (EventSource.equals("MarkAsDone")) {
                    btnTaskStatus.setText(addTaskDto.getStatus().equalsIgnoreCase("Done") ? "Reopen Task" : "Mark As Done");
                }
                else {
                    // A normal save of a task whose status is "Done" offers a follow-up once. Any
                    // other status, or a second save, closes the screen.
                    if (canCreateFollowUp) {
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
                                            // Yes reuses the form for a new task. The id is
                                            // cleared so the next save inserts, the old id becomes
                                            // FollowUpFromTaskId, the status returns to "Open" and
                                            // the child activities are emptied. The form fields
                                            // keep their values so the user can change them before
                                            // saving.
                                            String followUpFromTaskId = addTaskDto.getLeadTaskId();
                                            addTaskDto.setLeadTaskId("");
                                            addTaskDto.setStatus("Open");
                                            addTaskDto.setFollowUpFromTaskId(followUpFromTaskId);
                                            addTaskDto.setChildActivities("[]");
                                            canCreateFollowUp = false;
                                        }
                                    })
                                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                        // No closes the screen without a follow-up; the task has
                                        // already been stored.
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
                }
            }
            else{

                // Offline, the screen uses the same refresh broadcast and return to TaskActivity
                // as the server callbacks, with no follow-up prompt.
                Intent broadCastIntent = new Intent(ParameterUtill.TASK_ACTIVITY_REFRESH_ACTION);
                sendBroadcast(broadCastIntent);

                Intent mIntent = new Intent(AddTaskActivity.this,TaskActivity.class);
                startActivity(mIntent);
                finish();
            }
        }
        else{
            // The messages are copied into the field that createMessageList reads.
            charSequenceItems = validationList.toArray(new CharSequence[validationList.size()]);
            createMessageList(charSequenceItems, null);
        }
    }


    /**
     * Handles the two views registered with the activity itself: the search button and the address
     * text.
     */
    @Override
    public void onClick(View view) {

        // The search needs a connection and a non-blank account number; if either is missing, only
        // a message is shown.
        if (view == SearchLeadByAccountNo) {
            if (CommonFunction.haveInternet(mcontext)) {
                String account_no = Searchtextbox.getText().toString().trim();
                if (account_no.equals("")) {
                    CommonFunction.showMessage("Please enter account number.", mcontext);
                } else {
                    getLeadsByAccountNo(account_no);
                }
            } else {
                CommonFunction.showMessage("Please connect to internet.", mcontext);
            }

        } else if(view == txtAddress) {
            // In add mode position is -1, so the list access in openAddressonMap throws and its
            // outer catch only logs it.
            openAddressonMap();
        }
    }

    /**
     * Asks the server for the leads under an account number, sorts them and shows a picker. The
     * request goes through the shared AQuery instance with a progress dialog.
     */
    private void getLeadsByAccountNo(final String account_no) {

        String url = SharedPreferencesUtility.getStringPreferences(AddTaskActivity.this, "Session") + "api/LeadNowAppToSalesProcess/GetLeadsListByAccountNo";

        String CompanyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");



        // The company key and account number are added as encoded query parameters, giving a URL
        // that ends like "?CompanyKey=K&AccountNo=1001".
        Uri builtUrl = Uri.parse(url).buildUpon()
                .appendQueryParameter("CompanyKey", CompanyKey)
                .appendQueryParameter("AccountNo", account_no)
                .build();

        String myUrl = builtUrl.toString();


        AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject object, AjaxStatus status) {

                Log.e("Search Lead Url", "--->" + url);
                Log.e("Search Lead ", "Response--->" + object);
                Log.e("Search Lead ", "status--->" + status.getMessage() + "---" + status.getCode());


                // A null object leaves the screen unchanged. Errors while reading the response go
                // to the catch below and are only printed.
                if (object != null) {

                    try {

                        // AccountId is read before anything on screen changes, so a response
                        // without it ends in the catch first.
                        String AccountId = object.getString("AccountId");
                        JSONArray Leadarray = object.getJSONArray("Leads");

                        Gson gson = new Gson();
                        Type type = new TypeToken<List<SearchedLeadByAccountNoDTO>>() {
                        }.getType();
                        final List<SearchedLeadByAccountNoDTO> leadlist = gson.fromJson(Leadarray.toString(), type);

                        // Leads are ordered by comparing their CreatedDate strings while ignoring
                        // case, so the order is textual. A null CreatedDate throws and ends in the
                        // catch.
                        Collections.sort(leadlist, new Comparator<SearchedLeadByAccountNoDTO>() {
                            @Override
                            public int compare(SearchedLeadByAccountNoDTO o1, SearchedLeadByAccountNoDTO o2) {
                                return o1.getCreatedDate().compareToIgnoreCase(o2.getCreatedDate());
                            }
                        });

                        // LeadId is cleared on every response, so a lead from an earlier search is
                        // not kept. Until a lead is picked, a save references the account.
                        LeadId = "";
                        if (leadlist.size() > 0) {
                            showSearchedLeadsAlert(leadlist);
                            txtAccountNo.setText(account_no);

                            // AccountID is stored only when the account has leads. With no leads
                            // it is cleared and the number shows "NA", so a save falls back to the
                            // employee reference.
                            AccountID = AccountId;

                        } else {
                            CommonFunction.showMessage("No Lead Found", AddTaskActivity.this);
                            txtAccountNo.setText("NA");
                            AccountID = "";
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        // The search sends Const.getBasicHeader rather than the header map used by
        // addTaskReqMethod.
        cb.headers(Const.getBasicHeader(AddTaskActivity.this));
        aq.progress(Utility.GetDialog("Please wait...", AddTaskActivity.this)).ajax(myUrl, JSONObject.class, cb);
    }

    /**
     * Shows the sorted leads in a full-width dialog. Tapping a row sets the lead number and LeadId
     * and closes the dialog. OK closes it without a choice, which leaves LeadId at the "" set by
     * the search.
     */
    private void showSearchedLeadsAlert(final List<SearchedLeadByAccountNoDTO> leadlist) {

        final Dialog dialog = new Dialog(mcontext);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tab_searchedleads_dialog);

        Button btnOk = (Button) dialog.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

            }
        });


        // A new adapter is built over the sorted list each time the dialog opens.
        ListView Leads_listview = (ListView) dialog.findViewById(R.id.listofleads);

        Tab_SearchedLeads_Adapter leads_adapter = new Tab_SearchedLeads_Adapter(mcontext, leadlist);

        leads_adapter.notifyDataSetChanged();

        Leads_listview.setAdapter(leads_adapter);
        Leads_listview.invalidate();


        Leads_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The row position indexes the same sorted list that the adapter shows.
                SearchedLeadByAccountNoDTO dto = leadlist.get(position);

                txtLeadNo.setText(dto.getLeadNumber());
                LeadId = dto.getLeadId();
                dialog.dismiss();
            }
        });

        dialog.show();
        // The size is applied after show, and the window's current attributes are copied first so
        // that only the width and height change.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();

        params.copyFrom(window.getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);


    }

    /**
     * One listener class serves the form's buttons, the date and time fields and the account and
     * lead rows, dispatching on the view id.
     */
    private class OnButtonClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {

                // The child activity screen receives the current ChildActivities JSON as text.
                // This button is disabled in add mode.
                case R.id.btnActivity:

                    Intent mIntentA = new Intent(AddTaskActivity.this, ActivityofTasks.class);
                    mIntentA.putExtra("ChildActivities",addTaskDto.getChildActivities());
                    startActivity(mIntentA);

                    break;

                case R.id.btnClose:

                    finish();
                    break;

                case R.id.edtDueTime:

                    setDue_ReminderTime(edtDueTime, edtDueTime_serversync);
                    break;

                case R.id.edtRemainderTime:
                    setDue_ReminderTime(edtRemainderTime, edtRemainderTime_serversync);
                    break;

                case R.id.edtDueDate:
                    DatePickerFragment dateFragment = new DatePickerFragment();
                    // Both date pickers get the reminder field, the due field and the validation
                    // message, with mode 2 for the due date and mode 1 for the reminder.
                    dateFragment.setDatePickerFragment(edtRemainderDate,
                            edtDueDate,2, getResources().getString(R.string.reminder_date_validation));
                    dateFragment.show(getFragmentManager(), "Due Date");

                    break;

                case R.id.edtRemainderDate:
                    DatePickerFragment remainderdateFragment = new DatePickerFragment();
                    remainderdateFragment.setDatePickerFragment(edtRemainderDate,
                            edtDueDate,1, getResources().getString(R.string.reminder_date_validation));
                    remainderdateFragment.show(getFragmentManager(), "Reminder Date");
                    break;

                case R.id.btnSave:

                    updateTask("Save");

                    break;

                case R.id.linearLayoutAccountNo:

                    // Add mode has no list entry, so the click is ignored; an entry with no
                    // account URL is ignored too.
                    if (position < 0)
                        return;

                    // The account and lead rows open the URL stored on the list entry, not one
                    // built from the numbers shown.
                    String accountUrl = CommonFunction.checkString(listItemService.get(position).getAccountinfo_url(), "");

                    if (accountUrl.equals(""))
                        return;

                    // The URL is opened with ACTION_VIEW. The early returns above leave before
                    // reaching the break.
                    Intent accountIntent = new Intent(Intent.ACTION_VIEW);
                    accountIntent.setData(Uri.parse(accountUrl));
                    startActivity(accountIntent);
                    break;

                case R.id.linearLayoutLeadNo:

                    if (position < 0)
                        return;

                    String leadUrl = CommonFunction.checkString(listItemService.get(position).getLeadinfo_url(), "");

                    if (leadUrl.equals(""))
                        return;

                    Intent leadIntent = new Intent(Intent.ACTION_VIEW);
                    leadIntent.setData(Uri.parse(leadUrl));
                    startActivity(leadIntent);
                    break;

                case R.id.btnTaskStatus:

                    // The toggle reads the current status from the button label and saves the
                    // opposite status through the MarkAsDone path.
                    if (btnTaskStatus.getText().toString().equals("Mark As Done")) {

                        addTaskDto.setStatus("Done");

                    }else {
                        addTaskDto.setStatus("Open");
                    }

                    // Runs the whole save with the new status, so the other form fields are also
                    // validated and saved. If validation fails, the messages are shown while the
                    // DTO keeps the toggled status.
                    updateTask("MarkAsDone");

                    break;

            default:

                    break;
            }
        }
    }

    /**
     * Builds the list entry's address from its address lines, city, state name and ZIP code, and
     * opens it as a geo query in the maps app. An address text such as "1 Main St" is sent as
     * geo:0,0?q=1%20Main%20St. A blank address does nothing.
     */
    private void openAddressonMap(){
        //Opens the formatted address in Google Maps.
        try {

            //gets the state name from stateid
            String StateName = "";
            try {
                // The "--Select State--" placeholder, or a failing lookup, leaves the state out of
                // the address.
                StateName = StateHelper.getStateNameByID( mcontext,""+listItemService.get(position).getStateId() );
                if(StateName.equals("--Select State--"))
                {
                    StateName="";
                }
            }catch (Exception e){e.printStackTrace();}

            String FullAddress = CommonFunction.getFormatedAddress_RemoveComma
                    (CommonFunction.checkString(listItemService.get(position).getAddressLine1(),"")
                            ,CommonFunction.checkString(listItemService.get(position).getAddressLine2(),""),
                            CommonFunction.checkString(listItemService.get(position).getCity(),"")
                            , StateName
                            , CommonFunction.checkString(listItemService.get(position).getZipCode(),""));


            if(!FullAddress.equals("")) {
                // If the maps app is not installed, startActivity throws, and the outer catch logs
                // it.
                Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + Uri.encode(FullAddress));
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                mapIntent.setPackage("com.google.android.apps.maps");
                startActivity(mapIntent);
            }
        }catch (Exception e) {
            Log.e("Activity Not found", e.toString());
        }
    }

    /**
     * Lists the entry's four phone numbers and hides each row whose number is blank. The callers
     * open it only when at least one number exists.
     */
    private void displayCallDialog(TaskDto1 dto1) {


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

        CellNo1.setText(dto1.getCellPhone1());
        CellNo2.setText(dto1.getCellPhone2());
        PrimaryPhone.setText(dto1.getPrimaryPhone());
        SecondaryPhone.setText(dto1.getSecondaryPhone());


        // The text is set before rows are hidden, so a hidden row still holds its blank value.
        if (CommonFunction.checkString(dto1.getCellPhone1(),"").equals(""))
            CellNo1Lout.setVisibility(View.GONE);

        if (CommonFunction.checkString(dto1.getCellPhone2(),"").equals(""))
            CellNo2Lout.setVisibility(View.GONE);

        if (CommonFunction.checkString(dto1.getPrimaryPhone(),"").equals(""))
            PrimaryPhoneLout.setVisibility(View.GONE);

        if (CommonFunction.checkString(dto1.getSecondaryPhone(),"").equals(""))
            SecondaryPhoneLout.setVisibility(View.GONE);

        Button btnCancel_notes = (Button) dialog.findViewById(R.id.btnCancel_notes);


        btnCancel_notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Works like displayCallDialog, for the two email addresses: each row with a blank address is
     * hidden, and the callers open it only when at least one address exists.
     */
    private void displayEmailDialog(TaskDto1 dto1) {
        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.mail_dialog);


        LinearLayout PrimaryEmailLout = (LinearLayout) dialog.findViewById(R.id.PrimaryEmailLout);
        LinearLayout SecondaryEmailLout = (LinearLayout) dialog.findViewById(R.id.SecondaryEmailLout);

        TextView PrimaryEmail = (TextView) dialog.findViewById(R.id.PrimaryEmail);
        TextView SecondaryEmail = (TextView) dialog.findViewById(R.id.SecondaryEmail);

        PrimaryEmail.setText(dto1.getPrimaryEmail());
        SecondaryEmail.setText(dto1.getSecondaryEmail());

        if (CommonFunction.checkString(dto1.getPrimaryEmail(),"").equals(""))
            PrimaryEmailLout.setVisibility(View.GONE);

        if (CommonFunction.checkString(dto1.getSecondaryEmail(),"").equals(""))
            SecondaryEmailLout.setVisibility(View.GONE);


        Button btnCancel_notes = (Button) dialog.findViewById(R.id.btnCancel_notes);

        btnCancel_notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
