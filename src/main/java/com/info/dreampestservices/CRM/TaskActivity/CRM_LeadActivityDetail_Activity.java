/*
 * Shows one CRM activity fetched from the server by id, and lets the user change its log type,
 * unlink it from related records, edit it, add another, or leave through the header and footer.
 * onCreate reads the id and the reference extras, then uiinitialization binds the views and starts
 * getActivityById when the device is online. Its callback stores the parsed detail in
 * crm_activityDetailDTO and fills the screen through showActivitydata. The log-type sheet is built
 * from a local table and sends the chosen type to the server. A dissociation request hides the
 * unlinked row and fetches the activity again, and the edit and add screens report back through
 * onActivityResult with an id to reload.
 */
package com.info.dreampestservices.CRM.TaskActivity;

import android.app.AlertDialog;
import android.app.Dialog;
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.Activity.AppointmentActivity;
import com.info.dreampestservices.Activity.MainActivity;
import com.info.dreampestservices.Activity.SignedAgreement;
import com.info.dreampestservices.CRM.Company.activity.CRM_CompanyDetailActivity;
import com.info.dreampestservices.CRM.Contact.CRM_ContactActivity;
import com.info.dreampestservices.CRM.Contact.CRM_Contact_DetailActivity;
import com.info.dreampestservices.CRM.Utils.CRM_AppConstants;
import com.info.dreampestservices.CRM.Utils.CRM_CommonFunction;
import com.info.dreampestservices.CRM.Utils.CRM_Const;
import com.info.dreampestservices.CRM.dto.CRM_ActivityDTOV3;
import com.info.dreampestservices.CRM.dto.CRM_ActivityDetailDTO;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.DoorToDoorSales.activity.D2D_Nearbymeactivity;
import com.info.dreampestservices.R;
import com.info.dreampestservices.leadNow.dto.LogTypeDto;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.utills.Utility;
import com.info.dreampestservices.volley.AppController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All header, footer, detail-row and unlink clicks arrive at the single onClick below, which tells
 * them apart by comparing the clicked view with the stored fields.
 */
public class CRM_LeadActivityDetail_Activity extends AppCompatActivity implements View.OnClickListener {

    Context mcontext;
    TextView Titletxt;
    ImageView BackBtn, AddBtn, DashboardBtn;
    TextView txtAgenda, txtParticipants, txtAccountName, txtOpportunity, txtLeadName, txtContactName, txtCompanyName, txtdate;
    Button btnlogger;
    /**
     * Filled together by loadLogTypeList, so the name at index i belongs to the id at index i.
     * Both lists are rebuilt each time the log-type sheet opens.
     */
    ArrayList<String> logIdList;
    ArrayList<String> logNameList;
    /**
     * Holds every row of the local log-type table, inactive ones included, sorted by name after
     * each load.
     */
    ArrayList<LogTypeDto> logTypeDtoArrayList;
    ImageView img_dissociate_acc, img_dissociate_opp, img_dissociate_lead, img_dissociate_contact, img_dissociate_company;
    LinearLayout linear_account, linear_opportunity, linear_lead, linear_contact, linear_company;
    ImageView imgeditactivity;
    LinearLayout CommentLout;
    LinearLayout ChildTaskLout;
    private ImageView HomeBtn;
    private CheckBox HomeCheckbox, ScheduleCheckbox, SalesCheckbox, AccountCheckbox;
    private LinearLayout Home_lout, Appointment_lout, Sales_lout, Account_lout;
    private TextView SalesTabText, TaskTabText, txt_count_task, txt_count_schedule;
    private View SalesTabLine;
    /**
     * Both codes are started from onClick and checked in onActivityResult. ADDLEAD follows a new
     * activity and UPDATELEAD follows an edit of the shown one.
     */
    public static int ADDLEAD_REQUEST_CODE = 10082, UPDATELEAD_REQUEST_CODE = 10089;
    DpsFunctionFlow dpsFunctionFlow;
    /**
     * Empty until the ActivityId extra is read. It is replaced by the id that the add or edit
     * screen returns, and every server call sends it as the ActivityId query parameter.
     */
    String ActivityId = "";
    CRM_ActivityDTOV3 activityDTO;
    /**
     * A single progress dialog reference shared by the log-type update and the dissociation
     * request. Whichever of them starts last is the one stored here.
     */
    AlertDialog pg;
    AQuery aq;

