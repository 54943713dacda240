/*
 * Lets the user set the miles distance and the lead and opportunity status names used by a nearby
 * search, and saves them as preferences. onCreate loads active status rows from two local tables
 * through DpsFunctionFlow, fills each multi-selection spinner and preselects either the saved set
 * or a default of the non-closed names. On Save, the selected indices are mapped back through the
 * same name lists into sets and written with the distance text. Both the lists and the spinners
 * are filled in one order, so an index from a spinner always names the right status.
 */
package com.info.dreampestservices.tablet.leadNow.Activity.leadDeatilSalesProcess;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.MultiSelectionSpinner;
import com.info.dreampestservices.leadNow.dto.LeadMastersDTO;
import com.info.dreampestservices.leadNow.dto.WebLeadStatusDto;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.PreferenceConnector;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;

public class Tab_NearByMeSearchSetting extends AppCompatActivity  implements View.OnClickListener {
    MultiSelectionSpinner spinnerLeadStatus;
    MultiSelectionSpinner spinnerOpportunityStatus;
    /**
     * Names in the same order as the spinner items; onClick turns selected indices into names
     * through these lists, so they must stay aligned with the arrays passed to setItems.
     */
    ArrayList<String> lead_status;
    ArrayList<String> opportunity_status;
    /**
     * Array copies of lead_status and opportunity_status, handed to the spinners as their items.
     */
    String[] val;
    String[] val1;
    Activity mcontext;
    EditText miles_ed_text;
    Button Savebtn,Cancelbtn;
    DpsFunctionFlow dpsFunctionFlow;
    Toolbar mToolbar;
    private SharedPreferences settings;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_nearbyme_setting);
        mcontext = this;
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle("Nearby Search Setting");
        settings = PreferenceManager.getDefaultSharedPreferences(mcontext);
        miles_ed_text = (EditText) findViewById(R.id.miles_ed_text);
        spinnerLeadStatus = (MultiSelectionSpinner) findViewById(R.id.spinnerLeadStatus);
        spinnerOpportunityStatus = (MultiSelectionSpinner) findViewById(R.id.spinnerOpportunityStatus);
        Cancelbtn = (Button) findViewById(R.id.Cancelbtn);
        Savebtn = (Button) findViewById(R.id.Savebtn);

        Cancelbtn.setOnClickListener(this);
        Savebtn.setOnClickListener(this);
        // Falls back to "2" when no distance has been saved; the value is kept as text and shown
        // as typed.
        String distance = PreferenceConnector.readString(mcontext, "NEARBY_DISTANCE_MILES","2");
        miles_ed_text.setText(distance);
        final Gson gson = new Gson();
        // An exception in this block is only printed, so the opportunity block below still runs
        // even if the lead table fails to load.
        try {
            JSONArray jsonArrayData = dpsFunctionFlow.getAllTableData("table_lead_detail_status");
            Type type = new TypeToken<List<LeadMastersDTO.LeadStatusMasters>>() {}.getType();
            List<LeadMastersDTO.LeadStatusMasters> leadStatusMasters = gson.fromJson(jsonArrayData.toString(), type);
            lead_status = new ArrayList<>();
            List<String> list = new ArrayList<String>();
            for (int i = 0; i < leadStatusMasters.size(); i++) {
                // Only rows whose isActive text is "true", ignoring case, become spinner items;
                // inactive statuses can't be chosen here.
                if (leadStatusMasters.get(i).getIsActive().equalsIgnoreCase("true")) {
                    String leadStatusName = leadStatusMasters.get(i).getStatusName();
                    // A missing name becomes the empty default, and empty names are then skipped,
                    // so blank entries never reach the spinner.
                    leadStatusName = CommonFunction.checkString(leadStatusName, "");
                    if (leadStatusName.equals("")) {
                        continue;
                    }
                    lead_status.add(leadStatusName);
                    // closed statuses are left out of the default selection
                    if (! leadStatusName.equalsIgnoreCase("Complete") && ! leadStatusName.equalsIgnoreCase("Completed") && ! leadStatusName.equalsIgnoreCase("Lost") && ! leadStatusName.equalsIgnoreCase("Void") && ! leadStatusName.equalsIgnoreCase("Converted")) {
                        list.add(leadStatusName);
                    }
                }
            }
            // Presizing the array lets toArray fill it in place in list order, keeping item
            // positions equal to lead_status positions.
            val = new String[lead_status.size()];
            val = lead_status.toArray(val);
            spinnerLeadStatus.setItems(val);
            // Only a null result, meaning nothing was saved yet, falls through to the default
            // list. Example: active statuses Open, Lost, Quote give items [Open, Lost, Quote] and
            // a default selection of [Open, Quote].
            Set<String> startup = PreferenceConnector.readset(mcontext, "NEARBY_LEAD_STATUS", null);
            List<String> leadstatus = new ArrayList<String>();
            if (startup != null) {
                leadstatus.addAll(startup);
                spinnerLeadStatus.setSelection(leadstatus);
            } else {
                spinnerLeadStatus.setSelection(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try{
            // Same flow for opportunity statuses, reading getName instead of getStatusName from
            // the web lead status table.
            JSONArray jsonArrayData = dpsFunctionFlow.getAllTableData("table_web_lead_detail_status");
            Type type = new TypeToken<List<WebLeadStatusDto>>() {}.getType();
            List<WebLeadStatusDto> leadStatusMasters = gson.fromJson(jsonArrayData.toString(), type);
            opportunity_status = new ArrayList<String>();
            List<String> list = new ArrayList<String>();

            for (int i = 0; i < leadStatusMasters.size(); i++) {
                if ((leadStatusMasters.get(i)).getIsActive().equalsIgnoreCase("true")) {
                    String LeadStatusName = (leadStatusMasters.get(i)).getName();
                    LeadStatusName = CommonFunction.checkString(LeadStatusName, "");
                    if (LeadStatusName.equals("")) {
                        continue;
                    }
                    opportunity_status.add(LeadStatusName);
                    // The same five closed names are kept out of the default opportunity selection
                    // but still listed as items.
                    if (! LeadStatusName.equalsIgnoreCase("Complete") && ! LeadStatusName.equalsIgnoreCase("Completed") && ! LeadStatusName.equalsIgnoreCase("Lost") && ! LeadStatusName.equalsIgnoreCase("Void") && ! LeadStatusName.equalsIgnoreCase("Converted")) {
                        list.add(LeadStatusName);
                    }
                }
            }
            val1 = new String[opportunity_status.size()];
            val1 = opportunity_status.toArray(val1);
            spinnerOpportunityStatus.setItems(val1);
            // Saved opportunity names are applied as the selection when present; otherwise the
            // non-closed default list is used.
            Set<String> startup = PreferenceConnector.readset(mcontext, "NEARBY_OPPORTUNITY_STATUS", null);
            List<String> leadstatus = new ArrayList<String>();
            if (startup != null) {
                leadstatus.addAll(startup);
                spinnerOpportunityStatus.setSelection(leadstatus);
            } else {
                spinnerOpportunityStatus.setSelection(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes the screen without saving.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        if (v == Cancelbtn){
            this.finish();
        } else if (v == Savebtn){
            // The distance is written exactly as typed in the edit box.
            PreferenceConnector.writeString(mcontext, "NEARBY_DISTANCE_MILES", miles_ed_text.getText().toString());
            ArrayList<String> leadstatus = new ArrayList<String>();
            // Indices are positions in the spinner items; with items [Open, Lost, Quote] and
            // indices [0, 2], the loop below collects Open and Quote.
            List<Integer> ids = spinnerLeadStatus.getSelectedIndices();
            {
                if (ids.size() > 0) {
                    for (int i = 0; i < ids.size(); i++) {
                        leadstatus.add(lead_status.get(ids.get(i)));
                    }
                }
            }
            // Copying into a HashSet drops order and any duplicates before the set is stored.
            Set<String> ld_status_data = new HashSet<String>(leadstatus);
            PreferenceConnector.writeset(mcontext, "NEARBY_LEAD_STATUS", ld_status_data);

            ArrayList<String> opportunity_status_list = new ArrayList<String>();
            // Opportunity indices map through opportunity_status the same way the lead indices map
            // through lead_status.
            List<Integer> webids = spinnerOpportunityStatus.getSelectedIndices();
            {
                if (webids.size() > 0) {
                    for (int i = 0; i < webids.size(); i++) {
                        opportunity_status_list.add(opportunity_status.get(webids.get(i)));
                    }
                }
            }
            Set<String> web_status_data = new HashSet<String>(opportunity_status_list);
            PreferenceConnector.writeset(mcontext, "NEARBY_OPPORTUNITY_STATUS", web_status_data);
        }
        // Runs for every click, so the screen closes after Save as well as Cancel.
        this.finish();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
