/*
 * Shows the CRM lead list as a swipeable pager with one page per active lead status, plus a tab
 * strip that labels each page with its lead count. onCreate reads the launch mode from the intent
 * and wires the header, footer, sales tabs and search box. It then builds empty status pages from
 * the locally stored statuses and starts a server download. downloadAllLeadDetail fetches leads
 * for a date range and narrows them by property-type and urgency IDs from preferences. It stores
 * the result in the static lead_list_json, then rebuilds the pages and tab labels. Filter results,
 * the refresh broadcast and the error dialog's retry all rerun that download.
 */
package com.info.dreampestservices.CRM.Lead;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.Activity.AppointmentActivity;
import com.info.dreampestservices.Activity.MainActivity;
import com.info.dreampestservices.Activity.SignedAgreement;
import com.info.dreampestservices.CRM.Contact.CRM_ContactActivity;
import com.info.dreampestservices.CRM.TaskActivity.CRM_LeadActivityMain_Activity;
import com.info.dreampestservices.CRM.TaskActivity.CRM_TaskMainActivity;
import com.info.dreampestservices.CRM.Utils.CRM_CommonFunction;
import com.info.dreampestservices.CRM.adapter.CRM_LeadStatusAdapter;
import com.info.dreampestservices.CRM.dto.CRM_LeadDTO;
import com.info.dreampestservices.DBhelper.CRM_DpsFunctionFlow;
import com.info.dreampestservices.DoorToDoorSales.activity.D2D_Nearbymeactivity;
import com.info.dreampestservices.DoorToDoorSales.activity.D2D_View_Schedule_Activity;
import com.info.dreampestservices.R;
import com.info.dreampestservices.leadNow.Activity.LeadNowActivity;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.ContactsList;
import com.info.dreampestservices.leadNow.dto.LeadStatusAndIdDto;
import com.info.dreampestservices.leadNow.dto.WebLeadStatusDto;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.volley.AppController;

import dmax.dialog.SpotsDialog;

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
 * The activity itself is the click listener for the footer and header buttons registered in
 * initViews, and all of them are dispatched by view id in onClick.
 */
public class CRM_LeadActivity extends AppCompatActivity implements View.OnClickListener {
    Activity mcontext;
    private TabLayout webleadtabs;
    private ViewPager webleadviewpager;
    /**
     * Current filter values. In AssociateEntities mode they come only from the filter activity's
     * result. Otherwise downloadAllLeadDetail reloads them from preferences on every call, so
     * assigning them elsewhere does not persist.
     */
    String filtered_fromdate = "", filtered_todate = "", filtered_status = "", filtered_employee_number = "", filtered_overdueStr = "", filtered_PropertyAddressTypeID = "", filtered_UrgencyTypeID = "";
    ImageView opportunity_filter;
    private TextView SalesTabText;
    CRM_DpsFunctionFlow dpsFunctionFlow;
    ViewPagerAdapterWebLead adapter;
    ArrayList<CRM_LeadStatusFragment> fraglist;
    ArrayList<LeadStatusAndIdDto> listItemService = new ArrayList<>();
    /**
     * Lead statuses parsed from the local status table; setupViewPager_WebLead replaces the list
     * on every rebuild, and only entries whose IsActive is "true" become pages.
     */
    ArrayList<WebLeadStatusDto> webLeadStatusList = new ArrayList<>();
    /**
     * Scratch list that setUpTabData rebuilds for each tab in turn, so after the loop it holds
     * only the leads of the last tab.
     */
    ArrayList<CRM_LeadDTO> webLeadalldetailList = new ArrayList<>();
    /**
     * Page titles in pager order, with "Grabbed" shown as "My Leads". Index j here must match
     * fragment j in the adapter, because getPageTitle and setUpTabData both index this list by
     * page position.
     */
    ArrayList<String> finallist;
    private Toolbar toolbar;
    public EditText SearchLead_edtxt;
    LinearLayout AddImage_lout, ContactListImage_lout, TaskActivity_Image_Icon_lout, NearByImage_lout, MoreImage_lout,
            AssociateLead_headerlayout, Lead_headerlayout, bottom_lout;
    ImageView btn_search, btn_Clear, BackBtn_Associate, HomeBtn_Associate;
    Button LeadBtn, OpportunityBtn;
    RadioGroup radioGroup1, radioGroup_SalesTab;
    RadioButton LeadTab, OpportunityTab, TaskTab, ActivityTab, MapTab, SignedAgreementTab;
    private ImageView HomeBtn;
    LinearLayout webleadroot_lout;
    TextView text, text_count_opportunity;
    ImageView AddBtn, BackBtn, FilterBtn, AddBtn_Associate;
    private LinearLayout Home_lout, Appointment_lout, Sales_lout, Account_lout,
            BackBtn_layout;
    private TextView txt_count_schedule, txt_count_task;
    private View SalesTabLine;
    private CheckBox SalesCheckbox, HomeCheckbox, AccountCheckbox, ScheduleCheckbox;
    /**
     * Set by the refresh broadcast; when true, the next rebuild opens the pager on the My Leads
     * page instead of the first page.
     */
    private Boolean SelectMyLeadTab = false;

    /**
     * Shared request code for both filter buttons, so onActivityResult handles their results the
     * same way.
     */
    public static int FILTER_REQUEST_CODE_Lead = 122;
    /**
     * Static, so a value set by one launch stays in place for later instances unless their intent
     * replaces it. "AssociateEntities" mode hides the footer, shows the back button, keeps filters
     * in fields instead of preferences, and shows only the Lead sales tab.
     */
    public static String SerachValue = "", From = "";
    /**
     * Filtered lead response shared by the counting and tab-labelling code. It is null while a
     * download is in flight, and both readers treat null as zero leads.
     */
    public static JSONArray lead_list_json;

    private int tabIcons[] = {
            R.drawable.ic_action_action_home,
            R.drawable.ic_action_action_history,
            R.drawable.ic_action_action_history
    };

