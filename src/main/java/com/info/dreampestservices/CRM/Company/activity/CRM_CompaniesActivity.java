/*
 * Shows the CRM company list. On start it reads the saved filter values from shared preferences,
 * posts them to the company search service and hands any non-empty response to a background task.
 * That task upserts each returned company into the local database and reads back the filtered set.
 * It then sorts the set by name and splits it into created-today, yesterday, this-month and older
 * groups, each headed by a separator row. The resulting flat list feeds CRM_CompanyAdapter, whose
 * filter is driven by the search box. The filter fields, the last-sync preference and the static
 * refresh flag are shared by the request, the background task and the resume and result callbacks.
 */
package com.info.dreampestservices.CRM.Company.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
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
import com.info.dreampestservices.CRM.Company.adapter.CRM_CompanyAdapter;
import com.info.dreampestservices.CRM.Company.dto.CRM_CompanyDetailDTO;
import com.info.dreampestservices.CRM.Company.dto.CRM_CompanyDetailDTO_Sepatator;
import com.info.dreampestservices.CRM.Contact.CRM_ContactActivity;
import com.info.dreampestservices.CRM.Lead.CRM_LeadActivity;
import com.info.dreampestservices.CRM.Utils.CRM_CommonFunction;
import com.info.dreampestservices.CRM.Utils.CRM_Const;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.DoorToDoorSales.activity.D2D_Nearbymeactivity;
import com.info.dreampestservices.R;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.utills.Utility;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the four footer layouts. Results from the filter screen come
 * back through onActivityResult.
 */
public class CRM_CompaniesActivity extends AppCompatActivity implements View.OnClickListener {
    Toolbar toolbar;
    RecyclerView recycler_view_company;
    EditText crm_company_edtSearch;
    ImageView imgDashboard, img_crm_add_company;
    /**
     * Request code for the filter screen. onActivityResult matches this value (153) to decide
     * whether to reload with new filters.
     */
    public static int FILTER_COMPANY_REQUEST_CODE = 153;
    ImageView img_crm_filter_company;
    Button btnContact1;
    DpsFunctionFlow dpsFunctionFlow;
    private CheckBox ScheduleCheckbox, AccountCheckbox, SalesCheckbox, HomeCheckbox;
    private TextView txt_count_task, txt_count_schedule, AccountTabText;
    private LinearLayout Appointment_lout, Home_lout, Account_lout, Sales_lout;
    private View AccountTabLine;
    LinearLayout AccountRootLout;
    Context mcontext;
    CRM_CompanyAdapter mAdapter;
    Gson gson;
    String employeeId, companyKey;
    /**
     * Flat list handed to the adapter: separator header rows interleaved with company rows. It is
     * rebuilt from scratch on every background load.
     */
    ArrayList<CRM_CompanyDetailDTO_Sepatator> companydtoList_separator;
    /**
     * Companies read back from the local database after the upsert, sorted by name before
     * grouping.
     */
    ArrayList<CRM_CompanyDetailDTO> companydetaillist;
    //____for filter data__ _________
    String startdate, enddate, companyname, cellphone, primaryphone, primaryemail, websiteName;
    /**
     * Comma-separated property type ids from the saved filter. An empty string means no
     * property-type filter is applied.
     */
    String addressPropertyTypeId = "";
    String values = "";
    LinearLayout Association_AccountDetailLout;
    /**
     * Finishes this screen when the associate lead/opportunity broadcast arrives. It is registered
     * in onCreate and unregistered in onDestroy.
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
    AQuery aq;
    /**
     * Public and static, so it outlives a single instance and other screens can set it. It is set
     * when the filter screen returns OK and cleared by any non-empty search response; onResume
     * reloads only while it is true.
     */
    public static boolean isRefreshCompanyOnResume = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs TopExceptionHandler as the process-wide default for uncaught exceptions,
        // covering every thread without its own handler.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(CRM_CompaniesActivity.this));

