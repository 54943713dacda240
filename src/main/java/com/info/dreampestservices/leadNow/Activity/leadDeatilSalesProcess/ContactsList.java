/*
 * Lets the user enter contact search criteria, posts them as JSON to the contact search endpoint,
 * and shows each returned contact as a tappable row. onCreate reads the company key and employee
 * id from shared preferences and binds the views in initView. The Search button, or onResume when
 * the static refresh flag is set, calls searchContacts. searchContacts validates the input and
 * sends the request; a non-null reply goes to loadContacts, which parses it with Gson and calls
 * addContactsToView once per contact. Tapping a row opens ContactDetail with that contact; Clear
 * resets every input and removes the rows.
 */
package com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.ContactsListDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.PhoneNumber_Formater;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.StateHelper;
import com.info.dreampestservices.utills.Utility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContactsList extends AppCompatActivity implements View.OnClickListener {
    Activity ctx;
    Button ClearSearch, Search;
    Gson gson;
    Toolbar mToolbar;
    AQuery aq;
    Spinner spinnerState;
    String companyKey;

    EditText CompanyName, FirstName, MiddleName, LastName, Email, Address1, Address2,
            City, ZipCode, PhoneNo, PrimaryPhone;
    LinearLayout ContactsRootLout;
    List<ContactsListDTO> contactdtoList;
    /**
     * Static, so every instance of this screen shares it. When true, onResume reruns the search
     * with the values now in the fields; a non-null search response sets it back to false.
     */
    public static boolean isRefreshContactsOnResume;

    String employeeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contactlist);
        ctx = this;
        aq = new AQuery(ctx);
        gson = new Gson();

        // Read once per onCreate and sent in every search request as CompanyKey and EmployeeId.
        companyKey = SharedPreferencesUtility.getStringPreferences(ctx, "CompanyKey");
        employeeId = SharedPreferencesUtility.getStringPreferences(ctx, "EmployeeId");

        // toolbar
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle("Contact List Search");
        initView();
    }

    private void initView() {
        spinnerState = (Spinner) findViewById(R.id.spinnerState);
        // Position 0 of this adapter counts as "no state": searchContacts treats it as blank and
        // sends an empty StateId, and ClearSearch resets the spinner to it.
        spinnerState.setAdapter(StateHelper.getStateAdapter(ctx));
        PhoneNo = (EditText) findViewById(R.id.PhoneNo);
        // The watchers format what is typed; searchContacts passes the text of both phone fields
        // through CommonFunction.getValidPhoneNo before sending it.
        PhoneNo.addTextChangedListener(new PhoneNumber_Formater(PhoneNo));
        PrimaryPhone = (EditText) findViewById(R.id.PrimaryPhone);
        PrimaryPhone.addTextChangedListener(new PhoneNumber_Formater(PrimaryPhone));

        ClearSearch = (Button) findViewById(R.id.ClearSearch);
        Search = (Button) findViewById(R.id.Search);
        ClearSearch.setOnClickListener(this);
        Search.setOnClickListener(this);

        CompanyName = (EditText) findViewById(R.id.CompanyName);
        FirstName = (EditText) findViewById(R.id.FirstName);
        MiddleName = (EditText) findViewById(R.id.MiddleName);
        LastName = (EditText) findViewById(R.id.LastName);
        Email = (EditText) findViewById(R.id.Email);
        Address1 = (EditText) findViewById(R.id.Address1);
        Address2 = (EditText) findViewById(R.id.Address2);
        City = (EditText) findViewById(R.id.City);
        ZipCode = (EditText) findViewById(R.id.ZipCode);
        ContactsRootLout = (LinearLayout) findViewById(R.id.ContactsRootLout);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                break;

        }
        // The home case still falls through to the superclass result after finish().
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so if the flag is already true when the screen
        // opens, a search starts at once with the still-empty fields and stops at the blank check.
        if (isRefreshContactsOnResume)
            searchContacts();
    }

    @Override
    public void onClick(View v) {
        // The two buttons are told apart by reference, since both use this activity as their
        // listener.
        if (v == ClearSearch) {
            CompanyName.setText("");
            FirstName.setText("");
            MiddleName.setText("");
            LastName.setText("");
            Email.setText("");
            Address1.setText("");
            Address2.setText("");
            City.setText("");
            ZipCode.setText("");
            PhoneNo.setText("");
            PrimaryPhone.setText("");
            spinnerState.setSelection(0);
            // Only the rows on screen are removed; contactdtoList still holds the last results
            // until the next search replaces it.
            ContactsRootLout.removeAllViews();
            ContactsRootLout.invalidate();


        } else if (v == Search) {
            searchContacts();
        }


    }

    private void searchContacts() {

        String companyName = CompanyName.getText().toString().trim();
        String firstName = FirstName.getText().toString().trim();
        String middleName = MiddleName.getText().toString().trim();
        String lastName = LastName.getText().toString().trim();
        String email = Email.getText().toString().trim();
        String address1 = Address1.getText().toString().trim();
        String address2 = Address2.getText().toString().trim();
        String cityName = City.getText().toString().trim();
        String zipcode = ZipCode.getText().toString().trim();
        String phoneNo = CommonFunction.getValidPhoneNo(PhoneNo.getText().toString().trim());
        String primaryPhone = CommonFunction.getValidPhoneNo(PrimaryPhone.getText().toString().trim());
        // The selected item's text is later used as the key into StateHelper.stateDtoHashMap.
        String stateNAme = spinnerState.getSelectedItem().toString();

        // A search needs at least one criterion. The state only counts when a position above 0 is
        // chosen; otherwise a message is shown and nothing is sent.
        if (firstName.equals("")
                && middleName.equals("")
                && lastName.equals("")
                && phoneNo.equals("")
                && email.equals("")
                && primaryPhone.equals("")
                && address1.equals("")
                && address2.equals("")
                && cityName.equals("")
                && spinnerState.getSelectedItemPosition() == 0
                && zipcode.equals("")
                && companyName.equals("")) {
            CommonFunction.showMessage("Please fill in details to search.", ctx);
            return;
        }

        // Email is checked only when one was entered, so an empty email never blocks the search.
        if (!email.equals("") && !CommonFunction.eMailValidation(email)) {
            CommonFunction.showMessage("Please Enter Valid Email.", ctx);
            return;
        }


        String stateId = "";
        if (spinnerState.getSelectedItemPosition() > 0) {
            // Maps the displayed state name to its id. At position 0 stateId stays "", and the
            // request then carries "StateId": "".
            stateId = StateHelper.stateDtoHashMap.get(stateNAme).getStateId();
        }

        if (firstName.equals("") && middleName.equals("") && lastName.equals("") && email.equals("")
                && address1.equals("") && address2.equals("") && cityName.equals("") && zipcode.equals("")
                && phoneNo.equals("") && primaryPhone.equals("") && stateId.equals("") && companyName.equals("")){
            Log.e("All Blank", "------> Blank");
        }
        else {
            try {
                // Every criterion is sent, using "" for the blank ones, and CrmContactId is always
                // "". The server receives the same set of keys whatever the user filled in.
                JSONObject jsonObj = new JSONObject();
                jsonObj.put("FirstName", firstName);
                jsonObj.put("CompanyKey", companyKey);
                jsonObj.put("MiddleName", middleName);
                jsonObj.put("Address1", address1);
                jsonObj.put("CellPhone1", phoneNo);
                jsonObj.put("PrimaryPhone", primaryPhone);
                jsonObj.put("Address2", address2);
                jsonObj.put("StateId", stateId);
                jsonObj.put("CityName", cityName);
                jsonObj.put("LastName", lastName);
                jsonObj.put("CrmContactId", "");
                jsonObj.put("PrimaryEmail", email);
                jsonObj.put("ZipCode", zipcode);
                jsonObj.put("CompanyName", companyName);
                jsonObj.put("EmployeeId", employeeId);
                Log.e("Request Json", "------> " + jsonObj);

                // buildUpon adds no parameters here, so finalUrl is the configured search URL as
                // parsed by Uri.
                Uri.Builder builder = Uri.parse(Const.getContactListSearch(ctx)).buildUpon();
                String finalUrl = builder.build().toString();
                // AQuery shows the "Please wait..." dialog while the request runs, posts jsonObj
                // as the body, and hands the reply to the callback as a JSONArray.
                aq.progress(Utility.GetDialog("Please wait...",
                        ctx)).post(finalUrl, jsonObj, JSONArray.class,
                        new AjaxCallback<JSONArray>() {
                            @Override
                            public void callback(String url, JSONArray json, AjaxStatus status) {
                                Log.e("--", "GetContacts Url--->" + url);
                                Log.e("--", "GetContacts Res--->" + json);

                                // json is a JSONArray, so in effect only a null array reaches the
                                // else branch, which clears the rows and shows the error message.
                                if (json != null && !json.equals("null") && !json.equals("")) {
                                    Log.e("GetContacts", "----->" + json);
                                    // Cleared only after a reply arrives, so a failed request
                                    // leaves the flag set for the next onResume.
                                    isRefreshContactsOnResume = false;
                                    loadContacts(json);

                                } else {
                                    ContactsRootLout.removeAllViews();
                                    ContactsRootLout.invalidate();
                                    CommonFunction.showMessage("Unable to load contacts. Please try again.", ctx);
                                }
                            }
                        });

            } catch (Exception e) {
                // A failure while building the request is only printed: no dialog is started and
                // no message is shown.
                e.printStackTrace();
            }
        }
    }

    private void loadContacts(JSONArray json) {
        // Old rows are removed first, so each search shows only its own results.
        ContactsRootLout.removeAllViews();
        ContactsRootLout.invalidate();
        contactdtoList = new ArrayList<ContactsListDTO>();
        Gson gson = new Gson();
        // Gson replaces the empty list created above with a list parsed from the array's JSON
        // text.
        contactdtoList = gson.fromJson(json.toString(), new TypeToken<List<ContactsListDTO>>() {
        }.getType());

        for (int i = 0; i < contactdtoList.size(); i++) {
            addContactsToView(contactdtoList.get(i), i);
        }

        // An empty array leaves the layout empty and shows "No Data Available."
        if (contactdtoList.size() == 0) {
            CommonFunction.showMessage("No Data Available.", ctx);
        }

    }

    public void addContactsToView(ContactsListDTO contactsListDTO,
                                  final int index) {

        // Each call inflates a new row and appends it to ContactsRootLout; the list is rebuilt
        // from scratch on each load.
        View contactView = LayoutInflater.from(ctx).inflate(R.layout.contactslist_row, null);
        contactView.setBackgroundResource(R.drawable.product_item_background_new);

        Gson g = new Gson();
        Log.e("view added", "...." + g.toJson(contactsListDTO, ContactsListDTO.class));
        TextView ContactName = (TextView) contactView.findViewById(R.id.Name);
        TextView Email = (TextView) contactView.findViewById(R.id.Email);
        TextView PrimaryPhone = (TextView) contactView.findViewById(R.id.PrimaryPhone);
        TextView SecondaryPhone = (TextView) contactView.findViewById(R.id.SecondaryPhone);
        TextView CellNo = (TextView) contactView.findViewById(R.id.CellNo);
        TextView Company = (TextView) contactView.findViewById(R.id.Company);
        TextView Company_Contact_Lable = (TextView) contactView.findViewById(R.id.Company_Contact_Lable);

        LinearLayout rowrootview = (LinearLayout) contactView.findViewById(R.id.rowrootview);
        LinearLayout csp_fl = (LinearLayout) contactView.findViewById(R.id.companylout);

        Email.setText(contactsListDTO.getPrimaryEmail());
        PrimaryPhone.setText(contactsListDTO.getPrimaryPhone());
        SecondaryPhone.setText(contactsListDTO.getSecondaryPhone());
        CellNo.setText(contactsListDTO.getCellPhone1());
        Company.setText(contactsListDTO.getCompanyName());

        // A company record uses the company name as its title and hides the company line. A person
        // record joins first, middle and last name with single spaces and shows the company line.
        if (contactsListDTO.isCompanyDetail()) {
            Company_Contact_Lable.setText("Company: ");
            csp_fl.setVisibility(View.GONE);
            ContactName.setText(contactsListDTO.getCompanyName());
        } else {
            Company_Contact_Lable.setText("Contact Name: ");
            csp_fl.setVisibility(View.VISIBLE);
            ContactName.setText(CommonFunction.checkString(contactsListDTO.getFirstName(), "") + " " + CommonFunction.checkString(contactsListDTO.getMiddleName(), "") + " " + CommonFunction.checkString(contactsListDTO.getLastName(), ""));
        }

        // The DTO is kept as the row's tag, and the click listener reads it back from the clicked
        // view.
        rowrootview.setTag(contactsListDTO);
        rowrootview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ContactsListDTO contactsListDTO = (ContactsListDTO) v.getTag();

                Intent ContactDetail = new Intent(ctx, ContactDetail.class);
                // The contact reaches ContactDetail as the "Details" extra.
                ContactDetail.putExtra("Details", contactsListDTO);
                ContactsList.this.startActivity(ContactDetail);
            }
        });

        // Rows appear in the order of the server array.
        ContactsRootLout.addView(contactView);
        ContactsRootLout.invalidate();
    }
}
