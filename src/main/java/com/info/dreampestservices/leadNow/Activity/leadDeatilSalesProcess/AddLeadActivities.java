/*
 * Lets the user create or edit a sales-process activity filed under a lead, an account or the
 * signed-in employee, saves it to the local database and, when online, posts the stored activities
 * to the server. onCreate runs initialize, which binds views and loads participant and log-type
 * choices from local tables, then setPreviousData, which either fills the form from the shared
 * activity list at index position (edit) or sets defaults and the lead/account header (add). Save
 * runs getData and checkValidation, copies the form into one DTO, writes it locally, and then
 * either addActivityToServer posts every stored activity through addToServer or the list screen is
 * reopened at once. The account-number search and its lead picker set AccountID and LeadId, which
 * decide the reference the activity is saved under. The call, mail and map handlers all read the
 * element of the shared list at position, and onDestroy clears that list.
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
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.SearchedLeadByAccountNoDTO;
import com.info.dreampestservices.leadNow.dto.EmployeeDto;
import com.info.dreampestservices.leadNow.dto.LeadActicvityDtoString;
import com.info.dreampestservices.leadNow.dto.LeadActicvityDtoString_Separator;
import com.info.dreampestservices.leadNow.dto.LogTypeDto;
import com.info.dreampestservices.leadNow.dto.RelatedLeadDto;
import com.info.dreampestservices.tablet.adapter.Tab_SearchedLeads_Adapter;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.DataPassingClass;
import com.info.dreampestservices.utills.DatePickerFragment;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.StateHelper;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.utills.Utility;
import com.info.dreampestservices.volley.AppController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener only for the account search button and the address text; every
 * other control gets a separate OnButtonClick instance.
 */
public class AddLeadActivities extends AppCompatActivity implements View.OnClickListener {
    private Button btnTask;
    /**
     * Same object as this, set first in onCreate; dialogs, messages and the map intent use it as
     * their context.
     */
    Activity mcontext;

    LinearLayout linearLayoutLeadNo;
    LinearLayout linearLayoutAccountNo;
    private Button SearchLeadByAccountNo;
    private EditText Searchtextbox;
    private RelativeLayout searchlout;
    /**
     * Server account id from the last account-number search; it stays "" until a search returns
     * leads and is reset to "" when a search returns none. Save files the activity under it only
     * when no lead is set.
     */
    private String AccountID = "";
    Bundle bundle;
    EditText edtTaskName;
    /**
     * edtActivityTime_serversync is the companion of edtActivityTime and holds the same time as
     * HH:mm:ss; save reads this one, not the AM/PM text the user sees.
     */
    EditText edtDueDate, edtFromDateTime, edtToDateTime, edtActivityTime, edtActivityTime_serversync, edtAgenda, edtAddress_one, edtAddress_two, edtZipCode, edtCity;
    Button btnClose, btnSave;
    /**
     * Its items are participant names in the order of participantsNameList, so a selected index is
     * also an index into participantsEmployeeNoList.
     */
    private MultiSelectionSpinner spinnerParticipants;
    Spinner spinnerState, spinnerLogType;
    /**
     * Messages gathered by checkValidation; getData clears it before each check so messages from
     * an earlier tap don't pile up.
     */
    ArrayList<String> validationList = new ArrayList<>();
    CharSequence[] charSequenceItems;
    /**
     * Progress dialog shown while activities post; dismissed by the first server response to
     * arrive or by onPause.
     */
    AlertDialog pg;
    DpsFunctionFlow dpsFunctionFlow;

    /**
     * The single record that save fills and writes locally; in edit mode it already carries the
     * stored ActivityId and ChildTasks copied in by setPreviousData.
     */
    LeadActicvityDtoString leadActicvityDto;
    /**
     * Shared list from DataPassingClass; in edit mode position indexes into it, and the header,
     * map, call and mail handlers all read that same element.
     */
    ArrayList<LeadActicvityDtoString_Separator> leadActicvityDtoArrayList;

    ArrayList<LogTypeDto> logTypeDtoArrayList = new ArrayList<>();
    ArrayList<RelatedLeadDto> relatedLeadDtoArrayList = new ArrayList<>();
    ArrayList<EmployeeDto> participantsDtoArrayList = new ArrayList<>();

    /**
     * Built in lock step with participantsEmployeeNoList in initialize, so entry i of each belongs
     * to the same employee.
     */
    ArrayList<String> participantsNameList;
    ArrayList<String> participantsEmployeeNoList;

    /**
     * Reset to true at the start of each checkValidation and set false by any failing rule.
     */
    Boolean isValidated = true;

    /**
     * Spinner labels; logIdList holds the matching ids at the same index, which is how save turns
     * the chosen label into an id.
     */
    ArrayList<String> logNameList;
    ArrayList<String> logIdList;

    String strFromdateTime;
    String strToDateTime;
    String strActivityTime;
    String strAgenda;
    String strAddressOne;
    String strAddressTwo;
    String strSpinnerState;
    String strZipCode;
    String strSpinnerCountry;
    String strRelatedleads;
    String strParticipants;
    String strSpinnerLogType;
    String strCityName;
    String strDueDate;
    String strTaskName;

    String[] arrayRelatedLeads = null;
    String[] arrayParticipants = null;
    TextView txtLeadNo, txtAccountNo;
    TextView txtCell1, txtCell2, txtPrimaryPhone, txtSecondaryPhone, txtAddress, txtPrimaryEmail, txtContactName, txtCompanyName;
    TextView WebLead_Opportunity_Label, txtLeadNameNumber;
    ImageView AddressIcon, MailIcon, CallIcon;
    /**
     * Lead the activity is saved under; taken from the intent and later replaced by a lead picked
     * from the account search. Empty means no lead.
     */
    String LeadId = "";
    LinearLayout header_from_contactlist, accountno_leadno_lout, topdetail_lout;
    /**
     * Index into leadActicvityDtoArrayList, read in initialize; the value -1 selects add mode.
     */
    int position;
    /**
     * Caller tag from the intent: "Contact_Opportunity" and "Contact_Lead" hide the search and
     * change the RefType used on save, while "Opportunity" and "WebLead" only relabel the search
     * and prefill its numbers.
     */
    private String From = "";
    private String LeadName = "", LeadNumber = "";


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mcontext = this;
        // Created before initialize so the account search has its AQuery ready.
        aq = new AQuery(this);
        // Replaces the process-wide default handler each time this screen is created, so uncaught
        // exceptions from any thread go to TopExceptionHandler.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.activity_add_lead_activities);
        // initialize must run first: it sets position and builds the participant and log-type
        // lists and views that setPreviousData reads.
        initialize();

        // Extras bundle, read later for AccountNo and LeadNumber in add mode.
        bundle = getIntent().getExtras();
        LeadId = getIntent().getStringExtra("LeadId");
        if (getIntent().hasExtra("From"))
            From = getIntent().getStringExtra("From");
        // Normalised to "" because the save decides the reference type with
        // LeadId.equals("").
        if (LeadId == null) {
            LeadId = "";
        }

