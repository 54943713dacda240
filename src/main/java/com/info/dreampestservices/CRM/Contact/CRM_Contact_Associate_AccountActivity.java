/*
 * Shows a searchable list of CRM accounts and lets the user pick one, either to link it to a
 * contact or to hand it back to the calling screen. onCreate reads filter values from the
 * launching intent's extras. searchAccounts posts them as JSON to the account search endpoint, and
 * loadAccounts turns the "Accounts" reply into dated groups with header rows, which setAdapter
 * binds to the RecyclerView. A tapped row either sends an association request for the contact id
 * received at launch, whose reply arrives in serviceResponse, or returns the account id and name
 * to the caller. A result from the filter screen rewrites the shared filter fields and sets a
 * static flag so that onResume repeats the search.
 */
package com.info.dreampestservices.CRM.Contact;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.CRM.Utils.CRM_CommonFunction;
import com.info.dreampestservices.CRM.Utils.CRM_Const;
import com.info.dreampestservices.CRM.adapter.CRM_AccountListAdapter;
import com.info.dreampestservices.CRM.datasync.CRM_Associate_ExistingContact_With_Entities;
import com.info.dreampestservices.CRM.dto.CRM_AccountListDTO;
import com.info.dreampestservices.CRM.dto.CRM_AccountListDTO_Separator;
import com.info.dreampestservices.DBhelper.CRM_DpsFunctionFlow;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.Interfaces.OnResponse;
import com.info.dreampestservices.R;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.utills.Utility;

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

/**
 * Implements OnResponse<String> so the activity itself can be passed as the listener of the
 * association request started from the adapter's row click.
 */
public class CRM_Contact_Associate_AccountActivity extends AppCompatActivity implements View.OnClickListener, OnResponse<String> {


    Button btnContact, btnCompany;
    private RecyclerView recyclerView;
    EditText crm_account_edtSearch;
    ImageView img_crm_filter_company, img_crm_add_company, img_crm_filter_back;
    Toolbar toolbar;
    TextView toolbar_title;
    DpsFunctionFlow dpsFunctionFlow;
    CRM_DpsFunctionFlow crm_dpsFunctionFlow;
    private String From = "", LeadNumber = "", AccountNo = "";

    /**
     * Filter criteria shared by onCreate, the search request, the filter screen's extras and its
     * result; each starts as an empty string, so an unset filter is sent as an empty value.
     */
    String startdate = "", enddate = "", accountName = "", accountNo = "", companyName = "", firstName = "", lastName = "",
            middleName = "", crmContactId = "", crmCompanyId = "";

    Bundle b = null;
    /**
     * Parsed search reply, sorted newest first by loadAccounts before it is split into groups.
     */
    ArrayList<CRM_AccountListDTO> accountdtoList;
    /**
     * Rows given to the adapter: each non-empty group's header row followed by that group's
     * account rows, rebuilt from scratch on every load.
     */
    ArrayList<CRM_AccountListDTO_Separator> accountdtoList_separator;
    String Key = "";

    String companyKey, employeeId;
    Context mcontext;
    Gson gson;
    AQuery aq;

    CRM_AccountListAdapter mAdapter;
    EditText edtSearch;
    /**
     * Static, so the value is shared by every instance; it is set when a filter result arrives and
     * cleared once a search reply is loaded.
     */
    public static boolean isRefreshAccountOnResume = false;
    String Phone = "", Email = "", Address = "", City = "", State = "", Zip = "";
    LinearLayout TaskImage_lout, LeadImage_lout, AppointmentImage_lout, DashboardImage_lout, MoreImage_lout, taskListRoot_lout;
    private String OpportunityId;
    /**
     * Request code used to recognise the filter screen's result in onActivityResult.
     */
    public static int FILTER_REQUEST_CODE = 10081;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Installs the handler process-wide for uncaught exceptions on any thread, not only for
        // this screen.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(CRM_Contact_Associate_AccountActivity.this));
        setContentView(R.layout.crm_contact_associate_account_activity);

