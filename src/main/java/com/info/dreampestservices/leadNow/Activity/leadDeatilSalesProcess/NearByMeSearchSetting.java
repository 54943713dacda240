/*
 * Lets the user pick a nearby-search distance and two sets of statuses, lead and opportunity, and
 * saves them as preferences. onCreate fills each multi-select spinner from a local table, keeping
 * only active, non-empty names. It preselects either the set saved earlier or a default set that
 * leaves out closed statuses. onClick turns the selected spinner positions back into names through
 * lead_status and opportunity_status, which must still match the order the spinners were given.
 * Both buttons and the home arrow close the screen.
 */
package com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess;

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
import com.info.dreampestservices.leadNow.dto.LeadMastersDTO;
import com.info.dreampestservices.leadNow.dto.WebLeadStatusDto;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.PreferenceConnector;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;

public class NearByMeSearchSetting extends AppCompatActivity implements View.OnClickListener {


    Toolbar mToolbar;
    /**
     * Both buttons share this activity as listener; onClick tells them apart by comparing the view
     * reference.
     */
    Button Cancelbtn, Savebtn;
    Activity mcontext;
    EditText miles_ed_text;
    MultiSelectionSpinner spinnerLeadStatus;
    MultiSelectionSpinner spinnerOpportunityStatus;
    private SharedPreferences settings;
    /**
     * Ordered exactly as the lead spinner's items, so a selected index from the spinner is also an
     * index into this list.
     */
    ArrayList<String> lead_status;
    ArrayList<String> opportunity_status;
    DpsFunctionFlow dpsFunctionFlow;
    /**
     * Hold the same arrays handed to the two spinners; val1 is the opportunity counterpart of val.
     */
    String[] val;
    String[] val1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nearbyme_setting);
        mcontext = this;
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        mToolbar =  findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            // The home button is only set up when the layout has a toolbar, but the title below
            // assumes an action bar exists either way.
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle("Nearby Search Setting");

        settings = PreferenceManager.getDefaultSharedPreferences(mcontext);
        miles_ed_text = findViewById(R.id.miles_ed_text);
        spinnerLeadStatus = findViewById(R.id.spinnerLeadStatus);
        spinnerOpportunityStatus = findViewById(R.id.spinnerOpportunityStatus);
        Cancelbtn = findViewById(R.id.Cancelbtn);
        Savebtn = findViewById(R.id.Savebtn);
        Cancelbtn.setOnClickListener(this);
        Savebtn.setOnClickListener(this);
        // The distance is kept as text; "2" is shown when nothing has been saved yet.
        String miles = PreferenceConnector.readString(mcontext, "NEARBY_DISTANCE_MILES", "2");
        miles_ed_text.setText(miles);
        // Any failure while reading or parsing the lead status table is printed and skips the rest
        // of this block, so the opportunity spinner is still filled.
        try {
            JSONArray leadStatusJsonArrayFromTable = dpsFunctionFlow.getAllTableData("table_lead_detail_status");
            Gson gson = new Gson();
            List<LeadMastersDTO.LeadStatusMasters> leadStatusLis = gson.fromJson(leadStatusJsonArrayFromTable.toString(), new TypeToken<List<LeadMastersDTO.LeadStatusMasters>>() {
            }.getType());
            lead_status = new ArrayList<>();
            List<String> defaultSelectedList = new ArrayList<>();
            for (int i = 0; i < leadStatusLis.size(); i++) {
                // The active flag is a string compared ignoring case, so "TRUE" and "true" both
                // count as active.
                if (leadStatusLis.get(i).getIsActive().equalsIgnoreCase("true")) {


                    String item = CommonFunction.checkString(leadStatusLis.get(i).getStatusName(), "");
                    // Blank or missing names are dropped before they reach the list, so no empty
                    // entry appears in the spinner.
                    if (item.equals("")) {
                        continue;
                    }

                    lead_status.add(item);
                    // Closed statuses are still offered but not preselected; for example an active
                    // status named "lost" or "COMPLETED" is listed unticked, while any other
                    // active name starts ticked.
                    if (!(item.equalsIgnoreCase("Complete") || item.equalsIgnoreCase("Completed") || item.equalsIgnoreCase("Lost") ||
                            item.equalsIgnoreCase("Void") || item.equalsIgnoreCase("Converted")))
                        defaultSelectedList.add(item);
                }
            }

            String[] array = new String[lead_status.size()];
            // toArray keeps list order, which is what lets onClick map spinner indices back
            // through lead_status.
            array = lead_status.toArray(array);
            val=array;
            spinnerLeadStatus.setItems(array);

            // A saved set, once present, replaces the default selection entirely.
            Set<String> lead = PreferenceConnector.readset(mcontext, "NEARBY_LEAD_STATUS",null);
            List<String> list = new ArrayList<>();
            if(lead!=null){
                list.addAll(lead);
                spinnerLeadStatus.setSelection(list);
            }
            else
            {
                spinnerLeadStatus.setSelection(defaultSelectedList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Same steps as the lead block, but the table holds the opportunity statuses and their
            // label comes from getName.
            JSONArray leadStatusJsonArray = dpsFunctionFlow.getAllTableData("table_web_lead_detail_status");
            Gson gson = new Gson();
            List<WebLeadStatusDto> leadStatusLis = gson.fromJson(leadStatusJsonArray.toString(), new TypeToken<List<WebLeadStatusDto>>() {
            }.getType());

            opportunity_status = new ArrayList<>();
            List<String> defaultSelectedList = new ArrayList<>();
            for (int i = 0; i < leadStatusLis.size(); i++) {
                if (leadStatusLis.get(i).getIsActive().equalsIgnoreCase("true")) {

                    String item = CommonFunction.checkString(leadStatusLis.get(i).getName(), "");
                    if (item.equals("")) {
                        continue;
                    }

                    opportunity_status.add(item);
                    if (!(item.equalsIgnoreCase("Complete") || item.equalsIgnoreCase("Completed") || item.equalsIgnoreCase("Lost") ||
                            item.equalsIgnoreCase("Void") || item.equalsIgnoreCase("Converted")))
                        defaultSelectedList.add(item);
                }
            }

            String[] array = new String[opportunity_status.size()];
            array = opportunity_status.toArray(array);
            val1=array;
            spinnerOpportunityStatus.setItems(array);

            Set<String> leadStatus = PreferenceConnector.readset(mcontext, "NEARBY_OPPORTUNITY_STATUS",null);
            List<String> list = new ArrayList<>();
            if(leadStatus!=null){
                list.addAll(leadStatus);
                spinnerOpportunityStatus.setSelection(list);
            }
            else
            {
                spinnerOpportunityStatus.setSelection(defaultSelectedList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        if(v==Cancelbtn){
            finish();
        }
        else if(v==Savebtn) {

            // The field's text is saved as typed, whatever it contains.
            PreferenceConnector.writeString(mcontext, "NEARBY_DISTANCE_MILES", miles_ed_text.getText().toString());
            ArrayList<String> leadStatusList=new ArrayList<>();
            List<Integer> leadStatusLis = spinnerLeadStatus.getSelectedIndices();

            // Each selected index is translated to its name; with nothing selected, an empty set
            // is still written and overwrites the earlier one.
            if (leadStatusLis.size() > 0) {
                for (int j = 0; j < leadStatusLis.size(); j++) {
                    int val = leadStatusLis.get(j);
                    leadStatusList.add(lead_status.get(val));
                }
            }
            // Going through a HashSet drops duplicates and the selection order, since the
            // preference stores a set.
            Set<String> set = new HashSet<>(leadStatusList);
            PreferenceConnector.writeset(mcontext, "NEARBY_LEAD_STATUS", set);


            ArrayList<String> OpportunityStatusList=new ArrayList<>();
            List<Integer> OpportunityStatusLis = spinnerOpportunityStatus.getSelectedIndices();
            if (OpportunityStatusLis.size() > 0) {
                for (int j = 0; j < OpportunityStatusLis.size(); j++) {
                    int val = OpportunityStatusLis.get(j);
                    OpportunityStatusList.add(opportunity_status.get(val));
                }
            }
            Set<String> set1 = new HashSet<>(OpportunityStatusList);
            PreferenceConnector.writeset(mcontext, "NEARBY_OPPORTUNITY_STATUS", set1);
        }
        // Runs after either branch, so saving also closes the screen.
        finish();
    }
}