        // Runs after LeadId and From are known, because the add branch reads From to choose the
        // header layout.
        setPreviousData();
    }

    /**
     * Fills the form from the stored activity in edit mode, or sets the current date and time and
     * the lead or account header in add mode.
     */
    private void setPreviousData() {
        // Any position other than -1 is treated as edit, including the default 0 that initialize
        // reads when no position extra was sent.
        if (position != -1) {
            btnSave.setText("Update");
            getSupportActionBar().setTitle("Update Activity");
            // Copies the stored values into the DTO that save will write; ActivityId here is what
            // later makes save update instead of insert, and ChildTasks is the JSON text a new
            // task gets appended to.
            leadActicvityDto.setActivityId(leadActicvityDtoArrayList.get(position).getActivityId());
            leadActicvityDto.setFromDate(leadActicvityDtoArrayList.get(position).getFromDate());
            leadActicvityDto.setToDate(leadActicvityDtoArrayList.get(position).getToDate());
            leadActicvityDto.setRelatedLeads(leadActicvityDtoArrayList.get(position).getRelatedLeads());

            leadActicvityDto.setParticipants(leadActicvityDtoArrayList.get(position).getParticipants());
            leadActicvityDto.setLogTypeId(leadActicvityDtoArrayList.get(position).getLogTypeId());

            leadActicvityDto.setAgenda(leadActicvityDtoArrayList.get(position).getAgenda());
            leadActicvityDto.setAddress1(leadActicvityDtoArrayList.get(position).getAddress1());
            leadActicvityDto.setAddress2(leadActicvityDtoArrayList.get(position).getAddress2());
            leadActicvityDto.setCityName(leadActicvityDtoArrayList.get(position).getCityName());
            leadActicvityDto.setStateId(leadActicvityDtoArrayList.get(position).getStateId());
            leadActicvityDto.setCountryId(leadActicvityDtoArrayList.get(position).getCountryId());
            leadActicvityDto.setZipCode(leadActicvityDtoArrayList.get(position).getZipCode());
            leadActicvityDto.setCreatedBy(leadActicvityDtoArrayList.get(position).getCreatedBy());
            leadActicvityDto.setCreatedDate(leadActicvityDtoArrayList.get(position).getCreatedDate());
            leadActicvityDto.setModifiedBy(leadActicvityDtoArrayList.get(position).getModifiedBy());
            leadActicvityDto.setModifiedDate(leadActicvityDtoArrayList.get(position).getModifiedDate());
            leadActicvityDto.setChildTasks(leadActicvityDtoArrayList.get(position).getChildTasks());
            searchlout.setVisibility(View.GONE);
            topdetail_lout.setVisibility(View.VISIBLE);

            // Stored dates are reformatted to month/day/year for display; a missing or empty date
            // leaves the field blank.
            if (!CommonFunction.checkString(leadActicvityDtoArrayList.get(position).getFromDate(), "").equals("")) {
                edtFromDateTime.setText(CommonFunction.getdateMMDDYYYY(leadActicvityDtoArrayList.get(position).getFromDate()));
            }
            if (!CommonFunction.checkString(leadActicvityDtoArrayList.get(position).getToDate(), "").equals("")) {
                edtToDateTime.setText(CommonFunction.getdateMMDDYYYY(leadActicvityDtoArrayList.get(position).getToDate()));
            }

            edtAgenda.setText(leadActicvityDtoArrayList.get(position).getAgenda());
            if (!CommonFunction.checkString(leadActicvityDtoArrayList.get(position).getAddress1(), "").equals("")) {
                edtAddress_one.setText(leadActicvityDtoArrayList.get(position).getAddress1());
            }
            if (!CommonFunction.checkString(leadActicvityDtoArrayList.get(position).getAddress2(), "").equals("")) {
                edtAddress_two.setText(leadActicvityDtoArrayList.get(position).getAddress2());

            }
            if (!CommonFunction.checkString(leadActicvityDtoArrayList.get(position).getZipCode(), "").equals("")) {
                edtZipCode.setText(leadActicvityDtoArrayList.get(position).getZipCode());
            }
            // The stored time is 24-hour; the visible field gets the AM/PM form while the hidden
            // sync field keeps the raw value that getData sends back on save.
            if (!CommonFunction.checkString(leadActicvityDtoArrayList.get(position).getActivityTime(), "").equals("")) {
                String actime = CommonFunction.checkString(leadActicvityDtoArrayList.get(position).getActivityTime(), "");
                if (!actime.equals("")) {
                    edtActivityTime.setText(CommonFunction.get_24toAMPM(actime));
                    edtActivityTime_serversync.setText(actime);
                }
            }
            // logIdList follows the same order as the spinner's adapter, so the index of the
            // stored id is the spinner position.
            int logid = logIdList.indexOf(leadActicvityDtoArrayList.get(position).getLogTypeId());
            spinnerLogType.setSelection(logid);

            // The +1 skips the state adapter's first entry; an id not found in stateIdList gives
            // -1 + 1 = 0, the first entry.
            spinnerState.setSelection(1 + StateHelper.stateIdList.indexOf(leadActicvityDtoArrayList.get(position).getStateId()));

            edtCity.setText(leadActicvityDtoArrayList.get(position).getCityName());

            try {
                // Participants are stored as a comma-separated list of employee numbers, e.g.
                // "101,102".
                List<String> particilist = Arrays.asList(leadActicvityDtoArrayList.get(position).getParticipants().split(","));
                String posParticipants = "";
                for (int i = 0; i < particilist.size(); i++) {
                    // This loop only builds a name list for the log; a number absent from
                    // participantsEmployeeNoList gives index -1, the get throws, and the outer
                    // catch skips the selection restore below.
                    int partipant_pos = participantsEmployeeNoList.indexOf(particilist.get(i));
                    posParticipants += "," + participantsNameList.get(partipant_pos);
                }
                Log.e("posParticipants", "posParticipants...." + posParticipants.substring(1));
                Log.e("posParticipants", "posParticipants...." + "");


                try {

                    // The spinner selection is restored by name, each looked up in the local
                    // employee table; numbers that resolve to "" or "N/A" are left out.
                    List<String> selectedItems = new ArrayList<String>();

                    for (int i = 0; i < particilist.size(); i++) {

                        String partiname = dpsFunctionFlow.getEmployeeByNumber(particilist.get(i));
                        if (!partiname.equals("") && !partiname.equals("N/A")) {
                            selectedItems.add(partiname);
                        }
                    }

                    String selectedValue = CommonFunction.ListtoString_withspace(selectedItems);

                    spinnerParticipants.setSelection(selectedItems);


                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // With no account number the header shows NA and the tappable account row is hidden;
            // the lead number below is handled the same way.
            if (!CommonFunction.checkString(leadActicvityDtoArrayList.get(position).getAccountNo(), "").equalsIgnoreCase("")) {

                txtAccountNo.setText(leadActicvityDtoArrayList.get(position).getAccountNo());
            } else {

                txtAccountNo.setText("NA");

                linearLayoutAccountNo.setVisibility(View.GONE);
            }
            if (!CommonFunction.checkString(leadActicvityDtoArrayList.get(position).getLeadNo(), "").equalsIgnoreCase("")) {
                txtLeadNo.setText(leadActicvityDtoArrayList.get(position).getLeadNo());

            } else {
                txtLeadNo.setText("NA");
                linearLayoutLeadNo.setVisibility(View.GONE);

            }

            txtContactName.setText(CommonFunction.removenull(leadActicvityDtoArrayList.get(position).getFirstName() + " " + leadActicvityDtoArrayList.get(position).getMiddleName() + " " + leadActicvityDtoArrayList.get(position).getLastName()));
            txtCompanyName.setText(leadActicvityDtoArrayList.get(position).getCompanyName());
            txtCell1.setText(leadActicvityDtoArrayList.get(position).getCellPhone1());
            txtCell2.setText(leadActicvityDtoArrayList.get(position).getCellPhone2());
            txtPrimaryPhone.setText(leadActicvityDtoArrayList.get(position).getPrimaryPhone());
            txtSecondaryPhone.setText(leadActicvityDtoArrayList.get(position).getSecondaryPhone());

            AddressIcon = (ImageView) findViewById(R.id.AddressIcon);
            MailIcon = (ImageView) findViewById(R.id.MailIcon);
            CallIcon = (ImageView) findViewById(R.id.CallIcon);

            // This listener is replaced further down, since a View holds a single click listener;
            // the later one opens the map.
            AddressIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });


            // These mail and call listeners are also set again below with the same bodies, and
            // only the later pair stays attached.
            MailIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LeadActicvityDtoString_Separator leadActicvityDto = leadActicvityDtoArrayList.get(position);
                    if (CommonFunction.checkString(leadActicvityDto.getPrimaryEmail(), "").equals("") && CommonFunction.checkString(leadActicvityDto.getSecondaryEmail(), "").equals("")) {
                        CommonFunction.showMessage("Email Not Available.", mcontext);
                    } else {
                        displayEmailDialog(leadActicvityDtoArrayList.get(position));
                    }
                }
            });


            CallIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LeadActicvityDtoString_Separator leadActicvityDto = leadActicvityDtoArrayList.get(position);
                    if (CommonFunction.checkString(leadActicvityDto.getCellPhone1(), "").equals("") && CommonFunction.checkString(leadActicvityDto.getCellPhone2(), "").equals("") && CommonFunction.checkString(leadActicvityDto.getPrimaryPhone(), "").equals("") && CommonFunction.checkString(leadActicvityDto.getSecondaryPhone(), "").equals("")) {
                        CommonFunction.showMessage("Contact Not Available.", mcontext);
                    } else {
                        displayCallDialog(leadActicvityDtoArrayList.get(position));
                    }
                }
            });


            // The header address uses the lead's AddressLine1, AddressLine2 and City, not the
            // activity's own Address1, Address2 and CityName shown in the edit fields.
            String address_First = CommonFunction.checkString(leadActicvityDtoArrayList.get(position).getAddressLine1(), "");
            String address_Second = CommonFunction.checkString(leadActicvityDtoArrayList.get(position).getAddressLine2(), "");
            String city = CommonFunction.checkString(leadActicvityDtoArrayList.get(position).getCity(), "");

            String strstate = "";

            try {
                // A placeholder state name or a failed lookup leaves the state out of the header
                // address.
                strstate = StateHelper.getStateNameByID(mcontext, leadActicvityDtoArrayList.get(position).getStateId() + "");
                if (strstate.equals("--Select State--")) {
                    strstate = "";
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

            String zipcode = CommonFunction.checkString(leadActicvityDtoArrayList.get(position).getZipCode(), "");

            // Each address part reaches the formatter as a string, never null, because of the
            // checkString calls above.
            String companyAddress = CommonFunction.getFormatedAddress_RemoveComma(address_First, address_Second, city, strstate, zipcode);

            txtAddress.setText(companyAddress);


            txtPrimaryEmail.setText(leadActicvityDtoArrayList.get(position).getPrimaryEmail());


            AddressIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    openAddressonMap();
                }
            });


            // Opens the mail dialog only when at least one of the two emails is present; otherwise
            // a message is shown.
            MailIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LeadActicvityDtoString_Separator leadActicvityDto = leadActicvityDtoArrayList.get(position);
                    if (CommonFunction.checkString(leadActicvityDto.getPrimaryEmail(), "").equals("") && CommonFunction.checkString(leadActicvityDto.getSecondaryEmail(), "").equals("")) {
                        CommonFunction.showMessage("Email Not Available.", mcontext);
                    } else {
                        displayEmailDialog(leadActicvityDtoArrayList.get(position));
                    }
                }
            });


            // Opens the call dialog when any one of the four numbers is present; only when all
            // four are empty does it show a message.
            CallIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LeadActicvityDtoString_Separator leadActicvityDto = leadActicvityDtoArrayList.get(position);
                    if (CommonFunction.checkString(leadActicvityDto.getCellPhone1(), "").equals("") && CommonFunction.checkString(leadActicvityDto.getCellPhone2(), "").equals("") && CommonFunction.checkString(leadActicvityDto.getPrimaryPhone(), "").equals("") && CommonFunction.checkString(leadActicvityDto.getSecondaryPhone(), "").equals("")) {
                        CommonFunction.showMessage("Contact Not Available.", mcontext);
                    } else {
                        displayCallDialog(leadActicvityDtoArrayList.get(position));
                    }
                }
            });

        } else {
            // Add-mode defaults: today's date in the from field and the current time, shown as
            // AM/PM and kept 24-hour in the hidden sync field.
            edtFromDateTime.setText(CommonFunction.getCurrentDate_MMDDYYYY());
            edtActivityTime.setText(CommonFunction.get_24toAMPM(CommonFunction.getCurrentTime()));
            edtActivityTime_serversync.setText(CommonFunction.getCurrentTime());
            topdetail_lout.setVisibility(View.GONE);

            // Opened from a contact list: search and the account/lead row are hidden and a header
            // shows the lead name and number taken from the intent extras.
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
                // Opportunity and WebLead only relabel the search and prefill the account and lead
                // numbers from the extras, each falling back to "" when its key is absent.
                if (From.equals("Opportunity")) {
                    String accountNo = bundle.containsKey("AccountNo") ? bundle.getString("AccountNo") : "";
                    String LeadNo = bundle.containsKey("LeadNumber") ? bundle.getString("LeadNumber") : "";
                    WebLead_Opportunity_Label.setText("Opportunity #");
                    SearchLeadByAccountNo.setText("Search Opportunity");
                    txtAccountNo.setText(accountNo);
                    txtLeadNo.setText(LeadNo);
                } else if (From.equals("WebLead")) {
                    String accountNo = bundle.containsKey("AccountNo") ? bundle.getString("AccountNo") : "";
                    String LeadNo = bundle.containsKey("LeadNumber") ? bundle.getString("LeadNumber") : "";
                    WebLead_Opportunity_Label.setText("Lead #");
                    SearchLeadByAccountNo.setText("Search Lead");
                    txtAccountNo.setText(accountNo);
                    txtLeadNo.setText(LeadNo);
                }


            }

            getSupportActionBar().setTitle("Add Activity");
            linearLayoutAccountNo.setVisibility(View.VISIBLE);
            linearLayoutLeadNo.setVisibility(View.VISIBLE);
            // The tasks screen is disabled in add mode; a single task can still be added through
            // the task name and due date fields on save.
            btnTask.setEnabled(false);
        }
    }


    /**
     * Binds views and listeners and loads the participant and log-type choices from local tables,
     * keeping inactive entries only when editing.
     */
    private void initialize() {
        logTypeDtoArrayList.clear();
        relatedLeadDtoArrayList.clear();
        participantsDtoArrayList.clear();
        // Read here, before the lists below are built, because inactive participants and log types
        // are kept only when position is not -1.
        position = getIntent().getIntExtra("position", 0);
        // Reference to the shared static list that setPreviousData and every handler index into;
        // onDestroy asks DataPassingClass to clear it.
        leadActicvityDtoArrayList = DataPassingClass.activity_datalist;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        WebLead_Opportunity_Label = (TextView) findViewById(R.id.WebLead_Opportunity_Label);
        txtLeadNameNumber = (TextView) findViewById(R.id.txtLeadNameNumber);
        header_from_contactlist = (LinearLayout) findViewById(R.id.header_from_contactlist);
        accountno_leadno_lout = (LinearLayout) findViewById(R.id.accountno_leadno_lout);
        topdetail_lout = (LinearLayout) findViewById(R.id.topdetail_lout);
        Searchtextbox = (EditText) findViewById(R.id.Searchtextbox);
        SearchLeadByAccountNo = (Button) findViewById(R.id.SearchLeadByAccountNo);
        SearchLeadByAccountNo.setOnClickListener(this);
        searchlout = (RelativeLayout) findViewById(R.id.searchlout);

        btnTask = (Button) findViewById(R.id.btnTask);
        btnTask.setOnClickListener(new OnButtonClick());

        edtDueDate = (EditText) findViewById(R.id.edtDueDate);
        edtDueDate.setOnClickListener(new OnButtonClick());

        edtTaskName = (EditText) findViewById(R.id.edtTaskName);
        leadActicvityDto = new LeadActicvityDtoString();
        dpsFunctionFlow = new DpsFunctionFlow(this);
        edtFromDateTime = (EditText) findViewById(R.id.edtFromDateTime);
        edtFromDateTime.setOnClickListener(new OnButtonClick());

        edtActivityTime_serversync = (EditText) findViewById(R.id.edtActivityTime_serversync);
        edtActivityTime = (EditText) findViewById(R.id.edtActivityTime);
        edtActivityTime.setOnClickListener(new OnButtonClick());


        edtToDateTime = (EditText) findViewById(R.id.edtToDateTime);
        edtToDateTime.setOnClickListener(new OnButtonClick());

        edtAgenda = (EditText) findViewById(R.id.edtAgenda);
        edtAddress_one = (EditText) findViewById(R.id.edtAddress_one);
        edtAddress_two = (EditText) findViewById(R.id.edtAddress_two);
        edtZipCode = (EditText) findViewById(R.id.edtZipCode);

        spinnerParticipants = (MultiSelectionSpinner) findViewById(R.id.spinnerParticipants);


        // Employees come from the local tbl_assigned_to table as JSON and are mapped by Gson onto
        // EmployeeDto.
        JSONArray jsonParticipantsListArray = dpsFunctionFlow.getAllTableData("tbl_assigned_to");
        participantsDtoArrayList = new Gson().fromJson(jsonParticipantsListArray.toString(), new TypeToken<List<EmployeeDto>>() {
        }.getType());

        participantsNameList = new ArrayList<>();
        participantsEmployeeNoList = new ArrayList<>();

        for (int i = 0; i < participantsDtoArrayList.size(); i++) {
            // IsActive is compared as text ignoring case, so "True" and "true" both count as
            // active.
            if (participantsDtoArrayList.get(i).getIsActive().equalsIgnoreCase("true")) {
                participantsNameList.add(participantsDtoArrayList.get(i).getFullName());
                participantsEmployeeNoList.add(participantsDtoArrayList.get(i).getEmployeeNo());
            } else {
                // An inactive employee is listed only when editing, only when their number is
                // among this activity's participants, and only if a second lookup confirms them
                // inactive; an earlier participant can then still be shown and kept selected.
                if (position != -1) {
                    try {
                        if (Arrays.asList(leadActicvityDtoArrayList.get(position).getParticipants().split(",")).contains(participantsDtoArrayList.get(i).getEmployeeNo())) {
                            JSONObject obj = dpsFunctionFlow.getEmployeeObjById(participantsDtoArrayList.get(i).getEmployeeNo());
                            if (obj.getString("IsActive").equalsIgnoreCase("false")) {
                                participantsNameList.add(participantsDtoArrayList.get(i).getFullName());
                                participantsEmployeeNoList.add(participantsDtoArrayList.get(i).getEmployeeNo());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        }

        // The sized array passed to toArray makes the result a String[] in list order.
        arrayParticipants = new String[participantsNameList.size()];
        arrayParticipants = participantsNameList.toArray(arrayParticipants);

        // With no participants the spinner is given no items at all.
        if (arrayParticipants.length > 0) {
            spinnerParticipants.setItems(arrayParticipants);
        }
        try {
            // Preselects the signed-in employee by matching the EmployeeNumber preference; in edit
            // mode setPreviousData later replaces this with the saved participants. A number not
            // in the list gives -1, and any exception from the spinner is caught and logged.
            String empno = SharedPreferencesUtility.getStringPreferences(this, "EmployeeNumber");
            int selectedpos = participantsEmployeeNoList.indexOf(empno);

            spinnerParticipants.setSelection(selectedpos);
        } catch (Exception e) {
            e.printStackTrace();
        }

        edtCity = (EditText) findViewById(R.id.edtCity);

        spinnerState = (Spinner) findViewById(R.id.spinnerState);
        // State choices come from StateHelper; save maps the selected name back through
        // stateDtoHashMap, and setPreviousData maps the stored id through stateIdList.
        spinnerState.setAdapter(StateHelper.getStateAdapter(this));


        spinnerLogType = (Spinner) findViewById(R.id.spinnerLogType);
        JSONArray jsonlogTypeListArray = dpsFunctionFlow.getAllTableData("tbl_logtype");
        logTypeDtoArrayList = new Gson().fromJson(jsonlogTypeListArray.toString(), new TypeToken<List<LogTypeDto>>() {
        }.getType());

        logNameList = new ArrayList<>();
        logIdList = new ArrayList<>();

        // Same filter as for participants, except that when editing every inactive log type
        // confirmed by getLogTypeObjById is kept, not only the one this activity uses.
        for (int i = 0; i < logTypeDtoArrayList.size(); i++) {
            if (logTypeDtoArrayList.get(i).getIsActive().equalsIgnoreCase("true")) {
                logNameList.add(logTypeDtoArrayList.get(i).getName());
                logIdList.add(logTypeDtoArrayList.get(i).getLogTypeId());
            } else {
                if (position != -1) {
                    try {

                        String logtypeId = logTypeDtoArrayList.get(i).getLogTypeId();
                        JSONObject obj = dpsFunctionFlow.getLogTypeObjById(logtypeId);
                        if (obj.getString("IsActive").equalsIgnoreCase("false")) {
                            logNameList.add(logTypeDtoArrayList.get(i).getName());
                            logIdList.add(logTypeDtoArrayList.get(i).getLogTypeId());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        }


        // The adapter order equals logNameList order, which both save and setPreviousData rely on.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, logNameList);
        spinnerLogType.setAdapter(adapter);

        btnSave = (Button) findViewById(R.id.btnSave);
        btnSave.setOnClickListener(new OnButtonClick());
        btnClose = (Button) findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new OnButtonClick());

        txtLeadNo = (TextView) findViewById(R.id.txtLeadNo);
        // Underlined so the account and lead numbers read as links; the surrounding rows open
        // their URLs in OnButtonClick.
        txtLeadNo.setPaintFlags(txtLeadNo.getPaintFlags() |
                Paint.UNDERLINE_TEXT_FLAG);
        txtAccountNo = (TextView) findViewById(R.id.txtAccountNo);
        txtAccountNo.setPaintFlags(txtAccountNo.getPaintFlags() |
                Paint.UNDERLINE_TEXT_FLAG);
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


        linearLayoutLeadNo = (LinearLayout) findViewById(R.id.linearLayoutLeadNo);
        linearLayoutAccountNo = (LinearLayout) findViewById(R.id.linearLayoutAccountNo);

        // Both rows share the OnButtonClick switch, which opens the account or lead info URL only
        // in edit mode.
        linearLayoutLeadNo.setOnClickListener(new OnButtonClick());
        linearLayoutAccountNo.setOnClickListener(new OnButtonClick());
    }

    /**
     * Posts every locally saved activity, not just the one on screen, each as its own request under
     * the reference it was saved with.
     */
    private void addActivityToServer() {
        //adding task array to activity
        JSONArray jsonActivtyArray = dpsFunctionFlow.getAllacitivtiesarray();
        // ChildTasks is stored as JSON text; each one is parsed and put back as a real array so
        // the posted body nests the tasks instead of sending a string. A row whose text fails to
        // parse keeps its string, because the exception comes before the remove, and the loop
        // moves on.
        for (int i = 0; i < jsonActivtyArray.length(); i++) {

            try {
                JSONObject activityObj = jsonActivtyArray.getJSONObject(i);
                String child_task = activityObj.getString("ChildTasks");
                JSONArray jsonTask = new JSONArray(child_task);
                activityObj.remove("ChildTasks");
                activityObj.put("ChildTasks", jsonTask);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        // The progress dialog only appears when there is something to post; the response handler
        // dismisses it.
        if (jsonActivtyArray != null && jsonActivtyArray.length() > 0) {
            pg = CommonFunction.showProgressDialog(this);
        }
        for (int i = 0; i < jsonActivtyArray.length(); i++) {
            try {
                JSONObject jsonActivityObject = jsonActivtyArray.getJSONObject(i);
                JSONArray jsonArray = new JSONArray();

                // Rows without an ActivityId get an empty one, so the key is always present in the
                // request body.
                if (!jsonActivityObject.has("ActivityId")) {
                    jsonActivityObject.put("ActivityId", "");
                }
                // One empty array object is shared by all four keys, and each is sent as [].
                jsonActivityObject.put("ActivityLogTypeMasterExtDc", jsonArray);
                jsonActivityObject.put("ActivityCommentExtDcs", jsonArray);
                jsonActivityObject.put("LeadExtDcs", jsonArray);
                jsonActivityObject.put("EmployeeExtDcs", jsonArray);
                // Each posted row is stamped with the signed-in employee as creator and an empty
                // modifier, whatever the stored values were.
                jsonActivityObject.put("CreatedBy", SharedPreferencesUtility.getStringPreferences(this, "EmployeeId"));
                jsonActivityObject.put("ModifiedBy", "");
                Log.e("jsonActivityObject", "jsonActivityObject" + jsonActivityObject);

                // One request is queued per activity and they run independently, so responses can
                // arrive in any order.
                addToServer(jsonActivityObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts the activity to the server and replaces the local copy with the server's response.
     *
     * @param jsonActivityObject
     */
    public void addToServer(final JSONObject jsonActivityObject) {
        // The server base URL is read from the "Session" preference for each request.
        String url = SharedPreferencesUtility.getStringPreferences(AddLeadActivities.this, "Session") + "/api/LeadNowAppToSalesProcess/AddUpdateActivity";
        JsonObjectRequest jsonObject = new JsonObjectRequest(Request.Method.POST, url, jsonActivityObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (pg != null && pg.isShowing()) {
                        pg.dismiss();
                    }

                    // The server's ActivityId for the saved record, used to drop any older local
                    // copy with that id before the response itself is stored.
                    String oldActivityId = response.getString("ActivityId");

                    // The queued local row is found by the local Id captured in
                    // jsonActivityObject, since the response is matched to the request only
                    // through that captured object.
                    int deletedActivity = dpsFunctionFlow.deleteSelectedTableData("tbl_add_lead_activity", ParameterUtill.Id, jsonActivityObject.getString("Id"));
                    dpsFunctionFlow.deleteSelectedTableData("tbl_lead_activity", ParameterUtill.ActivityId, oldActivityId);
                    // The server's reply is stored as the activity's local record, so it then
                    // carries the server's values.
                    dpsFunctionFlow.addActivityDetail(response);


                    Log.e("deletedActivity", " " + deletedActivity);
                    // The broadcast asks listeners on LEAD_ACTIVITY_REFRESH_ACTION to reload; then
                    // the list screen is started and this one closes. The first response to arrive
                    // does this.
                    String rsblActivtyActionStr = ParameterUtill.LEAD_ACTIVITY_REFRESH_ACTION;
                    Intent rsblActivtyAction = new Intent(rsblActivtyActionStr);
                    sendBroadcast(rsblActivtyAction);
                    Intent i = new Intent(AddLeadActivities.this, LeadActivities.class);
                    startActivity(i);
                    finish();

                } catch (Exception e) {
                    // A response missing ActivityId throws at its getString and is only logged;
                    // the dialog was already dismissed and the screen stays open.
                    Log.e("Exception", "Exception  " + e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a failed post nothing is deleted, so the local row stays queued, and the
                // screen still moves on to the list.
                Log.e("Exception", "Exception  " + error.toString());

                String rsblActivtyActionStr = ParameterUtill.LEAD_ACTIVITY_REFRESH_ACTION;
                Intent rsblActivtyAction = new Intent(rsblActivtyActionStr);
                sendBroadcast(rsblActivtyAction);
                Intent i = new Intent(AddLeadActivities.this, LeadActivities.class);
                startActivity(i);
                finish();
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Every post carries the headers built by Const.getBasicHeader for this context.
                return Const.getBasicHeader(AddLeadActivities.this);
            }
        };
        AppController.getInstance().getRequestQueue().add(jsonObject);
    }

    /**
     * Collects every failing rule rather than stopping at the first, so the dialog lists all
     * problems at once. Expects getData to have filled the str fields and cleared validationList.
     */
    private void checkValidation() {

        isValidated = true;

        if (CommonFunction.checkString(strParticipants, "").equals("")) {
            isValidated = false;
            validationList.add("Select Participants");
        }

        if (CommonFunction.checkString(strAgenda, "").equals("")) {
            isValidated = false;
            validationList.add("Enter Agenda");
        }

        // An empty zip code passes; a non-empty one must be at least five characters, so "1234"
        // fails and "12345" passes.
        if (!CommonFunction.checkString(strZipCode, "").equals("") && strZipCode.length() < 5) {
            isValidated = false;
            validationList.add("Enter a valid Zip Code");
        }

        // A task name needs a due date; a due date with no task name passes and save then adds no
        // task.
        if (!CommonFunction.checkString(strTaskName, "").equals("") && CommonFunction.checkString(strDueDate, "").equals("")) {
            isValidated = false;
            validationList.add("Please set due date");
        }

        // With no log types nothing can be chosen, so any activity with an agenda is refused here;
        // as an agenda is also required above, no save can pass while the list is empty.
        if (!strAgenda.equals("") && logNameList.size() == 0) {
            isValidated = false;
            validationList.add("Select Log Type");
        }
    }

    /**
     * Shows the messages as a list whose taps do nothing; OK moves focus to the given field when
     * one is passed, and save passes null.
     */
    private final Dialog createMessageList(CharSequence[] charSequenceItems, final EditText object) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Required Information");

        builder.setItems(charSequenceItems, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (object != null) {
                    object.requestFocus();
                }
            }
        });
        return builder.show();
    }


    /**
     * Reads every input into the str fields, then clears and reruns validation, leaving the
     * outcome in isValidated and validationList.
     */
    private void getData() {
        strFromdateTime = edtFromDateTime.getText().toString();
        strToDateTime = edtToDateTime.getText().toString();
        // The time comes from the hidden 24-hour sync field, not the AM/PM field the user sees.
        strActivityTime = edtActivityTime_serversync.getText().toString();
        strAgenda = edtAgenda.getText().toString();
        strAddressOne = edtAddress_one.getText().toString();
        strAddressTwo = edtAddress_two.getText().toString();
        strZipCode = edtZipCode.getText().toString();

        // The log type is read only when the spinner has entries, as an empty spinner has no
        // selected item.
        if (logNameList.size() > 0) {
            strSpinnerLogType = spinnerLogType.getSelectedItem().toString();
        }
        strCityName = edtCity.getText().toString();
        strTaskName = edtTaskName.getText().toString();
        strDueDate = edtDueDate.getText().toString();

        strParticipants = "";
        // Selected indices map through participantsEmployeeNoList: indices [0, 2] over numbers
        // ["101", "102", "103"] build ",101,103", and dropping the leading comma gives "101,103";
        // no selection leaves "".
        List<Integer> indices = spinnerParticipants.getSelectedIndices();
        for (int i = 0; i < indices.size(); i++) {
            strParticipants += "," + participantsEmployeeNoList.get(indices.get(i));
        }
        if (!strParticipants.equals("")) {
            strParticipants = strParticipants.substring(1);
        }

        validationList.clear();
        checkValidation();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // Dismissed here so the progress dialog isn't left showing over a paused screen.
        if (pg != null && pg.isShowing()) {
            pg.dismiss();
        }
        super.onPause();
    }


    /**
     * Click listener shared by the task, date, time, account, lead, save and close controls; each
     * control gets its own instance and the switch on the view id picks the action.
     */
    private class OnButtonClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btnTask:
                    Intent intentchat = new Intent(AddLeadActivities.this, TasksofActivity.class);
                    // Passes the activity's child tasks as JSON text; in add mode this button is
                    // disabled.
                    intentchat.putExtra("ChildTasks", leadActicvityDto.getChildTasks());
                    startActivity(intentchat);
                    break;
                case R.id.linearLayoutAccountNo:
                    // position >= 0 keeps add mode from reading the list; only a non-empty URL is
                    // opened, through whatever app handles ACTION_VIEW.
                    if (position >= 0 && !CommonFunction.checkString(leadActicvityDtoArrayList.get(position).getAccountinfo_url(), "").equals("")) {
                        String url = leadActicvityDtoArrayList.get(position).getAccountinfo_url();
                        Intent ii = new Intent(Intent.ACTION_VIEW);
                        ii.setData(Uri.parse(url));
                        startActivity(ii);
                    }
                    break;
                case R.id.linearLayoutLeadNo:
                    if (position >= 0 && !CommonFunction.checkString(leadActicvityDtoArrayList.get(position).getLeadinfo_url(), "").equals("")) {
                        String url = leadActicvityDtoArrayList.get(position).getLeadinfo_url();
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        startActivity(i);
                    }
                    break;
                case R.id.edtDueDate:
                    DatePickerFragment dateFrag = new DatePickerFragment();
                    dateFrag.setDatePickerFragment(edtDueDate);
                    dateFrag.show(getFragmentManager(), "Date Picker");
                    break;
                case R.id.edtFromDateTime:
                    DatePickerFragment dateFrom = new DatePickerFragment();
                    dateFrom.setDatePickerFragment(edtFromDateTime, edtToDateTime, 1, getResources().getString(R.string.date_validation));
                    dateFrom.show(getFragmentManager(), "Date Picker");
                    break;
                case R.id.edtToDateTime:
                    DatePickerFragment dateTo = new DatePickerFragment();
                    dateTo.setDatePickerFragment(edtFromDateTime, edtToDateTime, 2, getResources().getString(R.string.date_validation));
                    dateTo.show(getFragmentManager(), "Date Picker");
                    break;

                case R.id.edtActivityTime:
                    setActivityTime(edtActivityTime, edtActivityTime_serversync);
                    break;

                case R.id.btnSave:
                    try {
                        // Activities flagged IsSystem are read-only: save only shows a message for
                        // them.
                        if (position != -1 && leadActicvityDtoArrayList.get(position).IsSystem) {
                            CommonFunction.showMessage("System generated activity, not authorised to update. You can only view this.", mcontext);
                        } else {
                            getData();
                            if (!isValidated) {
                                // Validation failures are listed in one dialog and nothing is
                                // saved.
                                charSequenceItems = validationList.toArray(new CharSequence[validationList.size()]);
                                createMessageList(charSequenceItems, null);
                            } else {
                                try {
                                    // Edit mode appends the new task to the activity's existing
                                    // task array; add mode starts from an empty one. Either way
                                    // the task carries the SalesProcessCompanyId preference, and
                                    // an empty task name adds nothing.
                                    if (position != -1) {

                                        String tasksStr = leadActicvityDto.getChildTasks();

                                        // Throws when the stored tasks text isn't a JSON array;
                                        // the catch below then leaves ChildTasks as it was and
                                        // save continues.
                                        JSONArray jsonArray = new JSONArray(tasksStr);

                                        if (!strTaskName.equals("")) {
                                            JSONObject taskObj = new JSONObject();
                                            taskObj.put("TaskName", strTaskName);
                                            taskObj.put("DueDate", strDueDate);
                                            taskObj.put("CompanyId", SharedPreferencesUtility.getStringPreferences(AddLeadActivities.this, "SalesProcessCompanyId"));

                                            jsonArray.put(taskObj);
                                        }
                                        // Concatenating with "" stores the array as its JSON text,
                                        // the form addActivityToServer parses back later.
                                        leadActicvityDto.setChildTasks(jsonArray + "");
                                    } else {
                                        JSONArray jsonArray = new JSONArray();

                                        if (!strTaskName.equals("")) {
                                            JSONObject taskObj = new JSONObject();
                                            taskObj.put("TaskName", strTaskName);
                                            taskObj.put("DueDate", strDueDate);
                                            taskObj.put("CompanyId", SharedPreferencesUtility.getStringPreferences(AddLeadActivities.this, "SalesProcessCompanyId"));

                                            jsonArray.put(taskObj);
                                        }
                                        leadActicvityDto.setChildTasks(jsonArray + "");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // The state is read from its spinner here rather than in getData.
                                strSpinnerState = spinnerState.getSelectedItem().toString();
                                leadActicvityDto.setFromDate(strFromdateTime);
                                // The from date is passed as checkString's fallback for the to
                                // date.
                                leadActicvityDto.setToDate(CommonFunction.checkString(strToDateTime, strFromdateTime));

                                leadActicvityDto.setAgenda(strAgenda);
                                leadActicvityDto.setAddress1(strAddressOne);
                                leadActicvityDto.setAddress2(strAddressTwo);
                                leadActicvityDto.setZipCode(strZipCode);
                                leadActicvityDto.setActivityTime(strActivityTime);
                                strRelatedleads = "";
                                leadActicvityDto.setParticipants(strParticipants);
                                Log.e("strParticipants", "strParticipants" + strParticipants);
                                if (logNameList.size() > 0) {
                                    // The label read in getData is found in logNameList and the id
                                    // at the same index is stored.
                                    int logTypePos = logNameList.indexOf(strSpinnerLogType);
                                    leadActicvityDto.setLogTypeId(logIdList.get(logTypePos));
                                }
                                // Country id is set to "1" on every save.
                                leadActicvityDto.setCountryId("1");
                                // Choosing the placeholder leaves the DTO's StateId as it was: the
                                // value copied in by setPreviousData when editing, or whatever the
                                // new DTO holds in add mode.
                                if (!strSpinnerState.equalsIgnoreCase("--Select State--")) {
                                    leadActicvityDto.setStateId(StateHelper.stateDtoHashMap.get(strSpinnerState).getStateId());
                                }

                                leadActicvityDto.setCityName(strCityName);
                                // The activity keeps the reference it is saved with, and is posted
                                // under it with the other queued activities. If a lead is chosen,
                                // RefType is "WebLead" when the screen was opened from a contact
                                // list and "Lead" otherwise. With no lead and no account id found
                                // by the account-number search (the field empty, or NA for no lead
                                // found or an edited activity), the activity is filed under the
                                // signed-in employee. Otherwise it is filed under that account id.
                                if (!LeadId.equals("")) {
                                    if (From.equals("Contact_Opportunity") || From.equals("Contact_Lead"))
                                        leadActicvityDto.setRefType("WebLead");
                                    else
                                        leadActicvityDto.setRefType("Lead");

                                    leadActicvityDto.setRefId(LeadId);
                                } else {
                                    if (AccountID.equals("")) {
                                        leadActicvityDto.setRefId(SharedPreferencesUtility.getStringPreferences(AddLeadActivities.this, "EmployeeId"));
                                        leadActicvityDto.setRefType("Employee");
                                    } else {
                                        leadActicvityDto.setRefType("Account");
                                        leadActicvityDto.setRefId(AccountID);
                                    }
                                }
                                try {

                                    // A DTO without an ActivityId is a new record: both timestamps
                                    // are set to UTC now and the row is inserted; a positive id
                                    // means the insert succeeded.
                                    if (CommonFunction.checkString(leadActicvityDto.getActivityId(), "").equals("")) {
                                        leadActicvityDto.setCreatedDate(CommonFunction.getUTCCurrentDateTime());
                                        leadActicvityDto.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
                                        Long insertId = dpsFunctionFlow.addUpdateActivityDetail(new JSONObject(new Gson().toJson(leadActicvityDto)));
                                        if (insertId > 0) {
                                            Toast.makeText(getApplicationContext(), "Activity added successfully ", Toast.LENGTH_LONG).show();
                                        }
                                    } else {

                                        // With an ActivityId, a record that has no local row yet
                                        // goes through addUpdateActivityDetail_second and one that
                                        // has a row is updated in place; either way only
                                        // ModifiedDate is refreshed.
                                        JSONArray jsonArray = dpsFunctionFlow.getActivtyById(leadActicvityDto.getActivityId());
                                        if (jsonArray.length() == 0) {
                                            leadActicvityDto.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
                                            Long insertId = dpsFunctionFlow.addUpdateActivityDetail_second(new JSONObject(new Gson().toJson(leadActicvityDto)));
                                            if (insertId > 0) {
                                                Toast.makeText(getApplicationContext(), "Activity updated successfully ", Toast.LENGTH_LONG).show();
                                            }
                                        } else {
                                            leadActicvityDto.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
                                            int updateId = dpsFunctionFlow.UpdateActivityDetail(leadActicvityDto);
                                            if (updateId > 0) {
                                                Toast.makeText(getApplicationContext(), "Activity updated successfully ", Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Online, every stored activity is posted and the response handler
                                // navigates; offline, the record stays stored locally and the list
                                // screen is refreshed and reopened at once.
                                if (CommonFunction.haveInternet(getApplicationContext())) {
                                    addActivityToServer();

                                } else {
                                    String rsblActivtyActionStr = ParameterUtill.LEAD_ACTIVITY_REFRESH_ACTION;
                                    Intent rsblActivtyAction = new Intent(rsblActivtyActionStr);
                                    sendBroadcast(rsblActivtyAction);
                                    Intent i = new Intent(AddLeadActivities.this, LeadActivities.class);
                                    startActivity(i);
                                    finish();
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any other failure during save ends here with a generic prompt, and the
                        // screen stays open.
                        Toast.makeText(AddLeadActivities.this, "Something went wrong, please fill all detail", Toast.LENGTH_LONG).show();
                    }

                    break;
                case R.id.btnClose:
                    AddLeadActivities.this.finish();
                    break;

            }
        }
    }


    /**
     * Handles only the account search button and the address text; clicks from any other view do
     * nothing here.
     */
    @Override
    public void onClick(View v) {
        if (v == SearchLeadByAccountNo) {//start AccountNo search

            // Search needs a connection and a non-blank account number; the text is trimmed, so
            // spaces alone count as empty.
            if (CommonFunction.haveInternet(mcontext)) {
                String AccountNo_txt = Searchtextbox.getText().toString().trim();
                if (AccountNo_txt.equals("")) {
                    CommonFunction.showMessage("Please enter account number.", mcontext);
                } else {
                    getLeadsByAccountNo(AccountNo_txt);
                }
            } else {
                CommonFunction.showMessage("Please connect to internet.", mcontext);
            }
        }//end AccountNo search
        else if (v == txtAddress) {//start open map to show their address location

            openAddressonMap();
        }//end open map to show their address location

    }

    /**
     * Assigned in onCreate before any search can run.
     */
    private AQuery aq;

    /**
     * Looks up leads under an account number; a non-empty result opens the lead picker and records
     * the account id, while an empty one marks the account NA.
     */
    private void getLeadsByAccountNo(String AccountNo) {
        String MainUrl = SharedPreferencesUtility.getStringPreferences(AddLeadActivities.this, "Session") + "api/LeadNowAppToSalesProcess/GetLeadsListByAccountNo";
        String compky = SharedPreferencesUtility.getStringPreferences(AddLeadActivities.this, "CompanyKey");
        // appendQueryParameter URL-encodes both values, so account numbers with spaces or symbols
        // are sent intact.
        String qbBuilderString = Uri.parse(MainUrl).buildUpon()
                .appendQueryParameter("CompanyKey", compky)
                .appendQueryParameter("AccountNo", AccountNo)
                .build().toString();


        AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {

            @Override
            public void callback(String url, JSONObject json, AjaxStatus status) {
                Log.e("Search Lead Url", "--->" + url);
                Log.e("Search Lead ", "Response--->" + json);
                Log.e("Search Lead ", "status--->" + status.getMessage() + "---" + status.getCode());
                // A null json, from a failed request or an unparsable body, is only logged; the
                // user gets no message.
                if (json != null) {
                    try {

                        String AccountId = json.getString("AccountId");
                        JSONArray leadsArray = json.getJSONArray("Leads");
                        List<SearchedLeadByAccountNoDTO> leadslist = new Gson().fromJson(leadsArray.toString(), new TypeToken<List<SearchedLeadByAccountNoDTO>>() {
                        }.getType());

                        // Leads are sorted by CreatedDate compared as text, ignoring case, so the
                        // order is lexical.
                        Collections.sort(leadslist, new Comparator<SearchedLeadByAccountNoDTO>() {
                            @Override
                            public int compare(SearchedLeadByAccountNoDTO s1, SearchedLeadByAccountNoDTO s2) {
                                return s1.getCreatedDate().compareToIgnoreCase(s2.getCreatedDate());
                            }
                        });
                        // The account id is kept only when leads came back; with none, AccountID
                        // is cleared and save falls back to the employee unless a lead is set.
                        if (leadslist.size() > 0) {
                            showSearchedLeadsAlert(leadslist);
                            txtAccountNo.setText(AccountNo);
                            AccountID = AccountId;
                        } else {
                            CommonFunction.showMessage("No Lead Found", mcontext);
                            txtAccountNo.setText("NA");
                            AccountID = "";
                        }

                    } catch (Exception e) {
                        // A response missing AccountId or Leads throws and leaves the previous
                        // AccountID and labels unchanged.
                        e.printStackTrace();
                    }
                }
            }
        };
        cb.headers(Const.getBasicHeader(AddLeadActivities.this));
        // AQuery shows the progress dialog while the request runs and then calls cb with the
        // result.
        aq.progress(Utility.GetDialog("Please wait...", AddLeadActivities.this)).ajax(qbBuilderString, JSONObject.class, cb);

    }

    /**
     * Lets the user pick one lead; picking sets LeadId, which makes save use RefType Lead (or
     * WebLead) and ignore AccountID. Closing with OK picks nothing.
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
        ListView listofleads = (ListView) dialog.findViewById(R.id.listofleads);
        Tab_SearchedLeads_Adapter searchedLeads_adapter = new Tab_SearchedLeads_Adapter(mcontext, leadlist);
        searchedLeads_adapter.notifyDataSetChanged();
        listofleads.setAdapter(searchedLeads_adapter);
        listofleads.invalidate();

        listofleads.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SearchedLeadByAccountNoDTO Dto = leadlist.get(position);
                txtLeadNo.setText(Dto.getLeadNumber());
                LeadId = Dto.getLeadId();
                dialog.dismiss();

            }
        });
        dialog.show();
        // Width and height are applied after show(), on a copy of the window's current attributes,
        // so the dialog spans the screen width and fits its content in height.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }


    /**
     * Shows the record's four numbers, hiding each row whose number is empty; the callers open it
     * only when at least one exists.
     */
    private void displayCallDialog(final LeadActicvityDtoString_Separator leadActicvityDto) {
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

        CellNo1.setText(leadActicvityDto.getCellPhone1());
        CellNo2.setText(leadActicvityDto.getCellPhone2());
        PrimaryPhone.setText(leadActicvityDto.getPrimaryPhone());
        SecondaryPhone.setText(leadActicvityDto.getSecondaryPhone());

        if (CommonFunction.checkString(leadActicvityDto.getCellPhone1(), "").equals(""))
            CellNo1Lout.setVisibility(View.GONE);
        if (CommonFunction.checkString(leadActicvityDto.getCellPhone2(), "").equals(""))
            CellNo2Lout.setVisibility(View.GONE);

        if (CommonFunction.checkString(leadActicvityDto.getPrimaryPhone(), "").equals(""))
            PrimaryPhoneLout.setVisibility(View.GONE);
        if (CommonFunction.checkString(leadActicvityDto.getSecondaryPhone(), "").equals(""))
            SecondaryPhoneLout.setVisibility(View.GONE);

        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel_notes);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Same pattern for the two emails; the callers open it only when one of them is present.
     */
    private void displayEmailDialog(final LeadActicvityDtoString_Separator leadActicvityDto) {
        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.mail_dialog);
        LinearLayout PrimaryEmailLout = (LinearLayout) dialog.findViewById(R.id.PrimaryEmailLout);
        LinearLayout SeconaryEmailLout = (LinearLayout) dialog.findViewById(R.id.SecondaryEmailLout);

        TextView PrimaryEmail = (TextView) dialog.findViewById(R.id.PrimaryEmail);
        TextView SecondaryEmail = (TextView) dialog.findViewById(R.id.SecondaryEmail);

        PrimaryEmail.setText(leadActicvityDto.getPrimaryEmail());
        SecondaryEmail.setText(leadActicvityDto.getSecondaryEmail());

        if (CommonFunction.checkString(leadActicvityDto.getPrimaryEmail(), "").equals(""))
            PrimaryEmailLout.setVisibility(View.GONE);
        if (CommonFunction.checkString(leadActicvityDto.getSecondaryEmail(), "").equals(""))
            SeconaryEmailLout.setVisibility(View.GONE);


        Button btnCancelemail = (Button) dialog.findViewById(R.id.btnCancel_notes);
        btnCancelemail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Builds the lead's address from the record at position and hands it to the Google Maps app as
     * a search query; an empty address opens nothing.
     */
    private void openAddressonMap() {
        try {

            String strstate = "";
            try {
                strstate = StateHelper.getStateNameByID(mcontext, leadActicvityDtoArrayList.get(position).getStateId() + "");
                if (strstate.equals("--Select State--")) {
                    strstate = "";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            String line1 = CommonFunction.checkString(leadActicvityDtoArrayList.get(position).getAddressLine1(), "");
            String line2 = CommonFunction.checkString(leadActicvityDtoArrayList.get(position).getAddressLine2(), "");
            String city = CommonFunction.checkString(leadActicvityDtoArrayList.get(position).getCity(), "");
            String zipcode = CommonFunction.checkString(leadActicvityDtoArrayList.get(position).getZipCode(), "");
            String formatedAddress = CommonFunction.getFormatedAddress_RemoveComma(line1, line2, city, strstate, zipcode);
            if (!(formatedAddress.equals(""))) {
                // geo:0,0?q= asks the map app to search for the encoded address text rather than
                // go to fixed coordinates.
                Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + Uri.encode(formatedAddress));
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                // setPackage restricts the intent to the Google Maps app; if no activity there can
                // take it, startActivity throws and the outer catch logs it.
                mapIntent.setPackage("com.google.android.apps.maps");
                mcontext.startActivity(mapIntent);
            }
        } catch (Exception e) {
            Log.e("Activity Not found", e.toString());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared list this screen read in initialize, once the screen is being
        // destroyed.
        DataPassingClass.clearActivityData();
    }

    /**
     * Opens a 12-hour time picker preset to now and writes the pick twice: 24-hour into syncedtext
     * for saving and AM/PM into displayedtext for display.
     */
    private void setActivityTime(final EditText displayedtext, final EditText syncedtext) {
        // Get Current Time
        final Calendar mcurrentTime = Calendar.getInstance();
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);


        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(mcontext, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {

                // Only hour and minute are set, so the seconds stay those of the moment the picker
                // opened.
                mcurrentTime.set(Calendar.HOUR_OF_DAY, selectedHour);
                mcurrentTime.set(Calendar.MINUTE, selectedMinute);
                // Picking 14:05 gives "14:05" plus those seconds here, and "02:05 PM" in the AM/PM
                // format below.
                SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss");
                String currentTime = time.format(mcurrentTime.getTime());
                syncedtext.setText(currentTime);

                SimpleDateFormat ampm = new SimpleDateFormat("hh:mm a");
                String AMPM = ampm.format(mcurrentTime.getTime());
                displayedtext.setText(AMPM);

            }
        }, hour, minute, false);
        mTimePicker.setTitle("Select Time");
        mTimePicker.show();
    }

}
