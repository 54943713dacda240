/*
 * Creates or edits a CRM activity. It fills the participant, log type and template spinners from
 * local tables, lets the user link an account, company, contact, lead and opportunity, and posts
 * the form as JSON to the server held in the Session preference. Intent extras choose the mode: a
 * crm_activityid switches to update mode and preloads CRM_AppConstants.activityDetailDTO, while
 * Refid, Reftype and Name preselect a lead or opportunity. Picking a linked entity requests its
 * associated entities, and serviceResponse fills the remaining link fields from that reply. Saving
 * runs getData to collect and validate the form, then setDataContactJSONArray builds a
 * CRM_AddActivityDto and addToServer sends it, returning the new ActivityId to the caller on
 * success.
 */
package com.info.dreampestservices.CRM.TaskActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.android.volley.toolbox.JsonRequest;
import com.androidquery.AQuery;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.CRM.Company.activity.CRM_CompanyAssociatecontact;
import com.info.dreampestservices.CRM.Contact.CRM_Associate_Account_Filter_Activity;
import com.info.dreampestservices.CRM.Contact.CRM_Contact_Associate_CompanyActivity;
import com.info.dreampestservices.CRM.Lead.CRM_LeadActivity;
import com.info.dreampestservices.CRM.Lead.CRM_OpportunityActivity;
import com.info.dreampestservices.CRM.Utils.CRM_AppConstants;
import com.info.dreampestservices.CRM.datasync.CRM_Get_Associate_Entities_For_Task_Activity;
import com.info.dreampestservices.CRM.dto.CRM_ActivityDTOV3;
import com.info.dreampestservices.CRM.dto.CRM_ActivityDetailDTO;
import com.info.dreampestservices.CRM.dto.CRM_AddActivityDto;
import com.info.dreampestservices.DBhelper.CRM_DpsFunctionFlow;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.Interfaces.CRM_OnResponse;
import com.info.dreampestservices.R;
import com.info.dreampestservices.datetime.DateTime;
import com.info.dreampestservices.datetime.DateTimePickerWithoutPreviousDate;
import com.info.dreampestservices.datetime.SimpleDateTimePickerWithoutPreviousDate;
import com.info.dreampestservices.dto.ActivityTemplatesDTO;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.MultiSelectionSpinner;
import com.info.dreampestservices.leadNow.dto.EmployeeDto;
import com.info.dreampestservices.leadNow.dto.LogTypeDto;
import com.info.dreampestservices.leadNow.dto.RelatedLeadDto;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.Date_Function;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.volley.AppController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements CRM_OnResponse so that association lookups started by getAssociationsDetail report
 * back to serviceResponse on this same instance.
 */
public class CRM_Add_Activities extends AppCompatActivity implements CRM_OnResponse<String, String> {
    /**
     * Holds the messages collected by checkValidation for the Required Information dialog. getData
     * clears it before each check, so messages from earlier save attempts do not pile up.
     */
    ArrayList<String> validationList = new ArrayList<String>();
    ArrayList<LogTypeDto> logTypeDtoArrayList = new ArrayList<>();
    ArrayList<RelatedLeadDto> relatedLeadDtoArrayList = new ArrayList<>();
    ArrayList<EmployeeDto> participantsDtoArrayList = new ArrayList<>();
    Activity mcontext;
    Toolbar toolbar;
    Spinner spinnerActivityTemplate, spinnerLogType;
    DpsFunctionFlow dpsFunctionFlow;
    TextInputEditText account_edt, opportunity_edt, lead_edt, contact_edt, company_edt;
    /**
     * The name and id lists are kept index-aligned, so a spinner position is also the index of its
     * id. For log types and templates, index 0 holds a placeholder whose id is empty.
     */
    ArrayList<String> activityTemplateNameList, logNameList, relatedLeadNameList, participantsNameList;
    ArrayList<String> activityTemplateIdList, logIdList, relatedLeadIdList, participantsEmployeeNoList, participantsEmployeeidList;
    TextView SaveBtn, Titletxt, edtFromDateTime, edtAgenda;
    TextInputEditText edtActivityDateTime_serversync, edtActivityTime_serversync;
    ImageView BackBtn, imgRemoveAssociateAccount, imgRemoveAssociateOpportunity,
            imgRemoveAssociateLead,
            imgRemoveAssociateContact, imgRemoveAssociateCompany;
    /**
     * Result of the last checkValidation; the save click reads it right after calling getData.
     */
    Boolean isValidated = true;
    CharSequence[] charSequenceItems;
    String[] arrayRelatedLeads = null;
    private MultiSelectionSpinner spinnerParticipants;
    String[] arrayParticipants = null;
    private AQuery aq;
    String strActivityTime;
    /**
     * Request codes passed to startActivityForResult; onActivityResult uses them to tell which
     * picker returned.
     */
    public static int SELECT_COMPANY_REQUEST_CODE = 101;
    public static int SELECT_CONTACT_REQUEST_CODE = 102;
    public static int SELECT_ACCOUNT_REQUEST_CODE = 103;
    public static int SELECT_LEAD_REQUEST_CODE = 104;
    public static int SELECT_OPPORTUNITY_REQUEST_CODE = 105;
    /**
     * Refid and Reftype come from the starting intent and are sent unchanged as RefId and RefType.
     * Both stay empty unless the intent carries both extras.
     */
    private String From = "", Refid = "", Reftype = "";
    AlertDialog pg;
    CRM_DpsFunctionFlow crm_dpsFunctionFlow;
    /**
     * Ids of the linked entities as they will be sent, where an empty or null id means no link.
     * LeadId_new belongs to the opportunity field and WebLeadId to the lead field.
     */
    String AccountDisplayName, ContactName, CrmCompanyName, CrmCompanyId, CrmContactId, AccountId, WebLeadId, LeadId_new;
    String strFromdateTime, strAgenda, strParticipants, strRelatedleads;
    String strSpinnerLogType;
    String ActivityId = "", Name;
    ArrayList<ActivityTemplatesDTO> activityTemplatesDtoArrayList;
    /**
     * Empty means a new activity. A non-empty value puts the screen in update mode and is sent as
     * ActivityId.
     */
    String str_crm_activityid = "";
    CRM_ActivityDetailDTO leadActicvityDto;
    /**
     * The first template callback comes after onCreate has finished. Without this flag, that
     * callback would hit the placeholder branch and wipe the agenda that setPreviousData loaded in
     * update mode.
     */
    boolean isFirstTime = true;
    Bundle bundle;

