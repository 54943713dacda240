/*
 * Lists CRM contacts so the user can pick one, either to link it to the entity named by the
 * RefType and RefId extras or to hand it back to the caller. onCreate reads those extras, wires
 * the toolbar icons and the search box, then searchContacts posts the filter criteria. A
 * ContactDataRendaring task parses the reply with loadContacts, which sorts contacts newest first
 * and groups them under today, yesterday, this month and all headers, and setAdapter shows that
 * list. A row tap either sends the association request, whose reply arrives in serviceResponse and
 * ends in an alert that finishes the screen, or returns the contact id and name as the result. The
 * filter screen's result updates the criteria fields and sets isRefreshContactsOnResume, so
 * onResume runs the search again.
 */
package com.info.dreampestservices.CRM.Company.activity;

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
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.CRM.Company.adapter.CRM_CompanyAssociateContactAdapter;
import com.info.dreampestservices.CRM.Contact.CRM_Add_Contact_Activity;
import com.info.dreampestservices.CRM.Contact.CRM_Contact_Filter_Activity;
import com.info.dreampestservices.CRM.Utils.CRM_CommonFunction;
import com.info.dreampestservices.CRM.Utils.CRM_Const;
import com.info.dreampestservices.CRM.datasync.CRM_Associate_ExistingContact_With_Entities;
import com.info.dreampestservices.CRM.dto.CRM_ContactListDTO;
import com.info.dreampestservices.CRM.dto.CRM_ContactListDTO_Separator;
import com.info.dreampestservices.Interfaces.OnResponse;
import com.info.dreampestservices.R;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CRM_CompanyAssociatecontact extends AppCompatActivity implements View.OnClickListener, OnResponse<String> {

    /**
     * Request code for the filter screen; onActivityResult reads criteria back only for this code
     * together with RESULT_OK.
     */
    public static int FILTER_REQUEST_CODE = 10081;
    /**
     * Static, so it is not tied to one instance; it is set when filter criteria change and cleared
     * when a search reply arrives, and while set it makes onResume repeat the search.
     */
    public static boolean isRefreshContactsOnResume = false;
    /**
     * Holds the most recently created instance so finish_Activity can close it from other code.
     */
    public static Activity mActivity;
    String companyKey, employeeId;
    Context mcontext;


    AQuery aq;
    Gson gson;
    AlertDialog contactProgressBar;
    /**
     * Raw contacts from the last reply, sorted newest first by loadContacts.
     */
    ArrayList<CRM_ContactListDTO> contactdtoList;
    /**
     * Flattened display list handed to the adapter: each header row followed by its contacts, in
     * the order today, yesterday, this month, all.
     */
    ArrayList<CRM_ContactListDTO_Separator> contactdtoList_separator;
    Toolbar toolbar;

    private SearchView searchView;
    private RecyclerView recyclerView;

    /**
     * When refType stays empty the screen works as a picker that returns the chosen contact; when
     * the extras set it, a row tap links the contact to refId instead.
     */
    String refType = "", refId = "";
    CRM_CompanyAssociateContactAdapter mAdapter;
    ImageView img_crm_filter_company, img_crm_add_company, img_crm_filter_back;
    private String From = "", LeadNumber = "", AccountNo = "";
    Bundle b = null;
    /**
     * Sent as RefId by AssociateContactWithRefTypeRefId; nothing shown here assigns it.
     */
    String strCRM_CompanyId = "";

    /**
     * Filter criteria, all empty at first, so the first search sends only the company key and
     * owner with blank filters; the filter screen's result replaces them.
     */
    String Key = "", startdate = "", enddate = "";
    String primaryEmail = "", primaryPhone = "", cellNumber = "";
    String firstName = "", lastName = "", middleName = "";
    AlertDialog pg;
    private String OpportunityId;


    EditText edtSearch;
    LinearLayout taskListRoot_lout;
    String companyName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Installed process-wide, so an uncaught exception on any thread, including the background
        // task below, goes to TopExceptionHandler.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(CRM_CompanyAssociatecontact.this));
        setContentView(R.layout.activity_crm_companyassociatecontact);


        mcontext = CRM_CompanyAssociatecontact.this;
        mActivity = CRM_CompanyAssociatecontact.this;
        aq = new AQuery(mcontext);
        gson = new Gson();
        companyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        employeeId = SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeId");

        b = getIntent().getExtras();
        // Both extras are optional and each is read only when present; any exception while reading
        // is logged and leaves the field at its empty default.
        if (null != b) {
            try {
                if (b.containsKey(ParameterUtill.RefId))
                    refId = b.getString(ParameterUtill.RefId).toString();
                if (b.containsKey(ParameterUtill.RefType))
                    refType = b.getString(ParameterUtill.RefType).toString();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Views must be bound before searchContacts runs, because its reply ends in setAdapter,
        // which uses recyclerView.
        gettoolbar();
        initialize();
        searchContacts();
    }

    private void gettoolbar() {

        img_crm_filter_company = findViewById(R.id.img_crm_filter_company);
        img_crm_filter_company.setOnClickListener(this);
        img_crm_add_company = findViewById(R.id.img_crm_add_company);
        img_crm_add_company.setOnClickListener(this);
        img_crm_filter_back = findViewById(R.id.img_crm_filter_back);
        img_crm_filter_back.setOnClickListener(this);
    }


    private void initialize() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        edtSearch = findViewById(R.id.edtSearch);
        // Filtering acts on the adapter, so text typed before the first reply arrives, while
        // mAdapter is still null, is not applied at that time.
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Lower-cased before it is passed on; how rows match the text is decided by the
                // adapter's filter.
                String text = edtSearch.getText().toString().toLowerCase();
                if (mAdapter != null) {
                    mAdapter.getFilter().filter(text);
                }

            }
        });

    }

    /**
     * Posts the current criteria as JSON to the contact search service with the shared headers and
     * handles the reply asynchronously. A non-empty body other than the text null is parsed off
     * the main thread by ContactDataRendaring; an empty or null one dismisses the progress dialog
     * and shows an error. It is called from onCreate and, after a filter change, from onResume.
     */
    private void searchContacts() {
        try {

            String Str_startdate = "", Str_enddate = "";
            // Dates are sent only as a pair; if either is blank, FromDate and ToDate both go out
            // as empty strings.
            if (!CommonFunction.checkString(startdate, "").equals("") && !CommonFunction.checkString(enddate, "").equals("")) {
                Str_startdate = CRM_CommonFunction.getDate_YYYYMMDD_Formate(startdate);
                Str_enddate = CRM_CommonFunction.getDate_YYYYMMDD_Formate(enddate);
            }

            JSONObject jsonObjPrams = new JSONObject();
            jsonObjPrams.put("FirstName", firstName);
            jsonObjPrams.put("CompanyKey", companyKey);
            jsonObjPrams.put("MiddleName", middleName);
            jsonObjPrams.put("LastName", lastName);
            jsonObjPrams.put("PrimaryEmail", primaryEmail);
            jsonObjPrams.put("PrimaryPhone", primaryPhone);
            jsonObjPrams.put("CellPhone1", cellNumber);
            jsonObjPrams.put("Website", "");
            jsonObjPrams.put("FromDate", Str_startdate);
            jsonObjPrams.put("ToDate", Str_enddate);
            jsonObjPrams.put("CrmCompanyName", companyName);
            jsonObjPrams.put("Owner", employeeId);

            Log.e("Request Json", "------> " + jsonObjPrams);

            String SearchContact_Url = Uri.parse(CRM_Const.getContactListSearch(mcontext))
                    .buildUpon()
                    .build().toString();

            AjaxCallback<String> cb = new AjaxCallback<String>() {
                @Override
                public void callback(String url, String object, AjaxStatus status) {
                    Log.e("GetContacts ", "status--->" + status.getMessage() + "---" + status.getCode());

                    if (object != null && !object.equals("null") && !object.equals("")) {

                        Log.e("GetContacts", "----->" + object);
                        // Cleared before rendering, so a later onResume does not search again
                        // unless the filter screen sets the flag anew.
                        isRefreshContactsOnResume = false;
                        new ContactDataRendaring(object).execute();
                    } else {
                        if (contactProgressBar != null && contactProgressBar.isShowing()) {
                            contactProgressBar.dismiss();
                        }
                        CommonFunction.showMessage("Something went wrong please try again later.", mcontext);
                    }


                }

            };
            cb.headers(Const.getHeadersMap(mcontext));
            // AQuery expire value of 300000 ms, which is five minutes.
            cb.expire(300000L);
            aq.post(SearchContact_Url, jsonObjPrams, String.class, cb);

            // Shown after the post is queued and dismissed in ContactDataRendaring.onPostExecute,
            // or in the callback when the search fails.
            contactProgressBar = CommonFunction.showProgressDialog(mcontext);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    /**
     * Runs on the background thread. Parses the Contacts array of the reply into contactdtoList,
     * sorts it and rebuilds contactdtoList_separator. A missing or malformed Contacts array yields
     * an empty list and so an empty display. The fields are read in onPostExecute, after this
     * returns.
     */
    private void loadContacts(final String SearchContact_Response) {
        try {

            JSONObject jsonObject = new JSONObject(SearchContact_Response.toString());
            JSONArray jsonArray = jsonObject.getJSONArray("Contacts");
            Gson gson = new Gson();
            contactdtoList = gson.fromJson(jsonArray.toString(), new TypeToken<List<CRM_ContactListDTO>>() {
            }.getType());

        } catch (JSONException e) {
            e.printStackTrace();
            contactdtoList = new ArrayList<>();
        }

        // Sorts in descending order of the raw CreatedDate strings, so the order follows string
        // comparison of whatever format the service sends.
        Collections.sort(contactdtoList, new Comparator<CRM_ContactListDTO>() {
            @Override
            public int compare(CRM_ContactListDTO lhs, CRM_ContactListDTO rhs) {
                // -- For Decending order
                return rhs.getCreatedDate().compareTo(lhs.getCreatedDate());
            }
        });

        ArrayList<CRM_ContactListDTO> contactdto_todayList = new ArrayList<>();
        ArrayList<CRM_ContactListDTO_Separator> contactdto_todayListSeparator = new ArrayList<>();
        ArrayList<CRM_ContactListDTO_Separator> contactdto_yesterdayListSeparator = new ArrayList<>();
        ArrayList<CRM_ContactListDTO_Separator> contactdto_month_list_Separator = new ArrayList<>();
        ArrayList<CRM_ContactListDTO_Separator> contactdto_Allother_List_Separator = new ArrayList<>();

        ArrayList<CRM_ContactListDTO> contactdto_removeList = new ArrayList<>();

        contactdtoList_separator = new ArrayList<>();


        // Today and yesterday are formatted MM/dd/yyyy to match what getdateMMDDYYYY returns for
        // each contact's CreatedDate.
        Date today = new Date(System.currentTimeMillis());
        String currenttodate = new SimpleDateFormat("MM/dd/yyyy").format(today);
        Log.e("Today", currenttodate);


        String dateFormate = "MM/dd/yyyy";
        SimpleDateFormat dateFormat_tomorrow = new SimpleDateFormat(dateFormate);
        // Subtracting one day gives yesterday's date, which the tomorrow-named variables hold.
        Calendar calendar_tomorrow = Calendar.getInstance();
        calendar_tomorrow.add(Calendar.DATE, -1);
        Date datetomorrow = calendar_tomorrow.getTime();
        String todmrrow = dateFormat_tomorrow.format(datetomorrow);
        Log.e("yesterday", todmrrow);

        ArrayList<String> monthStartEndDate = getMonthStartEndDate();
        String monthStartDate = monthStartEndDate.get(0);
        String monthEndDate = monthStartEndDate.get(1);


        // Buckets are tested in order and the first match wins, so a contact created today goes
        // only under the today header even though it also falls within this month. The today and
        // yesterday checks pass one date as both bounds with mode 1; the month check passes the
        // month's first and last day with mode 2.
        for (int i = 0; i < contactdtoList.size(); i++) {
            if (CRM_CommonFunction.isFromDate_Equal_Greater_Less(currenttodate, currenttodate, CommonFunction.getdateMMDDYYYY(contactdtoList.get(i).getCreatedDate()), 1)) {
                prepareContactList(contactdtoList.get(i), contactdto_todayListSeparator);
            } else if (CRM_CommonFunction.isFromDate_Equal_Greater_Less(todmrrow, todmrrow, CommonFunction.getdateMMDDYYYY(contactdtoList.get(i).getCreatedDate()), 1)) {
                prepareContactList(contactdtoList.get(i), contactdto_yesterdayListSeparator);
            } else if (CRM_CommonFunction.isFromDate_Equal_Greater_Less(monthStartDate, monthEndDate, CommonFunction.getdateMMDDYYYY(contactdtoList.get(i).getCreatedDate()), 2)) {
                prepareContactList(contactdtoList.get(i), contactdto_month_list_Separator);
            } else {
                prepareContactList(contactdtoList.get(i), contactdto_Allother_List_Separator);
            }
        }

        for (int k = 0; k < contactdto_removeList.size(); k++) {
            contactdtoList.remove(contactdto_removeList.get(k));
        }

        /* Seperator Added*/
        if (contactdto_todayListSeparator.size() > 0) {
            // A header is added only when its bucket has contacts, so empty groups leave no
            // header. For example, two contacts from today and one older contact give five rows:
            // Created today, the two contacts, All, the older contact. Header rows reuse the
            // contact type with blank fields, true and a label; rows from prepareContactList pass
            // false and an empty label.
            CRM_ContactListDTO_Separator contactdtoseparatortoday = new CRM_ContactListDTO_Separator("", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", true, "Created today");
            contactdtoList_separator.add(contactdtoseparatortoday);
            contactdtoList_separator.addAll(contactdto_todayListSeparator);
        }
        if (contactdto_yesterdayListSeparator.size() > 0) {
            CRM_ContactListDTO_Separator contactdtoseparatoryesterday = new CRM_ContactListDTO_Separator("", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", true, "Created yesterday");
            contactdtoList_separator.add(contactdtoseparatoryesterday);
            contactdtoList_separator.addAll(contactdto_yesterdayListSeparator);
        }
        if (contactdto_month_list_Separator.size() > 0) {
            CRM_ContactListDTO_Separator contactdtoseparatorrmonth = new CRM_ContactListDTO_Separator("", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", true, "Created this month");
            contactdtoList_separator.add(contactdtoseparatorrmonth);
            contactdtoList_separator.addAll(contactdto_month_list_Separator);
        }
        if (contactdto_Allother_List_Separator.size() > 0) {
            CRM_ContactListDTO_Separator contactdtoseparatorrrest = new CRM_ContactListDTO_Separator("", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", true, "All");
            contactdtoList_separator.add(contactdtoseparatorrrest);
            contactdtoList_separator.addAll(contactdto_Allother_List_Separator);
        }

        Log.e("conatct list", "contact list " + contactdtoList_separator.size());

    }

    /**
     * Builds a fresh adapter over contactdtoList_separator after every completed search, replacing
     * the previous one, and routes row taps.
     */
    private void setAdapter() {
        // ADD ADAPTER and LayoutManager

        mAdapter = new CRM_CompanyAssociateContactAdapter(mcontext, contactdtoList_separator, new CRM_CompanyAssociateContactAdapter.BtnClickListener() {
            @Override
            public void onViewBtnClick(String contactId, String Name) {
                // With a reference type set, the tap links the contact through
                // CRM_Associate_ExistingContact_With_Entities, and this activity, as the
                // OnResponse, receives the reply in serviceResponse.
                if (!refType.equalsIgnoreCase("")) {
                    CRM_Associate_ExistingContact_With_Entities.addRequestForAssociateEntities(
                            CRM_CompanyAssociatecontact.this, contactId, refId, refType, employeeId,
                            CRM_CompanyAssociatecontact.this);
                } else {

                    // Picker mode: returns the contact id and name to the caller and closes the
                    // screen.
                    Intent mIntent = new Intent();
                    mIntent.putExtra(ParameterUtill.CrmContactId, contactId);
                    mIntent.putExtra(ParameterUtill.Name, Name);
                    setResult(RESULT_OK, mIntent);
                    finish();

                }
            }

            @Override
            public void onDeleteBtnClick(int position) {
            }
        });
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Moves parsing and grouping off the main thread; onPostExecute then dismisses the search
     * progress dialog and shows the list on the main thread.
     */
    private final class ContactDataRendaring extends AsyncTask<Void, Void, String> {
        String response = "";

        ContactDataRendaring(String response) {
            this.response = response;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }


        @Override
        protected String doInBackground(Void... params) {
            try {
                loadContacts(response.toString());

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // onPostExecute ignores this value; the output is left in the activity's list fields.
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            if (contactProgressBar != null && contactProgressBar.isShowing()) {
                contactProgressBar.dismiss();
            }
            setAdapter();
        }
    }

    /**
     * Returns two MM/dd/yyyy strings, the first and last day of the current month by the device
     * clock. For example, in a 30-day month they are the 1st and the 30th, with today's month and
     * year.
     */
    public static ArrayList<String> getMonthStartEndDate() {
        Calendar monthStartDate = Calendar.getInstance();
        monthStartDate.setTime(new Date());
        monthStartDate.set(Calendar.DAY_OF_MONTH, monthStartDate.getActualMinimum(Calendar.DAY_OF_MONTH));

        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
        String monthStart = sdf.format(monthStartDate.getTime());
        // clear resets every field before the calendar is set to today again to compute the
        // end-of-month date.
        monthStartDate.clear();

        monthStartDate.setTime(new Date());
        monthStartDate.set(Calendar.DAY_OF_MONTH, monthStartDate.getActualMaximum(Calendar.DAY_OF_MONTH));

        sdf = new SimpleDateFormat("MM/dd/yyyy");
        String monthEnd = sdf.format(monthStartDate.getTime());

        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(monthStart);
        arrayList.add(monthEnd);
        return arrayList;
    }

    /**
     * Copies one contact's list fields into a non-header row and appends it to the given bucket.
     * Fields the row type has but the list contact lacks are filled with empty strings.
     */
    private void prepareContactList(CRM_ContactListDTO contactdtoseparator, ArrayList<CRM_ContactListDTO_Separator> arrayList) {

        CRM_ContactListDTO_Separator contactdtoseparator1 = new CRM_ContactListDTO_Separator(contactdtoseparator.getCrmContactId(), contactdtoseparator.getFirstName(), contactdtoseparator.getMiddleName(), contactdtoseparator.getLastName(), contactdtoseparator.getPrimaryEmail(), contactdtoseparator.getSecondaryEmail(), contactdtoseparator.getPrimaryPhone(), contactdtoseparator.getSecondaryPhone(), contactdtoseparator.getPrimaryPhoneExt(), contactdtoseparator.getSecondaryPhoneExt(), contactdtoseparator.getCellPhone1(), contactdtoseparator.getWebsite(), contactdtoseparator.getTitle(), contactdtoseparator.getJobTitle(), contactdtoseparator.getCreatedDate(), "", contactdtoseparator.getCrmCompanyName(), "", "", false, "");
        arrayList.add(contactdtoseparator1);
    }

    @Override
    public void onClick(View v) {
        // The clicked view is compared by identity against the three toolbar icons bound in
        // gettoolbar.
        if (v == img_crm_filter_company) {
            Intent intent = new Intent(mcontext, CRM_Contact_Filter_Activity.class);
            // The current criteria are sent along, and the edited criteria come back in
            // onActivityResult under FILTER_REQUEST_CODE.
            intent.putExtra(ParameterUtill.From, ParameterUtill.AssociateEntities);
            intent.putExtra(ParameterUtill.FromDate, startdate);
            intent.putExtra(ParameterUtill.ToDate, enddate);
            intent.putExtra(ParameterUtill.FirstName, firstName);
            intent.putExtra(ParameterUtill.MiddleName, middleName);
            intent.putExtra(ParameterUtill.LastName, lastName);
            intent.putExtra(ParameterUtill.CellNo, cellNumber);
            intent.putExtra(ParameterUtill.PrimaryPhone, primaryPhone);
            intent.putExtra(ParameterUtill.PrimaryEmail, primaryEmail);
            intent.putExtra(ParameterUtill.CompanyName, companyName);
            startActivityForResult(intent, FILTER_REQUEST_CODE);
        } else if (v == img_crm_add_company) {
            Intent intent = new Intent(mcontext, CRM_Add_Contact_Activity.class);
            // FLAG_ACTIVITY_FORWARD_RESULT sends any result the add screen sets to this activity's
            // caller rather than to this activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            intent.putExtra(ParameterUtill.RefId, refId);
            intent.putExtra(ParameterUtill.RefType, refType);
            intent.putExtra(ParameterUtill.From, ParameterUtill.AssociateEntities);
            startActivity(intent);
        } else if (v == img_crm_filter_back) {
            finish();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // When returning from the filter screen, onActivityResult runs before onResume, so the new
        // criteria are already in the fields when this search runs.
        if (isRefreshContactsOnResume) {
            searchContacts();
        }
    }

    /**
     * Builds a GET request to the association service with the contact id, RefType fixed to
     * CrmCompany, strCRM_CompanyId as RefId and the employee id as query parameters. It shows a
     * progress dialog and dismisses it on a reply or an error.
     */
    private void AssociateContactWithRefTypeRefId(String ContactId) {
        String Crmdissociatecontact_Url = CRM_Const.AssociateContactWithRefTypeRefId(mcontext);
        SharedPreferencesUtility.getStringPreferences(CRM_CompanyAssociatecontact.this, "CompanyKey");

        String path = Uri.parse(Crmdissociatecontact_Url)
                .buildUpon()
                .appendQueryParameter("CrmContactId", ContactId)
                .appendQueryParameter("RefType", "CrmCompany")
                .appendQueryParameter("RefId", strCRM_CompanyId)
                .appendQueryParameter("EmployeeId", employeeId)
                .build().toString();

        pg = CommonFunction.showProgressDialog(CRM_CompanyAssociatecontact.this);
        StringRequest stringRequest = new StringRequest(path,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Crmdissociatecontact Url", "--->" + path);
                        Log.e("Crmdissociatecontact ", "Response--->" + response);

                        if (response.equals("true")) {
                        } else {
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
                return Const.getHeadersMap(CRM_CompanyAssociatecontact.this);
            }
        };
        // Initial timeout of three minutes (180000 ms), with Volley's default retry count and
        // backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(3 * 60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // A new request queue is created on each call.
        RequestQueue requestQueue = Volley.newRequestQueue(CRM_CompanyAssociatecontact.this);
        requestQueue.add(stringRequest);
    }


    /**
     * Handles the reply to the association request. It shows "Associated Successfully." when
     * OperationResult is true in any letter case, and the server's Message otherwise. A null
     * reply, or JSON without those keys, is only logged, no dialog appears and the screen stays
     * open.
     */
    @Override
    public void serviceResponse(String Response) {

        if (Response != null) {
            try {
                JSONObject jsonObject = new JSONObject(Response);

                String OperationResult = jsonObject.getString("OperationResult").toString();
                String Message = jsonObject.getString("Message").toString();
                showAlertDialog(OperationResult.equalsIgnoreCase("true") ? "Associated Successfully." : Message);


            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * The dialog cannot be cancelled, so the screen closes only through OK, which returns
     * RESULT_OK with an empty intent whatever the message said.
     */
    private void showAlertDialog(String message) {
        new AlertDialog.Builder(mcontext)
                .setTitle("Information")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        Intent mIntent = new Intent();
                        setResult(RESULT_OK, mIntent);
                        finish();
                    }
                })
                .show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == FILTER_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // This flag is what triggers the repeat search, which then runs in onResume.
                isRefreshContactsOnResume = true;
                startdate = data.getStringExtra(ParameterUtill.FromDate);
                enddate = data.getStringExtra(ParameterUtill.ToDate);
                firstName = data.getStringExtra(ParameterUtill.FirstName);
                middleName = data.getStringExtra(ParameterUtill.MiddleName);
                lastName = data.getStringExtra(ParameterUtill.LastName);
                cellNumber = data.getStringExtra(ParameterUtill.CellNo);
                primaryPhone = data.getStringExtra(ParameterUtill.PrimaryPhone);
                primaryEmail = data.getStringExtra(ParameterUtill.PrimaryEmail);
                companyName = data.getStringExtra(ParameterUtill.CompanyName);
            }
        }

    }

    /**
     * Finishes the instance held in mActivity, the most recently created one; it relies on
     * onCreate having set that field first.
     */
    public static void finish_Activity() {
        mActivity.finish();
    }
}
