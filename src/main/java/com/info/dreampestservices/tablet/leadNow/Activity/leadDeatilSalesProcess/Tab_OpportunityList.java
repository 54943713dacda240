/*
 * Shows the opportunities of the contact or company passed in the intent, one inflated row per
 * opportunity. onCreate reads stored preferences and sets up the toolbar. initView takes the
 * "Details" and "From" extras, and getOpportunity then chooses the contact or company endpoint
 * from "From" and fetches a JSON array with AQuery behind a progress dialog. The callback hands a
 * non-null array to loadOpportunity, which clears the layout, parses the array into OpportunityDTO
 * objects and adds one row each. Every row keeps its DTO as a view tag, so its buttons can open
 * notes, activity or task screens, and its address can open a map search.
 */
package com.info.dreampestservices.tablet.leadNow.Activity.leadDeatilSalesProcess;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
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
import com.info.dreampestservices.dto.OpportunityDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.DataPassingClass;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.StateHelper;
import com.info.dreampestservices.utills.Utility;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class Tab_OpportunityList extends AppCompatActivity implements View.OnClickListener {
    Toolbar mToolbar;
    Activity ctx;
    String companyKey, employeeId;
    AQuery aq;
    List<OpportunityDTO> contactdtoList;
    LinearLayout OpportunityRootLout;
    /**
     * Only "ContactDetailsPage" and "CompanyDetailsPage" select an endpoint in getOpportunity; any
     * other value leaves the request URL empty.
     */
    String From = "";
    Gson gson;
    ContactsListDTO detaildto;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_opportunitylist);
        ctx = this;
        aq = new AQuery(ctx);
        gson = new Gson();
        companyKey = SharedPreferencesUtility.getStringPreferences(ctx, "CompanyKey");
        employeeId = SharedPreferencesUtility.getStringPreferences(ctx, "EmployeeId");
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle("Opportunity");
        initView();
        getOpportunity();
    }

    private void initView() {
        // Expects the extras bundle to exist and "Details" to hold a serialized ContactsListDTO;
        // its ids and company key go into the query.
        detaildto = (ContactsListDTO) getIntent().getExtras().getSerializable("Details");
        From = getIntent().getExtras().getString("From");
        OpportunityRootLout = (LinearLayout) findViewById(R.id.OpportunityRootLout);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void getOpportunity() {
        String url = "";
        // The contact page queries by CrmContactId; the Uri builder encodes each query value.
        if (From.equals("ContactDetailsPage")){
            url = Uri.parse(Const.getOpportunity(ctx)).buildUpon()
                    .appendQueryParameter("CrmContactId", detaildto.getCrmContactId())
                    .appendQueryParameter("CompanyKey", detaildto.getCompanyKey())
                    .appendQueryParameter("EmployeeId", employeeId)
                    .build().toString();
        } else if (From.equals("CompanyDetailsPage")) {
            // The company page queries by CrmCompanyId on the company endpoint, with the same
            // company key and employee id.
            url = Uri.parse(Const.getOpportunityByCompany(ctx)).buildUpon()
                    .appendQueryParameter("CrmCompanyId", detaildto.getCrmCompanyId())
                    .appendQueryParameter("CompanyKey", detaildto.getCompanyKey())
                    .appendQueryParameter("EmployeeId", employeeId)
                    .build().toString();
        }
        // Runs when the request finishes; a null array, as on a failed request, leaves the current
        // rows untouched.
        AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {
            @Override
            public void callback(String url, JSONArray jobj, AjaxStatus status) {
                Log.e("getOpportunity Url", "--->" + url);
                Log.e("getOpportunity ", "Response--->" + jobj);
                Log.e("getOpportunity ", "status--->" + status.getMessage() + "---" + status.getCode());
                if (jobj != null) {
                    loadOpportunity(jobj);
                }
            }
        };
        // 300000 ms is five minutes, the cache expiry given to AQuery for this request.
        cb.expire(300000);
        // The dialog from Utility.GetDialog is passed as AQuery's progress view for this request.
        aq.progress(Utility.GetDialog("Please wait...", ctx)).ajax(url, JSONArray.class, cb);
    }

    private void loadOpportunity(JSONArray jobj) {
        // Clearing first keeps a second load from appending rows after the old ones.
        OpportunityRootLout.removeAllViews();
        OpportunityRootLout.invalidate();
        contactdtoList = new ArrayList<OpportunityDTO>();

        // This per-element parse only logs each item; the list shown on screen comes from the
        // whole-array parse below.
        for (int i = 0; i < jobj.length(); i++){
            try {
                OpportunityDTO data = gson.fromJson(jobj.getJSONObject(i).toString(), OpportunityDTO.class);
                Log.e("data ", "...." + new Gson().toJson(data, OpportunityDTO.class));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        Type type = new com.google.gson.reflect.TypeToken<List<OpportunityDTO>>() {
        }.getType();
        // Parsing the whole array through a TypeToken gives a typed list in server order, which
        // sets the row order.
        contactdtoList = gson.fromJson(jobj.toString(), type);

        for (int i = 0; i < contactdtoList.size(); i++) {
            addContactsToView(contactdtoList.get(i), i);
        }
    }

    public void addContactsToView(OpportunityDTO dto, int i) {
        // Inflated without a parent; the row is attached to OpportunityRootLout at the end of this
        // method.
        View addView = LayoutInflater.from(ctx).inflate(R.layout.tab_opportunity_row, null);
        addView.setBackgroundResource(R.drawable.product_item_background_new);

        TextView OpporunityNo = (TextView) addView.findViewById(R.id.OpporunityNo);
        TextView AccountNo = (TextView) addView.findViewById(R.id.AccountNo);
        TextView Address = (TextView) addView.findViewById(R.id.Address);
        TextView CompanyName = (TextView) addView.findViewById(R.id.CompanyName);
        TextView FieldSalesPerson = (TextView) addView.findViewById(R.id.FieldSalesPerson);
        TextView Email = (TextView) addView.findViewById(R.id.Email);
        TextView OpportunityName = (TextView) addView.findViewById(R.id.OpportunityName);
        TextView PrimaryContact = (TextView) addView.findViewById(R.id.PrimaryContact);
        TextView SecondaryContact = (TextView) addView.findViewById(R.id.SecondaryContact);
        TextView CellNo = (TextView) addView.findViewById(R.id.CellNo);

        Button AddTask = (Button) addView.findViewById(R.id.AddTask);
        Button AddActivity = (Button) addView.findViewById(R.id.AddActivity);
        Button AddNote = (Button) addView.findViewById(R.id.AddNote);
        // A view holds one click listener, so these are replaced by the per-row listeners set
        // below, and the activity's empty onClick never fires for these buttons.
        AddTask.setOnClickListener(this);
        AddActivity.setOnClickListener(this);
        AddNote.setOnClickListener(this);

        String state = "";
        try {
            // Turns the numeric state id into a name; the "--Select State--" placeholder, or any
            // exception, leaves the state empty so it is left out of the address.
            state = StateHelper.getStateNameByID(getApplicationContext(), dto.getServiceStateId()+"");

            if (state.equals("--Select State--")) {
                state = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Address parts missing from the DTO are passed as empty strings to the formatter, which
        // builds the single line shown and tagged below.
        String add = CommonFunction.getFormatedAddress_RemoveComma(CommonFunction.checkString(dto.getServiceAddress1(), ""), CommonFunction.checkString(dto.getServiceAddress2(), ""), CommonFunction.checkString(dto.getServiceCityName(), ""), state,
                CommonFunction.checkString(dto.getServiceZipcode(), ""));
        OpporunityNo.setText(dto.getOpportunityNumber());
        AccountNo.setText(dto.getAccountNumber());
        Address.setText(add);
        CompanyName.setText(dto.getCompanyName());
        FieldSalesPerson.setText(dto.getFieldSalesPerson());
        Email.setText(dto.getPrimaryEmail());
        OpportunityName.setText(dto.getOpportunityName());
        CellNo.setText(dto.getCellPhone1());
        PrimaryContact.setText(dto.getPrimaryPhone1());
        SecondaryContact.setText(dto.getSecondaryPhone());

        // The formatted address is stored on the view so the click handler can read it back from
        // the tag.
        Address.setTag(add);
        Address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String address = (String) v.getTag();
                    // An empty address starts no intent, so tapping a row without an address does
                    // nothing.
                    if (!address.equals("")) {
                        // A geo URI with 0,0 and an encoded query asks a maps app to search for
                        // the address text; setPackage limits it to Google Maps.
                        Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + Uri.encode(address));
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        mapIntent.setPackage("com.google.android.apps.maps");
                        startActivity(mapIntent);
                    }
                } catch (Exception e) {
                    // If Google Maps is not installed, startActivity throws and the error is only
                    // logged.
                    Log.e("Activity Not found", e.toString());
                }
            }
        });


        // The row's DTO rides on the button tag, so each listener opens screens for its own
        // opportunity rather than the last one bound.
        AddNote.setTag(dto);
        AddNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpportunityDTO data = (OpportunityDTO) v.getTag();
                Intent intent = new Intent(ctx, Tab_ContactsNotesList.class);
                intent.putExtra("Details", data);
                // Opens the notes list with the opportunity DTO and the source marker
                // "Contact_Opportunity".
                intent.putExtra("From", "Contact_Opportunity");
                startActivity(intent);
            }
        });


        AddActivity.setTag(dto);
        AddActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the activity data held in DataPassingClass before the add-activity screen
                // opens.
                DataPassingClass.clearActivityData();
                OpportunityDTO data = (OpportunityDTO) v.getTag();
                Intent intent = new Intent(ctx, Tab_AddLeadActivities.class);
                // The opportunity id, name and number are sent under the Lead keys, with position
                // -1 and the same "From" marker.
                intent.putExtra("LeadId", data.getOpportunityId());
                intent.putExtra("LeadName", data.getOpportunityName());
                intent.putExtra("LeadNumber", data.getOpportunityNumber());
                intent.putExtra("From", "Contact_Opportunity");
                intent.putExtra("position", -1);
                startActivity(intent);
            }
        });


        AddTask.setTag(dto);
        AddTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpportunityDTO data = (OpportunityDTO) v.getTag();
                // Opens the add-task screen with the same opportunity extras as the add-activity
                // button.
                Intent intent = new Intent(ctx, Tab_AddTaskActivity.class);
                intent.putExtra("LeadId", data.getOpportunityId());
                intent.putExtra("LeadName", data.getOpportunityName());
                intent.putExtra("LeadNumber", data.getOpportunityNumber());
                intent.putExtra("From", "Contact_Opportunity");
                intent.putExtra("position", -1);
                startActivity(intent);
            }
        });


        // Rows are appended in list order, one per opportunity.
        OpportunityRootLout.addView(addView);
        OpportunityRootLout.invalidate();
    }

    @Override
    public void onClick(View v) {

    }
}
