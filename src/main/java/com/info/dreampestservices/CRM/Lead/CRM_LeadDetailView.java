/*
 * Shows one CRM opportunity (its server calls call it a lead) and keeps its tasks, activities,
 * notes and documents in step between the local database and the server. onCreate loads the
 * opportunity and its company and address records from local tables and fills the header and
 * details panel. Online, it then fetches notes and documents, posts queued tasks and activities,
 * and re-downloads each list. Offline, it renders tasks, activities and notes from the cached
 * tables. Four tab buttons switch which panel is visible, and results from the add screens rerun
 * the same sync-or-render paths.
 */
package com.info.dreampestservices.CRM.Lead;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.JsonRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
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
import com.info.dreampestservices.CRM.dto.CRM_Activity_CommentDTO;
import com.info.dreampestservices.CRM.dto.CRM_ContactNotesHistoryDTO;
import com.info.dreampestservices.CRM.dto.CRM_DocumentDto;
import com.info.dreampestservices.CRM.dto.CRM_LeadActivityDTO;
import com.info.dreampestservices.CRM.dto.CRM_LeadAllDetailDTO;
import com.info.dreampestservices.CRM.dto.CRM_TaskDTO_Old;
import com.info.dreampestservices.DBhelper.CRM_DpsFunctionFlow;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.Interfaces.UploadingImageStatus;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AccountDTO;
import com.info.dreampestservices.dto.ContactsListDTO;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.ContactDetail;
import com.info.dreampestservices.leadNow.dto.CustomerTypeDto;
import com.info.dreampestservices.leadNow.dto.LeadMastersDTO;
import com.info.dreampestservices.leadNow.dto.LeadUrgencyDto;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.StateHelper;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.utills.Utility;
import com.info.dreampestservices.volley.AppController;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that is also the single click listener for every view registered in getview; onClick
 * tells the sources apart by view id.
 */
public class CRM_LeadDetailView extends AppCompatActivity implements UploadingImageStatus, View.OnClickListener
{
    ArrayList<String> urgencyIdList, urgencyNameList, customerTypeIdList, serviceidList, serviceNameList, customerTypeNameList, leadTypeidList, leadTypeNameList;
    Button getdetail_btn, getnotes_btn, gettask_btn;
    TextView companyname, txt_contact, txtstage, text_opportunityname, txtcell, txtsecondaryemail, txtPrimaryemail, txtPrimaryphone, txtsecondaryphone, txtaddress, txtstatus, txturgency, txttexhnote, txtfollowupdate, txt_fieldsalesperson, txt_proposedamt, txt_expectedclosingdate;
    LinearLayout call_lout, email_lout, textimg_lout, details_crm_opportunity, task_crm_opportunity, notes_crm_opportunity;
    LinearLayout edit_image_layout;
    LinearLayout AddImage_lout, document_crm_opportunity;
    ImageView  CallIcon, MailIcon, AddressIcon, crm_location, companyedit, Document_Bottomsheet, Task_Bottomsheet;


    ImageView EditIcon, Activity_Bottomsheet;
    FloatingActionButton AddIcon;

    Gson gson = new Gson();


    Button getdocument_btn;
    TextView txtCompanyNametop;
    /**
     * Notes last rendered into the notes panel, taken either from the server response or from the
     * cached table.
     */
    ArrayList<CRM_ContactNotesHistoryDTO> noteslist;
    /**
     * Documents from the last server response; they are only rendered, never written to a table,
     * so the offline path shows no documents.
     */
    ArrayList<CRM_DocumentDto> documentlist;
    /**
     * Request code that onActivityResult uses to recognise a note added from the bottom sheet; the
     * add-task and add-activity launches share the next code, 11.
     */
    public static int ADD_NOTES_REQUEST_CODE = 10;
    public static int ADD_TASKACTIVITY_REQUEST_CODE = 11;

    /**
     * The same object as this, assigned first in onCreate; used as the context for dialogs,
     * preferences, database helpers and requests.
     */
    Activity mcontext;

    /**
     * Progress dialog shared by several asynchronous flows (task sync, task download, activity
     * sync, status change); each flow reassigns or dismisses it, so whichever callback runs last
     * decides when it disappears.
     */
    AlertDialog pg;
    /**
     * Generic table helper, used here for clearing, bulk inserts and whole-table reads; it is
     * created only after getview, so nothing in getview may use it.
     */
    DpsFunctionFlow dpsFunctionFlow;
    /**
     * CRM-specific helper that answers the opportunity, address, note, task and activity queries.
     */
    CRM_DpsFunctionFlow crm_dpsFunctionFlow;

    /**
     * Starts empty, then is replaced in onCreate by the intent extra, which is null when the extra
     * is missing; the activity sync and fetch switch to employee-scoped requests when it is null.
     */
    String OpportunityId = "", companyKey;
    /**
     * Both links open the same task list screen without extras.
     */
    TextView viewmore_task, viewmore_activity;

    /**
     * Task adapter kept in a field so a task status change can refresh it; setAdapter replaces it
     * on each task reload.
     */
    CRM_Tasktems_OpportunityAdapter mAdapter;
    private RecyclerView recyclerView;
    /**
     * Tasks currently shown; the position the adapter hands to ChangeTaskStatusRequest indexes
     * this list.
     */
    ArrayList<CRM_TaskDTO_Old> AllItemList_Main;
    //Activity Items
    private RecyclerView recyclerView_activity;
    /**
     * Activities currently shown, sorted by modified date, newest first.
     */
    ArrayList<CRM_LeadActivityDTO> listItemServiceString;

    ArrayList<LeadUrgencyDto> urgencyDtoArrayList = new ArrayList<>();
    ArrayList<CustomerTypeDto> customerTypArrayList = new ArrayList<>();
    ArrayList<LeadMastersDTO.ServiceMasters> serviceDtoArrayList = new ArrayList<>();
    ArrayList<LeadMastersDTO.LeadTypeMasters> leadTypeDtoArrayList = new ArrayList<>();

    AccountDTO account = new AccountDTO();
    String areaname = "";
    SeekBar seekBar1;

    /**
     * The opportunity and its related company and address records are loaded once in onCreate;
     * nothing in this class reloads them, so edits made elsewhere appear only when the screen is
     * created again.
     */
    CRM_LeadAllDetailDTO Opportunity_LeadDetaildDTO;
    CRM_LeadAllDetailDTO.AccountCompanyDTO accountCompanyDTO;
    CRM_LeadAllDetailDTO.OpportunityContactAddressDTO opportunityContactAddressDTO;
    CRM_LeadAllDetailDTO.ServiceAddressDTO serviceAddressDTO;
    CRM_LeadAllDetailDTO.BillingAddressDTO billingAddressDTO;

    /**
     * Query helper bound to this activity; the note and document fetches use it with their own
     * progress dialogs.
     */
    AQuery aq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the process-wide default uncaught-exception handler each time this screen is
        // created.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.activity_crm_view_lead_details_customer);
        mcontext = this;
        aq = new AQuery(mcontext);
        OpportunityId = getIntent().getStringExtra("OpportunityId");

        crm_dpsFunctionFlow = new CRM_DpsFunctionFlow(CRM_LeadDetailView.this);
        // The detail must be loaded before getview, because getdetails reads it; the four related
        // records are looked up by the id stored in the loaded detail, not by the raw extra.
        Opportunity_LeadDetaildDTO = crm_dpsFunctionFlow.getLeadDetail_CRM_Optimize(OpportunityId);
        accountCompanyDTO = crm_dpsFunctionFlow.getaccountcompany(Opportunity_LeadDetaildDTO.getOpportunityId());
        opportunityContactAddressDTO = crm_dpsFunctionFlow.getopportunity_contactaddress(Opportunity_LeadDetaildDTO.getOpportunityId());
        serviceAddressDTO = crm_dpsFunctionFlow.getserviceaddress(Opportunity_LeadDetaildDTO.getOpportunityId());
        billingAddressDTO = crm_dpsFunctionFlow.getbillingaddress(Opportunity_LeadDetaildDTO.getOpportunityId());