    public static int AssociateAccount = 170;
    public static int AssociateCompany = 171;
    public static int AssociateContact = 172;
    public static int AssociateLead = 173;
    public static int Associateopportunity = 174;

    /**
     * Closes this screen when a FINISH_ACTIVITY_FROM_ASSOCIATE_LEAD_OPP broadcast arrives; the
     * receiver is registered in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ParameterUtill.FINISH_ACTIVITY_FROM_ASSOCIATE_LEAD_OPP)) {
                finish();
                Log.e("Refresh receiver call", "----->");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs TopExceptionHandler as the handler for uncaught exceptions before the layout is
        // set.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.crm_add_lead_activities);
        mcontext = this;
        aq = new AQuery(this);

        IntentFilter filter = new IntentFilter(ParameterUtill.FINISH_ACTIVITY_FROM_ASSOCIATE_LEAD_OPP);
        registerReceiver(mReceiver, filter);

        bundle = getIntent().getExtras();
        // initialize has to run before the extras are read, because the lead and opportunity
        // branches below write to views and remove icons that initialize looks up.
        initialize();
        // Both Reftype and Refid must be present. A Reftype of WebLead fills the lead field and
        // one of Lead fills the opportunity field, and either happens only when a Name extra is
        // also given.
        if (getIntent().hasExtra("Reftype") && getIntent().hasExtra("Refid")) {
            Refid = getIntent().getStringExtra("Refid");
            Reftype = getIntent().getStringExtra("Reftype");
            if (getIntent().hasExtra("Name")) {
                Name = getIntent().getStringExtra("Name");
                if (Reftype.equalsIgnoreCase("WebLead")) {
                    WebLeadId = Refid;
                    lead_edt.setText(Name);
                    imgRemoveAssociateLead.setVisibility(View.VISIBLE);
                } else if (Reftype.equalsIgnoreCase("Lead")) {
                    opportunity_edt.setText(Name);
                    imgRemoveAssociateOpportunity.setVisibility(View.VISIBLE);
                    LeadId_new = Refid;
                }
            }
        }

        // A crm_activityid extra switches to update mode. setPreviousData then reads the activity
        // from the shared CRM_AppConstants.activityDetailDTO, which must be set before this screen
        // starts.
        if (getIntent().hasExtra("crm_activityid")) {
            str_crm_activityid = getIntent().getStringExtra("crm_activityid");
            Log.e("activityid", str_crm_activityid);
            Titletxt.setText("Update Activity");
        }
        // Runs last because it needs the log type ids and participant items built by initialize
        // and the ids taken from the extras.
        setPreviousData();
    }

    /**
     * In update mode, copies the stored activity into the form. In add mode, resets the date to
     * now and requests the associated entities when an intent extra preselected a lead or
     * opportunity.
     */
    private void setPreviousData() {
        String strDate = "";
        // This local strActivityTime shadows the field, so the field is left untouched here and
        // getData fills it at save time.
        String strActivityTime = "";
        if (!str_crm_activityid.equalsIgnoreCase("")) {
            leadActicvityDto = CRM_AppConstants.activityDetailDTO;
            Titletxt.setText("Update Activity");
            account_edt.setText(leadActicvityDto.getAccountDisplayName());
            opportunity_edt.setText(leadActicvityDto.getLeadName());
            lead_edt.setText(leadActicvityDto.getWebLeadName());
            contact_edt.setText(leadActicvityDto.getCrmContactName());
            company_edt.setText(leadActicvityDto.getCrmCompanyName());

            // The ids are restored along with the names, so a save without changes sends the same
            // links back.
            AccountId = leadActicvityDto.getAccountId();
            CrmContactId = leadActicvityDto.getCrmContactId();
            CrmCompanyId = leadActicvityDto.getCrmCompanyId();
            WebLeadId = leadActicvityDto.getWebLeadId();
            LeadId_new = leadActicvityDto.getLeadId();

            edtAgenda.setText(leadActicvityDto.getAgenda());

            String strServerDate;
            // getDate_MMDDYYYY converts the stored date for display, and the raw value goes to the
            // hidden server field. An empty date leaves both date parts empty.
            strDate = CommonFunction.checkString(leadActicvityDto.getFromDate(), "");
            if (!strDate.equals("")) {
                strDate = CommonFunction.getDate_MMDDYYYY(leadActicvityDto.getFromDate());
                strServerDate = leadActicvityDto.getFromDate();
            } else {
                strDate = "";
                strServerDate = "";
            }
            // The stored time is in 24-hour form. get_24toAMPM converts it for display, and
            // getData converts it back with get_AMPM_to_24Hours at save time.
            String strServerTime = CommonFunction.checkString(leadActicvityDto.getActivityTime(), "");
            if (!strServerTime.equals("")) {
                strActivityTime = CommonFunction.get_24toAMPM(strServerTime);
            } else {
                strServerTime = "";
                strActivityTime = "";
            }
            edtFromDateTime.setText(strDate + " " + strActivityTime);
            edtActivityDateTime_serversync.setText(strServerDate + " " + strServerTime);

            // Maps the stored log type id to a spinner position through the index-aligned
            // logIdList.
            int Logtypepostion = logIdList.indexOf(leadActicvityDto.getLogTypeId());
            spinnerLogType.setSelection(Logtypepostion);

            try {
                ArrayList<CRM_ActivityDetailDTO.Participantsdto> partcipantDto = leadActicvityDto.getActivityParticipants();
                try {
                    List<String> participentname = new ArrayList<>();
                    String name;
                    // Empty names and N/A are skipped. The remaining names are matched against the
                    // participant items that initialize set on the spinner.
                    for (int j = 0; j < partcipantDto.size(); j++) {
                        name = partcipantDto.get(j).getEmployeeFullName();
                        if (!name.equals("") && !name.equals("N/A")) {
                            participentname.add(name);
                        }
                    }
                    CommonFunction.ListtoString_withspace(participentname);
                    spinnerParticipants.setSelection(participentname);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // The visible field shows the current date plus a 12-hour time, while the hidden field
            // gets the current date-time as a single value.
            edtFromDateTime.setText(CommonFunction.getCurrentDate_MMDDYYYY() + " "+CommonFunction.get_24toAMPM(CommonFunction.getCurrentTime()));
            edtActivityDateTime_serversync.setText(CommonFunction.getCurrentDateTime());
            Titletxt.setText("Add Activity");
            // At this point WebLeadId and LeadId_new can only have come from the intent extras in
            // onCreate, so these lookups run only when the caller preselected a lead or
            // opportunity.
            if (!CommonFunction.checkString(WebLeadId, "").equalsIgnoreCase("")) {
                getAssociationsDetail(ParameterUtill.WebLead, WebLeadId);
            }
            if (!CommonFunction.checkString(LeadId_new, "").equalsIgnoreCase("")) {
                getAssociationsDetail(ParameterUtill.Lead, LeadId_new);
            }
        }
    }

    /**
     * Looks up every view, builds the participant, log type and template spinners from local
     * tables, and wires the click handling. It runs once, from onCreate, before any activity data
     * is loaded.
     */
    private void initialize() {
        logTypeDtoArrayList.clear();
        relatedLeadDtoArrayList.clear();
        participantsDtoArrayList.clear();

        crm_dpsFunctionFlow = new CRM_DpsFunctionFlow(this);
        dpsFunctionFlow = new DpsFunctionFlow(this);

        BackBtn = (ImageView) findViewById(R.id.BackBtn);
        BackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        SaveBtn = (TextView) findViewById(R.id.SaveBtn);

        Titletxt = (TextView) findViewById(R.id.Titletxt);
        Titletxt.setText("Add Activity");
        SaveBtn.setVisibility(View.VISIBLE);
        SaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // getData refreshes the form values and isValidated. Only a passing check
                    // builds and sends the request; otherwise the collected messages are shown in
                    // a dialog.
                    getData();
                    if (isValidated) {
                        setDataContactJSONArray();
                    } else {
                        charSequenceItems = validationList
                                .toArray(new CharSequence[validationList.size()]);
                        createMessageList(charSequenceItems, null);
                    }
                } catch (Exception e) {
                    // Any exception thrown while collecting or sending ends in this toast, and the
                    // screen stays open.
                    Toast.makeText(CRM_Add_Activities.this, "Something went wrong, please fill all detail", Toast.LENGTH_LONG).show();
                }
            }
        });

        account_edt = (TextInputEditText) findViewById(R.id.account_edt);
        // All five link fields and their remove icons share OnButtonClick, which switches on the
        // view id.
        account_edt.setOnClickListener(new OnButtonClick());
        opportunity_edt = (TextInputEditText) findViewById(R.id.opportunity_edt);
        opportunity_edt.setOnClickListener(new OnButtonClick());
        lead_edt = (TextInputEditText) findViewById(R.id.lead_edt);
        lead_edt.setOnClickListener(new OnButtonClick());
        contact_edt = (TextInputEditText) findViewById(R.id.contact_edt);
        contact_edt.setOnClickListener(new OnButtonClick());
        company_edt = (TextInputEditText) findViewById(R.id.company_edt);
        company_edt.setOnClickListener(new OnButtonClick());

        imgRemoveAssociateAccount = (ImageView) findViewById(R.id.imgRemoveAssociateAccount);
        imgRemoveAssociateAccount.setOnClickListener(new OnButtonClick());
        imgRemoveAssociateLead = (ImageView) findViewById(R.id.imgRemoveAssociateLead);
        imgRemoveAssociateLead.setOnClickListener(new OnButtonClick());
        imgRemoveAssociateOpportunity = (ImageView) findViewById(R.id.imgRemoveAssociateOpportunity);
        imgRemoveAssociateOpportunity.setOnClickListener(new OnButtonClick());
        imgRemoveAssociateContact = (ImageView) findViewById(R.id.imgRemoveAssociateContact);
        imgRemoveAssociateContact.setOnClickListener(new OnButtonClick());
        imgRemoveAssociateCompany = (ImageView) findViewById(R.id.imgRemoveAssociateCompany);
        imgRemoveAssociateCompany.setOnClickListener(new OnButtonClick());

        edtFromDateTime = (TextView) findViewById(R.id.edtFromDateTime);
        edtFromDateTime.setOnClickListener(new OnButtonClick());
        // Sets a default date-time for add mode; setPreviousData overwrites it in update mode.
        edtFromDateTime.setText(CommonFunction.getCurrentDate_MMDDYYYY() + " "+CommonFunction.get_24toAMPM(CommonFunction.getCurrentTime()));
        edtActivityDateTime_serversync = (TextInputEditText) findViewById(R.id.edtActivityDateTime_serversync);
        edtAgenda = (TextView) findViewById(R.id.edtAgenda);



        spinnerParticipants = (MultiSelectionSpinner) findViewById(R.id.spinnerParticipants);
        // Employees come from the local tbl_assigned_to table through Gson. Only rows whose
        // IsActive equals true, ignoring case, become participant items.
        JSONArray jsonArray = dpsFunctionFlow.getAllTableData("tbl_assigned_to");
        Gson gson = new Gson();
        participantsDtoArrayList = gson.fromJson(jsonArray.toString(), new TypeToken<List<EmployeeDto>>() {
        }.getType());
        participantsNameList = new ArrayList<>();
        participantsEmployeeNoList = new ArrayList<>();
        participantsEmployeeidList = new ArrayList<>();
        // The three participant lists grow together, so an index selected in the spinner maps to
        // the same employee in each list.
        for (int i = 0; i < participantsDtoArrayList.size(); i++) {
            if (participantsDtoArrayList.get(i).getIsActive().equalsIgnoreCase("true")) {
                participantsNameList.add(participantsDtoArrayList.get(i).getFullName());
                participantsEmployeeNoList.add(participantsDtoArrayList.get(i).getEmployeeNo());
                participantsEmployeeidList.add(participantsDtoArrayList.get(i).getEmployeeId());
            }
        }

        arrayParticipants = new String[participantsNameList.size()];
        arrayParticipants = participantsNameList.toArray(arrayParticipants);

        // With no active employees, the spinner is given no items at all.
        if (arrayParticipants.length > 0) {
            spinnerParticipants.setItems(arrayParticipants);
        }

        try {
            // Preselects the employee whose number is stored in the EmployeeNumber preference,
            // matched against the employee numbers. A number not in the list gives index -1, and
            // any exception from the spinner is caught and logged.
            String employeeNum = SharedPreferencesUtility.getStringPreferences(
                    mcontext,
                    "EmployeeNumber");
            int emppostion = participantsEmployeeNoList.indexOf(employeeNum);
            spinnerParticipants.setSelection(emppostion);
        } catch (Exception e) {
            e.printStackTrace();
        }

        spinnerLogType = (Spinner) findViewById(R.id.spinnerLogType);
        jsonArray = dpsFunctionFlow.getAllTableData("tbl_logtype");
        gson = new Gson();
        logTypeDtoArrayList = gson.fromJson(jsonArray.toString(), new TypeToken<List<LogTypeDto>>() {
        }.getType());
        logNameList = new ArrayList<>();
        logIdList = new ArrayList<>();
        // Index 0 is the Select placeholder with an empty id, which checkValidation treats as no
        // log type chosen.
        logNameList.add("Select");
        logIdList.add("");
        for (int i = 0; i < logTypeDtoArrayList.size(); i++) {
            if (logTypeDtoArrayList.get(i).getIsActive().equalsIgnoreCase("true")) {
                logNameList.add(logTypeDtoArrayList.get(i).getName());
                logIdList.add(logTypeDtoArrayList.get(i).getLogTypeId());
            } else {
                // An inactive row is still listed when looking up its id in local data also
                // reports IsActive as false. If that lookup throws, the row is left out.
                try {
                    JSONObject object = dpsFunctionFlow.getLogTypeObjById(logTypeDtoArrayList.get(i).getLogTypeId());
                    if (object.getString("IsActive").equalsIgnoreCase("false")) {
                        //Disabled log types
                        logNameList.add(logTypeDtoArrayList.get(i).getName());
                        logIdList.add(logTypeDtoArrayList.get(i).getLogTypeId());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        final ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(this, R.layout.spinner_custom_row, logNameList);
        spinnerLogType.setAdapter(dataAdapter2);

        //template
        spinnerActivityTemplate = (Spinner) findViewById(R.id.spinnerActivityTemplate);
        // Templates come from getAllActiveActivityTemplates, and each template's agenda text
        // doubles as its spinner label.
        JSONArray array = dpsFunctionFlow.getAllActiveActivityTemplates();
        gson = new Gson();
        List<ActivityTemplatesDTO> templatesDtoList = gson.fromJson(array.toString(), new TypeToken<List<ActivityTemplatesDTO>>() {
        }.getType());
        activityTemplatesDtoArrayList = new ArrayList<>();
        activityTemplateNameList = new ArrayList<>();
        activityTemplateIdList = new ArrayList<>();
        // An empty DTO at index 0 keeps the DTO list aligned with the Select Template entry.
        activityTemplatesDtoArrayList.add(new ActivityTemplatesDTO());
        activityTemplateNameList.add("Select Template");
        activityTemplateIdList.add("");
        for (int i = 0; i < templatesDtoList.size(); i++) {
            activityTemplateNameList.add(templatesDtoList.get(i).getAgenda());
            activityTemplateIdList.add(templatesDtoList.get(i).getActivityTemplateId());
            activityTemplatesDtoArrayList.add(templatesDtoList.get(i));
        }
        final ArrayAdapter<String> templateAdapter = new ArrayAdapter<String>(this, R.layout.spinner_custom_row, activityTemplateNameList);
        spinnerActivityTemplate.setAdapter(templateAdapter);

        spinnerActivityTemplate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The first callback comes from setting the adapter and is ignored
                if (!isFirstTime) {
                    // Choosing the placeholder clears the agenda but leaves the log type as it is.
                    if (position == 0) {
                        isFirstTime = false;
                        edtAgenda.setText("");
                    } else {
                        // A template copies its agenda into the form. When it carries a log type
                        // id, the matching log type is selected; a template without one resets the
                        // log type spinner to Select.
                        String agenda = activityTemplatesDtoArrayList.get(position).getAgenda();
                        edtAgenda.setText(agenda);
                        int logTypePosition = 0;
                        if (!CommonFunction.checkString(activityTemplatesDtoArrayList.get(position).getLogTypeId(), "").equalsIgnoreCase("")) {
                            logTypePosition = logIdList.indexOf(activityTemplatesDtoArrayList.get(position).getLogTypeId());
                        }
                        Log.e("", "set selection............." + logTypePosition);
                        spinnerLogType.setSelection(logTypePosition);
                    }
                }
                isFirstTime = false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Handles taps on the date field, the link fields and the remove icons of this screen.
     */
    private class OnButtonClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.edtFromDateTime:
                    SimpleDateTimePickerWithoutPreviousDate.make("Set Date & Time Title", new Date(),
                            new DateTimePickerWithoutPreviousDate.OnDateTimeSetListener() {
                                @Override
                                public void DateTimeSet(Date date) {
                                    // The chosen date goes to both fields:
                                    // Date_Function.getMMDDYYYY formats it for display, and the
                                    // raw DateTime string goes to the hidden server field.
                                    DateTime dateTime = new DateTime(date);
                                    edtFromDateTime.setText(Date_Function.getMMDDYYYY(dateTime.getDateString()));
                                    edtActivityDateTime_serversync.setText(dateTime.getDateString());
                                }
                            }, getSupportFragmentManager()).show();
                    break;

                case R.id.btnClose:
                    finish();
                    break;

                // Each link field opens a picker with its own request code. onActivityResult
                // handles the reply, storing the id and fetching the associated entities.
                case R.id.account_edt:
                    Intent Companyintent = new Intent(mcontext, CRM_Associate_Account_Filter_Activity.class);
                    startActivityForResult(Companyintent, SELECT_ACCOUNT_REQUEST_CODE);
                    break;
                case R.id.company_edt:
                    Intent Contactintent = new Intent(mcontext, CRM_Contact_Associate_CompanyActivity.class);
                    startActivityForResult(Contactintent, SELECT_COMPANY_REQUEST_CODE);
                    break;
                case R.id.contact_edt:
                    Intent Accountintent = new Intent(mcontext, CRM_CompanyAssociatecontact.class);
                    startActivityForResult(Accountintent, SELECT_CONTACT_REQUEST_CODE);
                    break;
                case R.id.lead_edt:
                    Intent Leadintent = new Intent(mcontext, CRM_LeadActivity.class);
                    // The lead and opportunity pickers receive AssociateEntities in the From
                    // extra.
                    Leadintent.putExtra(ParameterUtill.From, ParameterUtill.AssociateEntities);
                    startActivityForResult(Leadintent, SELECT_LEAD_REQUEST_CODE);
                    break;
                case R.id.opportunity_edt:
                    Intent OpportunitylIntent = new Intent(mcontext, CRM_OpportunityActivity.class);
                    OpportunitylIntent.putExtra(ParameterUtill.From, ParameterUtill.AssociateEntities);
                    startActivityForResult(OpportunitylIntent, SELECT_OPPORTUNITY_REQUEST_CODE);
                    break;

                // Each remove icon clears both the shown name and the stored id, so the link is no
                // longer sent, and then hides itself until a new pick.
                case R.id.imgRemoveAssociateAccount:
                    account_edt.setText("");
                    AccountId = "";
                    imgRemoveAssociateAccount.setVisibility(View.GONE);
                    break;
                case R.id.imgRemoveAssociateCompany:
                    company_edt.setText("");
                    CrmCompanyId = "";
                    imgRemoveAssociateCompany.setVisibility(View.GONE);
                    break;
                case R.id.imgRemoveAssociateContact:
                    contact_edt.setText("");
                    CrmContactId = "";
                    imgRemoveAssociateContact.setVisibility(View.GONE);
                    break;
                case R.id.imgRemoveAssociateLead:
                    lead_edt.setText("");
                    WebLeadId = "";
                    imgRemoveAssociateLead.setVisibility(View.GONE);
                    break;
                case R.id.imgRemoveAssociateOpportunity:
                    opportunity_edt.setText("");
                    LeadId_new = "";
                    imgRemoveAssociateOpportunity.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * The toolbar home button closes the screen, like the back button does.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows a 12-hour time picker that starts at the current time and writes the choice into the
     * given field as hh:mm a. For example, 14:05 becomes 02:05 PM.
     */
    private void setActivityTime(TextInputEditText displayedtext) {
        Calendar mcurrentTime = Calendar.getInstance();
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);
        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(mcontext, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                mcurrentTime.set(Calendar.HOUR_OF_DAY, selectedHour);
                mcurrentTime.set(Calendar.MINUTE, selectedMinute);
                String timeinAMPM = new SimpleDateFormat("hh:mm a").format(mcurrentTime.getTime());
                displayedtext.setText(timeinAMPM);
            }
        }, hour, minute, false);
        mTimePicker.setTitle("Select Time");
        mTimePicker.show();
    }

    private void addActivityToServer(JSONObject jsonObject) {
        Log.e("ActivityJsonobject", jsonObject.toString());
        addToServer(jsonObject);
    }

    /**
     * Posts the activity JSON to the AddUpdateActivity endpoint, under the base URL held in the
     * Session preference, with headers from Const.getBasicHeader.
     */
    public void addToServer(JSONObject jsonObject) {
        JsonRequest<JSONObject> jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST,
                SharedPreferencesUtility.getStringPreferences(CRM_Add_Activities.this, "Session") + "/api/LeadNowAppToSalesProcess/AddUpdateActivity",
                jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("/api/LeadNowAppToSalesProcess/AddUpdateActivity", response.toString());
                try {
                    if (pg != null) {
                        if (pg.isShowing()) {
                            pg.dismiss();
                        }
                    }
                    // The ActivityId in the reply is handed back to the caller with RESULT_OK. If
                    // that key is missing, getString throws, the error is only logged, and the
                    // screen stays open.
                    str_crm_activityid = response.getString("ActivityId");
                    Intent intent = new Intent();
                    intent.putExtra("ActivityId", str_crm_activityid);
                    setResult(RESULT_OK, intent);
                    finish();
                } catch (Exception e) {
                    Log.e("Exception", "Exception  " + e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failure is shown, and the screen stays open so the user can save again.
                Log.e("Exception", "Exception  " + error.toString());
                CommonFunction.messageBox("Unable to save activity. Please try again.", mcontext);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Const.getBasicHeader(CRM_Add_Activities.this);
            }
        };
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        // The retry policy is a 300000 ms (5 minute) timeout with no retry, so the same POST body
        // is never sent twice.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(300000, 0, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Sets isValidated and appends messages to validationList. It does not clear the list, so
     * getData has to clear it first. At most two messages can appear, because the log type message
     * needs a non-empty agenda. For example, no participants plus an agenda with Select as log
     * type gives Select Participants and Select Activity Type.
     */
    private void checkValidation() {
        isValidated = true;
        if (CommonFunction.checkString(strParticipants, "").equals("")) {
            isValidated = false;
            validationList.add("Select Participants");
        }
        if (CommonFunction.checkString(strAgenda, "").equals("")) {
            isValidated = false;
            validationList.add("Activity Detail");
        }
        // A log type is required only when an agenda is entered; position 0 is the Select
        // placeholder.
        if (!strAgenda.equals("") && spinnerLogType.getSelectedItemPosition() <= 0) {
            isValidated = false;
            validationList.add("Select Activity Type");
        }
    }

    /**
     * Shows the messages from the last validation in a Required Information dialog. Tapping an
     * item does nothing, and OK moves focus to etxt when one is given. The list comes from the
     * charSequenceItems field, which the save click fills just before calling this.
     */
    private final Dialog createMessageList(CharSequence[] items,
                                           final TextInputEditText etxt) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Required Information");
        builder.setItems(charSequenceItems,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                    }
                });
        builder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (etxt != null)
                            etxt.requestFocus();
                    }
                });

        return builder.show();
    }

    /**
     * Copies the form into the str fields and runs validation. The save click relies on it to
     * refresh isValidated before anything is sent.
     */
    private void getData() {
        strFromdateTime = edtFromDateTime.getText().toString();
        strAgenda = edtAgenda.getText().toString();
        try {
            // The text is split at the first space: the date goes to strFromdateTime and the rest,
            // the 12-hour time, to strActivityTime as the server's "HH:mm:ss". If the text has no
            // space, the index error is caught; strFromdateTime still gets the whole text and
            // strActivityTime keeps its previous value.
            String[] ArrayStr = strFromdateTime.split(" ", 2);
            strFromdateTime = ArrayStr[0];
            strActivityTime = CommonFunction.get_AMPM_to_24Hours(ArrayStr[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Keeps the selected label as text; setDataContactJSONArray maps it back to an id through
        // logNameList.
        if (logNameList.size() > 0) {
            strSpinnerLogType = spinnerLogType.getSelectedItem().toString();
        }

        strParticipants = "";
        // Maps the selected spinner indices to employee ids and joins them with commas. For
        // indices 0 and 2 with ids E1 and E3, the loop builds ,E1,E3 and the substring drops the
        // leading comma, leaving E1,E3.
        List<Integer> participants = spinnerParticipants.getSelectedIndices();
        for (int i = 0; i < participants.size(); i++) {
            strParticipants += "," + participantsEmployeeidList.get(participants.get(i));
        }

        if (!strParticipants.equals(""))
            strParticipants = strParticipants.substring(1);

        validationList.clear();
        checkValidation();
    }

    /**
     * Builds a dialog from call_dialog, looks up its phone rows and labels, wires only the cancel
     * button, and shows it.
     */
    private void displayCallDialog(CRM_ActivityDTOV3 list) {
        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.call_dialog);

        LinearLayout CellNo1Layout, CellNo2Layout, PrimaryPhoneLayout, SecondaryPhoneLayout;
        TextView CellNo1, CellNo2, PrimaryPhone, SecondaryPhone;

        CellNo1Layout = (LinearLayout) dialog.findViewById(R.id.CellNo1Lout);
        CellNo2Layout = (LinearLayout) dialog.findViewById(R.id.CellNo2Lout);
        PrimaryPhoneLayout = (LinearLayout) dialog.findViewById(R.id.PrimaryPhoneLout);
        SecondaryPhoneLayout = (LinearLayout) dialog.findViewById(R.id.SecondaryPhoneLout);

        CellNo1 = (TextView) dialog.findViewById(R.id.CellNo1);
        CellNo2 = (TextView) dialog.findViewById(R.id.CellNo2);
        PrimaryPhone = (TextView) dialog.findViewById(R.id.PrimaryPhone);
        SecondaryPhone = (TextView) dialog.findViewById(R.id.SecondaryPhone);

        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel_notes);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECT_COMPANY_REQUEST_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                CrmCompanyId = data.getStringExtra(ParameterUtill.CrmCompanyId);
                String CompanyName = data.getStringExtra(ParameterUtill.CompanyName);

                company_edt.setText(CompanyName);
                imgRemoveAssociateCompany.setVisibility(View.VISIBLE);
                getAssociationsDetail(ParameterUtill.CrmCompany, CrmCompanyId);
            }
        } else if (requestCode == SELECT_CONTACT_REQUEST_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                CrmContactId = data.getStringExtra(ParameterUtill.CrmContactId);
                String ContactName = data.getStringExtra(ParameterUtill.Name);
                contact_edt.setText(ContactName);
                imgRemoveAssociateContact.setVisibility(View.VISIBLE);
                getAssociationsDetail(ParameterUtill.CrmContact, CrmContactId);
            }
        } else if (requestCode == SELECT_ACCOUNT_REQUEST_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                AccountId = data.getStringExtra(ParameterUtill.AccountId);
                String Name = data.getStringExtra(ParameterUtill.AccountName);
                account_edt.setText(Name);
                imgRemoveAssociateAccount.setVisibility(View.VISIBLE);
                getAssociationsDetail(ParameterUtill.Account, AccountId);
            }
        } else if (requestCode == SELECT_LEAD_REQUEST_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                // The lead picker's id fills WebLeadId and is looked up as a WebLead, while the
                // opportunity picker's id fills LeadId_new and is looked up as a Lead.
                WebLeadId = data.getStringExtra(ParameterUtill.LeadId);
                String Name = data.getStringExtra(ParameterUtill.LeadName);
                lead_edt.setText(Name);
                imgRemoveAssociateLead.setVisibility(View.VISIBLE);
                getAssociationsDetail(ParameterUtill.WebLead, WebLeadId);
            }
        } else if (requestCode == SELECT_OPPORTUNITY_REQUEST_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                LeadId_new = data.getStringExtra(ParameterUtill.OpportunityId);
                String Name = data.getStringExtra(ParameterUtill.OpportunityName);
                opportunity_edt.setText(Name);
                imgRemoveAssociateOpportunity.setVisibility(View.VISIBLE);
                getAssociationsDetail(ParameterUtill.Lead, LeadId_new);
            }
        }
    }

    /**
     * Builds the request DTO from the fields set by getData and the stored link ids. It sends it
     * only when CommonFunction.haveInternet reports a connection; otherwise no request is made and
     * the screen stays open.
     */
    private void setDataContactJSONArray() {
        CRM_AddActivityDto addActivityDto = new CRM_AddActivityDto();

        // ToDate, FromDate and ModifiedDate all get only the date part; the time is sent
        // separately as ActivityTime.
        addActivityDto.setToDate(strFromdateTime);
        if (logNameList.size() > 0) {
            // The label is found with indexOf, so if two log types share a name, the first one's
            // id is sent.
            int logTypePos = logNameList.indexOf(strSpinnerLogType);
            addActivityDto.setLogTypeId(logIdList.get(logTypePos));
        }
        addActivityDto.setRefId(Refid);
        addActivityDto.setRefType(Reftype);
        addActivityDto.setFromDate(strFromdateTime);
        addActivityDto.setModifiedBy("");
        addActivityDto.setActivityId(str_crm_activityid);
        addActivityDto.setAccountId(AccountId);
        addActivityDto.setCrmCompanyId(CrmCompanyId);
        addActivityDto.setLeadExtDcs(null);
        // Splits the comma list from getData back into a list, so E1,E3 becomes [E1, E3].
        addActivityDto.setParticipantsList(Arrays.asList(strParticipants.split(",")));
        addActivityDto.setId("");
        addActivityDto.setCrmContactId(CrmContactId);
        addActivityDto.setZipCode("");
        addActivityDto.setWebLeadId(WebLeadId);
        addActivityDto.setCreatedBy("");
        // CreatedDate is the current UTC time from getUTCCurrentDateTime, while several other
        // fields go out as empty strings or null.
        addActivityDto.setCreatedDate(CommonFunction.getUTCCurrentDateTime());
        addActivityDto.setModifiedDate(strFromdateTime);
        addActivityDto.setStateId("");
        addActivityDto.setAgenda(strAgenda);
        addActivityDto.setCityName("");
        addActivityDto.setCountryId("");
        addActivityDto.setActivityLogTypeMasterExtDc(null);
        addActivityDto.setChildTasks("");
        addActivityDto.setActivityTime(strActivityTime);
        addActivityDto.setLeadId(LeadId_new);
        addActivityDto.setEmployeeExtDcs(null);

        if (CommonFunction.haveInternet(getApplicationContext())) {
            Gson gson = new Gson();
            try {
                // Gson serialises the DTO, and the result is parsed into a JSONObject for Volley's
                // JsonObjectRequest.
                JSONObject addActivityObject = new JSONObject(gson.toJson(addActivityDto, CRM_AddActivityDto.class));
                addActivityToServer(addActivityObject);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Starts the association lookup for the given entity type and id, passing this activity as the
     * callback so the reply reaches serviceResponse.
     */
    private void getAssociationsDetail(String source, String id) {
        CRM_Get_Associate_Entities_For_Task_Activity.getRequestForAssociateEntities(this, source, id, this);
    }

    @Override
    public void serviceResponse(String response, String source) {
        if (response != null) {
            try {
                JSONObject json = new JSONObject(response.toString());
                new Gson();
                String AccountId = json.getString("AccountId");
                String AccountDisplayName = json.getString("AccountDisplayName");
                json.getString("LeadId");
                json.getString("WebLeadId");
                String CrmContactId = json.getString("CrmContactId");
                String ContactName = json.getString("ContactName");
                String CrmCompanyId = json.getString("CrmCompanyId");
                String CrmCompanyName = json.getString("CrmCompanyName");
                // In both modes the setters ignore an empty id in the reply. So a reply without a
                // company, for example, leaves the current company link in place.
                if (str_crm_activityid.equalsIgnoreCase("")) {
                    setAccountData(AccountId, AccountDisplayName);
                    setContactData(CrmContactId, ContactName);
                    setCompanyData(CrmCompanyId, CrmCompanyName);
                } else {
                    if (CommonFunction.checkString(this.AccountId, "").equalsIgnoreCase("")) {
                        setAccountData(AccountId, AccountDisplayName);
                    } else if (source.equalsIgnoreCase("Lead") && !CommonFunction.checkString(this.AccountId, "").equalsIgnoreCase("")) {
                        setAccountData(AccountId, AccountDisplayName);
                    }
                    if (CommonFunction.checkString(this.CrmContactId, "").equalsIgnoreCase("")) {
                        setContactData(CrmContactId, ContactName);
                    }
                    if (CommonFunction.checkString(this.CrmCompanyId, "").equalsIgnoreCase("")) {
                        setCompanyData(CrmCompanyId, CrmCompanyName);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Applies an association reply according to its source: fields related to the chosen entity
     * are filled from the reply, and links that do not fit that source are cleared. For example,
     * an Account source fills contact and company and clears both lead and opportunity, while a
     * WebLead source clears the account and opportunity instead.
     */
    private void setAssociationsDetail(String response, String source) {
        try {
            JSONObject json = new JSONObject(response.toString());
            new Gson();
            String AccountId = json.getString("AccountId");
            String AccountDisplayName = json.getString("AccountDisplayName");
            json.getString("LeadId");
            json.getString("WebLeadId");
            String CrmContactId = json.getString("CrmContactId");
            String ContactName = json.getString("ContactName");
            String CrmCompanyId = json.getString("CrmCompanyId");
            String CrmCompanyName = json.getString("CrmCompanyName");
            if (source.equalsIgnoreCase(ParameterUtill.Account)) {
                setContactData(CrmContactId, ContactName);
                setCompanyData(CrmCompanyId, CrmCompanyName);
                LeadId_new = "";
                WebLeadId = "";
                lead_edt.setText("");
                opportunity_edt.setText("");
                imgRemoveAssociateLead.setVisibility(View.GONE);
                imgRemoveAssociateOpportunity.setVisibility(View.GONE);
            } else if (source.equalsIgnoreCase(ParameterUtill.CrmContact)) {
                setAccountData(AccountId, AccountDisplayName);
                setCompanyData(CrmCompanyId, CrmCompanyName);
                LeadId_new = "";
                WebLeadId = "";
                lead_edt.setText("");
                opportunity_edt.setText("");
                imgRemoveAssociateLead.setVisibility(View.GONE);
                imgRemoveAssociateOpportunity.setVisibility(View.GONE);
            } else if (source.equalsIgnoreCase(ParameterUtill.CrmCompany)) {
                setContactData(CrmContactId, ContactName);
                setAccountData(AccountId, AccountDisplayName);
                LeadId_new = "";
                WebLeadId = "";
                lead_edt.setText("");
                opportunity_edt.setText("");
                imgRemoveAssociateLead.setVisibility(View.GONE);
                imgRemoveAssociateOpportunity.setVisibility(View.GONE);
            } else if (source.equalsIgnoreCase(ParameterUtill.Lead)) {
                setContactData(CrmContactId, ContactName);
                setCompanyData(CrmCompanyId, CrmCompanyName);
                setAccountData(AccountId, AccountDisplayName);
                WebLeadId = "";
                lead_edt.setText("");
                imgRemoveAssociateLead.setVisibility(View.GONE);
            } else if (source.equalsIgnoreCase(ParameterUtill.WebLead)) {
                setContactData(CrmContactId, ContactName);
                setCompanyData(CrmCompanyId, CrmCompanyName);
                LeadId_new = "";
                opportunity_edt.setText("");
                this.AccountId = "";
                account_edt.setText("");
                imgRemoveAssociateOpportunity.setVisibility(View.GONE);
                imgRemoveAssociateAccount.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Overwrites the company link only when the incoming id is non-empty after checkString. The
     * name passes through checkString with an empty default before it is shown.
     */
    private void setCompanyData(String CompanyId, String CompanyName) {
        if (!CommonFunction.checkString(CompanyId, "").equalsIgnoreCase("")) {
            CrmCompanyId = CompanyId;
            company_edt.setText(CommonFunction.checkString(CompanyName, ""));
            imgRemoveAssociateCompany.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The parameter names shadow the fields, so the id is assigned through this.
     */
    private void setContactData(String CrmContactId, String ContactName) {
        if (!CommonFunction.checkString(CrmContactId, "").equalsIgnoreCase("")) {
            this.CrmContactId = CrmContactId;
            contact_edt.setText(CommonFunction.checkString(ContactName, ""));
            imgRemoveAssociateContact.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Follows the same rule as setCompanyData: an empty incoming account id keeps the current
     * account link and its name.
     */
    private void setAccountData(String AccountId, String AccountDisplayName) {
        if (!CommonFunction.checkString(AccountId, "").equalsIgnoreCase("")) {
            this.AccountId = AccountId;
            account_edt.setText(CommonFunction.checkString(AccountDisplayName, ""));
            imgRemoveAssociateAccount.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            unregisterReceiver(mReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
