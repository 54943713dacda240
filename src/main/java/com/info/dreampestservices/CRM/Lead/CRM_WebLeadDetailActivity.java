/*
 * Shows one web lead read from the local CRM database and lets the user act on it through server
 * calls. A radio group switches between a task-and-activity tab, a notes tab and a lead-detail
 * tab. The lead id arrives in the intent, and setWebLeadDetail loads the lead and its company,
 * fills the views and picks the action buttons from the status name. When online, pending task and
 * activity changes are pushed first; onSuccess chains each push to a download and then rebuilds
 * that list from a local table, while notes are fetched, cached and drawn. Successful grab,
 * mark-as-dead and follow-up calls set flags that refreshLeads writes back locally, and that make
 * leaving send a finish broadcast.
 */
package com.info.dreampestservices.CRM.Lead;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.info.dreampestservices.CRM.TaskActivity.CRM_Add_Activities;
import com.info.dreampestservices.CRM.TaskActivity.CRM_Add_Task_Activity;
import com.info.dreampestservices.CRM.TaskActivity.CRM_LeadActivityDetail_Activity;
import com.info.dreampestservices.CRM.TaskActivity.CRM_TaskDetailActivity_Old;
import com.info.dreampestservices.CRM.TaskActivity.CRM_TaskMainActivity;
import com.info.dreampestservices.CRM.adapter.CRM_ActivityAdapter;
import com.info.dreampestservices.CRM.adapter.CRM_OpportunityActivityAdapter;
import com.info.dreampestservices.CRM.adapter.CRM_Tasktems_OpportunityAdapter;
import com.info.dreampestservices.CRM.datasync.CRM_ActivityDetail_Sync;
import com.info.dreampestservices.CRM.datasync.CRM_Download_ActivityDetail_V2;
import com.info.dreampestservices.CRM.datasync.CRM_Download_TaskDetail_V2;
import com.info.dreampestservices.CRM.datasync.CRM_TaskDetail_Sync;
import com.info.dreampestservices.CRM.dto.CRM_ContactNotesHistoryDTO;
import com.info.dreampestservices.CRM.dto.CRM_LeadActivityDTO;
import com.info.dreampestservices.CRM.dto.CRM_TaskDTO_Old;
import com.info.dreampestservices.CRM.dto.CRM_WebLeadAllDetailDTO;
import com.info.dreampestservices.DBhelper.CRM_DpsFunctionFlow;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.ContactLeadDTO;
import com.info.dreampestservices.dto.ContactsListDTO;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.ContactDetail;
import com.info.dreampestservices.leadNow.dto.EmployeeDto;
import com.info.dreampestservices.leadNow.dto.TeamDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.DatePickerFragment;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SetupActions;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.StateHelper;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.utills.Utility;
import com.info.dreampestservices.volley.VolleyCallback;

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
 * Receives its own clicks through onClick(View) and sync results through the VolleyCallback
 * methods. uiinitialization binds every view field, so it must run before any method that writes
 * to those fields.
 */
public class CRM_WebLeadDetailActivity extends AppCompatActivity implements View.OnClickListener, VolleyCallback {
    /**
     * Request codes passed to startActivityForResult by the add bottom sheet and matched again in
     * onActivityResult: 10 for notes, 11 for tasks, 12 for activities.
     */
    public static int ADD_NOTES_REQUEST_CODE = 10;
    public static int ADD_TASK_REQUEST_CODE = 11;
    public static int ADD_ACTIVITY_REQUEST_CODE = 12;
    ImageView FilterBtn, AddBtn, BackBtn,imgEditCompany,imgLocation;
    TextView txtAccount_Lead_Opportunity,txtName,txtContact,txtEmail,txtPrimaryPhone,txtSecondaryPhone,txtCell,txtCompanyName
            ,txtBranch,txtSource,txtStatus,txtAddress,Titletxt,viewmore_task,viewmore_activity;
    LinearLayout TaskActivityLout,NotesLout,AddImage_lout,edit_image_layout,call_lout,email_lout,textimg_lout,WebLeadDetailLout;
    Toolbar toolbar;
    RadioGroup radioGroup;
    DpsFunctionFlow dpsFunctionFlow;
    CRM_DpsFunctionFlow crm_dpsFunctionFlow;
    String companyKey = "";
    RadioButton  radioButtonNotes, radioButtonTask, radioButtonLeadDetail;
    private RecyclerView recyclerView,recyclerView_activity;
    Context mcontext;
    /**
     * The empty instance made in onCreate is replaced by a fresh database read on each
     * setWebLeadDetail call. Click handlers read this field when they fire, so they act on the
     * copy loaded most recently.
     */
    CRM_WebLeadAllDetailDTO webLeadDetailDTO;
    /**
     * LeadId stays "" when the intent carries no lead id. employeeId comes from preferences, is
     * sent with each lead status request and preselects the technician spinner in both dialogs.
     */
    String LeadId = "",employeeId;
    /**
     * Shared by getNoteHistory, which parses the server reply into it, and loadNoteHistory, which
     * refills it from the local table before drawing rows.
     */
    ArrayList<CRM_ContactNotesHistoryDTO> noteslist;
    Gson gson=new Gson();
    AQuery aq;
    /**
     * Progress dialog for ChangeTaskStatusRequest; its reply and error handlers dismiss whatever
     * dialog this field holds when they run.
     */
    AlertDialog pg;
    /**
     * Backing list of mAdapter, sorted newest due date first. ChangeTaskStatusRequest edits an
     * item by the position the adapter reported, so that position must still point at the same
     * task when the reply arrives.
     */
    ArrayList<CRM_TaskDTO_Old> AllItemList_Main;
    /**
     * Activity rows for recyclerView_activity, rebuilt from the local activity table by
     * setAdapter_Activity.
     */
    ArrayList<CRM_LeadActivityDTO> listItemServiceString;
    CRM_Tasktems_OpportunityAdapter mAdapter;
    Button btnConverttoOpportunity,btnCreateFollowUp,btnRelease,btnGrab,btnMarkAsDead;
    String employeeNumber = "";
    /**
     * Company linked to the lead, or null when none is stored. In that case setWebLeadDetail shows
     * "NA" and hides imgEditCompany, the one view whose click handler reads this field.
     */
    CRM_WebLeadAllDetailDTO.CrmCompany accountCompanyDTO;
    /**
     * isGrabbed, isMarkAsDone and isFollowUp are set on a successful reply. They
     * decide the status refreshLeads writes and whether leaving sends the finish broadcast.
     */
    boolean isGrabbed = false, isFollowUp = false, isMarkAsDone = false;
    /**
     * Created on the first task status change and stopped in onDestroy, so its dispatcher threads
     * end with the screen.
     */
    private RequestQueue taskStatusRequestQueue;