        // Binds views, sets the initial Task tab and fills the details panel.
        getview();
        // Created after getview and before the branch below, because insertTaskList and the
        // request callbacks read tables through it.
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        companyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        gettoolbar();



        // Online, the four flows start together and finish asynchronously in any order; the note
        // and document fetches show their own dialogs, and the task sync shows the shared one.
        if (CommonFunction.haveInternet(mcontext)) {
            getNoteHistory();
            // Posts tasks queued offline, then downloads the task list for this opportunity.
            syncDataToServer();
            getDocument();
            // Posts activities queued offline when any exist; otherwise it downloads the activity
            // list directly.
            SyncActivityToServer();
        } else {
            // Offline, an empty response with fromweb false skips parsing, so each list is
            // rendered only from its cached table.
            insertleadActivity("", false);
            insertTaskList("", false);
            insertnote();

        }

    }

    /**
     * Binds every view, registers this activity as the click listener, sets the initial tab and
     * fills the details. startView needs the four buttons and panels bound above it, and
     * getdetails needs the text views bound just before it; calling either earlier would
     * dereference null views.
     */
    private void getview() {
        viewmore_task = (TextView) findViewById(R.id.viewmore_task);
        viewmore_task.setOnClickListener(this);

        viewmore_activity = (TextView) findViewById(R.id.viewmore_activity);
        viewmore_activity.setOnClickListener(this);

        seekBar1 = (SeekBar) findViewById(R.id.seekBar1);

        crm_location = (ImageView) findViewById(R.id.crm_location);
        crm_location.setOnClickListener(this);

        companyedit = (ImageView) findViewById(R.id.companyedit);
        companyedit.setOnClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_task);
        recyclerView_activity = (RecyclerView) findViewById(R.id.recycler_view_activity);

        AddImage_lout = (LinearLayout) findViewById(R.id.AddImage_lout);
        AddImage_lout.setOnClickListener(this);

        edit_image_layout = (LinearLayout) findViewById(R.id.edit_image_layout);
        edit_image_layout.setOnClickListener(this);

        call_lout = (LinearLayout) findViewById(R.id.call_lout);
        call_lout.setOnClickListener(this);

        email_lout = (LinearLayout) findViewById(R.id.email_lout);
        email_lout.setOnClickListener(this);

        textimg_lout = (LinearLayout) findViewById(R.id.textimg_lout);
        textimg_lout.setOnClickListener(this);

        getnotes_btn = (Button) findViewById(R.id.getnotes_btn);
        getnotes_btn.setOnClickListener(this);

        gettask_btn = (Button) findViewById(R.id.gettask_btn);
        gettask_btn.setOnClickListener(this);

        getdocument_btn = (Button) findViewById(R.id.getdocument_btn);
        getdocument_btn.setOnClickListener(this);

        getdetail_btn = (Button) findViewById(R.id.getdetail_btn);
        getdetail_btn.setOnClickListener(this);

        notes_crm_opportunity = (LinearLayout) findViewById(R.id.notes_crm_opportunity);
        task_crm_opportunity = (LinearLayout) findViewById(R.id.task_crm_opportunity);
        details_crm_opportunity = (LinearLayout) findViewById(R.id.details_crm_opportunity);
        document_crm_opportunity = (LinearLayout) findViewById(R.id.document_crm_opportunity);

        startView();
        txtPrimaryphone = (TextView) findViewById(R.id.txtPrimaryphone);
        txtsecondaryphone = (TextView) findViewById(R.id.txtsecondaryphone);
        txtcell = (TextView) findViewById(R.id.txtcell);

        txtPrimaryemail = (TextView) findViewById(R.id.txtPrimaryemail);
        txtsecondaryemail = (TextView) findViewById(R.id.txtsecondaryemail);

        txtaddress = (TextView) findViewById(R.id.txtaddress);

        txtstage = (TextView) findViewById(R.id.txtstage);

        txtstatus = (TextView) findViewById(R.id.txtstatus);
        txturgency = (TextView) findViewById(R.id.txturgency);
        txttexhnote = (TextView) findViewById(R.id.txttexhnote);
        txtfollowupdate = (TextView) findViewById(R.id.txtfollowupdate);
        text_opportunityname = (TextView) findViewById(R.id.text_opportunityname);
        txt_contact = (TextView) findViewById(R.id.txt_contact);
        companyname = (TextView) findViewById(R.id.companyname);
        txt_fieldsalesperson = (TextView) findViewById(R.id.txt_fieldsalesperson);
        txt_proposedamt = (TextView) findViewById(R.id.txt_proposedamt);
        txt_expectedclosingdate = (TextView) findViewById(R.id.txt_expectedclosingdate);

        getdetails();
    }

    /**
     * Copies the loaded opportunity fields into the detail text views; nothing here reads the
     * server.
     */
    private void getdetails() {
        text_opportunityname.setText(Opportunity_LeadDetaildDTO.getOpportunityName());
        // Joins first, middle and last name with no separator; Java string concatenation shows any
        // null part as the text null.
        txt_contact.setText(Opportunity_LeadDetaildDTO.getFirstName() + Opportunity_LeadDetaildDTO.getMiddleName() + Opportunity_LeadDetaildDTO.getLastName());
        companyname.setText("" + Opportunity_LeadDetaildDTO.getAccountContactName());
        // A null field salesperson is shown as NA.
        txt_fieldsalesperson.setText(CommonFunction.checkStringisNull(Opportunity_LeadDetaildDTO.getFieldSalesPerson(), "NA"));
        txt_proposedamt.setText(Opportunity_LeadDetaildDTO.getProposedAmount());
        // Keeps only the first three space-separated tokens of the formatted closing date, so any
        // fourth token is dropped; the formatted string needs at least three tokens, or indexing
        // parts throws.
        String datastring = DpsFunctionFlow.getDateFormatConvertWhenSendWithTimein_12hour(Opportunity_LeadDetaildDTO.getExpectedClosingDate());
        String[] parts = datastring.split(" ");
        txt_expectedclosingdate.setText(parts[0] + " " + parts[1] + " " + parts[2]);
        txtPrimaryphone.setText(Opportunity_LeadDetaildDTO.getPrimaryPhone());
        txtsecondaryphone.setText(Opportunity_LeadDetaildDTO.getSecondaryPhone());
        txtcell.setText(Opportunity_LeadDetaildDTO.getCell());
        txtPrimaryemail.setText(Opportunity_LeadDetaildDTO.getPrimaryEmail());
        txtsecondaryemail.setText(Opportunity_LeadDetaildDTO.getSecondaryEmail());
        txtstage.setText(Opportunity_LeadDetaildDTO.getOpportunityStage());
        txtaddress.setText(Opportunity_LeadDetaildDTO.getOpportunityStatus());
        txturgency.setText(Opportunity_LeadDetaildDTO.getUrgency());
        txttexhnote.setText(Opportunity_LeadDetaildDTO.getTechNote());
        txtfollowupdate.setText(Opportunity_LeadDetaildDTO.getFollowUpDate());

        // A null confidence level becomes 0; any other value must parse as an integer, or
        // Integer.parseInt throws and onCreate fails.
        seekBar1.setProgress(Integer.parseInt(CommonFunction.checkStringisNull(Opportunity_LeadDetaildDTO.getConfidenceLevel(), "0")));
        // Read-only seek bar: swallow all touches
        seekBar1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch, so the thumb cannot be dragged and the
                // progress set above stays as it is.
                return true;
            }
        });
    }


    /**
     * Sets the Task tab as the initial state: only the task panel is visible, and only its button
     * has the highlight background and white text.
     */
    private void startView() {
        notes_crm_opportunity.setVisibility(View.GONE);
        details_crm_opportunity.setVisibility(View.GONE);
        document_crm_opportunity.setVisibility(View.GONE);
        task_crm_opportunity.setVisibility(View.VISIBLE);
        getdetail_btn.setBackgroundResource(R.drawable.colorborderstyle);
        getnotes_btn.setBackgroundResource(R.drawable.colorborderstyle);
        getdocument_btn.setBackgroundResource(R.drawable.colorborderstyle);
        gettask_btn.setBackgroundResource(R.color.text_color_yellow);
        getdetail_btn.setTextColor(getResources().getColor(R.color.blackOlive));
        getnotes_btn.setTextColor(getResources().getColor(R.color.blackOlive));
        getdocument_btn.setTextColor(getResources().getColor(R.color.blackOlive));
        gettask_btn.setTextColor(getResources().getColor(R.color.white));
    }


    /**
     * Sets up the toolbar as the action bar with an up arrow; the title uses the raw intent extra,
     * so a missing extra shows as Opportunity-null.
     */
    private void gettoolbar() {
        // Get the ActionBar here to configure the way it behaves.
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView toolbar_textview = (TextView) findViewById(R.id.crm_text);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Opportunity-"+OpportunityId);
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up navigation closes this screen; the call still falls through to the superclass.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Opens a bottom sheet with three add actions; each dismisses the sheet before launching its
     * screen for a result. Add task and add activity share ADD_TASKACTIVITY_REQUEST_CODE, so
     * onActivityResult refreshes both lists after either one, and add note uses
     * ADD_NOTES_REQUEST_CODE.
     */
    private void showAddArea_DeviceDialog() {
        final Dialog dialog = new BottomSheetDialog(mcontext);
        dialog.requestWindowFeature( Window.FEATURE_NO_TITLE);
        View converView = View.inflate(mcontext, R.layout.crm_add_dialog, null);
        dialog.setContentView(converView);
        Button btndismiss = (Button) dialog.findViewById(R.id.btndismiss);
        btndismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        final TextView txtAddtask = dialog.findViewById(R.id.txtAddtask);
        txtAddtask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent taskIntent = new Intent(mcontext, CRM_Add_Task_Activity.class);
                taskIntent.putExtra("AccountNo",Opportunity_LeadDetaildDTO.getAccountNo());
                taskIntent.putExtra("LeadNumber",Opportunity_LeadDetaildDTO.getOpportunityNumber());
                taskIntent.putExtra("From","Opportunity");
                // The add-task screen receives the opportunity id under the OpportunityId key,
                // while the add-activity screen below receives the same value under LeadId.
                taskIntent.putExtra("OpportunityId",Opportunity_LeadDetaildDTO.getOpportunityId());
                startActivityForResult(taskIntent, ADD_TASKACTIVITY_REQUEST_CODE);
            }
        });
        final TextView txtAddActivity = dialog.findViewById(R.id.txtAddActivity);
        txtAddActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent taskIntent = new Intent(mcontext, CRM_Add_Activities.class);
                taskIntent.putExtra("AccountNo",Opportunity_LeadDetaildDTO.getAccountNo());
                taskIntent.putExtra("LeadNumber",Opportunity_LeadDetaildDTO.getOpportunityNumber());
                taskIntent.putExtra("From","Opportunity");
                taskIntent.putExtra("LeadId",Opportunity_LeadDetaildDTO.getOpportunityId());
                startActivityForResult(taskIntent, ADD_TASKACTIVITY_REQUEST_CODE);
            }
        });
        final TextView txtAddnotes = dialog.findViewById(R.id.txtAddNotes);
        txtAddnotes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent2 = new Intent(mcontext, CRM_AddNotesActivity.class);
                intent2.putExtra("From", "Lead");
                intent2.putExtra("Opportunityid", Opportunity_LeadDetaildDTO.getOpportunityId());
                startActivityForResult(intent2, ADD_NOTES_REQUEST_CODE);
            }
        });
        dialog.show();
        ((View) converView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    @Override
    public void onClick(View v) {
        // Dispatches every registered click by view id; ids not listed fall through and are
        // ignored.
        switch (v.getId()) {

            case R.id.AddImage_lout:
                Log.e("click","sadasd");
                showAddArea_DeviceDialog();
                break;
            case R.id.call_lout:
                // Opens the call dialog only when at least one of the two phones is non-empty, so
                // the dialog always has at least one visible row.
                if (CommonFunction.checkString(Opportunity_LeadDetaildDTO.getPrimaryPhone(), "").equals("") && CommonFunction.checkString(Opportunity_LeadDetaildDTO.getSecondaryPhone(), "").equals("")) {
                    CommonFunction.showMessage("Contact Not Available.", mcontext);
                } else {
                    displayCallDialog();
                }
                break;
            case R.id.email_lout:
                // Same rule for email: the dialog opens only when at least one of the two
                // addresses is non-empty.
                if (CommonFunction.checkString(Opportunity_LeadDetaildDTO.getPrimaryEmail(), "").equals("") && CommonFunction.checkString(Opportunity_LeadDetaildDTO.getSecondaryEmail(), "").equals("")) {
                    CommonFunction.showMessage("Email Not Available.", mcontext);
                } else {
                    displayEmailDialog();
                }
                break;
            case R.id.edit_image_layout:
                // Started without a result code, so returning from the edit screen does not
                // refresh the details shown here.
                Intent intent = new Intent(this, CRM_EditOpportunityActivity.class);
                intent.putExtra("OpportunityId", Opportunity_LeadDetaildDTO.getOpportunityId());
                startActivity(intent);
                break;

            // Each tab case hides the other three panels, shows its own, gives its button the
            // yellow background and white text, and resets the other three buttons to the bordered
            // style.
            case R.id.getnotes_btn:
                task_crm_opportunity.setVisibility(View.GONE);
                details_crm_opportunity.setVisibility(View.GONE);
                document_crm_opportunity.setVisibility(View.GONE);
                notes_crm_opportunity.setVisibility(View.VISIBLE);
                getdetail_btn.setBackgroundResource(R.drawable.colorborderstyle);
                gettask_btn.setBackgroundResource(R.drawable.colorborderstyle);
                getdocument_btn.setBackgroundResource(R.drawable.colorborderstyle);
                getnotes_btn.setBackgroundResource(R.color.text_color_yellow);
                getdetail_btn.setTextColor(getResources().getColor(R.color.blackOlive));
                gettask_btn.setTextColor(getResources().getColor(R.color.blackOlive));
                getdocument_btn.setTextColor(getResources().getColor(R.color.blackOlive));
                getnotes_btn.setTextColor(getResources().getColor(R.color.white));
                break;

            case R.id.gettask_btn:
                notes_crm_opportunity.setVisibility(View.GONE);
                details_crm_opportunity.setVisibility(View.GONE);
                document_crm_opportunity.setVisibility(View.GONE);
                task_crm_opportunity.setVisibility(View.VISIBLE);
                getdetail_btn.setBackgroundResource(R.drawable.colorborderstyle);
                getnotes_btn.setBackgroundResource(R.drawable.colorborderstyle);
                getdocument_btn.setBackgroundResource(R.drawable.colorborderstyle);
                gettask_btn.setBackgroundResource(R.color.text_color_yellow);
                getdetail_btn.setTextColor(getResources().getColor(R.color.blackOlive));
                getnotes_btn.setTextColor(getResources().getColor(R.color.blackOlive));
                getdocument_btn.setTextColor(getResources().getColor(R.color.blackOlive));
                gettask_btn.setTextColor(getResources().getColor(R.color.white));
                break;

            // The documents panel holds rows only after an online fetch has returned documents.
            case R.id.getdocument_btn:
                notes_crm_opportunity.setVisibility(View.GONE);
                task_crm_opportunity.setVisibility(View.GONE);
                details_crm_opportunity.setVisibility(View.GONE);
                document_crm_opportunity.setVisibility(View.VISIBLE);
                getnotes_btn.setBackgroundResource(R.drawable.colorborderstyle);
                gettask_btn.setBackgroundResource(R.drawable.colorborderstyle);
                getdetail_btn.setBackgroundResource(R.drawable.colorborderstyle);
                getdocument_btn.setBackgroundResource(R.color.text_color_yellow);
                getnotes_btn.setTextColor(getResources().getColor(R.color.blackOlive));
                gettask_btn.setTextColor(getResources().getColor(R.color.blackOlive));
                getdetail_btn.setTextColor(getResources().getColor(R.color.blackOlive));
                getdocument_btn.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.getdetail_btn:
                notes_crm_opportunity.setVisibility(View.GONE);
                task_crm_opportunity.setVisibility(View.GONE);
                document_crm_opportunity.setVisibility(View.GONE);
                details_crm_opportunity.setVisibility(View.VISIBLE);
                getnotes_btn.setBackgroundResource(R.drawable.colorborderstyle);
                gettask_btn.setBackgroundResource(R.drawable.colorborderstyle);
                getdocument_btn.setBackgroundResource(R.drawable.colorborderstyle);
                getdetail_btn.setBackgroundResource(R.color.text_color_yellow);
                getnotes_btn.setTextColor(getResources().getColor(R.color.blackOlive));
                gettask_btn.setTextColor(getResources().getColor(R.color.blackOlive));
                getdocument_btn.setTextColor(getResources().getColor(R.color.blackOlive));
                getdetail_btn.setTextColor(getResources().getColor(R.color.white));
                break;


            case R.id.companyedit:
                // Builds a contact object from the company record alone; the contact id is set
                // empty and companyKey comes from preferences read in onCreate.
                ContactsListDTO contactsListDTO = new ContactsListDTO();
                contactsListDTO.setProfileImage(accountCompanyDTO.getProfileImage());
                contactsListDTO.setCrmCompanyId(String.valueOf(accountCompanyDTO.getCrmCompanyId()));
                contactsListDTO.setCompanyKey(companyKey);
                contactsListDTO.setCompanyName(accountCompanyDTO.getName());
                contactsListDTO.setPrimaryEmail(accountCompanyDTO.getPrimaryEmail());
                contactsListDTO.setSecondaryEmail(accountCompanyDTO.getSecondaryEmail());
                contactsListDTO.setPrimaryPhone(accountCompanyDTO.getPrimaryPhone());
                contactsListDTO.setSecondaryPhone(accountCompanyDTO.getSecondaryPhone());
                contactsListDTO.setCellPhone1(accountCompanyDTO.getCellPhone1());
                contactsListDTO.setCrmContactId("");

                Intent i = new Intent(mcontext, ContactDetail.class);
                // The DTO is passed under the Details key together with FROM set to Opportunity.
                i.putExtra("Details", contactsListDTO);
                i.putExtra("FROM", "Opportunity");
                startActivity(i);
                break;
            case R.id.crm_location:
                openAddressonMap();
                break;
            case R.id.viewmore_task:
                Intent intent1 = new Intent(this, CRM_TaskMainActivity.class);
                startActivity(intent1);
                break;
            case R.id.viewmore_activity:
                Intent intent2 = new Intent(this, CRM_TaskMainActivity.class);
                startActivity(intent2);
                break;
        }
    }

    @Override
    public void uploadingStatus(final String message, String filePath, boolean Status) {

    }

    /**
     * Downloads this opportunity's tasks and replaces the cached task table with them. A new
     * SpotsDialog is created only when none is showing, so a dialog already shown by
     * syncDataToServer is kept and later dismissed by these callbacks.
     */
    private void downloadAllTask() {

        if ((pg == null) || !pg.isShowing()) {
            pg = new SpotsDialog(mcontext, "Please wait...");
        }

        String url = null;
        if (OpportunityId != null) {
            // Tasks are requested by reference id and reference type Lead; when OpportunityId is
            // null the URL stays null.
            url = SharedPreferencesUtility.getStringPreferences(mcontext, "Session")+ "/api/LeadNowAppToSalesProcess/GetTasksByRefIdAndRefTypeAsyncV2_SubObjs?refid=" + OpportunityId + "&reftype=Lead";
        }


        final StringRequest request = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // The table is cleared before the insert, even when the reply is an empty array,
                // so after any successful reply the cache mirrors exactly what the server
                // returned.
                dpsFunctionFlow.deleteSelectedTableData1("TABLE_CRM_TASK_LIST_OPTIMIZE", null, null);
                insertTaskList(response.toString(), true);
                Log.e("Response", "Response..." + response);
                if (pg != null && pg.isShowing()) {
                    pg.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // On failure the cached tasks and the list on screen are left unchanged.
                if (pg != null && pg.isShowing()) {
                    pg.dismiss();
                }
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Const.getHeadersMap(CRM_LeadDetailView.this);
            }

        };
        // Three-minute timeout (180000 ms) and one retry; with a backoff multiplier of 1, Volley
        // doubles the timeout for the retry to six minutes.
        request.setRetryPolicy(new DefaultRetryPolicy(60000 * 3, 1, 1f));
        // Posted on the shared application queue.
        AppController.getInstance().getRequestQueue().add(request);
    }


    /**
     * With fromweb true, parses the server reply and appends each task to the cached table; in
     * both modes it then reads the whole table back, sorts it and renders it, so what is shown
     * always comes from the table.
     */
    private void insertTaskList(String Response_tasklist, boolean fromweb) {
        Log.e("response", ">>>>>>" + Response_tasklist);
        AllItemList_Main = new ArrayList<>();


        if (fromweb) {
            try {
                JSONArray jsonarray = new JSONArray(Response_tasklist);
                // An empty reply stores nothing, but the rows already in the table are still read
                // and shown below.
                if (jsonarray.length() > 0) {

                    // Child activities are stored as a JSON string column
                    for (int i = 0; i < jsonarray.length(); i++) {

                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                        try {
                            // Objects without a ChildActivities array throw inside this try and
                            // are left unchanged; syncDataToServer turns the stored string back
                            // into an array.
                            JSONArray childarray = jsonobject.getJSONArray("ChildActivities");
                            jsonobject.remove("ChildActivities");
                            jsonobject.put("ChildActivities", "" + childarray);
                        } catch (Exception e) {
                        }
                    }


                    if (jsonarray.length() > 0) {
                        // Each task is parsed into the DTO and then serialised back to JSON for
                        // the insert helper, so only the fields the DTO declares reach the table.
                        ArrayList<CRM_TaskDTO_Old> itemlist = (ArrayList<CRM_TaskDTO_Old>) new Gson().fromJson(jsonarray.toString(), new TypeToken<List<CRM_TaskDTO_Old>>() {
                        }.getType());
                        Log.e("serviceDatalist.size", "serviceDatalist.size at main>>>>>>" + itemlist.size());


                        // The loop bound is the JSON array length, which equals itemlist's size
                        // because both come from the same array.
                        for (int j = 0; j < jsonarray.length(); j++) {

                            CRM_TaskDTO_Old addWorklistDTO = itemlist.get(j);
                            JSONObject jsonObject = new JSONObject(new Gson().toJson(addWorklistDTO));
                            crm_dpsFunctionFlow.addTaskDetail_CRM_Optimize(jsonObject);
                         }

                    }
                } else {
                    Log.e("tasklist", "null");
                }


            } catch (Exception e) {
                e.printStackTrace();
                // A parse failure dismisses the dialog and falls through to render whatever the
                // table already holds.
                pg.dismiss();
            }
        }

        // Reads every row of the task table; no filter by opportunity is applied here.
        JSONArray jsonarray =dpsFunctionFlow.getAllTableData("TABLE_CRM_TASK_LIST_OPTIMIZE");
        Log.e("---", "Json>" + jsonarray);

        AllItemList_Main = new Gson().fromJson(jsonarray.toString(), new TypeToken<List<CRM_TaskDTO_Old>>() {
        }.getType());

        for (int i = 0; i< AllItemList_Main.size(); i++)
        {
            Log.e("---","Assigned to>"+ AllItemList_Main.get(i).getAssignedByStr());
        }
        // Newest due date first
        Collections.sort(AllItemList_Main, new Comparator<CRM_TaskDTO_Old>() {
            public int compare(CRM_TaskDTO_Old obj1, CRM_TaskDTO_Old obj2) {
                // Due dates are compared as strings, so the order is lexical and matches time
                // order only when the stored format sorts that way.
                return obj2.getDueDate().compareTo(obj1.getDueDate());
            }
        });

        // The adapter is replaced only when there are rows; with an empty table the recycler keeps
        // whatever adapter it had before.
        if (AllItemList_Main.size() > 0) {

            setAdapter();
        } else {
            Log.e("nolist", "notolist");
        }

        if ((pg != null) && pg.isShowing()) {
            pg.dismiss();
        }

    }

    /**
     * Creates a new task adapter over AllItemList_Main; the view action opens the task detail
     * screen with the task id, and mark-as-done forwards the adapter's three arguments unchanged
     * to ChangeTaskStatusRequest.
     */
    private void setAdapter() {

        mAdapter = new CRM_Tasktems_OpportunityAdapter(mcontext, AllItemList_Main, new CRM_Tasktems_OpportunityAdapter.BtnClickListener() {

            @Override
            public void onViewTaskBtnClick(String taskId) {
                Intent i = new Intent(mcontext, CRM_TaskDetailActivity_Old.class);
                i.putExtra(ParameterUtill.LeadTaskId, taskId);
                startActivity(i);
            }

            @Override
            public void onMarkAsDoneBtnClick(String createdby, int position, String statusCode) {
                ChangeTaskStatusRequest(createdby, position, statusCode);
            }

            @Override
            public void onDeleteBtnClick(String text) {
            }

        });


        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Sends the new status for one task as query parameters. Only a body that is exactly the
     * string true counts as success; then the in-memory item at position, its cached row and the
     * adapter are all updated. Any other body or an error leaves all three unchanged.
     */
    private void ChangeTaskStatusRequest(final String taskId, final int position, final String statusCode) {

        String url = SharedPreferencesUtility.getStringPreferences(mcontext, "Session") + "/api/LeadNowAppToSalesProcess/ChangeTaskStatus?TaskId=" + taskId + "&Status=" + statusCode;

        // Assigns a fresh dialog to the shared field, so the callbacks below dismiss this one.
        pg = CommonFunction.showProgressDialog(mcontext);

        Log.e("check ========","===request===" + position);
        Log.e("check ========","===request===" + statusCode);

        StringRequest request = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                if(response.equals("true")){
                    Log.e("check ========","===response===" + position);
                    Log.e("check ========","===status= ==" + statusCode);
                    AllItemList_Main.get(position).setStatus(statusCode);
                    crm_dpsFunctionFlow.UpdateTaskStatusDetail_CRM_Optimize(taskId,statusCode);
                    mAdapter.notifyDataSetChanged();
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
        request.setRetryPolicy(new DefaultRetryPolicy(60000 * 3, 1, 1f));
        // This request goes to a new Volley queue built for this call, not the shared application
        // queue.
        Volley.newRequestQueue(mcontext).add(request);
    }

    /**
     * Clears the shared static task list every time this screen comes to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.e("========","===on resume=========");
        Const.TaskDtoList.clear();
    }

    /**
     * Renders notes from the cache, keyed by opportunity number. It appends rows without clearing,
     * so callers clear the panel first whenever it may already hold rows.
     */
    private void insertnote() {
        JSONArray jsonarray_note = crm_dpsFunctionFlow.getNoteslist(Opportunity_LeadDetaildDTO.getOpportunityNumber());
        Log.e("jsonarrAY", "" + jsonarray_note);
        noteslist = new ArrayList<>();
        noteslist= gson.fromJson(jsonarray_note.toString(),new TypeToken<List<CRM_ContactNotesHistoryDTO>>(){}.getType());
        for(int i = 0; i < noteslist.size(); i++){
            shownotesview(noteslist.get(i),i);
        }
    }
    //................notes code .......

    private void getNoteHistory() {
        final String contactId=Opportunity_LeadDetaildDTO.getOpportunityId();
        // Uri.Builder percent-encodes the appended refid and reftype values.
        Uri.Builder builder = Uri.parse(Const.getContactsNotesHistoryV2(mcontext)).buildUpon();
        builder.appendQueryParameter("refid", contactId);
        builder.appendQueryParameter("reftype", "Lead");
        String loadnote_url = builder.build().toString();
        AjaxCallback callback = new AjaxCallback<JSONArray>() {

            @Override
            public void callback(String url, JSONArray response, AjaxStatus status) {

                Log.e("getNoteHistory Url", "--->" + url);
                Log.e("getNoteHistory ", "Response--->" + response);
                Log.e("getNoteHistory ", "status--->" + status.getMessage() + "---" + status.getCode());

                if (response != null) {
                    if (response.length() > 0) {
                        try {
                            loadNoteHistory(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Log.e("message", "Notes history not available.");
                    }
                }
            }
        };
        // Allows the query helper to reuse a cached response up to five minutes old (300000 ms).
        callback.expire(5 * 60 * 1000);
        aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(loadnote_url, JSONArray.class, callback);
    }

    /**
     * Clears the notes panel and renders the parsed server list. A non-empty list first replaces
     * the cached notes for this opportunity number, and the cache read that follows is only
     * logged.
     */
    private void loadNoteHistory(JSONArray jsonArray) throws JSONException {
        notes_crm_opportunity.removeAllViews();
        notes_crm_opportunity.invalidate();
        noteslist = new ArrayList<>();

        noteslist=gson.fromJson(jsonArray.toString(),new TypeToken<List<CRM_ContactNotesHistoryDTO>>(){}.getType());

        if (noteslist.size() > 0) {
            // Deletes only this opportunity's rows, so cached notes of other opportunities stay.
            dpsFunctionFlow.deleteSelectedTableData("TABLE_CRM_OPPORTUNITY_NOTESLIST", ParameterUtill.OpportunityNumber, Opportunity_LeadDetaildDTO.getOpportunityNumber());

            dpsFunctionFlow.insertMultipleRecords(new JSONArray(gson.toJson(noteslist)), "TABLE_CRM_OPPORTUNITY_NOTESLIST");
            JSONArray jsonarray_note = crm_dpsFunctionFlow.getNoteslist(Opportunity_LeadDetaildDTO.getOpportunityNumber());
            Log.e("jsonarrAY", "" + jsonarray_note);

        }
        for(int i = 0; i < noteslist.size(); i++){
            shownotesview(noteslist.get(i),i);
        }
    }

    /**
     * Inflates one note row and appends it to the notes panel, showing the note text, the creator
     * name and the created date formatted by the helper.
     */
    public void shownotesview(CRM_ContactNotesHistoryDTO notesHistoryDTO, int position) {
        View addView = LayoutInflater.from(mcontext).inflate(R.layout.crm_contact_note_row, null);
        addView.setBackgroundResource(R.drawable.product_item_background_new);

        TextView Notes = addView.findViewById(R.id.Notes);
        TextView CreatedBy = addView.findViewById(R.id.CreatedBy);
        TextView CreatedDate = addView.findViewById(R.id.CreatedDate);

        String createdBy="",createdDate="";

        Notes.setText(notesHistoryDTO.getNote());

        createdBy="Created by:"+notesHistoryDTO.getCreatedByName();
        createdDate="Created Date:"+CommonFunction.get_dateMMDDYYYYAMPM(notesHistoryDTO.getClientCreatedDate());

        CreatedBy.setText(createdBy);
        CreatedDate.setText(createdDate);
        notes_crm_opportunity.addView(addView);
        notes_crm_opportunity.invalidate();
    }

    //...............Taskcode..............//
    private void syncDataToServer() {
        pg = new SpotsDialog(mcontext, "Please wait...");
        pg.show();
        JSONArray jsontaskArray = crm_dpsFunctionFlow.getAllAddedtaskArray_CRM_Optimize();
        // Child activities are stored as a JSON string; turn them back into an array
        for (int j = 0; j < jsontaskArray.length(); j++) {
            try {
                JSONObject jsonChildContactObject = jsontaskArray.getJSONObject(j);

                // A queued task whose ChildActivities value is missing or not an array string
                // throws here and is posted unchanged.
                String strjsonChildTasks = jsonChildContactObject.getString("ChildActivities");
                JSONArray jsonChildTasks = new JSONArray(strjsonChildTasks);

                jsonChildContactObject.remove("ChildActivities");
                jsonChildContactObject.put("ChildActivities", jsonChildTasks);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        for (int i = 0; i < jsontaskArray.length(); i++) {
            try {
                JSONObject jsontaskObject = jsontaskArray.getJSONObject(i);
                Log.e("AddNewtask", "jsontaskObject" + jsontaskObject);
                // Id is the local row id, used to delete the queued row once the server accepts
                // it; a row without Id throws and is not posted.
                final String id = jsontaskObject.getString("Id");
                addTaskReqMethod(jsontaskObject, id);
            } catch (Exception e) {
                Log.e("Exception", "Exception  " + e.toString());
            }
        }
        downloadAllTask();
    }

    /**
     * Posts one queued task. On success its queued row is deleted by Id and the task list is
     * downloaded again; on failure the row stays queued for the next sync and the shared dialog is
     * dismissed.
     */
    void addTaskReqMethod(final JSONObject jsonObject, final String Id) {
        if ((pg == null) ||
                !pg.isShowing()) {
            pg = CommonFunction.showProgressDialog(mcontext);
        }
        // Each queued task is posted as its own request. All posts run concurrently on the shared
        // queue.
        JsonRequest<JSONObject> request = new JsonObjectRequest(Request.Method.POST, SharedPreferencesUtility.getStringPreferences(mcontext, "Session") + "api/LeadNowAppToSalesProcess/AddUpdateTask", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    dpsFunctionFlow.deleteSelectedTableData("TABLE_CRM_ADD_UPDATE_TASK_LIST_OPTIMIZE", "Id", Id);
                    downloadAllTask();
                    Log.e("onResponse", " " + response);
                } catch (Exception e) {
                    Log.e("Exception", "Exception  " + e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("onErrorResponse", "  " + error);
                if (pg != null && pg.isShowing()) {
                    pg.dismiss();
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Const.getHeadersMap(getApplicationContext());
            }
        };
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        // Sixty-second timeout, with Volley's default retry count and backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(60000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }

    //.............document code............//
    private void getDocument() {
        final String contactId=Opportunity_LeadDetaildDTO.getOpportunityId();
        Uri.Builder builder = Uri.parse(Const.getdocumentNotesHistoryV2(mcontext)).buildUpon();
        builder.appendQueryParameter("refid", contactId);
        builder.appendQueryParameter("reftype", "Lead");
        String loaddocument_url = builder.build().toString();
        AjaxCallback callback = new AjaxCallback<JSONArray>() {

            @Override
            public void callback(String url, JSONArray response, AjaxStatus status) {

                Log.e("getdocumentHistory Url", "--->" + url);
                Log.e("getdocumentHistory ", "Response--->" + response);
                Log.e("getdocumentHistory ", "status--->" + status.getMessage() + "---" + status.getCode());

                if (response != null) {
                    if (response.length() > 0) {
                        loadDocument(response);
                    } else {
                        Log.e("message", "Document History Not Availble");

                    }
                }
            }
        };
        callback.expire(5 * 60 * 1000);
        aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(loaddocument_url, JSONArray.class, callback);
    }

    /**
     * Clears the documents panel and adds one row per document in the parsed list.
     */
    private void loadDocument(JSONArray jsonArray) {
        document_crm_opportunity.removeAllViews();
        document_crm_opportunity.invalidate();
        documentlist = new ArrayList<>();
        documentlist = gson.fromJson(jsonArray.toString(), new TypeToken<List<CRM_DocumentDto>>() {
        }.getType());

        for (int i = 0; i < documentlist.size(); i++) {
            adddocumentToView(documentlist.get(i), i);
        }

    }

    /**
     * Inflates one document row with title, creator and created date; its download button resolves
     * the document URL and hands it to the system DownloadManager.
     */
    public void adddocumentToView(CRM_DocumentDto documentDto, final int position) {
        View addView = LayoutInflater.from(mcontext).inflate(R.layout.crm_contact_document_row, null);
        addView.setBackgroundResource(R.drawable.product_item_background_new);

        TextView Notes = addView.findViewById(R.id.Notes);
        TextView CreatedBy = addView.findViewById(R.id.CreatedBy);
        TextView CreatedDate = addView.findViewById(R.id.CreatedDate);
        ImageView downloadBtn = addView.findViewById(R.id.downloadBtn);
        downloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Creates the dps folder under external storage when it does not exist yet.
                File folder = new File(Environment.getExternalStorageDirectory() + "/dps");
                if (!folder.exists()) {
                    folder.mkdirs();

                }
                String downloadurl = documentDto.getPath().toString();
                // Relative paths are resolved against the server of the source system
                String docserver = "";
                // The media source system chooses the base URL for relative paths; an unknown
                // source leaves the prefix empty. For a SalesAuto document with path a/b.pdf, the
                // URL becomes the stored SalesAutoServiceUrl value followed by Documents/a/b.pdf.
                if (documentDto.getMediaSourceSysName().equals("SalesAuto")) {
                    docserver = SharedPreferencesUtility.getStringPreferences(mcontext, "SalesAutoServiceUrl") + "Documents/";
                } else if (documentDto.getMediaSourceSysName().equals("ServiceAuto")) {
                    docserver = SharedPreferencesUtility.getStringPreferences(mcontext, "ServiceAutoServiceUrl") + "Documents/";
                } else if (documentDto.getMediaSourceSysName().equals("SalesProcessApp") || documentDto.getMediaSourceSysName().equals("SalesProcessWeb") || documentDto.getMediaSourceSysName().equals("LeadNow")) {
                    docserver = SharedPreferencesUtility.getStringPreferences(mcontext, "Session") + "Documents/";
                }
                // An empty path is left as it is; a path containing http anywhere is treated as
                // absolute and used unchanged.
                if (!CommonFunction.checkString(downloadurl, "").equals("")) {
                    if (downloadurl.contains("http") || downloadurl.contains("https") || downloadurl.contains("HTTP") || downloadurl.contains("HTTPS")) {
                        downloadurl = documentDto.getPath().toString();
                    } else {
                        downloadurl = docserver + documentDto.getPath().toString();
                    }
                }

                DownloadManager downloadManager;
                downloadManager = (DownloadManager) mcontext.getSystemService(Context.DOWNLOAD_SERVICE);
                Uri uri = Uri.parse(downloadurl);
                DownloadManager.Request request = new DownloadManager.Request(uri);
                // The download may run over Wi-Fi or mobile data and shows a system notification
                // while it runs.
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI |
                        DownloadManager.Request.NETWORK_MOBILE);
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
                downloadManager.enqueue(request);
            }
        });

        Notes.setText(documentDto.getTitle());

        CreatedBy.setText("Created By: " + documentDto.getCreatedByName());
        CreatedDate.setText("Created Date: " + CommonFunction.get_dateMMDDYYYYAMPM(documentDto.getClientCreatedDate()));
        document_crm_opportunity.addView(addView);
        document_crm_opportunity.invalidate();
    }

    //..........................display call dialog......................
    private void displayCallDialog() {
        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.call_dialog);

        LinearLayout CellNo1Lout = (LinearLayout) dialog.findViewById(R.id.CellNo1Lout);
        LinearLayout CellNo2Lout = (LinearLayout) dialog.findViewById(R.id.CellNo2Lout);
        LinearLayout primaryPhonel = (LinearLayout) dialog.findViewById(R.id.PrimaryPhoneLout);
        LinearLayout SecondaryPhone = (LinearLayout) dialog.findViewById(R.id.SecondaryPhoneLout);

        TextView CellNo1 = (TextView) dialog.findViewById(R.id.CellNo1);
        TextView CellNo2 = (TextView) dialog.findViewById(R.id.CellNo2);
        TextView PrimaryPhone = (TextView) dialog.findViewById(R.id.PrimaryPhone);
        TextView SecondaryPhone1 = (TextView) dialog.findViewById(R.id.SecondaryPhone);
        CellNo1Lout.setVisibility(View.GONE);
        CellNo2Lout.setVisibility(View.GONE);

        PrimaryPhone.setText(Opportunity_LeadDetaildDTO.getPrimaryPhone());
        SecondaryPhone1.setText(Opportunity_LeadDetaildDTO.getSecondaryPhone());

        if (CommonFunction.checkString(Opportunity_LeadDetaildDTO.getPrimaryPhone(), "").equals("")) {
            primaryPhonel.setVisibility(View.GONE);
        }
        if (CommonFunction.checkString(Opportunity_LeadDetaildDTO.getSecondaryPhone(), "").equals("")) {
            SecondaryPhone.setVisibility(View.GONE);
        }

        Button btncan_notes = (Button) dialog.findViewById(R.id.btnCancel_notes);
        btncan_notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    //........................display email dialog .........................
    private void displayEmailDialog() {
        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.mail_dialog);

        LinearLayout PrimaryEmailLout = (LinearLayout) dialog.findViewById(R.id.PrimaryEmailLout);
        LinearLayout SecondaryEmailLout = (LinearLayout) dialog.findViewById(R.id.SecondaryEmailLout);
        TextView PrimaryEmail = (TextView) dialog.findViewById(R.id.PrimaryEmail);
        TextView SecondaryEmail = (TextView) dialog.findViewById(R.id.SecondaryEmail);

        PrimaryEmail.setText(Opportunity_LeadDetaildDTO.getPrimaryEmail());
        SecondaryEmail.setText(Opportunity_LeadDetaildDTO.getSecondaryEmail());

        if (CommonFunction.checkString(Opportunity_LeadDetaildDTO.getPrimaryEmail(), "").equals("")) {
            PrimaryEmailLout.setVisibility(View.GONE);
        }
        if (CommonFunction.checkString(Opportunity_LeadDetaildDTO.getSecondaryEmail(), "").equals("")) {
            SecondaryEmailLout.setVisibility(View.GONE);
        }
        Button btncan_notes = (Button) dialog.findViewById(R.id.btnCancel_notes);
        btncan_notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Builds the service address text and opens it as a search in the maps app.
     */
    private void openAddressonMap() {
        try {
            String stateName = "";
            // The state lookup has its own try, so a failed lookup still opens the map without the
            // state.
            try {
                stateName = StateHelper.getStateNameByID(mcontext, "" + serviceAddressDTO.getStateId());
                // The placeholder text for an unmatched state id is turned into an empty state.
                if (stateName.equals("--Select State--")) {
                    stateName = "";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String address_srt = CommonFunction.getFormatedAddress_RemoveComma(CommonFunction.checkString(serviceAddressDTO.getAddress1(), "")
                    , CommonFunction.checkString(serviceAddressDTO.getAddress2(), ""), CommonFunction.checkString(serviceAddressDTO.getCityName(), "")
                    , stateName, CommonFunction.checkString(serviceAddressDTO.getZipcode(), ""));
            // When every address part is empty, nothing is opened.
            if (!address_srt.equals("")) {
                // Create a Uri from an intent string. Use the result to create an Intent.
                Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + Uri.encode(address_srt));

                // Create an Intent from gmmIntentUri. Set the action to ACTION_VIEW
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                // Make the Intent explicit by setting the Google Maps package
                mapIntent.setPackage("com.google.android.apps.maps");
                // Attempt to start an activity that can handle the Intent
                mcontext.startActivity(mapIntent);
            }
        } catch (Exception e) {
            // Catches failures such as ActivityNotFoundException, which is thrown when no maps app
            // is installed to handle the intent.
            Log.e("Activity Not found", e.toString());
        }
    }

    //..........................Activity to server...............//
    private void SyncActivityToServer() {
        JSONArray Activityarray=crm_dpsFunctionFlow.getAllacitivtiesarray_CRM_Optimize();

            // Child tasks are stored as a JSON string; turn them back into an array
            for (int i = 0; i < Activityarray.length(); i++) {
                try {
                    JSONObject jsonChildContactObject = Activityarray.getJSONObject(i);

                    // A queued activity whose ChildTasks value is missing or not an array string
                    // throws here and keeps its stored form.
                    String strjsonChildTasks = jsonChildContactObject.getString("ChildTasks");
                    JSONArray jsonChildTasks = new JSONArray(strjsonChildTasks);

                    jsonChildContactObject.remove("ChildTasks");
                    jsonChildContactObject.put("ChildTasks", jsonChildTasks);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (Activityarray != null && Activityarray.length() > 0) {

                pg = CommonFunction.showProgressDialog(mcontext);


                for (int i = 0; i < Activityarray.length(); i++) {
                    try {
                            JSONObject jsonActivityObject = Activityarray.getJSONObject(i);

                            JSONArray outterjsonChildContactTaskTypes = new JSONArray();

                                // With no opportunity id the activity is attached to the current
                                // employee; otherwise it is attached to this opportunity as a
                                // Lead.
                                if (OpportunityId ==null){
                                    jsonActivityObject.put("RefId",SharedPreferencesUtility.getStringPreferences(mcontext,"EmployeeId"));
                                    jsonActivityObject.put("RefType","Employee");
                                }else{
                                    jsonActivityObject.put("RefType","Lead");
                                    jsonActivityObject.put("RefId",OpportunityId);
                                }

                                // Ensures the ActivityId key is present, empty, when the queued
                                // row has none.
                                if (!jsonActivityObject.has("ActivityId")) {
                                    jsonActivityObject.put("ActivityId","");
                                }
                                // The same empty array instance is put under all four keys; the
                                // request body is serialised from this object when the request is
                                // built.
                                jsonActivityObject.put("ActivityLogTypeMasterExtDc",outterjsonChildContactTaskTypes);
                                jsonActivityObject.put("ActivityCommentExtDcs",outterjsonChildContactTaskTypes);
                                jsonActivityObject.put("LeadExtDcs",outterjsonChildContactTaskTypes);
                                jsonActivityObject.put("EmployeeExtDcs",outterjsonChildContactTaskTypes);
                                jsonActivityObject.put("CreatedBy",SharedPreferencesUtility.getStringPreferences(mcontext,"EmployeeId"));
                                jsonActivityObject.put("ModifiedBy","");
                                Log.e("jsonActivityObject","jsonActivityObject"+jsonActivityObject);

                                addToServer(jsonActivityObject);

                     } catch (Exception e) {
                    }
                }
            } else {
                getAllActivities();
        }

    }

    /**
     * Posts one activity. On success it deletes the queued row by its local Id and the cached list
     * row carrying the returned ActivityId, then downloads all activities again; on failure it
     * dismisses the dialog and renders the cached list, leaving the queued row for the next sync.
     */
    public void addToServer(final JSONObject jsonActivityObject) {
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                SharedPreferencesUtility.getStringPreferences(mcontext, "Session") +"/api/LeadNowAppToSalesProcess/AddUpdateActivity", jsonActivityObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                                if (pg != null && pg.isShowing()) {
                                    pg.dismiss();
                                }
                                // A response without ActivityId throws here, so neither row is
                                // deleted and no refresh follows.
                                String activityId = response.getString("ActivityId");

                                int deletedActivty = crm_dpsFunctionFlow.deleteSelectedTableData("TABLE_CRM_ADD_UPDATE_LEAD_ACTVITY_OPTIMIZE", ParameterUtill.Id, jsonActivityObject.getString("Id"));
                                crm_dpsFunctionFlow.deleteSelectedTableData("TABLE_CRM_ACTIVITY_LIST_OPTIMIZE", ParameterUtill.ActivityId, activityId);
                                Log.e("deletedActivity", " " + deletedActivty);
                                getAllActivities();
                        } catch (Exception e) {
                            Log.e("Exception", "Exception  " + e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("onErrorResponse", "  " + error);
                if (pg != null && pg.isShowing()) {
                    pg.dismiss();
                }
                insertleadActivity("", false);
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // This request sends the basic header set, while the other requests here send the
                // full header map.
                return Const.getBasicHeader(mcontext);
            }
        };
        // Posted on the shared application queue. A status change creates its own queue.
        AppController.getInstance().getRequestQueue().add(jsonObjReq);
    }

    //.............activity code.........@
    private void getAllActivities() {
        Log.e("BEFORE RESPONSE","BEFORE RESPONSE...");
        String url = null;
        if (OpportunityId == null) {
            url = SharedPreferencesUtility.getStringPreferences(mcontext,"Session")+"/api/LeadNowAppToSalesProcess/GetActivitiesByRefIdAndRefTypeAsyncV2_SubObjs?refid="+SharedPreferencesUtility.getStringPreferences(mcontext,"EmployeeId")+"&reftype=Employee";
        }else if(OpportunityId != null){
            url =SharedPreferencesUtility.getStringPreferences(mcontext,"Session")+"/api/LeadNowAppToSalesProcess/GetActivitiesByRefIdAndRefTypeAsyncV2_SubObjs?refid="+OpportunityId+"&reftype=Lead";
        }

        final AlertDialog pg = CommonFunction.showProgressDialog(mcontext);

        final StringRequest request = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                insertleadActivity(response.toString(), true);
                Log.e("Response", "Response..." + response);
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
        // Same timeout and retry policy as the task download: three minutes, one retry, six
        // minutes for the retry.
        request.setRetryPolicy(new DefaultRetryPolicy(60000 * 3, 1, 1f));
        // Posted on the shared application queue.
        AppController.getInstance().getRequestQueue().add(request);
    }

    /**
     * With fromWeb true, rebuilds the comment and activity tables from the server reply; in both
     * modes it then reads the whole activity table, sorts it and renders it.
     */
    private void insertleadActivity(String Response_leadlist, boolean fromWeb) {

        listItemServiceString = new ArrayList<>();
        try {
            if (fromWeb) {

                JSONArray jsonarray = new JSONArray(Response_leadlist);
                // The comments table is cleared once before the loop, so the comments of every
                // activity in this reply accumulate in it.
                crm_dpsFunctionFlow.deleteSelectedTableData1("TABLE_CRM_ACTIVITY_COMMENT_OPTIMIZE","","");
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                    JSONArray childarray = null;

                    // Child tasks are stored as a JSON string column
                    try {
                        // Child tasks are flattened to a string here and turned back into an array
                        // by SyncActivityToServer before posting.
                        childarray = jsonobject.getJSONArray("ChildTasks");
                        jsonobject.remove("ChildTasks");
                        jsonobject.put("ChildTasks", "" + childarray);
                    } catch (Exception e) {
                    }

                    JSONArray ActivityCommentsarray = null;
                    try {
                        // An activity without an ActivityComments array is skipped for the comment
                        // insert.
                        ActivityCommentsarray = jsonobject.getJSONArray("ActivityComments");
                    } catch (Exception e) {
                    }

                    if (ActivityCommentsarray != null) {
                        ArrayList<CRM_Activity_CommentDTO> itemlist = (ArrayList<CRM_Activity_CommentDTO>) new Gson().fromJson(ActivityCommentsarray.toString(), new TypeToken<List<CRM_Activity_CommentDTO>>() {
                        }.getType());
                        crm_dpsFunctionFlow.insertMultipleRecords(ActivityCommentsarray,"TABLE_CRM_ACTIVITY_COMMENT_OPTIMIZE");
                    }
                }

                // Replaces the cached activity list with the whole reply, including the flattened
                // ChildTasks strings.
                crm_dpsFunctionFlow.deleteSelectedTableData1("TABLE_CRM_ACTIVITY_LIST_OPTIMIZE","","");
                crm_dpsFunctionFlow.insertMultipleRecords(jsonarray, "TABLE_CRM_ACTIVITY_LIST_OPTIMIZE");



            }
            JSONArray jsonarray = crm_dpsFunctionFlow.getAllTableData("TABLE_CRM_ACTIVITY_LIST_OPTIMIZE");
            // If parsing fails, the list stays the empty list created at the top, and an empty
            // adapter is shown.
            try {
                listItemServiceString = new Gson().fromJson(jsonarray.toString(), new TypeToken<List<CRM_LeadActivityDTO>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Most recently modified first
            Collections.sort(listItemServiceString, new Comparator<CRM_LeadActivityDTO>() {
                @Override
                public int compare(CRM_LeadActivityDTO obj1, CRM_LeadActivityDTO obj2) {
                    // Modified dates are compared as strings, so the order is lexical.
                    return obj2.getModifiedDate().compareTo(obj1.getModifiedDate());
                }
            });
            // Unlike the task list, the adapter is set even when the list is empty, so stale rows
            // are cleared.
            setAdapter_Activity();


        } catch (JSONException e) {
            e.printStackTrace();
            if (pg != null && pg.isShowing()) {
                pg.dismiss();
            }
        }

        if ((pg != null) && pg.isShowing()) {
            pg.dismiss();
        }
    }

    private void setAdapter_Activity() {

        String selectedUserId= SharedPreferencesUtility.getStringPreferences(mcontext,"Filtered_EmployeeId_LeadActivity");
        ArrayList<CRM_LeadActivityDTO> listItemServiceString_removed = new ArrayList<>();
        if(!CommonFunction.checkString(selectedUserId,"").equalsIgnoreCase("")) {
            for (int i = 0; i < listItemServiceString.size(); i++) {
            }
            for (int i = 0; i < listItemServiceString_removed.size(); i++) {
                listItemServiceString.remove(listItemServiceString_removed.get(i));
            }
        }

        // This local adapter shadows the mAdapter field, so the task adapter that status changes
        // refresh is left untouched.
        CRM_OpportunityActivityAdapter mAdapter = new CRM_OpportunityActivityAdapter(mcontext, listItemServiceString, new CRM_ActivityAdapter.BtnClickListener() {
            @Override
            public void onViewActivityBtnClick(String text) {
                // Opens the activity detail screen for the id the adapter passes.
                Intent i=new Intent(mcontext, CRM_LeadActivityDetail_Activity.class);
                i.putExtra(ParameterUtill.ActivityId, text);
                startActivity(i);
            }

            @Override
            public void onCommentBtnClick(String text) {
            }

            @Override
            public void onDeleteBtnClick(String text) {
            }
        });

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView_activity.setLayoutManager(mLinearLayoutManager);
        recyclerView_activity.setAdapter(mAdapter);


    }

    /**
     * Refreshes after an add screen returns RESULT_OK: notes are re-rendered from the cache, and
     * tasks and activities are synced and downloaded when online or re-rendered from their caches
     * when offline.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == ADD_NOTES_REQUEST_CODE) && (resultCode == RESULT_OK)) {
            // The panel is cleared first because insertnote appends rows.
            notes_crm_opportunity.removeAllViews();
            notes_crm_opportunity.invalidate();
            insertnote();

        }
        if ((requestCode == ADD_TASKACTIVITY_REQUEST_CODE) && (resultCode == RESULT_OK)) {
            if (CommonFunction.haveInternet(mcontext)){
                // The two syncs run asynchronously and may complete in either order.
                SyncActivityToServer();
                syncDataToServer();
            }else{
                insertTaskList("",false);
                insertleadActivity("",false);
            }

        }
    }


}
