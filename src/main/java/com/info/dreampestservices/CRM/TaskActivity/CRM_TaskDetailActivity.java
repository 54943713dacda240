/*
 * Shows one CRM task, fetched by the task id passed in the launching intent, and lets the user
 * mark it done or reopen it, change its task type, detach linked records, or open it for editing.
 * onCreate reads the id, binds the views, and calls getTaskDetail. That method loads JSON with
 * AQuery, parses it with Gson into taskDetailDTO, and setTaskDetail copies it into the views. Each
 * change is sent as a Volley GET through one lazily built queue and counts as successful only when
 * the body reads "true". taskDetailDTO is the shared state: the status toggle and the task type
 * list read it, and the edit and follow-up screens receive it through the static
 * CRM_AppConstants.taskDetailDTO.
 */
package com.info.dreampestservices.CRM.TaskActivity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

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
import com.info.dreampestservices.CRM.Contact.CRM_ContactActivity;
import com.info.dreampestservices.CRM.Utils.CRM_AppConstants;
import com.info.dreampestservices.CRM.Utils.CRM_CommonFunction;
import com.info.dreampestservices.CRM.Utils.CRM_Const;
import com.info.dreampestservices.CRM.dto.CRM_TaskDetailDTO;
import com.info.dreampestservices.CRM.dto.CRM_TaskTypeDTO;
import com.info.dreampestservices.DBhelper.CRM_DpsFunctionFlow;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.DoorToDoorSales.activity.D2D_Nearbymeactivity;
import com.info.dreampestservices.R;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.utills.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A single onClick serves every clickable view on the screen, picking the action by comparing the
 * clicked view's identity with the bound fields, so every view that registers this listener needs
 * a branch there.
 */
public class CRM_TaskDetailActivity extends AppCompatActivity implements View.OnClickListener {
    TextView Titletxt, txtAccountName, txtOpportunityName, txtLeadName, txtTaskName,
            txtCompanyName, txtContactName, txtTaskDescription, txtDueDate, txtDueTime, txtAssignTo, txtUrgency;
    ImageView imgAccountDissociate, imgOpportunityDissociate, imgLeadDissociate, imgCompanyDissociate,
            imgContactDissociate, imgEditTask;
    LinearLayout AccountDetailLout, OpportunityDetailLout, LeadDetailLout, CompanyDetailLout, ContactDetailLout;
    Gson gson;
    Context mcontext;
    Toolbar toolbar;
    AQuery aq;
    private TextView TaskTabText;
    private LinearLayout Home_lout, Appointment_lout, Sales_lout, Account_lout;
    private View SalesTabLine;
    private CheckBox HomeCheckbox, ScheduleCheckbox, SalesCheckbox, AccountCheckbox;
    private ImageView FilterBtn, AddBtn, DashboardBtn, BackBtn;
    private TextView SalesTabText, txt_count_task, txt_count_schedule;
    /**
     * Starts as an empty DTO and is replaced whole on each successful fetch. The status toggle,
     * the task type list and the screens opened for editing or follow-up all read whatever
     * instance is current.
     */
    CRM_TaskDetailDTO taskDetailDTO;
    CRM_DpsFunctionFlow crm_dpsFunctionFlow;
    Button btnTaskStatus, btnTaskType;
    /**
     * One progress dialog slot shared by all three Volley requests. Each request overwrites it,
     * and each listener dismisses whichever dialog the field holds when its response arrives.
     */
    AlertDialog pg;
    private RequestQueue requestQueue;
    DpsFunctionFlow dpsFunctionFlow;
    /**
     * Sent with the edit screen launch and matched in onActivityResult to decide whether to reload
     * the task.
     */
    public static int EDIT_TASK_REQUEST_CODE = 1001;

    /**
     * Stays empty when the intent carries no id, and is then sent as an empty TaskId or LeadTaskId
     * on every request. loadTaskTypeList also checks it for emptiness before it will list inactive
     * task types.
     */
    String leadTaskId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installed first, so that a crash anywhere in the setup below already goes to this
        // handler.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.crm_task_detail_activity);
        mcontext = this;
        aq = new AQuery(mcontext);
        gson = new Gson();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        crm_dpsFunctionFlow = new CRM_DpsFunctionFlow(mcontext);

        // Placeholder so code that reads the DTO before the fetch completes finds an object rather
        // than null.
        taskDetailDTO = new CRM_TaskDetailDTO();

        Bundle splashBundle = getIntent().getExtras();
        Log.e("splashBundle", "" + splashBundle);
        if (splashBundle != null) {
            try {
                // Any exception while reading the extra is swallowed, leaving leadTaskId empty.
                if (splashBundle.containsKey(ParameterUtill.LeadTaskId)) {
                    leadTaskId = splashBundle.getString(ParameterUtill.LeadTaskId).toString();
                }
            } catch (Exception e) {
            }
        }