        mcontext = CRM_Contact_Associate_AccountActivity.this;
        aq = new AQuery(mcontext);
        gson = new Gson();
        // The company key is sent with every search, and the employee id is passed along with each
        // association request.
        companyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        employeeId = SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeId");

        b = getIntent().getExtras();

        if (b != null) {
            try {
                // A missing key leaves its field as an empty string. A key that is present but
                // maps to null makes toString throw, and the catch then skips all the extras after
                // it.
                if (b.containsKey(ParameterUtill.CrmContactId))
                    crmContactId = b.getString(ParameterUtill.CrmContactId).toString();
                if (b.containsKey(ParameterUtill.FromDate))
                    startdate = b.getString(ParameterUtill.FromDate).toString();
                if (b.containsKey(ParameterUtill.ToDate))
                    enddate = b.getString(ParameterUtill.ToDate).toString();
                if (b.containsKey(ParameterUtill.FirstName))
                    firstName = b.getString(ParameterUtill.FirstName).toString();
                if (b.containsKey(ParameterUtill.MiddleName))
                    middleName = b.getString(ParameterUtill.MiddleName).toString();
                if (b.containsKey(ParameterUtill.LastName))
                    lastName = b.getString(ParameterUtill.LastName).toString();
                if (b.containsKey(ParameterUtill.AccountName))
                    accountName = b.getString(ParameterUtill.AccountName).toString();
                if (b.containsKey(ParameterUtill.AccountNo))
                    accountNo = b.getString(ParameterUtill.AccountNo).toString();
                if (b.containsKey(ParameterUtill.CompanyName))
                    companyName = b.getString(ParameterUtill.CompanyName).toString();
                if (b.containsKey(ParameterUtill.Phone))
                    Phone = b.getString(ParameterUtill.Phone).toString();
                if (b.containsKey(ParameterUtill.Email))
                    Email = b.getString(ParameterUtill.Email).toString();
                if (b.containsKey(ParameterUtill.Address))
                    Address = b.getString(ParameterUtill.Address).toString();
                if (b.containsKey(ParameterUtill.City))
                    City = b.getString(ParameterUtill.City).toString();
                if (b.containsKey(ParameterUtill.State))
                    State = b.getString(ParameterUtill.State).toString();
                if (b.containsKey(ParameterUtill.Zip))
                    Zip = b.getString(ParameterUtill.Zip).toString();

            } catch (Exception e) {

            }

        }

        // initialize must run first, because the search callback binds its results to the
        // RecyclerView that initialize looks up.
        initialize();

