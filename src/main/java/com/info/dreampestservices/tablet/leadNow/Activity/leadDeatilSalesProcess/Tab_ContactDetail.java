/*
 * Shows one contact passed in as the "Details" extra and lets the user edit it and save the
 * changes to the server. The fields start read-only. The Edit menu item unlocks them and shows
 * Done. Done locks them again, validates the input and posts a JSON body that mixes the edited
 * fields with the address and ids taken unchanged from the DTO. A non-empty array in the reply
 * sets a refresh flag on Tab_ContactsList and shows a dialog that closes the screen. A broadcast
 * receiver, registered in onCreate and removed in onDestroy, closes the screen when the
 * convert-to-opportunity finish action arrives.
 */
package com.info.dreampestservices.tablet.leadNow.Activity.leadDeatilSalesProcess;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.ContactsListDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PhoneNumber_Formater;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.Utility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class Tab_ContactDetail extends AppCompatActivity implements View.OnClickListener {

    Activity ctx;
    EditText FirstName, MiddleName, LastName, PrimaryEmail, SecondaryEmail, PrimaryPhone, SecondaryPhone, CellNo;
    Button Leadsbtn, Opportunitybtn;
    ContactsListDTO detaildto;

    /**
     * Set in onCreateOptionsMenu. onOptionsItemSelected shows one and hides the other, so only one
     * of the two is visible at a time.
     */
    MenuItem edit, done;
    AQuery aq;
    Gson gson;
    LinearLayout ContactsRootLout;
    Toolbar mToolbar;

    String companyKey;

    /**
     * Listens only for TAB_FINISHACTIVITY_CONVERTOPPORTUNITY and closes the screen when it
     * arrives; it ignores every other action.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ParameterUtill.TAB_FINISHACTIVITY_CONVERTOPPORTUNITY)) {
                finish();
                Log.i("finish ", "Tab_ContactDetail----->");
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tab_activity_contactdetail);
        ctx = Tab_ContactDetail.this;

        aq = new AQuery(ctx);
        gson = new Gson();

        companyKey = SharedPreferencesUtility.getStringPreferences(ctx, "CompanyKey");

        mToolbar = (Toolbar) findViewById(R.id.toolbar);

        if (mToolbar != null) {

            setSupportActionBar(mToolbar);
            // Enable the Up button
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        getSupportActionBar().setTitle("Contact Detail");

        // The extra is required, because initView reads detaildto right away; a missing extra
        // throws here or there.
        detaildto = (ContactsListDTO) getIntent()
                .getExtras().getSerializable("Details");

        initView();

        // Registered here and removed in onDestroy, so the receiver lives exactly as long as the
        // activity.
        IntentFilter ifilter = new IntentFilter();
        ifilter.addAction(ParameterUtill.TAB_FINISHACTIVITY_CONVERTOPPORTUNITY);
        registerReceiver(mReceiver, ifilter);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Wrapped so that a failed unregister is only logged and can't break teardown.
            unregisterReceiver(mReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Finds the views, fills them from detaildto and labels the two count buttons.
     */
    private void initView() {

        CellNo = (EditText) findViewById(R.id.CellNo);
        // The phone formatters are attached before the setText calls below, so the starting
        // numbers also pass through PhoneNumber_Formater.
        CellNo.addTextChangedListener(new PhoneNumber_Formater(CellNo));
        PrimaryPhone = (EditText) findViewById(R.id.PrimaryPhone);
        PrimaryPhone.addTextChangedListener(new PhoneNumber_Formater(PrimaryPhone));
        SecondaryPhone = (EditText) findViewById(R.id.SecondaryPhone);
        SecondaryPhone.addTextChangedListener(new PhoneNumber_Formater(SecondaryPhone));
        Leadsbtn = (Button) findViewById(R.id.Leadsbtn);
        Opportunitybtn = (Button) findViewById(R.id.Opportunitybtn);
        Leadsbtn.setOnClickListener(this);
        Opportunitybtn.setOnClickListener(this);

        // Counts default to "0" through checkString; a lead count of 3 shows as "Leads(3)".
        Leadsbtn.setText("Leads(" + CommonFunction.checkString(detaildto.getLeadCount(), "0") + ")");
        Opportunitybtn.setText("Opportunity(" + CommonFunction.checkString(detaildto.getOpportunityCount(), "0") + ")");

        FirstName = (EditText) findViewById(R.id.FirstName);
        MiddleName = (EditText) findViewById(R.id.MiddleName);
        LastName = (EditText) findViewById(R.id.LastName);
        PrimaryEmail = (EditText) findViewById(R.id.PrimaryEmail);
        SecondaryEmail = (EditText) findViewById(R.id.SecondaryEmail);
        ContactsRootLout = (LinearLayout) findViewById(R.id.ContactsRootLout);

        FirstName.setText(detaildto.getFirstName());
        MiddleName.setText(detaildto.getMiddleName());
        LastName.setText(detaildto.getLastName());
        CellNo.setText(detaildto.getCellPhone1());
        PrimaryPhone.setText(detaildto.getPrimaryPhone());
        SecondaryPhone.setText(detaildto.getSecondaryPhone());
        PrimaryEmail.setText(detaildto.getPrimaryEmail());
        SecondaryEmail.setText(detaildto.getSecondaryEmail());
    }


    // Add the menu items
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.contact_edit_menu, menu);
        edit = menu.findItem(R.id.EditAction);
        done = menu.findItem(R.id.DoneAction);
        return true;
    }

    /*
     * To Handle Options
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemid = item.getItemId();
        // Edit mode makes all eight fields focusable and clickable, then swaps the menu so that
        // only Done is shown.
        if (itemid == R.id.EditAction) {
            FirstName.setFocusable(true);
            FirstName.setFocusableInTouchMode(true);
            FirstName.setClickable(true);

            MiddleName.setFocusable(true);
            MiddleName.setFocusableInTouchMode(true);
            MiddleName.setClickable(true);

            LastName.setFocusable(true);
            LastName.setFocusableInTouchMode(true);
            LastName.setClickable(true);


            CellNo.setFocusable(true);
            CellNo.setFocusableInTouchMode(true);
            CellNo.setClickable(true);

            PrimaryPhone.setFocusable(true);
            PrimaryPhone.setFocusableInTouchMode(true);
            PrimaryPhone.setClickable(true);

            SecondaryPhone.setFocusable(true);
            SecondaryPhone.setFocusableInTouchMode(true);
            SecondaryPhone.setClickable(true);

            PrimaryEmail.setFocusable(true);
            PrimaryEmail.setFocusableInTouchMode(true);
            PrimaryEmail.setClickable(true);

            SecondaryEmail.setFocusable(true);
            SecondaryEmail.setFocusableInTouchMode(true);
            SecondaryEmail.setClickable(true);

            edit.setVisible(false);
            done.setVisible(true);

            return true;

        } else if (itemid == R.id.DoneAction) {
            // Done locks the fields first; a failed validation unlocks them again further down.
            FirstName.setFocusable(false);
            FirstName.setFocusableInTouchMode(false);
            FirstName.setClickable(false);

            MiddleName.setFocusable(false);
            MiddleName.setFocusableInTouchMode(false);
            MiddleName.setClickable(false);

            LastName.setFocusable(false);
            LastName.setFocusableInTouchMode(false);
            LastName.setClickable(false);


            CellNo.setFocusable(false);
            CellNo.setFocusableInTouchMode(false);
            CellNo.setClickable(false);

            PrimaryPhone.setFocusable(false);
            PrimaryPhone.setFocusableInTouchMode(false);
            PrimaryPhone.setClickable(false);

            SecondaryPhone.setFocusable(false);
            SecondaryPhone.setFocusableInTouchMode(false);
            SecondaryPhone.setClickable(false);

            PrimaryEmail.setFocusable(false);
            PrimaryEmail.setFocusableInTouchMode(false);
            PrimaryEmail.setClickable(false);

            SecondaryEmail.setFocusable(false);
            SecondaryEmail.setFocusableInTouchMode(false);
            SecondaryEmail.setClickable(false);

            // These trimmed values, not the raw text, are the ones sent to the server.
            String FirstNameStr = FirstName.getText().toString().trim();
            String MiddleNameStr = MiddleName.getText().toString().trim();
            String LastNameStr = LastName.getText().toString().trim();
            String PrimaryEmailStr = PrimaryEmail.getText().toString().trim();
            String SecondaryEmailStr = SecondaryEmail.getText().toString().trim();
            String PrimaryPhoneStr = PrimaryPhone.getText().toString().trim();
            String SecondaryPhoneStr = SecondaryPhone.getText().toString().trim();
            String CellNoStr = CellNo.getText().toString().trim();

            // Index 0 holds the Boolean result and index 1 holds the list of messages, as built by
            // isvalidated.
            ArrayList<Object> validatedArray = isvalidated();
            if ((Boolean) validatedArray.get(0)) {
                edit.setVisible(true);
                done.setVisible(false);

                // Update Contact

                try {
                    JSONObject reqObj = new JSONObject();
                    reqObj.put("FirstName", FirstNameStr);
                    reqObj.put("MiddleName", MiddleNameStr);
                    reqObj.put("LastName", LastNameStr);
                    // Address, city, zip and the country, state and CRM ids can't be edited on
                    // this screen, so they are copied from the DTO, with null read as "".
                    reqObj.put("Address1", CommonFunction.checkString(detaildto.getAddress1(), ""));
                    reqObj.put("Address2", CommonFunction.checkString(detaildto.getAddress2(), ""));
                    reqObj.put("CellPhone1", CellNoStr);
                    reqObj.put("PrimaryPhone", PrimaryPhoneStr);
                    reqObj.put("SecondaryPhone", SecondaryPhoneStr);
                    reqObj.put("PrimaryEmail", PrimaryEmailStr);
                    reqObj.put("SecondaryEmail", SecondaryEmailStr);

                    reqObj.put("CityName", CommonFunction.checkString(detaildto.getCityName(), ""));
                    reqObj.put("ZipCode", CommonFunction.checkString(detaildto.getZipCode(), ""));
                    reqObj.put("CountryId", CommonFunction.checkString(detaildto.getCountryId(), ""));
                    reqObj.put("StateId", CommonFunction.checkString(detaildto.getStateId(), ""));
                    reqObj.put("CrmContactId", CommonFunction.checkString(detaildto.getCrmContactId(), ""));

                    Log.e("--", "------> " + detaildto.getCountryId());
                    Log.e("--", "------> " + detaildto.getStateId());

                    Log.e("Request Json", "------> " + reqObj);

                    // The update URL from Const is parsed and rebuilt before it is posted to.
                    String url = Uri.parse(Const.getUpdateContact(ctx)).buildUpon().build().toString();


                    // AQuery shows the "Please wait..." dialog while the request runs and expects
                    // a JSON array in reply.
                    aq.progress(Utility.GetDialog("Please wait...", ctx)).post(url, reqObj, JSONArray.class, new AjaxCallback<JSONArray>() {

                        public void callback(String url, JSONArray json, AjaxStatus status) {
                            Log.e("--", "UpdateContacts Url--->" + url);
                            Log.e("--", "UpdateContacts Res--->" + json);


                            // Only a non-null, non-empty array counts as success. Any other
                            // response shows an error message.
                            if (json != null && !json.equals("null") && !json.equals("")) {

                                Log.e("UpdateContacts", "----->" + json);
                                if (json.length() > 0) {
                                    // Tells the contact list to reload when it resumes, so the
                                    // edit shows up there.
                                    Tab_ContactsList.isRefreshContactsOnResume = true;


                                    AlertDialog.Builder builder = new AlertDialog.Builder(ctx);

                                    builder.setTitle("Alert!");
                                    builder.setMessage("Contact Updated Successfully.");

                                    // The screen closes only after the user taps OK.
                                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            finish();

                                        }
                                    });

                                    builder.show();


                                }
                            }
                            // A null or empty reply shows an error message and leaves the screen
                            // open, with the fields locked and Edit showing.
                            if (json == null || json.length() == 0) {
                                CommonFunction.showMessage("Contact could not be updated. Please try again.", ctx);
                            }
                        }

                    });


                } catch (Exception e) {
                    e.printStackTrace();
                }


            } else {
                // On failure the messages are listed, and then the handler is called again with
                // the Edit item. This unlocks the fields and shows Done again, so the user can
                // correct the input.
                ArrayList<String> validationList = (ArrayList<String>) validatedArray.get(1);
                CharSequence[] charSequenceItems = validationList.toArray(new CharSequence[validationList.size()]);
                CommonFunction.createMessageList(charSequenceItems, ctx);
                onOptionsItemSelected(edit);

            }
            return true;

        } else if (itemid == android.R.id.home) {
            finish();
        }


        // Any other item, including Up after finish, falls through to the default handling.
        return super
                .onOptionsItemSelected(item);
    }


    /**
     * Returns a two-item list: whether the input is valid, and the messages collected. Only an
     * empty first name adds a message to the list. An email field may be left empty, but if it is
     * filled it must pass eMailValidation; a bad email shows its own message at once and adds
     * nothing to the list.
     */
    private ArrayList<Object> isvalidated() {

        ArrayList<Object> validatedArray = new ArrayList<>();
        boolean validated = true;
        ArrayList<String> validationList = new ArrayList<>();

        String PrimaryEmailStr = PrimaryEmail.getText().toString().trim();
        String SecondaryEmailStr = SecondaryEmail.getText().toString().trim();


        if (FirstName.getText().toString().trim().equals("")) {

            validated = false;
            validationList.add("Please Enter First Name.");

        }
        if (!PrimaryEmail.getText().toString().trim().equals("")) {
            if (!CommonFunction.eMailValidation(PrimaryEmailStr)) {

                CommonFunction.showMessage("Please Enter Valid Primary Email.", ctx);
                validated = false;
            }

        }
        if (!SecondaryEmail.getText().toString().trim().equals("")) {

            if (!CommonFunction.eMailValidation(SecondaryEmailStr)) {

                CommonFunction.showMessage("Please Enter Valid Secondary Email.", ctx);
                validated = false;
            }
        }


        validatedArray.add(validated);
        validatedArray.add(validationList);

        return validatedArray;
    }


    @Override
    public void onClick(View v) {

        // Both buttons pass the same contact DTO and the "ContactDetailsPage" origin to their list
        // screens.
        if (v == Leadsbtn) {
            Intent intent = new Intent(ctx, Tab_ContactsLeadList.class);
            intent.putExtra("From", "ContactDetailsPage");
            intent.putExtra("Details", detaildto);
            startActivity(intent);

        } else if (v == Opportunitybtn) {

            Intent intent = new Intent(ctx, Tab_OpportunityList.class);
            intent.putExtra("From", "ContactDetailsPage");
            intent.putExtra("Details", detaildto);
            startActivity(intent);

        }

    }


}