        mcontext = this;
        // Must run before getTaskDetail, because the fetch callback writes straight into the views
        // bound here.
        uiinitialization();
        // Fills the task and schedule badge counts in the bottom navigation bar.
        CRM_CommonFunction.setTaskScheduleCountInFooter(mcontext, txt_count_task, txt_count_schedule);

        getTaskDetail();
    }

    /**
     * Loads the task with AQuery, shows a progress dialog while the call runs, and on success
     * replaces taskDetailDTO and redraws the screen. It is called again after an edit returns and
     * after a dissociation succeeds, so it must be safe to repeat.
     */
    private void getTaskDetail() {
        if (CommonFunction.haveInternet(mcontext)) {
            String url = CRM_Const.getTaskDetail(mcontext);

            // appendQueryParameter URL-encodes the id. The other requests in this class build
            // their URLs the same way, except ChangeTaskStatusRequest.
            final String callURLString = Uri.parse(url).buildUpon()
                    .appendQueryParameter("LeadTaskId", leadTaskId)
                    .build().toString();


            AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {

                @Override
                public void callback(String url, JSONObject json, AjaxStatus status) {

                    Log.e("Search Lead Url", "--->" + url);
                    Log.e("Search Lead ", "Response--->" + json);
                    Log.e("Search Lead ", "status--->" + status.getMessage() + "---" + status.getCode());
                    // A null body means the call failed or did not parse as JSON. Nothing is
                    // redrawn then, so the screen keeps its previous values.
                    if (json != null) {
                        try {
                            // If Gson throws, taskDetailDTO keeps its old value. If setTaskDetail
                            // throws partway through, the views already set keep the new values
                            // and the rest keep the old ones.
                            taskDetailDTO = new Gson().fromJson(json.toString(), CRM_TaskDetailDTO.class);
                            setTaskDetail();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            cb.headers(Const.getHeadersMap(mcontext));
            // AQuery shows this dialog for the duration of the request and hides it when the
            // callback runs.
            aq.progress(Utility.GetDialog("Please wait...", CRM_TaskDetailActivity.this)).ajax(callURLString, JSONObject.class, cb);
        } else {
            CommonFunction.messageBox("Please connect to Internet", mcontext);
        }
    }

    /**
     * Copies taskDetailDTO into the views. Each linked-record section is shown only when its id is
     * non-empty, so a reload after a dissociation hides the section that was removed.
     */
    private void setTaskDetail() {
        // Overwrites the "Task Details" placeholder set in uiinitialization with the task's own
        // name.
        Titletxt.setText(CommonFunction.checkString(taskDetailDTO.getTaskName(), "").trim());
        if (!CommonFunction.checkString(taskDetailDTO.getTaskDescription(), "").equalsIgnoreCase("")) {
            txtTaskDescription.setText(CommonFunction.checkString(taskDetailDTO.getTaskDescription(), "").trim());
            txtTaskDescription.setVisibility(View.VISIBLE);
        } else {
            txtTaskDescription.setText(CommonFunction.checkString(taskDetailDTO.getTaskDescription(), "").trim());
            txtTaskDescription.setVisibility(View.GONE);
        }
        txtAssignTo.setText(taskDetailDTO.getAssignedToStr());
        if (!CommonFunction.checkString(taskDetailDTO.getDueDate(), "").equalsIgnoreCase("")) {
            // The converted date is split on spaces, and the code assumes at least three parts: a
            // date, a time and an AM/PM marker. For example, a converted value with parts "date",
            // "10:30" and "PM" shows the date in one view and "10:30 PM" in the other.
            String[] arrayDueDate = DpsFunctionFlow.getDateFormatConvertWhenSendWithTimein_12hour(taskDetailDTO.getDueDate()).split(" ");
            txtDueDate.setText(arrayDueDate[0]);
            txtDueTime.setText(arrayDueDate[1] + " " + arrayDueDate[2]);
        } else {
            txtDueDate.setText("NA");
            txtDueTime.setText("NA");
        }
        txtUrgency.setText(taskDetailDTO.getPriorityStr());

        // Each section below is keyed on the record's id, not its display name, so a linked record
        // with a blank name still shows an empty row.
        if (!CommonFunction.checkString(taskDetailDTO.getAccountId(), "").equalsIgnoreCase("")) {
            txtAccountName.setText(CommonFunction.checkString(taskDetailDTO.getAccountDisplayName(), ""));
            AccountDetailLout.setVisibility(View.VISIBLE);
        } else {
            AccountDetailLout.setVisibility(View.GONE);
        }
        // The LeadId fields fill the Opportunity section, and the WebLeadId fields below fill the
        // Lead section. onClick uses the same pairing when it sends entity types for dissociation.
        if (!CommonFunction.checkString(taskDetailDTO.getLeadId(), "").equalsIgnoreCase("")) {
            txtOpportunityName.setText(CommonFunction.checkString(taskDetailDTO.getLeadName(), ""));
            OpportunityDetailLout.setVisibility(View.VISIBLE);

        } else {
            OpportunityDetailLout.setVisibility(View.GONE);
        }
        if (!CommonFunction.checkString(taskDetailDTO.getWebLeadId(), "").equalsIgnoreCase("")) {
            txtLeadName.setText(CommonFunction.checkString(taskDetailDTO.getWebLeadName(), ""));
            LeadDetailLout.setVisibility(View.VISIBLE);
        } else {
            LeadDetailLout.setVisibility(View.GONE);
        }

        if (!CommonFunction.checkString(taskDetailDTO.getCrmCompanyId(), "").equalsIgnoreCase("")) {
            txtCompanyName.setText(CommonFunction.checkString(taskDetailDTO.getCrmCompanyName(), ""));
            CompanyDetailLout.setVisibility(View.VISIBLE);
        } else {
            CompanyDetailLout.setVisibility(View.GONE);
        }
        if (!CommonFunction.checkString(taskDetailDTO.getCrmContactId(), "").equalsIgnoreCase("")) {
            txtContactName.setText(CommonFunction.checkString(taskDetailDTO.getCrmContactName(), ""));
            ContactDetailLout.setVisibility(View.VISIBLE);
        } else {
            ContactDetailLout.setVisibility(View.GONE);
        }

        // A status of "Open" or an empty status offers "Mark As Done", and any other value offers
        // "Open Task". onClick and ChangeTaskStatusRequest repeat this same test, so all three
        // must change together.
        if (taskDetailDTO.getStatus().equalsIgnoreCase("Open") || taskDetailDTO.getStatus().equalsIgnoreCase("")) {
            btnTaskStatus.setText("Mark As Done");
        } else {
            btnTaskStatus.setText("Open Task");
        }

        //for get task type icons
        if (!CommonFunction.checkString(taskDetailDTO.getTaskTypeId(), "").equals("")) {
            try {
                // Looks up the task type in the local database. Its Name goes on the button after
                // a space that separates it from the icon. Any failure, such as a missing row,
                // leaves the button's text and icon as they were.
                JSONObject obj = crm_dpsFunctionFlow.getTaskTypeObjById(taskDetailDTO.getTaskTypeId());
                String taskType = obj.getString("Name");
                String iconName = obj.getString("IconName");
                btnTaskType.setText(" " + taskType);
                setTaskTypeIcon(iconName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Binds every view and registers this activity as the click listener for the navigation, edit,
     * dissociate, status and type controls. It does not fill any task data.
     */
    private void uiinitialization() {
        Titletxt = (TextView) findViewById(R.id.Titletxt);
        BackBtn = (ImageView) findViewById(R.id.BackBtn);
        BackBtn.setOnClickListener(this);
        DashboardBtn = (ImageView) findViewById(R.id.DashboardBtn);
        DashboardBtn.setOnClickListener(this);
        AddBtn = (ImageView) findViewById(R.id.AddBtn);
        AddBtn.setOnClickListener(this);

        Titletxt.setText("Task Details");

        txtTaskName = (TextView) findViewById(R.id.txtTaskName);
        txtContactName = (TextView) findViewById(R.id.txtContactName);
        txtCompanyName = (TextView) findViewById(R.id.txtCompanyName);
        txtAccountName = (TextView) findViewById(R.id.txtAccountName);
        txtLeadName = (TextView) findViewById(R.id.txtLeadName);
        txtOpportunityName = (TextView) findViewById(R.id.txtOpportunityName);
        txtTaskDescription = (TextView) findViewById(R.id.txtTaskDescription);
        txtDueDate = (TextView) findViewById(R.id.txtDueDate);
        txtDueTime = (TextView) findViewById(R.id.txtDueTime);
        txtAssignTo = (TextView) findViewById(R.id.txtAssignTo);
        txtUrgency = (TextView) findViewById(R.id.txtUrgency);

        /*btmnavigationview*/
        HomeCheckbox = (CheckBox) findViewById(R.id.HomeCheckbox);
        // The footer checkboxes are made non-clickable, so taps reach the surrounding *_lout
        // layouts, which carry the listeners.
        HomeCheckbox.setClickable(false);
        ScheduleCheckbox = (CheckBox) findViewById(R.id.ScheduleCheckbox);
        ScheduleCheckbox.setClickable(false);

        SalesCheckbox = (CheckBox) findViewById(R.id.SalesCheckbox);
        // The Sales tab is marked as the current tab through its checkbox, label color and
        // underline.
        SalesCheckbox.setChecked(true);
        SalesCheckbox.setClickable(false);
        SalesTabText = (TextView) findViewById(R.id.SalesTabText);
        SalesTabLine = findViewById(R.id.SalesTabLine);
        SalesTabText.setTextColor(getResources().getColor(R.color.theam_primary_dark));
        SalesTabLine.setBackgroundColor(getResources().getColor(R.color.theam_primary_dark));

        AccountCheckbox = (CheckBox) findViewById(R.id.AccountCheckbox);
        AccountCheckbox.setClickable(false);


        Home_lout = (LinearLayout) findViewById(R.id.Home_lout);
        Appointment_lout = (LinearLayout) findViewById(R.id.Appointment_lout);
        Sales_lout = (LinearLayout) findViewById(R.id.Sales_lout);
        Account_lout = (LinearLayout) findViewById(R.id.Account_lout);

        Home_lout.setOnClickListener(this);
        Appointment_lout.setOnClickListener(this);
        Sales_lout.setOnClickListener(this);
        Account_lout.setOnClickListener(this);

        imgEditTask = (ImageView) findViewById(R.id.imgEditTask);
        imgEditTask.setOnClickListener(this);

        AccountDetailLout = (LinearLayout) findViewById(R.id.AccountDetailLout);
        OpportunityDetailLout = (LinearLayout) findViewById(R.id.OpportunityDetailLout);
        LeadDetailLout = (LinearLayout) findViewById(R.id.LeadDetailLout);
        CompanyDetailLout = (LinearLayout) findViewById(R.id.CompanyDetailLout);

        ContactDetailLout = (LinearLayout) findViewById(R.id.ContactDetailLout);

        imgContactDissociate = (ImageView) findViewById(R.id.imgContactDissociate);
        imgCompanyDissociate = (ImageView) findViewById(R.id.imgCompanyDissociate);
        imgLeadDissociate = (ImageView) findViewById(R.id.imgLeadDissociate);
        imgOpportunityDissociate = (ImageView) findViewById(R.id.imgOpportunityDissociate);
        imgAccountDissociate = (ImageView) findViewById(R.id.imgAccountDissociate);

        imgContactDissociate.setOnClickListener(this);
        imgCompanyDissociate.setOnClickListener(this);
        imgLeadDissociate.setOnClickListener(this);
        imgOpportunityDissociate.setOnClickListener(this);
        imgAccountDissociate.setOnClickListener(this);

        // Both buttons get their text later: btnTaskStatus from the task status and btnTaskType
        // from the local task type table.
        btnTaskStatus = (Button) findViewById(R.id.btnTaskStatus);
        btnTaskType = (Button) findViewById(R.id.btnTaskType);
        btnTaskStatus.setOnClickListener(this);
        btnTaskType.setOnClickListener(this);

        txt_count_task = (TextView) findViewById(R.id.txt_count_task);
        txt_count_schedule = (TextView) findViewById(R.id.txt_count_schedule);

    }

    @Override
    public void onClick(View v) {
        if (v == BackBtn) {
            finish();
        } else if (v == AddBtn) {
            // Started without a task id, so the add screen opens for a new task.
            Intent intent = new Intent(mcontext, CRM_Add_Task_Activity.class);
            startActivity(intent);
        } else if (v == DashboardBtn) {
            // Only the Dashboard and Home routes clear the saved task-list filters. The
            // Appointment and Account routes leave them as they are.
            clearFilterData();
            Intent mainactivity = new Intent(mcontext, MainActivity.class);
            startActivity(mainactivity);
            finish();
        } else if (v == Appointment_lout) {
            Intent appointactivity = new Intent(mcontext, AppointmentActivity.class);
            startActivity(appointactivity);
            finish();
        } else if (v == Home_lout) {
            clearFilterData();
            Intent mainactivity = new Intent(mcontext, MainActivity.class);
            startActivity(mainactivity);
            finish();
        } else if (v == Account_lout) {
            Intent appointactivity = new Intent(mcontext, CRM_ContactActivity.class);
            startActivity(appointactivity);
            finish();
        } else if (v == imgEditTask) {
            // The edit screen gets the DTO through a static field and the id through the intent.
            // It is started for a result, so a RESULT_OK return triggers a reload in
            // onActivityResult.
            CRM_AppConstants.taskDetailDTO = taskDetailDTO;
            Intent intent = new Intent(mcontext, CRM_Add_Task_Activity.class);
            intent.putExtra(ParameterUtill.LeadTaskId, leadTaskId);
            startActivityForResult(intent, EDIT_TASK_REQUEST_CODE);
        } else if (v == imgAccountDissociate) {
            // These strings are sent as the EntityType query value. The Opportunity row sends
            // "Lead" and the Lead row sends "WebLead", matching the id fields that setTaskDetail
            // uses for each section.
            showDissociateAlertDialog("Account");
        } else if (v == imgOpportunityDissociate) {
            showDissociateAlertDialog("Lead");
        } else if (v == imgLeadDissociate) {
            showDissociateAlertDialog("WebLead");
        } else if (v == imgCompanyDissociate) {
            showDissociateAlertDialog("CrmCompany");
        } else if (v == imgContactDissociate) {
            showDissociateAlertDialog("CrmContact");
        } else if (v == btnTaskStatus) {
            if (CommonFunction.haveInternet(mcontext)) {
                // Applies the same Open-or-empty test as setTaskDetail: such a task is sent
                // "Done", and any other status is sent "Open".
                if (taskDetailDTO.getStatus().equalsIgnoreCase("Open") || taskDetailDTO.getStatus().equalsIgnoreCase("")) {
                    ChangeTaskStatusRequest("Done");
                } else {
                    ChangeTaskStatusRequest("Open");
                }
            } else {
                CommonFunction.messageBox("Please connect to Internet", mcontext);
            }
        } else if (v == btnTaskType) {
            showTaskTypeListDialog();
        }
    }

    /**
     * Sets the task's status on the server. The URL is built by string concatenation from the
     * "Session" preference, so leadTaskId and status go out without URL encoding. The server's
     * reply must be exactly "true".
     */
    private void ChangeTaskStatusRequest(String status) {
        String url = SharedPreferencesUtility.getStringPreferences(CRM_TaskDetailActivity.this, "Session") + "/api/LeadNowAppToSalesProcess/ChangeTaskStatus?TaskId=" + leadTaskId + "&Status=" + status;
        pg = CommonFunction.showProgressDialog(CRM_TaskDetailActivity.this);
        StringRequest stringRequest = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Compared case-sensitively here, while the other two request handlers accept
                // "true" in any case.
                if (response.equals("true")) {
                    // The local DTO is updated instead of reloading, so the button label below is
                    // derived from the status just sent.
                    taskDetailDTO.setStatus(status);

                    // After "Done", the button offers "Open Task". After "Open", the button
                    // returns to "Mark As Done" and the follow-up creation screen opens with the
                    // current DTO and task id.
                    if (!taskDetailDTO.getStatus().equalsIgnoreCase("Open") && !taskDetailDTO.getStatus().equalsIgnoreCase("")) {
                        btnTaskStatus.setText("Open Task");
                    } else {
                        btnTaskStatus.setText("Mark As Done");

                        CRM_AppConstants.taskDetailDTO = taskDetailDTO;
                        Intent intent = new Intent(mcontext, CRM_Task_CreateFallowUpActivity.class);
                        intent.putExtra(ParameterUtill.LeadTaskId, leadTaskId);
                        startActivity(intent);
                    }

                }
                // Runs whether or not the reply was "true", so a "false" reply just closes the
                // dialog and changes nothing.
                if (pg != null && pg.isShowing()) {
                    pg.dismiss();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or server errors only close the dialog. No message is shown, and the
                // button and DTO keep their previous state.
                if (pg != null && pg.isShowing()) {
                    pg.dismiss();
                }

            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Const.getHeadersMap(CRM_TaskDetailActivity.this);
            }
        };
        // Timeout of 180000 ms with one retry. Volley adds timeout times multiplier on each retry,
        // so with 1.0 the retry may wait 360000 ms, and one tap can take up to about nine minutes
        // to fail.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000,
                1,
                1.0f));
        // One request queue is shared by this screen and stopped in onDestroy.
        getRequestQueue().add(stringRequest);
    }

    /**
     * Asks for confirmation before detaching a linked record. "Ok" sits in the negative-button
     * slot and "Cancel" in the positive slot; only "Ok" calls dissociateTaskService.
     */
    public void showDissociateAlertDialog(final String entityType) {
        new AlertDialog.Builder(mcontext)
                .setTitle("Alert!")
                .setMessage("Are you sure you want to dissociate " + entityType + "?")
                .setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dissociateTaskService(entityType);

                    }
                }).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar home arrow closes the screen. The item still goes to super, which returns
        // the final result.
        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks the server to detach one entity type from the task. When the reply is "true", it
     * reloads the whole task so setTaskDetail hides the detached section.
     */
    private void dissociateTaskService(String entityType) {
        String url = CRM_Const.dissociateTaskWithEntityType(mcontext);
        final String SessionID = SharedPreferencesUtility.getStringPreferences(this, "CompanyKey");

        // TaskId and EntityType are encoded as query parameters on the dissociate endpoint.
        final String taskUpdateUrl = Uri.parse(url).buildUpon()
                .appendQueryParameter("TaskId", leadTaskId)
                .appendQueryParameter("EntityType", entityType)
                .build().toString();
        pg = CommonFunction.showProgressDialog(mcontext);

        StringRequest stringRequest = new StringRequest(taskUpdateUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("dissociateTaskService Url", "--->" + taskUpdateUrl);
                        Log.e("Crmdissociatecontact ", "Response--->" + response);
                        if (response != null && response.equalsIgnoreCase("true")) {
                            // The reload shows its own AQuery progress dialog, and pg is dismissed
                            // right after the reload starts.
                            getTaskDetail();
                        }
                        if (pg != null && pg.isShowing()) {
                            pg.dismiss();
                        }

                    }
                },
                new Response.ErrorListener() {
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
        // Same timeout and retry settings as the status request, so a failure can take several
        // minutes to surface.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000,
                1,
                1.0f));

        getRequestQueue().add(stringRequest);
    }


    /**
     * Opens a bottom sheet listing the selectable task types. Tapping one closes the sheet and
     * asks for confirmation before calling updateTaskTypeById.
     */
    private void showTaskTypeListDialog() {
        final Dialog BottomSheetDialog = new BottomSheetDialog(mcontext);
        BottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(mcontext, R.layout.crm_show_task_type_list_dialog, null);
        BottomSheetDialog.setContentView(view);
        LinearLayout taskTypeList_Lout = (LinearLayout) BottomSheetDialog.findViewById(R.id.taskTypeList_Lout);
        Button btnCancel = (Button) BottomSheetDialog.findViewById(R.id.btnCancel);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomSheetDialog.dismiss();
            }
        });

        // The rows are filled before show(), so the sheet opens already populated.
        loadTaskTypeList(taskTypeList_Lout, BottomSheetDialog);
        BottomSheetDialog.show();
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent)); // make transparent

    }

    ArrayList<CRM_TaskTypeDTO> taskTypeDtoArrayList;
    ArrayList<String> taskTypeList, taskTypeIdList;

    /**
     * Builds the task type rows from the local TABLE_LEAD_DETAIL_TASKTYPEMASTER table.
     * taskTypeList and taskTypeIdList are filled in step, so index i in one matches index i in the
     * other. Any exception leaves the sheet with whatever rows were added before the failure.
     */
    private void loadTaskTypeList(LinearLayout taskTypeList_Lout, Dialog BottomSheetDialog) {
        // Clears any earlier rows first, so building the list again does not duplicate entries.
        taskTypeList_Lout.removeAllViews();
        taskTypeList_Lout.invalidate();

        try {
            JSONArray array = dpsFunctionFlow.getAllTableData("TABLE_LEAD_DETAIL_TASKTYPEMASTER");

            Gson gson = new Gson();
            // A TypeToken is needed because Gson cannot infer the element type of a generic List
            // at runtime.
            taskTypeDtoArrayList = gson.fromJson(array.toString(), new TypeToken<List<CRM_TaskTypeDTO>>() {
            }.getType());

            Log.e("", "taskTypeList list size...." + taskTypeDtoArrayList.size());


            taskTypeList = new ArrayList<String>();
            taskTypeIdList = new ArrayList<String>();
            for (int i = 0; i < taskTypeDtoArrayList.size(); i++) {
                // IsActive is compared as the string "true", so any other value is treated as
                // inactive.
                if (taskTypeDtoArrayList.get(i).getIsActive().equalsIgnoreCase("true")) {
                    taskTypeList.add(taskTypeDtoArrayList.get(i).getName());
                    taskTypeIdList.add(taskTypeDtoArrayList.get(i).getTaskTypeId());
                } else {
                    // For an inactive entry, the check looks at the task's current type, not at
                    // the entry itself. With types A active, B inactive and C inactive, a task of
                    // type B lists A, B and C, while a task of type A lists only A.
                    if (!leadTaskId.equalsIgnoreCase("")) {
                        try {
                            String taskTypeId = taskDetailDTO.getTaskTypeId();
                            JSONObject obj = crm_dpsFunctionFlow.getTaskTypeObjById(taskTypeId);
                            String IsActive = obj.getString("IsActive");
                            if (IsActive.equalsIgnoreCase("false")) {
                                taskTypeList.add(taskTypeDtoArrayList.get(i).getName());
                                taskTypeIdList.add(taskTypeDtoArrayList.get(i).getTaskTypeId());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            // The row index is passed along so each row can find its id in taskTypeIdList and know
            // whether it is the last row.
            for (int i = 0; i < taskTypeList.size(); i++) {
                addTaskTypeToView(taskTypeList.get(i), i, taskTypeList_Lout, taskTypeIdList, BottomSheetDialog);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*for disply the task type on end of list*/
    private void addTaskTypeToView(final String taskTypeStr, final int listIndex, LinearLayout taskTypeList_Lout, final ArrayList<String> logTypeIdList, final Dialog dialog) {
        // Inflates one row for a task type and wires its tap to a confirmation dialog that leads
        // to updateTaskTypeById.
        View vpendingandroidorder = LayoutInflater.from(mcontext).inflate(R.layout.crm_task_type_dynamic_view, null);
        Log.e("view added", "...." + taskTypeStr);
        TextView txtTaskTypeName = (TextView) vpendingandroidorder.findViewById(R.id.txtTaskTypeName);
        View dividerView = vpendingandroidorder.findViewById(R.id.dividerView);

        // The divider is hidden on the last row only. With three rows, indices 0 and 1 show it and
        // index 2 hides it. The id list is the same size as the name list.
        if (listIndex == logTypeIdList.size() - 1) {
            dividerView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }

        txtTaskTypeName.setText(taskTypeStr);
        vpendingandroidorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The sheet closes before the confirmation appears, so pressing "No" returns to
                // the detail screen rather than the list.
                dialog.dismiss();
                AlertDialog.Builder mbuilder = new AlertDialog.Builder(mcontext)
                        .setTitle("Message")
                        .setMessage("Do you want to update Task Type ?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                if (CommonFunction.haveInternet(mcontext)) {
                                    // Sends the id stored at this row's index, together with the
                                    // display name used for the button.
                                    updateTaskTypeById(logTypeIdList.get(listIndex), taskTypeStr, dialog);
                                    dialogInterface.dismiss();
                                } else {
                                    CommonFunction.messageBox("Please connect to Internet", mcontext);
                                }
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                dialogInterface.dismiss();
                            }
                        });
                mbuilder.show();
            }
        });
        taskTypeList_Lout.addView(vpendingandroidorder);
    }

    /**
     * Sends the new task type for the task. On a "true" reply it updates the button's label and
     * icon and shows a success message. A failure only closes the progress dialog.
     */
    private void updateTaskTypeById(String tastTypeId, final String taskTypeName, Dialog dialog) {

        String url = CRM_Const.updateTaskType(mcontext);
        final String callURLString = Uri.parse(url).buildUpon()
                .appendQueryParameter("TaskId", leadTaskId)
                .appendQueryParameter("TaskTypeId", tastTypeId)
                .build().toString();
        pg = CommonFunction.showProgressDialog(CRM_TaskDetailActivity.this);
        StringRequest stringRequest = new StringRequest(callURLString, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("updatelogtypeById Url", "--->" + callURLString);
                Log.e("updatelogtypeById ", "Response--->" + response);

                if (response != null && response.equalsIgnoreCase("true")) {
                    btnTaskType.setText(" " + taskTypeName);
                    // The icon name is read from the local table by the new type id.
                    // setTaskTypeIcon maps it to a drawable.
                    String iconName = crm_dpsFunctionFlow.getIconNameByTaskTypeId(tastTypeId);
                    setTaskTypeIcon(iconName);

                    new AlertDialog.Builder(mcontext)
                            .setTitle("Message")
                            .setMessage("Task Type Updated Successfully")
                            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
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
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000,
                1,
                1.0f));

        getRequestQueue().add(stringRequest);
    }

    /**
     * Built on first use and reused by every request after that. onDestroy sets it to null, so a
     * later call would build a new queue.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatchers, so requests still pending when the screen is
        // destroyed are not processed.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the edit screen reports RESULT_OK. A cancelled edit leaves the
        // displayed data untouched.
        if (requestCode == EDIT_TASK_REQUEST_CODE && resultCode == RESULT_OK) {
            getTaskDetail();
        }
    }

    /**
     * Blanks the nine saved task-list filter and sort preferences, so the task list opens
     * unfiltered next time.
     */
    private void clearFilterData() {
        SharedPreferencesUtility.putStringPreferences(CRM_TaskDetailActivity.this, "Filtered_Startdate_Task", "");
        SharedPreferencesUtility.putStringPreferences(CRM_TaskDetailActivity.this, "Filtered_Enddate_Task", "");
        SharedPreferencesUtility.putStringPreferences(CRM_TaskDetailActivity.this, "Filtered_PriorityId_Task", "");
        SharedPreferencesUtility.putStringPreferences(CRM_TaskDetailActivity.this, "Filtered_Status_Task", "");
        SharedPreferencesUtility.putStringPreferences(CRM_TaskDetailActivity.this, "Filtered_EmployeeId_Task", "");
        SharedPreferencesUtility.putStringPreferences(CRM_TaskDetailActivity.this, "Filtered_Overdue_Task", "");
        SharedPreferencesUtility.putStringPreferences(CRM_TaskDetailActivity.this, "Filtered_TaskTypeId_Task", "");
        SharedPreferencesUtility.putStringPreferences(CRM_TaskDetailActivity.this, "Filtered_SortBy_Task", "");
        SharedPreferencesUtility.putStringPreferences(CRM_TaskDetailActivity.this, "Filtered_SortByAlphabetic_Task", "");

    }

    /**
     * Builds a bottom sheet with "near by" and signed-agreement shortcuts. It is not cancelable,
     * so only its Dismiss button or one of the shortcuts closes it.
     */
    private void showMore_Dialog() {
        final Dialog BottomSheetDialog = new BottomSheetDialog(mcontext);
        BottomSheetDialog.setCancelable(false);
        BottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(mcontext, R.layout.crm_lead_more_dialog, null);
        BottomSheetDialog.setContentView(view);
        Button DismissBtn = (Button) BottomSheetDialog.findViewById(R.id.DismissBtn);
        DismissBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomSheetDialog.dismiss();
            }
        });
        LinearLayout NearByLout = (LinearLayout) BottomSheetDialog.findViewById(R.id.NearByLout);
        NearByLout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the door-to-door filters before opening the nearby screen: status and
                // address filters are blanked, the radius is set to "4.0", the lead and
                // opportunity switches are turned on, and the account switch is turned off.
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

                Intent NearBy = new Intent(CRM_TaskDetailActivity.this, D2D_Nearbymeactivity.class);
                startActivity(NearBy);
                BottomSheetDialog.dismiss();
            }
        });

        LinearLayout SignedViewAgreementsLout = (LinearLayout) BottomSheetDialog.findViewById(R.id.SignedViewAgreementsLout);
        SignedViewAgreementsLout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CRM_TaskDetailActivity.this, SignedAgreement.class));
                BottomSheetDialog.dismiss();
            }
        });

        BottomSheetDialog.show();
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent)); // make transparent

    }

    /**
     * Puts an icon on the left of the task type button and the dropdown arrow on its right. An
     * empty name, "Default" or "Task" gets the task icon, and names are matched ignoring case. A
     * name that matches no branch leaves the button's drawables unchanged.
     */
    void setTaskTypeIcon(String iconName) {
        Drawable drawableRight = ResourcesCompat.getDrawable(getResources(), R.drawable.crm_new_dropdown, null);
        if (iconName.equalsIgnoreCase("") || iconName.equalsIgnoreCase("Default") || iconName.equalsIgnoreCase("Task")) {
            Drawable drawableLeft = ResourcesCompat.getDrawable(getResources(), R.drawable.crm_new_task_task, null);
            btnTaskType.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, drawableRight, null);
        } else {
            // For example, "call" matches this branch through equalsIgnoreCase and shows the call
            // icon.
            if (iconName.equalsIgnoreCase("Call")) {
                Drawable drawableLeft = ResourcesCompat.getDrawable(getResources(), R.drawable.crm_new_task_call, null);
                btnTaskType.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, drawableRight, null);
            } else if (iconName.equalsIgnoreCase("Email")) {
                Drawable drawableLeft = ResourcesCompat.getDrawable(getResources(), R.drawable.crm_new_task_email, null);
                btnTaskType.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, drawableRight, null);
            } else if (iconName.equalsIgnoreCase("Lunch")) {
                Drawable drawableLeft = ResourcesCompat.getDrawable(getResources(), R.drawable.crm_new_task_lunch, null);
                btnTaskType.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, drawableRight, null);
            } else if (iconName.equalsIgnoreCase("Meeting")) {
                Drawable drawableLeft = ResourcesCompat.getDrawable(getResources(), R.drawable.crm_new_task_meeting, null);
                btnTaskType.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, drawableRight, null);
            } else if (iconName.equalsIgnoreCase("Deadline")) {
                Drawable drawableLeft = ResourcesCompat.getDrawable(getResources(), R.drawable.crm_new_task_deadline, null);
                btnTaskType.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, drawableRight, null);
            }
        }
    }

}
