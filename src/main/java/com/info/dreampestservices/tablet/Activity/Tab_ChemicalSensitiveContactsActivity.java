/*
 * Shows the chemical-sensitivity contacts registered at an address passed in through intent
 * extras. onCreate sets up the toolbar and cancel button, then fetches the list right away through
 * AQuery. A non-empty JSON array is turned into DTOs by Gson and bound to the list view. An empty
 * or null result shows a "No Contacts Available" message. A separate helper can turn a free-text
 * address into coordinates with the platform Geocoder.
 */
package com.info.dreampestservices.tablet.Activity;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.chemicalSensitivityDTO;
import com.info.dreampestservices.tablet.adapter.Tab_ChemicalSensitiveAdapter;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.utills.Utility;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;

public class Tab_ChemicalSensitiveContactsActivity extends AppCompatActivity {
    private AQuery aq;
    private String LeadId;
    /**
     * Loaded once in onCreate from DpsFunctionFlow using the LeadId field; no shown method reads
     * it afterwards.
     */
    private AppointmentInfoDtoSales appointmentInfoDto;
    Context context;
    private Toolbar toolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(Tab_ChemicalSensitiveContactsActivity.this));
        setContentView(R.layout.tab_chemical_sensitive);
        context = this;


        // The home and up buttons are enabled only when the layout has a toolbar, but setting the
        // title still goes through getSupportActionBar.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolBar = toolbar;
        if (toolBar != null) {
            setSupportActionBar(toolBar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle("Chemical Sensitivity Contact list");


        aq = new AQuery(context);
        // The lookup runs on the calling thread during onCreate, before the network request
        // starts.
        DpsFunctionFlow dpsFunctionFlow = new DpsFunctionFlow(context);
        appointmentInfoDto = dpsFunctionFlow.getSalesDTODetail(LeadId);
        Button btnCancel = (Button) findViewById(R.id.btnCancel_chemicallist);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();

            }
        });
        // Runs on every onCreate, so a configuration change that recreates the activity fetches
        // the list again.
        getChemicalSensitivityList();

    }

    /**
     * Returns true for every item, so all menu selections are consumed here and none reach the
     * superclass. Only home closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

    /**
     * Each call builds a new adapter over the given list and replaces the one on the list view.
     * The notify and invalidate calls act on the new adapter and the redrawn list.
     */
    private void showChemicalSensitivityAlert(List<chemicalSensitivityDTO> chemicalSensitivityDTOList) {

        ListView chemicalContacts = (ListView) findViewById(R.id.listofChemicalContacts);
        Tab_ChemicalSensitiveAdapter adapter = new Tab_ChemicalSensitiveAdapter(context, chemicalSensitivityDTOList);
        adapter.notifyDataSetChanged();
        chemicalContacts.setAdapter(adapter);
        chemicalContacts.invalidate();

    }


    private void getChemicalSensitivityList() {

        //baseUrl
        String session = SharedPreferencesUtility.getStringPreferences(context, "Session");
        // The base URL comes from the "Session" preference, not from a constant, so the request
        // goes to whatever server was stored at login.
        String ChemicalSensitivitiUrl = session + "/api/crmcontact/" +
                "GetChemicalSensitiveContactListByAddress";

        // Address fields come from intent extras under ParameterUtill keys. Country is always sent
        // as "1", and latitude and longitude are sent as empty values, so the server can match on
        // the address text only. Uri.Builder percent-encodes each value.
        Uri.Builder builder = Uri.parse(ChemicalSensitivitiUrl).buildUpon()
                .appendQueryParameter("companyKey", SharedPreferencesUtility.getStringPreferences(context, "CompanyKey"))
                .appendQueryParameter("address1", getIntent().getStringExtra(ParameterUtill.AddressLine1))
                .appendQueryParameter("address2", getIntent().getStringExtra(ParameterUtill.AddressLine2))
                .appendQueryParameter("cityName", getIntent().getStringExtra(ParameterUtill.City))
                .appendQueryParameter("countryId", "1")
                .appendQueryParameter("stateId", getIntent().getStringExtra(ParameterUtill.StateId))
                .appendQueryParameter("zipCode", getIntent().getStringExtra(ParameterUtill.ZipCode))
                .appendQueryParameter("Latitude", "")
                .appendQueryParameter("Longitude", "");

        String url = builder.build().toString();

        // AQuery runs this on the main thread once the request ends. A failed request also arrives
        // here, with json set to null.
        AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {
            @Override
            public void callback(String url, JSONArray json, AjaxStatus status) {
                Log.e("get Discounts Url", "--->" + url);
                Log.e("get discount ", "Response--->" + json);
                try {
                    // A null array from a failed request and an empty array from the server are
                    // both reported as no contacts.
                    if (json != null && json.length() > 0) {
                        Type listType = new TypeToken<List<chemicalSensitivityDTO>>() {
                        }.getType();
                        // Gson maps each JSON object onto chemicalSensitivityDTO by field name.
                        // Any mapping error is caught below and only printed, which leaves the
                        // list empty.
                        List<chemicalSensitivityDTO> chemicalSensitivityDTOList = new Gson().fromJson(json.toString(), listType);
                        showChemicalSensitivityAlert(chemicalSensitivityDTOList);
                    } else {
                        CommonFunction.showMessage("No Contacts Available", context);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        cb.headers(Const.getBasicHeader(Tab_ChemicalSensitiveContactsActivity.this));
        // The dialog from Utility.GetDialog is passed to AQuery as the progress view for this one
        // request, and the call returns at once.
        aq.progress(Utility.GetDialog("Please wait...", context)).ajax(url, JSONArray.class, cb);


    }


    /**
     * Asks the platform Geocoder for up to five matches and uses only the first. It returns null
     * when nothing matches, when the geocoder returns null, or when the lookup throws IOException,
     * so callers must check for null. The lookup may block, so it should not run on the main
     * thread.
     */
    public LatLng getLocationFromAddress(String strAddress) {
        Geocoder coder = new Geocoder(this);
        List<Address> address;
        LatLng latLng = null;

        try {
            // May throw an IOException
            address = coder.getFromLocationName(strAddress, 5);
            if (address == null || address.isEmpty()) {
                return null;
            }

            Address location = address.get(0);
            location.getLatitude();
            location.getLongitude();

            latLng = new LatLng(location.getLatitude(),
                    location.getLongitude());

        } catch (IOException ex) {

            ex.printStackTrace();
        }
        return latLng;
    }

}
