/*
 * Shows the door-to-door sales schedule as a list that can be narrowed by status radio buttons and
 * a search box, and routes row actions to other screens. initialize binds the views, starts the
 * time-range and schedule downloads, and wires the tab strip and footer, where each entry opens
 * another section. Network results come back through the DoorToDoor_VolleyCallback methods, which
 * switch on SetupActions: the schedule reply fills ViewScheduleDtoArrayList, a lead reply is
 * parsed into the static appointment_list and checked against the employee's branch, and the
 * payment replies form a chain from access token to payment page. Row callbacks store their values
 * in fields before each request, because the later response handlers read those fields instead of
 * receiving them. Returning from the edit or payment screen clears the lists and reloads both
 * downloads.
 */
package com.info.dreampestservices.DoorToDoorSales.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.Activity.AppointmentActivity;
import com.info.dreampestservices.Activity.MainActivity;
import com.info.dreampestservices.Activity.SignedAgreement;
import com.info.dreampestservices.Activity.SwitchBranchActivity;
import com.info.dreampestservices.CRM.Contact.CRM_ContactActivity;
import com.info.dreampestservices.CRM.Lead.CRM_LeadActivity;
import com.info.dreampestservices.CRM.Lead.CRM_OpportunityActivity;
import com.info.dreampestservices.CRM.TaskActivity.CRM_LeadActivityMain_Activity;
import com.info.dreampestservices.CRM.TaskActivity.CRM_TaskMainActivity;
import com.info.dreampestservices.CRM.Utils.CRM_CommonFunction;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.DoorToDoorSales.Interface.ViewScheduleAdapterItemClickListener;
import com.info.dreampestservices.DoorToDoorSales.adapter.D2D_View_Schedule_Adapter;
import com.info.dreampestservices.DoorToDoorSales.datasync.D2D_Load_View_Schedule;
import com.info.dreampestservices.DoorToDoorSales.datasync.D2D_PaymentApi_getAccessToken_Sync;
import com.info.dreampestservices.DoorToDoorSales.datasync.D2D_PaymentApi_getPaymentScreen;
import com.info.dreampestservices.DoorToDoorSales.datasync.D2D_Sales_GetDoor_To_Door_lead_by_leadid;
import com.info.dreampestservices.DoorToDoorSales.dto.D2DAppointmentDTO;
import com.info.dreampestservices.DoorToDoorSales.dto.D2DCompanyDetailDto;
import com.info.dreampestservices.DoorToDoorSales.dto.D2DElectronicAuthorizationformDTO;
import com.info.dreampestservices.DoorToDoorSales.dto.D2DLeadDetailSales;
import com.info.dreampestservices.DoorToDoorSales.dto.D2DPaymentInfoSalesDTO;
import com.info.dreampestservices.DoorToDoorSales.dto.D2D_ContactDetailExtserdc;
import com.info.dreampestservices.DoorToDoorSales.dto.D2D_DocumentsDetailSalesDTO;
import com.info.dreampestservices.DoorToDoorSales.dto.D2D_EmailDetailSalesDTO;
import com.info.dreampestservices.DoorToDoorSales.dto.D2D_ImageDetailSalesDTO;
import com.info.dreampestservices.DoorToDoorSales.dto.D2D_SoldServiceStandardDTO;
import com.info.dreampestservices.DoorToDoorSales.dto.D2D_ViewScheduleDTO;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.RangeOfTimeDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SetupActions;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.Utility;
import com.info.dreampestservices.volley.DoorToDoor_VolleyCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the callback target for the door-to-door network helpers, as the click listener for the
 * four footer layouts, and as the adapter's row-action listener, so the same instance is passed as
 * both context and listener in most calls below.
 */
public class D2D_View_Schedule_Activity extends AppCompatActivity implements DoorToDoor_VolleyCallback, View.OnClickListener, ViewScheduleAdapterItemClickListener {

    private RecyclerView mRecyclerView;

    /**
     * Replaced with a new adapter each time the visible list changes. The search watcher filters
     * whichever adapter is current. It stays null until the first non-empty list is shown.
     */
    D2D_View_Schedule_Adapter D2D_View_Schedule_Adapter;

    private LinearLayout Home_lout;
    private LinearLayout Appointment_lout;
    private LinearLayout Sales_lout;
    private LinearLayout Account_lout;

    private CheckBox HomeCheckbox;
    private CheckBox ScheduleCheckbox;
    private CheckBox SalesCheckbox;
    private CheckBox AccountCheckbox;

    private TextView txt_count_task;
    private TextView txt_count_schedule;

    /**
     * Nothing in this class assigns it, so every D2DLoadViewSchedule call below receives null for
     * this argument.
     */
    JSONArray jsonArray;

    /**
     * Static, so it is shared by every instance of this screen. parse_sales_response clears it and
     * adds one appointment, and the D2D_Sales_Appointment branch of onSuccess reads element 0.
     */
    public static ArrayList<D2DAppointmentDTO> appointment_list;

    /**
     * Full schedule as received. The status lists below are rebuilt from it on every radio change.
     * It is cleared before each reload because the LOAD_VIEW_SCHEDULE handler appends with addAll.
     */
    public ArrayList<D2D_ViewScheduleDTO> ViewScheduleDtoArrayList = new ArrayList<>();

    RadioGroup radio_group;
    RadioButton radio_all, radio_schedule, radio_incomplete, radio_complete, radio_cancelled, radio_void;

    /**
     * Per-status subsets of ViewScheduleDtoArrayList. Each is cleared and refilled only when its
     * radio button becomes checked, so between taps they can be out of date.
     */
    public ArrayList<D2D_ViewScheduleDTO> ScheduleArrayList = new ArrayList<>();
    public ArrayList<D2D_ViewScheduleDTO> IncompleteArrayList = new ArrayList<>();
    public ArrayList<D2D_ViewScheduleDTO> CompleteArrayList = new ArrayList<>();
    public ArrayList<D2D_ViewScheduleDTO> CancelledArrayList = new ArrayList<>();
    public ArrayList<D2D_ViewScheduleDTO> VoidArrayList = new ArrayList<>();

    private LinearLayoutManager mLayoutManager;

    /**
     * Request codes that onActivityResult compares against to tell which screen returned. Together
     * with FILTER_ACTIVITY_REQUEST_CODE (0) they must stay distinct, or one result would run
     * another screen's branch.
     */
    public static int EDIT_REQUEST_CODE = 150;
    public static int PAYMENT_REQUEST_CODE = 151;
    /**
     * Initialised during construction to this activity. It serves as the Context for intents,
     * preferences, dialogs and AQuery, and GetAllRangeofTimeAsync casts it to Activity, which
     * works only because it is this activity.
     */
    Context context = this;