    /**
     * Null until getActivityById parses a first response. Each later successful parse replaces it,
     * and a failed fetch leaves the previous value in place.
     */
    CRM_ActivityDetailDTO crm_activityDetailDTO;

    /**
     * On the refresh broadcast this screen closes instead of reloading. It is registered in
     * onCreate and unregistered in onDestroy, so the two calls must stay paired.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ParameterUtill.TASK_ACTIVITY_REFRESH_ACTION)) {
                finish();
                Log.e("Refresh receiver call", "----->");
            }
        }
    };
    /**
     * Both default to empty when the extras are missing. They are passed unchanged to the add
     * screen so that a new activity is linked to the same record.
     */
    String Reftype = "";
    String Refid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setDefaultUncaughtExceptionHandler applies to every thread of the process and replaces
        // any handler set earlier. Installing it first means crashes while the layout is built
        // also reach it.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(CRM_LeadActivityDetail_Activity.this));
        setContentView(R.layout.crm_leadactivity_detail_activity);
        mcontext = this;

        // Registered before the views are built. A broadcast that arrives at any point in this
        // screen's life therefore finishes it.
        IntentFilter filter = new IntentFilter(ParameterUtill.TASK_ACTIVITY_REFRESH_ACTION);
        registerReceiver(mReceiver, filter);

        aq = new AQuery(this);
        activityDTO = new CRM_ActivityDTOV3();

