/*
 * Shows one contact passed in through the launching Intent as a serialized ContactsListDTO, and
 * lets the user edit and save it. The Edit menu action unlocks the eight text fields. The Done
 * action locks them, validates them and posts them to the update-contact endpoint, together with
 * the address, location and CRM id values copied unchanged from the DTO. A non-empty reply sets
 * ContactsList.isRefreshContactsOnResume and closes the screen once the user confirms, while
 * failures return the fields to edit mode. A broadcast receiver, registered in onCreate and
 * unregistered in onDestroy, closes the screen when the convert-to-opportunity finish action
 * arrives, and the Leads and Opportunity buttons open list screens for the same contact.
 */
package com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess;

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

public class ContactDetail extends AppCompatActivity implements View.OnClickListener {

    /**
     * This activity itself, used as the Context for AQuery, dialogs, intents and preference reads.
     */
    Activity ctx;
    AQuery aq;
    Gson gson;
    Toolbar mToolbar;
    String companyKey;
    ContactsListDTO detaildto;

    /**
     * The Edit action makes these fields focusable and clickable, and the Done action makes them
     * neither; they are read back when Done is chosen.
     */
    EditText FirstName, MiddleName, LastName, PrimaryEmail, SecondaryEmail, PrimaryPhone, SecondaryPhone, CellNo;
    LinearLayout ContactsRootLout;