    private View SalesTabLine;
    TabLayout salesTabs;

    DpsFunctionFlow dpsFunctionFlow;
    /**
     * The same list object is handed to every adapter created here, so any refill in place reaches
     * the adapter currently shown.
     */
    ArrayList<RangeOfTimeDTO> RangeoftimeList;
    ArrayList<String> PreferableTimeList;

    /**
     * Replaced by parse_sales_response on each lead reply and kept in a field, so it holds the
     * sold services of the most recent lead.
     */
    private ArrayList<D2D_SoldServiceStandardDTO> listSoldServiceStandardDTOs = new ArrayList<>();
    EditText edtSearch_viewSchedule;
    ImageView BackBtn;
    TextView txt_Norecord_found;
    /**
     * Billing details copied from a row in onAddCardClick. They are read only when the
     * access-token and payment-screen replies arrive, which carry none of these values.
     */
    String str_LeadNo, str_BillingFirstName, str_BillingLastName, str_BillingZipcode, str_BillingAddressLine1,str_BillToLocationId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d2d_view_schedule_activity);

        // Paired with unregisterReceiver in onDestroy. While registered, a SwitchBranch broadcast
        // sends the user to MainActivity and closes this screen.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ParameterUtill.SwitchBranch);
        registerReceiver(mReceiver, filter);

        initialize();
        // Must run after initialize, which looks up the two footer TextViews; before that both are
        // null.
        CRM_CommonFunction.setTaskScheduleCountInFooter(context, txt_count_task, txt_count_schedule);


        // The View Schedule tab is near the end of the seven tabs. Posting the scroll one second
        // later lets the tab strip built in initialize be laid out before it is scrolled to the
        // right.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                salesTabs.fullScroll(View.FOCUS_RIGHT);
            }
        }, 1000);

    }

    /**
     * Runs once from onCreate. It binds the views, starts the two downloads when online, and
     * attaches the status radios, the search box and the tab strip listener.
     */
    public void initialize() {

        dpsFunctionFlow = new DpsFunctionFlow(this);
        edtSearch_viewSchedule = (EditText) findViewById(R.id.edtSearch_viewSchedule);

        RangeoftimeList = new ArrayList<>();
        // The footer checkboxes only mark the current section. Made unclickable, they leave taps
        // to the enclosing layouts' listeners in onClick. Sales is the checked one for this
        // screen.
        HomeCheckbox = (CheckBox) findViewById(R.id.HomeCheckbox);
        HomeCheckbox.setClickable(false);
        ScheduleCheckbox = (CheckBox) findViewById(R.id.ScheduleCheckbox);
        ScheduleCheckbox.setClickable(false);
        SalesCheckbox = (CheckBox) findViewById(R.id.SalesCheckbox);
        SalesCheckbox.setChecked(true);
        SalesCheckbox.setClickable(false);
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
        txt_count_task = (TextView) findViewById(R.id.txt_count_task);
        txt_count_schedule = (TextView) findViewById(R.id.txt_count_schedule);

        mRecyclerView = findViewById(R.id.recycler_view);
        mLayoutManager = new LinearLayoutManager(D2D_View_Schedule_Activity.this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        BackBtn = (ImageView) findViewById(R.id.BackBtn);
        filterBtn = (ImageView) findViewById(R.id.filterBtn);
        txt_Norecord_found = (TextView) findViewById(R.id.txt_Norecord_found);

        // The toolbar back arrow only finishes this screen. Unlike onBackPressed, it neither
        // clears the task filter preferences nor starts MainActivity.
        BackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        filterBtn.setAlpha(51);
        filterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // Without a connection only a toast is shown and no request starts. The master list is
        // cleared before loading so a repeated call does not append the same rows twice.
        if (CommonFunction.haveInternet(D2D_View_Schedule_Activity.this)) {
            RangeoftimeList.clear();
            GetAllRangeofTimeAsync();
            ViewScheduleDtoArrayList.clear();
            D2D_Load_View_Schedule.D2DLoadViewSchedule(D2D_View_Schedule_Activity.this, this, jsonArray);

        } else {
            Toast.makeText(D2D_View_Schedule_Activity.this, "Please connect to internet", Toast.LENGTH_LONG).show();
        }


        radio_group = (RadioGroup) findViewById(R.id.radio_group);
        radio_all = (RadioButton) findViewById(R.id.radio_all);
        radio_schedule = (RadioButton) findViewById(R.id.radio_schedule);
        radio_incomplete = (RadioButton) findViewById(R.id.radio_incomplete);
        radio_complete = (RadioButton) findViewById(R.id.radio_complete);
        radio_cancelled = (RadioButton) findViewById(R.id.radio_cancelled);
        radio_void = (RadioButton) findViewById(R.id.radio_void);
        // Each status button filters the master list with a case-insensitive exact match on
        // getScheduleStatus and shows a new adapter over the result. For rows with statuses
        // Scheduled, COMPLETED and Void, choosing radio_complete shows one row, COMPLETED. A row
        // whose status is null throws inside the loop. The listener fires only when the checked
        // button changes.
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {

                // Unlike the other buttons, this one shows the master list object itself, not a
                // filtered copy.
                if (checkedId == R.id.radio_all) {
                    if (ViewScheduleDtoArrayList.size() > 0) {
                        D2D_View_Schedule_Adapter = new D2D_View_Schedule_Adapter(ViewScheduleDtoArrayList, D2D_View_Schedule_Activity.this, D2D_View_Schedule_Activity.this, RangeoftimeList);
                        mRecyclerView.setAdapter(D2D_View_Schedule_Adapter);
                        D2D_View_Schedule_Adapter.notifyDataSetChanged();
                        txt_Norecord_found.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);

                    } else {
                        txt_Norecord_found.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);

                    }

                }
                if (checkedId == R.id.radio_schedule) {
                    // Cleared first so repeated selections do not stack duplicates of the same
                    // rows.
                    ScheduleArrayList.clear();
                    for (int a = 0; a < ViewScheduleDtoArrayList.size(); a++) {
                        if (ViewScheduleDtoArrayList.get(a).getScheduleStatus().equalsIgnoreCase("Scheduled")) {
                            ScheduleArrayList.add(ViewScheduleDtoArrayList.get(a));
                        }
                    }
                    // On an empty subset only visibility changes. The previous adapter stays
                    // attached to the hidden list, and the search box keeps filtering it.
                    if (ScheduleArrayList.size() > 0) {
                        D2D_View_Schedule_Adapter = new D2D_View_Schedule_Adapter(ScheduleArrayList, D2D_View_Schedule_Activity.this, D2D_View_Schedule_Activity.this, RangeoftimeList);
                        mRecyclerView.setAdapter(D2D_View_Schedule_Adapter);
                        D2D_View_Schedule_Adapter.notifyDataSetChanged();
                        txt_Norecord_found.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        txt_Norecord_found.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    }
                }
                // Matches "Incomplete"; same clear, filter and show steps as the Scheduled case.
                if (checkedId == R.id.radio_incomplete) {
                    IncompleteArrayList.clear();
                    for (int a = 0; a < ViewScheduleDtoArrayList.size(); a++) {
                        if (ViewScheduleDtoArrayList.get(a).getScheduleStatus().equalsIgnoreCase("Incomplete")) {
                            IncompleteArrayList.add(ViewScheduleDtoArrayList.get(a));
                        }
                    }
                    if (IncompleteArrayList.size() > 0) {
                        D2D_View_Schedule_Adapter = new D2D_View_Schedule_Adapter(IncompleteArrayList, D2D_View_Schedule_Activity.this, D2D_View_Schedule_Activity.this, RangeoftimeList);
                        mRecyclerView.setAdapter(D2D_View_Schedule_Adapter);
                        D2D_View_Schedule_Adapter.notifyDataSetChanged();
                        txt_Norecord_found.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        txt_Norecord_found.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    }
                }
                // Matches "Completed", so a status of "Complete" would not be counted here.
                if (checkedId == R.id.radio_complete) {
                    CompleteArrayList.clear();
                    for (int a = 0; a < ViewScheduleDtoArrayList.size(); a++) {
                        if (ViewScheduleDtoArrayList.get(a).getScheduleStatus().equalsIgnoreCase("Completed")) {
                            CompleteArrayList.add(ViewScheduleDtoArrayList.get(a));
                        }
                    }
                    if (CompleteArrayList.size() > 0) {
                        D2D_View_Schedule_Adapter = new D2D_View_Schedule_Adapter(CompleteArrayList, D2D_View_Schedule_Activity.this, D2D_View_Schedule_Activity.this, RangeoftimeList);
                        mRecyclerView.setAdapter(D2D_View_Schedule_Adapter);
                        D2D_View_Schedule_Adapter.notifyDataSetChanged();
                        txt_Norecord_found.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        txt_Norecord_found.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    }
                }
                // Matches "Cancelled" with a double l, ignoring case.
                if (checkedId == R.id.radio_cancelled) {
                    CancelledArrayList.clear();
                    for (int a = 0; a < ViewScheduleDtoArrayList.size(); a++) {
                        if (ViewScheduleDtoArrayList.get(a).getScheduleStatus().equalsIgnoreCase("Cancelled")) {
                            CancelledArrayList.add(ViewScheduleDtoArrayList.get(a));
                        }
                    }
                    if (CancelledArrayList.size() > 0) {
                        D2D_View_Schedule_Adapter = new D2D_View_Schedule_Adapter(CancelledArrayList, D2D_View_Schedule_Activity.this, D2D_View_Schedule_Activity.this, RangeoftimeList);
                        mRecyclerView.setAdapter(D2D_View_Schedule_Adapter);
                        D2D_View_Schedule_Adapter.notifyDataSetChanged();
                        txt_Norecord_found.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        txt_Norecord_found.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    }
                }
                // Matches "Void"; an empty result shows the no-record text instead of the list.
                if (checkedId == R.id.radio_void) {
                    VoidArrayList.clear();
                    for (int a = 0; a < ViewScheduleDtoArrayList.size(); a++) {
                        if (ViewScheduleDtoArrayList.get(a).getScheduleStatus().equalsIgnoreCase("Void")) {
                            VoidArrayList.add(ViewScheduleDtoArrayList.get(a));
                        }
                    }
                    if (VoidArrayList.size() > 0) {
                        D2D_View_Schedule_Adapter = new D2D_View_Schedule_Adapter(VoidArrayList, D2D_View_Schedule_Activity.this, D2D_View_Schedule_Activity.this, RangeoftimeList);
                        mRecyclerView.setAdapter(D2D_View_Schedule_Adapter);
                        D2D_View_Schedule_Adapter.notifyDataSetChanged();
                        txt_Norecord_found.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        txt_Norecord_found.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Must exist before a D2D_Sales_Appointment reply arrives, because parse_sales_response
        // clears it and onSuccess reads its size.
        appointment_list = new ArrayList<D2DAppointmentDTO>();

        edtSearch_viewSchedule.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Lower-cased with the device locale before the adapter filters. The catch also
                // absorbs the NullPointerException raised when text is typed before any adapter
                // exists, for example while the first download is still running.
                String text = edtSearch_viewSchedule.getText().toString().toLowerCase(Locale.getDefault());
                try {
                    D2D_View_Schedule_Adapter.filter(text);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        //Tabs work start here......................
        SalesTabLine = findViewById(R.id.SalesTabLine);
        SalesTabLine.setBackgroundColor(getResources().getColor(R.color.theam_primary_dark));


        salesTabs = findViewById(R.id.salesTabs);

        // The switch below depends on this order: positions 0 to 6 are Lead, Opportunity, Map,
        // Task, Activity, View Schedule and Signed Agreement. Inserting or moving a tab means
        // renumbering its cases.
        salesTabs.addTab(salesTabs.newTab().setCustomView(CRM_CommonFunction.addTabtoView(context, "Lead")));

        salesTabs.addTab(salesTabs.newTab().setCustomView(CRM_CommonFunction.addTabtoView(context, "Opportunity")));

        salesTabs.addTab(salesTabs.newTab().setCustomView(CRM_CommonFunction.addTabtoView(context, "Map")));

        salesTabs.addTab(salesTabs.newTab().setCustomView(CRM_CommonFunction.addTabtoView(context, "Task")));

        salesTabs.addTab(salesTabs.newTab().setCustomView(CRM_CommonFunction.addTabtoView(context, "Activity")));
        salesTabs.addTab(salesTabs.newTab().setCustomView(CRM_CommonFunction.addTabtoView(context, "View Schedule")));

        salesTabs.addTab(salesTabs.newTab().setCustomView(CRM_CommonFunction.addTabtoView(context, "Signed Agreement")));

        // Selected before the listener is attached, so marking this screen's own tab does not
        // trigger any navigation.
        salesTabs.getTabAt(5).select();

        salesTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e("========", "tab click" + tab.getPosition());

                // Every case except 5 and 6 starts another section and finishes this screen, so
                // going back does not return here.
                switch (tab.getPosition()) {

                    case 0:
                        Intent i1 = new Intent(context, CRM_LeadActivity.class);
                        startActivity(i1);
                        finish();
                        break;

                    case 1:
                        Intent i2 = new Intent(context, CRM_OpportunityActivity.class);
                        startActivity(i2);
                        finish();
                        break;

                    case 2:

                        // The map screen starts with its filters reset: empty visit, opportunity,
                        // web-lead and address filters, a 4.0 radius, no fixed coordinates,
                        // accounts switched off, and leads and opportunities switched on.
                        SharedPreferencesUtility.putStringPreferences(context, "KEY_D2D_Filter_BY_VISIT_STATUS", "");
                        SharedPreferencesUtility.putStringPreferences(context, "KEY_D2D_Filter_BY_OPPORTUNITY_STATUS", "");
                        SharedPreferencesUtility.putStringPreferences(context, "KEY_D2D_Filter_BY_WEB_LEAD_STATUS", "");
                        SharedPreferencesUtility.putStringPreferences(context, "KEY_D2D_Filter_BY_Address", "");
                        SharedPreferencesUtility.putStringPreferences(context, "KEY_D2D_Filter_By_Miles", "4.0");
                        SharedPreferencesUtility.putStringPreferences(context, "Filter_D2D_Latitude", "");
                        SharedPreferencesUtility.putStringPreferences(context, "Filter_D2D_Longitude", "");
                        SharedPreferencesUtility.putStringPreferences(context, "KEY_D2D_Switch_Account", "false");
                        SharedPreferencesUtility.putStringPreferences(context, "KEY_D2D_Switch_lead", "true");
                        SharedPreferencesUtility.putStringPreferences(context, "KEY_D2D_Switch_Opportunity", "true");

                        Intent i3 = new Intent(context, D2D_Nearbymeactivity.class);
                        startActivity(i3);
                        finish();
                        break;

                    case 3:
                        Intent i4 = new Intent(context, CRM_TaskMainActivity.class);
                        startActivity(i4);
                        finish();
                        break;

                    case 4:
                        Intent i5 = new Intent(context, CRM_LeadActivityMain_Activity.class);
                        startActivity(i5);
                        finish();
                        break;

                    // This screen's own tab; selecting it does nothing.
                    case 5:
                        break;
                    case 6:

                        // Signed Agreement opens on top of this screen without finishing it. Tab 5
                        // is then re-selected and the strip scrolled right, so View Schedule is
                        // still highlighted when the user comes back. Re-selecting 5 lands in case
                        // 5, which does nothing.
                        Intent i7 = new Intent(context, SignedAgreement.class);
                        startActivity(i7);
                        salesTabs.setScrollX(salesTabs.getWidth());

                        salesTabs.getTabAt(5).select();
                        break;


                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * Handles the lead reply. It uses str_from, str_scheduleDateTime and str_workorder_id, which
     * only onRescheduleClick sets, so those fields must be filled before the lead request is made.
     */
    @Override
    public void onSuccess(boolean b, SetupActions actions, JSONObject response) {

        switch (actions) {

            case D2D_Sales_Appointment:


                if (b) {

                    Log.e("DoortoDoor_Download_Sales_Response---------------------------------", response.toString());

                    try {

                        parse_sales_response(response);

                        // If parsing yielded no appointment, nothing happens and the user gets no
                        // message.
                        if (appointment_list.size() > 0) {

                            D2DAppointmentDTO appointmentDTO = appointment_list.get(0);

                            String str_EmployeeBranchSysName = CommonFunction.checkString(SharedPreferencesUtility.getStringPreferences(context, "EmployeeBranchSysName"), "");
                            String str_BranchSysName = CommonFunction.checkString(appointmentDTO.getLeadDetail().getBranchSysName(), "");

                            // Branch system names are compared ignoring case. A match opens the
                            // scheduling screen; a mismatch shows the switch-branch dialog and
                            // nothing is opened.
                            if (str_EmployeeBranchSysName.equalsIgnoreCase(str_BranchSysName)) {
                                // The two intents differ only in the from extra: "Reschedule" when
                                // the row asked for a reschedule, "Schedule" for any other value.
                                if (str_from.equalsIgnoreCase("Reschedule")) {
                                    Intent intent = new Intent(D2D_View_Schedule_Activity.this, D2D_ScheduleServicesActivity.class);
                                    intent.putExtra("from", "Reschedule");
                                    intent.putExtra("scheduleDateTime", str_scheduleDateTime);
                                    intent.putExtra("workorderid", str_workorder_id);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(D2D_View_Schedule_Activity.this, D2D_ScheduleServicesActivity.class);
                                    intent.putExtra("from", "Schedule");
                                    intent.putExtra("scheduleDateTime", str_scheduleDateTime);
                                    intent.putExtra("workorderid", str_workorder_id);
                                    startActivity(intent);
                                }
                            } else {
                                // Both system names are turned into display names through
                                // dpsFunctionFlow before building the message.
                                showSwitchBranch_Dialog(("You are currently in " + dpsFunctionFlow.getBranchName(str_EmployeeBranchSysName) + " branch. Please switch branch to work on the " + dpsFunctionFlow.getBranchName(str_BranchSysName) + " branch."));
                            }
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                break;
        }
    }

    /**
     * The remaining callback variants from DoorToDoor_VolleyCallback have empty bodies, so any
     * result delivered through them is ignored.
     */
    @Override
    public void customOnSuccess(boolean success) {

    }

    @Override
    public void onSuccess(boolean b) {

    }

    @Override
    public void onSuccess(boolean b, SetupActions actions) {

    }

    @Override
    public void onSuccess(boolean b, SetupActions actions, boolean b1) {

    }

    /**
     * Dispatches array and raw-text replies. It handles the schedule list, the payment access
     * token and the payment page address; the last two continue the chain that onAddCardClick
     * starts.
     */
    @Override
    public void onSuccess(boolean b, SetupActions actions, JSONArray response, String responseFormServer) {


        switch (actions) {

            case LOAD_VIEW_SCHEDULE:
                // An empty array counts as a failure: an alert is shown, and the no-record view is
                // left as it was.
                if (response.length() > 0) {
                    // A TypeToken is needed because a plain List class would lose the element
                    // type, and Gson would produce maps instead of D2D_ViewScheduleDTO objects.
                    List<D2D_ViewScheduleDTO> viewScheduleDtoList = new Gson().fromJson(response.toString(),
                            new TypeToken<List<D2D_ViewScheduleDTO>>() {
                            }.getType());

                    // Appends rather than replaces; every caller clears this list before
                    // requesting a reload.
                    ViewScheduleDtoArrayList.addAll(viewScheduleDtoList);

                    Log.e("View Schedule List SIZE....", String.valueOf(ViewScheduleDtoArrayList.size()));
                    if (ViewScheduleDtoArrayList.size() > 0) {
                        // The status radios are not consulted here, so a fresh reply is shown
                        // unfiltered whatever button is checked.
                        D2D_View_Schedule_Adapter = new D2D_View_Schedule_Adapter(ViewScheduleDtoArrayList, this, this, RangeoftimeList);
                        mRecyclerView.setAdapter(D2D_View_Schedule_Adapter);
                        D2D_View_Schedule_Adapter.notifyDataSetChanged();
                        txt_Norecord_found.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);

                    } else {
                        txt_Norecord_found.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    }

                } else {
                    CommonFunction.AlertBox("Some problem occur.", D2D_View_Schedule_Activity.this);
                }
                break;
            case D2D_Payment_AccessToken:

                // On failure (b false) the chain stops silently. On success the raw server text
                // must be a JSON object with an access_token key; otherwise JSONException leads to
                // the alert below.
                if (b){
                    try {
                        JSONObject obj = null;
                        obj = new JSONObject(responseFormServer);
                        String access_token = obj.getString("access_token");
                        // The name argument joins first and last name with no space, so "Ann" and
                        // "Lee" give "AnnLee", and a null part becomes the text "null". The empty
                        // string fills the fifth argument.
                        D2D_PaymentApi_getPaymentScreen.PaymentApi_getPaymentScreen(this, this, access_token, str_BillToLocationId, "", str_BillingFirstName + str_BillingLastName, str_BillingAddressLine1, str_BillingZipcode);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        CommonFunction.AlertBox("Error while getting access to payment page, Please try again", this);
                    }
                }
                break;

            case D2D_Payment_Paymentscreen:
                // The raw response text is used as the page address. The web view's result comes
                // back to onActivityResult under PAYMENT_REQUEST_CODE, together with the lead
                // number saved in onAddCardClick.
                Intent intent = new Intent(this, D2D_WebViewActivity.class);
                intent.putExtra("WebviewUrl", responseFormServer);
                intent.putExtra("LeadID",str_LeadNo);
                startActivityForResult(intent, PAYMENT_REQUEST_CODE);
                break;
        }

    }

    @Override
    public void onClick(View view) {

        // Each footer entry opens its section and finishes this screen.
        switch (view.getId()) {

            case R.id.Home_lout:

                // The Selected_Service_Refresh_Activity broadcast goes out before MainActivity is
                // started.
                Intent refresh_Main = new Intent(ParameterUtill.Selected_Service_Refresh_Activity);
                sendBroadcast(refresh_Main);
                Intent intent5 = new Intent(context, MainActivity.class);
                startActivity(intent5);
                finish();
                break;

            case R.id.Appointment_lout:
                Intent intent7 = new Intent(context, AppointmentActivity.class);
                startActivity(intent7);
                finish();
                break;

            case R.id.Sales_lout:
                Intent intent1 = new Intent(context, CRM_LeadActivity.class);
                startActivity(intent1);
                finish();
                break;

            case R.id.Account_lout:
                Intent intent8 = new Intent(context, CRM_ContactActivity.class);
                startActivity(intent8);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("onActivityResult", "onActivityResult");

        // Three results are recognised: edit, filter and payment. An edit or payment returning
        // RESULT_OK reloads the list; other results change nothing.
        if (requestCode == EDIT_REQUEST_CODE) {
            Log.e("EDIT_REQUEST_CODE", "EDIT_REQUEST_CODE");
            if (resultCode == Activity.RESULT_OK) {

                // The edit screen must return an intent carrying a "Key" extra. A missing intent
                // or extra throws here, and only "Edited" in any case triggers a reload.
                String result = data.getStringExtra("Key");
                if (result.equalsIgnoreCase("Edited")) {

                    if (CommonFunction.haveInternet(D2D_View_Schedule_Activity.this)) {

                        // Checking radio_all first keeps the status filter in line with the full
                        // list about to load. If this changes the selection, the listener briefly
                        // shows the old rows; the LOAD_VIEW_SCHEDULE handler later replaces the
                        // adapter.
                        radio_all.setChecked(true);

                        RangeoftimeList.clear();
                        GetAllRangeofTimeAsync();
                        ViewScheduleDtoArrayList.clear();
                        D2D_Load_View_Schedule.D2DLoadViewSchedule(D2D_View_Schedule_Activity.this, this, jsonArray);

                    } else {
                        Toast.makeText(D2D_View_Schedule_Activity.this, "Please connect to internet", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }

        // A filter screen's result is stored in the fields declared after GetAllRangeofTimeAsync,
        // and the master list is cleared. Any exception while reading or logging them is caught
        // and printed.
        if (requestCode == FILTER_ACTIVITY_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {

                ViewScheduleDtoArrayList.clear();

                try {


                    startdate = data.getStringExtra(ParameterUtill.StartDate);
                    enddate = data.getStringExtra(ParameterUtill.EndDate);
                    priorityId = data.getStringExtra(ParameterUtill.PriorityId);
                    employeeId = data.getStringExtra(ParameterUtill.EmployeeId);
                    overdueStr = data.getStringExtra(ParameterUtill.Overdue);
                    taskTypeId = data.getStringExtra(ParameterUtill.TaskTypeId);

                    Log.e("startdate----->", startdate);
                    Log.e("enddate----->", enddate);
                    Log.e("priorityId----->", priorityId);
                    Log.e("employeeId----->", employeeId);
                    Log.e("overdueStr----->", overdueStr);
                    Log.e("taskTypeId----->", taskTypeId);


                    if (CommonFunction.haveInternet(D2D_View_Schedule_Activity.this)) {
                        ViewScheduleDtoArrayList.clear();

                    } else {
                        CommonFunction.AlertBox("Please check internet connection", D2D_View_Schedule_Activity.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Same reload as after an edit, but no extra is checked: any RESULT_OK from the payment
        // page refreshes the time ranges and the schedule.
        if (requestCode == PAYMENT_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (CommonFunction.haveInternet(D2D_View_Schedule_Activity.this)) {
                    radio_all.setChecked(true);

                    RangeoftimeList.clear();
                    GetAllRangeofTimeAsync();
                    ViewScheduleDtoArrayList.clear();
                    D2D_Load_View_Schedule.D2DLoadViewSchedule(D2D_View_Schedule_Activity.this, this, jsonArray);

                } else {
                    Toast.makeText(D2D_View_Schedule_Activity.this, "Please connect to internet", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Builds one D2DAppointmentDTO from a lead reply, section by section. Each section has its own
     * try block, so a missing or malformed key leaves only that part at its default of null or an
     * empty list. The lead id from LeadDetail is stamped on each child record. Without LeadDetail,
     * the later loops fail on leadDetailDto inside their own try blocks.
     */
    private void parse_sales_response(JSONObject response) throws JSONException {


        Gson gson = new Gson();
        String leadId = "";

        //----------------------------LeadDetail Block-------------------------------
        D2DLeadDetailSales leadDetailDto = null;
        D2DCompanyDetailDto companyDetailDto = null;

        try {
            // org.json's getJSONObject throws on a missing key. Because CompanyDetail shares this
            // try block, a missing LeadDetail also skips the company section, and the blank
            // company object below is used.
            JSONObject leadDetailObject = response.getJSONObject("LeadDetail");

            leadDetailDto = new Gson().fromJson(leadDetailObject.toString(), D2DLeadDetailSales.class);
            leadId = leadDetailDto.getLeadId();

            //----------------------------CompanyDetail Block-------------------------------
            JSONObject companyDetailObject = response.getJSONObject("CompanyDetail");
            if (companyDetailObject != null) {
                companyDetailDto = gson.fromJson(companyDetailObject.toString(), D2DCompanyDetailDto.class);
                companyDetailDto.setLeadId(leadId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //----------------------------PaymentInfo Block-------------------------------
        D2DPaymentInfoSalesDTO paymentInfoDTO = null;
        try {
            JSONObject paymentInfoObject = response.getJSONObject("PaymentInfo");
            if (paymentInfoObject != null) {
                paymentInfoDTO = gson.fromJson(paymentInfoObject.toString(), D2DPaymentInfoSalesDTO.class);
                paymentInfoDTO.setLeadId(leadId);

                Log.e("SIGNATURE", paymentInfoDTO.getCustomerSignature() + "........." + paymentInfoDTO.getSalesSignature());

                // Keeps only the part from the last separator on, separator included:
                // "a/b/sign.png" becomes "/sign.png". Backslashes are looked at only when no
                // forward slash is present.
                if (!com.info.dreampestservices.utills.CommonFunction.checkString(paymentInfoDTO.getCustomerSignature(), "").equals("")) {

                    if (paymentInfoDTO.getCustomerSignature().contains("/"))
                        paymentInfoDTO.setCustomerSignature(paymentInfoDTO.getCustomerSignature()
                                .substring(paymentInfoDTO.getCustomerSignature().lastIndexOf("/")));
                    else if (paymentInfoDTO.getCustomerSignature().contains("\\"))
                        paymentInfoDTO.setCustomerSignature(paymentInfoDTO.getCustomerSignature()
                                .substring(paymentInfoDTO.getCustomerSignature().lastIndexOf("\\")));

                }
                // Same trimming for the sales signature, done separately so one empty signature
                // does not block the other.
                if (!com.info.dreampestservices.utills.CommonFunction.checkString(paymentInfoDTO.getSalesSignature(), "").equals("")) {

                    if (paymentInfoDTO.getSalesSignature().contains("/"))
                        paymentInfoDTO.setSalesSignature(paymentInfoDTO.getSalesSignature()
                                .substring(paymentInfoDTO.getSalesSignature().lastIndexOf("/")));
                    else if (paymentInfoDTO.getSalesSignature().contains("\\"))
                        paymentInfoDTO.setSalesSignature(paymentInfoDTO.getSalesSignature()
                                .substring(paymentInfoDTO.getSalesSignature().lastIndexOf("\\")));

                }
            }
        } catch (Exception e) {
            Log.d("Ex", e.toString());
        }

        //----------------------------LeadContactDetailExt Block-------------------------------
        ArrayList<D2D_ContactDetailExtserdc> contactDetailExtList = new ArrayList();

        try {
            // An empty array keeps the empty list created above, which has no lead id to stamp.
            JSONArray contactDetailExtObject = response.getJSONArray("LeadContactDetailExtSerDc");
            if (contactDetailExtObject != null && contactDetailExtObject.length() != 0) {

                contactDetailExtList = gson.fromJson(contactDetailExtObject.toString(), new TypeToken<List<D2D_ContactDetailExtserdc>>() {
                }.getType());

                for (int a = 0; a < contactDetailExtList.size(); a++) {
                    contactDetailExtList.get(a).setLeadId(leadDetailDto.getLeadId());
                }
            }
        } catch (Exception e) {
            Log.d("Ex", e.toString());
        }

        //---------------------------ImagesDetail Block---------------------------------
        ArrayList<D2D_ImageDetailSalesDTO> imageDetailList = new ArrayList();

        try {
            // Failures in the image, document and email sections are swallowed without logging, so
            // these lists can come back empty with no trace in the log.
            JSONArray imageDetailObject = response.getJSONArray("ImagesDetail");
            if (imageDetailObject != null && imageDetailObject.length() != 0) {
                imageDetailList = gson.fromJson(imageDetailObject.toString(), new TypeToken<List<D2D_ImageDetailSalesDTO>>() {
                }.getType());

                for (int a = 0; a < imageDetailList.size(); a++) {
                    imageDetailList.get(a).setLeadId(leadDetailDto.getLeadId());
                }
            }
        } catch (Exception e) {
        }

        //---------------------------DocumentDetail Block---------------------------------
        ArrayList<D2D_DocumentsDetailSalesDTO> documentList = new ArrayList();
        try {
            JSONArray documentObject = response.getJSONArray("DocumentsDetail");
            if (documentObject != null && documentObject.length() != 0) {
                documentList = gson.fromJson(documentObject.toString(), new TypeToken<List<D2D_DocumentsDetailSalesDTO>>() {
                }.getType());

                for (int a = 0; a < documentList.size(); a++) {
                    documentList.get(a).setLeadId(leadDetailDto.getLeadId());
                }
            }
        } catch (Exception e) {
        }

        //----------------------------EmailDetail Block-------------------------------
        ArrayList<D2D_EmailDetailSalesDTO> emailDetailList = new ArrayList();

        try {
            JSONArray emailDetailObject = response.getJSONArray("EmailDetail");
            if (emailDetailObject != null && emailDetailObject.length() != 0) {
                emailDetailList = gson.fromJson(emailDetailObject.toString(), new TypeToken<List<D2D_EmailDetailSalesDTO>>() {
                }.getType());

                for (int a = 0; a < emailDetailList.size(); a++) {
                    emailDetailList.get(a).setLeadId(leadDetailDto.getLeadId());
                }
            }
        } catch (Exception e) {
        }

        //-----------------------------SoldServiceStandardDetail Block-------------------------
        listSoldServiceStandardDTOs = new ArrayList<>();
        try {
            // listSoldServiceStandardDTOs was reset just above, so a failure anywhere in this
            // block leaves it empty instead of holding the previous lead's services.
            JSONArray soldServiceStandardDetailObjectList = response.getJSONArray("SoldServiceStandardDetail");
            if (soldServiceStandardDetailObjectList != null && soldServiceStandardDetailObjectList.length() != 0) {

                for (int i = 0; i < soldServiceStandardDetailObjectList.length(); i++) {

                    // getJSONObject returns the element held in the array, so the edits below show
                    // up when the whole array is serialised for Gson.
                    JSONObject soldServiceStandardDetailObject = soldServiceStandardDetailObjectList.getJSONObject(i);
                    // An element without AdditionalParameterPriceDcs throws here, which ends the
                    // whole section in the outer catch and leaves the list empty.
                    JSONArray additionalParameterPriceDcsList = soldServiceStandardDetailObject.getJSONArray("AdditionalParameterPriceDcs");
                    soldServiceStandardDetailObject.remove("AdditionalParameterPriceDcs");
                    // The nested array is stored back as a JSON string
                    try {

                        soldServiceStandardDetailObject.put("AdditionalParameterPriceDcs", additionalParameterPriceDcsList.toString());

                    } catch (Exception ex) {

                    }
                }
                ArrayList<D2D_SoldServiceStandardDTO> arraytemp = new ArrayList<>();
                listSoldServiceStandardDTOs = gson.fromJson(soldServiceStandardDetailObjectList.toString(), new TypeToken<List<D2D_SoldServiceStandardDTO>>() {
                }.getType());
                for (int a = 0; a < listSoldServiceStandardDTOs.size(); a++) {
                    listSoldServiceStandardDTOs.get(a).setLeadId(leadDetailDto.getLeadId());
                }
            }
        } catch (Exception ex) {
        }
        try {
            response.getJSONArray("RenewalServiceExtDcs");
        } catch (Exception ex) {
        }

        //--------------------------LeadAppliedDiscounts Block----------------------------------------
        ArrayList<D2D_LeadAppliedDiscounts> leadAppliedDiscounts = new ArrayList();
        // Same pattern as the other array sections, but failures are logged.
        try {
            JSONArray leadAppliedDiscountsObject = response.getJSONArray("LeadAppliedDiscounts");
            if (leadAppliedDiscountsObject != null && leadAppliedDiscountsObject.length() != 0) {
                leadAppliedDiscounts = gson.fromJson(leadAppliedDiscountsObject.toString(), new TypeToken<List<D2D_LeadAppliedDiscounts>>() {
                }.getType());

                for (int a = 0; a < leadAppliedDiscounts.size(); a++) {
                    leadAppliedDiscounts.get(a).setLeadId(leadDetailDto.getLeadId());
                }
            }
        } catch (Exception e) {
            Log.d("Ex", e.toString());
        }

        //--------------------------ElectronicAuthorizationform block---------------------------------
        D2DElectronicAuthorizationformDTO electronicAuthorizationformDTO = null;
        try {
            JSONObject electronicAuthorizationformObject = response.getJSONObject("ElectronicAuthorizationForm");
            if (electronicAuthorizationformObject != null && electronicAuthorizationformObject.length() != 0) {
                electronicAuthorizationformDTO = gson.fromJson(electronicAuthorizationformObject.toString(), D2DElectronicAuthorizationformDTO.class);
                electronicAuthorizationformDTO.setLeadid(leadId);
            }
        } catch (Exception ex) {
        }

        // Assembles the appointment from whatever sections were parsed; sections that failed
        // contribute null or an empty list.
        if (response != null) {
            D2DAppointmentDTO appointmentDTO = new D2DAppointmentDTO();
            appointmentDTO.setLeadId(leadId);
            // Sold services are set only when at least one was parsed; otherwise the appointment
            // keeps the value it was created with.
            if (listSoldServiceStandardDTOs.size() > 0)
                appointmentDTO.setSoldServiceStandardDetail(listSoldServiceStandardDTOs);

            // A missing company section is replaced by a company object with every field set to an
            // empty string, so later readers of the company detail see blanks instead of null.
            if (companyDetailDto == null)
                appointmentDTO.setCompanyDetail(new D2DCompanyDetailDto("", "", "", "", "", "", "", "", "", "", "", "", "", "",
                        "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                        "", "", "", "", "", "", "", "", "", "", ""));
            else
                appointmentDTO.setCompanyDetail(companyDetailDto);

            // Can be null when LeadDetail was missing or malformed; onSuccess then fails on
            // getLeadDetail and falls into its catch.
            appointmentDTO.setLeadDetail(leadDetailDto);
            appointmentDTO.setDocumentsDetail(documentList);
            appointmentDTO.setEmailDetail(emailDetailList);
            appointmentDTO.setContactDetail(contactDetailExtList);
            appointmentDTO.setImagesDetail(imageDetailList);

            appointmentDTO.setLeadAppliedDiscounts(leadAppliedDiscounts);


            if (paymentInfoDTO == null) {
                appointmentDTO.setPaymentInfoDTOFromServer(paymentInfoDTO);
            } else {
                appointmentDTO.setPaymentInfoDTOFromServer(paymentInfoDTO);
            }

            // Cleared before adding, so the list holds only the most recently downloaded lead.
            appointment_list.clear();
            appointment_list.add(appointmentDTO);
        }
    }

    /**
     * Fetches the allowed time ranges and refills RangeoftimeList in place when the reply is not
     * null. A failed call leaves the list as it was, which callers have already cleared. Nothing
     * happens offline; no message is shown.
     */
    public void GetAllRangeofTimeAsync() {
        PreferableTimeList = new ArrayList<>();
        // The path is appended to the stored base with no separator, so the stored base must end
        // in a slash.
        String link = SharedPreferencesUtility.getStringPreferences(context, "CoreServiceUrlServiceUrl") + "api/MobileAppToCore/GetAllRangeofTimeAsync";
        String companyKey = SharedPreferencesUtility.getStringPreferences(context, "CompanyKey");

        // Built with Uri.Builder so the company key is encoded as a query parameter instead of
        // being concatenated.
        Uri builtUri = Uri.parse(link)
                .buildUpon()
                .appendQueryParameter("companyKey", companyKey)
                .build();

        String url = builtUri.toString();

        if (CommonFunction.haveInternet(context)) {
            AQuery aq = new AQuery(context);

            AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {
                @Override
                public void callback(String urls, JSONArray object, AjaxStatus status) {
                    Log.e("--", "GetAllRangeofTimeAsync Url--->" + urls);
                    Log.e("--", "GetAllRangeofTimeAsync Res--->" + object);

                    if (object != null) {
                        // The list object is filled in place, so an adapter built earlier sees
                        // the new ranges.
                        List<RangeOfTimeDTO> rangeList = new Gson().fromJson(object.toString(), new TypeToken<List<RangeOfTimeDTO>>() {
                        }.getType());
                        RangeoftimeList.clear();
                        RangeoftimeList.addAll(rangeList);
                        // The adapter can still be null if the schedule reply has not arrived yet;
                        // it then picks up the filled list when it is created.
                        if (D2D_View_Schedule_Adapter != null)
                            D2D_View_Schedule_Adapter.notifyDataSetChanged();
                        Log.e("RangeoftimeList--------->size", "" + RangeoftimeList.size());

                        int size = RangeoftimeList.size();
                    }


                }
            };
            // Sends the basic headers from Const. The Activity cast relies on context being this
            // activity.
            cb.headers(Const.getBasicHeader((Activity) context));
            // A wait dialog is passed to AQuery, which shows it while the request runs.
            aq.progress(Utility.GetDialog("Please wait...", context)).ajax(url, JSONArray.class, cb);
        }
    }

    /**
     * Filled from a filter screen's result in onActivityResult.
     */
    String startdate = "", enddate = "", priorityId = "", employeeId = "", overdueStr = "", taskTypeId = "";


    /**
     * Stores the row's values before the lead download starts, because the lead reply handler gets
     * only the lead. Offline, an alert is shown, and the stored values are replaced by the next
     * tap.
     */
    @Override
    public void onRescheduleClick(String leadId, String str_from, String str_scheduleDateTime, String str_workorder_id) {
        this.str_from = str_from;
        this.str_scheduleDateTime = str_scheduleDateTime;
        this.str_workorder_id = str_workorder_id;
        Log.e("onItemClick", "onItemClick");
        if (CommonFunction.haveInternet(context)) {
            D2D_Sales_GetDoor_To_Door_lead_by_leadid.downloadAllSaleslead(D2D_View_Schedule_Activity.this, leadId, this);
        } else {
            CommonFunction.AlertBox("No Internet Connection", D2D_View_Schedule_Activity.this);
        }
    }

    @Override
    public void onEditClicked(int position, D2D_ViewScheduleDTO viewScheduleDTO) {
        Log.e("onEditClicked ViewSchedule", "onEditClicked ViewSchedule");
        // The row's DTO travels as an intent extra. The edit screen's answer comes back under
        // EDIT_REQUEST_CODE and triggers a reload when it reports "Edited".
        Intent intent = new Intent(context, D2D_Edit_ViewScheduleActivity.class);
        intent.putExtra("viewScheduleDTO", viewScheduleDTO);
        startActivityForResult(intent, EDIT_REQUEST_CODE);
    }

    /**
     * First step of the add-card chain. The billing fields must be stored before the token
     * request, since the token handler reads them to request the payment page.
     */
    @Override
    public void onAddCardClick(D2D_ViewScheduleDTO viewScheduleDTO) {
        str_LeadNo = viewScheduleDTO.getSaLeadId();
        str_BillingFirstName = viewScheduleDTO.getBillingFirstName();
        str_BillingLastName = viewScheduleDTO.getBillingLastName();
        str_BillingZipcode = viewScheduleDTO.getBillingZipcode();
        str_BillingAddressLine1 = viewScheduleDTO.getBillingAddressLine1();
        str_BillToLocationId = viewScheduleDTO.getBillToLocationId();

        D2D_PaymentApi_getAccessToken_Sync.PaymentApi_getAccessToken(this, this);
    }

    private void showSwitchBranch_Dialog(String msg) {
        // Not cancelable, so it closes only through its two buttons. Switch opens
        // SwitchBranchActivity and dismisses the dialog; Cancel only dismisses.
        final Dialog dialog = new Dialog(context);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.switch_branch_alert_dialog);
        TextView txtMessage = dialog.findViewById(R.id.txtMessage);
        txtMessage.setText(msg);

        LinearLayout SwitchBranchLout = dialog.findViewById(R.id.SwitchBranchLout);
        SwitchBranchLout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SwitchBranchActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });

        LinearLayout CancelLout = dialog.findViewById(R.id.CancelLout);
        CancelLout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Reacts to a branch change announced elsewhere in the app by returning to MainActivity and
     * closing this screen, so no schedule from the old branch stays on display.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals(ParameterUtill.SwitchBranch)) {

                Intent intent5 = new Intent(D2D_View_Schedule_Activity.this, MainActivity.class);
                startActivity(intent5);
                finish();

                Log.e("Refresh receiver call", "----->");
            }
        }
    };

    /**
     * Set in onRescheduleClick and read when the lead reply arrives; they start empty, which sends
     * a D2D_Sales_Appointment reply down the "Schedule" path.
     */
    String str_from = "", str_scheduleDateTime = "", str_workorder_id = "";

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so the
        // call is wrapped and the exception only printed.
        try {
            unregisterReceiver(mReceiver);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The request code onActivityResult checks for results from a filter screen.
     */
    public static final int FILTER_ACTIVITY_REQUEST_CODE = 0;

    ImageView filterBtn;

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes this screen. The task filter preferences are then
        // cleared and MainActivity started, so hardware back leads home instead of to the previous
        // screen.
        super.onBackPressed();

        clearFilterData();

        Intent i1 = new Intent(context, MainActivity.class);
        startActivity(i1);
        finish();
    }

    /**
     * Resets every stored task filter and sort preference to an empty string, so the task screen
     * opened later starts unfiltered.
     */
    private void clearFilterData() {

        SharedPreferencesUtility.putStringPreferences(D2D_View_Schedule_Activity.this, "Filtered_Startdate_Task", "");
        SharedPreferencesUtility.putStringPreferences(D2D_View_Schedule_Activity.this, "Filtered_Enddate_Task", "");
        SharedPreferencesUtility.putStringPreferences(D2D_View_Schedule_Activity.this, "Filtered_PriorityId_Task", "");
        SharedPreferencesUtility.putStringPreferences(D2D_View_Schedule_Activity.this, "Filtered_Status_Task", "");
        SharedPreferencesUtility.putStringPreferences(D2D_View_Schedule_Activity.this, "Filtered_EmployeeId_Task", "");
        SharedPreferencesUtility.putStringPreferences(D2D_View_Schedule_Activity.this, "Filtered_Overdue_Task", "");
        SharedPreferencesUtility.putStringPreferences(D2D_View_Schedule_Activity.this, "Filtered_TaskTypeId_Task", "");
        SharedPreferencesUtility.putStringPreferences(D2D_View_Schedule_Activity.this, "Filtered_SortBy_Task", "");
        SharedPreferencesUtility.putStringPreferences(D2D_View_Schedule_Activity.this, "Filtered_SortByAlphabetic_Task", "");

    }
}