        Bundle bundle = getIntent().getExtras();
        Log.e("splashBundle", "" + bundle);
        if (bundle != null) {
            // Any exception while reading the extras is swallowed. The fields still unread keep
            // their empty defaults, and the screen opens anyway.
            try {
                if (bundle.containsKey(ParameterUtill.ActivityId)) {
                    ActivityId = bundle.getString(ParameterUtill.ActivityId).toString();
                }
                if (bundle.containsKey("Reftype")) {
                    Reftype = bundle.getString("Reftype");
                }
                if (bundle.containsKey("Refid")) {
                    Refid = bundle.getString("Refid");
                }
            } catch (Exception e) {

            }
        }
        // Must run before the footer counts are set, because txt_count_task and txt_count_schedule
        // are only bound inside uiinitialization.
        uiinitialization();
        CRM_CommonFunction.setTaskScheduleCountInFooter(mcontext, txt_count_task, txt_count_schedule);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
    }

    /**
     * The detail views and dpsFunctionFlow are bound before getActivityById starts. The fetch
     * callback and showActivitydata use them, so they must exist by the time the response is
     * delivered.
     */
    private void uiinitialization() {

        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        txtAgenda = findViewById(R.id.txtAgenda);
        txtParticipants = findViewById(R.id.txtParticipants);
        txtCompanyName = findViewById(R.id.txtCompanyName);
        txtLeadName = findViewById(R.id.txtLeadName);
        txtOpportunity = findViewById(R.id.txtOpportunity);
        txtAccountName = findViewById(R.id.txtAccountName);
        txtdate = findViewById(R.id.txtdate);
        btnlogger = findViewById(R.id.btnlogger);
        btnlogger.setOnClickListener(this);
        txtContactName = findViewById(R.id.txtContactName);
        CommentLout = findViewById(R.id.CommentLout);
        imgeditactivity = findViewById(R.id.imgeditactivity);
        imgeditactivity.setOnClickListener(this);
        img_dissociate_contact = findViewById(R.id.img_dissociate_contact);
        img_dissociate_contact.setOnClickListener(this);
        img_dissociate_acc = findViewById(R.id.img_dissociate_acc);
        img_dissociate_acc.setOnClickListener(this);
        img_dissociate_company = findViewById(R.id.img_dissociate_company);
        img_dissociate_company.setOnClickListener(this);
        img_dissociate_lead = findViewById(R.id.img_dissociate_lead);
        img_dissociate_lead.setOnClickListener(this);
        img_dissociate_opp = findViewById(R.id.img_dissociate_opp);
        img_dissociate_opp.setOnClickListener(this);
        linear_account = findViewById(R.id.linear_account);
        linear_account.setOnClickListener(this);
        linear_company = findViewById(R.id.linear_company);
        linear_company.setOnClickListener(this);
        linear_contact = findViewById(R.id.linear_contact);
        linear_contact.setOnClickListener(this);
        linear_lead = findViewById(R.id.linear_lead);
        linear_lead.setOnClickListener(this);
        linear_opportunity = findViewById(R.id.linear_opportunity);
        linear_opportunity.setOnClickListener(this);

        // Offline, an alert is shown and the detail stays blank. Nothing retries later; only a
        // reload from onActivityResult or a dissociation fetches again.
        if (CommonFunction.haveInternet(mcontext)) {
            getActivityById();
        } else {
            CommonFunction.AlertBox("No Internet Connection", mcontext);
        }

        Titletxt = findViewById(R.id.Titletxt);
        BackBtn = findViewById(R.id.BackBtn);
        BackBtn.setOnClickListener(this);
        DashboardBtn = findViewById(R.id.DashboardBtn);
        DashboardBtn.setOnClickListener(this);
        AddBtn = findViewById(R.id.AddBtn);
        AddBtn.setOnClickListener(this);

        Titletxt.setText("Activity");

        // The footer checkboxes cannot be clicked and only mark the current section, here Sales.
        // Navigation comes from the surrounding layouts registered below.
        HomeCheckbox = (CheckBox) findViewById(R.id.HomeCheckbox);
        HomeCheckbox.setClickable(false);
        ScheduleCheckbox = (CheckBox) findViewById(R.id.ScheduleCheckbox);
        ScheduleCheckbox.setClickable(false);
        SalesCheckbox = (CheckBox) findViewById(R.id.SalesCheckbox);
        SalesCheckbox.setChecked(true);
        SalesCheckbox.setClickable(false);
        SalesTabText = (TextView) findViewById(R.id.SalesTabText);
        SalesTabLine = findViewById(R.id.SalesTabLine);
        SalesTabText.setTextColor(getResources().getColor(R.color.theam_primary_dark));
        SalesTabLine.setBackgroundColor(getResources().getColor(R.color.theam_primary_dark));
        AccountCheckbox = (CheckBox) findViewById(R.id.AccountCheckbox);
        AccountCheckbox.setClickable(false);
        Home_lout = findViewById(R.id.Home_lout);
        Appointment_lout = findViewById(R.id.Appointment_lout);
        Sales_lout = findViewById(R.id.Sales_lout);
        Account_lout = findViewById(R.id.Account_lout);
        Home_lout.setOnClickListener(this);
        Appointment_lout.setOnClickListener(this);
        Sales_lout.setOnClickListener(this);
        Account_lout.setOnClickListener(this);
        txt_count_task = findViewById(R.id.txt_count_task);
        txt_count_schedule = findViewById(R.id.txt_count_schedule);
    }

    @Override
    public void onClick(View v) {

        // The add screen gets the same Reftype and Refid this screen received. Its result returns
        // through ADDLEAD_REQUEST_CODE.
        if (v == AddBtn) {
            Intent intent = new Intent(this, CRM_Add_Activities.class);
            intent.putExtra("Reftype", Reftype);
            intent.putExtra("Refid", Refid);
            startActivityForResult(intent, ADDLEAD_REQUEST_CODE);
        } else if (v == BackBtn) {
            finish();
        } else if (v == DashboardBtn) {
            // Opens the main screen and closes this one, so Back from there does not return here.
            startActivity(new Intent(mcontext, MainActivity.class));
            finish();
        } else if (v == btnlogger) {
            showAlog_Dialog();
        } else if (v == img_dissociate_acc) {
            dialogtodissociate("Account");
        } else if (v == img_dissociate_company) {
            dialogtodissociate("CrmCompany");
        } else if (v == img_dissociate_contact) {
            dialogtodissociate("CrmContact");
        } else if (v == img_dissociate_lead) {
            dialogtodissociate("WebLead");
        } else if (v == img_dissociate_opp) {
            dialogtodissociate("Lead");
        } else if (v == imgeditactivity && crm_activityDetailDTO != null) {
            // The loaded detail is handed to the edit screen through a static field, and only the
            // id goes in the extra. crm_activityDetailDTO stays null until getActivityById has
            // parsed a response, so this branch and the company and contact branches do nothing
            // until the activity is loaded.
            CRM_AppConstants.activityDetailDTO = crm_activityDetailDTO;
            // IsSystem is compared to "true" ignoring case. Any other value lets the activity be
            // edited, while system activities only show an alert.
            if (!crm_activityDetailDTO.getIsSystem().equalsIgnoreCase("true")) {
                // Only the id travels in the extra. The edit screen finds the full detail in the
                // static field set just above.
                Intent intent = new Intent(this, CRM_Add_Activities.class);
                intent.putExtra("crm_activityid", ActivityId);
                startActivityForResult(intent, UPDATELEAD_REQUEST_CODE);
            } else {
                CommonFunction.AlertBox("System Generated Activity", mcontext);
            }
        } else if (v == linear_account) {

        } else if (v == linear_company && crm_activityDetailDTO != null) {
            // The company id comes from the parsed detail and not from the raw JSON, so it
            // reflects the last successful fetch.
            Intent intent = new Intent(this, CRM_CompanyDetailActivity.class);
            intent.putExtra("CRM_CompanyId", crm_activityDetailDTO.getCrmCompanyId());
            startActivity(intent);
        } else if (v == linear_contact && crm_activityDetailDTO != null) {
            Intent intent = new Intent(this, CRM_Contact_DetailActivity.class);
            intent.putExtra(ParameterUtill.CrmContactId, crm_activityDetailDTO.getCrmContactId());
            startActivity(intent);
        } else if (v == linear_lead) {

        } else if (v == linear_opportunity) {

        } else if (v == Appointment_lout) {
            // The footer destinations finish this screen. Returning means going back through the
            // destination's own navigation.
            startActivity(new Intent(mcontext, AppointmentActivity.class));
            finish();
        } else if (v == Home_lout) {
            startActivity(new Intent(mcontext, MainActivity.class));
            finish();
        } else if (v == Account_lout) {
            startActivity(new Intent(mcontext, CRM_ContactActivity.class));
            finish();
        }
    }

    /**
     * Asks before unlinking the activity from one record type. Ok is the negative button and
     * starts the server call. Cancel closes only the dialog.
     */
    public void dialogtodissociate(String entity) {

        new AlertDialog.Builder(mcontext)
                .setTitle("Alert!")
                .setMessage("Are you sure you want to dissociate " + entity + "?")
                .setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dissociateActivityWithEntityType(entity);
                    }
                })
                .show();

    }

    /**
     * The sheet's list is filled before show. After show, the container behind the inflated layout
     * is made transparent so the layout's own background is what appears.
     */
    private void showAlog_Dialog() {
        final Dialog dialog = new BottomSheetDialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(mcontext, R.layout.crm_log_dialog, null);
        dialog.setContentView(view);

        final LinearLayout logTypeList;
        final Button btnCancel;

        logTypeList = (LinearLayout) dialog.findViewById(R.id.loglist_Lout);
        btnCancel = (Button) dialog.findViewById(R.id.btnCancel);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The dialog is passed down so that a row tap can close the sheet once the server accepts
        // the new type.
        loadLogTypeList(logTypeList, dialog);
        dialog.show();
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    /**
     * Opens the call layout in a plain untitled dialog. Its Cancel button closes it.
     */
    private void displayCallDialog(CRM_ActivityDTOV3 activityDTOV3) {

        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.call_dialog);

        final LinearLayout CellNo1Lout;
        final LinearLayout CellNo2Lout;
        final LinearLayout PrimaryPhoneLout;
        final LinearLayout SecondaryPhoneLout;
        final TextView CellNo1;
        final TextView CellNo2;
        final TextView PrimaryPhone;
        final TextView SecondaryPhone;
        final Button btnCancel;


        CellNo1Lout = (LinearLayout) dialog.findViewById(R.id.CellNo1Lout);
        CellNo2Lout = (LinearLayout) dialog.findViewById(R.id.CellNo2Lout);
        PrimaryPhoneLout = (LinearLayout) dialog.findViewById(R.id.PrimaryPhoneLout);
        SecondaryPhoneLout = (LinearLayout) dialog.findViewById(R.id.SecondaryPhoneLout);
        CellNo1 = (TextView) dialog.findViewById(R.id.CellNo1);
        CellNo2 = (TextView) dialog.findViewById(R.id.CellNo2);
        PrimaryPhone = (TextView) dialog.findViewById(R.id.PrimaryPhone);
        SecondaryPhone = (TextView) dialog.findViewById(R.id.SecondaryPhone);
        btnCancel = (Button) dialog.findViewById(R.id.btnCancel_notes);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Opens the mail layout in a plain untitled dialog. Its Cancel button closes it.
     */
    private void displayEmailDialog(CRM_ActivityDTOV3 activityDTOV3) {

        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.mail_dialog);

        final LinearLayout PrimaryEmailLout;
        final LinearLayout SecondaryEmailLout;
        final TextView PrimaryEmail;
        final TextView SecondaryEmail;

        final Button btnCancel;

        PrimaryEmailLout = (LinearLayout) dialog.findViewById(R.id.PrimaryEmailLout);
        SecondaryEmailLout = (LinearLayout) dialog.findViewById(R.id.SecondaryEmailLout);
        PrimaryEmail = (TextView) dialog.findViewById(R.id.PrimaryEmail);
        SecondaryEmail = (TextView) dialog.findViewById(R.id.SecondaryEmail);
        btnCancel = (Button) dialog.findViewById(R.id.btnCancel_notes);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Opens the message layout in a plain untitled dialog. Its Cancel button closes it.
     */
    private void displayMessageDialog(CRM_ActivityDTOV3 activityDTOV3) {

        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.message_dialog);

        final LinearLayout CellNo1Lout;
        final LinearLayout CellNo2Lout;
        final LinearLayout PrimaryPhoneLout;
        final LinearLayout SecondaryPhoneLout;
        final TextView CellNo1;
        final TextView CellNo2;
        final TextView PrimaryPhone;
        final TextView SecondaryPhone;
        final Button btnCancel;


        CellNo1Lout = (LinearLayout) dialog.findViewById(R.id.CellNo1Lout);
        CellNo2Lout = (LinearLayout) dialog.findViewById(R.id.CellNo2Lout);
        PrimaryPhoneLout = (LinearLayout) dialog.findViewById(R.id.PrimaryPhoneLout);
        SecondaryPhoneLout = (LinearLayout) dialog.findViewById(R.id.SecondaryPhoneLout);
        CellNo1 = (TextView) dialog.findViewById(R.id.CellNo1);
        CellNo2 = (TextView) dialog.findViewById(R.id.CellNo2);
        PrimaryPhone = (TextView) dialog.findViewById(R.id.PrimaryPhone);
        SecondaryPhone = (TextView) dialog.findViewById(R.id.SecondaryPhone);
        btnCancel = (Button) dialog.findViewById(R.id.btnCancel_notes);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home item closes the screen, and the item is still passed to the superclass,
        // whose result is returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return (super.onOptionsItemSelected(item));
    }


    /**
     * Builds the request URL from the CRM base address plus the activity id. For example, id 42
     * gives ...?ActivityId=42, and an empty id gives ActivityId= with no value. AQuery shows the
     * progress dialog during the request and delivers the callback on the main thread.
     */
    private void getActivityById() {
        String url = CRM_Const.getActivityById(mcontext);
        SharedPreferencesUtility.getStringPreferences(this, "CompanyKey");
        Uri uri = Uri.parse(url);
        uri = uri.buildUpon().appendQueryParameter("ActivityId", ActivityId).build();
        url = uri.toString();

        AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {

            @Override
            public void callback(String url, JSONObject json, AjaxStatus status) {
                Log.e("CrmCompany_Activity Url", "--->" + url);
                Log.e("CrmCompany_Activity ", "Response--->" + json);
                Log.e("CrmCompany_Activity", "status--->" + status.getMessage() + "---" + status.getCode());
                // A null json means the request or the parse failed. In that case the screen and
                // crm_activityDetailDTO keep their previous contents.
                if (json != null) {
                    try {
                        // The DTO is assigned before the participant log and before
                        // showActivitydata. If either of those throws, the edit, company and
                        // contact clicks still work with the new data. If the participants list is
                        // null, the size call throws, the catch runs, and the views are not
                        // refreshed.
                        crm_activityDetailDTO = new Gson().fromJson(json.toString(), CRM_ActivityDetailDTO.class);
                        Log.e("participants", "" + crm_activityDetailDTO.getActivityParticipants().size());
                        showActivitydata(json);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // Authentication headers come from Const.getBasicHeader. The Volley requests below use
        // Const.getHeadersMap instead.
        cb.headers(Const.getBasicHeader(this));

        aq.progress(Utility.GetDialog("Please wait...", this)).ajax(url, JSONObject.class, cb);
    }

    /**
     * Fills the screen from the raw JSON rather than the DTO. JSONObject.getString throws on a
     * missing key, so a response without one of these keys stops here, after the views set so far
     * have been updated.
     */
    public void showActivitydata(JSONObject jsonObject) throws JSONException {

        String AccountId = jsonObject.getString("AccountId");
        String LeadId = jsonObject.getString("LeadId");
        String WebLeadId = jsonObject.getString("WebLeadId");
        String CrmContactId = jsonObject.getString("CrmContactId");
        String CrmCompanyId = jsonObject.getString("CrmCompanyId");

        String AccountDisplayName = jsonObject.getString("AccountDisplayName");
        // Each related-record row is shown only when its display name is non-empty after
        // checkStringisNull. For example, an AccountDisplayName of "" hides the account row, and
        // "A-100" shows the row with that text.
        if (CommonFunction.checkStringisNull(AccountDisplayName, "").equalsIgnoreCase(""))
            linear_account.setVisibility(View.GONE);
        else
            linear_account.setVisibility(View.VISIBLE);
        txtAccountName.setText(AccountDisplayName);

        // LeadName fills the opportunity row and WebLeadName fills the lead row. This matches the
        // dissociation mapping where "Lead" hides linear_opportunity and "WebLead" hides
        // linear_lead.
        String LeadName = jsonObject.getString("LeadName");
        if (CommonFunction.checkStringisNull(LeadName, "").equalsIgnoreCase(""))
            linear_opportunity.setVisibility(View.GONE);
        else
            linear_opportunity.setVisibility(View.VISIBLE);
        txtOpportunity.setText(LeadName);

        String WebLeadName = jsonObject.getString("WebLeadName");
        if (CommonFunction.checkStringisNull(WebLeadName, "").equalsIgnoreCase(""))
            linear_lead.setVisibility(View.GONE);
        else
            linear_lead.setVisibility(View.VISIBLE);
        txtLeadName.setText(WebLeadName);

        String CrmContactName = jsonObject.getString("CrmContactName");
        if (CommonFunction.checkStringisNull(CrmContactName, "").equalsIgnoreCase(""))
            linear_contact.setVisibility(View.GONE);
        else
            linear_contact.setVisibility(View.VISIBLE);
        txtContactName.setText(CrmContactName);

        String CrmCompanyName = jsonObject.getString("CrmCompanyName");
        if (CommonFunction.checkStringisNull(CrmCompanyName, "").equalsIgnoreCase(""))
            linear_company.setVisibility(View.GONE);
        else
            linear_company.setVisibility(View.VISIBLE);
        txtCompanyName.setText(CrmCompanyName);

        // This local variable shadows the field. The response never changes the ActivityId that
        // later requests send.
        String ActivityId = jsonObject.getString("ActivityId");

        String Agenda = jsonObject.getString("Agenda");
        txtAgenda.setText(CommonFunction.checkStringisNull(Agenda, ""));

        String LogTypeId = jsonObject.getString("LogTypeId");
        String ClientCreatedDate = jsonObject.getString("ClientCreatedDate");
        String ToDate = jsonObject.getString("ToDate");
        String FromDate = jsonObject.getString("FromDate");
        String ActivityTime = jsonObject.getString("ActivityTime");
        String CreatedDate = jsonObject.getString("CreatedDate");
        String ModifiedDate = jsonObject.getString("ModifiedDate");

        String logtypename = "";
        // The log-type name is looked up in the local table by id, not taken from the response.
        // When no row matches, or it lacks a Name, the button shows an empty label.
        JSONObject logobject = dpsFunctionFlow.getLogTypeObjById(LogTypeId);
        if (logobject != null) {
            try {
                logtypename = logobject.getString("Name").toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        btnlogger.setText(logtypename);
        // The date shown is the last-modified date formatted by get_dateMMDDYYYYAMPM. The created
        // and from/to dates are read but not displayed.
        String mDate = CommonFunction.get_dateMMDDYYYYAMPM(ModifiedDate);
        txtdate.setText(CommonFunction.checkStringisNull(mDate, ""));


        String CreatedBy = jsonObject.getString("CreatedBy");

        String isSystem = jsonObject.getString("IsSystem");

        // Participants are joined with a comma after each name, and the last comma is then
        // removed. For example, names P1 and P2 give "P1,P2," and then "P1,P2". An empty array
        // gives "", which is also passed through removeLastChar.
        JSONArray jsonArray = jsonObject.getJSONArray("ActivityParticipants");
        String str = "";
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObjectp = jsonArray.getJSONObject(i);
            String fname = jsonObjectp.getString("EmployeeFullName");
            str = str + fname + ",";
        }
        txtParticipants.setText(CommonFunction.removeLastChar(str, ','));
    }

    /**
     * Rebuilds the sheet rows from the local tbl_logtype table. The table is parsed with Gson,
     * sorted, and filtered to active types, and one row is added per remaining name. Any exception
     * during parsing, sorting or filtering is printed, and the sheet opens with no rows.
     */
    private void loadLogTypeList(LinearLayout logTypeList, Dialog dialog) {
        logTypeList.removeAllViews();
        logTypeList.invalidate();

        try {
            JSONArray jsonArray = dpsFunctionFlow.getAllTableData("tbl_logtype");
            Gson gson = new Gson();
            logTypeDtoArrayList = gson.fromJson(jsonArray.toString(), new TypeToken<List<LogTypeDto>>() {
            }.getType());
            logNameList = new ArrayList<>();
            logIdList = new ArrayList<>();
            // Sorting by name
            Collections.sort(logTypeDtoArrayList, new Comparator<LogTypeDto>() {
                @Override
                public int compare(final LogTypeDto object1, final LogTypeDto object2) {
                    return object1.getName().compareTo(object2.getName());
                }
            });

            for (int i = 0; i < logTypeDtoArrayList.size(); i++) {
                // IsActive is stored as text, and only "true" in any case counts. Inactive types
                // stay in logTypeDtoArrayList but get no row.
                if (logTypeDtoArrayList.get(i).getIsActive().equalsIgnoreCase("true")) {
                    logNameList.add(logTypeDtoArrayList.get(i).getName());
                    logIdList.add(logTypeDtoArrayList.get(i).getLogTypeId());
                }
            }
            // The index passed is the position in the filtered lists. addLogTypeToView uses it
            // both to find the matching id and to detect the last row.
            for (int i = 0; i < logNameList.size(); i++) {
                addLogTypeToView(logNameList.get(i), i, logTypeList, logIdList, dialog);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Inflates one tappable row per active log type. The divider is hidden only on the last row.
     * For example, with three active types, k = 2 gets no divider.
     */
    private void addLogTypeToView(final String s, final int k, LinearLayout logTypeList, final ArrayList<String> logIdList, final Dialog dialog) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.crm_log_dynamic_view, null, false);
        Log.e("view added", "...." + s);

        TextView txtName;
        View dividerView = view.findViewById(R.id.dividerView);
        if (k == logIdList.size() - 1) {
            dividerView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }

        txtName = (TextView) view.findViewById(R.id.logname);
        txtName.setText(s);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click captures the row's index and the list it came from. A tap sends that
                // id even if the fields are rebuilt later by reopening the sheet.
                updatelogtypeById(logIdList.get(k), s, dialog);
            }
        });
        logTypeList.addView(view);
    }

    /**
     * Sends the new log type as ActivityId and LogTypeId query parameters in a Volley GET, the
     * default method for this StringRequest constructor. Only a body equal to "true", ignoring
     * case, updates the button and closes the sheet. Any other reply, or an error, only removes
     * the progress dialog and leaves the sheet open.
     */
    private void updatelogtypeById(String logtypeid, String logtypename, Dialog dialog) {
        String url = CRM_Const.UpdateActivityLogType(mcontext);
        SharedPreferencesUtility.getStringPreferences(this, "CompanyKey");
        Uri uri = Uri.parse(url);
        uri = uri.buildUpon().appendQueryParameter("ActivityId", ActivityId)
                .appendQueryParameter("LogTypeId", logtypeid)
                .build();
        url = uri.toString();
        pg = CommonFunction.showProgressDialog(CRM_LeadActivityDetail_Activity.this);
        final String finalUrl = url;
        StringRequest jsonObjReq = new StringRequest(finalUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("updatelogtypeById Url", "--->" + finalUrl);
                Log.e("updatelogtypeById ", "Response--->" + response);

                if (response != null && response.equalsIgnoreCase("true")) {
                    btnlogger.setText(logtypename);
                    dialog.dismiss();
                }
                if (pg != null && pg.isShowing() == true) {
                    pg.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (pg != null && pg.isShowing() == true) {
                    pg.dismiss();
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Const.getHeadersMap(mcontext);
            }
        };
        // Each attempt may wait 180000 ms. With Volley's defaults of one retry and a backoff
        // multiplier of 1, the retry waits 360000 ms, so one request can keep the progress dialog
        // up for about nine minutes.
        int socketTimeout = 180000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);

        // Requests go on the app-wide queue held by AppController. They outlive this screen if it
        // closes first.
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(jsonObjReq);
    }

    /**
     * Sends ActivityId and EntityType to the server. Any non-null reply body is treated as
     * success, without checking its content: the matching row is hidden at once and the activity
     * is fetched again to refresh every field.
     */
    private void dissociateActivityWithEntityType(String entitytype) {
        String url = CRM_Const.DissociateActivityWithEntityType(mcontext);
        SharedPreferencesUtility.getStringPreferences(this, "CompanyKey");
        Uri uri = Uri.parse(url);
        uri = uri.buildUpon().appendQueryParameter("ActivityId", ActivityId)
                .appendQueryParameter("EntityType", entitytype)
                .build();
        url = uri.toString();
        pg = CommonFunction.showProgressDialog(mcontext);
        final String finalUrl = url;
        StringRequest jsonObjReq = new StringRequest(finalUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("dissociateActivityWithEntityType Url", "--->" + finalUrl);
                Log.e("dissociateActivityWithEntityType ", "Response--->" + response);
                if (response != null) {

                    // The entity strings must match those passed from onClick. An unmatched value
                    // hides no row, and the refetch still runs.
                    if (entitytype.equalsIgnoreCase("Account")) {
                        linear_account.setVisibility(View.GONE);
                    } else if (entitytype.equalsIgnoreCase("CrmCompany")) {
                        linear_company.setVisibility(View.GONE);
                    } else if (entitytype.equalsIgnoreCase("CrmContact")) {
                        linear_contact.setVisibility(View.GONE);
                    } else if (entitytype.equalsIgnoreCase("WebLead")) {
                        linear_lead.setVisibility(View.GONE);
                    } else if (entitytype.equalsIgnoreCase("Lead")) {
                        linear_opportunity.setVisibility(View.GONE);
                    }
                    // The refetch shows its own AQuery progress dialog. The Volley dialog stored
                    // in pg is dismissed just below, after this call has been queued.
                    if (CommonFunction.haveInternet(mcontext)) {
                        getActivityById();
                    } else {
                        CommonFunction.AlertBox("No Internet Connection", mcontext);
                    }
                }
                if (pg != null && pg.isShowing() == true) {
                    pg.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (pg != null && pg.isShowing() == true) {
                    pg.dismiss();
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Const.getHeadersMap(mcontext);
            }
        };
        int socketTimeout = 180000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);

        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(jsonObjReq);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both result codes reload using the ActivityId extra of the result, replacing the field.
        // After an add, the screen therefore switches to the newly created activity. The add
        // branch also requires a non-null result intent.
        if (requestCode == UPDATELEAD_REQUEST_CODE && resultCode == RESULT_OK) {
            if (CommonFunction.haveInternet(mcontext)) {
                ActivityId = data.getStringExtra("ActivityId");
                getActivityById();
            } else {
                CommonFunction.AlertBox("No Internet Connection", mcontext);
            }
        } else if (requestCode == ADDLEAD_REQUEST_CODE && resultCode == RESULT_OK) {

            if (data != null) {
                if (CommonFunction.haveInternet(mcontext)) {
                    ActivityId = data.getStringExtra("ActivityId");
                    getActivityById();
                } else {
                    CommonFunction.AlertBox("No Internet Connection", mcontext);
                }
            }


        }
    }

    /**
     * Builds a bottom sheet that cannot be cancelled by touching outside or pressing Back. Only
     * Dismiss or one of its two choices closes it.
     */
    private void showMore_Dialog() {
        final Dialog dialog = new BottomSheetDialog(mcontext);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(mcontext, R.layout.crm_lead_more_dialog, null);
        dialog.setContentView(view);

        final Button DismissBtn;
        LinearLayout NearByLout;
        LinearLayout SignedViewAgreementsLout;


        DismissBtn = (Button) dialog.findViewById(R.id.DismissBtn);
        NearByLout = (LinearLayout) dialog.findViewById(R.id.NearByLout);
        SignedViewAgreementsLout = (LinearLayout) dialog.findViewById(R.id.SignedViewAgreementsLout);

        DismissBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        NearByLout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The door-to-door filters are reset before the nearby screen opens. The status,
                // address and coordinate filters are blanked, "4.0" is written under the miles
                // key, account is switched off, and lead and opportunity are switched on.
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


                // Unlike the footer destinations, this screen is not finished, so Back from the
                // nearby screen returns here.
                startActivity(new Intent(mcontext, D2D_Nearbymeactivity.class));
                dialog.dismiss();
            }
        });
        SignedViewAgreementsLout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mcontext, SignedAgreement.class));
                dialog.dismiss();
            }
        });
        dialog.show();
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

}