        setContentView(R.layout.crm_companies_activity);
        mcontext = CRM_CompaniesActivity.this;
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);

        IntentFilter intentFilter = new IntentFilter(ParameterUtill.FINISH_ACTIVITY_FROM_ASSOCIATE_LEAD_OPP);
        // Registered before any view setup, so the finish broadcast is caught for this activity's
        // whole lifetime.
        registerReceiver(mReceiver, intentFilter);

        // getview must run before gettoolbar, because gettoolbar attaches listeners to the add and
        // filter icons that getview looks up.
        getview();
        gettoolbar();
        aq = new AQuery(mcontext);
        gson = new Gson();
        companyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        employeeId = SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeId");
        // Filter fields must be loaded before the first search, because searchCompany copies them
        // into the request body.
        getFilterData();
        call_companylistwebservice();
        CRM_CommonFunction.setTaskScheduleCountInFooter(mcontext, txt_count_task, txt_count_schedule);

    }


    private void call_companylistwebservice() {
        // Sends the first request, then attaches the watcher. The watcher only filters the adapter
        // already built and never sends a new request.
        searchCompany();

        crm_company_edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Lower-cased before it reaches the adapter's filter. Typing before the first load
                // finishes has no effect, since mAdapter is still null until setAdapter runs.
                String query = crm_company_edtSearch.getText().toString().toLowerCase();
                if (mAdapter != null) {
                    mAdapter.getFilter().filter(query);
                }
            }
        });
    }

    private void getview() {
        txt_count_task = (TextView) findViewById(R.id.txt_count_task);
        txt_count_schedule = (TextView) findViewById(R.id.txt_count_schedule);
        recycler_view_company = (RecyclerView) findViewById(R.id.recycler_view_company);
        recycler_view_company.addItemDecoration(new DividerItemDecoration(recycler_view_company.getContext(), DividerItemDecoration.VERTICAL));
        img_crm_add_company = findViewById(R.id.img_crm_add_company);
        img_crm_filter_company = findViewById(R.id.img_crm_filter_company);
        crm_company_edtSearch = findViewById(R.id.crm_company_edtSearch);

        HomeCheckbox = (CheckBox) findViewById(R.id.HomeCheckbox);
        // The footer checkboxes are display-only. Taps reach the surrounding layouts, which
        // onClick handles.
        HomeCheckbox.setClickable(false);
        ScheduleCheckbox = (CheckBox) findViewById(R.id.ScheduleCheckbox);
        ScheduleCheckbox.setClickable(false);

        SalesCheckbox = (CheckBox) findViewById(R.id.SalesCheckbox);
        SalesCheckbox.setClickable(false);
        //---------getview for Account Tab----------------
        AccountCheckbox = (CheckBox) findViewById(R.id.AccountCheckbox);
        // Account is the highlighted footer entry on this screen: its box is checked, and its
        // label and underline use the dark theme colour.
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
        TabLayout salesTabs = findViewById(R.id.salesTabs);

        // Tab order matters: index 0 is Contact and index 1 is Company. The listener below relies
        // on position 0 meaning Contact.
        salesTabs.addTab(salesTabs.newTab().setCustomView(CRM_CommonFunction.addTabtoView(mcontext, "Contact")));
        salesTabs.addTab(salesTabs.newTab().setCustomView(CRM_CommonFunction.addTabtoView(mcontext, "Company")));
        TabLayout.Tab tabAtPositionTwo = salesTabs.getTabAt(1);
        // Company is selected before the listener is added, so this selection does not trigger any
        // navigation.
        tabAtPositionTwo.select();

        salesTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e("========", "tab click" + tab.getPosition());

                // Only position 0 acts. Reselecting Company or unselecting a tab does nothing.
                if (tab.getPosition() == 0) {
                    startActivity(new Intent(mcontext, CRM_ContactActivity.class));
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
    }

    @Override
    public void onClick(View mView) {
        // Every branch starts another screen and finishes this one. Only Home also clears the
        // saved company filter, so the other routes keep it for the next visit.
        if (mView == Appointment_lout) {
            startActivity(new Intent(mcontext, AppointmentActivity.class));
            finish();
        } else if (mView == Home_lout) {
            clearFilterData();
            startActivity(new Intent(mcontext, MainActivity.class));
            finish();
        } else if (mView == Account_lout) {
            // The Account footer entry opens the contact list rather than staying on this screen.
            startActivity(new Intent(mcontext, CRM_ContactActivity.class));
            finish();
        } else if (mView == Sales_lout) {
            startActivity(new Intent(mcontext, CRM_LeadActivity.class));
            finish();
        }
    }

    /**
     * Blanks the eight keys that getFilterData reads, so the next search from this screen goes out
     * unfiltered.
     */
    private void clearFilterData() {
        SharedPreferencesUtility.putStringPreferences(mcontext, "Crm_Company_Filtered_Fromdate", "");
        SharedPreferencesUtility.putStringPreferences(mcontext, "Crm_Company_Filtered_todate", "");
        SharedPreferencesUtility.putStringPreferences(mcontext, "Crm_Company_Filtered_companyname", "");
        SharedPreferencesUtility.putStringPreferences(mcontext, "Crm_Company_Filtered_cellphone", "");
        SharedPreferencesUtility.putStringPreferences(mcontext, "Crm_Company_Filtered_primaryphone", "");
        SharedPreferencesUtility.putStringPreferences(mcontext, "Crm_Company_Filtered_primaryemail", "");
        SharedPreferencesUtility.putStringPreferences(mcontext, "Crm_Company_Filtered_website", "");
        SharedPreferencesUtility.putStringPreferences(mcontext, "Crm_Company_Filtered_AddressPropertyTypeId", "");
    }

    private void gettoolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The add screen is started without a result. The list reloads afterwards only if
        // something sets isRefreshCompanyOnResume.
        img_crm_add_company.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(CRM_CompaniesActivity.this, CRM_ADDCompaniesActivity.class);
                startActivity(i);
            }
        });
        img_crm_filter_company.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(CRM_CompaniesActivity.this, CRM_FilterCompany.class);
                // Started for a result so that onActivityResult can reread the filter preferences
                // and search again on RESULT_OK.
                startActivityForResult(i, FILTER_COMPANY_REQUEST_CODE);
            }
        });
    }

    // Webservice for company list
    private void searchCompany() {
        try {
            // The request body combines the saved filter fields with the last sync time. A filter
            // field that is null is left out of the body, because JSONObject.put removes a key
            // when given a null value.
            JSONObject parameters = new JSONObject();
            parameters.put("CompanyKey", companyKey);
            parameters.put("FromDate", startdate);
            parameters.put("ToDate", enddate);
            parameters.put("Name", companyname);
            parameters.put("PrimaryEmail", primaryemail);
            parameters.put("PrimaryPhone", primaryphone);
            parameters.put("CellPhone1", cellphone);
            parameters.put("Website", websiteName);
            // Empty on first use. Afterwards it holds the time written when the last non-empty
            // response arrived.
            parameters.put("LastSyncDateTime", PreferenceConnector.readString(mcontext, "COMPANYLISTDATA_LASTSYNCDATETIME", ""));

            // Splitting an empty string yields one empty element, so the size check alone would
            // send [""]; the equals("") test keeps the array empty instead. For "3,7" the array
            // sent is ["3","7"].
            List<String> addressArray = Arrays.asList(addressPropertyTypeId.split(","));
            JSONArray jsonArr = new JSONArray();

            if ((addressArray != null) && (addressArray.size() > 0) && !addressPropertyTypeId.equals("")) {
                List<String> list = addressArray;
                for (int i = 0; i < list.size(); i++) {
                    jsonArr.put(list.get(i));
                }
            }

            // Always present in the request, possibly as an empty array.
            parameters.put("AddressPropertyTypeId", jsonArr);
            Log.e("Request Json", "------> " + parameters);

            //Get request url string
            String requestUrl = CRM_Const.getCompanyListSearch(mcontext);

            Uri uri;
            uri = Uri.parse(requestUrl);
            // Round-tripping through Uri adds no query parameters. All search values travel in the
            // POST body.
            uri = uri.buildUpon().build();
            requestUrl = uri.toString();

            AjaxCallback<String> responseCallback = new AjaxCallback<String>() {
                @Override
                public void callback(String url, String resopnse, AjaxStatus status) {
                    Log.e("companylist Url", "--->" + url);
                    Log.e("companylist ", "Response--->" + resopnse);
                    Log.e("companylist ", "status--->" + status.getMessage() + "---" + status.getCode());
                    Log.e("--", "GetContacts Url--->" + url);
                    Log.e("--", "GetContacts Res--->" + resopnse);

                    // An empty response, a null, or the literal text "null" counts as failure. A
                    // message is shown, and both the sync time and the refresh flag keep their old
                    // values.
                    if (resopnse == null || resopnse.equals("null") || resopnse.equals("")) {
                        CommonFunction.showMessage("Something went wrong please try again later.", mcontext);
                    } else {
                        Log.e("GetCompany", "----->" + resopnse);
                        // Cleared before loading, so onResume stops re-requesting once a response
                        // has arrived.
                        isRefreshCompanyOnResume = false;

                        // The stored sync time comes from CommonFunction.getESTCurrentDateTime
                        // when the response arrives, not from the response body.
                        String serverDateTime = CommonFunction.getESTCurrentDateTime();
                        PreferenceConnector.writeString(mcontext, "COMPANYLISTDATA_LASTSYNCDATETIME", serverDateTime);

                        loadCompany(resopnse);
                    }
                }
            };
            responseCallback.headers(Const.getHeadersMap(mcontext));
            // 5 * 60 * 1000 = 300000 ms, a five-minute expiry set on this AQuery callback.
            responseCallback.expire(5 * 60 * 1000);
            // AQuery shows the progress dialog while the POST runs, then calls the callback above
            // with the result.
            aq.progress(Utility.GetDialog("Please wait...", mcontext)).post(requestUrl, parameters, String.class, responseCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // data insertion into the local database
    private class DataInsertionIntoDB extends AsyncTask<Void, Void, String> {
        String response = "";
        AlertDialog alertDialog = null;
        Activity context;

        /**
         * Keeps the raw response so it can be parsed off the UI thread.
         */
        DataInsertionIntoDB(String response) {
            this.response = response;
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A non-cancelable dialog blocks interaction until onPostExecute dismisses it, so the
            // list cannot be used while it is being rebuilt.
            alertDialog = Utility.GetDialog_NotCanceable("Please wait...", mcontext);
            alertDialog.show();
        }

        /**
         * Runs on a worker thread. It stores the response's companies, then rebuilds
         * companydetaillist and companydtoList_separator from the database for onPostExecute to
         * show. Any exception is printed and the method still returns, so the adapter is built
         * from whatever the separator list holds at that point.
         */
        @Override
        protected String doInBackground(Void... url) {
            try {

                JSONObject jobj = new JSONObject(response);

                // getJSONArray throws if CrmCompanies is missing. That jumps to the catch and
                // skips the database read below.
                JSONArray jsonCompanyArray = jobj.getJSONArray("CrmCompanies");

                if (jsonCompanyArray != null && jsonCompanyArray.length() > 0) {
                    ArrayList<CRM_CompanyDetailDTO> companyDetailDTOList = new ArrayList<CRM_CompanyDetailDTO>();

                    Type listType = new TypeToken<List<CRM_CompanyDetailDTO>>() {
                    }.getType();
                    companyDetailDTOList = gson.fromJson(jsonCompanyArray.toString(), listType);

                    for (int i = 0, l = companyDetailDTOList.size(); i < l; i++) {
                        CRM_CompanyDetailDTO company = companyDetailDTOList.get(i);

                        final String companyId = CommonFunction.checkString(company.getCrmCompanyId(), "");

                        // Upsert by id: an existing row is deleted and the new copy added, so the
                        // stored company matches the latest server data. A new id is simply added.
                        boolean alreadyExist = dpsFunctionFlow.checkIfAlreadyExistCompany(companyId);
                        if (alreadyExist) {
                            dpsFunctionFlow.deleteCompanyDetail(companyId);
                            dpsFunctionFlow.addCompanyDetail(company);
                        } else {
                            dpsFunctionFlow.addCompanyDetail(company);
                        }
                    }
                }//end of CompanyArray

                companydetaillist = new ArrayList<CRM_CompanyDetailDTO>();

                // The displayed list comes from the database, not directly from the response.
                // Previously synced companies that match the same eight filter values therefore
                // appear too.
                JSONArray companylist = dpsFunctionFlow.getAllCompanyByFilter(startdate, enddate, companyname, cellphone, primaryphone, primaryemail, websiteName, addressPropertyTypeId);
                Gson gson = new Gson();
                companydetaillist = gson.fromJson(companylist.toString(), new TypeToken<List<CRM_CompanyDetailDTO>>() {
                }.getType());
                // Sorting by name first keeps each date group below alphabetical, because the
                // groups are filled in this order.
                Collections.sort(companydetaillist, new Comparator<CRM_CompanyDetailDTO>() {
                    @Override
                    public int compare(CRM_CompanyDetailDTO lhs, CRM_CompanyDetailDTO rhs) {
                        return lhs.getName().compareToIgnoreCase(rhs.getName());
                    }
                });
                ArrayList<CRM_CompanyDetailDTO> companysetemplist = new ArrayList<>();
                ArrayList<CRM_CompanyDetailDTO_Sepatator> companysetemplist_today = new ArrayList<>();
                ArrayList<CRM_CompanyDetailDTO_Sepatator> companysetemplist_yesterday = new ArrayList<>();
                ArrayList<CRM_CompanyDetailDTO_Sepatator> companysetemplist_thismonth = new ArrayList<>();
                ArrayList<CRM_CompanyDetailDTO_Sepatator> companysetemplist_older = new ArrayList<>();
                ArrayList<CRM_CompanyDetailDTO> finalsorted_companylist = new ArrayList<>();
                companydtoList_separator = new ArrayList<>();

                //--------For sort company date wise (today,yesterday,this month)---- ---------
                String fromdate_today_string = "";
                // Today and yesterday are formatted MM/dd/yyyy, the same pattern
                // getMonthStartEndDate uses for the month bounds.
                Date expireDateTime = new Date(System.currentTimeMillis());
                final SimpleDateFormat todaydate_format = new SimpleDateFormat("MM/dd/yyyy");
                fromdate_today_string = todaydate_format.format(expireDateTime);
                Log.e("Today", fromdate_today_string);
                final SimpleDateFormat yesterdatedate_format = new SimpleDateFormat("MM/dd/yyyy");
                Calendar c = Calendar.getInstance();
                // Subtracting a day through Calendar handles month and year rollover; on the 1st
                // of a month it gives the last day of the previous month.
                c.add(Calendar.DATE, -1);
                String fromdate_yesterday_string = yesterdatedate_format.format(c.getTime());
                Log.e("yesterday", fromdate_yesterday_string);

                ArrayList<String> monthdate = getMonthStartEndDate();
                String firstdate_thismonth = monthdate.get(0);
                String lastdate_thismonth = monthdate.get(1);

                for (int model = 0; model < companydetaillist.size(); model++) {
                    String companyDate = CommonFunction.getdateMMDDYYYY(companydetaillist.get(model).getCreatedDate());
                    // Checks run in the order today, yesterday, this month, else older, so each
                    // company lands in exactly one group. A company created today also falls
                    // within this month but never reaches that branch. The today and yesterday
                    // checks pass the same date as both bounds with mode 1; the month check passes
                    // a first/last range with mode 2.
                    if (CRM_CommonFunction.isFromDate_Equal_Greater_Less(fromdate_today_string, fromdate_today_string, companyDate, 1)) {
                        prepareCompanyList(companydetaillist.get(model), companysetemplist_today);

                    } else if (CRM_CommonFunction.isFromDate_Equal_Greater_Less(fromdate_yesterday_string, fromdate_yesterday_string, companyDate, 1)) {
                        prepareCompanyList(companydetaillist.get(model), companysetemplist_yesterday);

                    } else if (CRM_CommonFunction.isFromDate_Equal_Greater_Less(firstdate_thismonth, lastdate_thismonth, companyDate, 2)) {
                        prepareCompanyList(companydetaillist.get(model), companysetemplist_thismonth);

                    } else {
                        prepareCompanyList(companydetaillist.get(model), companysetemplist_older);
                    }
                }
                for (int i = 0; i < companysetemplist.size(); i++) {
                    CRM_CompanyDetailDTO companysetdto = companysetemplist.get(i);
                    companydetaillist.remove(companysetdto);
                }
                ////////////////// ------  set seprator according to date-----------/////////
                CRM_CompanyDetailDTO_Sepatator dto_seprator;
                // Each non-empty group adds one header row (header flag true plus its title)
                // followed by its company rows; an empty group adds nothing. With companies A and
                // B created today and none yesterday, the list starts [Created today, A, B],
                // followed by any later groups.
                if (companysetemplist_today.size() > 0) {
                    dto_seprator = new CRM_CompanyDetailDTO_Sepatator(false, "", "", false, "", "", "", "", true, "Created today");
                    companydtoList_separator.add(dto_seprator);
                    companydtoList_separator.addAll(companysetemplist_today);
                }
                if (companysetemplist_yesterday.size() > 0) {
                    dto_seprator = new CRM_CompanyDetailDTO_Sepatator(false, "", "", false, "", "", "", "", true, "Created yesterday");
                    companydtoList_separator.add(dto_seprator);
                    companydtoList_separator.addAll(companysetemplist_yesterday);
                }

                if (companysetemplist_thismonth.size() > 0) {
                    dto_seprator = new CRM_CompanyDetailDTO_Sepatator(false, "", "", false, "", "", "", "", true, "Created this month");
                    companydtoList_separator.add(dto_seprator);
                    companydtoList_separator.addAll(companysetemplist_thismonth);
                }
                if (companysetemplist_older.size() > 0) {
                    // Companies older than this month are listed under the header "All".
                    dto_seprator = new CRM_CompanyDetailDTO_Sepatator(false, "", "", false, "", "", "", "", true, "All");
                    companydtoList_separator.add(dto_seprator);
                    companydtoList_separator.addAll(companysetemplist_older);
                }
                ////////////////// ------  set seprator according to date end-----------/////////
                Log.e("conatct list", "contact list " + companydtoList_separator.size());

            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String url) {
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }

            // Runs on the UI thread after the background work, so each load builds a fresh adapter
            // from the new separator list.
            setAdapter();
        }
    }//end of AsncTask

    // first and last date of the current month
    public static ArrayList<String> getMonthStartEndDate() {
        // Returns two MM/dd/yyyy strings: index 0 is the first day and index 1 the last day of the
        // current month. getActualMaximum gives 28 to 31, so a 30-day month yields the 1st and the
        // 30th.
        String firstdate_thismonth, lastdate_thismonth;
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMinimum(Calendar.DAY_OF_MONTH));
        SimpleDateFormat sdf1 = new SimpleDateFormat("MM/dd/yyyy");
        firstdate_thismonth = sdf1.format(cal.getTime());
        // The calendar is cleared and reset to now, so the second set starts from the current date
        // rather than the first day set above.
        cal.clear();
        cal.setTime(new Date());
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
        lastdate_thismonth = sdf.format(cal.getTime());

        ArrayList<String> monthyearlist = new ArrayList<>();
        monthyearlist.add(firstdate_thismonth);
        monthyearlist.add(lastdate_thismonth);

        return monthyearlist;
    }

    /**
     * Copies the fields the list rows need into a separator item with the header flag false and an
     * empty title, then appends it to the given group.
     */
    private void prepareCompanyList(CRM_CompanyDetailDTO companydto, ArrayList<CRM_CompanyDetailDTO_Sepatator> companysetemplist) {
        CRM_CompanyDetailDTO_Sepatator companydto_seprator;
        companydto_seprator = new CRM_CompanyDetailDTO_Sepatator(companydto.isActive(), companydto.getProfileImage(), companydto.getCreatedDate(), companydto.isDelete(), companydto.getAddressPropertyName(), companydto.getCombinedAddress(), companydto.getCrmCompanyId(), companydto.getName(), false, "");
        companysetemplist.add(companydto_seprator);
    }


    // After geting company in database, loadind into list view using thread
    private void loadCompany(final String jsonResponse) {
        try {
            // Each load creates a new task, because an AsyncTask instance can be executed only
            // once.
            DataInsertionIntoDB dataInsertionIntoDB = new DataInsertionIntoDB(jsonResponse);
            dataInsertionIntoDB.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setAdapter() {
        Log.e("inside companydetail.size() > 0", "");
        // The adapter receives companydtoList_separator as built by the last load. Tapping a row
        // opens CRM_CompanyDetailActivity with the company id under the key CRM_CompanyId.
        mAdapter = new CRM_CompanyAdapter(mcontext, companydtoList_separator,

                new CRM_CompanyAdapter.BtnClickListener() {
                    @Override
                    public void onViewTaskBtnClick(String companyId, String companyName) {
                        Bundle b = new Bundle();
                        Log.e("LeadId", CommonFunction.checkStringisNull(companyId, ""));
                        Intent i = new Intent(mcontext, CRM_CompanyDetailActivity.class);
                        b.putString("CRM_CompanyId", companyId);
                        i.putExtras(b);
                        startActivity(i);
                    }

                    @Override
                    public void onDeleteBtnClick(int position) {

                    }
                });

        recycler_view_company.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mcontext);
        recycler_view_company.setLayoutManager(layoutManager);
        recycler_view_company.setAdapter(mAdapter);
    }

    //____________ for filtering and sort criteria______________

    private void getFilterData() {

        // Reads the values saved under the Crm_Company_Filtered_* keys. Only the property-type ids
        // go through checkString with an empty default, because searchCompany calls split and
        // equals on that field.
        startdate = SharedPreferencesUtility.getStringPreferences(mcontext, "Crm_Company_Filtered_Fromdate");
        enddate = SharedPreferencesUtility.getStringPreferences(mcontext, "Crm_Company_Filtered_todate");
        companyname = SharedPreferencesUtility.getStringPreferences(mcontext, "Crm_Company_Filtered_companyname");
        cellphone = SharedPreferencesUtility.getStringPreferences(mcontext, "Crm_Company_Filtered_cellphone");
        primaryphone = SharedPreferencesUtility.getStringPreferences(mcontext, "Crm_Company_Filtered_primaryphone");
        primaryemail = SharedPreferencesUtility.getStringPreferences(mcontext, "Crm_Company_Filtered_primaryemail");
        websiteName = SharedPreferencesUtility.getStringPreferences(mcontext, "Crm_Company_Filtered_website");
        addressPropertyTypeId = CommonFunction.checkString(SharedPreferencesUtility.getStringPreferences(mcontext, "Crm_Company_Filtered_AddressPropertyTypeId"), "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // On RESULT_OK the flag is set, the filters are reread and a new search is sent. If the
        // filter screen returns any other result, the current list is left as it is.
        if (requestCode == FILTER_COMPANY_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                isRefreshCompanyOnResume = true;
                getFilterData();
                searchCompany();

            }

        }
    }

    /**
     * Bottom sheet with links to the nearby-me screen and to signed agreements. It is not
     * cancelable, so it closes only through its dismiss button or after a link is chosen.
     */
    private void showMore_Dialog() {
        final BottomSheetDialog dialog = new BottomSheetDialog(mcontext);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = View.inflate(mcontext, R.layout.crm_lead_more_dialog, null);
        dialog.setContentView(view);
        ((Button) dialog.findViewById(R.id.DismissBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        ((LinearLayout) dialog.findViewById(R.id.NearByLout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets the door-to-door filter preferences before opening the nearby screen: no
                // status or address filter, a 4.0 mile radius, no saved location, accounts off,
                // and leads and opportunities on.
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

        ((LinearLayout) dialog.findViewById(R.id.SignedViewAgreementsLout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mcontext, SignedAgreement.class));
                dialog.dismiss();
            }
        });

        dialog.show();
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only while the flag is set. A plain return to this screen keeps the current
        // list.
        if (isRefreshCompanyOnResume) {
            searchCompany();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back clears the saved company filter and goes to MainActivity, the same as the Home
        // footer entry.
        clearFilterData();
        startActivity(new Intent(mcontext, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered. The try keeps onDestroy from crashing in that case.
            unregisterReceiver(mReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
