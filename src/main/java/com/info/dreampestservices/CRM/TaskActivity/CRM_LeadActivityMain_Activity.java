/*
 * Shows a CRM list of logged activities for one reference, grouped under header rows by date, by
 * log type or by the first letter of the agenda. onCreate resolves Reftype and Refid from the
 * intent, falling back to the signed-in employee. initialize then binds the screen, and
 * getFilteredData reads saved filter preferences and starts a download. onSuccess keeps the raw
 * JSON in activity_response, and every later status chip or sort choice re-parses that same string
 * through getAllActivities, insertleadActivity and setAdapter, which rebuild list_with_separator
 * and a fresh CRM_ActivityAdapter. The filter and add screens are opened for a result, and a
 * RESULT_OK reply with data triggers a new download, while the footer layouts and sales tabs move
 * to other screens.
 */
package com.info.dreampestservices.CRM.TaskActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.Activity.AppointmentActivity;
import com.info.dreampestservices.Activity.MainActivity;
import com.info.dreampestservices.Activity.SignedAgreement;
import com.info.dreampestservices.CRM.Contact.CRM_ContactActivity;
import com.info.dreampestservices.CRM.Lead.CRM_LeadActivity;
import com.info.dreampestservices.CRM.Lead.CRM_OpportunityActivity;
import com.info.dreampestservices.CRM.Utils.CRM_CommonFunction;
import com.info.dreampestservices.CRM.adapter.CRM_ActivityAdapter;
import com.info.dreampestservices.CRM.datasync.CRM_Download_ActivityDetail_V3;
import com.info.dreampestservices.CRM.dto.CRM_ActivityDTOV3;
import com.info.dreampestservices.CRM.dto.CRM_ActivityDTOV3_Separator;
import com.info.dreampestservices.DBhelper.CRM_DpsFunctionFlow;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.DoorToDoorSales.activity.D2D_Nearbymeactivity;
import com.info.dreampestservices.DoorToDoorSales.activity.D2D_View_Schedule_Activity;
import com.info.dreampestservices.Interfaces.OnResponse;
import com.info.dreampestservices.R;
import com.info.dreampestservices.leadNow.dto.CommentDto;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SetupActions;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.volley.CRM_VolleyCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the view click listener, the download callback and an OnResponse; of the callback
 * methods, only onSuccess(success, actions, data) does any work. The raw response, the sort choice
 * and the status filter are kept as fields, so the chips and the sort sheet can rebuild the list
 * without another download.
 */
public class CRM_LeadActivityMain_Activity extends AppCompatActivity implements View.OnClickListener, CRM_VolleyCallback, OnResponse<String> {
    EditText Searchtextbox;
    ImageView cleartext;
    ListView listViewActivities;
    ArrayList<CommentDto> listItemComment = new ArrayList<>();
    CRM_ActivityAdapter mAdapter;
    AlertDialog pg;
    Gson gson = new Gson();
    Activity mcontext;
    AQuery aq;
    /**
     * Raw JSON of the most recent download, kept so status chips and sort options can re-parse it
     * locally; it stays null until the first onSuccess arrives.
     */
    String activity_response;
    /**
     * Rows handed to the adapter: each header row, built with both boolean flags true, is followed
     * by the activity rows that share its key. A new list replaces it on every rebuild, so an
     * adapter never receives rows from an earlier pass.
     */
    ArrayList<CRM_ActivityDTOV3_Separator> list_with_separator;
    /**
     * Activities parsed from activity_response, ordered newest ModifiedDate first; setAdapter
     * removes from it the entries the status filter rejects, which is why insertleadActivity
     * parses it again from JSON each time instead of reusing it.
     */
    ArrayList<CRM_ActivityDTOV3> listItemServiceString;

    private ImageView HomeBtn;
    private String From = "";
    private String LeadNumber = "";
    String LeadId;
    private String AccountNo = "";
    private String OpportunityId;


    /**
     * Sort codes passed through getAllActivities to setAdapter and stored in every row built for
     * the adapter; SORT_BY_DATE and NOSORTING produce the same grouping by the date part of
     * ModifiedDate.
     */
    public static int SORT_BY_ALPHABETIC = 2;
    public static int SORT_BY_Reverse_ALPHABETIC = 3;

    public static int SORT_BY_DATE = 0;
    public static int SORT_BY_LOG_TYPE = 1;

    public static int NOSORTING = 4;
    /**
     * Last choice made in the sort sheet, reused when the sheet rebuilds the list; onSuccess does
     * not read it and always renders with NOSORTING.
     */
    int sortstatus = SORT_BY_DATE;

    ArrayList<String> logIdList, logNameList;

    private LinearLayout Sales_lout, Home_lout, Appointment_lout, Account_lout;

    private CheckBox HomeCheckbox, ScheduleCheckbox, SalesCheckbox, AccountCheckbox;
    private View SalesTabLine;
    private TextView SalesTabText;

    CRM_DpsFunctionFlow crm_dpsFunctionFlow;
    DpsFunctionFlow dpsFunctionFlow;

    /**
     * Request codes that let onActivityResult tell the add screen from the filter screen; either
     * one leads to a fresh getFilteredData when the reply is RESULT_OK with data.
     */
    public static int ADDLEAD_REQUEST_CODE = 10082;
    public static int FILTER_REQUEST_CODE = 10081;

    private SearchView searchView;
    LinearLayout upcoming_lout,sort_lout,All_lout,overdue_lout;
    LinearLayout linear_All_off,linear_upcoming_off,linear_overdue_off,linear_sort_off;
    LinearLayout linear_All_on,linear_upcoming_on,linear_overdue_on,linear_sort_on;
    private RecyclerView recyclerView;
    ImageView imgDashboard,  img_crm_add_company, img_crm_filter_company;
    Toolbar toolbar;
    TextView text_border_all,text_border_upcoming,text_border_overdue,text_border_sort;
    EditText edtSearch;
    Button btnTask, btnActivity;
    FloatingActionButton fbtnAddActivity;

