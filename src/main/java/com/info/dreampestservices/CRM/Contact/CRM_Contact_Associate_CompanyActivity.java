/*
 * Lists companies so the user can pick one to associate with the record given by the RefId and
 * RefType extras, or to hand back to the calling screen. onCreate reads those extras and starts
 * searchCompany, which posts the current filter values to the company search service. A non-empty
 * reply goes to loadCompany, whose background task merges the returned companies into the local
 * database, queries that database with the same filters, sorts by name and groups the rows under
 * dated headers. setAdapter shows the grouped rows; a tap either sends an association request,
 * whose reply ends in serviceResponse and a closing dialog, or returns the chosen company id and
 * name. A filter screen result or the static refresh flag starts a new search.
 */
package com.info.dreampestservices.CRM.Contact;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.CRM.Company.activity.CRM_ADDCompaniesActivity;
import com.info.dreampestservices.CRM.Company.activity.CRM_FilterCompany;
import com.info.dreampestservices.CRM.Company.adapter.CRM_CompanyAdapter;
import com.info.dreampestservices.CRM.Company.dto.CRM_CompanyDetailDTO;
import com.info.dreampestservices.CRM.Company.dto.CRM_CompanyDetailDTO_Sepatator;
import com.info.dreampestservices.CRM.Utils.CRM_CommonFunction;
import com.info.dreampestservices.CRM.Utils.CRM_Const;
import com.info.dreampestservices.CRM.datasync.CRM_Associate_ExistingCompany_With_Entities;
import com.info.dreampestservices.CRM.datasync.CRM_Associate_ExistingContact_With_Entities;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.Interfaces.OnResponse;
import com.info.dreampestservices.R;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.utills.Utility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CRM_Contact_Associate_CompanyActivity extends AppCompatActivity implements OnResponse<String> {
    /**
     * Set to the newest instance in onCreate so that the static finish_Activity can close it from
     * outside.
     */
    public static Activity mActivity;
    Toolbar toolbar;
    Context mcontext;

    /**
     * AQuery helper that runs the company search POST and shows its progress dialog.
     */
    AQuery aq;
    /**
     * Read from preferences in onCreate and sent as CompanyKey in every search request.
     */
    String companyKey;
    EditText crm_company_edtSearch;
    Bundle intentExtras = null;
    //EMployeeId
    String employeeId = "";
    // refid
    String Key = "";
    /**
     * Both stay empty unless the starting intent carries them; refType selects the branch taken in
     * setAdapter when a company is tapped.
     */
    String refType = "";
    String refId = "";

    RecyclerView recycler_view_company;
    CRM_CompanyAdapter mAdapter;
    /**
     * Companies read back from the local database after a load, sorted by name before they are
     * grouped.
     */
    ArrayList<CRM_CompanyDetailDTO> companydetaillist;
    /**
     * Rows handed to the adapter: header rows followed by the company rows in each group.
     */
    ArrayList<CRM_CompanyDetailDTO_Sepatator> companydtoList_separator;
    ImageView img_crm_filter_company;
    ImageView img_crm_filter_back;
    ImageView img_crm_add_company;

    /**
     * Static, so it outlives any one instance; onResume searches again while it is true, and a
     * successful search response sets it back to false.
     */
    public static boolean isRefreshAssociateCompanyOnResume = false;
    /**
     * Request code that onActivityResult matches to recognise the filter screen's reply.
     */
    public static int FILTER_COMPANY_REQUEST_CODE = 153;
    /**
     * Current filter values; they are sent with each search, reused for the local database query
     * and passed to the filter screen so it opens prefilled.
     */
    String startdate = "", enddate = "", companyname = "", cellphone = "", primaryphone = "", primaryemail = "", websiteName = "",
            addressPropertyTypeId = "", AddressPropertyTypeId = "";
    DpsFunctionFlow dpsFunctionFlow;

    Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the process-wide default handler for uncaught exceptions each time this
        // activity is created.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(CRM_Contact_Associate_CompanyActivity.this));
        setContentView(R.layout.crm_contact_associate_company_activity);
        mcontext = this;
        mActivity = this;
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);

        intentExtras = getIntent().getExtras();
        // A key that is present but holds null makes toString throw; the empty catch keeps the
        // empty default for refId or refType.
        if (intentExtras != null) {
            try {
                if (intentExtras.containsKey(ParameterUtill.RefId))
                    refId = (intentExtras.getString(ParameterUtill.RefId)).toString();
                if (intentExtras.containsKey(ParameterUtill.RefType))
                    refType = (intentExtras.getString(ParameterUtill.RefType)).toString();
            } catch (Exception e) {
            }
        }
        // Views must be bound before the search starts, because its result is shown in
        // recycler_view_company.
        getview();
        gettoolbar();
        aq = new AQuery(mcontext);
        gson = new Gson();

        companyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        // EmployeeId is passed with refId and refType to the association helpers in setAdapter.
        employeeId = SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeId");
        // The first search runs with every filter field still empty.
        call_companylistwebservice();
    }

    /**
     * Loads saved filter values from shared preferences into the filter fields; the property type
     * ids also go through CommonFunction.checkString with an empty default.
     */
    private void getFilterData() {
        startdate = SharedPreferencesUtility.getStringPreferences(mcontext, "Crm_Company_Filtered_Fromdate");
        enddate = SharedPreferencesUtility.getStringPreferences(mcontext, "Crm_Company_Filtered_todate");
        companyname = SharedPreferencesUtility.getStringPreferences(mcontext, "Crm_Company_Filtered_companyname");
        cellphone = SharedPreferencesUtility.getStringPreferences(mcontext, "Crm_Company_Filtered_cellphone");
        primaryphone = SharedPreferencesUtility.getStringPreferences(mcontext, "Crm_Company_Filtered_primaryphone");
        primaryemail = SharedPreferencesUtility.getStringPreferences(mcontext, "Crm_Company_Filtered_primaryemail");
        websiteName = SharedPreferencesUtility.getStringPreferences(mcontext, "Crm_Company_Filtered_website");
        addressPropertyTypeId = CommonFunction.checkString(SharedPreferencesUtility.getStringPreferences(mcontext, "Crm_Company_Filtered_AddressPropertyTypeId"), "");
    }

    private void call_companylistwebservice() {
        searchCompany();
    }

    //Ui connect....
    private void getview() {
        recycler_view_company = (RecyclerView) findViewById(R.id.recycler_view_company);
        // Draws a divider line between vertically stacked rows.
        recycler_view_company.addItemDecoration(new DividerItemDecoration(recycler_view_company.getContext(), LinearLayoutManager.VERTICAL));

        crm_company_edtSearch = (EditText) findViewById(R.id.crm_company_edtSearch);
        crm_company_edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The search text is lowercased before it goes to the adapter's filter.
                String text = crm_company_edtSearch.getText().toString().toLowerCase();
                // mAdapter exists only once the first load has finished, so text typed earlier is
                // ignored; a new adapter from a later load also starts unfiltered until the text
                // changes again.
                if (mAdapter != null)
                    mAdapter.getFilter().filter(text);
            }
        });
    }

    private void gettoolbar() {
        img_crm_add_company = (ImageView) findViewById(R.id.img_crm_add_company);
        img_crm_filter_company = (ImageView) findViewById(R.id.img_crm_filter_company);
        img_crm_filter_back = (ImageView) findViewById(R.id.img_crm_filter_back);

        img_crm_add_company.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(CRM_Contact_Associate_CompanyActivity.this, CRM_ADDCompaniesActivity.class);
                // Because the add screen is started with plain startActivity, this flag hands it
                // this activity's result target, so any result it sets goes to whoever started
                // this activity for a result.
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                intent.putExtra(ParameterUtill.RefId, refId);
                intent.putExtra(ParameterUtill.RefType, refType);
                intent.putExtra(ParameterUtill.From, ParameterUtill.AssociateEntities);
                startActivity(intent);
            }
        });
        // The current filters go out as extras, and the reply comes back to onActivityResult under
        // FILTER_COMPANY_REQUEST_CODE.
        img_crm_filter_company.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CRM_Contact_Associate_CompanyActivity.this, CRM_FilterCompany.class);
                intent.putExtra(ParameterUtill.From, ParameterUtill.AssociateEntities);
                intent.putExtra(ParameterUtill.FromDate, startdate);
                intent.putExtra(ParameterUtill.ToDate, enddate);
                intent.putExtra(ParameterUtill.CompanyName, companyname);
                intent.putExtra(ParameterUtill.CellNo, cellphone);
                intent.putExtra(ParameterUtill.PrimaryPhone, primaryphone);
                intent.putExtra(ParameterUtill.PrimaryEmail, primaryemail);
                intent.putExtra(ParameterUtill.Website, websiteName);
                intent.putExtra(ParameterUtill.AddressPropertyTypeId, addressPropertyTypeId);
                startActivityForResult(intent, FILTER_COMPANY_REQUEST_CODE);
            }
        });
        img_crm_filter_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    // call web service of company list
    private void searchCompany() {

        try {
            // Request body: the company key, each filter field and the time of the last successful
            // load, which is an empty string before the first one.
            JSONObject map = new JSONObject();
            map.put("CompanyKey", companyKey);
            map.put("FromDate", startdate);
            map.put("ToDate", enddate);
            map.put("Name", companyname);
            map.put("PrimaryEmail", primaryemail);
            map.put("PrimaryPhone", primaryphone);
            map.put("CellPhone1", cellphone);
            map.put("Website", websiteName);
            map.put("LastSyncDateTime", PreferenceConnector.readString(mcontext, "COMPANYLISTDATA_LASTSYNCDATETIME", ""));
            JSONArray jsonArray = new JSONArray();
            // Turns the comma-separated property type ids into a JSON array, so "3,7" becomes
            // ["3","7"]. An empty string splits into one empty element, so the isEmpty check below
            // swaps in an empty list and the array sent is [] rather than [""].
            List<String> list = new ArrayList<String>(Arrays.asList(addressPropertyTypeId.split(",")));

            if (list.size() > 0 && list != null) {
                if (addressPropertyTypeId.isEmpty())
                    list = new ArrayList<String>();
                for (int i = 0; i < list.size(); i++)
                    jsonArray.put(list.get(i));

            }
            map.put("AddressPropertyTypeId", jsonArray);
            Log.e("Request Json", "------> " + map);
            String url = Uri.parse(CRM_Const.getCompanyListSearch(mcontext)).buildUpon()
                    .build()
                    .toString();

            // Runs when the POST finishes; a null body, an empty body and the literal text "null"
            // are all treated as a failure and only show a message.
            AjaxCallback<String> cb = new AjaxCallback<String>() {
                @SuppressWarnings("unchecked")
                @Override
                public void callback(String url, String html,
                                     AjaxStatus status) {
                    Log.e("companylist Url", "--->" + url);
                    Log.e("companylist ", "Response--->" + html);
                    Log.e("companylist ", "status--->" + status.getMessage() + "---" + status.getCode());
                    Log.e("--", "GetContacts Url--->" + url);
                    Log.e("--", "GetContacts Res--->" + html);
                    if ((html == null || html.equals("null") || html.equals(""))) {
                        CommonFunction.showMessage("Something went wrong please try again later.", mcontext);
                    } else {
                        Log.e("GetCompany", "----->" + html);
                        // A usable reply clears the refresh flag, so the next onResume does not
                        // search again.
                        isRefreshAssociateCompanyOnResume = false;
                        String currentDate = CommonFunction.getESTCurrentDateTime();
                        // The current EST time becomes the LastSyncDateTime sent with the next
                        // search; it is written before the reply is stored locally.
                        PreferenceConnector.writeString(mcontext, "COMPANYLISTDATA_LASTSYNCDATETIME", currentDate);
                        // The list shown comes from the local database, which loadCompany updates
                        // from this reply before reading it.
                        loadCompany(html);
                    }
                }
            };

            cb.headers(Const.getHeadersMap(mcontext));
            // AQuery cache lifetime in milliseconds: 300000 is five minutes.
            cb.expire(300000);
            // A progress dialog stays up while the POST is running.
            aq.progress(Utility.GetDialog("Please wait...", mcontext)).post(url, map, String.class, cb);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The activity passes itself as the listener to both association helpers in setAdapter. It
     * reads OperationResult and Message from the reply string; a case-insensitive "true" shows a
     * fixed success text, and anything else shows the server's message. A null reply or unparsable
     * JSON shows no dialog, so the screen stays open.
     */
    @Override
    public void serviceResponse(String result) {
        if (result != null) {
            try {
                JSONObject detailobject = new JSONObject(result);
                String OperationResult = detailobject.getString("OperationResult").toString();
                String Message = detailobject.getString("Message").toString();

                String strMsg = "";
                if (OperationResult.equalsIgnoreCase("true")) {
                    strMsg = "Associated Successfully.";
                } else {
                    strMsg = Message;
                }
                showAlertDialog(strMsg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The dialog cannot be cancelled, so OK is the only way out; it always returns RESULT_OK with
     * an empty intent and closes the screen, whether the message reports success or failure.
     */
    private void showAlertDialog(String msg) {
        AlertDialog.Builder ad = new AlertDialog.Builder(mcontext);
        ad.setTitle("Information").setMessage(msg).setCancelable(false).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                Intent returnIntent = new Intent();
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other request code, or from a cancelled filter screen, leave the
        // filters and the list unchanged.
        if (requestCode == FILTER_COMPANY_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // Every filter field is replaced by the returned extras before the new search, so
                // an extra the filter screen leaves out becomes null here.
                startdate = data.getStringExtra(ParameterUtill.FromDate);
                enddate = data.getStringExtra(ParameterUtill.ToDate);
                companyname = data.getStringExtra(ParameterUtill.CompanyName);
                cellphone = data.getStringExtra(ParameterUtill.CellNo);
                primaryphone = data.getStringExtra(ParameterUtill.PrimaryPhone);
                primaryemail = data.getStringExtra(ParameterUtill.PrimaryEmail);
                websiteName = data.getStringExtra(ParameterUtill.Website);
                addressPropertyTypeId = data.getStringExtra(ParameterUtill.AddressPropertyTypeId);
                searchCompany();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs straight after onCreate; the flag decides whether that causes a
        // second search, and since it is static it may still be set from an earlier instance.
        if (isRefreshAssociateCompanyOnResume) {
            searchCompany();
        }
    }

    /**
     * Closes whichever instance was last stored in mActivity, not a particular one.
     */
    public static void finish_Activity() {
        mActivity.finish();
    }

    //::::::::::::::::::::::::::::::::::load company Into DB::::::::::::::::::::::::::
    private void loadCompany(String result) {

        try {

            // Local AsyncTask that stores the reply in the local database and builds the grouped
            // rows off the UI thread, then shows them once it is back on the UI thread.
            class DataInsertionIntoDB extends AsyncTask<Void, Void, String> {

                String response = "";
                Activity context;
                AlertDialog alertDialog = null;

                DataInsertionIntoDB(String response) {
                    this.response = response;
                    this.context = context;
                }

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();

                    // A dialog that cannot be cancelled covers the screen until onPostExecute
                    // dismisses it.
                    alertDialog = Utility.GetDialog_NotCanceable("Please wait...", mcontext);
                    alertDialog.show();

                }

                @Override
                protected String doInBackground(Void... params) {
                    try {
                        JSONObject jsonobj = new JSONObject(response);
                        // A reply without CrmCompanies throws here and skips the rest of the
                        // block, including the local query, so the grouped rows are not rebuilt.
                        JSONArray jsonlistArray = jsonobj.getJSONArray("CrmCompanies");
                        if (jsonlistArray != null && jsonlistArray.length() > 0) {
                            List<CRM_CompanyDetailDTO> list = new ArrayList<>();
                            list = gson.fromJson(jsonlistArray.toString(), new TypeToken<List<CRM_CompanyDetailDTO>>() {
                            }.getType());
                            int listSize = list.size();
                            for (int i = 0; i < listSize; i++) {
                                CRM_CompanyDetailDTO CRM_CompanyDetailDTO = list.get(i);

                                // Each company is keyed by its CrmCompanyId; an existing row with
                                // that key is deleted before the fresh copy is added, so a company
                                // returned again replaces its stored copy instead of being stored
                                // twice.
                                String COMPANY_KEY = CommonFunction.checkString(CRM_CompanyDetailDTO.getCrmCompanyId(), "");
                                boolean checkFlag = dpsFunctionFlow.checkIfAlreadyExistCompany(COMPANY_KEY);

                                if (checkFlag == true) {
                                    dpsFunctionFlow.deleteCompanyDetail(COMPANY_KEY);
                                    dpsFunctionFlow.addCompanyDetail(CRM_CompanyDetailDTO);
                                } else {
                                    dpsFunctionFlow.addCompanyDetail(CRM_CompanyDetailDTO);
                                }
                            }
                        }
                        // Reads the stored companies back with the same filter values that were
                        // sent to the service, so companies saved by earlier loads also appear.
                        JSONArray jsonArray = dpsFunctionFlow.getAllCompanyByFilter(startdate, enddate, companyname, cellphone, primaryphone, primaryemail, websiteName, addressPropertyTypeId);
                        companydetaillist = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<CRM_CompanyDetailDTO>>() {
                        }.getType());
                        // Sorting by name before grouping keeps each group in alphabetical order,
                        // ignoring case.
                        Collections.sort(companydetaillist, new Comparator<CRM_CompanyDetailDTO>() {
                            @Override
                            public int compare(CRM_CompanyDetailDTO p1, CRM_CompanyDetailDTO p2) {
                                return p1.getName().compareToIgnoreCase(p2.getName());
                            }
                        });
                        ArrayList<CRM_CompanyDetailDTO_Sepatator> today = new ArrayList<>();
                        ArrayList<CRM_CompanyDetailDTO_Sepatator> yesterday = new ArrayList<>();
                        ArrayList<CRM_CompanyDetailDTO_Sepatator> currentmonth = new ArrayList<>();
                        ArrayList<CRM_CompanyDetailDTO_Sepatator> all = new ArrayList<>();
                        ArrayList<CRM_CompanyDetailDTO_Sepatator> listToRemove = new ArrayList<>();

                        companydtoList_separator = new ArrayList<>();

                        Date todays = new Date(System.currentTimeMillis());
                        // Today's and yesterday's dates are formatted as MM/dd/yyyy to match the
                        // form getdateMMDDYYYY gives each created date and the form of the month
                        // bounds.
                        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");
                        String ToDate = df.format(todays);

                        Log.e("Today", ToDate);

                        SimpleDateFormat df1 = new SimpleDateFormat("MM/dd/yyyy");
                        Calendar c = Calendar.getInstance();
                        // Subtracting one day of the year also works on the 1st of a month or of a
                        // year, because Calendar rolls back into the previous month or year.
                        c.add(Calendar.DAY_OF_YEAR, -1);
                        String yesterdays = df1.format(c.getTime());
                        Log.e("yesterday", yesterdays);

                        ArrayList<String> crdate = getMonthStartEndDate();
                        String createdate = crdate.get(0);
                        String createToDate = crdate.get(1);

                        // The checks run in order, so each company lands in exactly one group: a
                        // company created today goes only to today even though it is also in the
                        // current month, and anything outside this month goes to all. Today and
                        // yesterday pass one date as both bounds with mode 1; the month check
                        // passes the month's first and last days with mode 2.
                        for (int i = 0; i < companydetaillist.size(); i++) {
                            if (CRM_CommonFunction.isFromDate_Equal_Greater_Less(ToDate, ToDate, CommonFunction.getdateMMDDYYYY(companydetaillist.get(i).getCreatedDate()), 1)) {
                                prepareCompanyList(companydetaillist.get(i), today);
                            } else if (CRM_CommonFunction.isFromDate_Equal_Greater_Less(yesterdays, yesterdays, CommonFunction.getdateMMDDYYYY(companydetaillist.get(i).getCreatedDate()), 1)) {
                                prepareCompanyList(companydetaillist.get(i), yesterday);
                            } else if (CRM_CommonFunction.isFromDate_Equal_Greater_Less(createdate, createToDate, CommonFunction.getdateMMDDYYYY(companydetaillist.get(i).getCreatedDate()), 2)) {
                                prepareCompanyList(companydetaillist.get(i), currentmonth);
                            } else {
                                prepareCompanyList(companydetaillist.get(i), all);
                            }
                        }

                        for (int i = 0; i < listToRemove.size(); i++)
                            companydetaillist.remove(listToRemove.get(i));

                        //add to separator list
                        if (today.size() > 0) {
                            // Header rows differ from company rows only in the trailing true and
                            // the label text; a group with no companies gets no header, and the
                            // groups are added in the order today, yesterday, this month, all.
                            CRM_CompanyDetailDTO_Sepatator headerDTO = new CRM_CompanyDetailDTO_Sepatator(false, "", "", false, "", "", "", "", true, "Created today");
                            companydtoList_separator.add(headerDTO);
                            companydtoList_separator.addAll(today);
                        }
                        if (yesterday.size() > 0) {
                            CRM_CompanyDetailDTO_Sepatator headerDTO = new CRM_CompanyDetailDTO_Sepatator(false, "", "", false, "", "", "", "", true, "Created yesterday");
                            companydtoList_separator.add(headerDTO);
                            companydtoList_separator.addAll(yesterday);
                        }

                        if (currentmonth.size() > 0) {
                            CRM_CompanyDetailDTO_Sepatator headerDTO = new CRM_CompanyDetailDTO_Sepatator(false, "", "", false, "", "", "", "", true, "Created this month");
                            companydtoList_separator.add(headerDTO);
                            companydtoList_separator.addAll(currentmonth);
                        }

                        if (all.size() > 0) {
                            CRM_CompanyDetailDTO_Sepatator headerDTO = new CRM_CompanyDetailDTO_Sepatator(false, "", "", false, "", "", "", "", true, "All");
                            companydtoList_separator.add(headerDTO);
                            companydtoList_separator.addAll(all);
                        }
                        Log.e("conatct list", "contact list " + companydtoList_separator.size());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return "";
                }

                @Override
                protected void onPostExecute(String result) {

                    // The loading dialog is dismissed before the list is shown.
                    if (alertDialog != null && alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                    // setAdapter runs even when doInBackground caught an exception, and then shows
                    // whatever companydtoList_separator holds at that point.
                    setAdapter();
                }
            }

            DataInsertionIntoDB insertionIntoDB = new DataInsertionIntoDB(result);
            insertionIntoDB.execute();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns two MM/dd/yyyy strings for the current month, its first day and then its last. The
     * last day comes from getActualMaximum, so it is 30 for a 30-day month and 29 for February in
     * a leap year.
     */
    public static ArrayList<String> getMonthStartEndDate() {

        ArrayList<String> arrayList = new ArrayList<>();

        java.util.Calendar calender;
        java.text.SimpleDateFormat simpleDateFormat;
        calender = java.util.Calendar.getInstance();
        calender.setTime(new Date());
        calender.set(Calendar.DAY_OF_MONTH, calender.getActualMinimum(Calendar.DAY_OF_MONTH));
        simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
        String startdate = simpleDateFormat.format(calender.getTime());

        // The calendar is cleared and set to the current time again before the last day is found.
        calender.clear();
        calender.setTime(new Date());
        calender.set(Calendar.DAY_OF_MONTH, calender.getActualMaximum(Calendar.DAY_OF_MONTH));
        String enddate = simpleDateFormat.format(calender.getTime());

        arrayList.add(startdate);
        arrayList.add(enddate);

        return arrayList;

    }

    /**
     * Copies eight fields of a company into a non-header row and appends it to the given group.
     */
    private void prepareCompanyList(CRM_CompanyDetailDTO dto, ArrayList<CRM_CompanyDetailDTO_Sepatator> list) {
        list.add(new CRM_CompanyDetailDTO_Sepatator(dto.isActive(),
                dto.getProfileImage(),
                dto.getCreatedDate(),
                dto.isDelete(),
                dto.getAddressPropertyName(),
                dto.getCombinedAddress(),
                dto.getCrmCompanyId(),
                dto.getName(),
                false,
                ""));
    }

    private void setAdapter() {
        Log.e("inside companydetail.size() > 0", "");
        // The adapter is rebuilt after every load, and the layout manager is replaced at the same
        // time.
        mAdapter = new CRM_CompanyAdapter(mcontext, companydtoList_separator, new CRM_CompanyAdapter.BtnClickListener() {
            @Override
            public void onViewTaskBtnClick(String companyId, String companyName) {

                // For CrmCompany the reference id goes before the company id; for leads and web
                // leads below, the order is reversed. In both cases the reply comes back to
                // serviceResponse.
                if (refType.equalsIgnoreCase(ParameterUtill.CrmCompany)) {
                    CRM_Associate_ExistingContact_With_Entities.addRequestForAssociateEntities(CRM_Contact_Associate_CompanyActivity.this, refId, companyId, refType, employeeId, CRM_Contact_Associate_CompanyActivity.this);
                }
                // leads and web leads associate the chosen company directly
                else if (refType.equalsIgnoreCase(ParameterUtill.Lead) ||
                        refType.equalsIgnoreCase(ParameterUtill.WebLead)) {
                    CRM_Associate_ExistingCompany_With_Entities.addRequestForAssociateEntities(CRM_Contact_Associate_CompanyActivity.this, companyId, refId, refType, employeeId, CRM_Contact_Associate_CompanyActivity.this);
                } else {
                    // Any other reference type, including the empty default, returns the chosen
                    // company's id and name with RESULT_OK and closes the screen without
                    // contacting the server.
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra(ParameterUtill.CrmCompanyId, companyId);
                    returnIntent.putExtra(ParameterUtill.CompanyName, companyName);
                    setResult(Activity.RESULT_OK, returnIntent);
                    finish();
                }
            }

            @Override
            public void onDeleteBtnClick(int position) {

            }
        });
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mcontext);
        recycler_view_company.setLayoutManager(mLayoutManager);
        recycler_view_company.setAdapter(mAdapter);
    }

}// Main end
