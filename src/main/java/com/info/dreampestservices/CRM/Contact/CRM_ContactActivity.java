/*
 * Shows the signed-in employee's CRM contacts as a list grouped by when each was created, with a
 * search box, a filter screen, a Contact/Company tab bar and footer navigation to other sections.
 * onCreate reads the saved filter values from shared preferences and wires the views, then
 * searchContacts posts those values with the company key and employee id to the contact search
 * endpoint through AQuery. The response goes to loadContacts, which sorts it newest first and
 * splits it into today, yesterday, this month and all buckets. It then flattens them into one list
 * with a header row before each non-empty bucket and gives that list to the adapter. On an OK
 * result from the filter screen the preferences are re-read, and the static refresh flag makes
 * onResume run the search again.
 */
package com.info.dreampestservices.CRM.Contact;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.Activity.AppointmentActivity;
import com.info.dreampestservices.Activity.MainActivity;
import com.info.dreampestservices.Activity.SignedAgreement;
import com.info.dreampestservices.CRM.Lead.CRM_LeadActivity;
import com.info.dreampestservices.CRM.Utils.CRM_CommonFunction;
import com.info.dreampestservices.CRM.Utils.CRM_Const;
import com.info.dreampestservices.CRM.adapter.CRM_ContactListAdapter;
import com.info.dreampestservices.CRM.dto.CRM_ContactListDTO;
import com.info.dreampestservices.CRM.dto.CRM_ContactListDTO_Separator;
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

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CRM_ContactActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView imgFilterContact, imgAddContact,imgDashboard;
    /**
     * Request code for the filter screen, matched in onActivityResult so that only that screen's
     * OK result reloads the filters.
     */
    public static int FILTER_REQUEST_CODE = 10081;
    Context mcontext;
    AQuery aq;
    EditText edtSearch;
    /**
     * Contacts exactly as parsed from the server response, sorted in place by loadContacts before
     * they are bucketed.
     */
    ArrayList<CRM_ContactListDTO> contactdtoList;
    /**
     * Flattened list handed to the adapter: header rows (flag true plus a label) mixed with
     * contact rows (flag false, empty label), ordered today, yesterday, this month, all.
     */
    ArrayList<CRM_ContactListDTO_Separator> contactdtoList_separator;
    Gson gson;
    String companyKey, employeeId;
    /**
     * Being static, this flag outlives any single instance. It is set after a filter change, read
     * in onResume and cleared only when a search returns a non-empty response.
     */
    public static boolean isRefreshContactsOnResume = false;

    CRM_ContactListAdapter mAdapter;
    private RecyclerView recyclerView;
    private CheckBox HomeCheckbox, ScheduleCheckbox, SalesCheckbox, AccountCheckbox;
    private TextView AccountTabText, txt_count_task, txt_count_schedule;
    private View AccountTabLine;
    private LinearLayout Home_lout, Appointment_lout, Sales_lout, Account_lout;
    Button btnContact, btnCompany;
    CRM_DpsFunctionFlow crm_dpsFunctionFlow;
    DpsFunctionFlow dpsFunctionFlow;



    private SearchView searchView;
    Toolbar toolbar;
    LinearLayout taskListRoot_lout;
    private String From = "", LeadNumber = "", AccountNo = "", OpportunityId;
    /**
     * Filter criteria read from shared preferences by getFilterData. An empty string means the
     * criterion is not applied, and dates are sent only when both startdate and enddate are
     * present.
     */
    String startdate = "", enddate = "", firstName = "", middleName = "", lastName = "", cellNumber = "", primaryPhone = "", primaryEmail = "", companyName ="";


    /**
     * Closes this screen when the associate-lead/opportunity finish broadcast arrives. The filter
     * registered in onCreate admits only that action, so the equals check always passes for
     * delivered intents.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ParameterUtill.FINISH_ACTIVITY_FROM_ASSOCIATE_LEAD_OPP)) {
                finish();
                Log.e("Refresh receiver call", "----->");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Installed before any other setup so that a crash during the rest of onCreate is also
        // routed to TopExceptionHandler.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.crm_contact_activity);
        mcontext = this;
        aq = new AQuery(mcontext);
        gson = new Gson();

        companyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        employeeId = SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeId");

        IntentFilter intentfilter = new IntentFilter(ParameterUtill.FINISH_ACTIVITY_FROM_ASSOCIATE_LEAD_OPP);
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // this activity.
        registerReceiver(mReceiver, intentfilter);

        // The order matters: the filter fields must be loaded before searchContacts builds its
        // request, and initialize must run before the footer counts are set because it looks up
        // txt_count_task and txt_count_schedule.
        getFilterData();
        initialize();
        searchContacts();
        CRM_CommonFunction.setTaskScheduleCountInFooter(mcontext, txt_count_task, txt_count_schedule);


    }


    private void getFilterData() {

        startdate = SharedPreferencesUtility.getStringPreferences(this, "Filtered_Startdate_Contact");
        enddate = SharedPreferencesUtility.getStringPreferences(this, "Filtered_Enddate_Contact");
        firstName = SharedPreferencesUtility.getStringPreferences(this, "Filtered_FirstName_Contact");
        middleName = SharedPreferencesUtility.getStringPreferences(this, "Filtered_MiddleName_Contact");
        lastName = SharedPreferencesUtility.getStringPreferences(this, "Filtered_LastName_Contact");
        cellNumber = SharedPreferencesUtility.getStringPreferences(this, "Filtered_CellNo_Contact");
        primaryPhone = SharedPreferencesUtility.getStringPreferences(this, "Filtered_PrimaryPhone_Contact");
        primaryEmail = SharedPreferencesUtility.getStringPreferences(this, "Filtered_PrimaryEmail_Contact");
        companyName = SharedPreferencesUtility.getStringPreferences(this, "Filtered_CompanyName_Contact");

    }

    private void initialize() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        txt_count_task = (TextView) findViewById(R.id.txt_count_task);
        txt_count_schedule = (TextView) findViewById(R.id.txt_count_schedule);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        edtSearch = (EditText) findViewById(R.id.edtSearch);
        dpsFunctionFlow = new DpsFunctionFlow(CRM_ContactActivity.this);
        crm_dpsFunctionFlow = new CRM_DpsFunctionFlow(CRM_ContactActivity.this);

        imgFilterContact = findViewById(R.id.imgFilterContact);
        imgAddContact = findViewById(R.id.imgAddContact);

        imgFilterContact.setOnClickListener(this);
        imgAddContact.setOnClickListener(this);


        // The footer checkboxes only show which section is active, so they are made non-clickable.
        // Taps are handled by the surrounding layouts registered below.
        HomeCheckbox = (CheckBox) findViewById(R.id.HomeCheckbox);
        HomeCheckbox.setClickable(false);
        ScheduleCheckbox = (CheckBox) findViewById(R.id.ScheduleCheckbox);
        ScheduleCheckbox.setClickable(false);
        SalesCheckbox = (CheckBox) findViewById(R.id.SalesCheckbox);
        SalesCheckbox.setClickable(false);

        AccountCheckbox = (CheckBox) findViewById(R.id.AccountCheckbox);
        AccountCheckbox.setChecked(true);
        AccountCheckbox.setClickable(false);

        AccountTabText = (TextView) findViewById(R.id.AccountTabText);
        AccountTabLine = findViewById(R.id.AccountTabLine);

        AccountTabText.setTextColor(getResources().getColor(R.color.theam_primary_dark));
        AccountTabLine.setBackgroundColor(getResources().getColor(R.color.theam_primary_dark));

        Home_lout = (LinearLayout) findViewById(R.id.Home_lout);
        Appointment_lout = (LinearLayout) findViewById(R.id.Appointment_lout);
        Sales_lout = (LinearLayout) findViewById(R.id.Sales_lout);
        Account_lout = (LinearLayout) findViewById(R.id.Account_lout);
        Home_lout.setOnClickListener(this);
        Appointment_lout.setOnClickListener(this);
        Sales_lout.setOnClickListener(this);
        Account_lout.setOnClickListener(this);

        final TabLayout tabLayout = (TabLayout) findViewById(R.id.salesTabs);
        tabLayout.addTab(tabLayout.newTab().setCustomView(CRM_CommonFunction.addTabtoView(mcontext, "Contact")));
        tabLayout.addTab(tabLayout.newTab().setCustomView(CRM_CommonFunction.addTabtoView(mcontext, "Company")));

        // Tab 0 is selected before the listener is attached, so this initial selection does not
        // trigger the navigation in onTabSelected.
        tabLayout.getTabAt(0).select();

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e("========", "tab click" + tab.getPosition());
                // Choosing the Company tab replaces this screen with the companies list rather
                // than switching content in place. Selecting Contact again does nothing because it
                // is this screen.
                if (tab.getPosition() == 1) {
                    Intent intent = new Intent(mcontext, com.info.dreampestservices.CRM.Company.activity.CRM_CompaniesActivity.class);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Lowercased text is sent to the adapter filter on every edit. Before the first
                // response arrives mAdapter is still null, so typing is ignored here, but
                // setAdapter reapplies whatever text is present once the list loads.
                String searchtext = edtSearch.getText().toString().toLowerCase();
                if (mAdapter != null)
                    mAdapter.getFilter().filter(searchtext);
            }
        });
    }

    private void searchContacts() {
        try {

            // Both dates are sent only when both filter dates are non-empty. If the user set just
            // one, FromDate and ToDate both go out as empty strings.
            String startDate = "", endDate = "";
            if (!CommonFunction.checkString(startdate, "").equals("") && !CommonFunction.checkString(enddate, "").equals("")) {
                startDate = CRM_CommonFunction.getDate_YYYYMMDD_Formate(startdate);
                endDate = CRM_CommonFunction.getDate_YYYYMMDD_Formate(enddate);
            }

            JSONObject requestJson = new JSONObject();
            requestJson.put("FirstName", firstName);
            requestJson.put("CompanyKey", companyKey);
            requestJson.put("MiddleName", middleName);
            requestJson.put("LastName", lastName);
            requestJson.put("PrimaryEmail", primaryEmail);
            requestJson.put("PrimaryPhone", primaryPhone);
            requestJson.put("CellPhone1", cellNumber);
            requestJson.put("Website", "");
            requestJson.put("FromDate", startDate);
            requestJson.put("ToDate", endDate);
            requestJson.put("CrmCompanyName", companyName);
            // Owner is the logged-in employee id read in onCreate, so the search is scoped to that
            // employee.
            requestJson.put("Owner", employeeId);
            Log.e("Request Json", "------> " + requestJson);
            String getContactsUrl = CRM_Const.getContactListSearch(mcontext);
            // Parsing the URL and rebuilding it without any changes simply yields the endpoint
            // string returned by CRM_Const.
            String url = Uri.parse(getContactsUrl).buildUpon().build().toString();

            AjaxCallback<String> callback1 = new AjaxCallback<String>() {
                @Override
                public void callback(String url, String result, AjaxStatus status) {
                    Log.e("markAsLead Url", "--->" + url);
                    Log.e("markAsLead ", "Response--->" + result);
                    Log.e("markAsLead ", "status--->" + status.getMessage() + "---" + status.getCode());
                    Log.e("--", "GetContacts Url--->" + url);
                    Log.e("--", "GetContacts Res--->" + result);
                    // A null, empty or literal "null" body counts as failure: a message is shown,
                    // the current list stays on screen, and the refresh flag keeps its value, so a
                    // pending refresh is retried on the next onResume.
                    if (result == null || result.equals("null") || result.equals("")) {
                        CommonFunction.showMessage("Something went wrong please try again later.", mcontext);
                    } else {
                        Log.e("GetContacts", "----->" + result);
                        isRefreshContactsOnResume = false;
                        loadContacts(result);
                    }
                }
            };
            callback1.headers(Const.getHeadersMap(mcontext));
            // 5 * 60 * 1000 = 300000 ms, the five-minute expiry AQuery applies to this call.
            callback1.expire(5 * 60 * 1000);
            // The AQuery progress dialog stays up while the POST is in flight, and the JSON body
            // is sent with the shared header map attached above.
            aq.progress(Utility.GetDialog("Please wait...", mcontext)).post(url, requestJson, String.class, callback1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Any JSONException, including a response without a "Contacts" array, shows an error and keeps
     * the previous contactdtoList. On the first load that list is replaced by an empty one so the
     * steps below still run and render an empty screen.
     */
    private void loadContacts(String result) {

        try {

            JSONObject jsonObject = new JSONObject(result.toString());

            JSONArray jsonArray = jsonObject.getJSONArray("Contacts");

            Gson gson = new Gson();
            Type listType = new TypeToken<List<CRM_ContactListDTO>>() {
            }.getType();
            contactdtoList = (ArrayList<CRM_ContactListDTO>) gson.fromJson(jsonArray.toString(), listType);

        } catch (JSONException e) {
            e.printStackTrace();
            CommonFunction.showMessage("Something went wrong please try again later.", mcontext);
            if (contactdtoList == null)
                contactdtoList = new ArrayList<>();
        }


        // Comparing rhs to lhs reverses the natural order of the created dates, so the newest
        // contacts come first in every bucket.
        Collections.sort(contactdtoList, new Comparator<CRM_ContactListDTO>() {
            @Override
            public int compare(CRM_ContactListDTO lhs, CRM_ContactListDTO rhs) {
                return rhs.getCreatedDate().compareTo(lhs.getCreatedDate());
            }
        });

        ArrayList<CRM_ContactListDTO> removelist = new ArrayList<>();
        ArrayList<CRM_ContactListDTO_Separator> contactdtoList_todaylist = new ArrayList<>();
        ArrayList<CRM_ContactListDTO_Separator> contactdtoList_yesterdaylist = new ArrayList<>();
        ArrayList<CRM_ContactListDTO_Separator> contactdtoList_thismonthlist = new ArrayList<>();
        ArrayList<CRM_ContactListDTO_Separator> contactdtoList_alllist = new ArrayList<>();
        contactdtoList_separator = new ArrayList<CRM_ContactListDTO_Separator>();

        Date today_local_date = new Date(System.currentTimeMillis());
        DateFormat local_formatter = new SimpleDateFormat("MM/dd/yyyy");
        String Today_date = local_formatter.format(today_local_date);
        Log.e("Today", Today_date);

        DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
        Calendar cal = Calendar.getInstance();
        // Subtracting one day rolls across month and year boundaries. On the first of March it
        // yields the last day of February.
        cal.add(Calendar.DATE, -1);
        String Yesterday_date = dateFormat.format(cal.getTime());
        Log.e("yesterday", Yesterday_date);


        // Index 0 is the first and index 1 the last day of the current month, both formatted
        // MM/dd/yyyy.
        ArrayList<String> list = getMonthStartEndDate();
        String StartDate = list.get(0);
        String EndDate = list.get(1);

        for (int i = 0; i < contactdtoList.size(); i++) {
            // Each created date is reduced to MM/dd/yyyy so it can be compared with the day
            // strings above. The first matching check wins, so a contact created yesterday is
            // listed only under yesterday even though it may also fall in this month.
            String createdDate = CommonFunction.getdateMMDDYYYY(contactdtoList.get(i).getCreatedDate());
            //----------------------------Today Data-----------------------------
            if (CRM_CommonFunction.isFromDate_Equal_Greater_Less(Today_date, Today_date, createdDate, 1)) {

                prepareContactList(contactdtoList.get(i), contactdtoList_todaylist);

                //----------------------------Yesterday Data-----------------------------
            } else if (CRM_CommonFunction.isFromDate_Equal_Greater_Less(Yesterday_date, Yesterday_date, createdDate, 1)) {

                prepareContactList(contactdtoList.get(i), contactdtoList_yesterdaylist);

                //----------------------------ThisMonth Data-----------------------------
            } else if (CRM_CommonFunction.isFromDate_Equal_Greater_Less(StartDate, EndDate, createdDate, 2)) {

                prepareContactList(contactdtoList.get(i), contactdtoList_thismonthlist);
                //----------------------------All Data-----------------------------
            } else {

                prepareContactList(contactdtoList.get(i), contactdtoList_alllist);
            }

        }

        for (int i = 0; i < removelist.size(); i++) {

            contactdtoList.remove(removelist.get(i));
        }


        // A header row is added only for a non-empty bucket, so an empty bucket leaves no label.
        // Header rows carry 19 empty fields, the header flag true, and the text the adapter shows.
        if (contactdtoList_todaylist.size() > 0) {
            CRM_ContactListDTO_Separator crmLeadListDTO_separator = new CRM_ContactListDTO_Separator("", "", "",
                    "", "", "", "", "",
                    "", "", "", "", "", "", "", "",
                    "", "", "", true, "Created today");

            contactdtoList_separator.add(crmLeadListDTO_separator);
            contactdtoList_separator.addAll(contactdtoList_todaylist);
        }
        if (contactdtoList_yesterdaylist.size() > 0) {
            CRM_ContactListDTO_Separator crmLeadListDTO_separator = new CRM_ContactListDTO_Separator("", "", "",
                    "", "", "", "", "",
                    "", "", "", "", "", "", "", "",
                    "", "", "", true, "Created yesterday");

            contactdtoList_separator.add(crmLeadListDTO_separator);
            contactdtoList_separator.addAll(contactdtoList_yesterdaylist);
        }
        if (contactdtoList_thismonthlist.size() > 0) {
            CRM_ContactListDTO_Separator crmLeadListDTO_separator = new CRM_ContactListDTO_Separator("", "", "",
                    "", "", "", "", "",
                    "", "", "", "", "", "", "", "",
                    "", "", "", true, "Created this month");

            contactdtoList_separator.add(crmLeadListDTO_separator);
            contactdtoList_separator.addAll(contactdtoList_thismonthlist);
        }
        if (contactdtoList_alllist.size() > 0) {
            CRM_ContactListDTO_Separator crmLeadListDTO_separator = new CRM_ContactListDTO_Separator("", "", "",
                    "", "", "", "", "",
                    "", "", "", "", "", "", "", "",
                    "", "", "", true, "All");

            contactdtoList_separator.add(crmLeadListDTO_separator);
            contactdtoList_separator.addAll(contactdtoList_alllist);
        }


        Log.e("conatct list", "contact list " + contactdtoList_separator.size());
        // A new adapter is built on every load, so a repeat search fully replaces the previous
        // list.
        setAdapter();
    }

    private void setAdapter() {
        // The view callback opens the detail screen with the tapped contact id. The delete
        // callback is a no-op on this screen.
        mAdapter = new CRM_ContactListAdapter(mcontext, contactdtoList_separator, new CRM_ContactListAdapter.BtnClickListener() {
            @Override
            public void onViewBtnClick(String contact_id) {
                Intent intent = new Intent(mcontext, CRM_Contact_DetailActivity.class);
                intent.putExtra(ParameterUtill.CrmContactId, contact_id);
                startActivity(intent);
            }

            @Override
            public void onDeleteBtnClick(String customerId) {

            }
        });
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);
        // Reapplies any search text already typed so a freshly loaded list opens already filtered.
        String searchtext = edtSearch.getText().toString().toLowerCase();
        if (!searchtext.equals(""))
            mAdapter.getFilter().filter(searchtext);
    }

    /**
     * Computes the current month's first and last day from the local calendar. For a day in
     * February of a leap year it returns 02/01 and 02/29 of that year, and for April it returns
     * 04/01 and 04/30.
     */
    public static ArrayList<String> getMonthStartEndDate() {


        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMinimum(Calendar.DAY_OF_MONTH));
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
        String minDate = dateFormat.format(cal.getTime());
        // The calendar is cleared and set to now again so the day-of-month change above does not
        // carry into the month-end calculation.
        cal.clear();

        cal.setTime(new Date());
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        String maxDate = dateFormat.format(cal.getTime());

        ArrayList<String> MinMax = new ArrayList<>();
        MinMax.add(minDate);
        MinMax.add(maxDate);

        return MinMax;
    }

    /**
     * Copies each field of the parsed contact into a row with the header flag false and an empty
     * label. The argument order must match the separator constructor's positions, the same 19
     * slots that header rows fill with empty strings.
     */
    private void prepareContactList(CRM_ContactListDTO crm_contactListDTO, ArrayList<CRM_ContactListDTO_Separator> contactdtoList_separator) {
        CRM_ContactListDTO_Separator CRM_ContactListDTO_Separator = new CRM_ContactListDTO_Separator(crm_contactListDTO.getCrmContactId(),
                crm_contactListDTO.getFirstName(), crm_contactListDTO.getMiddleName(), crm_contactListDTO.getLastName(), crm_contactListDTO.getPrimaryEmail(),
                crm_contactListDTO.getSecondaryEmail(), crm_contactListDTO.getPrimaryPhone(), crm_contactListDTO.getSecondaryPhone(), crm_contactListDTO.getPrimaryPhoneExt(),
                crm_contactListDTO.getSecondaryPhoneExt(), crm_contactListDTO.getCellPhone1(), crm_contactListDTO.getWebsite(), crm_contactListDTO.getTitle(),
                crm_contactListDTO.getJobTitle(), crm_contactListDTO.getCreatedDate(), crm_contactListDTO.getCrmCompanyId(), crm_contactListDTO.getCrmCompanyName(),
                crm_contactListDTO.getIsPrimary(), crm_contactListDTO.getProfileImage(), false, "");
        contactdtoList_separator.add(CRM_ContactListDTO_Separator);
    }

    @Override
    public void onClick(View view) {
        if (view == imgFilterContact) {
            Intent intent = new Intent(mcontext, CRM_Contact_Filter_Activity.class);
            // Started for a result so that onActivityResult can reload the filters when the filter
            // screen returns OK.
            startActivityForResult(intent,FILTER_REQUEST_CODE);
        }
        else if (view == imgAddContact) {
            Intent intent = new Intent(mcontext, CRM_Add_Contact_Activity.class);
            startActivity(intent);
        }
        else if (view == Appointment_lout) {
            Intent intent = new Intent(mcontext, AppointmentActivity.class);
            startActivity(intent);
            finish();
        }
        else if (view == Home_lout) {
            // Going home clears the saved contact filters so they do not carry over the next time
            // this screen is opened from elsewhere. The other footer targets keep them.
            clearFilterData();
            Intent intent = new Intent(mcontext, MainActivity.class);
            startActivity(intent);
            finish();
        }
        else if (view == Account_lout) {
            // Tapping the current section relaunches this activity and finishes the old one, which
            // re-reads the filters and searches again.
            Intent intent = new Intent(mcontext, CRM_ContactActivity.class);
            startActivity(intent);
            finish();
        }
        else if (view == Sales_lout) {
            Intent intent = new Intent(mcontext, CRM_LeadActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only when flagged, for example after the filter screen returns OK. Plain returns
        // from detail or add screens keep the loaded list.
        if (isRefreshContactsOnResume)
            searchContacts();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The filters are cleared and the home screen is started after the default back handling,
        // the same steps as the Home footer button.
        clearFilterData();
        Intent intent = new Intent(mcontext, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Writes an empty string to the same nine keys getFilterData reads, so the next read sees no
     * filter and searchContacts sends empty criteria.
     */
    private void clearFilterData() {
        SharedPreferencesUtility.putStringPreferences(this, "Filtered_Startdate_Contact", "");
        SharedPreferencesUtility.putStringPreferences(this, "Filtered_Enddate_Contact", "");
        SharedPreferencesUtility.putStringPreferences(this, "Filtered_FirstName_Contact", "");
        SharedPreferencesUtility.putStringPreferences(this, "Filtered_MiddleName_Contact", "");
        SharedPreferencesUtility.putStringPreferences(this, "Filtered_LastName_Contact", "");
        SharedPreferencesUtility.putStringPreferences(this, "Filtered_CellNo_Contact", "");
        SharedPreferencesUtility.putStringPreferences(this, "Filtered_PrimaryEmail_Contact", "");
        SharedPreferencesUtility.putStringPreferences(this, "Filtered_PrimaryPhone_Contact", "");
        SharedPreferencesUtility.putStringPreferences(this, "Filtered_CompanyName_Contact", "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILTER_REQUEST_CODE && resultCode == RESULT_OK)
        {
            // onActivityResult runs before onResume when the filter screen closes, so the flag set
            // here and the freshly read filters are used by the search that onResume then starts.
            isRefreshContactsOnResume = true;
            getFilterData();
        }
    }
    private void showMore_Dialog() {
        final Dialog dialog = new BottomSheetDialog(mcontext);
        // Not cancelable, so the sheet closes only through the Close button or one of the two
        // navigation rows below.
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View layout = View.inflate(mcontext, R.layout.crm_lead_more_dialog, null);
        dialog.setContentView(layout);

        Button btnClose = dialog.findViewById(R.id.DismissBtn);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        LinearLayout NearByLout = dialog.findViewById(R.id.NearByLout);
        NearByLout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the door-to-door filter preferences before the nearby screen opens.
                // Status and address filters are blanked, the radius is set to 4.0, the account
                // switch is turned off, and the lead and opportunity switches are turned on.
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

                startActivity(new Intent(mcontext, D2D_Nearbymeactivity.class));
                dialog.dismiss();
            }
        });

        LinearLayout SignedViewAgreementsLout = dialog.findViewById(R.id.SignedViewAgreementsLout);
        SignedViewAgreementsLout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mcontext, SignedAgreement.class));
                dialog.dismiss();

            }
        });
        dialog.show();
        // After show() the sheet's parent container is painted transparent, so only the inflated
        // layout's own background is visible.
        View parent = (View) layout.getParent();
        parent.setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering is wrapped so that an exception from unregisterReceiver is only logged
        // instead of crashing during destroy.
        try {
            unregisterReceiver(mReceiver);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