    /**
     * Filter values loaded from shared preferences by getFilteredData and sent with the download
     * request; an empty string means that filter is not set.
     */
    String startdate_for_filter ="";
    String enddate_for_filter ="";
    String sortByAlphabetic_for_filter ="";
    String logTypeId_for_filter ="";
    String employeeId_for_filter ="";
    String Overdue_for_filter ="";
    /**
     * Sent to the download as text: "true" when the start date, end date, log type and employee
     * filters are all empty, otherwise "false".
     */
    String IsDefault = "true";
    private TextView txt_count_schedule,txt_count_task;
    /**
     * Chip values written into status_list and matched ignoring case in setAdapter, where they
     * pick the mode passed to checkdatefrom_currentdate.
     */
    String Upcoming = "Upcoming";
    String Overdue = "Overdue";

    /**
     * Closes this screen when the lead activity refresh broadcast arrives; it is registered in
     * onCreate and unregistered in onDestroy, so it acts only while this activity exists.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ParameterUtill.LEAD_ACTIVITY_REFRESH_ACTION)) {
                finish();
                Log.e("Refresh receiver call", "----->");
            }
        }
    };
    /**
     * Log type ids split from the saved filter; null, not an empty list, is what goes to the
     * download when no log type filter is saved.
     */
    List<String> logary = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the default uncaught exception handler for every thread in the process, not
        // only for this screen, with one built from this activity.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(CRM_LeadActivityMain_Activity.this));
        setContentView(R.layout.crm_leadactivity_main_activity);

        mcontext = CRM_LeadActivityMain_Activity.this;
        aq = new AQuery(mcontext);

        // Register Receiver
        IntentFilter filter = new IntentFilter(ParameterUtill.LEAD_ACTIVITY_REFRESH_ACTION);
        // Registered before any data loads, so a refresh broadcast sent while the first download
        // is running still closes the screen.
        registerReceiver(mReceiver, filter);

        LeadId = getIntent().getStringExtra("LeadId");

        // Reftype and Refid keep their empty defaults unless the intent carries the key; an
        // exception while reading extras is logged and the defaults stay.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            try {
                if (extras.containsKey("Reftype")) {
                    Reftype = extras.getString("Reftype");
                }
                if (extras.containsKey("Refid")) {
                    Refid = extras.getString("Refid");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // With neither reference supplied, activities are loaded for the signed-in employee, whose
        // id comes from the EmployeeId preference.
        if (Refid.equalsIgnoreCase("") && Reftype.equalsIgnoreCase("")) {
            Reftype = "Employee";
            Refid = SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeId");
        }

        // initialize must run after Reftype and Refid are resolved, because it calls
        // getFilteredData, which starts the download with those values.
        initialize();

        // Fills the footer task and schedule counts; it needs txt_count_task and
        // txt_count_schedule, which initialize binds, so it has to come after that call.
        CRM_CommonFunction.setTaskScheduleCountInFooter(mcontext,txt_count_task,txt_count_schedule);
    }