    /**
     * Setup order matters here. From must be known before initViews, and the pager must exist
     * before setupWithViewPager and setUpTabData. The download comes last because its response
     * rebuilds the pages.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Installs a process-wide handler, so uncaught exceptions on any thread go to
        // TopExceptionHandler from now on.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.crm_leadactivity);
        mcontext = CRM_LeadActivity.this;
        // Starts as an empty array so the first tab build, before any response, labels every page
        // with a count of zero.
        lead_list_json = new JSONArray();

        fraglist = new ArrayList<>();
        Bundle extras = getIntent().getExtras();
        // If extras exist but lack the From key, or getString returns null and the toString call
        // throws, From keeps whatever value the static field already held.
        if (extras != null) {
            try {
                if (extras.containsKey(ParameterUtill.From)) {
                    From = extras.getString(ParameterUtill.From).toString();
                }
            } catch (Exception e) {

            }
        } else {
            From = "";
        }
        // Must follow the From lookup, because initViews chooses footer visibility and which sales
        // tabs to add from it.
        initViews();
        // Fills the schedule badge in the footer, so it needs txt_count_schedule to have been
        // found by initViews.
        CRM_CommonFunction.setTaskScheduleCountInFooter(mcontext, null, txt_count_schedule);
        dpsFunctionFlow = new CRM_DpsFunctionFlow(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        // The receiver handles four actions: restart, two kinds of finish, and refresh. It stays
        // registered until onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ParameterUtill.TAB_FINISHACTIVITY_WEBLEAD);
        filter.addAction(ParameterUtill.FINISH_LEAD_ACTIVITY);
        filter.addAction(ParameterUtill.REFRESH_LEAD_ACTIVITY);
        filter.addAction(ParameterUtill.FINISH_ACTIVITY_FROM_ASSOCIATE_LEAD_OPP);
        registerReceiver(mReceiver, filter);
        webleadviewpager = findViewById(R.id.webleadviewpager);
        webleadtabs = findViewById(R.id.webleadtabs);
        // Builds the status pages before any data has arrived, so the tab strip already has one
        // tab per page when setUpTabData runs below.
        setupViewPager_WebLead();

        opportunity_filter = findViewById(R.id.opportunity_filter);
        // Opens the filter screen; its result comes back through onActivityResult with the same
        // request code FilterBtn uses.
        opportunity_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inte = new Intent(CRM_LeadActivity.this, CRM_LeadFilterActivity.class);
                CRM_LeadActivity.this.startActivityForResult(inte, FILTER_REQUEST_CODE_Lead);
            }
        });

        // setupWithViewPager creates one tab per adapter page. setUpTabData then swaps each tab's
        // view by index, so it must run after this line.
        webleadtabs.setupWithViewPager(webleadviewpager);
        setUpTabData();

        // Keeps the pager in step with a tapped tab by moving it to the same position.
        webleadtabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                webleadviewpager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // First server load; its success handler rebuilds the pager and the tab labels with real
        // counts.
        downloadAllLeadDetail();

        // Choosing Opportunity replaces this screen with the opportunity list; choosing Lead only
        // makes sure the list is visible.
        radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (checkedId == R.id.Opportunity) {
                    webleadroot_lout.setVisibility(View.GONE);
                    startActivity(new Intent(CRM_LeadActivity.this, CRM_OpportunityActivity.class));
                    finish();
                } else if (checkedId == R.id.Lead) {
                    webleadroot_lout.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * Only a successful filter result triggers a reload. Cancelling the filter screen leaves the
     * current list untouched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == FILTER_REQUEST_CODE_Lead && resultCode == RESULT_OK) {
            // In associate mode the filter travels only in the result intent and is kept in these
            // fields, because downloadAllLeadDetail skips its preference reload in that mode.
            if (From.equalsIgnoreCase(ParameterUtill.AssociateEntities)) {
                filtered_fromdate = data.getStringExtra(ParameterUtill.FromDate);
                filtered_todate = data.getStringExtra(ParameterUtill.ToDate);
                filtered_status = data.getStringExtra(ParameterUtill.Status);
                filtered_employee_number = data.getStringExtra(ParameterUtill.EmployeeNo);
                filtered_overdueStr = data.getStringExtra(ParameterUtill.Overdue);
            } else {
                // Outside associate mode only the status is read here; downloadAllLeadDetail
                // reloads the other filter values from preferences itself.
                filtered_status = SharedPreferencesUtility.getStringPreferences(this, "Filtered_Status_lead");
            }

            // An empty status filter clears values, so every active status except Void gets a
            // page. Any status text sets "status", so only the listed statuses get pages.
            if (CommonFunction.checkString(filtered_status, "").equalsIgnoreCase("")) {
                values = "";
            } else {
                values = "status";
            }
            // Reloads with the new filter; the response rebuilds the pages under the new values
            // flag.
            downloadAllLeadDetail();

            Log.e("values", values);
        }
    }

    /**
     * Finds the header, footer, search and sales-tab views, and registers this activity as their
     * click listener. Views for the download and tab code are found here, so this must run before
     * them.
     */
    private void initViews() {

        HomeCheckbox = (CheckBox) findViewById(R.id.HomeCheckbox);
        // The footer checkboxes are indicators only. Sales is checked and highlighted to mark the
        // current section, and none of them react to taps.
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

        Home_lout = (LinearLayout) findViewById(R.id.Home_lout);
        Appointment_lout = (LinearLayout) findViewById(R.id.Appointment_lout);
        Sales_lout = (LinearLayout) findViewById(R.id.Sales_lout);
        Account_lout = (LinearLayout) findViewById(R.id.Account_lout);
        Home_lout.setOnClickListener(this);
        Appointment_lout.setOnClickListener(this);
        Sales_lout.setOnClickListener(this);
        Account_lout.setOnClickListener(this);

        AddBtn = findViewById(R.id.AddBtn);
        FilterBtn = findViewById(R.id.FilterBtn);
        BackBtn_Associate = findViewById(R.id.BackBtn_Associate);
        AddBtn.setOnClickListener(this);
        FilterBtn.setOnClickListener(this);
        BackBtn_Associate.setOnClickListener(this);
        Lead_headerlayout = findViewById(R.id.Lead_headerlayout);
        bottom_lout = findViewById(R.id.bottom_lout);
        BackBtn_layout = findViewById(R.id.BackBtn_layout);

        // An associate launch shows a back control instead of the footer; onBackPressed and
        // FilterBtn also branch on the same From test.
        if (From.equalsIgnoreCase(ParameterUtill.AssociateEntities)) {
            bottom_lout.setVisibility(View.GONE);
            BackBtn_layout.setVisibility(View.VISIBLE);
        } else {
            bottom_lout.setVisibility(View.VISIBLE);
            BackBtn_layout.setVisibility(View.GONE);
        }

        SearchLead_edtxt = findViewById(R.id.SearchLead_edtxt);

        btn_search = findViewById(R.id.btn_search);
        btn_Clear = findViewById(R.id.btn_Clear);
        btn_Clear.setOnClickListener(this);
        radioGroup1 = findViewById(R.id.radioGroup1);
        webleadroot_lout = findViewById(R.id.webleadroot_lout);
        text = findViewById(R.id.text);

        text_count_opportunity = findViewById(R.id.text_count_opportunity);


        AddImage_lout = findViewById(R.id.AddImage_lout);
        AddImage_lout.setOnClickListener(this);
        TaskActivity_Image_Icon_lout = findViewById(R.id.TaskActivity_Image_Icon_lout);
        TaskActivity_Image_Icon_lout.setOnClickListener(this);
        NearByImage_lout = findViewById(R.id.NearByImage_lout);
        NearByImage_lout.setOnClickListener(this);
        ContactListImage_lout = findViewById(R.id.ContactListImage_lout);
        ContactListImage_lout.setOnClickListener(this);

        // Search filters only the page currently shown. Other pages are not touched until the user
        // types again while they are visible.
        SearchLead_edtxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filter the list shown on the currently selected status page
                if (adapter.getCount() == 0) {
                    // With no status pages there is no fragment to look up, so typing does
                    // nothing.
                    return;
                }
                // For a page that already exists, instantiateItem returns that existing fragment.
                // Its view must already be created, since the RecyclerView is found inside it.
                RecyclerView v = ((CRM_LeadStatusFragment) adapter.instantiateItem(webleadviewpager, webleadviewpager.getCurrentItem())).getView().findViewById(R.id.crm_recycler_view_lead);
                // This local variable hides the pager adapter field; from here on, adapter means
                // the lead list's own adapter, whose filter runs on the typed text.
                CRM_LeadStatusAdapter adapter = (CRM_LeadStatusAdapter) v.getAdapter();
                adapter.getFilter().filter(s.toString());
            }
        });
        txt_count_schedule = findViewById(R.id.txt_count_schedule);
        final TabLayout salesTabs = findViewById(R.id.salesTabs);

        // Lead is always tab 0. The six other tabs are added only outside associate mode, and
        // their positions 1 to 6 are the cases in the listener below.
        salesTabs.addTab(salesTabs.newTab().setCustomView(CRM_CommonFunction.addTabtoView(mcontext, "Lead")));
        if (!From.equalsIgnoreCase(ParameterUtill.AssociateEntities)) {

            salesTabs.addTab(salesTabs.newTab().setCustomView(CRM_CommonFunction.addTabtoView(mcontext, "Opportunity")));
            salesTabs.addTab(salesTabs.newTab().setCustomView(CRM_CommonFunction.addTabtoView(mcontext, "Map")));
            salesTabs.addTab(salesTabs.newTab().setCustomView(CRM_CommonFunction.addTabtoView(mcontext, "Task")));
            salesTabs.addTab(salesTabs.newTab().setCustomView(CRM_CommonFunction.addTabtoView(mcontext, "Activity")));
            salesTabs.addTab(salesTabs.newTab().setCustomView(CRM_CommonFunction.addTabtoView(mcontext, "View Schedule")));
            salesTabs.addTab(salesTabs.newTab().setCustomView(CRM_CommonFunction.addTabtoView(mcontext, "Signed Agreement")));
            // Tab 0 is selected before the listener is attached, so this selection does not start
            // any navigation.
            salesTabs.getTabAt(0).select();
        }

        salesTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e("========", "tab click" + tab.getPosition());
                // Positions 1 to 4 open another sales screen and close this one. Positions 5 and 6
                // open a screen on top and then jump back to Lead.
                switch (tab.getPosition()) {
                    case 0:

                        break;
                    case 1:
                        webleadroot_lout.setVisibility(View.GONE);
                        startActivity(new Intent(CRM_LeadActivity.this, CRM_OpportunityActivity.class));
                        finish();
                        break;
                    case 2:
                        // The Map tab first resets the door-to-door filter preferences: no status,
                        // address or location filters, a 4.0 mile radius, and leads and
                        // opportunities on but accounts off. The same ten writes appear in
                        // showMore_Dialog and in onClick, so a changed default must be made in all
                        // three places.
                        SharedPreferencesUtility.putStringPreferences(CRM_LeadActivity.this.mcontext, "KEY_D2D_Filter_BY_VISIT_STATUS", "");
                        SharedPreferencesUtility.putStringPreferences(CRM_LeadActivity.this.mcontext, "KEY_D2D_Filter_BY_OPPORTUNITY_STATUS", "");
                        SharedPreferencesUtility.putStringPreferences(CRM_LeadActivity.this.mcontext, "KEY_D2D_Filter_BY_WEB_LEAD_STATUS", "");
                        SharedPreferencesUtility.putStringPreferences(CRM_LeadActivity.this.mcontext, "KEY_D2D_Filter_BY_Address", "");
                        SharedPreferencesUtility.putStringPreferences(CRM_LeadActivity.this.mcontext, "KEY_D2D_Filter_By_Miles", "4.0");
                        SharedPreferencesUtility.putStringPreferences(CRM_LeadActivity.this.mcontext, "Filter_D2D_Latitude", "");
                        SharedPreferencesUtility.putStringPreferences(CRM_LeadActivity.this.mcontext, "Filter_D2D_Longitude", "");
                        SharedPreferencesUtility.putStringPreferences(CRM_LeadActivity.this.mcontext, "KEY_D2D_Switch_Account", "false");
                        SharedPreferencesUtility.putStringPreferences(CRM_LeadActivity.this.mcontext, "KEY_D2D_Switch_lead", "true");
                        SharedPreferencesUtility.putStringPreferences(CRM_LeadActivity.this.mcontext, "KEY_D2D_Switch_Opportunity", "true");

                        CRM_LeadActivity.this.startActivity(new Intent(CRM_LeadActivity.this.mcontext, D2D_Nearbymeactivity.class));
                        finish();
                        break;
                    case 3:
                        Intent taskintent = new Intent(mcontext, CRM_TaskMainActivity.class);
                        startActivity(taskintent);
                        finish();
                        break;
                    case 4:
                        Intent activityintent = new Intent(mcontext, CRM_LeadActivityMain_Activity.class);
                        startActivity(activityintent);
                        finish();
                        break;

                    case 5:
                        // View Schedule opens over this screen, so this activity stays alive
                        // underneath.
                        Intent View_Schedule_intent = new Intent(mcontext, D2D_View_Schedule_Activity.class);
                        startActivity(View_Schedule_intent);
                        // Reselecting Lead keeps tab 5 from staying highlighted when the user
                        // returns. Selecting tab 0 runs case 0, which does nothing.
                        salesTabs.getTabAt(0).select();
                        break;

                    case 6:
                        startActivity(new Intent(mcontext, SignedAgreement.class));
                        salesTabs.getTabAt(0).select();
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
     * Works out the date range, requests every web lead for it, and narrows the response by
     * property type and urgency. It then rebuilds the pages and labels. It is called from
     * onCreate, after a filter result, from the refresh broadcast and from the error dialog's
     * retry.
     */
    public void downloadAllLeadDetail() {
        // Clearing the shared list first means any label counted before the response arrives shows
        // zero instead of old counts.
        lead_list_json = null;
        // This progress dialog is dismissed by both callbacks. Cancelling it cancels the request
        // through the listener attached at the end of this method.
        final AlertDialog progressDialog = new SpotsDialog(mcontext, "Please wait...");
        progressDialog.show();

        // Company key and employee number are sent as query parameters on every request; the
        // request headers come from Const.getHeadersMap.
        String CompanyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        String EmployeeNumber = SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeNumber");
        // Outside associate mode every filter value is reloaded from preferences here, replacing
        // whatever the fields held.
        if (!From.equalsIgnoreCase(ParameterUtill.AssociateEntities)) {
            filtered_fromdate = SharedPreferencesUtility.getStringPreferences(this, "Filtered_Fromdate_lead");
            filtered_todate = SharedPreferencesUtility.getStringPreferences(this, "Filtered_todate_lead");
            filtered_status = SharedPreferencesUtility.getStringPreferences(this, "Filtered_Status_lead");
            filtered_employee_number = SharedPreferencesUtility.getStringPreferences(this, "Filtered_EmployeeNo_lead");
            filtered_overdueStr = SharedPreferencesUtility.getStringPreferences(this, "Filtered_Overdue_lead");

            filtered_PropertyAddressTypeID = SharedPreferencesUtility.getStringPreferences(this, "Filtered_PropertyAddressTypeID");
            filtered_UrgencyTypeID = SharedPreferencesUtility.getStringPreferences(this, "Filtered_UrgencyTypeID");
        }

        // Recomputed on every download because setupViewPager_WebLead, which runs in the response
        // handler, reads this flag.
        if (CommonFunction.checkString(filtered_status, "").equalsIgnoreCase("")) {
            values = "";
        } else {
            values = "status";
        }
        //Set Overdue Date
        setDate_For_FilterTask(filtered_overdueStr);

        // The overdue choice may already have replaced both dates. Only when from or to is still
        // empty does the DISPLAY_WEBLEAD_FOR preference fill them; any preference value other than
        // the three below leaves them as they are.
        if (!CommonFunction.checkStringisNull(filtered_fromdate, "").equalsIgnoreCase("") && !CommonFunction.checkStringisNull(filtered_todate, "").equalsIgnoreCase("")) {

        } else {
            // "currentday" uses today for both ends, and "currentmonth" uses the first and second
            // entries of getMonthStartEndDate as start and end.
            String filter = PreferenceConnector.readString(mcontext, "DISPLAY_WEBLEAD_FOR", "");
            if (filter.equals("currentday")) {
                filtered_fromdate = CommonFunction.getCurrentDate_MMDDYYYY();
                filtered_todate = CommonFunction.getCurrentDate_MMDDYYYY();
            } else if (filter.equals("currentmonth")) {
                ArrayList<String> start_end_date_list = CommonFunction.getMonthStartEndDate();
                filtered_fromdate = start_end_date_list.get(0);
                filtered_todate = start_end_date_list.get(1);
            } else if (filter.equals("pastfuture")) {
                // "pastfuture" turns the DISPLAY_WEBLEAD_DAYS preference, default "0", into an int
                // and derives both ends from it; for example, "7" passes 7 to both helpers.
                filtered_fromdate = CommonFunction.get_fromdate_fromdays(Integer.parseInt(PreferenceConnector.readString(mcontext, "DISPLAY_WEBLEAD_DAYS", "0")));
                filtered_todate = CommonFunction.get_todate_fromdays(Integer.parseInt(PreferenceConnector.readString(mcontext, "DISPLAY_WEBLEAD_DAYS", "0")));
            }
        }


        // appendQueryParameter encodes each value, so an MM/dd/yyyy date such as 03/04/2024 goes
        // out with its slashes percent-encoded.
        Uri.Builder uri = Uri.parse(Const.getAllWebLeads_V2(mcontext)).buildUpon();
        uri.appendQueryParameter("CompanyKey", CompanyKey);
        uri.appendQueryParameter("EmployeeNo", EmployeeNumber);
        uri.appendQueryParameter("startDate", filtered_fromdate);
        uri.appendQueryParameter("endDate", filtered_todate);
        String builtUrl = uri.build().toString();

        // A GET request for the raw response string. The success handler parses it as a JSON array
        // of lead objects.
        final StringRequest stringRequest = new StringRequest(builtUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.e("response", response);
                        // The dialog is dismissed before parsing, so a parse failure below still
                        // leaves the screen usable.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        try {
                            List<String> propertyAddressTypeList = null, UrgencyTypeList = null;
                            // Property type IDs are read from preferences here in every mode, not
                            // from the filtered_PropertyAddressTypeID field. An empty value skips
                            // this filter.
                            String propertyAddressTypeIds = SharedPreferencesUtility.getStringPreferences(mcontext, "Filtered_PropertyAddressTypeID");
                            if (!CommonFunction.checkString(propertyAddressTypeIds, "").equals("")) {
                                // Splits on commas and drops the spaces around them, so "2, 5 ,9"
                                // becomes the entries "2", "5" and "9".
                                propertyAddressTypeList = Arrays.asList(propertyAddressTypeIds.split("\\s*,\\s*"));
                            }
                            // Replaces the shared list with the full response; the two filters
                            // below each swap in a narrowed copy.
                            lead_list_json = new JSONArray(response);

                            // Keeps only leads whose AddressPropertyTypeId string exactly matches
                            // one of the IDs. A numeric JSON value such as 5 is read back as "5",
                            // so it matches the entry "5".
                            if (propertyAddressTypeList != null && propertyAddressTypeList.size() > 0) {
                                JSONArray temp_lead_list_json = new JSONArray();
                                for (int i = 0; i < lead_list_json.length(); i++) {
                                    JSONObject jsonObject = lead_list_json.getJSONObject(i);
                                    // getString throws when a lead has no AddressPropertyTypeId
                                    // key. The outer catch then skips the rest of this handler, so
                                    // the pages are not rebuilt, and the shared list keeps the
                                    // unfiltered response.
                                    String AddressPropertyTypeId = CommonFunction.checkString(jsonObject.getString("AddressPropertyTypeId"), "");
                                    if (propertyAddressTypeList.contains(AddressPropertyTypeId)) {
                                        temp_lead_list_json.put(jsonObject);
                                    }
                                }
                                lead_list_json = temp_lead_list_json;
                            }

                            // The urgency filter runs on the result of the property filter, so a
                            // lead must pass both filters to stay.
                            String urgencyTypeIds = SharedPreferencesUtility.getStringPreferences(mcontext, "Filtered_UrgencyTypeID");
                            if (!CommonFunction.checkString(urgencyTypeIds, "").equals("")) {
                                UrgencyTypeList = Arrays.asList(urgencyTypeIds.split("\\s*,\\s*"));
                            }

                            // Same exact-match rule as above, applied to the UrgencyId field; a
                            // missing key ends the handler the same way.
                            if (UrgencyTypeList != null && UrgencyTypeList.size() > 0) {
                                JSONArray temp_lead_list_json = new JSONArray();
                                for (int i = 0; i < lead_list_json.length(); i++) {
                                    JSONObject jsonObject = lead_list_json.getJSONObject(i);
                                    String UrgencyId = CommonFunction.checkString(jsonObject.getString("UrgencyId"), "");
                                    if (UrgencyTypeList.contains(UrgencyId)) {
                                        temp_lead_list_json.put(jsonObject);
                                    }
                                }
                                lead_list_json = temp_lead_list_json;
                            }

                            // The pages are rebuilt first, then the labels, because setUpTabData
                            // reads the finallist that setupViewPager_WebLead has just produced.
                            if (lead_list_json != null) {
                                setupViewPager_WebLead();
                                setUpTabData();
                            }

                        } catch (Exception e) {
                            // Bad JSON or a missing field lands here. The pages and labels built
                            // earlier stay on screen, but lead_list_json already holds the new
                            // data.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            // A network failure or timeout offers a retry, which runs the whole download again
            // with a new progress dialog.
            @Override
            public void onErrorResponse(VolleyError e) {
                // A list closed while its download was pending has no window to show this on.
                if (!isFinishing()) {
                    new AlertDialog.Builder(mcontext).setTitle("Something went wrong")
                            .setMessage("Please try again, Are you sure you have working network connection?")
                            .setPositiveButton(R.string.Try_again, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                    // Retrying reloads the filters and dates from scratch instead
                                    // of reusing this failed request.
                                    downloadAllLeadDetail();
                                }
                            })
                            .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert).show();
                }
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }) {
            // Every request carries the headers built by Const.getHeadersMap for this context.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Const.getHeadersMap(mcontext);
            }


        };

        // Uses the app-wide Volley queue from AppController; the response callbacks run on the
        // main thread.
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        // A 300000 ms first timeout with one retry. Volley grows the timeout by timeout times the
        // multiplier, so the retry waits 600000 ms, up to about 15 minutes in all before the error
        // dialog.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                300000,
                1,
                1.0f));
        requestQueue.add(stringRequest);
        // Cancelling the progress dialog cancels the request. Volley then delivers neither
        // callback, so no pages are rebuilt and no error dialog appears.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Log.e("Dialog cancel", "Dialog cancel");
                stringRequest.cancel();
            }
        });
    }

    /**
     * Either "" or "status". It is written by downloadAllLeadDetail and onActivityResult, and read
     * only by setupViewPager_WebLead.
     */
    String values = "";

    /**
     * Builds a new page adapter from the locally stored statuses. Each qualifying status adds a
     * fragment and its display title in the same step, keeping the adapter and finallist aligned
     * by index.
     */
    private void setupViewPager_WebLead() {
        finallist = new ArrayList<>();

        webLeadStatusList = new ArrayList<>();
        // The statuses come from the local table as JSON and Gson turns them into WebLeadStatusDto
        // entries; the download is not involved.
        JSONArray array = dpsFunctionFlow.getWebLeadDetailStatus();
        webLeadStatusList = new Gson().fromJson("" + array.toString(), new TypeToken<List<WebLeadStatusDto>>() {
        }.getType());

        // A response can arrive after the activity is gone. finallist has already been reset to
        // empty, so returning here also makes the following setUpTabData loop do nothing.
        boolean isDestroyed = getSupportFragmentManager().isDestroyed();
        if (!isDestroyed) {
            adapter = new CRM_LeadActivity.ViewPagerAdapterWebLead(getSupportFragmentManager());
        } else {
            Log.e("Activity Destroyed", "Destroyed");
            return;
        }


        // Stays 0 unless SelectMyLeadTab is set, in which case it is the index of the My Leads
        // page.
        int nStartingTabPoint = 0;

        List<String> aDefaultStatusFilteredTob = new ArrayList<>();

        for (int j = 0; j < webLeadStatusList.size(); j++) {
            try {
                // The status filter is split on bare commas with no trimming. "Open,Grabbed"
                // yields pages for Open and Grabbed (as My Leads) if they are active, but "Open,
                // Grabbed" gives " Grabbed", which matches nothing.
                if (values.equalsIgnoreCase("status")) {
                    Log.e("status", filtered_status);
                    // Unlike the unfiltered branch, this branch has no Void exclusion, so an
                    // active Void status gets a page when it is listed.
                    aDefaultStatusFilteredTob = Arrays.asList(filtered_status.split(","));
                    boolean nostatecompare = aDefaultStatusFilteredTob.contains(webLeadStatusList.get(j).getName());
                    if (nostatecompare && webLeadStatusList.get(j).getIsActive().equalsIgnoreCase("true")) {
                        CRM_LeadStatusFragment home = new CRM_LeadStatusFragment();
                        Bundle b_home = new Bundle();
                        b_home.putString("Status", webLeadStatusList.get(j).getName().toString());
                        home.setArguments(b_home);
                        // Only the title is renamed to My Leads; the fragment's Status argument
                        // keeps the raw name "Grabbed".
                        if (webLeadStatusList.get(j).getName().equalsIgnoreCase("Grabbed")) {
                            finallist.add("My Leads");
                            if (SelectMyLeadTab) {
                                nStartingTabPoint = finallist.size() - 1;
                            }
                        } else {
                            finallist.add(webLeadStatusList.get(j).getName().toString());
                        }

                        // addFrag ignores the title it is given; page titles come from finallist
                        // through getPageTitle.
                        adapter.addFrag(home, webLeadStatusList.get(j).getName().toString());
                        fraglist.add(home);
                    }
                } else {
                    // Without a status filter, every active status except Void gets a page, in the
                    // order the local table returns them.
                    if (webLeadStatusList.get(j).getIsActive().equalsIgnoreCase("true") && !webLeadStatusList.get(j).getName().equalsIgnoreCase("Void")) {
                        CRM_LeadStatusFragment home = new CRM_LeadStatusFragment();
                        Bundle b_home = new Bundle();
                        b_home.putString("Status", webLeadStatusList.get(j).getName().toString());
                        home.setArguments(b_home);
                        if (webLeadStatusList.get(j).getName().equalsIgnoreCase("Grabbed")) {
                            finallist.add("My Leads");
                            if (SelectMyLeadTab) {
                                nStartingTabPoint = finallist.size() - 1;
                            }
                        } else {
                            finallist.add(webLeadStatusList.get(j).getName().toString());
                        }

                        adapter.addFrag(home, webLeadStatusList.get(j).getName().toString());
                        fraglist.add(home);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Installing the fresh adapter discards the previous pages. The TabLayout, linked by
        // setupWithViewPager, rebuilds its tabs from the new page titles.
        webleadviewpager.setAdapter(adapter);

        adapter.notifyDataSetChanged();
        webleadviewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }
        });

        try {
            // Selects the My Leads page when requested, otherwise the first page.
            webleadviewpager.setCurrentItem(nStartingTabPoint);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Counts leads whose status name matches the tab title, ignoring case. For example, the title
     * "My Leads" counts every lead whose StatusName is "Grabbed". It returns 0 while
     * lead_list_json is null, and skips entries that fail to parse.
     */
    private int getWebleadsCount(String tabName) {
        int count = 0;
        if (lead_list_json != null) {
            for (int j = 0; j < lead_list_json.length(); j++) {
                try {
                    JSONObject jsonObject = lead_list_json.getJSONObject(j);
                    CRM_LeadDTO leaddto = new Gson().fromJson("" + jsonObject, CRM_LeadDTO.class);
                    String statusName = CommonFunction.checkString(leaddto.getStatusName(), "");
                    // Maps the raw name the same way the page titles do, so the Grabbed page is
                    // matched by its display title.
                    if (statusName.equalsIgnoreCase("Grabbed")) statusName = "My Leads";

                    if (tabName.equalsIgnoreCase(statusName)) {
                        count++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }
        return count;
    }

    /**
     * A state pager over a fixed fragment list. Titles are read from the outer finallist, so a
     * title lookup fails if finallist is shorter than the fragment list.
     */
    class ViewPagerAdapterWebLead extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapterWebLead(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {

            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Only adds fragments; nothing removes them, and each rebuild creates a new adapter
         * instead.
         */
        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);

        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Two-line title of name and count; for example, "Open" with 12 matching leads shows
            // "Open\n12".
            return finallist.get(position) + "\n" + getWebleadsCount(finallist.get(position));
        }

    }

    /**
     * The toolbar's up arrow closes this screen; unlike onBackPressed, it never opens
     * MainActivity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle arrow click here
        if (item.getItemId() == android.R.id.home) {
            finish(); // close this activity and return to previous activity (if there is any)
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Reacts to app broadcasts: it can restart this screen, close it, or reload the leads in
     * place.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Restart closes this instance and starts a new one through the broadcast's context;
            // the new instance goes through onCreate again.
            if (intent.getAction().equals(ParameterUtill.TAB_FINISHACTIVITY_WEBLEAD)) {
                finish();
                context.startActivity(new Intent(context, CRM_LeadActivity.class));
                Log.i("finish ", "Tab_ContactDetail----->");

            } else if (intent.getAction().equals(ParameterUtill.FINISH_LEAD_ACTIVITY) || intent.getAction().equals(ParameterUtill.FINISH_ACTIVITY_FROM_ASSOCIATE_LEAD_OPP)) {
                finish();
            } else if (intent.getAction().equals(ParameterUtill.REFRESH_LEAD_ACTIVITY)) {
                // The extra is optional; without it, SelectMyLeadTab keeps its previous value for
                // the reload.
                if (intent.hasExtra(ParameterUtill.SelectedTabStatus)) {
                    SelectMyLeadTab = intent.getBooleanExtra(ParameterUtill.SelectedTabStatus, false);
                }
                downloadAllLeadDetail();
            }
        }
    };

    /**
     * Undoes the registerReceiver call made in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            // An unregister failure is caught and only logged, so onDestroy still completes.
            unregisterReceiver(mReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * super.onBackPressed already finishes this activity. Outside associate mode it also opens
     * MainActivity, and the extra finish call has no further effect.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if (!From.equalsIgnoreCase(ParameterUtill.AssociateEntities)) {
            startActivity(new Intent(mcontext, MainActivity.class));
        }
        finish();


    }

    /**
     * Builds a bottom sheet with dismiss, nearby and signed-agreement actions. Unlike the sales
     * tabs, its actions open screens over this one without closing it.
     */
    private void showMore_Dialog() {

        final BottomSheetDialog dialog = new BottomSheetDialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View sheetView;
        sheetView = View.inflate(mcontext, R.layout.crm_lead_more_dialog, null);
        dialog.setContentView(sheetView);


        Button DismissBtn = (Button) dialog.findViewById(R.id.DismissBtn);
        DismissBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        // Resets the same door-to-door preferences as the Map tab before opening the nearby
        // screen.
        LinearLayout NearByLout = (LinearLayout) dialog.findViewById(R.id.NearByLout);
        NearByLout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferencesUtility.putStringPreferences(CRM_LeadActivity.this.mcontext, "KEY_D2D_Filter_BY_VISIT_STATUS", "");
                SharedPreferencesUtility.putStringPreferences(CRM_LeadActivity.this.mcontext, "KEY_D2D_Filter_BY_OPPORTUNITY_STATUS", "");
                SharedPreferencesUtility.putStringPreferences(CRM_LeadActivity.this.mcontext, "KEY_D2D_Filter_BY_WEB_LEAD_STATUS", "");
                SharedPreferencesUtility.putStringPreferences(CRM_LeadActivity.this.mcontext, "KEY_D2D_Filter_BY_Address", "");
                SharedPreferencesUtility.putStringPreferences(CRM_LeadActivity.this.mcontext, "KEY_D2D_Filter_By_Miles", "4.0");
                SharedPreferencesUtility.putStringPreferences(CRM_LeadActivity.this.mcontext, "Filter_D2D_Latitude", "");
                SharedPreferencesUtility.putStringPreferences(CRM_LeadActivity.this.mcontext, "Filter_D2D_Longitude", "");
                SharedPreferencesUtility.putStringPreferences(CRM_LeadActivity.this.mcontext, "KEY_D2D_Switch_Account", "false");
                SharedPreferencesUtility.putStringPreferences(CRM_LeadActivity.this.mcontext, "KEY_D2D_Switch_lead", "true");
                SharedPreferencesUtility.putStringPreferences(CRM_LeadActivity.this.mcontext, "KEY_D2D_Switch_Opportunity", "true");


                Intent ii = new Intent(CRM_LeadActivity.this.mcontext, D2D_Nearbymeactivity.class);
                CRM_LeadActivity.this.startActivity(ii);
                dialog.dismiss();
            }
        });


        // Opens the signed agreements screen and closes the sheet.
        LinearLayout SignedViewAgreementsLout = (LinearLayout) dialog.findViewById(R.id.SignedViewAgreementsLout);
        SignedViewAgreementsLout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CRM_LeadActivity.this.startActivity(new Intent(CRM_LeadActivity.this.mcontext, SignedAgreement.class));
                dialog.dismiss();
            }
        });


        // After show, the sheet's container exists, and its background is set transparent so only
        // the inflated layout's own background shows.
        dialog.show();

        ((View) sheetView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    /**
     * Handles every view that initViews registered with this activity. Home and Account replace
     * this screen, while the others open on top of it or act within it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_Clear:
                SearchLead_edtxt.setText("");
                break;
            // Starts lead entry in LeadNowActivity with indexNo 1 and From "WebLead".
            case R.id.AddImage_lout:
                Intent addnew = new Intent(this, LeadNowActivity.class);
                addnew.putExtra("indexNo", 1);
                addnew.putExtra("From", "WebLead");
                startActivity(addnew);

                break;
            case R.id.TaskActivity_Image_Icon_lout:
                Intent tak = new Intent(this, CRM_TaskMainActivity.class);
                startActivity(tak);
                break;
            case R.id.NearByImage_lout:

                // Same ten door-to-door preference resets as the Map tab, but this button leaves
                // this screen open underneath.
                SharedPreferencesUtility.putStringPreferences(CRM_LeadActivity.this.mcontext, "KEY_D2D_Filter_BY_VISIT_STATUS", "");
                SharedPreferencesUtility.putStringPreferences(CRM_LeadActivity.this.mcontext, "KEY_D2D_Filter_BY_OPPORTUNITY_STATUS", "");
                SharedPreferencesUtility.putStringPreferences(CRM_LeadActivity.this.mcontext, "KEY_D2D_Filter_BY_WEB_LEAD_STATUS", "");
                SharedPreferencesUtility.putStringPreferences(CRM_LeadActivity.this.mcontext, "KEY_D2D_Filter_BY_Address", "");
                SharedPreferencesUtility.putStringPreferences(CRM_LeadActivity.this.mcontext, "KEY_D2D_Filter_By_Miles", "4.0");
                SharedPreferencesUtility.putStringPreferences(CRM_LeadActivity.this.mcontext, "Filter_D2D_Latitude", "");
                SharedPreferencesUtility.putStringPreferences(CRM_LeadActivity.this.mcontext, "Filter_D2D_Longitude", "");
                SharedPreferencesUtility.putStringPreferences(CRM_LeadActivity.this.mcontext, "KEY_D2D_Switch_Account", "false");
                SharedPreferencesUtility.putStringPreferences(CRM_LeadActivity.this.mcontext, "KEY_D2D_Switch_lead", "true");
                SharedPreferencesUtility.putStringPreferences(CRM_LeadActivity.this.mcontext, "KEY_D2D_Switch_Opportunity", "true");


                Intent ii = new Intent(mcontext, D2D_Nearbymeactivity.class);
                startActivity(ii);
                break;
            case R.id.ContactListImage_lout:

                startActivity(new Intent(this, ContactsList.class));

                break;
            // Both ids open MainActivity and close this screen, but initViews registers a click
            // listener only on Home_lout.
            case R.id.Dashboard_lout:
            case R.id.Home_lout:
                startActivity(new Intent(mcontext, MainActivity.class));
                finish();
                break;
            case R.id.Appointment_lout:
                startActivity(new Intent(mcontext, AppointmentActivity.class));
                break;
            // Opens the contact list and closes this screen; Appointment above opens on top and
            // leaves this screen open.
            case R.id.Account_lout:
                startActivity(new Intent(mcontext, CRM_ContactActivity.class));
                finish();
                break;

            case R.id.AddBtn:

                // Adding a lead is blocked with a toast when CommonFunction.haveInternet reports
                // no connection.
                if (CommonFunction.haveInternet(mcontext)) {
                    Intent intent = new Intent(mcontext, CRM_AddLeadActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(mcontext, "Please connect to internet", Toast.LENGTH_LONG).show();
                }


                break;
            // Passes the launch mode to the filter screen. In associate mode it also passes the
            // current filter values, because in that mode they exist only in this activity's
            // fields.
            case R.id.FilterBtn:
                Intent intent_filter = new Intent(this, CRM_LeadFilterActivity.class);
                intent_filter.putExtra(ParameterUtill.From, From);

                if (From.equalsIgnoreCase(ParameterUtill.AssociateEntities)) {
                    intent_filter.putExtra(ParameterUtill.FromDate, filtered_fromdate);
                    intent_filter.putExtra(ParameterUtill.ToDate, filtered_todate);
                    intent_filter.putExtra(ParameterUtill.Status, filtered_status);
                    intent_filter.putExtra(ParameterUtill.EmployeeNo, filtered_employee_number);
                    intent_filter.putExtra(ParameterUtill.Overdue, filtered_overdueStr);
                }

                startActivityForResult(intent_filter, FILTER_REQUEST_CODE_Lead);
                break;
            case R.id.BackBtn_Associate:
                finish();
                break;


            default:
        }

    }


    /**
     * Turns an overdue choice into MM/dd/yyyy from and to dates in the fields. Empty or
     * unrecognised values leave both dates unchanged. The parameter hides the field of the same
     * name, so only the date fields are written.
     */
    private void setDate_For_FilterTask(String filtered_overdueStr) {
        filtered_overdueStr = CommonFunction.checkString(filtered_overdueStr, "");
        if (!filtered_overdueStr.equalsIgnoreCase("")) {
            // Today uses the current date for both ends.
            if (filtered_overdueStr.equalsIgnoreCase("Today")) {
                Date d = new Date(System.currentTimeMillis());
                SimpleDateFormat simpleformat = new SimpleDateFormat("MM/dd/yyyy");
                String date = simpleformat.format(d);
                Log.e("Today", date);
                filtered_fromdate = date;
                filtered_todate = date;
            } else if (filtered_overdueStr.equalsIgnoreCase("Tomorrow")) {
                SimpleDateFormat formats = new SimpleDateFormat("MM/dd/yyyy");
                Calendar now = Calendar.getInstance();
                now.add(Calendar.DATE, 1);
                String tomorrow = formats.format(now.getTime());
                Log.e("tomorrow", tomorrow);


                Date d = new Date(System.currentTimeMillis());
                SimpleDateFormat simpleformat = new SimpleDateFormat("MM/dd/yyyy");
                String date = simpleformat.format(d);
                Log.e("Today", date);
                filtered_fromdate = tomorrow;
                filtered_todate = tomorrow;
            } else if (filtered_overdueStr.equalsIgnoreCase("ThisWeek")) {
                Calendar cal = Calendar.getInstance();
                Date currentLocalTime = cal.getTime();
                SimpleDateFormat date = new SimpleDateFormat("MM/yyyy");

                String localTime = date.format(currentLocalTime);

                cal.setFirstDayOfWeek(Calendar.MONDAY);
                int week = cal.get(Calendar.WEEK_OF_MONTH);
                int month = cal.get(Calendar.MONTH);
                int year = cal.get(Calendar.YEAR);

                // clear also resets the time to midnight. With DAY_OF_WEEK left unset, Calendar
                // resolves WEEK_OF_MONTH to that week's first day, which is Monday here.
                cal.clear();
                cal.setFirstDayOfWeek(Calendar.MONDAY);

                cal.set(Calendar.WEEK_OF_MONTH, week);

                cal.set(Calendar.MONTH, month);

                cal.set(Calendar.YEAR, year);

                SimpleDateFormat simpleformat = new SimpleDateFormat("MM/dd/yyyy");

                // The start date comes from the week, month and year kept from before the clear.
                Date startDate = cal.getTime();

                Long longvalue = cal.getTimeInMillis();
                // Adds 432000000 ms (5 days) plus 86400000 ms (1 day), so a Monday 03/04 start
                // ends on Sunday 03/10.
                longvalue = longvalue + 432000000 + 86400000;
                Date endDate = new Date(longvalue);

                String start_date_show = simpleformat.format(startDate);
                String days_last_date_show = simpleformat.format(endDate);

                String sd = date.format(startDate);
                String ed = date.format(endDate);

                Log.e("endDate", days_last_date_show);
                Log.e("startDate", start_date_show);

                filtered_fromdate = start_date_show;
                filtered_todate = days_last_date_show;
            } else if (filtered_overdueStr.equalsIgnoreCase("NextWeek")) {
                Calendar cal = Calendar.getInstance();
                cal.setFirstDayOfWeek(Calendar.MONDAY);
                cal.add(Calendar.WEEK_OF_YEAR, 1);
                cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek());
                SimpleDateFormat date = new SimpleDateFormat("MM/dd/yyyy");
                Date startDate = cal.getTime();
                Long longvalue = cal.getTimeInMillis();
                longvalue = longvalue + 432000000 + 86400000;
                Date endDate = new Date(longvalue);

                String start_date_show = date.format(startDate);
                String days_last_date_show = date.format(endDate);
                Log.e("endDate", days_last_date_show);
                Log.e("startDate", start_date_show);

                filtered_fromdate = start_date_show;
                filtered_todate = days_last_date_show;
            } else if (filtered_overdueStr.equalsIgnoreCase("Yesterday")) {
                SimpleDateFormat formats = new SimpleDateFormat("MM/dd/yyyy");
                Calendar now = Calendar.getInstance();
                now.add(Calendar.DATE, -1);
                String yesterday = formats.format(now.getTime());
                Log.e("yesterday", yesterday);

                Date d = new Date(System.currentTimeMillis());
                SimpleDateFormat simpleformat = new SimpleDateFormat("MM/dd/yyyy");
                String date = simpleformat.format(d);
                Log.e("Today", date);
                filtered_fromdate = yesterday;
                filtered_todate = date;
            } else if (filtered_overdueStr.equalsIgnoreCase("LastWeek")) {
                Calendar cal = Calendar.getInstance();


                cal.setFirstDayOfWeek(Calendar.MONDAY);
                cal.add(Calendar.WEEK_OF_YEAR, -1);
                cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek());
                SimpleDateFormat date = new SimpleDateFormat("MM/dd/yyyy");
                Date startDate = cal.getTime();
                Long longvalue = cal.getTimeInMillis();
                longvalue = longvalue + 432000000 + 86400000;
                Date endDate = new Date(longvalue);

                String start_date_show = date.format(startDate);
                String days_last_date_show = date.format(endDate);
                Log.e("endDate", days_last_date_show);
                Log.e("startDate", start_date_show);

                filtered_fromdate = start_date_show;
                filtered_todate = days_last_date_show;

            }
        }
    }

    /**
     * Relabels each pager tab with its status name and lead count, indexing tabs by finallist
     * position. It needs the TabLayout to hold at least as many tabs as finallist, which
     * setupWithViewPager provides after each rebuild.
     */
    void setUpTabData() {
        for (int j = 0; j < finallist.size(); j++) {
            // A new list per tab, so each count covers only that tab's status.
            webLeadalldetailList = new ArrayList<>();
            Log.e("title", finallist.get(j).toString());
            if (lead_list_json != null) {
                for (int i = 0; i < lead_list_json.length(); i++) {
                    try {
                        JSONObject jsonObject = lead_list_json.getJSONObject(i);
                        CRM_LeadDTO leaddto = new Gson().fromJson("" + jsonObject, CRM_LeadDTO.class);
                        String statusName = CommonFunction.checkString(leaddto.getStatusName(), "");
                        if (statusName.equalsIgnoreCase("Grabbed")) statusName = "My Leads";

                        // Matching ignores case and uses the mapped name, so Grabbed leads are
                        // counted under the My Leads tab.
                        if (finallist.get(j).toString().equalsIgnoreCase(statusName)) {
                            webLeadalldetailList.add(leaddto);
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // The header text and count are overwritten on every pass, so after the loop they show
            // the last tab's name and count.
            text_count_opportunity.setText("" + webLeadalldetailList.size());
            String tabName = CommonFunction.checkString(finallist.get(j).toString(), "");
            if (tabName.equalsIgnoreCase("Grabbed")) tabName = "My Leads";
            text.setText(tabName);
            Log.e("webLeadalldetailList", webLeadalldetailList.size() + "--");


            LayoutInflater inflater = LayoutInflater.from(mcontext);
            // Each tab gets a new custom view showing the name and the count on two lines, e.g.
            // "My Leads\n3".
            LinearLayout customView = (LinearLayout) inflater.inflate(R.layout.crm_custom_tab_layout, null);
            TextView txtView = (TextView) customView.findViewById(R.id.text2);
            txtView.setText(tabName + "\n" + webLeadalldetailList.size());
            // This replaces any custom view set by an earlier call, so repeated calls do not stack
            // views.
            webleadtabs.getTabAt(j).setCustomView(customView);


        }
    }
}
