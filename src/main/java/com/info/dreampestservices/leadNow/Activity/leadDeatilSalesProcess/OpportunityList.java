/*
 * Fetches the opportunities linked to a contact or a company from a web service and shows each one
 * as a card. The intent extras "Details" and "From" decide which endpoint is called and with which
 * id, so initView must run before getOpportunity. When the JSON array response arrives,
 * loadOpportunity clears the container and adds one inflated row per entry. Every row's buttons
 * carry its OpportunityDTO as a view tag, so a click opens the map, notes, activity or task screen
 * for that row's own record.
 */
package com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess;

import android.app.Activity;
import android.content.Context;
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
import com.info.dreampestservices.CRM.TaskActivity.CRM_Add_Activities;
import com.info.dreampestservices.CRM.TaskActivity.CRM_Add_Task_Activity;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.ContactsListDTO;
import com.info.dreampestservices.dto.OpportunityDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.StateHelper;
import com.info.dreampestservices.utills.Utility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpportunityList extends AppCompatActivity implements View.OnClickListener {
    Activity ctx;
    Gson gson;
    AQuery aq;
    String companyKey;
    String employeeId;
    Toolbar mToolbar;
     /**
      * Contact or company record passed in under "Details"; it supplies the id and company key for
      * the request.
      */
     ContactsListDTO detaildto;
      List<OpportunityDTO> contactdtoList;
    /**
     * Selects the endpoint: "ContactDetailsPage" queries by contact id, "CompanyDetailsPage" by
     * company id.
     */
    String From="";
    LinearLayout OpportunityRootLout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_opportunitylist);
        ctx=OpportunityList.this;
        aq=new AQuery(ctx);
        gson=new Gson();
        companyKey= SharedPreferencesUtility.getStringPreferences(ctx, "CompanyKey");
        employeeId=SharedPreferencesUtility.getStringPreferences(ctx,"EmployeeId");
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
        // getExtras is used directly, so the screen expects to be started with both extras
        // present.
        detaildto= (ContactsListDTO) (getIntent().getExtras().getSerializable("Details"));
        From=getIntent().getExtras().getString("From");
        OpportunityRootLout=(LinearLayout)findViewById(R.id.OpportunityRootLout);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void getOpportunity() {
        String url;
        // Both endpoints take the same CompanyKey, from the passed record, and EmployeeId, from
        // stored preferences; only the id parameter and base URL differ.
        if(From.equals("ContactDetailsPage"))
            url= Uri.parse(Const.getOpportunity(ctx)).buildUpon()
                    .appendQueryParameter("CrmContactId",detaildto.getCrmContactId())
                    .appendQueryParameter("CompanyKey",detaildto.getCompanyKey())
                    .appendQueryParameter("EmployeeId",employeeId)
                    .build().toString();
        else if(From.equals("CompanyDetailsPage"))
            url= Uri.parse(Const.getOpportunityByCompany(ctx)).buildUpon()
                    .appendQueryParameter("CrmCompanyId",detaildto.getCrmCompanyId())
                    .appendQueryParameter("CompanyKey",detaildto.getCompanyKey())
                    .appendQueryParameter("EmployeeId",employeeId)
                    .build().toString();
        else
            url="";

        // Runs with the parsed array, or null on failure; a null response leaves the list
        // unchanged apart from the log lines.
        AjaxCallback<JSONArray> cb=new AjaxCallback<JSONArray>() {
            public void callback(String url, JSONArray jo, AjaxStatus status) {
                Log.e("getOpportunity Url","--->"+url);
                Log.e("getOpportunity ","Response--->" +jo);
                Log.e("getOpportunity ","status--->" +status.getMessage()+"---"+status.getCode());
                if(jo!=null){
                    loadOpportunity(jo);
                }
            }
        };
        // AQuery may reuse a cached response for this URL for up to 1000*60*5 = 300000 ms, that is
        // five minutes.
        cb.expire(1000*60*5);

        // A "Please wait..." dialog is tied to the request and shown while it runs.
        aq.progress(Utility.GetDialog("Please wait...", ctx)).ajax(url,JSONArray.class, cb);
    }

    private void loadOpportunity(JSONArray jo) {
        // The container is emptied first, so loading again replaces the rows rather than appending
        // to them.
        OpportunityRootLout.removeAllViews();
        OpportunityRootLout.invalidate();

        contactdtoList=new ArrayList<>();

        // Each element is parsed on its own here only so it can be logged; a failure for one
        // element is printed and the loop continues.
        for(int i=0;i<jo.length();i++){
            OpportunityDTO opportunityDTO;
            try {
                JSONObject obj=jo.getJSONObject(i);
                opportunityDTO= gson.fromJson(obj.toString(), OpportunityDTO.class);
                Log.e("data ","...."+new Gson().toJson(opportunityDTO,OpportunityDTO.class));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The whole array is parsed again in one call, and this list is what drives the rows, in
        // response order.
        contactdtoList=gson.fromJson(jo.toString(), new TypeToken<List<OpportunityDTO>>(){}.getType());
        for(int i=0;i<contactdtoList.size();i++){
            addContactsToView(contactdtoList.get(i),i);
        }
    }


    public void addContactsToView(final OpportunityDTO dto, int i) {

        LayoutInflater inflater = LayoutInflater.from(ctx);
        // Inflated without a parent, then added to the container at the end of this method.
        View view = inflater.inflate(R.layout.opportunity_row, null);
        view.setBackgroundResource(R.drawable.product_item_background_new);
        TextView OpporunityNo = (TextView) view.findViewById(R.id.OpporunityNo);
        TextView AccountNo = (TextView) view.findViewById(R.id.AccountNo);
        TextView Address = (TextView) view.findViewById(R.id.Address);
        TextView CompanyName = (TextView) view.findViewById(R.id.CompanyName);
        TextView FieldSalesPerson = (TextView) view.findViewById(R.id.FieldSalesPerson);
        TextView Email = (TextView) view.findViewById(R.id.Email);
        TextView OpportunityName = (TextView) view.findViewById(R.id.OpportunityName);
        TextView PrimaryContact = (TextView) view.findViewById(R.id.PrimaryContact);
        TextView SecondaryContact = (TextView) view.findViewById(R.id.SecondaryContact);
        TextView CellNo = (TextView) view.findViewById(R.id.CellNo);

        Button AddTask = (Button) view.findViewById(R.id.AddTask);
        Button AddActivity = (Button) view.findViewById(R.id.AddActivity);
        Button AddNote = (Button) view.findViewById(R.id.AddNote);
        // These listeners are replaced by the specific listeners set further down, so the
        // activity's empty onClick never handles these buttons.
        AddTask.setOnClickListener(this);
        AddActivity.setOnClickListener(this);
        AddNote.setOnClickListener(this);

        String srtState = "";
        try {
            // The state is stored as an id and turned into a name here; the "--Select State--"
            // placeholder or a lookup failure leaves the state blank in the address.
            srtState =StateHelper.getStateNameByID(getApplicationContext(),dto.getServiceStateId()+"");
            if (srtState.equals("--Select State--"))
                srtState = "";
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Every part of the address goes through checkString with "" as the fallback before
        // formatting, so null fields become empty strings.
        String address_value=CommonFunction.getFormatedAddress_RemoveComma(CommonFunction.checkString(dto.getServiceAddress1(), ""), CommonFunction.checkString(dto.getServiceAddress2(), ""), CommonFunction.checkString(dto.getServiceCityName(), ""), srtState, CommonFunction.checkString(dto.getServiceZipcode(), ""));

        OpporunityNo.setText(dto.getOpportunityNumber());
        AccountNo.setText(dto.getAccountNumber());

        Address.setText(address_value);
        CompanyName.setText(dto.getCompanyName());
        FieldSalesPerson.setText(dto.getFieldSalesPerson());
        Email.setText(dto.getPrimaryEmail());
        OpportunityName.setText(dto.getOpportunityName());
        CellNo.setText(dto.getCellPhone1());
        PrimaryContact.setText(dto.getPrimaryPhone1());
        SecondaryContact.setText(dto.getSecondaryPhone());





        // The formatted address is kept on the view so the click handler uses exactly the text
        // shown.
        Address.setTag(address_value);
        Address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String address = (String) v.getTag();
                    // An empty address does nothing on click.
                    if (!address.equals("")) {


                        // Builds an Android geo URI that searches for the address text; for
                        // example "12 Main St" becomes "geo:0,0?q=12%20Main%20St".
                        Uri gmmIntentUri = Uri.parse("geo:0,0?q=" +
                                Uri.encode(address));
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        // Limits the intent to the Google Maps app; if it cannot be started, the
                        // exception is only logged.
                        mapIntent.setPackage("com.google.android.apps.maps");
                        startActivity(mapIntent);


                    }
                } catch (Exception e) {
                    Log.e("Activity Not found", e.toString());

                }
            }
        });

        // The row's DTO travels on the tag, so each click handler reads the record for its own
        // row, not a shared field.
        AddNote.setTag(dto);
        AddNote.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                OpportunityDTO dto = (OpportunityDTO) v.getTag();
                Intent intent = new Intent(ctx, ContactsNotesList.class);
                intent.putExtra("Details", dto);
                intent.putExtra("From", "Contact_Opportunity");
                startActivity(intent);
            }
        });

        AddActivity.setTag(dto);
        AddActivity.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                OpportunityDTO dto = (OpportunityDTO) v.getTag();
                // The numeric opportunity id is passed as a String under "LeadId", with its name
                // and number as "LeadName" and "LeadNumber".
                String strLeadId = "" + dto.getOpportunityId();
                String strLeadName = dto.getOpportunityName();
                String strLeadNumber = dto.getOpportunityNumber();
                Intent intent;
                    intent = new Intent(ctx, CRM_Add_Activities.class);
                    intent.putExtra("LeadId", strLeadId);
                    intent.putExtra("LeadName", strLeadName);
                    intent.putExtra("LeadNumber", strLeadNumber);
                    intent.putExtra("From", "Contact_Opportunity");
                    startActivity(intent);
            }
        });
        AddTask.setTag(dto);
        AddTask.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                OpportunityDTO dto = (OpportunityDTO) v.getTag();
                String strLeadId = "" + dto.getOpportunityId();
                String strLeadName = dto.getOpportunityName();
                String strLeadNumber = dto.getOpportunityNumber();
                Intent intent;

                    // Same extras as the activity button, but it opens the task screen instead.
                    intent = new Intent(ctx, CRM_Add_Task_Activity.class);
                    intent.putExtra("LeadId", strLeadId);
                    intent.putExtra("LeadName", strLeadName);
                    intent.putExtra("LeadNumber", strLeadNumber);
                    intent.putExtra("From", "Contact_Opportunity");
                    startActivity(intent);





            }
        });
        OpportunityRootLout.addView(view);
        OpportunityRootLout.invalidate();
    }

    @Override
    public void onClick(View v) {

    }
}
