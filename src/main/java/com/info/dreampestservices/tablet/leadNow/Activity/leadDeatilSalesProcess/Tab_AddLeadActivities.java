/*
 * Lets a user add a new sales activity or edit an existing one, store it in the local database and
 * push every pending activity to the server. onCreate calls initialize, which loads participants
 * and log types from local tables and binds the views. It then calls setPreviousData, which fills
 * the form from the shared activity list when position is not -1 and sets up add mode otherwise.
 * On save, getData and checkValidation read and check the form, and the DTO is filled and written
 * locally. Then addActivityToServer posts all pending rows through addToServer, or, when offline,
 * the screen returns to LeadActivities at once. The account search fills AccountID and the lead
 * picker fills LeadId, and these two fields decide what the saved activity refers to.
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
import com.info.dreampestservices.leadNow.dto.LeadActicvityDto;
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
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.LeadActivities;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.MultiSelectionSpinner;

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
 * Clicks go to two handlers: the activity itself listens to the search button and the address
 * text, while OnButtonClick handles the date and time fields, the save, close and task buttons and
 * the account and lead rows.
 */
public class Tab_AddLeadActivities  extends AppCompatActivity implements View.OnClickListener {


    /**
     * Progress dialog for one posting pass, shared by every request in it. The first response to
     * arrive dismisses it, and onPause dismisses it too.
     */
    AlertDialog pg;
    /**
     * edtActivityTime shows the time as 12-hour text while edtActivityTime_serversync holds the
     * same time as HH:mm:ss; only the hidden one is read on save.
     */
    EditText edtFromDateTime, edtToDateTime, edtTaskName, edtDueDate, edtAgenda, edtAddress_one,
            edtAddress_two, edtZipCode, edtCity, edtActivityTime, edtActivityTime_serversync;
    LinearLayout header_from_contactlist, accountno_leadno_lout, topdetail_lout, linearLayoutLeadNo, linearLayoutAccountNo;
    TextView txtLeadNo, txtAccountNo, txtCell1, txtCell2, txtPrimaryPhone, txtSecondaryPhone,
            txtAddress, txtPrimaryEmail, txtContactName, txtCompanyName, txtLeadNameNumber, WebLead_Opportunity_Label;
    Spinner spinnerState, spinnerLogType;
    String strAddressOne, strAgenda, strFromdateTime,
            strToDateTime, strActivityTime, strAddressTwo, strParticipants, strRelatedleads,
            strZipCode, strCityName, strTaskName, strDueDate,
            strSpinnerLogType, strSpinnerState,
            strSpinnerCountry;
    private AQuery aq;
    /**
     * Messages gathered by checkValidation. getData clears it before each check, so messages from
     * an earlier save attempt are not shown again.
     */
    ArrayList<String> validationList = new ArrayList<String>();
    /**
     * Filled from validationList just before createMessageList runs, which reads its items from
     * this field.
     */
    CharSequence charSequenceItems[];
    Button btnSave, btnClose, btnTask;
    Activity mcontext;
    DpsFunctionFlow dpsFunctionFlow;
    ArrayList<LogTypeDto> logTypeDtoArrayList = new ArrayList<>();
    /**
     * logNameList and logIdList are parallel: index i of each is the same log type, and the
     * spinner shows the names in this order, so a selected position maps straight to an id.
     */
    ArrayList<String> logNameList;
    ArrayList<String> logIdList;
    ArrayList<RelatedLeadDto> relatedLeadDtoArrayList = new ArrayList<>();
    ArrayList<String> relatedLeadIdList;
    ArrayList<String> relatedLeadNameList;
    ArrayList<EmployeeDto> participantsDtoArrayList = new ArrayList<>();
    /**
     * participantsNameList and participantsEmployeeNoList are parallel in the same way. The
     * spinner's selected indices are turned into employee numbers through the second list.
     */
    ArrayList<String> participantsNameList;
    ArrayList<String> participantsEmployeeNoList;
    private MultiSelectionSpinner spinnerParticipants;
    /**
     * Reset to true at the start of each checkValidation and set false by any failing rule.
     */
    Boolean isValidated = true;
    String[] arrayRelatedLeads = null;
    String[] arrayParticipants = null;
    /**
     * Lead the activity refers to, from the LeadId extra (null becomes empty) or from a lead
     * picked in the search dialog. When non-empty it takes precedence over AccountID on save.
     */
    String LeadId = "";
    private String From = "";
    /**
     * Set by an account search that finds leads and cleared by one that finds none; the save uses
     * it only when LeadId is empty.
     */
    private String AccountID = "";
    private String LeadName = "";
    private String LeadNumber = "";

    /**
     * Extras of the starting intent; add mode reads AccountNo and LeadNumber from it for the
     * Opportunity and WebLead prefill.
     */
    Bundle bundle;