    Button Leadsbtn, Opportunitybtn;
    /**
     * These stay null until onCreateOptionsMenu runs, and both branches of onOptionsItemSelected
     * call setVisible on them.
     */
    MenuItem edit, done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contactdetail);
        ctx = this;
        aq = new AQuery(ctx);
        gson = new Gson();
        companyKey = SharedPreferencesUtility.getStringPreferences(ctx, "CompanyKey");
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle("Contact Detail");
        // The Intent must carry a Serializable ContactsListDTO under "Details"; initView reads
        // from it right away, so it has to be assigned first.
        detaildto = (ContactsListDTO) getIntent().getExtras().getSerializable("Details");
        initView();

        // Registered after the views are built and paired with the unregister call in onDestroy,
        // so the receiver lives as long as the activity.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ParameterUtill.TAB_FINISHACTIVITY_CONVERTOPPORTUNITY);
        registerReceiver(mReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; catching it stops destruction from failing in that case.
            unregisterReceiver(mReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the convert-to-opportunity finish action closes this screen; any other action
            // is ignored.
            if (intent.getAction().equals(ParameterUtill.TAB_FINISHACTIVITY_CONVERTOPPORTUNITY)) {
                finish();
                Log.i("finish ", "Tab_ContactDetail----->");
            }
        }
    };

    private void initView() {
        CellNo = (EditText) findViewById(R.id.CellNo);
        // Each formatter is attached as a TextWatcher before setText fills the field below, so the
        // values loaded from the DTO also pass through it.
        CellNo.addTextChangedListener(new PhoneNumber_Formater(CellNo));

        PrimaryPhone = (EditText) findViewById(R.id.PrimaryPhone);
        PrimaryPhone.addTextChangedListener(new PhoneNumber_Formater(PrimaryPhone));
        SecondaryPhone = (EditText) findViewById(R.id.SecondaryPhone);
        SecondaryPhone.addTextChangedListener(new PhoneNumber_Formater(SecondaryPhone));

        Leadsbtn = (Button) findViewById(R.id.Leadsbtn);
        Opportunitybtn = (Button) findViewById(R.id.Opportunitybtn);
        Leadsbtn.setOnClickListener(this);
        Opportunitybtn.setOnClickListener(this);
        // A missing count falls back to "0" through checkString; for example, a LeadCount of "3"
        // gives the label "Leads(3)".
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.contact_edit_menu, menu);
        // References to both actions are kept so that onOptionsItemSelected can show exactly one
        // of them at a time.
        edit = menu.findItem(R.id.EditAction);
        done = menu.findItem(R.id.DoneAction);
        return true;
    }

    /**
     * Also called directly with the edit item from the Done branch and from the update callback,
     * so that failures put the screen back into edit mode.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.EditAction) {
            // The Edit branch unlocks all eight fields, then hides Edit and shows Done.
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
        } else if (id == R.id.DoneAction) {

            // The fields are locked before validation. If validation fails, the branch calls
            // itself with edit to unlock them again.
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

            // Values are trimmed, so whitespace-only input is sent as an empty string.
            String strFName = FirstName.getText().toString().trim();
            String strMName = MiddleName.getText().toString().trim();
            String strLName = LastName.getText().toString().trim();
            String strPrimaryEmail = PrimaryEmail.getText().toString().trim();
            String strSecEmail = SecondaryEmail.getText().toString().trim();
            String strPrimaryPhone = PrimaryPhone.getText().toString().trim();
            String strSecPhone = SecondaryPhone.getText().toString().trim();
            String strCellNo = CellNo.getText().toString().trim();

            // Index 0 holds the Boolean result and index 1 holds the ArrayList of messages; the
            // casts here and at the list read below depend on that order.
            ArrayList<Object> valiList = isvalidated();
            if ((Boolean) valiList.get(0)) {
                // Edit is shown again before the request is sent; Edit stays visible unless the
                // server call fails or returns nothing.
                edit.setVisible(true);
                done.setVisible(false);

                try {
                    // Edited fields come from the screen, while the fields this screen does not
                    // show are copied from the DTO, with "" when they are missing.
                    JSONObject json = new JSONObject();
                    json.put("FirstName", strFName);
                    json.put("MiddleName", strMName);
                    json.put("LastName", strLName);
                    json.put("Address1", CommonFunction.checkString(detaildto.getAddress1(), ""));
                    json.put("Address2", CommonFunction.checkString(detaildto.getAddress2(), ""));
                    json.put("CellPhone1", strCellNo);
                    json.put("PrimaryPhone", strPrimaryPhone);
                    json.put("SecondaryPhone", strSecPhone);
                    json.put("PrimaryEmail", strPrimaryEmail);
                    json.put("SecondaryEmail", strSecEmail);
                    json.put("CityName", CommonFunction.checkString(detaildto.getCityName(), ""));
                    json.put("ZipCode", CommonFunction.checkString(detaildto.getZipCode(), ""));
                    json.put("CountryId", CommonFunction.checkString(detaildto.getCountryId(), ""));
                    json.put("StateId", CommonFunction.checkString(detaildto.getStateId(), ""));
                    json.put("CrmContactId", CommonFunction.checkString(detaildto.getCrmContactId(), ""));
                    Log.e("--", "------> " + detaildto.getCountryId());
                    Log.e("--", "------> " + detaildto.getStateId());
                    Log.e("Request Json", "------> " + json);

                    Uri.Builder url = Uri.parse(Const.getUpdateContact(ctx)).buildUpon();
                    // Shows a "Please wait..." progress dialog while the POST runs, and expects
                    // the reply body to be a JSON array.
                    aq.progress(Utility.GetDialog("Please wait...", ctx)).post(
                            url.build().toString(), json, JSONArray.class,
                            new AjaxCallback<JSONArray>() {

                                @Override
                                public void callback(String url, JSONArray array, AjaxStatus status) {
                                    Log.e("--", "UpdateContacts Url--->" + url);
                                    Log.e("--", "UpdateContacts Res--->" + array);
                                    if (array != null && !array.equals("null") && !array.equals("")) {
                                        Log.e("UpdateContacts", "----->" + array);
                                        // A non-null array with no elements falls through here
                                        // with no message, leaving the fields locked and Edit
                                        // visible.
                                        if (array.length() > 0) {
                                            // A static flag that tells ContactsList to reload its
                                            // data when it next resumes.
                                            ContactsList.isRefreshContactsOnResume = true;
                                            AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
                                            builder.setTitle("Alert!");
                                            builder.setMessage("Contact Updated Successfully.");
                                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {


                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // The screen closes only after the user taps OK on
                                                    // the success dialog.
                                                    finish();
                                                }
                                            });
                                            builder.show();
                                        }

                                    } else {
                                        // Reached when array is null, as on a failed call or an
                                        // unparsable reply; the fields are then unlocked so the
                                        // user can retry.
                                        CommonFunction.showMessage("Unable to update contact. Please try again.", ctx);
                                        ContactDetail.this.onOptionsItemSelected(edit);
                                    }
                                }
                            });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {

                // Only the first-name message is ever added to this list, because email errors
                // were already shown by isvalidated. With a valid first name and a bad email, the
                // array here is empty.
                ArrayList<String> list1 = (ArrayList<String>) valiList.get(1);
                CharSequence[] sItems = list1.toArray(new CharSequence[list1.size()]);
                CommonFunction.createMessageList(sItems, ctx);
                onOptionsItemSelected(edit);
            }

            return true;
        } else if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The first name is required. Each email is optional, but a non-empty one must pass
     * CommonFunction.eMailValidation. For example, an empty first name with the primary email
     * "abc" gives false with the list ["Please Enter First Name."], plus a separate primary-email
     * message.
     */
    private ArrayList<Object> isvalidated() {
        ArrayList<Object> valiList = new ArrayList<Object>();
        boolean valid = true;
        ArrayList<String> list1 = new ArrayList<String>();

        String email = PrimaryEmail.getText().toString().trim();
        String sEmail = SecondaryEmail.getText().toString().trim();
        String FName = FirstName.getText().toString().trim();

        if (FName.equals("")) {
            valid = false;
            list1.add("Please Enter First Name.");
        }

        if (!(PrimaryEmail.getText().toString().trim().equals(""))) {
            if (!CommonFunction.eMailValidation(email)) {
                CommonFunction.showMessage("Please Enter Valid Primary Email.", ctx);
                valid = false;
            }
        }
        if (!(SecondaryEmail.getText().toString().trim().equals(""))) {
            if (!CommonFunction.eMailValidation(sEmail)) {
                CommonFunction.showMessage("Please Enter Valid Secondary Email.", ctx);
                valid = false;
            }
        }
        valiList.add(valid);
        valiList.add(list1);
        return valiList;
    }

    @Override
    public void onClick(View v) {
        // Both buttons pass the same DTO under "Details" and the marker "ContactDetailsPage" under
        // "From", so the target screens can tell where they were opened from.
        if (v == Leadsbtn) {
            Intent i = new Intent(ctx, ContactsLeadList.class);
            i.putExtra("From", "ContactDetailsPage");
            i.putExtra("Details", detaildto);
            startActivity(i);
        } else if (v == Opportunitybtn) {
            Intent i = new Intent(ctx, OpportunityList.class);
            i.putExtra("From", "ContactDetailsPage");
            i.putExtra("Details", detaildto);
            startActivity(i);
        }
    }


}