    /**
     * Wires the screen in a fixed order. Views are bound before setWebLeadDetail fills them, and
     * the lead is loaded before getNoteHistory reads its id from the DTO.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs TopExceptionHandler as the process-wide default handler for every thread that
        // has none of its own, replacing any default set earlier.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));

        setContentView(R.layout.crm_web_lead_detail_activity);
        mcontext = this;

        // Another screen, or this one through finishActivity_, can close this screen by
        // broadcasting TAB_FINISHACTIVITY_WEBLEAD. onDestroy unregisters the receiver.
        IntentFilter finishReceiver = new IntentFilter(ParameterUtill.TAB_FINISHACTIVITY_WEBLEAD);
        registerReceiver(mReceiver, finishReceiver);

        aq = new AQuery(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        crm_dpsFunctionFlow = new CRM_DpsFunctionFlow(mcontext);
        webLeadDetailDTO = new CRM_WebLeadAllDetailDTO();
        companyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        employeeId = SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeId");
        employeeNumber = SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeNumber");
        Bundle splashBundle = getIntent().getExtras();
        Log.e("splashBundle", splashBundle + "");
        // A missing bundle or key leaves LeadId as "". An exception while reading it is swallowed
        // with the same result, and the local lookup then runs with the empty id.
        if (splashBundle != null) {
            try {
                if (splashBundle.containsKey(ParameterUtill.LeadId)) {
                    LeadId = splashBundle.getString(ParameterUtill.LeadId).toString();
                }
            } catch (Exception ex) {
            }
        }


        // Must come before setWebLeadDetail, which writes to the views bound here and sets the
        // title on the action bar installed here.
        uiinitialization();
        // Opens on the task-and-activity tab. The radio group listener switches these three panels
        // afterwards.
        WebLeadDetailLout.setVisibility(View.GONE);
        TaskActivityLout.setVisibility(View.VISIBLE);
        NotesLout.setVisibility(View.GONE);
        setWebLeadDetail();
        // Online, the task and activity lists fill only once the sync callbacks have chained
        // through onSuccess, and notes come from the server. Offline, all three are drawn at once
        // from whatever the local tables hold.
        if (CommonFunction.haveInternet(this)) {
            getNoteHistory();
            CRM_TaskDetail_Sync.updateTaskDetailToServer(this, this);
            CRM_ActivityDetail_Sync.updateActivityDetailToServer(this, this);
        } else {
            setAdapter_Task();
            setAdapter_Activity();
            loadNoteHistory();
        }

    }


    /**
     * Reads the lead and its company from the local database and renders every detail field and
     * the action buttons. refreshLeads calls it again after making every action button visible. A
     * status that none of the branches below matches therefore leaves all buttons showing.
     */
    private void setWebLeadDetail(){
        webLeadDetailDTO = crm_dpsFunctionFlow.getWebLeadDetail_CRM_Optimize(LeadId);
        // The company is looked up by the id on the loaded DTO, not by the LeadId taken from the
        // intent.
        accountCompanyDTO = crm_dpsFunctionFlow.getCompanyDetail(webLeadDetailDTO.getLeadId());
        // Relies on uiinitialization having installed the toolbar as the action bar. The title
        // reads "Lead-" followed by the lead number.
        if (toolbar != null) {
            getSupportActionBar().setTitle("Lead-" + webLeadDetailDTO.getLeadNumber());
        }

        // With no lead number the line keeps the layout's own text. Otherwise account and
        // opportunity always read "NA": number 1042 gives "Account# NA  |  Opp# NA | Lead# 1042".
        if (!CommonFunction.checkString(webLeadDetailDTO.getLeadNumber(),"").equalsIgnoreCase("")){
            txtAccount_Lead_Opportunity.setText("Account# NA" + "  " + "|" + "  " + "Opp# NA" + " | " + "Lead# " + webLeadDetailDTO.getLeadNumber());
        }
        txtName.setText(CommonFunction.checkString(webLeadDetailDTO.getLeadName(),"").trim());
        txtContact.setText(CommonFunction.removenull(webLeadDetailDTO.getFirstName() + " " + webLeadDetailDTO.getMiddleName() +
                " " + webLeadDetailDTO.getLastName()));
        // A missing company record and a company with an empty name both show "NA" and hide the
        // edit icon, so the icon is hidden when its handler has nothing to open.
        if(accountCompanyDTO != null)
            if(!CommonFunction.checkString(accountCompanyDTO.getName(),"").equalsIgnoreCase("")) {
                txtCompanyName.setText(accountCompanyDTO.getName());
            }else {
                txtCompanyName.setText("NA");
                imgEditCompany.setVisibility(View.GONE);
            }
        else {
                txtCompanyName.setText("NA");
                imgEditCompany.setVisibility(View.GONE);
        }
        String stateName = "";
        // The label "--Select State--" is treated as no state, so the address gets no state part.
        // A failed lookup also leaves the state empty.
        try {
            stateName=StateHelper.getStateNameByID(mcontext,webLeadDetailDTO.getStateId()+"");
            if(stateName.equals("--Select State--")){
                stateName = "";
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // Each part goes through checkString with an empty fallback. openAddressonMap builds the
        // same string for its map query, so the two must change together.
        String address = CommonFunction.getFormatedAddress_RemoveComma(CommonFunction.checkString(webLeadDetailDTO.getAddress1(), ""), CommonFunction.checkString(webLeadDetailDTO.getAddress2(), ""),
                CommonFunction.checkString(webLeadDetailDTO.getCityName(),""), stateName,
                CommonFunction.checkString( webLeadDetailDTO.getZipcode(),""));
        txtAddress.setText(address);
        
        txtPrimaryPhone.setText(webLeadDetailDTO.getPrimaryPhone());
        txtSecondaryPhone.setText(webLeadDetailDTO.getSecondaryPhone());
        txtEmail.setText(webLeadDetailDTO.getPrimaryEmail());
        txtCell.setText(webLeadDetailDTO.getCellPhone1());
        txtStatus.setText(webLeadDetailDTO.getStatusName());

        // Branches are stored as JSON array text of system names, with "[]" as the fallback given
        // to checkString. Text that does not parse makes the JSONArray constructor throw before
        // anything is added, so the list stays empty and the branch line is blank.
        ArrayList<String> branchSysNamesList = new ArrayList<>();
        try {
            String branchesSysNames = CommonFunction.checkString(webLeadDetailDTO.getBranchesSysNames(), "[]");
            JSONArray jsonArray = new JSONArray(branchesSysNames);
            for (int i = 0; i < jsonArray.length(); i++) {
                branchSysNamesList.add(jsonArray.get(i).toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Source ids use the same JSON array format and the same empty-on-error rule as branches.
        ArrayList<String> sourcesList = new ArrayList<>();
        try {
            String webLeadSourceId = CommonFunction.checkString(webLeadDetailDTO.getWebLeadSourceId(), "[]");
            JSONArray jsonArray = new JSONArray(webLeadSourceId);
            for (int i = 0; i < jsonArray.length(); i++) {
                sourcesList.add(jsonArray.get(i).toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String branches = "";
        // Each system name becomes a display name through a local lookup. The names are joined by
        // ListtoString and trimmed, and one trailing comma is cut off, so joined text "North,
        // South," becomes "North, South".
        if (branchSysNamesList.size() > 0) {
            List<String> branchNames = new ArrayList<>();
            for (int i = 0; i < branchSysNamesList.size(); i++) {
                branchNames.add(dpsFunctionFlow.getBranchBySysName(branchSysNamesList.get(i)));
            }
            branches = CommonFunction.ListtoString(branchNames).trim();
            if (branches.endsWith(",")) {
                String st = branches.substring(0, branches.length() - 1);
                branches = st;
            }
        }
        txtBranch.setText(branches);
        
        String sources = "";
        // Same join and trailing-comma trim as for branches, using names looked up by source id.
        if (sourcesList.size() > 0) {
            List<String> sourceNames = new ArrayList<>();
            for (int i = 0; i < sourcesList.size(); i++) {
                sourceNames.add(dpsFunctionFlow.getSourceByID(sourcesList.get(i)));
            }
            sources = CommonFunction.ListtoString(sourceNames).trim();
            if (sources.endsWith(",")) {
                String st = sources.substring(0, sources.length() - 1);
                sources = st;
            }
        }
        txtSource.setText(sources);
        
        
        // Available actions depend on the current lead status
        if (CommonFunction.checkString(webLeadDetailDTO.getStatusName(),"").equalsIgnoreCase("New")){
            // Status names match whole and ignore case. A "New" lead can be grabbed, marked dead
            // or converted, but cannot be followed up or released.
            AddImage_lout.setEnabled(true);
            edit_image_layout.setEnabled(true);
            btnCreateFollowUp.setVisibility(View.GONE);
            btnRelease.setVisibility(View.GONE);
            btnGrab.setVisibility(View.VISIBLE);
            btnMarkAsDead.setVisibility(View.VISIBLE);
            btnConverttoOpportunity.setVisibility(View.VISIBLE);

        } else if (CommonFunction.checkString(webLeadDetailDTO.getStatusName(),"").equalsIgnoreCase("Grabbed")){
            // A "Grabbed" lead can be followed up, released, marked dead or converted; Grab is
            // hidden.
            AddImage_lout.setEnabled(true);
            edit_image_layout.setEnabled(true);
            btnCreateFollowUp.setVisibility(View.VISIBLE);
            btnRelease.setVisibility(View.VISIBLE);
            btnGrab.setVisibility(View.GONE);
            btnMarkAsDead.setVisibility(View.VISIBLE);
            btnConverttoOpportunity.setVisibility(View.VISIBLE);

        } else if (CommonFunction.checkString(webLeadDetailDTO.getStatusName(),"").equalsIgnoreCase("FollowUp")){
            // "FollowUp" shows the same buttons as "Grabbed".
            AddImage_lout.setEnabled(true);
            edit_image_layout.setEnabled(true);
            btnCreateFollowUp.setVisibility(View.VISIBLE);
            btnRelease.setVisibility(View.VISIBLE);
            btnGrab.setVisibility(View.GONE);
            btnMarkAsDead.setVisibility(View.VISIBLE);
            btnConverttoOpportunity.setVisibility(View.VISIBLE);

        } else if (CommonFunction.checkString(webLeadDetailDTO.getStatusName(),"").equalsIgnoreCase("Dead")){
            // A "Dead" lead can be grabbed again or converted. Mark as Dead, follow-up and release
            // are hidden.
            AddImage_lout.setEnabled(true);
            edit_image_layout.setEnabled(true);
            btnCreateFollowUp.setVisibility(View.GONE);
            btnRelease.setVisibility(View.GONE);
            btnGrab.setVisibility(View.VISIBLE);
            btnMarkAsDead.setVisibility(View.GONE);
            btnConverttoOpportunity.setVisibility(View.VISIBLE);

        }else if (CommonFunction.checkString(webLeadDetailDTO.getStatusName(),"").equalsIgnoreCase("converted")){
            // A converted lead is read-only here. Every action button is hidden, and the add and
            // edit layouts are disabled, so taps on them never reach onClick.
            AddImage_lout.setEnabled(false);
            edit_image_layout.setEnabled(false);
            btnCreateFollowUp.setVisibility(View.GONE);
            btnRelease.setVisibility(View.GONE);
            btnGrab.setVisibility(View.GONE);
            btnMarkAsDead.setVisibility(View.GONE);
            btnConverttoOpportunity.setVisibility(View.GONE);

        }

    }

    /**
     * Binds every view field and attaches listeners. The anonymous listeners set near the end
     * replace the activity listener set a few lines earlier on the five action buttons. Those
     * buttons are handled there and never in onClick(View).
     */
    private void uiinitialization() {
        Titletxt=(TextView)findViewById(R.id.Titletxt);
        BackBtn = (ImageView) findViewById(R.id.BackBtn);
        BackBtn.setOnClickListener(this);
        AddBtn=(ImageView)findViewById(R.id.AddBtn);
        AddBtn.setOnClickListener(this);
        FilterBtn=(ImageView)findViewById(R.id.FilterBtn);
        FilterBtn.setOnClickListener(this);

        // The toolbar becomes the action bar, and onOptionsItemSelected handles its home arrow.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        txtName=(TextView) findViewById(R.id.txtName);
        txtContact=(TextView) findViewById(R.id.txtContact);
        txtCompanyName=(TextView) findViewById(R.id.txtCompanyName);
        txtAccount_Lead_Opportunity=(TextView) findViewById(R.id.txtAccount_Lead_Opportunity);
        txtEmail=(TextView) findViewById(R.id.txtEmail);
        txtPrimaryPhone=(TextView) findViewById(R.id.txtPrimaryPhone);
        txtSecondaryPhone=(TextView) findViewById(R.id.txtSecondaryPhone);
        txtCell=(TextView) findViewById(R.id.txtCell);
        txtBranch=(TextView) findViewById(R.id.txtBranch);
        txtSource=(TextView) findViewById(R.id.txtSource);
        txtStatus=(TextView) findViewById(R.id.txtStatus);
        txtAddress=(TextView) findViewById(R.id.txtAddress);

        NotesLout=(LinearLayout) findViewById(R.id.NotesLout);
        TaskActivityLout=(LinearLayout) findViewById(R.id.TaskActivityLout);
        WebLeadDetailLout=(LinearLayout) findViewById(R.id.WebLeadDetailLout);
        AddImage_lout=(LinearLayout) findViewById(R.id.AddImage_lout);
        edit_image_layout=(LinearLayout) findViewById(R.id.edit_image_layout);
        call_lout=(LinearLayout) findViewById(R.id.call_lout);
        email_lout=(LinearLayout) findViewById(R.id.email_lout);
        textimg_lout=(LinearLayout) findViewById(R.id.textimg_lout);
        imgEditCompany=(ImageView) findViewById(R.id.imgEditCompany);
        imgLocation=(ImageView) findViewById(R.id.imgLocation);

        AddImage_lout.setOnClickListener(this);
        edit_image_layout.setOnClickListener(this);
        call_lout.setOnClickListener(this);
        email_lout.setOnClickListener(this);
        textimg_lout.setOnClickListener(this);
        imgEditCompany.setOnClickListener(this);
        imgLocation.setOnClickListener(this);

        btnConverttoOpportunity=(Button)findViewById(R.id.btnConverttoOpportunity);
        btnCreateFollowUp=(Button)findViewById(R.id.btnCreateFollowUp);
        btnRelease=(Button)findViewById(R.id.btnRelease);
        btnGrab=(Button)findViewById(R.id.btnGrab);
        btnMarkAsDead=(Button)findViewById(R.id.btnMarkAsDead);

        btnConverttoOpportunity.setOnClickListener(this);
        btnCreateFollowUp.setOnClickListener(this);
        btnRelease.setOnClickListener(this);
        btnGrab.setOnClickListener(this);
        btnMarkAsDead.setOnClickListener(this);

        radioGroup= (RadioGroup) findViewById(R.id.radioGroup);
        // Shows exactly one of the three panels for the checked button. The starting panel is
        // chosen in onCreate, not here.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is the RadioButton selected
                if (checkedId == R.id.radioButtonTask) {
                    TaskActivityLout.setVisibility(View.VISIBLE);
                    WebLeadDetailLout.setVisibility(View.GONE);
                    NotesLout.setVisibility(View.GONE);
                } else if (checkedId == R.id.radioButtonNotes) {
                    TaskActivityLout.setVisibility(View.GONE);
                    WebLeadDetailLout.setVisibility(View.GONE);
                    NotesLout.setVisibility(View.VISIBLE);
                }else if (checkedId == R.id.radioButtonLeadDetail) {
                    TaskActivityLout.setVisibility(View.GONE);
                    WebLeadDetailLout.setVisibility(View.VISIBLE);
                    NotesLout.setVisibility(View.GONE);
                }
            }
        });

        // Both recycler views get their layout manager and adapter later, from setAdapter_Task and
        // setAdapter_Activity.
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_task);
        recyclerView_activity = (RecyclerView) findViewById(R.id.recycler_view_activity);
        viewmore_task = (TextView) findViewById(R.id.viewmore_task);
        viewmore_activity = (TextView) findViewById(R.id.viewmore_activity);
        viewmore_task.setOnClickListener(this);
        viewmore_activity.setOnClickListener(this);


        // These listeners replace the ones set above, so the lead actions run from here. Each one
        // reads webLeadDetailDTO at click time and acts on the copy setWebLeadDetail loaded last.
        btnMarkAsDead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ContactLeadDTO data = (ContactLeadDTO) view.getTag();
                // Sends the lead id from the DTO, not the LeadId from the intent, to markAsLead.
                markAsLead(webLeadDetailDTO.getLeadId());
            }
        });

        btnGrab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                grabLead(webLeadDetailDTO.getLeadId());
            }
        });

        btnCreateFollowUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCreateFollowUp(webLeadDetailDTO);
            }
        });

        btnRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showReleaseLead(webLeadDetailDTO);
            }
        });

        // Conversion needs a single branch. With more than one, an alert offers the edit screen
        // first; otherwise the matching-account list opens for the lead.
        btnConverttoOpportunity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String branchesSysNames =
                        CommonFunction.checkString(webLeadDetailDTO.getBranchesSysNames(), "");
                // The stored text is split on commas and any spaces around them. "A, B" yields two
                // entries and shows the alert, while "A" or an empty value goes straight to the
                // account list.
                List<String> branchesSysNamesList =
                         (branchesSysNames != null && !branchesSysNames.equals(""))
                        ? Arrays.asList(branchesSysNames.split("\\s*,\\s*"))
                        : new ArrayList<>();
                if(branchesSysNamesList.size()>1){
                    new AlertDialog.Builder(mcontext).setTitle("Alert!")
                            .setMessage("Multiple branches exist. Please edit and select single branch.")
                            .setPositiveButton("Yes-Edit", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Bundle bundle = new Bundle();
                                    Intent in = new Intent(mcontext, CRM_EditWebLeadActivity.class);
                                    bundle.putString(ParameterUtill.LeadId, LeadId);
                                    in.putExtras(bundle);
                                    startActivity(in);
                                    dialog.dismiss();
                                }
                            }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();

                }else {
                    // Both targets receive the intent's LeadId under ParameterUtill.LeadId.
                    Bundle bundle = new Bundle();
                    Intent in = new Intent(mcontext, CRM_MatchingAccountList.class);
                    bundle.putString(ParameterUtill.LeadId, LeadId);
                    in.putExtras(bundle);
                    startActivity(in);
                }
            }
        });

    }



    /**
     * Dispatches by view identity for the views registered in uiinitialization. The five action
     * buttons are handled by their own listeners instead.
     */
    @Override
    public void onClick(View view) {
        if (view == AddImage_lout) {
            showAdd_Task_Activity_Notes_Dialog();

        } else if (view == edit_image_layout) {
            Bundle bundle = new Bundle();
            Intent in = new Intent(mcontext, CRM_EditWebLeadActivity.class);
            bundle.putString(ParameterUtill.LeadId, LeadId);
            in.putExtras(bundle);
            startActivity(in);

        }else if (view == call_lout) {
            // Calling and texting need at least one cell, primary or secondary number. Without
            // one, a message is shown and no dialog opens.
            if (CommonFunction.checkString(webLeadDetailDTO.getCellPhone1(),"").equals("")&&
                    CommonFunction.checkString(webLeadDetailDTO.getPrimaryPhone(),"").equals("")&&
                    CommonFunction.checkString(webLeadDetailDTO.getSecondaryPhone(),"").equals("")){
                CommonFunction.showMessage("Contact Not Available.",mcontext);
            }else {
                displayCallDialog();
            }


        }else if (view == email_lout) {
            // Needs a primary or secondary email; otherwise only a message is shown.
            if (CommonFunction.checkString(webLeadDetailDTO.getPrimaryEmail(),"").equals("")&&
                    CommonFunction.checkString(webLeadDetailDTO.getSecondaryEmail(),"").equals("")){
                CommonFunction.showMessage("Email Not Available.",mcontext);
            }else {
                displayEmailDialog();
            }

        }else if (view == textimg_lout) {
            if (CommonFunction.checkString(webLeadDetailDTO.getCellPhone1(),"").equals("")&&
                    CommonFunction.checkString(webLeadDetailDTO.getPrimaryPhone(),"").equals("")&&
                    CommonFunction.checkString(webLeadDetailDTO.getSecondaryPhone(),"").equals("")){
                CommonFunction.showMessage("Contact Not Available.",mcontext);
            }else {
                displayMessageDialog();
            }
        }else if (view == imgEditCompany) {
            // Copies the linked company into a ContactsListDTO for ContactDetail, with an empty
            // contact id and "Lead" as the FROM extra. The icon is hidden when there is no
            // company, so accountCompanyDTO is set whenever this runs.
            ContactsListDTO dto = new ContactsListDTO();
            dto.setProfileImage(accountCompanyDTO.getProfileImage());
            dto.setCrmCompanyId(String.valueOf(accountCompanyDTO.getCrmCompanyId()));
            dto.setCompanyKey(companyKey);
            dto.setCompanyName(accountCompanyDTO.getName());
            dto.setPrimaryEmail(accountCompanyDTO.getPrimaryEmail());
            dto.setSecondaryEmail(accountCompanyDTO.getSecondaryEmail());
            dto.setPrimaryPhone(accountCompanyDTO.getPrimaryPhone());
            dto.setSecondaryPhone(accountCompanyDTO.getSecondaryPhone());
            dto.setCellPhone1(accountCompanyDTO.getCellPhone1());
            dto.setCrmContactId("");
            Intent in = new Intent(mcontext, ContactDetail.class);
            in.putExtra("Details", dto);
            in.putExtra("FROM","Lead");
            startActivity(in);
        }else if (view == viewmore_task){
            // Both "view more" screens get the DTO's lead id under the literal key "LeadId".
            Intent in = new Intent(mcontext, CRM_TaskMainActivity.class);
            in.putExtra("LeadId",webLeadDetailDTO.getLeadId());
            startActivity(in);

        }
        else if (view == viewmore_activity){
            Intent in = new Intent(mcontext, CRM_LeadActivityDetail_Activity.class);
            in.putExtra("LeadId",webLeadDetailDTO.getLeadId());
            startActivity(in);

        }else if (view == imgLocation){
            openAddressonMap();

        }else if (view == BackBtn) {
            finish();

        } else if (view == FilterBtn) {
            // FilterBtn and AddBtn only log a line here.
            Log.e("FilterBtn----", "Clicked");
        } else if (view == AddBtn) {
            Log.e("AddBtn----", "Clicked");
        }
    }

    /**
     * Lists the lead's numbers and hides each row whose number is empty. The second cell row is
     * always hidden, and the cancel button closes the dialog.
     */
    private void displayCallDialog() {
        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.call_dialog);
        LinearLayout  CellNo1Lout,CellNo2Lout,PrimaryPhoneLout,SecondaryPhoneLout;
        CellNo1Lout=(LinearLayout) dialog.findViewById(R.id.CellNo1Lout);
        CellNo2Lout=(LinearLayout) dialog.findViewById(R.id.CellNo2Lout);
        PrimaryPhoneLout=(LinearLayout) dialog.findViewById(R.id.PrimaryPhoneLout);
        SecondaryPhoneLout=(LinearLayout) dialog.findViewById(R.id.SecondaryPhoneLout);

        TextView CellNo1,CellNo2,PrimaryPhone,SecondaryPhone;
        CellNo1=(TextView)dialog.findViewById(R.id.CellNo1);
        CellNo2=(TextView)dialog.findViewById(R.id.CellNo2);
        PrimaryPhone=(TextView)dialog.findViewById(R.id.PrimaryPhone);
        SecondaryPhone=(TextView)dialog.findViewById(R.id.SecondaryPhone);
        CellNo2Lout.setVisibility(View.GONE);
        CellNo1.setText(webLeadDetailDTO.getCellPhone1());
        PrimaryPhone.setText(webLeadDetailDTO.getPrimaryPhone());
        SecondaryPhone.setText(webLeadDetailDTO.getSecondaryPhone());

        if (CommonFunction.checkString(webLeadDetailDTO.getCellPhone1(),"").equals("")){
            CellNo1Lout.setVisibility(View.GONE);
        }
        if (CommonFunction.checkString(webLeadDetailDTO.getPrimaryPhone(),"").equals("")){
            PrimaryPhoneLout.setVisibility(View.GONE);
        }
        if (CommonFunction.checkString(webLeadDetailDTO.getSecondaryPhone(),"").equals("")){
            SecondaryPhoneLout.setVisibility(View.GONE);
        }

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
     * Same row rules as the call dialog. Tapping a visible row opens an SMS compose screen for
     * that number and closes the dialog.
     */
    private void displayMessageDialog() {
        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.message_dialog);
        LinearLayout  CellNo1Lout,CellNo2Lout,PrimaryPhoneLout,SecondaryPhoneLout;
        CellNo1Lout=(LinearLayout) dialog.findViewById(R.id.CellNo1Lout);
        CellNo2Lout=(LinearLayout) dialog.findViewById(R.id.CellNo2Lout);
        PrimaryPhoneLout=(LinearLayout) dialog.findViewById(R.id.PrimaryPhoneLout);
        SecondaryPhoneLout=(LinearLayout) dialog.findViewById(R.id.SecondaryPhoneLout);

        TextView CellNo1,CellNo2,PrimaryPhone,SecondaryPhone;
        CellNo1=(TextView)dialog.findViewById(R.id.CellNo1);
        CellNo2=(TextView)dialog.findViewById(R.id.CellNo2);
        PrimaryPhone=(TextView)dialog.findViewById(R.id.PrimaryPhone);
        SecondaryPhone=(TextView)dialog.findViewById(R.id.SecondaryPhone);
        CellNo1.setText(webLeadDetailDTO.getCellPhone1());
        PrimaryPhone.setText(webLeadDetailDTO.getPrimaryPhone());
        SecondaryPhone.setText(webLeadDetailDTO.getSecondaryPhone());
        if (CommonFunction.checkString(webLeadDetailDTO.getCellPhone1(),"").equals("")){
            CellNo1Lout.setVisibility(View.GONE);
        }
        CellNo2Lout.setVisibility(View.GONE);
        if (CommonFunction.checkString(webLeadDetailDTO.getPrimaryPhone(),"").equals("")){
            PrimaryPhoneLout.setVisibility(View.GONE);
        }
        if (CommonFunction.checkString(webLeadDetailDTO.getSecondaryPhone(),"").equals("")){
            SecondaryPhoneLout.setVisibility(View.GONE);
        }

        CellNo1Lout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The number is trimmed and passed through getValidPhoneNo to form the smsto: URI.
                // sms_body is empty, so the message starts blank.
                Uri uri = Uri.parse("smsto:"+CommonFunction.getValidPhoneNo(webLeadDetailDTO.getCellPhone1().trim()));
                Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                intent.putExtra("sms_body", "");
                startActivity(intent);
                dialog.dismiss();
            }
        });
        PrimaryPhoneLout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Uri uri = Uri.parse("smsto:"+CommonFunction.getValidPhoneNo(webLeadDetailDTO.getPrimaryPhone().trim()));
                Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                intent.putExtra("sms_body", "");
                startActivity(intent);
                dialog.dismiss();
            }
        });

        SecondaryPhoneLout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Uri uri = Uri.parse("smsto:"+CommonFunction.getValidPhoneNo(webLeadDetailDTO.getSecondaryPhone().trim()));
                Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                intent.putExtra("sms_body", "");
                startActivity(intent);
                dialog.dismiss();
            }
        });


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
     * Shows the primary and secondary emails and hides each row whose address is empty.
     */
    private void displayEmailDialog() {
        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.mail_dialog);
        LinearLayout  PrimaryEmailLout,SecondaryEmailLout;
        PrimaryEmailLout=(LinearLayout) dialog.findViewById(R.id.PrimaryEmailLout);
        SecondaryEmailLout=(LinearLayout) dialog.findViewById(R.id.SecondaryEmailLout);
        TextView PrimaryEmail,SecondaryEmail;
        PrimaryEmail=(TextView)dialog.findViewById(R.id.PrimaryEmail);
        SecondaryEmail=(TextView)dialog.findViewById(R.id.SecondaryEmail);
        PrimaryEmail.setText(webLeadDetailDTO.getPrimaryEmail());
        SecondaryEmail.setText(webLeadDetailDTO.getSecondaryEmail());

        if (CommonFunction.checkString(webLeadDetailDTO.getPrimaryEmail(),"").equals("")){
            PrimaryEmailLout.setVisibility(View.GONE);
        }
        if (CommonFunction.checkString(webLeadDetailDTO.getSecondaryEmail(),"").equals("")){
            SecondaryEmailLout.setVisibility(View.GONE);
        }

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
     * Opens the lead's address in a maps app. Nothing happens when the formatted address is empty.
     */
    private void openAddressonMap(){

        String stateName = "";
        try {
            stateName=StateHelper.getStateNameByID(mcontext,webLeadDetailDTO.getStateId()+"");
            if(stateName.equals("--Select State--")){
                stateName = "";
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            String address = CommonFunction.getFormatedAddress_RemoveComma(CommonFunction.checkString(webLeadDetailDTO.getAddress1(), ""), CommonFunction.checkString(webLeadDetailDTO.getAddress2(), ""),
                    CommonFunction.checkString(webLeadDetailDTO.getCityName(),""), stateName,
                    CommonFunction.checkString( webLeadDetailDTO.getZipcode(),""));
            if(!address.equals("")){
                // geo:0,0 with a q parameter asks the maps app to search for the text. Uri.encode
                // escapes spaces and commas, so "A B, C" becomes q=A%20B%2C%20C.
                Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + Uri.encode(address));
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                // Tying the intent to one package makes startActivity throw when that app is
                // missing. The catch below logs the error and the tap does nothing.
                mapIntent.setPackage("com.google.android.apps.maps");
                startActivity(mapIntent);
            }
        }catch (Exception e){
            Log.e("Activity Not found", e.toString());
        }

    }
    /**
     * Stops the status request queue if one was created, and unregisters the finish receiver. The
     * unregister call is wrapped because it throws when the receiver is not registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (taskStatusRequestQueue != null) {
            taskStatusRequestQueue.stop();
        }
        try{
            unregisterReceiver(mReceiver);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Finishes this screen when TAB_FINISHACTIVITY_WEBLEAD arrives, including when finishActivity_
     * here sent it. Any other receiver registered for that action gets the same broadcast.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ParameterUtill.TAB_FINISHACTIVITY_WEBLEAD)) {
                CRM_WebLeadDetailActivity.this.finish();
                Log.i("finish ", "Tab_ContactDetail----->");
            }
        }
    };

    /**
     * A bottom sheet with three add choices. Each choice closes the sheet and starts its screen
     * for a result, and the request code decides the refresh in onActivityResult. The task and
     * activity screens get the lead id, name and number; the notes screen gets only the id under
     * ParameterUtill.LeadId. All three get "WebLead" as From.
     */
    private void showAdd_Task_Activity_Notes_Dialog(){
        final BottomSheetDialog dialog = new BottomSheetDialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View sheetView = View.inflate(mcontext, R.layout.crm_add_dialog, null);
        dialog.setContentView(sheetView);
        Button btndismiss= (Button) dialog.findViewById(R.id.btndismiss);
        btndismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView txtClockIn= (TextView) dialog.findViewById(R.id.txtAddtask);
        txtClockIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent in = new Intent(mcontext, CRM_Add_Task_Activity.class);
                in.putExtra("LeadId", webLeadDetailDTO.getLeadId());
                in.putExtra("LeadName", webLeadDetailDTO.getLeadName());
                in.putExtra("LeadNumber", webLeadDetailDTO.getLeadNumber());
                in.putExtra("From", "WebLead");
                startActivityForResult(in, ADD_TASK_REQUEST_CODE);
            }
        });
        TextView txtClockOut= (TextView) dialog.findViewById(R.id.txtAddActivity);
        txtClockOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent in = new Intent(mcontext, CRM_Add_Activities.class);
                in.putExtra("LeadId", webLeadDetailDTO.getLeadId());
                in.putExtra("LeadName", webLeadDetailDTO.getLeadName());
                in.putExtra("LeadNumber", webLeadDetailDTO.getLeadNumber());
                in.putExtra("From", "WebLead");
                startActivityForResult(in, ADD_ACTIVITY_REQUEST_CODE);
            }
        });
        TextView txtBreakIn= (TextView) dialog.findViewById(R.id.txtAddNotes);
        txtBreakIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                Intent in = new Intent(mcontext, CRM_AddNotesActivity.class);
                in.putExtra("From", "WebLead");
                in.putExtra(ParameterUtill.LeadId,webLeadDetailDTO.getLeadId());
                startActivityForResult(in,ADD_NOTES_REQUEST_CODE);
            }
        });
        dialog.show();
        ((View) sheetView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }
    /**
     * Only the two-argument onSuccess drives the sync chain; this overload and customOnSuccess are
     * left empty.
     */
    @Override
    public void onSuccess(boolean isSuccess) {

    }

    /**
     * Runs the sync chain started in onCreate and onActivityResult. Each upload step starts the
     * matching download whether or not it succeeded, and each download step rebuilds its list from
     * the local table. A failure therefore shows no toast but still refreshes the list.
     */
    @Override
    public void onSuccess(boolean isSuccess, SetupActions setupActions) {
        switch (setupActions) {
            case TASK_DETAIL_SYNC:
                if (isSuccess) {
                    Toast.makeText(getApplicationContext(), "Task Detail Synced with Server.", Toast.LENGTH_SHORT).show();
                }
                // The task download is requested with the intent's LeadId. It reports back here as
                // TASK_DETAIL_DOWNLOAD.
                CRM_Download_TaskDetail_V2.downloadAllTaskDetail(CRM_WebLeadDetailActivity.this,LeadId,null, this);
                break;
            case TASK_DETAIL_DOWNLOAD:
                if (isSuccess) {
                    Toast.makeText(getApplicationContext(), "Task details downloaded Successfully.", Toast.LENGTH_SHORT).show();
                }
                setAdapter_Task();
                break;
            case ACTIVITY_DETAIL_SYNC:
                if (isSuccess) {
                    Toast.makeText(getApplicationContext(), "Activity Detail Synced with Server.", Toast.LENGTH_SHORT).show();
                }
                // Activities follow the same upload-then-download order and report back as
                // ACTIVITY_DETAIL_DOWNLOAD.
                CRM_Download_ActivityDetail_V2.downloadAllActivityDetail(CRM_WebLeadDetailActivity.this,LeadId,null, this);
                break;
            case ACTIVITY_DETAIL_DOWNLOAD:
                if (isSuccess) {
                    Toast.makeText(getApplicationContext(), "Activity details downloaded Successfully.", Toast.LENGTH_SHORT).show();
                }
                setAdapter_Activity();
                break;
            default:
                break;
        }
    }

    @Override
    public void customOnSuccess(boolean isSuccess) {

    }

    /**
     * Rebuilds the task list from every row of the local task table, newest due date first, and
     * attaches a new adapter. Positions held by a pending status request now index this new list.
     */
    private void setAdapter_Task() {
        AllItemList_Main = new ArrayList<>();

        JSONArray todoJsonArray = dpsFunctionFlow.getAllTableData("TABLE_CRM_TASK_LIST_OPTIMIZE");
        Log.e("---", "Json>" + todoJsonArray);
        AllItemList_Main = new Gson().fromJson(todoJsonArray.toString(), new TypeToken<List<CRM_TaskDTO_Old>>() {
        }.getType());
        // Due dates are compared as strings, in descending order, so the result follows date order
        // only when the stored text is year-first and fixed width. Every row needs a due date for
        // the comparison.
        Collections.sort(AllItemList_Main, new Comparator<CRM_TaskDTO_Old>() {
            @Override
            public int compare(CRM_TaskDTO_Old lhs, CRM_TaskDTO_Old rhs) {
                return  rhs.getDueDate().compareTo(lhs.getDueDate());
            }
        });


        // Viewing opens CRM_TaskDetailActivity_Old with the task id. Mark as done sends a status
        // change for that row, and delete does nothing here.
        mAdapter = new CRM_Tasktems_OpportunityAdapter( mcontext, AllItemList_Main, new CRM_Tasktems_OpportunityAdapter.BtnClickListener() {
            @Override
            public void onViewTaskBtnClick(String data) {
                Intent in = new Intent(mcontext, CRM_TaskDetailActivity_Old.class);
                in.putExtra(ParameterUtill.LeadTaskId, data);
                startActivity(in);
            }
            @Override
            public void onMarkAsDoneBtnClick(String data, int position, String status) {
                ChangeTaskStatusRequest(data, position, status);
            }
            @Override
            public void onDeleteBtnClick(String data) {
            }
        });
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Sends a new status for one task. On a "true" reply it updates, in order, the in-memory row
     * at position, the local table and the adapter. Any other reply or an error only closes the
     * progress dialog.
     */
    private void ChangeTaskStatusRequest(String taskId, int position, String data) {

        // The endpoint is appended to the server base stored in the "Session" preference, with the
        // task id and status as query parameters.
        String url = SharedPreferencesUtility.getStringPreferences(CRM_WebLeadDetailActivity.this, "Session") + "/api/LeadNowAppToSalesProcess/ChangeTaskStatus" +
                "?TaskId=" + taskId + "&Status=" + data;
        // The progress dialog is stored in pg so both the reply handler and the error handler can
        // close it.
        pg = CommonFunction.showProgressDialog(CRM_WebLeadDetailActivity.this);

        StringRequest request = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String taskList) {
                        // Only the exact text "true" counts as success. Any other text leaves the
                        // row, the table and the list unchanged.
                        if (taskList.equals("true")) {
                            AllItemList_Main.get(position).setStatus(data);
                            crm_dpsFunctionFlow.UpdateTaskStatusDetail_CRM_Optimize(taskId, data);
                            mAdapter.notifyDataSetChanged();
                        }
                        // The dialog is closed after the local updates, on every reply.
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
                return Const.getHeadersMap(CRM_WebLeadDetailActivity.this);
            }
        };

        // The first timeout is 180,000 ms, with Volley's default single retry and backoff factor
        // 1. The retry waits 360,000 ms, so a silent server can keep the dialog up for about nine
        // minutes before the error handler runs.
        request.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // One request queue is created on first use and reused for later status changes.
        if (taskStatusRequestQueue == null) {
            taskStatusRequestQueue = Volley.newRequestQueue(this);
        }
        taskStatusRequestQueue.add(request);

    }

    /**
     * Rebuilds the activity list from every row of the local activity table, newest modified date
     * first, and attaches a new adapter.
     */
    private void setAdapter_Activity() {

        listItemServiceString = new ArrayList<CRM_LeadActivityDTO>();

        Gson gson = new Gson();
        JSONArray todoJsonArray = crm_dpsFunctionFlow.getAllTableData("TABLE_CRM_ACTIVITY_LIST_OPTIMIZE");
        // A parse failure is logged and leaves the empty list made above, so the list shows no
        // rows.
        try {
            listItemServiceString = new Gson().fromJson(todoJsonArray.toString(), new TypeToken<List<CRM_LeadActivityDTO>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Same string-based descending order as tasks, on modified date, and every row needs one.
        Collections.sort(listItemServiceString, new Comparator<CRM_LeadActivityDTO>() {
            @Override
            public int compare(CRM_LeadActivityDTO lhs, CRM_LeadActivityDTO rhs) {
                return  rhs.getModifiedDate().compareTo(lhs.getModifiedDate());
            }
        });


        // Viewing opens CRM_LeadActivityDetail_Activity with the activity id under
        // ParameterUtill.ActivityId. Comment and delete do nothing here.
        CRM_OpportunityActivityAdapter activityAdapter = new CRM_OpportunityActivityAdapter( mcontext, listItemServiceString, new CRM_ActivityAdapter.BtnClickListener() {
            @Override
            public void onViewActivityBtnClick(String data) {
                Intent in = new Intent(mcontext, CRM_LeadActivityDetail_Activity.class);
                in.putExtra(ParameterUtill.ActivityId, data);
                startActivity(in);
            }
            @Override
            public void onCommentBtnClick(String data) {
            }
            @Override
            public void onDeleteBtnClick(String data) {
            }
        });
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView_activity.setLayoutManager(mLayoutManager);
        recyclerView_activity.setAdapter(activityAdapter);

    }

    /**
     * Fetches the lead's notes from the server, replaces the cached notes for this lead and draws
     * them. A null reply, as on a failed request, does nothing, so the notes panel stays as it
     * was.
     */
    private void getNoteHistory() {

        // leadNumber holds getLeadId(), which is sent as refid with reftype "WebLead".
        String leadNumber = webLeadDetailDTO.getLeadId();
        Log.e("lead_number", leadNumber);
        Log.e("Leadid", "");
        String noteslistApi = Const.getContactsNotesHistoryV2(mcontext);

        Uri.Builder builder = Uri.parse(noteslistApi)
                .buildUpon()
                .appendQueryParameter("refid", leadNumber)
                .appendQueryParameter("reftype", "WebLead");

        AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {
            @Override
            public void callback(String url, JSONArray object, AjaxStatus status) {
                Log.e("getNoteHistory Url", "--->" + url);
                Log.e("getNoteHistory ", "Response--->" + object);
                Log.e("getNoteHistory ", "status--->" + status.getMessage() + "---" + status.getCode());
                // A non-empty array is parsed and cached. An empty array shows "Notes history not
                // available." and leaves both the cache and the panel as they were.
                if (object != null) {
                    if (object.length() > 0) {
                        try {
                            noteslist = gson.fromJson(object.toString(),
                                    new TypeToken<List<CRM_ContactNotesHistoryDTO>>() {
                                    }.getType());
                            if (noteslist.size() > 0) {
                                // Cached rows for this lead number are removed before the fresh
                                // list is inserted, so notes are not duplicated. The delete uses
                                // the lead number, while the request used the lead id.
                                dpsFunctionFlow.deleteSelectedTableData("TABLE_CRM_OPPORTUNITY_NOTESLIST", ParameterUtill.LeadNumber, webLeadDetailDTO.getLeadNumber());
                                dpsFunctionFlow.insertMultipleRecords(new JSONArray(gson.toJson(noteslist)), "TABLE_CRM_OPPORTUNITY_NOTESLIST");
                            }
                            // Redraws from the local table, not from noteslist, so the panel shows
                            // exactly what was stored.
                            loadNoteHistory();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else
                        CommonFunction.showMessage("Notes history not available.", mcontext);
                }
            }
        };
        // 5 * 60 * 1000 = 300,000 ms is the AQuery cache expiry for this URL, five minutes. The
        // dialog from Utility.GetDialog shows while the request runs.
        cb.expire(5 * 60 * 1000);
        aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(builder.build().toString(), JSONArray.class, cb);

    }

    /**
     * Clears the notes panel and redraws one row per cached note of this lead, in the order the
     * table returns them. Any exception stops drawing silently and keeps the rows already added.
     */
    private void loadNoteHistory() {
        try {
            NotesLout.removeAllViews();
            NotesLout.invalidate();
            noteslist = new ArrayList<>();
            // Notes are looked up by lead number, the same key getNoteHistory deletes and stores
            // by.
            JSONArray notelist = crm_dpsFunctionFlow.getWebLeadNoteslist(webLeadDetailDTO.getLeadNumber());
            noteslist = new Gson().fromJson(notelist.toString(), new TypeToken<List<CRM_ContactNotesHistoryDTO>>() {
            }.getType());
            for(int i = 0;i<noteslist.size();i++){
                addNotesToView(noteslist.get(i),i);
            }
        } catch (Exception e) {
        }


    }

    /**
     * Inflates one note row with the note text, the creator name and the client created date,
     * formatted by get_dateMMDDYYYYAMPM. It then appends the row to the end of NotesLout.
     */
    public void addNotesToView(CRM_ContactNotesHistoryDTO dto, int prosition) {
        // With a null parent the row's root layout parameters are not applied, and NotesLout gives
        // the row default ones on addView.
        View view = LayoutInflater.from(mcontext).inflate(R.layout.crm_contact_note_row, null);
        view.setBackgroundResource(R.drawable.product_item_background_new);
        TextView Notes, CreatedBy,CreatedDate;
        Notes = (TextView) view.findViewById(R.id.Notes);
        CreatedBy = (TextView) view.findViewById(R.id.CreatedBy);
        CreatedDate= (TextView) view.findViewById(R.id.CreatedDate);
        String notes=dto.getNote();
        Notes.setText(notes);
        CreatedBy.setText("Created by:" + dto.getCreatedByName());
        CreatedDate.setText("Created Date:" + CommonFunction.get_dateMMDDYYYYAMPM(dto.getClientCreatedDate()));

        NotesLout.addView(view);
        NotesLout.invalidate();
    }

    /**
     * Refreshes only the section that changed, and only on RESULT_OK. A cancelled add leaves
     * everything as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new note is drawn from the local cache without a server fetch.
        if (requestCode == ADD_NOTES_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            loadNoteHistory();


        } else if (requestCode == ADD_TASK_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Online, the new task is pushed and the onSuccess chain redraws the list. Offline,
            // the list is redrawn straight from the local table.
            if (CommonFunction.haveInternet(mcontext)) {
                CRM_TaskDetail_Sync.updateTaskDetailToServer(CRM_WebLeadDetailActivity.this, this);
            } else {
                setAdapter_Task();
            }

        }else if (requestCode == ADD_ACTIVITY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Activities follow the same online and offline split as tasks.
            if (CommonFunction.haveInternet(mcontext)) {
                CRM_ActivityDetail_Sync.updateActivityDetailToServer(CRM_WebLeadDetailActivity.this, this);
            } else {
                setAdapter_Activity();
            }

        }

    }
    
    /**
     * Asks the server to assign the lead to this employee. A success sets isGrabbed, and tapping
     * OK on the non-cancelable alert runs refreshLeads, which shows the lead as "Grabbed".
     */
    private void grabLead(String leadId) {
        String assignmentListApi = Const.getGrabLead(mcontext);

        // The lead id and this employee's id travel as query parameters of a GET.
        Uri.Builder builder = Uri.parse(assignmentListApi)
                .buildUpon().appendQueryParameter("WebLeadId", leadId)
                .appendQueryParameter("EmployeeId", employeeId);


        AjaxCallback<String> cb = new AjaxCallback<String>() {
            @Override
            public void callback(String url, String object, AjaxStatus status) {
                Log.e("grabLead Url", "--->" + url);
                Log.e("grabLead ", "Response--->" + object);
                Log.e("grabLead ", "status--->" + status.getMessage() + "---" + status.getCode());
                // A null reply means the request failed. Both a null reply and any text other than
                // "true" show the same generic message and leave the flags unchanged.
                if (object == null) {
                    //error
                    CommonFunction.showMessage("Something went wrong please try again later.",mcontext);
                } else if (object.equals("true")) {
                    isGrabbed = true;
                    new AlertDialog.Builder(CRM_WebLeadDetailActivity.this).setTitle("Alert!")
                            .setMessage("Lead Grabbed Successfully.")
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    refreshLeads();
                                }
                            }).show();
                } else {
                    //error
                    CommonFunction.showMessage("Something went wrong please try again later.",mcontext);
                }
            }
        };
        // Same five-minute AQuery expiry and progress dialog as the notes request.
        cb.expire(5 * 60 * 1000);
        aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(builder.build().toString(), String.class, cb);

    }

    /**
     * Marks the lead dead on the server, using the same request shape and reply rules as grabLead.
     * A success sets isMarkAsDone, which refreshLeads turns into status "Dead".
     */
    private void markAsLead(String leadId) {
        String assignmentListApi = Const.getMarkAsLead(mcontext);

        Uri.Builder builder = Uri.parse(assignmentListApi)
                .buildUpon().appendQueryParameter("WebLeadId", leadId)
                .appendQueryParameter("EmployeeId", employeeId);


        AjaxCallback<String> cb = new AjaxCallback<String>() {
            @Override
            public void callback(String url, String object, AjaxStatus status) {
                Log.e("markAsLead Url", "--->" + url);
                Log.e("markAsLead ", "Response--->" + object);
                Log.e("markAsLead ", "status--->" + status.getMessage() + "---" + status.getCode());
                if (object == null) {
                    //error
                    CommonFunction.showMessage("Something went wrong please try again later.",mcontext);
                } else if (object.equals("true")) {
                    isMarkAsDone = true;
                    new AlertDialog.Builder(CRM_WebLeadDetailActivity.this).setTitle("Alert!")
                            .setMessage("Lead Mark As Dead Successfully.")
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    refreshLeads();
                                }
                            }).show();
                } else {
                    //error
                    CommonFunction.showMessage("Something went wrong please try again later.",mcontext);
                }
            }
        };
        cb.expire(5 * 60 * 1000);
        aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(builder.build().toString(), String.class, cb);

    }

    /**
     * super.onBackPressed already finishes the screen. finishActivity_ then adds the broadcast
     * when a status action succeeded, and its own finish call adds nothing more.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishActivity_();
    }

    /**
     * The toolbar home arrow also leaves through finishActivity_, so up and back end the same way.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finishActivity_();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends TAB_FINISHACTIVITY_WEBLEAD only when the lead is loaded and a grab, mark-as-dead or
     * follow-up succeeded here, then finishes. In every other case it just finishes.
     */
    private void finishActivity_(){
        if(webLeadDetailDTO != null) {
            if (isGrabbed || isMarkAsDone || isFollowUp) {
                Intent in = new Intent(ParameterUtill.TAB_FINISHACTIVITY_WEBLEAD);
                sendBroadcast(in);
                finish();
            } else
                finish();
        }else
            finish();
    }

    /**
     * Dialog to schedule a follow-up, with an option to release the lead to a technician or a
     * team. The webLeadDetailDTO parameter hides the field of the same name. A successful save
     * sets isFollowUp and, after the alert, refreshes the screen.
     */
    private void showCreateFollowUp(CRM_WebLeadAllDetailDTO webLeadDetailDTO) {
        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog is not cancelable, so only Cancel or the end of a save request closes it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.tab_createfollowupdialog);

        final CheckBox isReleaseLead = (CheckBox) dialog.findViewById(R.id.isReleaseLead);
        final RadioGroup AssignTypeRadioGroup = (RadioGroup) dialog.findViewById(R.id.AssignTypeRadioGroup);
        final LinearLayout assignedtolout = (LinearLayout) dialog.findViewById(R.id.assignedtolout);
        final LinearLayout teamlout = (LinearLayout) dialog.findViewById(R.id.teamlout);

        final Spinner technician_spn = (Spinner) dialog.findViewById(R.id.technician_spn);
        final Spinner TeamSPN = (Spinner) dialog.findViewById(R.id.TeamSPN);

        Button savebtn = (Button) dialog.findViewById(R.id.Savebtn);
        Button cancelbtn = (Button) dialog.findViewById(R.id.Cancelbtn);


        final EditText edtTxtTime = (EditText) dialog.findViewById(R.id.edtTxtTime);
        final EditText edtTxtDate = (EditText) dialog.findViewById(R.id.edtTxtDate);
        LinearLayout ReleaseLeadLout = (LinearLayout) dialog.findViewById(R.id.ReleaseLeadLout);

        RadioButton Team_radio_btn = (RadioButton) dialog.findViewById(R.id.Team_radio_btn);
        RadioButton Individual_radio_btn = (RadioButton) dialog.findViewById(R.id.Individual_radio_btn);
        edtTxtDate.setText(CommonFunction.getCurrentDate_MMDDYYYY());

        // The release section with its assignment choices is visible only while the box is ticked.
        isReleaseLead.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    ReleaseLeadLout.setVisibility(View.VISIBLE);
                }else {
                    ReleaseLeadLout.setVisibility(View.GONE);
                }
            }
        });


        // Opens a 12-hour time picker at the current time and writes the pick as "hh:mm a", so
        // 14:05 becomes "02:05 PM".
        edtTxtTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);
                TimePickerDialog timePickerDialog = new TimePickerDialog(mcontext, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                        mcurrentTime.set(Calendar.HOUR_OF_DAY, hour);
                        mcurrentTime.set(Calendar.MINUTE, minute);
                        SimpleDateFormat format24Hours = new SimpleDateFormat("HH:mm");
                        String selectedTimeIn24Hour = format24Hours.format(mcurrentTime.getTime());
                        SimpleDateFormat format12Hours = new SimpleDateFormat("hh:mm a");
                        String selectedTimeIn12Hour = format12Hours.format(mcurrentTime.getTime());
                        edtTxtTime.setText(selectedTimeIn12Hour);
                    }
                }, hour, minute, false);
                timePickerDialog.setTitle("Select Time");
                timePickerDialog.show();
            }
        });

        // The date field starts as today from getCurrentDate_MMDDYYYY. DatePickerFragment receives
        // the field itself and is shown with the framework fragment manager.
        edtTxtDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerFragment date = new DatePickerFragment();
                date.setDatePickerFragment(edtTxtDate);
                date.show(getFragmentManager(), "Date Picker");
            }
        });


        // Individual shows the technician row, Team shows the team row, and Open hides both. The
        // save handler reads the radio buttons, not these rows.
        AssignTypeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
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


        // empSpinner, empIdList and empList stay aligned by index, with a placeholder at 0 whose
        // id is "". A spinner position therefore indexes empIdList directly, and 0 means nothing
        // was chosen.
        List<EmployeeDto> empList = new ArrayList<EmployeeDto>();
        final List<String> empSpinner = new ArrayList<String>();
        final List<String> empIdList = new ArrayList<String>();


        empList.add(new EmployeeDto());
        empSpinner.add("Select Technician");
        empIdList.add("");


        JSONArray assignedJson = dpsFunctionFlow.getAllTableData("tbl_assigned_to");

        Gson gson = new Gson();
        List<EmployeeDto> makeA = gson.fromJson(assignedJson.toString(),
                new TypeToken<List<EmployeeDto>>() {
                }.getType());

        // Sorted by lower-cased full name, so every employee row needs a full name.
        Collections.sort(makeA, new Comparator<EmployeeDto>() {
            @Override
            public int compare(EmployeeDto quote1, EmployeeDto quote2) {
                return quote1.getFullName().toLowerCase().compareTo(quote2.getFullName().toLowerCase());
            }
        });
        Log.e("", "employee list size...." + makeA.size());

        if (makeA.size() > 0) {
            for (int i = 0; i < makeA.size(); i++) {
                // Only employees whose IsActive text equals "true", in any case, are offered. Five
                // rows with three active give a spinner of four entries, placeholder included.
                if (makeA.get(i).getIsActive().equalsIgnoreCase("true")) {
                    empSpinner.add(makeA.get(i).getFullName());
                    empIdList.add(makeA.get(i).getEmployeeId());
                    empList.add(makeA.get(i));
                }
            }
        }


        // Preselects the signed-in employee when that id is in the list; otherwise the placeholder
        // stays selected.
        int employeeIndex = 0;
        if (empIdList.contains(employeeId)) {
            employeeIndex = empIdList.indexOf(employeeId);
        }

        ArrayAdapter<String> techAdapter = new ArrayAdapter<String>(mcontext, R.layout.simple_spinner_item, empSpinner);
        technician_spn.setAdapter(techAdapter);
        technician_spn.setSelection(employeeIndex);





        // Teams come from getAllActiveTeams and are sorted by title, ignoring case. "Select Team"
        // with id "" sits at 0, so spinner positions map straight to teamsIdList.
        JSONArray teamJson = dpsFunctionFlow.getAllActiveTeams();

        List<TeamDTO> teams = gson.fromJson(teamJson.toString(),
                new TypeToken<List<TeamDTO>>() {
                }.getType());

        Collections.sort(teams, new Comparator<TeamDTO>() {
            @Override
            public int compare(TeamDTO quote1, TeamDTO quote2) {
                return quote1.getTitle().compareToIgnoreCase(quote2.getTitle());
            }
        });
        List<TeamDTO> teamList = new ArrayList<TeamDTO>();
        List<String> teamListName = new ArrayList<String>();
        List<String> teamsIdList = new ArrayList<String>();

        teamList.add(new TeamDTO());
        teamListName.add("Select Team");
        teamsIdList.add("");
        if (teams.size() > 0) {
            for (int i = 0; i < teams.size(); i++) {
                teamList.add(teams.get(i));
                teamListName.add(teams.get(i).getTitle());
                teamsIdList.add(teams.get(i).getTeamId());
            }
        }
        ArrayAdapter<String> teamAdapter = new ArrayAdapter<String>(mcontext, R.layout.simple_spinner_item, teamListName);
        TeamSPN.setAdapter(teamAdapter);


        // Validates, builds the follow-up payload and posts it. Invalid input shows all collected
        // messages at once and keeps the dialog open.
        savebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<Object> list = isvalidated();
                boolean isvalidated = (boolean) list.get(0);
                if (isvalidated) {

                    // The due date is the date text, followed by a space and the time when one was
                    // picked, for example the date text plus " 02:05 PM".
                    String dateTime = edtTxtDate.getText().toString().trim();
                    String time = edtTxtTime.getText().toString().trim();
                    if (!time.equals("")){
                        dateTime = dateTime +" "+ time;
                    }
                    String assignedtTypeVal = "";
                    String assignedtToEmployeeId = "";
                    // The assignment fields stay "" unless release is ticked and Individual or
                    // Team is checked. With Open checked they are sent empty.
                    if (isReleaseLead.isChecked()){
                        if(Individual_radio_btn.isChecked()){
                            assignedtToEmployeeId =  empIdList.get(technician_spn.getSelectedItemPosition());
                            assignedtTypeVal = "Individual";
                        }else {
                            if(Team_radio_btn.isChecked()){
                                assignedtToEmployeeId =  teamsIdList.get(TeamSPN.getSelectedItemPosition());
                                assignedtTypeVal = "Team";
                            }
                        }
                    }
                    try {
                        // Sends the lead id from the DTO passed in and the signed-in employee's
                        // id.
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("WebLeadId", webLeadDetailDTO.getLeadId());
                        jsonObject.put("EmployeeId", employeeId);
                        jsonObject.put("AssignTo", assignedtToEmployeeId);
                        jsonObject.put("AssignToType", assignedtTypeVal);
                        // CreateFollowUp is always true here, and ReleaseLead follows the box.
                        jsonObject.put("CreateFollowUp", true);
                        jsonObject.put("DueDate", dateTime);
                        jsonObject.put("ReleaseLead", isReleaseLead.isChecked());

                        String url= Const.getCreateFollowUp_ReleaseLead(mcontext);
                        Uri.Builder builder = Uri.parse(url)
                                .buildUpon();

                        AjaxCallback<String> cb = new AjaxCallback<String>() {
                            @Override
                            public void callback(String url, String object, AjaxStatus status) {
                                Log.e("--","FollowUp Url--->"+url);
                                Log.e("--","FollowUp Res--->"+object);
                                // isFollowUp is set only when the reply has a body.
                                if (object==null){
                                    //error
                                    CommonFunction.showMessage("Something went wrong please try again later.",mcontext);
                                }else if(object.equals("null")||object.equals("")){
                                    //error
                                    CommonFunction.showMessage("Something went wrong please try again later.",mcontext);

                                }
                                else{
                                    isFollowUp = true;
                                    new AlertDialog.Builder(mcontext).setTitle("Alert!").setMessage("FollowUp created successfully.")
                                            .setCancelable(false)
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    refreshLeads();
                                                }
                                            })
                                            .show();
                                }

                                // The dialog stays open while the request runs and closes after
                                // every reply, success or failure.
                                dialog.dismiss();
                            }
                        };
                        // The basic header from Const goes with the POST, and AQuery sends the
                        // JSON object as the request body.
                        cb.headers(Const.getBasicHeader(CRM_WebLeadDetailActivity.this));
                        aq.progress(Utility.GetDialog("Please wait...", mcontext)).post(builder.build().toString(), jsonObject, String.class, cb);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Element 1 is the message list built by isvalidated, and the cast relies on
                    // that order.
                    ArrayList<CharSequence> messageList = (ArrayList<CharSequence>) list.get(1);
                    CharSequence[] messages = messageList.toArray(new CharSequence[messageList.size()]);
                    CommonFunction.createMessageList(messages, CRM_WebLeadDetailActivity.this);
                }

            }

            // Returns a two-element list: a Boolean at 0 and the messages at 1. Checks add up, so
            // an empty date with no team selected gives two messages.
            private ArrayList<Object> isvalidated() {
                boolean bool = true;
                ArrayList<CharSequence> messages = new ArrayList<>();
                if (edtTxtDate.getText().toString().trim().equals("")) {
                    bool = false;
                    messages.add("Please set date.");
                }
                // The technician or team is checked only when release is ticked, and Open needs no
                // choice.
                if (isReleaseLead.isChecked()){
                    if(Individual_radio_btn.isChecked()){
                        if(technician_spn.getSelectedItemPosition()==0){
                            bool = false;
                            messages.add("Please Select Technician.");
                        }
                    }else {
                        if(Team_radio_btn.isChecked()){
                            if(TeamSPN.getSelectedItemPosition()==0){
                                bool = false;
                                messages.add("Please Select Team.");
                            }
                        }
                    }
                }
                ArrayList<Object> list = new ArrayList<>();
                list.add(bool);
                list.add(messages);
                return list;
            }
        });
        cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Dialog to release the lead to a technician, to a team or with Open, with an option to create
     * a follow-up. Here the box held in isReleaseLead is the layout's isCreateFollowUp box. A
     * success shows only an alert.
     */
    private void showReleaseLead(CRM_WebLeadAllDetailDTO webLeadDetailDTO) {

        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.tab_releaseleaddialog);

        // In this dialog, ticking the box shows the date and time fields used for the follow-up.
        final CheckBox isReleaseLead = (CheckBox) dialog.findViewById(R.id.isCreateFollowUp);
        final RadioGroup AssignTypeRadioGroup = (RadioGroup) dialog.findViewById(R.id.AssignTypeRadioGroup);
        final LinearLayout assignedtolout = (LinearLayout) dialog.findViewById(R.id.assignedtolout);
        final LinearLayout teamlout = (LinearLayout) dialog.findViewById(R.id.teamlout);

        final Spinner technician_spn = (Spinner) dialog.findViewById(R.id.technician_spn);
        final Spinner TeamSPN = (Spinner) dialog.findViewById(R.id.TeamSPN);

        Button savebtn = (Button) dialog.findViewById(R.id.Savebtn);
        Button cancelbtn = (Button) dialog.findViewById(R.id.Cancelbtn);


        final EditText edtTxtTime = (EditText) dialog.findViewById(R.id.edtTxtTime);
        final EditText edtTxtDate = (EditText) dialog.findViewById(R.id.edtTxtDate);
        LinearLayout ReleaseLeadLout = (LinearLayout) dialog.findViewById(R.id.ReleaseLeadLout);

        RadioButton Team_radio_btn = (RadioButton) dialog.findViewById(R.id.Team_radio_btn);
        RadioButton Individual_radio_btn = (RadioButton) dialog.findViewById(R.id.Individual_radio_btn);
        edtTxtDate.setText(CommonFunction.getCurrentDate_MMDDYYYY());

        isReleaseLead.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    ReleaseLeadLout.setVisibility(View.VISIBLE);
                }else {
                    ReleaseLeadLout.setVisibility(View.GONE);
                }
            }
        });


        edtTxtTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);
                TimePickerDialog timePickerDialog = new TimePickerDialog(mcontext, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                        mcurrentTime.set(Calendar.HOUR_OF_DAY, hour);
                        mcurrentTime.set(Calendar.MINUTE, minute);
                        SimpleDateFormat format24Hours = new SimpleDateFormat("HH:mm");
                        String selectedTimeIn24Hour = format24Hours.format(mcurrentTime.getTime());
                        SimpleDateFormat format12Hours = new SimpleDateFormat("hh:mm a");
                        String selectedTimeIn12Hour = format12Hours.format(mcurrentTime.getTime());
                        edtTxtTime.setText(selectedTimeIn12Hour);
                    }
                }, hour, minute, false);
                timePickerDialog.setTitle("Select Time");
                timePickerDialog.show();
            }
        });

        edtTxtDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerFragment date = new DatePickerFragment();
                date.setDatePickerFragment(edtTxtDate);
                date.show(getFragmentManager(), "Date Picker");
            }
        });


        AssignTypeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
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


        List<EmployeeDto> empList = new ArrayList<EmployeeDto>();
        final List<String> empSpinner = new ArrayList<String>();
        final List<String> empIdList = new ArrayList<String>();


        empList.add(new EmployeeDto());
        empSpinner.add("Select Technician");
        empIdList.add("");


        JSONArray assignedJson = dpsFunctionFlow.getAllTableData("tbl_assigned_to");

        Gson gson = new Gson();
        List<EmployeeDto> makeA = gson.fromJson(assignedJson.toString(),
                new TypeToken<List<EmployeeDto>>() {
                }.getType());

        Collections.sort(makeA, new Comparator<EmployeeDto>() {
            @Override
            public int compare(EmployeeDto quote1, EmployeeDto quote2) {
                return quote1.getFullName().toLowerCase().compareTo(quote2.getFullName().toLowerCase());
            }
        });
        Log.e("", "employee list size...." + makeA.size());

        if (makeA.size() > 0) {
            for (int i = 0; i < makeA.size(); i++) {
                if (makeA.get(i).getIsActive().equalsIgnoreCase("true")) {
                    empSpinner.add(makeA.get(i).getFullName());
                    empIdList.add(makeA.get(i).getEmployeeId());
                    empList.add(makeA.get(i));
                }
            }
        }


        int employeeIndex = 0;
        if (empIdList.contains(employeeId)) {
            employeeIndex = empIdList.indexOf(employeeId);
        }

        ArrayAdapter<String> techAdapter = new ArrayAdapter<String>(mcontext, R.layout.simple_spinner_item, empSpinner);
        technician_spn.setAdapter(techAdapter);
        technician_spn.setSelection(employeeIndex);





        JSONArray teamJson = dpsFunctionFlow.getAllActiveTeams();

        List<TeamDTO> teams = gson.fromJson(teamJson.toString(),
                new TypeToken<List<TeamDTO>>() {
                }.getType());

        Collections.sort(teams, new Comparator<TeamDTO>() {
            @Override
            public int compare(TeamDTO quote1, TeamDTO quote2) {
                return quote1.getTitle().compareToIgnoreCase(quote2.getTitle());
            }
        });
        List<TeamDTO> teamList = new ArrayList<TeamDTO>();
        List<String> teamListName = new ArrayList<String>();
        List<String> teamsIdList = new ArrayList<String>();

        teamList.add(new TeamDTO());
        teamListName.add("Select Team");
        teamsIdList.add("");
        if (teams.size() > 0) {
            for (int i = 0; i < teams.size(); i++) {
                teamList.add(teams.get(i));
                teamListName.add(teams.get(i).getTitle());
                teamsIdList.add(teams.get(i).getTeamId());
            }
        }
        ArrayAdapter<String> teamAdapter = new ArrayAdapter<String>(mcontext, R.layout.simple_spinner_item, teamListName);
        TeamSPN.setAdapter(teamAdapter);


        savebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<Object> list = isvalidated();
                boolean isvalidated = (boolean) list.get(0);
                if (isvalidated) {

                    // This dialog closes before the request is sent; the callback's later dismiss
                    // changes nothing.
                    dialog.dismiss();

                    String assignedtTypeVal = "";
                    String assignedtToEmployeeId = "";
                    // The assignment comes from the radio buttons whether or not the box is
                    // ticked.
                    if(Individual_radio_btn.isChecked()){
                        assignedtToEmployeeId =  empIdList.get(technician_spn.getSelectedItemPosition());
                        assignedtTypeVal = "Individual";
                    }else {
                        if(Team_radio_btn.isChecked()){
                            assignedtToEmployeeId =  teamsIdList.get(TeamSPN.getSelectedItemPosition());
                            assignedtTypeVal = "Team";
                        }
                    }
                    String dateTime = "";
                    // A due date is sent only when the box is ticked; otherwise DueDate is "".
                    if (isReleaseLead.isChecked()){
                        dateTime = edtTxtDate.getText().toString().trim();
                        String time = edtTxtTime.getText().toString().trim();
                        if (!time.equals("")){
                            dateTime = dateTime +" "+ time;
                        }
                    }

                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("WebLeadId", webLeadDetailDTO.getLeadId());
                        jsonObject.put("EmployeeId", employeeId);
                        jsonObject.put("AssignTo", assignedtToEmployeeId);
                        jsonObject.put("AssignToType", assignedtTypeVal);
                        // ReleaseLead is always true here and CreateFollowUp follows the box, the
                        // reverse of the follow-up dialog.
                        jsonObject.put("CreateFollowUp", isReleaseLead.isChecked());
                        jsonObject.put("DueDate", dateTime);
                        jsonObject.put("ReleaseLead", true);

                        String url= Const.getCreateFollowUp_ReleaseLead(mcontext);
                        Uri.Builder builder = Uri.parse(url)
                                .buildUpon();

                        AjaxCallback<String> cb = new AjaxCallback<String>() {
                            @Override
                            public void callback(String url, String object, AjaxStatus status) {
                                Log.e("--","FollowUp Url--->"+url);
                                Log.e("--","FollowUp Res--->"+object);
                                if (object==null){
                                    //error
                                    CommonFunction.showMessage("Something went wrong please try again later.",mcontext);
                                }else if(object.equals("null")||object.equals("")){
                                    //error
                                    CommonFunction.showMessage("Something went wrong please try again later.",mcontext);

                                }
                                else{
                                   // Success only shows a message. No flag is set and refreshLeads
                                   // is not called, so the status shown and the exit broadcast
                                   // stay as they were.
                                   showAlert("Lead released successfully.");
                                }

                                dialog.dismiss();
                            }
                        };
                        cb.headers(Const.getBasicHeader(CRM_WebLeadDetailActivity.this));
                        aq.progress(Utility.GetDialog("Please wait...", mcontext)).post(builder.build().toString(), jsonObject, String.class, cb);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ArrayList<CharSequence> messageList = (ArrayList<CharSequence>) list.get(1);
                    CharSequence[] messages = messageList.toArray(new CharSequence[messageList.size()]);
                    CommonFunction.createMessageList(messages, CRM_WebLeadDetailActivity.this);
                }

            }

            // Same result shape as the follow-up validator. Here the assignment is always checked,
            // and the date only when the box is ticked.
            private ArrayList<Object> isvalidated() {
                boolean bool = true;
                ArrayList<CharSequence> messages = new ArrayList<>();
                if(Individual_radio_btn.isChecked()){
                    if(technician_spn.getSelectedItemPosition()==0){
                        bool = false;
                        messages.add("Please Select Technician.");
                    }
                }else {
                    if(Team_radio_btn.isChecked()){
                        if(TeamSPN.getSelectedItemPosition()==0){
                            bool = false;
                            messages.add("Please Select Team.");
                        }
                    }
                }
                if (isReleaseLead.isChecked()){
                    if (edtTxtDate.getText().toString().trim().equals("")) {
                        bool = false;
                        messages.add("Please set date.");
                    }
                }
                ArrayList<Object> list = new ArrayList<>();
                list.add(bool);
                list.add(messages);
                return list;
            }
        });
        cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }


    /**
     * Non-cancelable alert whose OK button only closes it.
     */
    private void showAlert(String msg) {

        new AlertDialog.Builder(mcontext).setTitle("Alert!")
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                }).show();
    }

    /**
     * Turns the success flags into a status name, saves it locally and redraws. Flags are never
     * cleared and later checks win. A grab followed by a mark-as-dead gives "Dead", and a grab
     * after a mark-as-dead also stays "Dead".
     */
    private void refreshLeads(){
        if(webLeadDetailDTO != null) {
            try {
                if (isGrabbed)
                    webLeadDetailDTO.setStatusName("Grabbed");
                if(isFollowUp)
                    webLeadDetailDTO.setStatusName("FollowUp");
                if(isMarkAsDone)
                    webLeadDetailDTO.setStatusName("Dead");
                // The status is written to the local table, keyed by the intent's LeadId, before
                // setWebLeadDetail reads it back.
                crm_dpsFunctionFlow.UpdateWebLeadStatusDetail_CRM_Optimize(LeadId,webLeadDetailDTO.getStatusName());
                // All actions are enabled and shown first so setWebLeadDetail can hide the ones
                // the new status excludes.
                AddImage_lout.setEnabled(true);
                edit_image_layout.setEnabled(true);
                btnConverttoOpportunity.setVisibility(View.VISIBLE);
                btnCreateFollowUp.setVisibility(View.VISIBLE);
                btnRelease.setVisibility(View.VISIBLE);
                btnGrab.setVisibility(View.VISIBLE);
                btnMarkAsDead.setVisibility(View.VISIBLE);

                // Reloads webLeadDetailDTO from the database, replacing the copy whose status was
                // just set, and redraws every field and button.
                setWebLeadDetail();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