    Boolean fromNotification = false;
    /**
     * Bottom sheet listing the sort choices. Each option stores its code in sortstatus, rebuilds
     * from the stored activity_response with the current status_list and closes the sheet. The
     * chosen status chip therefore survives a sort change, and no new download is made.
     */
    private void showAddContactDetail_Dialog() {
        final BottomSheetDialog dialog = new BottomSheetDialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View sheetView = View.inflate(mcontext, R.layout.crm_add_selection_dialog, null);
        dialog.setContentView(sheetView);
        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        LinearLayout dateLout = dialog.findViewById(R.id.date_Lout);
        dateLout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortstatus = SORT_BY_DATE;
                getAllActivities(activity_response, sortstatus, status_list);
                dialog.dismiss();
            }
        });
        LinearLayout logType = dialog.findViewById(R.id.logtype_Lout);
        logType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortstatus = SORT_BY_LOG_TYPE;
                getAllActivities(activity_response, sortstatus, status_list);
                dialog.dismiss();
            }
        });
        LinearLayout alphaLout = dialog.findViewById(R.id.Alphabet_Lout);
        alphaLout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortstatus = SORT_BY_ALPHABETIC;
                getAllActivities(activity_response, sortstatus, status_list);
                dialog.dismiss();
            }
        });

        LinearLayout reverseAlphaLout = dialog.findViewById(R.id.reverse_alphabetLout);
        reverseAlphaLout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortstatus = SORT_BY_Reverse_ALPHABETIC;
                getAllActivities(activity_response, sortstatus, status_list);
                dialog.dismiss();
            }
        });


        dialog.show();

        // Clears the background of the sheet's container view, so only the inflated layout's own
        // background is visible.
        View parent = (View) sheetView.getParent();
        parent.setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    /**
     * Reference type and id sent with the download and passed to the add and detail screens; they
     * start empty so onCreate can tell whether the intent supplied them.
     */
    String Reftype = "";
    String Refid = "";
    /**
     * Active status chip: empty for All, or else the Upcoming or the Overdue label.
     */
    String status_list = "";
    /**
     * Binds views and listeners, puts the chips in their All state, loads saved filters and starts
     * the download, then builds the sales tab strip with Activity selected.
     */
    private void initialize() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        img_crm_add_company = findViewById(R.id.img_crm_add_company);
        img_crm_add_company.setOnClickListener(this);
        img_crm_filter_company = findViewById(R.id.img_crm_filter_company);
        img_crm_filter_company.setOnClickListener(this);


        All_lout = findViewById(R.id.All_lout);
        upcoming_lout = (LinearLayout) findViewById(R.id.upcoming_lout);
        overdue_lout = (LinearLayout) findViewById(R.id.overdue_lout);
        sort_lout = (LinearLayout) findViewById(R.id.sort_lout);

        linear_All_off = (LinearLayout) findViewById(R.id.linear_All_off);
        linear_All_off.setOnClickListener(this);
        linear_upcoming_off = (LinearLayout) findViewById(R.id.linear_upcoming_off);
        linear_upcoming_off.setOnClickListener(this);
        linear_overdue_off = (LinearLayout) findViewById(R.id.linear_overdue_off);
        linear_overdue_off.setOnClickListener(this);
        linear_sort_off = (LinearLayout) findViewById(R.id.linear_sort_off);
        linear_sort_off.setOnClickListener(this);


        linear_All_on = (LinearLayout) findViewById(R.id.linear_All_on);
        linear_upcoming_on = (LinearLayout) findViewById(R.id.linear_upcoming_on);
        linear_overdue_on = (LinearLayout) findViewById(R.id.linear_overdue_on);
        linear_sort_on = (LinearLayout) findViewById(R.id.linear_sort_on);



        text_border_all = (TextView) findViewById(R.id.text_border_all);
        text_border_upcoming = (TextView) findViewById(R.id.text_border_upcoming);
        text_border_overdue = (TextView) findViewById(R.id.text_border_overdue);
        text_border_sort = (TextView) findViewById(R.id.text_border_sort);

        recyclerView =  (RecyclerView) findViewById(R.id.recycler_view);

        dpsFunctionFlow = new DpsFunctionFlow(CRM_LeadActivityMain_Activity.this);
        crm_dpsFunctionFlow = new CRM_DpsFunctionFlow(CRM_LeadActivityMain_Activity.this);

        HomeCheckbox = findViewById(R.id.HomeCheckbox);
        // The footer checkboxes are made non-clickable so they do not consume taps and only show
        // which section is current; Sales is the one checked on this screen.
        HomeCheckbox.setClickable(false);
        ScheduleCheckbox = findViewById(R.id.ScheduleCheckbox);
        ScheduleCheckbox.setClickable(false);
        SalesCheckbox = findViewById(R.id.SalesCheckbox);
        SalesCheckbox.setChecked(true);
        SalesCheckbox.setClickable(false);
        SalesTabText = findViewById(R.id.SalesTabText);
        SalesTabLine = findViewById(R.id.SalesTabLine);
        SalesTabText.setTextColor(getResources().getColor(R.color.theam_primary_dark));
        SalesTabLine.setBackgroundColor(getResources().getColor(R.color.theam_primary_dark));
        AccountCheckbox = findViewById(R.id.AccountCheckbox);
        AccountCheckbox.setClickable(false);
        Home_lout = (LinearLayout) findViewById(R.id.Home_lout);
        Appointment_lout = (LinearLayout) findViewById(R.id.Appointment_lout);
        Sales_lout = (LinearLayout) findViewById(R.id.Sales_lout);
        Account_lout = (LinearLayout) findViewById(R.id.Account_lout);

        Home_lout.setOnClickListener(this);
        Appointment_lout.setOnClickListener(this);
        Sales_lout.setOnClickListener(this);
        Account_lout.setOnClickListener(this);

        // Each chip has an on and an off layout, and one of each pair is visible. Listeners sit
        // only on the off layouts, so tapping the chip that is already active does nothing. All
        // starts active, matching the empty status_list.
        linear_All_on.setVisibility(View.VISIBLE);
        linear_upcoming_on.setVisibility(View.GONE);
        linear_overdue_on.setVisibility(View.GONE);
        linear_sort_on.setVisibility(View.GONE);

        linear_All_off.setVisibility(View.GONE);
        linear_upcoming_off.setVisibility(View.VISIBLE);
        linear_overdue_off.setVisibility(View.VISIBLE);
        linear_sort_off.setVisibility(View.VISIBLE);

        edtSearch = (EditText) findViewById(R.id.edtSearch);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The filter runs only when the text changes, lower-cased, against whichever
                // adapter exists at that moment; setAdapter replaces the adapter on every rebuild,
                // and before the first list is built nothing happens.
                String text = edtSearch.getText().toString().toLowerCase();
                if (mAdapter != null) {
                    mAdapter.getFilter().filter(text);
                }
            }
        });

        // Add lead activity filtered data after screen loading
        getFilteredData();


        txt_count_task = (TextView) findViewById(R.id.txt_count_task);
        txt_count_schedule = (TextView) findViewById(R.id.txt_count_schedule);


        // Seven tabs in a fixed order; the positions handled in the listener below depend on this
        // order, and index 4, Activity, is this screen.
        TabLayout salesTabs = findViewById(R.id.salesTabs);
        salesTabs.addTab(salesTabs.newTab().setCustomView(CRM_CommonFunction.addTabtoView(mcontext, "Lead")));
        salesTabs.addTab(salesTabs.newTab().setCustomView(CRM_CommonFunction.addTabtoView(mcontext, "Opportunity")));
        salesTabs.addTab(salesTabs.newTab().setCustomView(CRM_CommonFunction.addTabtoView(mcontext, "Map")));
        salesTabs.addTab(salesTabs.newTab().setCustomView(CRM_CommonFunction.addTabtoView(mcontext, "Task")));
        salesTabs.addTab(salesTabs.newTab().setCustomView(CRM_CommonFunction.addTabtoView(mcontext, "Activity")));
        salesTabs.addTab(salesTabs.newTab().setCustomView(CRM_CommonFunction.addTabtoView(mcontext, "View Schedule")));
        salesTabs.addTab(salesTabs.newTab().setCustomView(CRM_CommonFunction.addTabtoView(mcontext, "Signed Agreement")));

        // Selecting Activity before the listener is attached means that starting the screen
        // triggers no navigation.
        TabLayout.Tab SalesActivate_Tab = salesTabs.getTabAt(4);
        SalesActivate_Tab.select();
        salesTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e("========", "tab click" + tab.getPosition());
                // Lead, Opportunity, Map and Task replace this screen and finish it. View Schedule
                // and Signed Agreement open on top of it and then reselect the Activity tab, so
                // the strip shows this screen again when the user returns.
                switch (tab.getPosition()) {
                    case 0:
                        Intent lead = new Intent(mcontext, CRM_LeadActivity.class);
                        startActivity(lead);
                        finish();
                        break;
                    case 1:
                        Intent opportunity = new Intent(mcontext, CRM_OpportunityActivity.class);
                        startActivity(opportunity);
                        finish();
                        break;

                    case 2:
                        // Map: reset the nearby filters before opening
                        SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Filter_BY_VISIT_STATUS", "");
                        // These are the same values that showMore_Dialog writes before it opens
                        // the nearby screen.
                        SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Filter_BY_OPPORTUNITY_STATUS", "");
                        SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Filter_BY_WEB_LEAD_STATUS", "");
                        SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Filter_BY_Address", "");
                        SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Filter_By_Miles", "4.0");
                        SharedPreferencesUtility.putStringPreferences(mcontext, "Filter_D2D_Latitude", "");
                        SharedPreferencesUtility.putStringPreferences(mcontext, "Filter_D2D_Longitude", "");
                        SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Switch_Account", "false");
                        SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Switch_lead", "true");
                        SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Switch_Opportunity", "true");
                        Intent map = new Intent(mcontext, D2D_Nearbymeactivity.class);
                        startActivity(map);
                        finish();
                        break;

                    case 3:
                        Intent task = new Intent(mcontext, CRM_TaskMainActivity.class);
                        startActivity(task);
                        finish();
                        break;

                    // Activity is this screen; selecting it again, including the reselect done in
                    // cases 5 and 6, does nothing.
                    case 4:
                        break;
                    case 5:
                        //View Schedule
                        Intent schedule = new Intent(mcontext, D2D_View_Schedule_Activity.class);
                        startActivity(schedule);
                        // This select fires onTabSelected with position 4, which falls into the
                        // empty case above.
                        TabLayout.Tab SalesActivate_Tab = salesTabs.getTabAt(4);
                        SalesActivate_Tab.select();
                        break;

                    case 6:
                        Intent mounthlySignup = new Intent(mcontext, SignedAgreement.class);
                        startActivity(mounthlySignup);
                        // Scrolls the tab strip horizontally by its own width before reselecting
                        // Activity.
                        salesTabs.setScrollX(salesTabs.getWidth());
                        TabLayout.Tab ActivityTab = salesTabs.getTabAt(4);
                        ActivityTab.select();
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
     * Sends every filter field, the reference and logary to the download helper, with this
     * activity passed as both callback arguments; onSuccess(success, actions, data) is the
     * callback here that uses response data.
     */
    private void downloadActivityData() {
        CRM_Download_ActivityDetail_V3.downloadActivityDetail(aq, this, IsDefault, Refid, Reftype, startdate_for_filter, enddate_for_filter, employeeId_for_filter, logary,this);
    }

    /**
     * Empties the five saved filter keys that getFilteredData reads. It is called when leaving for
     * the home screen, either by the footer or by back press.
     */
    private void clearFilterData() {
        SharedPreferencesUtility.putStringPreferences(mcontext, "Filtered_Startdate_LeadActivity", "");
        SharedPreferencesUtility.putStringPreferences(mcontext, "Filtered_Enddate_LeadActivity", "");
        SharedPreferencesUtility.putStringPreferences(mcontext, "Filtered_LogType_LeadActivity", "");
        SharedPreferencesUtility.putStringPreferences(mcontext, "Filtered_EmployeeId_LeadActivity", "");
        SharedPreferencesUtility.putStringPreferences(mcontext, "Filtered_Overdue_LeadActivity", "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered; the catch logs that, and any other failure, instead of crashing during
            // teardown.
            unregisterReceiver(mReceiver);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {

        if (v == Appointment_lout) {
            Intent Appointment = new Intent(mcontext, AppointmentActivity.class);
            startActivity(Appointment);
            finish();
        } else if (v == Home_lout) {
            // Home also clears the saved filters, which the Appointment and Account footer layouts
            // do not.
            clearFilterData();
            Intent Home = new Intent(mcontext, MainActivity.class);
            startActivity(Home);
            finish();
        } else if (v == Account_lout) {
            Intent Mounthly_Signup = new Intent(mcontext, CRM_ContactActivity.class);
            startActivity(Mounthly_Signup);
            finish();
        }
        else if (v == linear_All_off) {
            // All clears status_list and rebuilds from the stored response with the current sort,
            // then swaps the chip layouts.
            status_list = "";
            getAllActivities(activity_response, sortstatus,"");
            linear_All_on.setVisibility(View.VISIBLE);
            linear_upcoming_on.setVisibility(View.GONE);
            linear_overdue_on.setVisibility(View.GONE);
            linear_sort_on.setVisibility(View.GONE);

            linear_All_off.setVisibility(View.GONE);
            linear_upcoming_off.setVisibility(View.VISIBLE);
            linear_overdue_off.setVisibility(View.VISIBLE);
            linear_sort_off.setVisibility(View.VISIBLE);
        }
        else if (v == linear_upcoming_off) {
            // Upcoming and Overdue rebuild with their own label; the sort code is kept, so the
            // grouping stays as last chosen.
            status_list = Upcoming;
            getAllActivities(activity_response, sortstatus, status_list);
            linear_All_on.setVisibility(View.GONE);
            linear_upcoming_on.setVisibility(View.VISIBLE);
            linear_overdue_on.setVisibility(View.GONE);
            linear_sort_on.setVisibility(View.GONE);

            linear_All_off.setVisibility(View.VISIBLE);
            linear_upcoming_off.setVisibility(View.GONE);
            linear_overdue_off.setVisibility(View.VISIBLE);
            linear_sort_off.setVisibility(View.VISIBLE);
        }
        else if (v == linear_overdue_off) {
            status_list = Overdue;
            getAllActivities(activity_response, sortstatus, status_list);
            linear_All_on.setVisibility(View.GONE);
            linear_upcoming_on.setVisibility(View.GONE);
            linear_overdue_on.setVisibility(View.VISIBLE);
            linear_sort_on.setVisibility(View.GONE);

            linear_All_off.setVisibility(View.VISIBLE);
            linear_upcoming_off.setVisibility(View.VISIBLE);
            linear_overdue_off.setVisibility(View.GONE);
            linear_sort_off.setVisibility(View.VISIBLE);

        }
        else if (v == linear_sort_off) {
            // Sort only opens the sheet: status_list is not changed, so the list keeps its current
            // status filter until an option is picked. The Sort chip shows as active even if the
            // sheet is closed with Cancel.
            showAddContactDetail_Dialog();
            linear_All_on.setVisibility(View.GONE);
            linear_upcoming_on.setVisibility(View.GONE);
            linear_overdue_on.setVisibility(View.GONE);
            linear_sort_on.setVisibility(View.VISIBLE);

            linear_All_off.setVisibility(View.VISIBLE);
            linear_upcoming_off.setVisibility(View.VISIBLE);
            linear_overdue_off.setVisibility(View.VISIBLE);
            linear_sort_off.setVisibility(View.GONE);
        }
        else if (v == img_crm_add_company) {
            Intent intent = new Intent(this, CRM_Add_Activities.class);
            intent.putExtra("Reftype", Reftype);
            intent.putExtra("Refid", Refid);
            // The add screen receives the same reference, so a new activity is tied to the list
            // shown; a RESULT_OK reply with data triggers a reload.
            startActivityForResult(intent,ADDLEAD_REQUEST_CODE);

        } else if (v == img_crm_filter_company) {
            Intent i = new Intent(this, CRM_LeadActivity_Filter.class);
            // On RESULT_OK with data, onActivityResult re-reads the Filtered_*_LeadActivity
            // preferences through getFilteredData; the returned intent's contents are not read.
            startActivityForResult(i, FILTER_REQUEST_CODE);
        }
        else if (v == btnTask) {
            Intent TaskMain = new Intent(this, CRM_TaskMainActivity.class);
            startActivity(TaskMain);
            finish();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILTER_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            getFilteredData();
        } else if (requestCode == ADDLEAD_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            getFilteredData();
        }
    }

    /**
     * Rebuilds the filter fields from shared preferences, derives logary and IsDefault from them,
     * then starts a download. It is called at startup and after the add or filter screen returns
     * RESULT_OK.
     */
    private void getFilteredData() {
        startdate_for_filter  = SharedPreferencesUtility.getStringPreferences(mcontext, "Filtered_Startdate_LeadActivity");
        enddate_for_filter = SharedPreferencesUtility.getStringPreferences(mcontext, "Filtered_Enddate_LeadActivity");
        logTypeId_for_filter = SharedPreferencesUtility.getStringPreferences(mcontext,"Filtered_LogType_LeadActivity");
        SharedPreferencesUtility.getStringPreferences(mcontext, "Filtered_Overdue_LeadActivity");
        employeeId_for_filter = SharedPreferencesUtility.getStringPreferences(mcontext , "Filtered_EmployeeId_LeadActivity");

        // The stored comma list is split with whitespace around each comma trimmed. For example,
        // "3, 5 ,7" becomes ["3","5","7"]. logary is null when the list is empty.
        if(!CommonFunction.checkString(logTypeId_for_filter,"").equals("")){
            logary 	 = Arrays.asList(logTypeId_for_filter.split("\\s*,\\s*"));
        } else {
            logary = null;
        }

        // For example, with only a log type saved, the third check fails and IsDefault becomes
        // "false".
        if( startdate_for_filter.equalsIgnoreCase("") &&
                enddate_for_filter.equalsIgnoreCase("") &&
                logTypeId_for_filter.equalsIgnoreCase("") &&
                employeeId_for_filter.equalsIgnoreCase("")){
            IsDefault = "true";
        }else{
            IsDefault = "false";
        }

        downloadActivityData();
    }
    /**
     * Returns true only when both dates are non-empty after checkString and
     * checkDatesfor_Task_ActivityFilter accepts the pair along with the overdue value.
     */
    private boolean isTaskValid(String Startdate, String Enddate, String Overdue) {
        return !CommonFunction.checkString(Startdate,"").equals("") && !CommonFunction.checkString(Enddate,"").equals("")
                && CommonFunction.checkDatesfor_Task_ActivityFilter(Startdate,Enddate,Overdue);
    }


    private void setDate_For_FilterTask(String Filter_type) {
        CommonFunction.checkString(Filter_type, "");
    }

    /**
     * Shared entry used by onSuccess, the chips and the sort sheet; each call parses Responce
     * again from scratch.
     */
    private void getAllActivities(String Responce, int sort, String status_list) {
        insertleadActivity(Responce, true, sort, status_list);
    }

    /**
     * Parses the Activities array into fresh lists, orders them by ModifiedDate newest first, and
     * hands off to setAdapter. Everything, setAdapter included, runs inside one try: any
     * exception, such as a missing Activities key or malformed JSON, is logged and the previous
     * adapter stays on screen.
     */
    private void insertleadActivity(String Responce, boolean isReload, int sort, String status_list) {

        // New lists on each call, so rows removed by the status filter in an earlier setAdapter
        // return; switching from Overdue back to All shows the full set again.
        listItemServiceString = new ArrayList<CRM_ActivityDTOV3>();
        list_with_separator = new ArrayList<CRM_ActivityDTOV3_Separator>();
        new Gson();
        try {
            JSONObject jObject = new JSONObject(Responce);
            JSONArray arr = jObject.getJSONArray("Activities");
            try {
                Type listType = new TypeToken<List<CRM_ActivityDTOV3>>() {
                }.getType();
                // If Gson fails, listItemServiceString keeps the empty list created above, and the
                // screen then shows headers for nothing.
                listItemServiceString = (ArrayList<CRM_ActivityDTOV3>) new Gson().fromJson(arr.toString(), listType);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Compares ModifiedDate as strings, so the order is chronological only while every
            // value uses the same zero-padded date-then-time layout. A null ModifiedDate throws
            // here, and the outer catch absorbs it before setAdapter runs.
            Collections.sort(listItemServiceString, new Comparator<CRM_ActivityDTOV3>() {
                @Override
                public int compare(CRM_ActivityDTOV3 lhs, CRM_ActivityDTOV3 rhs) {
                    return rhs.getModifiedDate().compareTo(lhs.getModifiedDate());
                }
            });

            setAdapter(sort, status_list);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Applies the status filter, then fills list_with_separator for the given sort and installs a
     * new adapter. Each distinct key gets a header row followed by its activities, in the
     * newest-first order left by insertleadActivity. Every grouping scans the whole list once per
     * header, so the work grows with headers times activities.
     */
    private void setAdapter(int sort, String status_list) {

        ArrayList<CRM_ActivityDTOV3> listWithRange = new ArrayList<>();

        // Upcoming and Overdue collect the activities for which checkdatefrom_currentdate returns
        // false in that mode; those are removed below, leaving only the entries it accepts. Any
        // other status_list, including empty, removes nothing.
        if(status_list.equalsIgnoreCase(Upcoming))
        {
            for (int j = 0; j < listItemServiceString.size(); j++) {
                if (!CommonFunction.checkdatefrom_currentdate(listItemServiceString.get(j).getModifiedDate(), "UPCOMING")) {
                    listWithRange.add(listItemServiceString.get(j));
                }
            }
        }
        else if(status_list.equalsIgnoreCase(Overdue))
        {
            for (int j = 0; j < listItemServiceString.size(); j++) {
                if (!CommonFunction.checkdatefrom_currentdate(listItemServiceString.get(j).getModifiedDate(), "OVERDUE")) {
                    listWithRange.add(listItemServiceString.get(j));
                }
            }
        }

        // Removal happens after the scan, so the loops above never index a list that is shrinking;
        // remove(Object) drops the first element equal to each collected entry.
        for (int k = 0; k < listWithRange.size(); k++) {
            listItemServiceString.remove(listWithRange.get(k));
        }


            // Sorting by Date
            if (sort == NOSORTING) {
                // NOSORTING, used by onSuccess, builds the same date groups as SORT_BY_DATE; the
                // two differ only in the sort code stored in the activity rows.
                ArrayList<String> sortListDate = new ArrayList<>();

                for (int i = 0; i < listItemServiceString.size(); i++) {
                    try {
                        // The date key is the text before the first T. A value with no T makes
                        // indexOf return -1, substring throws, and the catch means that entry adds
                        // no key.
                        sortListDate.add(listItemServiceString.get(i).getModifiedDate().substring(0, listItemServiceString.get(i).getModifiedDate().indexOf("T")));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                Log.e("before", "--->" + sortListDate);
                //Remove duplicate data from list
                Set<String> set = new HashSet<>();
                // The HashSet drops repeated dates but loses their order, which the sort below
                // restores.
                set.addAll(sortListDate);
                sortListDate.clear();
                sortListDate.addAll(set);
                Log.e("after", "--->" + sortListDate);
                // Sorting by descending order
                Collections.sort(sortListDate, new Comparator<String>() {
                    @Override
                    public int compare(String lhs, String rhs) {
                        // Plain string order; for same-width year-month-day keys, the newest date
                        // comes first.
                        return rhs.compareTo(lhs);
                    }
                });

                for (int i = 0; i < sortListDate.size(); i++) {
                    // Header row with only the date key filled in, placed in the slot that
                    // activity rows use for ModifiedDate.
                    CRM_ActivityDTOV3_Separator separator = new CRM_ActivityDTOV3_Separator("", "", "", "", "", "", "", "", sortListDate.get(i), "", true, SORT_BY_DATE, "", true);
                    list_with_separator.add(separator);
                    for (int j = 0; j < listItemServiceString.size(); j++) {
                        String CreatedDate = "";
                        try {
                            // CreatedDate here holds the ModifiedDate key, not the creation date.
                            // An entry whose key could not be cut keeps the empty string, matches
                            // no header, and is left out of the list.
                            CreatedDate = listItemServiceString.get(j).getModifiedDate().substring(0, listItemServiceString.get(j).getModifiedDate().indexOf("T"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (sortListDate.get(i).equals(CreatedDate)) {
                            prepareTaskList(j, sort);
                        }
                    }
                }
            } else if (sort == SORT_BY_DATE) {
                // Same grouping as the branch above: one header per distinct date part of
                // ModifiedDate, newest date first.
                ArrayList<String> sortListDate = new ArrayList<>();

                for (int i = 0; i < listItemServiceString.size(); i++) {
                    try {
                        sortListDate.add(listItemServiceString.get(i).getModifiedDate().substring(0, listItemServiceString.get(i).getModifiedDate().indexOf("T")));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                Log.e("before", "--->" + sortListDate);
                //Remove duplicate data from list
                Set<String> set = new HashSet<>();
                set.addAll(sortListDate);
                sortListDate.clear();
                sortListDate.addAll(set);
                Log.e("after", "--->" + sortListDate);
                // Sorting by descending order
                Collections.sort(sortListDate, new Comparator<String>() {
                    @Override
                    public int compare(String lhs, String rhs) {
                        return rhs.compareTo(lhs);
                    }
                });

                for (int i = 0; i < sortListDate.size(); i++) {
                    CRM_ActivityDTOV3_Separator separator = new CRM_ActivityDTOV3_Separator("", "", "", "", "", "", "", "", sortListDate.get(i), "", true, SORT_BY_DATE, "", true);
                    list_with_separator.add(separator);
                    for (int j = 0; j < listItemServiceString.size(); j++) {
                        String CreatedDate = "";
                        try {
                            CreatedDate = listItemServiceString.get(j).getModifiedDate().substring(0, listItemServiceString.get(j).getModifiedDate().indexOf("T"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (sortListDate.get(i).equals(CreatedDate)) {
                            prepareTaskList(j, sort);
                        }
                    }
                }
            }
            // Sorting by Log Type
            else if (sort == SORT_BY_LOG_TYPE) {
                ArrayList<String> sortByLogType = new ArrayList<>();

                for (int i = 0; i < listItemServiceString.size(); i++) {
                    try {
                        // Keys are the raw LogTypeId strings, and the HashSet below removes exact
                        // duplicates only.
                        sortByLogType.add(listItemServiceString.get(i).getLogTypeId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                Log.e("before", "--->" + sortByLogType);
                //Remove duplicate data from list
                Set<String> set = new HashSet<>();
                set.addAll(sortByLogType);
                sortByLogType.clear();
                sortByLogType.addAll(set);
                Log.e("after", "--->" + sortByLogType);
                // Sorting by descending order
                Collections.sort(sortByLogType, new Comparator<String>() {
                    @Override
                    public int compare(String lhs, String rhs) {
                        // String order, not numeric: ids "9" and "10" come out as "9" then "10",
                        // because '9' is greater than '1'.
                        return rhs.compareTo(lhs);
                    }
                });

                for (int i = 0; i < sortByLogType.size(); i++) {
                    // The log type header carries the id in the slot that activity rows use for
                    // LogTypeId.
                    CRM_ActivityDTOV3_Separator separator = new CRM_ActivityDTOV3_Separator("", "", sortByLogType.get(i), "", "", "", "", "", "", "", true, SORT_BY_LOG_TYPE, "", true);
                    list_with_separator.add(separator);
                    for (int j = 0; j < listItemServiceString.size(); j++) {
                        try {

                            // Matching ignores case, and equalsIgnoreCase returns false for a null
                            // LogTypeId, so such an entry falls under no header.
                            if (sortByLogType.get(i).equalsIgnoreCase(listItemServiceString.get(j).getLogTypeId())) {
                                prepareTaskList(j, sort);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // Sorting By Alphabetic
            else if (sort == SORT_BY_ALPHABETIC) {
                ArrayList<String> sortListAlphabetic = new ArrayList<>();

                // Every non-empty agenda adds its first letter as a header.
                for (int i = 0; i < listItemServiceString.size(); i++) {
                    String alphabeticData = listItemServiceString.get(i).getAgenda();
                    if (CommonFunction.checkString(alphabeticData, "").length() > 0) {
                        // Only the first character is kept, with its original case.
                        sortListAlphabetic.add(String.valueOf(alphabeticData.charAt(0)));
                    }
                }

                // Letters are de-duplicated ignoring case, matching the loop below, which compares
                // ignoring case.
                Set<String> set = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
                // The TreeSet keeps the first spelling it sees: agendas "call", "Check" and
                // "email" give letters c, C and e and leave {c, e}, so the first two agendas both
                // fall under c.
                set.addAll(sortListAlphabetic);
                sortListAlphabetic.clear();
                sortListAlphabetic.addAll(set);
                Log.e("before", "--->" + sortListAlphabetic);
                // Sorting by ascending order
                Collections.sort(sortListAlphabetic, new Comparator<String>() {
                    @Override
                    public int compare(String lhs, String rhs) {
                        // The TreeSet already orders the letters this way, so this sort leaves
                        // them unchanged.
                        return lhs.compareToIgnoreCase(rhs);
                    }
                });

                Log.e("after", "--->" + sortListAlphabetic);

                for (int i = 0; i < sortListAlphabetic.size(); i++) {
                    // The letter header puts the letter in the argument after the sort code, not
                    // in any activity field slot.
                    CRM_ActivityDTOV3_Separator separator = new CRM_ActivityDTOV3_Separator("", "", "", "", "", "", "", "", "", "", true, SORT_BY_ALPHABETIC, sortListAlphabetic.get(i), true);
                    list_with_separator.add(separator);
                    for (int j = 0; j < listItemServiceString.size(); j++) {
                        try {

                            String alphaData = listItemServiceString.get(j).getAgenda();

                            // An empty or null agenda makes charAt(0) throw; the catch skips it,
                            // so activities without an agenda appear under no header in either
                            // alphabetic sort.
                            if (sortListAlphabetic.get(i).equalsIgnoreCase(String.valueOf(alphaData.charAt(0)))) {
                                prepareTaskList(j, sort);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // Reverse Alphabetical
            else if (sort == SORT_BY_Reverse_ALPHABETIC) {
                // Same letter grouping as the ascending branch, but with headers running from Z
                // toward A, ignoring case.
                ArrayList<String> sortListAlphabetic = new ArrayList<>();

                for (int i = 0; i < listItemServiceString.size(); i++) {
                    String alphabeticData = listItemServiceString.get(i).getAgenda();
                    if (CommonFunction.checkString(alphabeticData, "").length() > 0) {
                        sortListAlphabetic.add(String.valueOf(alphabeticData.charAt(0)));
                    }
                }

                Set<String> set = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
                set.addAll(sortListAlphabetic);
                sortListAlphabetic.clear();
                sortListAlphabetic.addAll(set);
                Log.e("before", "--->" + sortListAlphabetic);
                // Sorting by descending order
                Collections.sort(sortListAlphabetic, new Comparator<String>() {
                    @Override
                    public int compare(String lhs, String rhs) {
                        // Reversed case-insensitive order, which undoes the TreeSet's ascending
                        // order; for example, c and e become e and c.
                        return rhs.compareToIgnoreCase(lhs);
                    }
                });

                Log.e("after", "--->" + sortListAlphabetic);

                for (int i = 0; i < sortListAlphabetic.size(); i++) {
                    CRM_ActivityDTOV3_Separator separator = new CRM_ActivityDTOV3_Separator("", "", "", "", "", "", "", "", "", "", true, SORT_BY_Reverse_ALPHABETIC, sortListAlphabetic.get(i), true);
                    list_with_separator.add(separator);
                    for (int j = 0; j < listItemServiceString.size(); j++) {
                        try {

                            String alphaData = listItemServiceString.get(j).getAgenda();

                            if (sortListAlphabetic.get(i).equalsIgnoreCase(String.valueOf(alphaData.charAt(0)))) {
                                prepareTaskList(j, sort);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }


            // A new adapter is made on every rebuild and given the freshly built
            // list_with_separator. Only the view button does anything: it opens the detail screen
            // with the activity id and this screen's reference type and id.
            mAdapter = new CRM_ActivityAdapter(mcontext, list_with_separator, new CRM_ActivityAdapter.BtnClickListener() {
                @Override
                public void onViewActivityBtnClick(String activityId) {

                    Intent Activity = new Intent(mcontext, CRM_LeadActivityDetail_Activity.class);
                    Activity.putExtra(ParameterUtill.ActivityId, activityId);
                    Activity.putExtra(ParameterUtill.RefId, Refid);
                    Activity.putExtra(ParameterUtill.RefType, Reftype);
                    startActivity(Activity);

                }

                @Override
                public void onCommentBtnClick(String s) {

                }

                @Override
                public void onDeleteBtnClick(String s) {

                }

            });

            LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
            recyclerView.setLayoutManager(llm);
            recyclerView.setAdapter(mAdapter);

    }

    private void prepareTaskList(int j, int sort) {
        // Copies the activity at index j into a row with both boolean flags false, which marks a
        // normal row. The argument order is the slot order that the header rows above rely on, and
        // the sort code is stored with the row.
        CRM_ActivityDTOV3_Separator separator1 = new CRM_ActivityDTOV3_Separator(listItemServiceString.get(j).getActivityId(), listItemServiceString.get(j).getAgenda(),
                listItemServiceString.get(j).getLogTypeId(),listItemServiceString.get(j).getClientCreatedDate(), listItemServiceString.get(j).getToDate(),
                listItemServiceString.get(j).getFromDate(), listItemServiceString.get(j).getActivityTime(),listItemServiceString.get(j).getCreatedDate(),
                listItemServiceString.get(j).getModifiedDate(), listItemServiceString.get(j).getCreatedBy(), false, sort, "", false);
        list_with_separator.add(separator1);
    }


    /**
     * Download result: the raw text is stored before rendering so later chip and sort actions can
     * re-parse it. success is not checked, so the data is parsed either way, and unparsable data
     * is absorbed by insertleadActivity's catch.
     */
    @Override
    public void onSuccess(boolean success, SetupActions actions, String data) {

        Log.e("respon_activity",data);
        activity_response = data;
        // Renders with NOSORTING, grouped by date, whatever sortstatus holds, while keeping the
        // current status chip.
        getAllActivities(data, NOSORTING, status_list);
    }

    /**
     * Empty, like serviceResponse and the one- and two-argument onSuccess; none of them change the
     * list.
     */
    @Override
    public void customOnSuccess(boolean success) {

    }

    @Override
    public void serviceResponse(String response) {

    }

    /**
     * Bottom sheet with nearby and signed agreement shortcuts. It cannot be closed by back press
     * or an outside touch; only the dismiss button or choosing an option closes it, and neither
     * option finishes this screen.
     */
    private void showMore_Dialog() {
        final BottomSheetDialog dialog = new BottomSheetDialog(mcontext);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View sheetView = View.inflate(mcontext, R.layout.crm_lead_more_dialog, null);
        dialog.setContentView(sheetView);
        Button DismissBtn = dialog.findViewById(R.id.DismissBtn);
        DismissBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        LinearLayout NearByLout = dialog.findViewById(R.id.NearByLout);
        NearByLout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //NearBy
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

                // Writes the same default nearby filters as the Map tab, then opens the nearby
                // screen on top of this one.
                Intent NearBy = new Intent(mcontext, D2D_Nearbymeactivity.class);
                startActivity(NearBy);
                dialog.dismiss();
            }
        });
        LinearLayout SignedViewAgreementsLout = dialog.findViewById(R.id.SignedViewAgreementsLout);
        SignedViewAgreementsLout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the signed agreement screen on top of this one and closes the sheet.
                Intent SignedAgreement = new Intent(mcontext, SignedAgreement.class);
                startActivity(SignedAgreement);
                dialog.dismiss();
            }
        });
        dialog.show();
        View parent = (View) sheetView.getParent();
        parent.setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }
    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity first, but the code after it still runs,
        // clearing the saved filters and opening the home screen.
        super.onBackPressed();
        clearFilterData();
        Intent Home = new Intent(mcontext, MainActivity.class);
        startActivity(Home);
        finish();
    }
    @Override
    public void onSuccess(boolean success) {
    }
    @Override
    public void onSuccess(boolean success, SetupActions action) {
    }
}