        searchAccounts();


    }


    private void initialize() {


        toolbar = (Toolbar) findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.recycler_view);
        crm_account_edtSearch = (EditText) findViewById(R.id.crm_account_edtSearch);

        dpsFunctionFlow = new DpsFunctionFlow(CRM_Contact_Associate_AccountActivity.this);
        crm_dpsFunctionFlow = new CRM_DpsFunctionFlow(CRM_Contact_Associate_AccountActivity.this);


        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        toolbar_title.setText("Associate Account");
        img_crm_filter_company = (ImageView) findViewById(R.id.img_crm_filter_company);
        img_crm_add_company = (ImageView) findViewById(R.id.img_crm_add_company);
        // The add button stays hidden on this screen, so its listener below never fires.
        img_crm_add_company.setVisibility(View.GONE);
        img_crm_filter_back = (ImageView) findViewById(R.id.img_crm_filter_back);

        img_crm_filter_company.setOnClickListener(this);
        img_crm_add_company.setOnClickListener(this);
        img_crm_filter_back.setOnClickListener(this);


        crm_account_edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Lower-cases the query before it is handed to the adapter's filter.
                String text = crm_account_edtSearch.getText().toString().toLowerCase();
                // The adapter exists only after the first search reply has loaded, so typing
                // before that filters nothing.
                if (mAdapter != null) {
                    mAdapter.getFilter().filter(text);
                }
            }
        });

    }


    private void searchAccounts() {

        try {

            String fromdateformate = "", todateformate = "";

            // Dates are converted only when both bounds are set; if either one is empty, both are
            // sent as empty strings.
            if (!CommonFunction.checkString(startdate, "").equals("") && !CommonFunction.checkString(enddate, "").equals("")) {

                fromdateformate = CRM_CommonFunction.getDate_YYYYMMDD_Formate(startdate);
                todateformate = CRM_CommonFunction.getDate_YYYYMMDD_Formate(enddate);

            }

            JSONObject paramJson = new JSONObject();
            paramJson.put("FirstName", firstName);
            paramJson.put("CompanyKey", companyKey);
            paramJson.put("MiddleName", middleName);
            paramJson.put("LastName", lastName);
            paramJson.put("AccountName", accountName);
            paramJson.put("AccountNo", accountNo);
            paramJson.put("CrmCompanyName", companyName);
            paramJson.put("FromDate", fromdateformate);
            paramJson.put("ToDate", todateformate);


            paramJson.put("Phone", Phone);
            paramJson.put("Email", Email);
            paramJson.put("Address", Address);
            paramJson.put("CityName", City);
            // The server's field names differ from the local ones here: City goes out as CityName,
            // State as StateId and Zip as Zipcode.
            paramJson.put("StateId", State);
            paramJson.put("Zipcode", Zip);
            Log.e("Request Json", "------> " + paramJson);
            String url = CRM_Const.getAccountListSearch(mcontext);
            url = Uri.parse(url)
                    .buildUpon().build().toString();

            AjaxCallback<String> action = new AjaxCallback<String>() {
                @Override
                public void callback(String url, String response, AjaxStatus status) {

                    Log.e("markAsLead Url", "--->" + url);
                    Log.e("markAsLead ", "Response--->" + response);
                    Log.e("markAsLead ", "status--->" + status.getMessage() + "---" + status.getCode());

                    Log.e("--", "GetContacts Url--->" + url);
                    Log.e("--", "GetContacts Res--->" + response);


                    // A null, literal "null" or empty reply shows the error message and leaves the
                    // current list and the refresh flag unchanged.
                    if (response == null || response.equals("null") || response.equals("")) {

                        CommonFunction.showMessage("Something went wrong please try again later.", mcontext);
                        return;
                    } else {

                        Log.e("GetContacts", "----->" + response);
                        // Clears the flag before loading, so a later onResume does not search
                        // again unless a new filter result arrives.
                        isRefreshAccountOnResume = false;
                        loadAccounts(response);


                    }

                }
            };
            // Headers come from the shared helper. The expiry is 5 * 60 * 1000 = 300000 ms, that
            // is five minutes.
            action.headers(Const.getHeadersMap(mcontext));
            action.expire(5 * 60 * 1000);


            // AQuery shows the wait dialog while the POST is running and runs the callback above
            // when the reply arrives.
            aq.progress(Utility.GetDialog("Please wait...", mcontext)).post(url, paramJson, String.class, action);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void loadAccounts(String result) {

        try {

            // Expects a JSON object with an "Accounts" array, which Gson maps to a list of
            // CRM_AccountListDTO.
            JSONObject object = new JSONObject(result.toString());
            JSONArray array = object.getJSONArray("Accounts");
            Gson gson = new Gson();
            accountdtoList = gson.fromJson(array.toString(), new TypeToken<List<CRM_AccountListDTO>>() {
            }.getType());

        } catch (JSONException e) {
            e.printStackTrace();
            // On malformed JSON the method returns before sorting, so the previous list and
            // adapter stay on screen.
            CommonFunction.showMessage("Something went wrong please try again later.", mcontext);
            return;
        }


        // The comparator compares rhs to lhs, so accounts end up in descending order of their
        // created-date values, newest first under that ordering.
        Collections.sort(accountdtoList, new Comparator<CRM_AccountListDTO>() {
            @Override
            public int compare(CRM_AccountListDTO lhs, CRM_AccountListDTO rhs) {
                return rhs.getCreatedDate().compareTo(lhs.getCreatedDate());
            }
        });

        ArrayList<CRM_AccountListDTO_Separator> listContactToday = new ArrayList<CRM_AccountListDTO_Separator>();
        ArrayList<CRM_AccountListDTO_Separator> listContactYesterday = new ArrayList<CRM_AccountListDTO_Separator>();
        ArrayList<CRM_AccountListDTO_Separator> listContactMonth = new ArrayList<CRM_AccountListDTO_Separator>();
        ArrayList<CRM_AccountListDTO_Separator> listContactAll = new ArrayList<CRM_AccountListDTO_Separator>();

        ArrayList<CRM_AccountListDTO> listRemove = new ArrayList<CRM_AccountListDTO>();

        accountdtoList_separator = new ArrayList<CRM_AccountListDTO_Separator>();

        Date datenow = new Date(System.currentTimeMillis()); //or simply new Date();
        // Today, yesterday and the month bounds all use MM/dd/yyyy, the same format the created
        // dates are converted to before each comparison.
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");
        String today = format.format(datenow);
        String todaydate = today;
        Log.e("Today", todaydate);

        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
        Calendar cal = Calendar.getInstance();
        // Calendar.add rolls across month and year boundaries, so on the first of a month this
        // gives the last day of the previous month.
        cal.add(Calendar.DATE, -1);
        String yesterday = dateFormat.format(cal.getTime());

        Log.e("yesterday", yesterday);
        // These locals shadow the filter fields, so the month bounds never overwrite the user's
        // chosen date range.
        String startdate = "", enddate = "";

        ArrayList<String> listDate = getMonthStartEndDate();
        startdate = listDate.get(0);
        enddate = listDate.get(1);

        // Group accounts by creation date: today, yesterday, this month, everything else
        for (int i = 0; i < accountdtoList.size(); i++) {

            // The else-if chain puts each account in exactly one group, and the first match wins.
            // An account created today is listed only under today, even though it also falls
            // within this month.
            if (CRM_CommonFunction.isFromDate_Equal_Greater_Less(today, today, CommonFunction.getdateMMDDYYYY(accountdtoList.get(i).getCreatedDate()), 1)) {

                prepareAccountList(accountdtoList.get(i), listContactToday);

            } else if (CRM_CommonFunction.isFromDate_Equal_Greater_Less(yesterday, yesterday, CommonFunction.getdateMMDDYYYY(accountdtoList.get(i).getCreatedDate()), 1)) {

                prepareAccountList(accountdtoList.get(i), listContactYesterday);

            } else if (CRM_CommonFunction.isFromDate_Equal_Greater_Less(startdate, enddate, CommonFunction.getdateMMDDYYYY(accountdtoList.get(i).getCreatedDate()), 2)) {

                prepareAccountList(accountdtoList.get(i), listContactMonth);

            } else {
                prepareAccountList(accountdtoList.get(i), listContactAll);
            }


        }


        for (int i = 0; i < listRemove.size(); i++)
            accountdtoList.remove(listRemove.get(i));

        // A header row is added only when its group has entries. For example, 2 accounts today,
        // none yesterday and 3 this month give 2 + 1 + 3 + 1 = 7 rows: header, 2 rows, header, 3
        // rows.
        if (listContactToday.size() > 0) {
            CRM_AccountListDTO_Separator headerItem = new CRM_AccountListDTO_Separator("", "", "",
                    "", "", "", true, "Created today");
            accountdtoList_separator.add(headerItem);
            accountdtoList_separator.addAll(listContactToday);

        }

        if (listContactYesterday.size() > 0) {
            CRM_AccountListDTO_Separator headerItem = new CRM_AccountListDTO_Separator("", "", "",
                    "", "", "", true, "Created yesterday");
            accountdtoList_separator.add(headerItem);
            accountdtoList_separator.addAll(listContactYesterday);
        }

        if (listContactMonth.size() > 0) {
            CRM_AccountListDTO_Separator headerItem = new CRM_AccountListDTO_Separator("", "", "",
                    "", "", "", true, "Created this month");
            accountdtoList_separator.add(headerItem);
            accountdtoList_separator.addAll(listContactMonth);
        }

        if (listContactAll.size() > 0) {
            CRM_AccountListDTO_Separator headerItem = new CRM_AccountListDTO_Separator("", "", "",
                    "", "", "", true, "All");
            accountdtoList_separator.add(headerItem);
            accountdtoList_separator.addAll(listContactAll);
        }

        Log.e("account list", "account list " + accountdtoList_separator.size());


        // A new adapter replaces the old one on every load, so it starts unfiltered, and whatever
        // is in the search box is applied again only on its next edit.
        setAdapter();


    }

    private void setAdapter() {

        // The adapter reports a tapped row's account id and name through this listener.
        mAdapter = new CRM_AccountListAdapter(mcontext, accountdtoList_separator, new CRM_AccountListAdapter.BtnClickListener() {

            @Override
            public void onViewBtnClick(String Id, String name) {

                // With a contact id from the launching intent, the tap links that contact to the
                // chosen account. Without one, the screen acts as a picker.
                if (!crmContactId.equalsIgnoreCase("")) {

                    // Passes this activity as the response listener, so the server's answer comes
                    // back through serviceResponse.
                    CRM_Associate_ExistingContact_With_Entities.addRequestForAssociateEntities(CRM_Contact_Associate_AccountActivity.this,
                            crmContactId,
                            Id,
                            ParameterUtill.Account,
                            employeeId,
                            CRM_Contact_Associate_AccountActivity.this);

                } else {
                    // Returns the chosen account's id and name to the caller and closes the
                    // screen.
                    Intent link = new Intent();
                    link.putExtra(ParameterUtill.AccountId, Id);
                    link.putExtra(ParameterUtill.AccountName, name);
                    setResult(RESULT_OK, link);
                    finish();
                }

            }

            @Override
            public void onDeleteBtnClick(int pos) {
            }

        });

        // Uses the application context for a vertical list layout.
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(getApplicationContext());

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);

    }


    /**
     * Returns a two-item list: the first and the last day of the current month as MM/dd/yyyy
     * strings. In a 30-day month these are the 1st and the 30th.
     */
    public static ArrayList<String> getMonthStartEndDate() {


        Calendar c = Calendar.getInstance();   // this takes current date
        c.setTime(new Date());
        // getActualMinimum gives the first day of the month, which is always 1.
        c.set(Calendar.DAY_OF_MONTH, c.getActualMinimum(Calendar.DAY_OF_MONTH));


        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");
        String startdate = format.format(c.getTime());

        // Resets the calendar to now before the second calculation, so the end date does not build
        // on the start date's change.
        c.clear();
        c.setTime(new Date());
        // getActualMaximum follows the month's real length, for example 28 or 29 in February
        // depending on the year.
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        String enddate = format.format(c.getTime());

        ArrayList<String> listDate = new ArrayList<String>();
        listDate.add(startdate);
        listDate.add(enddate);

        return listDate;


    }


    /**
     * Wraps one parsed account as a non-header row and appends it to the given group.
     */
    private void prepareAccountList(CRM_AccountListDTO dtoList, ArrayList<CRM_AccountListDTO_Separator> listContact) {

        // The false flag and empty title mark this as an account row; header rows pass true and a
        // group title instead.
        CRM_AccountListDTO_Separator accountListDTO_separator = new CRM_AccountListDTO_Separator(dtoList.getAccountId(),
                dtoList.getAccountNo(),
                dtoList.getAccountName(),
                dtoList.getCrmContactName(),
                dtoList.getCrmCompanyName(),
                dtoList.getCreatedDate(),
                false, "");
        listContact.add(accountListDTO_separator);

    }


    @Override
    public void onClick(View v) {
        // Opens the filter screen prefilled with the current criteria and marked as coming from
        // the account list. Its answer arrives in onActivityResult.
        if (v == img_crm_filter_company) {

            Intent startCRM_Lead_ActivityForResult = new Intent(mcontext, CRM_Associate_Account_Filter_Activity.class);
            startCRM_Lead_ActivityForResult.putExtra(ParameterUtill.FromDate, startdate);
            startCRM_Lead_ActivityForResult.putExtra(ParameterUtill.ToDate, enddate);
            startCRM_Lead_ActivityForResult.putExtra(ParameterUtill.FirstName, firstName);
            startCRM_Lead_ActivityForResult.putExtra(ParameterUtill.MiddleName, middleName);
            startCRM_Lead_ActivityForResult.putExtra(ParameterUtill.LastName, lastName);
            startCRM_Lead_ActivityForResult.putExtra(ParameterUtill.AccountName, accountName);
            startCRM_Lead_ActivityForResult.putExtra(ParameterUtill.AccountNo, accountNo);
            startCRM_Lead_ActivityForResult.putExtra(ParameterUtill.CompanyName, companyName);
            startCRM_Lead_ActivityForResult.putExtra(ParameterUtill.From, ParameterUtill.Account);
            startActivityForResult(startCRM_Lead_ActivityForResult, FILTER_REQUEST_CODE);

        } else if (v == img_crm_filter_back) {
            finish();
        }
    }


    @Override
    protected void onResume() {

        super.onResume();

        // Repeats the search only after a filter result has set the flag; otherwise returning to
        // the screen keeps the loaded list.
        if (isRefreshAccountOnResume) {
            searchAccounts();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a confirmed result from the filter screen changes the criteria; a cancelled one
        // leaves them as they were.
        if (requestCode == FILTER_REQUEST_CODE && resultCode == RESULT_OK) {
            // onActivityResult runs before onResume, so setting the flag here makes the following
            // onResume search again with the new criteria.
            isRefreshAccountOnResume = true;

            // Every extra is read with toString, so the filter screen must send all eight keys
            // with non-null values.
            startdate = data.getStringExtra(ParameterUtill.FromDate).toString();
            enddate = data.getStringExtra(ParameterUtill.ToDate).toString();
            firstName = data.getStringExtra(ParameterUtill.FirstName).toString();
            middleName = data.getStringExtra(ParameterUtill.MiddleName).toString();
            lastName = data.getStringExtra(ParameterUtill.LastName).toString();
            accountName = data.getStringExtra(ParameterUtill.AccountName).toString();
            accountNo = data.getStringExtra(ParameterUtill.AccountNo).toString();
            companyName = data.getStringExtra(ParameterUtill.CompanyName).toString();

        }
    }

    private void getFilterData() {

    }

    @Override
    public void serviceResponse(String result) {

        // A null result shows nothing and keeps the screen open.
        if (result != null) {

            JSONObject jsonObj;
            try {
                jsonObj = new JSONObject(result);

                String OperationResult = "", Message = "";
                // Both keys are required; if either is missing, the JSONException path shows the
                // generic error instead.
                OperationResult = jsonObj.getString("OperationResult").toString();
                Message = jsonObj.getString("Message").toString();


                // A case-insensitive "true" shows a fixed success text; any other value shows the
                // server's own message.
                String msg = (OperationResult.equalsIgnoreCase("true")) ? "Associated Successfully." : Message;
                showAlertDialog(msg);

            } catch (JSONException e) {
                e.printStackTrace();
                showAlertDialog("Something went wrong please try again later.");
            }

        }
    }

    /**
     * The dialog cannot be cancelled, so the user must press OK, which is the only way it closes.
     */
    private void showAlertDialog(String Message) {
        new AlertDialog.Builder(mcontext)
                .setTitle("Information")
                .setMessage(Message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        // OK always finishes with RESULT_OK and an empty intent, whether the
                        // message reported success or failure.
                        Intent link = new Intent();
                        setResult(RESULT_OK, link);
                        finish();

                    }
                }).show();
    }
}