    private Button SearchLeadByAccountNo;
    private EditText Searchtextbox;
    private RelativeLayout searchlout;

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

    }

    ImageView AddressIcon, MailIcon, CallIcon;


    /**
     * DTO filled from the form and saved. In edit mode setPreviousData first copies the stored
     * activity into it, including its ActivityId, which sends the save down the update branch.
     */
    LeadActicvityDtoString leadActicvityDto;
    /**
     * Same list object as DataPassingClass.activity_datalist; position indexes into it.
     */
    ArrayList<LeadActicvityDtoString_Separator> leadActicvityDtoArrayList;

    /**
     * Index of the activity being edited, or -1 for a new one. initialize reads it from the
     * position extra, which defaults to 0 when absent, so only an explicit -1 gives add mode.
     */
    int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mcontext = this;
        aq = new AQuery(this);
        // Installs TopExceptionHandler as the default handler for uncaught exceptions on every
        // thread of the process, replacing any handler set before.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(Tab_AddLeadActivities.this));
        setContentView(R.layout.tab_activity_add_lead_activities);
        initialize();

        bundle = getIntent().getExtras();
        LeadId = getIntent().getStringExtra("LeadId");
        if (getIntent().hasExtra("From")) {
            From = getIntent().getStringExtra("From");
        }

        // A missing LeadId extra gives null; turning it into an empty string lets the save compare
        // it with equals without a null check.
        if (LeadId == null)
            LeadId = "";

        setPreviousData();
    }


    /**
     * Edit mode copies the chosen activity into leadActicvityDto and the form, shows the contact
     * header and wires the address, mail and call icons. Add mode fills in the current date and
     * time and picks a header from the From extra.
     */
    private void setPreviousData() {

        // Any value other than -1 is taken as an index into the shared list; an index past its end
        // throws from get here.
        if (position != -1) {
            btnSave.setText("Update");

            getSupportActionBar().setTitle("Update Activity");
            // Copying ActivityId is what makes the later save an update rather than a new insert.
            // ActivityTime is not copied into the DTO here; the save sets it from the hidden time
            // field.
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
            leadActicvityDto.setChildTasks(leadActicvityDtoArrayList.get(position).getChildTasks());
            leadActicvityDto.setCreatedBy(leadActicvityDtoArrayList.get(position).getCreatedBy());
            leadActicvityDto.setCreatedDate(leadActicvityDtoArrayList.get(position).getCreatedDate());
            leadActicvityDto.setModifiedBy(leadActicvityDtoArrayList.get(position).getModifiedBy());
            leadActicvityDto.setModifiedDate(leadActicvityDtoArrayList.get(position).getModifiedDate());

            searchlout.setVisibility(View.GONE);
            topdetail_lout.setVisibility(View.VISIBLE);


            // Dates are shown as MM/DD/YYYY only when present, so an empty stored date leaves the
            // field blank.
            if (!CommonFunction.checkString(leadActicvityDtoArrayList.get(position).getFromDate(), "").equals(""))
                edtFromDateTime.setText(CommonFunction.getdateMMDDYYYY(leadActicvityDtoArrayList.get(position).getFromDate()));

            if (!CommonFunction.checkString(leadActicvityDtoArrayList.get(position).getToDate(), "").equals(""))
                edtToDateTime.setText(CommonFunction.getdateMMDDYYYY(leadActicvityDtoArrayList.get(position).getToDate()));

            edtAgenda.setText(leadActicvityDtoArrayList.get(position).getAgenda());

            if (!CommonFunction.checkString(leadActicvityDtoArrayList.get(position).getAddress1(), "").equals(""))
                edtAddress_one.setText(leadActicvityDtoArrayList.get(position).getAddress1());

            if (!CommonFunction.checkString(leadActicvityDtoArrayList.get(position).getAddress2(), "").equals(""))
                edtAddress_two.setText(leadActicvityDtoArrayList.get(position).getAddress2());

            if (!CommonFunction.checkString(leadActicvityDtoArrayList.get(position).getZipCode(), "").equals(""))
                edtZipCode.setText(leadActicvityDtoArrayList.get(position).getZipCode());


            // The stored 24-hour value goes unchanged into the hidden sync field and its AM/PM
            // form into the visible one, so saving without touching the picker sends the same time
            // back.
            if (!CommonFunction.checkString(leadActicvityDtoArrayList.get(position).getActivityTime(), "").equals("")) {

                String sactivtiytime = CommonFunction.checkString(leadActicvityDtoArrayList.get(position).getActivityTime(), "");

                if (!sactivtiytime.equals("")) {
                    edtActivityTime.setText(CommonFunction.get_24toAMPM(sactivtiytime));
                    edtActivityTime_serversync.setText(sactivtiytime);
                }
            }

            // Spinner positions match logIdList indices because both lists were filled in the same
            // loop in initialize.
            int posSelectedLogType = logIdList.indexOf(leadActicvityDtoArrayList.get(position).getLogTypeId());
            spinnerLogType.setSelection(posSelectedLogType);

            // The state adapter's position is the StateHelper.stateIdList index plus one. An id
            // that is not found gives -1 from indexOf and so selects position 0.
            int posSelectedState = StateHelper.stateIdList.indexOf(leadActicvityDtoArrayList.get(position).getStateId());
            spinnerState.setSelection(posSelectedState + 1);

            edtCity.setText(leadActicvityDtoArrayList.get(position).getCityName());

            // An employee number missing from participantsEmployeeNoList makes indexOf return -1
            // and get(-1) throw. The outer catch then skips the spinner selection below, leaving
            // the default chosen in initialize.
            try {
                String participants = leadActicvityDtoArrayList.get(position).getParticipants();
                // Participants are stored as a comma-separated list of employee numbers; for
                // example "E1,E3" splits into [E1, E3].
                List<String> particpantslist = Arrays.asList(leadActicvityDtoArrayList.get(position).getParticipants().split(","));
                String posSelectedParticiapants = "";
                for (int k = 0; k < particpantslist.size(); k++) {
                    int pos = participantsEmployeeNoList.indexOf(particpantslist.get(k));
                    posSelectedParticiapants = posSelectedParticiapants + "," + participantsNameList.get(pos);
                }

                Log.e("posParticipants", "posParticipants...." + posSelectedParticiapants.substring(1));
                try {
                    List<String> result = new ArrayList<String>();
                    for (int c = 0; c < particpantslist.size(); c++) {
                        // Each number is turned into a name through the local employee table.
                        // Empty and N/A results are dropped, so only names that resolve reach the
                        // spinner.
                        String particpationstring = dpsFunctionFlow.getEmployeeByNumber(particpantslist.get(c));
                        if (!particpationstring.equals("")) {
                            if (!particpationstring.equals("N/A")) {
                                result.add(particpationstring);
                            }
                        }
                    }
                    String posSelectedContacts = CommonFunction.ListtoString_withspace(result);

                    // Selects by name, so it relies on the spinner's items being the names from
                    // participantsNameList.
                    spinnerParticipants.setSelection(result);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // A missing account or lead number shows NA and hides its row, so that row's link
            // handler cannot be reached.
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

            // Each icon handler reads the entry at position when clicked. It opens its dialog only
            // when at least one email or phone value is non-empty, and otherwise shows a message.
            AddressIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openAddressonMap();
                }
            });

            MailIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LeadActicvityDtoString_Separator leaddto = leadActicvityDtoArrayList.get(position);
                    if (CommonFunction.checkString(leaddto.getPrimaryEmail(), "").equals("") && CommonFunction.checkString(leaddto.getSecondaryEmail(), "").equals("")) {
                        CommonFunction.showMessage("Email Not Available.", mcontext);
                    } else {
                        displayEmailDialog(leadActicvityDtoArrayList.get(position));
                    }
                }
            });

            CallIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LeadActicvityDtoString_Separator leaddto = leadActicvityDtoArrayList.get(position);
                    if (CommonFunction.checkString(leaddto.getCellPhone1(), "").equals("") && CommonFunction.checkString(leaddto.getCellPhone2(), "").equals("") && CommonFunction.checkString(leaddto.getPrimaryPhone(), "").equals("") && CommonFunction.checkString(leaddto.getSecondaryPhone(), "").equals("")) {
                        CommonFunction.showMessage("Contact Not Available.", mcontext);
                    } else {
                        displayCallDialog(leadActicvityDtoArrayList.get(position));
                    }
                }
            });

            // The state name is looked up from the stored id. The "--Select State--" placeholder
            // and any lookup failure both leave it empty, so it adds nothing to the address.
            String state = "";

            try {
                state = StateHelper.getStateNameByID(mcontext, leadActicvityDtoArrayList.get(position).getStateId() + "");
                if (state.equals("--Select State--"))
                    state = "";

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // The header address uses the lead's AddressLine1, AddressLine2 and City, which are
            // separate getters from the activity's Address1, Address2 and CityName shown in the
            // form; the zip code comes from the same getZipCode in both places.
            String strAddress = CommonFunction.getFormatedAddress_RemoveComma(CommonFunction.checkString(leadActicvityDtoArrayList.get(position).getAddressLine1(), ""), CommonFunction.checkString(leadActicvityDtoArrayList.get(position).getAddressLine2(), ""), CommonFunction.checkString(leadActicvityDtoArrayList.get(position).getCity(), ""), state, CommonFunction.checkString(leadActicvityDtoArrayList.get(position).getZipCode(), ""));

            txtAddress.setText(strAddress);
            txtPrimaryEmail.setText(leadActicvityDtoArrayList.get(position).getPrimaryEmail());

            AddressIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openAddressonMap();
                }
            });

            MailIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LeadActicvityDtoString_Separator leaddto = leadActicvityDtoArrayList.get(position);
                    if (CommonFunction.checkString(leaddto.getPrimaryEmail(), "").equals("") && CommonFunction.checkString(leaddto.getSecondaryEmail(), "").equals("")) {
                        CommonFunction.showMessage("Email Not Available.", mcontext);
                    } else {
                        displayEmailDialog(leadActicvityDtoArrayList.get(position));
                    }
                }
            });

            CallIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LeadActicvityDtoString_Separator leaddto = leadActicvityDtoArrayList.get(position);
                    if (CommonFunction.checkString(leaddto.getCellPhone1(), "").equals("") && CommonFunction.checkString(leaddto.getCellPhone2(), "").equals("") && CommonFunction.checkString(leaddto.getPrimaryPhone(), "").equals("") && CommonFunction.checkString(leaddto.getSecondaryPhone(), "").equals("")) {
                        CommonFunction.showMessage("Contact Not Available.", mcontext);
                    } else {
                        displayCallDialog(leadActicvityDtoArrayList.get(position));
                    }
                }
            });


        } else {
            // Add mode starts the form with the current date and time. The hidden field again
            // holds the 24-hour value that is sent.
            edtFromDateTime.setText(CommonFunction.getCurrentDate_MMDDYYYY());
            edtActivityTime.setText(CommonFunction.get_24toAMPM(CommonFunction.getCurrentTime()));
            edtActivityTime_serversync.setText(CommonFunction.getCurrentTime());
            topdetail_lout.setVisibility(View.GONE);

            // The contact flows already know their lead, so the search box and number rows are
            // hidden. The header shows, for example, LeadName "Pest Check" with LeadNumber "42" as
            // "Pest Check (#: 42)".
            if (From.equals("Contact_Opportunity") || From.equals("Contact_Lead")) {
                //make searchlout invisible and show top details header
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
                // Opportunity and WebLead only change the label and button texts and prefill the
                // account and lead numbers from the extras. Any other From value, including empty,
                // keeps the layout's default texts.
                if (From.equals("Opportunity")) {
                    String accountno = bundle.containsKey("AccountNo") ? bundle.getString("AccountNo") : "";
                    String leadnumber = bundle.containsKey("LeadNumber") ? bundle.getString("LeadNumber") : "";
                    WebLead_Opportunity_Label.setText("Opportunity #");
                    SearchLeadByAccountNo.setText("Search Opportunity");
                    txtAccountNo.setText(accountno);
                    txtLeadNo.setText(leadnumber);
                } else if (From.equals("WebLead")) {
                    String accountno = bundle.containsKey("AccountNo") ? bundle.getString("AccountNo") : "";
                    String leadnumber = bundle.containsKey("LeadNumber") ? bundle.getString("LeadNumber") : "";
                    WebLead_Opportunity_Label.setText("Lead #");
                    SearchLeadByAccountNo.setText("Search Lead");
                    txtAccountNo.setText(accountno);
                    txtLeadNo.setText(leadnumber);
                }
            }

            getSupportActionBar().setTitle("Add Activity");

            // Both rows are shown again in add mode. Their click handlers require position >= 0,
            // so they open nothing here.
            linearLayoutAccountNo.setVisibility(View.VISIBLE);
            linearLayoutLeadNo.setVisibility(View.VISIBLE);
            // A child task list exists only for an edited activity. In add mode a task is entered
            // through the task name and due date fields and saved with the activity.
            btnTask.setEnabled(false);
        }

    }


    /**
     * Reads the position extra and the shared list, binds the views and builds the participant and
     * log type choices from local tables. It must run before any code that reads these fields.
     */
    private void initialize() {
        logTypeDtoArrayList.clear();
        relatedLeadDtoArrayList.clear();
        participantsDtoArrayList.clear();

        Intent i = getIntent();
        // position is needed before the loops below, which add inactive entries only in edit mode.
        position = i.getIntExtra("position", 0);
        leadActicvityDtoArrayList = DataPassingClass.activity_datalist;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        WebLead_Opportunity_Label = (TextView) findViewById(R.id.WebLead_Opportunity_Label);
        topdetail_lout = (LinearLayout) findViewById(R.id.topdetail_lout);
        txtLeadNameNumber = (TextView) findViewById(R.id.txtLeadNameNumber);
        header_from_contactlist = (LinearLayout) findViewById(R.id.header_from_contactlist);
        accountno_leadno_lout = (LinearLayout) findViewById(R.id.accountno_leadno_lout);
        Searchtextbox = (EditText) findViewById(R.id.Searchtextbox);
        SearchLeadByAccountNo = (Button) findViewById(R.id.SearchLeadByAccountNo);
        SearchLeadByAccountNo.setOnClickListener(this);
        searchlout = (RelativeLayout) findViewById(R.id.searchlout);


        btnTask = (Button) findViewById(R.id.btnTask);
        btnTask.setOnClickListener(new OnButtonClick());

        leadActicvityDto = new LeadActicvityDtoString();
        dpsFunctionFlow = new DpsFunctionFlow(Tab_AddLeadActivities.this);

        edtFromDateTime = (EditText) findViewById(R.id.edtFromDateTime);
        edtFromDateTime.setOnClickListener(new OnButtonClick());
        edtActivityTime_serversync = (EditText) findViewById(R.id.edtActivityTime_serversync);
        edtActivityTime = (EditText) findViewById(R.id.edtActivityTime);
        edtActivityTime.setOnClickListener(new OnButtonClick());
        edtToDateTime = (EditText) findViewById(R.id.edtToDateTime);
        edtToDateTime.setOnClickListener(new OnButtonClick());
        edtDueDate = (EditText) findViewById(R.id.edtDueDate);
        edtDueDate.setOnClickListener(new OnButtonClick());
        edtTaskName = (EditText) findViewById(R.id.edtTaskName);
        edtAgenda = (EditText) findViewById(R.id.edtAgenda);
        edtAddress_one = (EditText) findViewById(R.id.edtAddress_one);
        edtAddress_two = (EditText) findViewById(R.id.edtAddress_two);
        edtZipCode = (EditText) findViewById(R.id.edtZipCode);
        spinnerParticipants = (MultiSelectionSpinner) findViewById(R.id.spinnerParticipants);

        // Employee rows from the local tbl_assigned_to table are mapped to EmployeeDto by Gson
        // through their JSON text.
        JSONArray participantsArray = dpsFunctionFlow.getAllTableData("tbl_assigned_to");
        participantsDtoArrayList = new Gson().fromJson(participantsArray.toString(),
                new TypeToken<List<EmployeeDto>>() {
                }.getType());

        participantsNameList = new ArrayList<>();
        participantsEmployeeNoList = new ArrayList<>();

        for (int i1 = 0; i1 < participantsDtoArrayList.size(); i1++) {
            // Active employees are always offered. An inactive one is offered only when editing,
            // only when the edited activity already lists that employee number, and only when the
            // employee lookup also reports IsActive false. In add mode, therefore, only active
            // employees can be picked.
            if (participantsDtoArrayList.get(i1).getIsActive().equalsIgnoreCase("true")) {
                participantsNameList.add(participantsDtoArrayList.get(i1).getFullName());
                participantsEmployeeNoList.add(participantsDtoArrayList.get(i1).getEmployeeNo());
            } else {
                if (position != -1) {
                    try {
                        // A failed lookup or a null participants string is caught per employee,
                        // leaving that employee out of both lists.
                        List<String> item = Arrays.asList(leadActicvityDtoArrayList.get(position).getParticipants().split(","));
                        if (item.contains(participantsDtoArrayList.get(i1).getEmployeeNo())) {
                            JSONObject jsonObject = dpsFunctionFlow.getEmployeeObjById(participantsDtoArrayList.get(i1).getEmployeeNo());
                            String isActive = jsonObject.getString("IsActive");
                            if (isActive.equalsIgnoreCase("false")) {
                                participantsNameList.add(participantsDtoArrayList.get(i1).getFullName());
                                participantsEmployeeNoList.add(participantsDtoArrayList.get(i1).getEmployeeNo());
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }

        // The spinner gets its items only when at least one employee qualifies.
        arrayParticipants = new String[participantsNameList.size()];
        arrayParticipants = participantsNameList.toArray(arrayParticipants);

        if (arrayParticipants.length > 0)
            spinnerParticipants.setItems(arrayParticipants);

        try {
            // Preselects the logged-in employee through the EmployeeNumber preference. In edit
            // mode setPreviousData later replaces this with the stored participants when they all
            // resolve.
            String employeeNo = SharedPreferencesUtility.getStringPreferences(Tab_AddLeadActivities.this, "EmployeeNumber");

            int posParticipants = participantsEmployeeNoList.indexOf(employeeNo);
            spinnerParticipants.setSelection(posParticipants);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        edtCity = (EditText) findViewById(R.id.edtCity);

        spinnerState = (Spinner) findViewById(R.id.spinnerState);
        spinnerState.setAdapter(StateHelper.getStateAdapter(Tab_AddLeadActivities.this));

        spinnerLogType = (Spinner) findViewById(R.id.spinnerLogType);
        // Log types follow the same pattern with one difference: in edit mode every inactive log
        // type whose lookup reports IsActive false is added, not only the one the activity uses.
        JSONArray logTypeArray = dpsFunctionFlow.getAllTableData("tbl_logtype");
        logTypeDtoArrayList = new Gson().fromJson(logTypeArray.toString(),
                new TypeToken<List<LogTypeDto>>() {
                }.getType());

        logNameList = new ArrayList<>();
        logIdList = new ArrayList<>();

        for (int i1 = 0; i1 < logTypeDtoArrayList.size(); i1++) {
            if (logTypeDtoArrayList.get(i1).getIsActive().equalsIgnoreCase("true")) {
                logNameList.add(logTypeDtoArrayList.get(i1).getName());
                logIdList.add(logTypeDtoArrayList.get(i1).getLogTypeId());
            } else {
                if (position != -1) {
                    try {
                        String logId = logTypeDtoArrayList.get(i1).getLogTypeId();
                        JSONObject jsonObject = dpsFunctionFlow.getLogTypeObjById(logId);

                        String isActive = jsonObject.getString("IsActive");
                        if (isActive.equalsIgnoreCase("false")) {
                            logNameList.add(logTypeDtoArrayList.get(i1).getName());
                            logIdList.add(logTypeDtoArrayList.get(i1).getLogTypeId());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }

        ArrayAdapter<String> adapter;
        // The adapter shows logNameList in order, which keeps spinner positions equal to logIdList
        // indices.
        adapter = new ArrayAdapter<>(Tab_AddLeadActivities.this, android.R.layout.simple_spinner_dropdown_item, logNameList);
        spinnerLogType.setAdapter(adapter);

        btnSave = (Button) findViewById(R.id.btnSave);
        btnSave.setOnClickListener(new OnButtonClick());

        btnClose = (Button) findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new OnButtonClick());

        txtLeadNo = (TextView) findViewById(R.id.txtLeadNo);
        // The account and lead numbers are underlined as links; the rows that contain them open
        // URLs taken from the edited activity.
        txtLeadNo.setPaintFlags(txtLeadNo.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        txtAccountNo = (TextView) findViewById(R.id.txtAccountNo);
        txtAccountNo.setPaintFlags(txtAccountNo.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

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

        linearLayoutLeadNo.setOnClickListener(new OnButtonClick());
        linearLayoutAccountNo.setOnClickListener(new OnButtonClick());
    }


    /**
     * Prepares each pending row for the AddUpdateActivity payload and sends one request per row.
     * This screen is left only in the request callbacks, so when no rows are pending it stays
     * open.
     */
    private void addActivityToServer() {

        // Every pending row returned by getAllacitivtiesarray is posted, not just the one saved
        // now, each under the reference it was saved with. Rows left over from an earlier offline
        // save go out in the same pass.
        final JSONArray jsonArray = dpsFunctionFlow.getAllacitivtiesarray();

        for (int j = 0; j < jsonArray.length(); j++) {
            try {
                JSONObject jsontotaldata = jsonArray.getJSONObject(j);
                // ChildTasks is stored locally as JSON text and parsed back into a JSONArray here,
                // so it is sent as an array. A row whose text does not parse keeps the string.
                String str = jsontotaldata.getString("ChildTasks");

                JSONArray arr = new JSONArray(str);
                jsontotaldata.remove("ChildTasks");
                jsontotaldata.put("ChildTasks", arr);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // One progress dialog covers the whole pass rather than each request.
        if (jsonArray != null && jsonArray.length() > 0)
            pg = CommonFunction.showProgressDialog(Tab_AddLeadActivities.this);

        for (int i = 0; i < jsonArray.length(); i++) {

            try {
                JSONObject jsonActivityObject = jsonArray.getJSONObject(i);
                JSONArray jsonArrayLogType = new JSONArray();

                // New activities have no ActivityId; an empty value is put in so that the key is
                // always present in the payload.
                if (!jsonActivityObject.has("ActivityId")) {
                    jsonActivityObject.put("ActivityId", "");
                }

                // The same empty array instance is put under all four keys, so these related lists
                // are always sent empty.
                jsonActivityObject.put("ActivityLogTypeMasterExtDc", jsonArrayLogType);
                jsonActivityObject.put("ActivityCommentExtDcs", jsonArrayLogType);
                jsonActivityObject.put("LeadExtDcs", jsonArrayLogType);
                jsonActivityObject.put("EmployeeExtDcs", jsonArrayLogType);

                // CreatedBy is set to the current EmployeeId and ModifiedBy is emptied for every
                // row, whether new or edited.
                jsonActivityObject.put("CreatedBy", SharedPreferencesUtility.getStringPreferences(Tab_AddLeadActivities.this, "EmployeeId"));
                jsonActivityObject.put("ModifiedBy", "");

                Log.e("jsonActivityObject", "jsonActivityObject" + jsonActivityObject);

                addToServer(jsonActivityObject);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Posts one activity to the session's AddUpdateActivity endpoint with the basic headers from
     * Const. On success the local pending copy is replaced by the server's version. After success
     * or error, the list screen is refreshed and reopened and this screen finishes.
     */
    public void addToServer(final JSONObject jsonActivityObject) {
        final JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, SharedPreferencesUtility.getStringPreferences(Tab_AddLeadActivities.this, "Session") + "/api/LeadNowAppToSalesProcess/AddUpdateActivity", jsonActivityObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (pg != null && pg.isShowing()) {
                        pg.dismiss();
                    }

                    String activityId = response.getString("ActivityId");
                    // The pending row is removed by its local Id, and any stored copy with the
                    // returned ActivityId is removed before the server version is inserted, so an
                    // edited activity does not appear twice in tbl_lead_activity.
                    int deletedActivity = dpsFunctionFlow.deleteSelectedTableData("tbl_add_lead_activity", ParameterUtill.Id, jsonActivityObject.getString("Id"));
                    int i = dpsFunctionFlow.deleteSelectedTableData("tbl_lead_activity", ParameterUtill.ActivityId, activityId);

                    Gson gson = new Gson();
                    // The response goes through LeadActicvityDto and back to JSON, so only the
                    // fields that DTO declares are stored.
                    LeadActicvityDto wl = gson.fromJson(response.toString(), LeadActicvityDto.class);
                    String formData = new Gson().toJson(wl);
                    JSONObject jsonObject = new JSONObject(formData);

                    long rowid = dpsFunctionFlow.addActivityDetail(jsonObject);
                    if (rowid > 0) {
                        Log.e("addActivityDetail", " " + rowid);
                    }

                    Log.e("deletedActivity", " " + deletedActivity);

                    //refresh
                    Intent localIntent = new Intent(ParameterUtill.LEAD_ACTIVITY_REFRESH_ACTION);
                    // Each successful response broadcasts the refresh, starts LeadActivities and
                    // calls finish, so with several pending rows this runs once per row.
                    sendBroadcast(localIntent);
                    Intent in = new Intent(Tab_AddLeadActivities.this, LeadActivities.class);
                    startActivity(in);


                    finish();
                } catch (Exception e) {
                    // If the response lacks ActivityId or a database step throws, the error is
                    // only logged. The progress dialog is already gone and the screen stays open.
                    Log.e("Exception", "Exception  " + e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On any network or HTTP error the pending row is not deleted, so it stays queued
                // and the next addActivityToServer pass sends it again.
                Intent localIntent = new Intent(ParameterUtill.LEAD_ACTIVITY_REFRESH_ACTION);
                sendBroadcast(localIntent);
                Intent in = new Intent(Tab_AddLeadActivities.this, LeadActivities.class);
                startActivity(in);
                finish();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Const.getBasicHeader(Tab_AddLeadActivities.this);
            }
        };
        AppController.getInstance().getRequestQueue().add(request);
    }

    /**
     * Appends one message per failed rule to validationList and clears isValidated. The caller
     * must clear validationList first and must have run getData so the str fields are current.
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

        // The zip code is optional, but if given it needs at least five characters: "1234" fails,
        // while "12345" and "12345-6789" pass. There is no check for digits or an upper length.
        if (!CommonFunction.checkString(strZipCode, "").equals("")) {
            if (strZipCode.length() < 5) {
                isValidated = false;
                validationList.add("Enter a valid Zip Code");
            }
        }

        // A log type is required only when an agenda was entered and no log types were loaded,
        // because the spinner then has nothing to select. strAgenda is not null here because
        // getData reads it from the field.
        if (!strAgenda.equals("")) {
            if (logNameList.size() == 0) {
                isValidated = false;
                validationList.add("Select Log Type");
            }
        }
    }


    /**
     * Shows the validation messages as a list titled Required Information. The items come from the
     * charSequenceItems field, so that field must be filled before the call. Tapping an item does
     * nothing, and OK moves focus to object when one is given.
     */
    private final Dialog createMessageList(CharSequence[] msg, final EditText object) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Required Information");
        builder.setItems(charSequenceItems,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (object != null)
                    object.requestFocus();
            }
        });

        return builder.show();
    }

    /**
     * Copies the form values into the str fields and then runs validation; the save branch reads
     * those fields afterwards.
     */
    private void getData() {

        strFromdateTime = edtFromDateTime.getText().toString();
        strToDateTime = edtToDateTime.getText().toString();
        // The time sent is the hidden HH:mm:ss field, not the AM/PM text the user sees.
        strActivityTime = edtActivityTime_serversync.getText().toString();
        strAgenda = edtAgenda.getText().toString();
        strAddressOne = edtAddress_one.getText().toString();
        strAddressTwo = edtAddress_two.getText().toString();
        strZipCode = edtZipCode.getText().toString();

        // getSelectedItem returns null on an empty spinner, so the log type is read only when
        // names exist. Otherwise strSpinnerLogType keeps its previous value.
        if (logNameList.size() > 0) {
            strSpinnerLogType = spinnerLogType.getSelectedItem().toString();
        }

        strCityName = edtCity.getText().toString();
        strTaskName = edtTaskName.getText().toString();
        strDueDate = edtDueDate.getText().toString();

        // Selected indices are mapped to employee numbers and joined with commas. Indices [0, 2]
        // over numbers [E1, E2, E3] build ",E1,E3", and dropping the first character gives
        // "E1,E3". No selection leaves the string empty, which fails validation.
        strParticipants = "";
        List<Integer> particpiants = spinnerParticipants.getSelectedIndices();
        for (int i = 0; i < particpiants.size(); i++) {
            strParticipants = strParticipants + "," + participantsEmployeeNoList.get(particpiants.get(i));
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
        int id = item.getItemId();
        // The toolbar's up arrow closes this screen without saving.
        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Handles the form's fields and buttons by view id. initialize creates a new instance for each
     * view, but every instance works on the activity's shared fields.
     */
    private class OnButtonClick implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.edtFromDateTime:
                    DatePickerFragment dateFragment = new DatePickerFragment();
                    // The From and To pickers each receive both date fields, a mode of 1 for From
                    // or 2 for To, and the date_validation message.
                    dateFragment.setDatePickerFragment(edtFromDateTime, edtToDateTime, 1, getResources().getString(R.string.date_validation));
                    dateFragment.show(getFragmentManager(), "Date Picker");
                    break;

                case R.id.edtToDateTime:
                    DatePickerFragment dateFragments = new DatePickerFragment();
                    dateFragments.setDatePickerFragment(edtFromDateTime, edtToDateTime, 2, getResources().getString(R.string.date_validation));
                    dateFragments.show(getFragmentManager(), "Date Picker");
                    break;

                case R.id.edtDueDate:
                    DatePickerFragment dateFragment1 = new DatePickerFragment();
                    // The due date belongs to a child task and uses the single-field picker.
                    dateFragment1.setDatePickerFragment(edtDueDate);
                    dateFragment1.show(getFragmentManager(), "Date Picker");
                    break;

                case R.id.edtActivityTime:
                    setActivityTime(edtActivityTime, edtActivityTime_serversync);
                    break;

                case R.id.btnSave:

                    try {
                        // In edit mode an activity flagged IsSystem is never saved; the break
                        // leaves the switch from inside the try.
                        if (position != -1) {
                            LeadActicvityDtoString_Separator leadActicvityDtoLocal = leadActicvityDtoArrayList.get(position);
                            if (leadActicvityDtoLocal.IsSystem) {
                                CommonFunction.showMessage("System generated activity, not authorised to update. You can only view this", mcontext);
                                break;
                            }
                        }

                        getData();
                        if (isValidated) {
                            try {
                                if (position != -1) {
                                    // In edit mode the stored ChildTasks JSON text is parsed and a
                                    // new task, if named, is appended to it. A missing or
                                    // unparsable value throws and is caught, leaving ChildTasks as
                                    // it was.
                                    String childtaskstr = leadActicvityDto.getChildTasks();
                                    JSONArray jsonArraychildtasks = new JSONArray(childtaskstr);
                                    if (!strTaskName.equals("")) {
                                        JSONObject object = new JSONObject();
                                        object.put("TaskName", strTaskName);
                                        object.put("DueDate", strDueDate);
                                        // Each task carries TaskName, DueDate and the
                                        // SalesProcessCompanyId preference. An empty task name
                                        // adds no task, even when a due date is set.
                                        object.put("CompanyId", SharedPreferencesUtility.getStringPreferences(Tab_AddLeadActivities.this, "SalesProcessCompanyId"));
                                        jsonArraychildtasks.put(object);
                                    }
                                    leadActicvityDto.setChildTasks(jsonArraychildtasks + "");

                                } else {
                                    // Add mode always starts from an empty array, so ChildTasks
                                    // holds at least "[]".
                                    JSONArray jsonArraychildtasks = new JSONArray();
                                    if (!strTaskName.equals("")) {
                                        JSONObject object = new JSONObject();
                                        object.put("TaskName", strTaskName);
                                        object.put("DueDate", strDueDate);
                                        object.put("CompanyId", SharedPreferencesUtility.getStringPreferences(Tab_AddLeadActivities.this, "SalesProcessCompanyId"));
                                        jsonArraychildtasks.put(object);
                                    }
                                    leadActicvityDto.setChildTasks(jsonArraychildtasks + "");
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }


                            // The state name read here is turned into an id below through
                            // StateHelper.stateDtoHashMap.
                            strSpinnerState = spinnerState.getSelectedItem().toString();

                            leadActicvityDto.setFromDate(strFromdateTime);
                            // checkString is given FromDate as its fallback for the To date.
                            leadActicvityDto.setToDate(CommonFunction.checkString(strToDateTime, strFromdateTime));
                            leadActicvityDto.setAgenda(strAgenda);
                            leadActicvityDto.setAddress1(strAddressOne);
                            leadActicvityDto.setAddress2(strAddressTwo);
                            leadActicvityDto.setZipCode(strZipCode);
                            leadActicvityDto.setActivityTime(strActivityTime);
                            strRelatedleads = "";

                            leadActicvityDto.setParticipants(strParticipants);

                            // The selected name is mapped back to its id through the parallel
                            // lists; if two log types shared a name, indexOf would return the
                            // first.
                            if (logNameList.size() > 0) {
                                int lgpostion = logNameList.indexOf(strSpinnerLogType);
                                leadActicvityDto.setLogTypeId(logIdList.get(lgpostion));
                            }
                            leadActicvityDto.setCountryId("1");

                            // With the placeholder selected the state id is not touched, so an
                            // edited activity keeps its old state and a new one has none set.
                            if (!strSpinnerState.equalsIgnoreCase("--Select State--")) {
                                leadActicvityDto.setStateId(StateHelper.stateDtoHashMap.get(strSpinnerState).getStateId());
                            }
                            leadActicvityDto.setCityName(strCityName);

                            // The activity keeps the reference it is saved with, and is posted
                            // under it with the other pending rows. Reference precedence: a
                            // passed or picked LeadId wins, and the contact flows send "WebLead"
                            // while all others send "Lead". With no lead and no AccountID from
                            // the last account search (the field empty, or NA for no lead found or
                            // an edited activity), the activity is tied to the current employee.
                            // Otherwise it goes to that AccountID.
                            if (!LeadId.equals("")) {
                                if (From.equals("Contact_Opportunity") || From.equals("Contact_Lead")) {
                                    leadActicvityDto.setRefType("WebLead");
                                } else {
                                    leadActicvityDto.setRefType("Lead");
                                }
                                leadActicvityDto.setRefId(LeadId);
                            } else if (AccountID.equals("")) {
                                leadActicvityDto.setRefId(SharedPreferencesUtility.getStringPreferences(Tab_AddLeadActivities.this, "EmployeeId"));
                                leadActicvityDto.setRefType("Employee");
                            } else {
                                leadActicvityDto.setRefType("Account");

                                leadActicvityDto.setRefId(AccountID);
                            }

                            try {
                                // With no ActivityId the row is added as new, and both its created
                                // and modified times are set to the current UTC time.
                                if (CommonFunction.checkString(leadActicvityDto.getActivityId(), "").equals("")) {
                                    leadActicvityDto.setCreatedDate(CommonFunction.getUTCCurrentDateTime());
                                    leadActicvityDto.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
                                    String formData = new Gson().toJson(leadActicvityDto);
                                    long i = dpsFunctionFlow.addUpdateActivityDetail(new JSONObject(formData));
                                    if (i > 0) {
                                        Toast.makeText(getApplicationContext(), "Activity added successfully ", Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    // isactivityexists is true when getActivtyById returns an
                                    // empty result, which means no local copy with this ActivityId
                                    // was found. That case goes to addUpdateActivityDetail_second,
                                    // while a found copy is updated in place by
                                    // UpdateActivityDetail; both set a new ModifiedDate.
                                    boolean isactivityexists = (dpsFunctionFlow.getActivtyById(leadActicvityDto.getActivityId())).length() == 0;
                                    if (isactivityexists) {//update
                                        leadActicvityDto.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
                                        String formData = new Gson().toJson(leadActicvityDto);
                                        long i = dpsFunctionFlow.addUpdateActivityDetail_second(new JSONObject(formData));
                                        if (i > 0) {
                                            Toast.makeText(getApplicationContext(), "Activity updated successfully ", Toast.LENGTH_LONG).show();
                                        }
                                    } else {
                                        leadActicvityDto.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
                                        int i = dpsFunctionFlow.UpdateActivityDetail(leadActicvityDto);
                                        if (i > 0) {
                                            Toast.makeText(getApplicationContext(), "Activity updated successfully ", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // Online, every pending row is posted and the callbacks handle
                            // navigation. Offline, the row stays pending and the list screen is
                            // refreshed and reopened at once.
                            if (CommonFunction.haveInternet(getApplicationContext())) {
                                addActivityToServer();
                            } else {
                                Intent localIntent = new Intent(ParameterUtill.LEAD_ACTIVITY_REFRESH_ACTION);
                                sendBroadcast(localIntent);
                                Intent in = new Intent(Tab_AddLeadActivities.this, LeadActivities.class);
                                startActivity(in);
                                finish();
                            }
                        } else {

                            // A validation failure keeps the screen open and lists every message
                            // gathered in this attempt.
                            charSequenceItems = validationList.toArray(new CharSequence[validationList.size()]);
                            createMessageList(charSequenceItems, null);
                        }
                    } catch (Exception e) {
                        // Any other exception in the save path ends with this toast and no
                        // navigation.
                        Toast.makeText(Tab_AddLeadActivities.this, "Something went wrong, please fill all detail", Toast.LENGTH_LONG).show();
                    }
                    break;

                case R.id.btnTask:
                    // Opens the child task list with the current ChildTasks JSON text; the button
                    // is disabled in add mode.
                    Intent in = new Intent(Tab_AddLeadActivities.this, Tab_TasksofActivity.class);
                    in.putExtra("ChildTasks", leadActicvityDto.getChildTasks());
                    startActivity(in);
                    break;

                case R.id.btnClose:
                    finish();
                    break;

                case R.id.linearLayoutAccountNo:
                    // Only edit mode has an entry to read the URL from, and an empty URL does
                    // nothing.
                    if (position >= 0) {
                        if (!CommonFunction.checkString(leadActicvityDtoArrayList.get(position).getAccountinfo_url(), "").equals("")) {
                            String url = leadActicvityDtoArrayList.get(position).getAccountinfo_url();
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(url));
                            startActivity(i);
                        }
                    }

                    break;

                case R.id.linearLayoutLeadNo:
                    if (position >= 0) {
                        if (!CommonFunction.checkString(leadActicvityDtoArrayList.get(position).getLeadinfo_url(), "").equals("")) {
                            String url = leadActicvityDtoArrayList.get(position).getLeadinfo_url();
                            Intent leadInfoIntent = new Intent(Intent.ACTION_VIEW);
                            leadInfoIntent.setData(Uri.parse(url));
                            startActivity(leadInfoIntent);
                        }
                    }
                    break;

            }
        }
    }

    @Override
    protected void onPause() {
        // Dismissing the progress dialog on pause keeps it from staying attached to a window that
        // is going away. A later response checks isShowing before dismissing again.
        if (pg != null && pg.isShowing()) {
            pg.dismiss();
        }
        super.onPause();
    }

    @Override
    public void onClick(View v) {

        // A search needs a connection and a non-blank account number. The text is trimmed before
        // the check, so spaces alone count as empty.
        if (v == SearchLeadByAccountNo) {
            if (CommonFunction.haveInternet(mcontext)) {
                String lead = Searchtextbox.getText().toString().trim();
                if (lead.equals("")) {
                    CommonFunction.showMessage("Please enter account number.", mcontext);
                } else {
                    getLeadsByAccountNo(lead);
                }
            } else {
                CommonFunction.showMessage("Please connect to internet.", mcontext);
            }
        }

        if (v == txtAddress) {
            openAddressonMap();
        }

    }

    /**
     * Queries GetLeadsListByAccountNo with the CompanyKey preference and the account number as
     * query parameters and shows a progress dialog through AQuery. When the result holds leads, it
     * opens the lead picker.
     */
    private void getLeadsByAccountNo(final String account_no) {
        String URL = SharedPreferencesUtility.getStringPreferences(Tab_AddLeadActivities.this, "Session") + "api/LeadNowAppToSalesProcess/GetLeadsListByAccountNo";
        String companyKey = SharedPreferencesUtility.getStringPreferences(Tab_AddLeadActivities.this, "CompanyKey");
        // Uri.Builder encodes the query values, so a space in the account number becomes %20.
        String url = Uri.parse(URL).buildUpon()
                .appendQueryParameter("CompanyKey", companyKey)
                .appendQueryParameter("AccountNo", account_no)
                .build().toString();

        AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {

            @Override
            public void callback(String url, JSONObject jsonObject, AjaxStatus status) {

                Log.e("Search Lead Url", "--->" + url);
                Log.e("Search Lead ", "Response--->" + jsonObject);
                Log.e("Search Lead ", "status--->" + status.getMessage() + "---" + status.getCode());
                // A null result, as from a failed request, is ignored with no message.
                if (jsonObject != null) {

                    try {

                        // AccountId is read before the leads. A response missing either key throws
                        // and is caught, leaving AccountID and the shown account number as they
                        // were.
                        String accountid = jsonObject.getString("AccountId");


                        JSONArray jsonarray = jsonObject.getJSONArray("Leads");

                        List<SearchedLeadByAccountNoDTO> leadlist;
                        leadlist = new Gson().fromJson(jsonarray.toString(),
                                new TypeToken<List<SearchedLeadByAccountNoDTO>>() {
                                }.getType());

                        // Leads are sorted by CreatedDate as text, ascending and ignoring case,
                        // which matches time order only when the date strings sort that way as
                        // text. A null CreatedDate throws and is caught, so no list is shown.
                        Collections.sort(leadlist, new Comparator<SearchedLeadByAccountNoDTO>() {
                            public int compare(SearchedLeadByAccountNoDTO teamone, SearchedLeadByAccountNoDTO teamtwo) {
                                return teamone.getCreatedDate().compareToIgnoreCase(teamtwo.getCreatedDate());
                            }
                        });

                        // A hit sets the account number and AccountID, which the save
                        // uses when no lead is chosen. No hit resets both.
                        if (leadlist.size() > 0) {
                            showSearchedLeadsAlert(leadlist);

                            txtAccountNo.setText(account_no);
                            AccountID = accountid;
                        } else {
                            CommonFunction.showMessage("No Lead Found", mcontext);

                            txtAccountNo.setText("NA");
                            AccountID = "";

                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        };

        cb.headers(Const.getBasicHeader(this));
        aq.progress(Utility.GetDialog("Please wait...", this)).ajax(url, JSONObject.class, cb);
    }

    /**
     * Shows the found leads in a full-width dialog. Picking one fills the lead number and LeadId
     * and closes the dialog, while OK closes it without a pick.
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
        Tab_SearchedLeads_Adapter searchedleadslist_adapter = new Tab_SearchedLeads_Adapter(mcontext, leadlist);
        searchedleadslist_adapter.notifyDataSetChanged();
        listofleads.setAdapter(searchedleadslist_adapter);
        listofleads.invalidate();

        listofleads.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Inside this listener, position is the tapped row; it shadows the activity's field of
            // the same name.
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Picking a lead sets LeadId, so the save then references the lead instead of the
                // account.
                SearchedLeadByAccountNoDTO lead = leadlist.get(position);
                txtLeadNo.setText(lead.getLeadNumber());
                LeadId = lead.getLeadId();
                dialog.dismiss();
            }
        });

        dialog.show();

        // The attributes are copied from the shown window and changed after show(), so the new
        // size applies to the window actually on screen; the height wraps the content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Lists the four phone numbers of the lead and hides each row whose number is null or empty.
     * The icon handlers open it only when at least one number exists.
     */
    private void displayCallDialog(final LeadActicvityDtoString_Separator leaddto) {
        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.call_dialog);

        LinearLayout cellno1lout = (LinearLayout) dialog.findViewById(R.id.CellNo1Lout);
        LinearLayout cellno2lout = (LinearLayout) dialog.findViewById(R.id.CellNo2Lout);
        LinearLayout primaryphonelout = (LinearLayout) dialog.findViewById(R.id.PrimaryPhoneLout);
        LinearLayout secondaryphonelout = (LinearLayout) dialog.findViewById(R.id.SecondaryPhoneLout);

        TextView cell1 = (TextView) dialog.findViewById(R.id.CellNo1);
        TextView cell2 = (TextView) dialog.findViewById(R.id.CellNo2);
        TextView primaryphone = (TextView) dialog.findViewById(R.id.PrimaryPhone);
        TextView secondaryphone = (TextView) dialog.findViewById(R.id.SecondaryPhone);

        cell1.setText(leaddto.getCellPhone1());
        cell2.setText(leaddto.getCellPhone2());
        primaryphone.setText(leaddto.getPrimaryPhone());
        secondaryphone.setText(leaddto.getSecondaryPhone());

        if (CommonFunction.checkString(leaddto.getCellPhone1(), "").equals(""))
            cellno1lout.setVisibility(View.GONE);
        if (CommonFunction.checkString(leaddto.getCellPhone2(), "").equals(""))
            cellno2lout.setVisibility(View.GONE);
        if (CommonFunction.checkString(leaddto.getPrimaryPhone(), "").equals(""))
            primaryphonelout.setVisibility(View.GONE);
        if (CommonFunction.checkString(leaddto.getSecondaryPhone(), "").equals(""))
            secondaryphonelout.setVisibility(View.GONE);


        Button cancel = (Button) dialog.findViewById(R.id.btnCancel_notes);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Lists the primary and secondary emails and hides the row of any that is null or empty. The
     * icon handlers open it only when at least one email exists.
     */
    private void displayEmailDialog(final LeadActicvityDtoString_Separator leaddto) {
        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.mail_dialog);
        LinearLayout primaryemaillout = (LinearLayout) dialog.findViewById(R.id.PrimaryEmailLout);
        LinearLayout secondaryemaillout = (LinearLayout) dialog.findViewById(R.id.SecondaryEmailLout);

        TextView primaryemail = (TextView) dialog.findViewById(R.id.PrimaryEmail);
        TextView secondaryemail = (TextView) dialog.findViewById(R.id.SecondaryEmail);

        primaryemail.setText(leaddto.getPrimaryEmail());
        secondaryemail.setText(leaddto.getSecondaryEmail());

        if (CommonFunction.checkString(leaddto.getPrimaryEmail(), "").equals(""))
            primaryemaillout.setVisibility(View.GONE);
        if (CommonFunction.checkString(leaddto.getSecondaryEmail(), "").equals(""))
            secondaryemaillout.setVisibility(View.GONE);


        Button cancel = (Button) dialog.findViewById(R.id.btnCancel_notes);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Builds the lead's address from the entry at position and asks the
     * com.google.android.apps.maps package to search for it; an empty address does nothing.
     */
    private void openAddressonMap() {

        try {
            String state = "";
            try {
                state = StateHelper.getStateNameByID(mcontext, leadActicvityDtoArrayList.get(position).getStateId() + "");
                if (state.equals("--Select State--"))
                    state = "";

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            String strAddress = CommonFunction.getFormatedAddress_RemoveComma(CommonFunction.checkString(leadActicvityDtoArrayList.get(position).getAddressLine1(), ""), CommonFunction.checkString(leadActicvityDtoArrayList.get(position).getAddressLine2(), ""), CommonFunction.checkString(leadActicvityDtoArrayList.get(position).getCity(), ""), state, CommonFunction.checkString(leadActicvityDtoArrayList.get(position).getZipCode(), ""));

            if (!strAddress.equals("")) {
                // A geo URI with 0,0 and a q parameter searches by the address text, and
                // Uri.encode escapes its spaces and commas.
                Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + Uri.encode(strAddress));
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                // Limiting the intent to that package makes startActivity throw
                // ActivityNotFoundException when the app is absent. The outer catch logs that, and
                // it also logs the out-of-range get that position -1 causes in add mode.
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
        // Clears the shared data that initialize took the activity list from, once this screen is
        // destroyed.
        DataPassingClass.clearActivityData();
    }


    /**
     * Opens a 12-hour time picker that starts at the current time and writes the choice to both
     * fields: the hidden one as HH:mm:ss and the visible one as hh:mm a.
     */
    private void setActivityTime(final EditText edtActivitytime, final EditText edtActivitytimeServersync) {
        Calendar mcurrentTime = Calendar.getInstance();
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);
        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(mcontext, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                // Only the hour and minute are replaced, so the seconds from the moment the picker
                // opened remain. If it opened at 10:00:37 and the user sets 14:05, the hidden
                // field gets "14:05:37" and the visible one "02:05 PM", with the AM/PM text taken
                // from the default locale.
                mcurrentTime.set(Calendar.HOUR_OF_DAY, selectedHour);
                mcurrentTime.set(Calendar.MINUTE, selectedMinute);
                SimpleDateFormat spf = new SimpleDateFormat("HH:mm:ss");
                String selectedtimeserversync = spf.format(mcurrentTime.getTime());
                edtActivitytimeServersync.setText(selectedtimeserversync);

                spf = new SimpleDateFormat("hh:mm a");
                String selectedtime = spf.format(mcurrentTime.getTime());
                edtActivitytime.setText(selectedtime);

            }
        }, hour, minute, false);//No 24 hour time
        mTimePicker.setTitle("Select Time");
        mTimePicker.show();
    }
}
