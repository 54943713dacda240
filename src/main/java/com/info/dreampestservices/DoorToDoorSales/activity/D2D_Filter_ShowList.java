/*
 * Lets the user pick web lead, opportunity and visit statuses to filter door-to-door lists, and
 * saves each choice in shared preferences as a comma-separated string of status names. On create
 * it builds one checkbox row for each active, non-"Void" status in all three sections, reading
 * them from local tables through DpsFunctionFlow. Only the section chosen by the "key" extra is
 * made visible, and rows whose names were saved earlier are then ticked. A search box narrows only
 * the web lead rows and keeps ticked tags across rebuilds. Done writes all three strings and
 * returns RESULT_OK, while back finishes without writing.
 */
package com.info.dreampestservices.DoorToDoorSales.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.VisitStatusDTO;
import com.info.dreampestservices.leadNow.dto.LeadMastersDTO;
import com.info.dreampestservices.leadNow.dto.WebLeadStatusDto;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

/**
 * Each section is a LinearLayout whose children are inflated checkbox rows. Each checkbox's text
 * is what the user sees, and its tag is the raw status name, which is what gets matched and saved.
 */
public class D2D_Filter_ShowList extends AppCompatActivity implements View.OnClickListener {
    ImageView BackBtn;
    TextView txt_title;
    TextView txt_done;
    /**
     * The *Root_Lout layouts hold the generated checkbox rows. The linear_* layouts are the
     * section containers, and initialize makes one of them visible based on the key extra.
     */
    LinearLayout webleadRoot_Lout, opportunityRoot_Lout, visitRoot_Lout, linear_lead, linear_opportunity, linear_visit;
    EditText edt_search;
    /**
     * Comma-separated status names as saved in or read from preferences, for example
     * "Grabbed,Open". They are rebuilt from the ticked boxes when Done is pressed.
     */
    String weblead_selecteddata;
    String opportunity_selecteddata;
    String visitstatus_selecteddata;
    /**
     * Each *_new list holds the filtered names in the same order as the child rows of its layout,
     * so index i of the list matches child i. Each list is cleared and refilled whenever its
     * section is reloaded.
     */
    ArrayList<String> listItem_opportunity_new;
    ArrayList<LeadMastersDTO.LeadStatusMasters> listItem_opportunity;

    ArrayList<String> listItem_visit_new;
    ArrayList<VisitStatusDTO> listItem_visit;

    /**
     * listItemService is the web lead master list parsed from the database, and the search filter
     * reads its names. listItemService_new holds the names currently shown as rows.
     */
    ArrayList<String> listItemService_new;
    ArrayList<WebLeadStatusDto> listItemService;
    Context context = D2D_Filter_ShowList.this;
    DpsFunctionFlow dpsFunctionFlow;
    /**
     * Value of the "key" intent extra. "Lead" shows the web lead section, "VisitStatus" shows the
     * visit section, and any other value shows the opportunity section.
     */
    String key = "";
    /**
     * Tags of web lead boxes that were ticked before a search rebuild. The list lives for the
     * whole activity, so a tick on a row hidden by the current filter is kept and restored when
     * that row shows again.
     */
    ArrayList<String> webleadChecked = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the default handler for uncaught exceptions on every thread of the process, not
        // only this screen.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.activity_filtershowlist);
        dpsFunctionFlow = new DpsFunctionFlow(this);
        Intent intent = getIntent();
        // Must be read before initialize, which branches on key to pick the visible section.
        key = intent.getStringExtra("key");
        // The toolbar and layout fields are bound before any loader runs, because every later step
        // reads those views.
        settoolbar();
        initialize();
        setlocaldata_Weblead();
        setlocaldata_Opportunity();
        setlocaldata_visitstatus();

        // Each show* call inflates the rows for its section. setdata runs after them so that the
        // saved selections find existing checkboxes to tick.
        showweblead();
        showopportunity();
        showvisitstatus();

        setdata();

    }

    /**
     * Re-ticks saved selections by matching each saved name against the checkbox tag, which holds
     * the raw status name. A saved "Grabbed" therefore ticks the row whose text reads "My Leads".
     * Empty or missing preferences leave that section unticked.
     */
    private void setdata() {
        String oppdata = SharedPreferencesUtility.getStringPreferences(context, "KEY_D2D_Filter_BY_OPPORTUNITY_STATUS");
        String webleaddata = SharedPreferencesUtility.getStringPreferences(context, "KEY_D2D_Filter_BY_WEB_LEAD_STATUS");
        String visitdata = SharedPreferencesUtility.getStringPreferences(context, "KEY_D2D_Filter_BY_VISIT_STATUS");

        if (!CommonFunction.checkString(visitdata, "").equals("")) {
            // The regex splits on commas and swallows any whitespace around them, so "Open ,
            // Closed" gives ["Open", "Closed"].
            List<String> applist = Arrays.asList(visitdata.split("\\s*,\\s*"));
            Log.e("after new", "--->" + applist);
            for (int j = 0; j < visitRoot_Lout.getChildCount(); j++) {
                View myView = visitRoot_Lout.getChildAt(j);
                CheckBox checkbox = (CheckBox) myView.findViewById(R.id.Checkbox);
                // contains is an exact, case-sensitive match on the full name, so a saved "open"
                // would not tick a row tagged "Open".
                String mytag = (String) checkbox.getTag();
                if (applist.contains(mytag)) checkbox.setChecked(true);
            }

        }

        if (!CommonFunction.checkString(webleaddata, "").equals("")) {
            List<String> applist = Arrays.asList(webleaddata.split("\\s*,\\s*"));
            Log.e("after new", "--->" + applist);
            for (int j = 0; j < webleadRoot_Lout.getChildCount(); j++) {
                View myView = webleadRoot_Lout.getChildAt(j);
                CheckBox checkbox = (CheckBox) myView.findViewById(R.id.Checkbox);
                String mytag = (String) checkbox.getTag();
                if (applist.contains(mytag)) checkbox.setChecked(true);
            }

        }

        if (!CommonFunction.checkString(oppdata, "").equals("")) {
            List<String> applist = Arrays.asList(oppdata.split("\\s*,\\s*"));
            Log.e("after new", "--->" + applist);
            for (int j = 0; j < opportunityRoot_Lout.getChildCount(); j++) {
                View myView = opportunityRoot_Lout.getChildAt(j);
                CheckBox checkbox = (CheckBox) myView.findViewById(R.id.Checkbox);
                String mytag = (String) checkbox.getTag();
                if (applist.contains(mytag)) checkbox.setChecked(true);
            }
        }

    }

    /**
     * Matches saved web lead names against each row's visible text rather than its tag, and ticks
     * the matching rows. The first mapping step converts the display label back to the stored
     * form.
     */
    private void setlocaldata_Weblead() {

        weblead_selecteddata = SharedPreferencesUtility.getStringPreferences(context, "KEY_D2D_Filter_BY_WEB_LEAD_STATUS");

        if (!CommonFunction.checkString(weblead_selecteddata, "").equals("")) {

            List<String> applist = Arrays.asList(weblead_selecteddata.split("\\s*,\\s*"));
            Log.e("after new", "--->" + applist);

            for (int i = 0; i < webleadRoot_Lout.getChildCount(); i++) {

                View myView = webleadRoot_Lout.getChildAt(i);
                CheckBox checkbox = (CheckBox) myView.findViewById(R.id.Checkbox);
                // For the label "My Leads", the mapping below turns the text into "Grabbed" so it
                // can be compared with the saved string.
                String mytext = checkbox.getText().toString();
                // "My Leads" is stored as the "Grabbed" status
                if (mytext.equalsIgnoreCase("My Leads"))
                    mytext = "Grabbed";

                if (applist.contains(mytext)) checkbox.setChecked(true);
            }
        }

    }

    /**
     * Same text-based matching as the web lead version, but for the opportunity section and its
     * own preference key.
     */
    private void setlocaldata_Opportunity() {

        opportunity_selecteddata = SharedPreferencesUtility.getStringPreferences(context, "KEY_D2D_Filter_BY_OPPORTUNITY_STATUS");

        if (!CommonFunction.checkString(opportunity_selecteddata, "").equals("")) {

            List<String> applist = Arrays.asList(opportunity_selecteddata.split("\\s*,\\s*"));
            Log.e("after new", "--->" + applist);

            for (int i = 0; i < opportunityRoot_Lout.getChildCount(); i++) {

                View myView = opportunityRoot_Lout.getChildAt(i);
                CheckBox checkbox = (CheckBox) myView.findViewById(R.id.Checkbox);
                String mytext = checkbox.getText().toString();
                if (mytext.equalsIgnoreCase("My Leads"))
                    mytext = "Grabbed";

                if (applist.contains(mytext)) checkbox.setChecked(true);
            }

        }

    }

    /**
     * Same text-based matching for the visit status section. The "My Leads" label is translated to
     * "Grabbed" here as well.
     */
    private void setlocaldata_visitstatus() {

        visitstatus_selecteddata = SharedPreferencesUtility.getStringPreferences(context, "KEY_D2D_Filter_BY_VISIT_STATUS");

        if (!CommonFunction.checkString(visitstatus_selecteddata, "").equals("")) {

            List<String> applist = Arrays.asList(visitstatus_selecteddata.split("\\s*,\\s*"));
            Log.e("after new", "--->" + applist);

            for (int i = 0; i < visitRoot_Lout.getChildCount(); i++) {

                View myView = visitRoot_Lout.getChildAt(i);
                CheckBox checkbox = (CheckBox) myView.findViewById(R.id.Checkbox);
                String mytext = checkbox.getText().toString();
                if (mytext.equalsIgnoreCase("My Leads"))
                    mytext = "Grabbed";

                if (applist.contains(mytext)) checkbox.setChecked(true);
            }

        }

    }


    /**
     * Loads every row of the visit status master table as JSON, converts it to DTOs with Gson, and
     * rebuilds the visit checkboxes from the result.
     */
    private void showvisitstatus() {
        listItem_visit_new = new ArrayList<>();
        listItem_visit = new ArrayList<>();
        String tableName = "TABLE_LEAD_DETAIL_VISITSTATUS_MASTER";
        JSONArray masterdata = dpsFunctionFlow.getAllTableData(tableName);
        Gson gson = new Gson();
        // The TypeToken gives Gson the generic element type, so each JSON object becomes a
        // VisitStatusDTO rather than a map.
        listItem_visit = gson.fromJson(masterdata.toString(), new TypeToken<List<VisitStatusDTO>>() {
        }.getType());
        loadvisitstatusList(listItem_visit);
    }


    /**
     * Same load, parse and rebuild sequence for the opportunity section, using
     * table_lead_detail_status and LeadStatusMasters.
     */
    private void showopportunity() {
        listItem_opportunity_new = new ArrayList<>();
        listItem_opportunity = new ArrayList<>();
        String tableName = "table_lead_detail_status";
        JSONArray masterdata = dpsFunctionFlow.getAllTableData(tableName);
        Gson gson = new Gson();
        listItem_opportunity = gson.fromJson(masterdata.toString(), new TypeToken<List<LeadMastersDTO.LeadStatusMasters>>() {
        }.getType());
        loadopportunitystatusList(listItem_opportunity);
    }

    /**
     * Web lead statuses come from a dedicated DpsFunctionFlow query rather than the generic table
     * read. The parsed list is kept in listItemService for the search filter.
     */
    private void showweblead() {
        listItemService_new = new ArrayList<>();
        listItemService = new ArrayList<>();
        JSONArray masterdata = dpsFunctionFlow.getWebLeadDetailStatus();
        Gson gson = new Gson();
        listItemService = gson.fromJson(masterdata.toString(), new TypeToken<List<WebLeadStatusDto>>() {
        }.getType());
        loadwebleadstatusList(listItemService);
    }

    private void initialize() {
        webleadRoot_Lout = findViewById(R.id.leadRoot_Lout);
        visitRoot_Lout = findViewById(R.id.visitRoot_Lout);
        opportunityRoot_Lout = findViewById(R.id.opportunityRoot_Lout);

        edt_search = findViewById(R.id.leadedt_search);
        linear_lead = findViewById(R.id.linear_lead);
        linear_opportunity = findViewById(R.id.linear_opportunity);
        linear_visit = findViewById(R.id.linear_visit);

        // Only one section is made visible here, yet all three are still built and saved on Done.
        if (key.equalsIgnoreCase("Lead")) {
            linear_lead.setVisibility(View.VISIBLE);
        } else if (key.equalsIgnoreCase("VisitStatus")) {
            linear_visit.setVisibility(View.VISIBLE);

        } else {
            linear_opportunity.setVisibility(View.VISIBLE);
        }

        edt_search = findViewById(R.id.leadedt_search);
        edt_search = findViewById(R.id.leadedt_search);
        // The search box filters only the web lead rows, even when another section is the visible
        // one.
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {

                // Before the rows are torn down, the current tick state of each visible row is
                // copied into webleadChecked.
                for (int j = 0; j < webleadRoot_Lout.getChildCount(); j++) {
                    CheckBox checkbox = (CheckBox) webleadRoot_Lout.getChildAt(j).findViewById(R.id.Checkbox);
                    String mytag = (String) checkbox.getTag();
                    // Removing the tag before re-adding it means each tag appears at most once,
                    // and a tag is dropped when its visible row was unticked.
                    webleadChecked.remove(mytag);
                    if (checkbox.isChecked()) webleadChecked.add(mytag);
                }
                ArrayList<WebLeadStatusDto> filterdNames = new ArrayList<>();
                // A non-empty query keeps the names that contain it in any case. For example,
                // "gra" becomes "gra" and matches "Grabbed", which is shown as "My Leads", while
                // "my" does not match it because the filter looks at the stored name.
                if (text != null && text.length() != 0) {
                    filterdNames.clear();
                    String filterText = text.toString().toLowerCase().trim();
                    for (WebLeadStatusDto s : listItemService) {
                                if (s.getName().toLowerCase().contains(filterText)) {
                            filterdNames.add(s);
                        }
                    }
                } else {
                    // An empty query reloads the full list from the database and shows every row
                    // again. It also refreshes listItemService for later searches.
                    JSONArray masterdata = dpsFunctionFlow.getWebLeadDetailStatus();
                    Gson gson = new Gson();
                    listItemService = gson.fromJson(masterdata.toString(), new TypeToken<List<WebLeadStatusDto>>() {
                    }.getType());
                    filterdNames.addAll(listItemService);
                }
                // The rebuild wipes all web lead rows, so every tick is lost until the loop below
                // restores ticks from webleadChecked.
                loadwebleadstatusList(filterdNames);
                for (int j = 0; j < webleadRoot_Lout.getChildCount(); j++) {
                    CheckBox checkbox = (CheckBox) webleadRoot_Lout.getChildAt(j).findViewById(R.id.Checkbox);
                    if (webleadChecked.contains((String) checkbox.getTag())) checkbox.setChecked(true);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });


    }

    /**
     * Binds the back and done buttons to this activity's onClick and sets the title text.
     */
    private void settoolbar() {
        BackBtn = findViewById(R.id.BackBtn);
        BackBtn.setOnClickListener(this);

        txt_title = findViewById(R.id.txt_title);
        txt_title.setText("Filter");


        txt_done = findViewById(R.id.txt_done);
        txt_done.setOnClickListener(this);
    }


    /**
     * Back closes the screen without saving. Done saves all three sections and returns RESULT_OK.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.BackBtn:
                finish();
                break;

            case R.id.txt_done:

                // Clearing the search fires the text watcher with empty text, which rebuilds the
                // full web lead list and restores remembered ticks. putdata_weblead then sees rows
                // that were hidden by the filter as well.
                edt_search.setText("");
                putdata_weblead();
                putdata_opportunity();
                putdata_visitstatus();
                // The result intent carries no extras. The caller has to read the selections from
                // the three preference keys.
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();


        }


    }

    /**
     * Collects the text of each ticked opportunity box, turning "My Leads" back into "Grabbed",
     * and writes the names in display order. The result always overwrites the saved value.
     */
    private void putdata_opportunity() {
        opportunity_selecteddata = "";
        for (int i = 0; i < opportunityRoot_Lout.getChildCount(); i++) {
            View myView = opportunityRoot_Lout.getChildAt(i);
            CheckBox checkbox = (CheckBox) myView.findViewById(R.id.Checkbox);
            if (checkbox.isChecked()) {
                String selecteddata = checkbox.getText().toString();
                if (selecteddata.equalsIgnoreCase("My Leads"))
                    selecteddata = "Grabbed";
                // Each name is followed by a comma. Ticking "My Leads" and "Open" builds
                // "Grabbed,Open," before the last character is removed.
                opportunity_selecteddata = opportunity_selecteddata + selecteddata + ",";
            }

        }
        // When nothing is ticked, the string stays "" and is saved as empty, which setdata treats
        // as having no filter.
        if (opportunity_selecteddata.length() > 1) {
            opportunity_selecteddata = com.info.dreampestservices.DoorToDoorSales.utils.CommonFunction.removeLastCharacter(opportunity_selecteddata);
        }
        SharedPreferencesUtility.putStringPreferences(context, "KEY_D2D_Filter_BY_OPPORTUNITY_STATUS", opportunity_selecteddata);
    }

    /**
     * Same collect-and-save steps for the visit status rows under the visit preference key.
     */
    private void putdata_visitstatus() {
        visitstatus_selecteddata = "";
        for (int i = 0; i < visitRoot_Lout.getChildCount(); i++) {
            View myView = visitRoot_Lout.getChildAt(i);
            CheckBox checkbox = (CheckBox) myView.findViewById(R.id.Checkbox);
            if (checkbox.isChecked()) {
                String selecteddata = checkbox.getText().toString();
                if (selecteddata.equalsIgnoreCase("My Leads"))
                    selecteddata = "Grabbed";
                visitstatus_selecteddata = visitstatus_selecteddata + selecteddata + ",";
            }

        }
        if (visitstatus_selecteddata.length() > 1) {
            visitstatus_selecteddata = com.info.dreampestservices.DoorToDoorSales.utils.CommonFunction.removeLastCharacter(visitstatus_selecteddata);
        }
        SharedPreferencesUtility.putStringPreferences(context, "KEY_D2D_Filter_BY_VISIT_STATUS", visitstatus_selecteddata);
    }


    /**
     * Same collect-and-save steps for the web lead rows. This runs after the search was cleared,
     * so all rows are present.
     */
    private void putdata_weblead() {
        weblead_selecteddata = "";
        for (int i = 0; i < webleadRoot_Lout.getChildCount(); i++) {
            View myView = webleadRoot_Lout.getChildAt(i);
            CheckBox checkbox = (CheckBox) myView.findViewById(R.id.Checkbox);
            if (checkbox.isChecked()) {
                String selecteddata = checkbox.getText().toString();
                if (selecteddata.equalsIgnoreCase("My Leads"))
                    selecteddata = "Grabbed";
                weblead_selecteddata = weblead_selecteddata + selecteddata + ",";
            }

        }
        if (weblead_selecteddata.length() > 1) {
            weblead_selecteddata = com.info.dreampestservices.DoorToDoorSales.utils.CommonFunction.removeLastCharacter(weblead_selecteddata);
        }
        SharedPreferencesUtility.putStringPreferences(context, "KEY_D2D_Filter_BY_WEB_LEAD_STATUS", weblead_selecteddata);
    }


    /**
     * Rebuilds the web lead rows from the given list. Only entries whose isActive is "true" in any
     * case, and whose name is not "Void", become rows.
     */
    private void loadwebleadstatusList(ArrayList<WebLeadStatusDto> list) {
        webleadRoot_Lout.removeAllViews();
        webleadRoot_Lout.invalidate();
        listItemService_new.clear();
        try {
            for (int i = 0; i < list.size(); i++) {
                try {
                    // An entry with a null field throws here and is skipped by the inner catch, so
                    // one bad record does not stop the rest.
                    if (list.get(i).getIsActive().equalsIgnoreCase("true") && !list.get(i).getName().equalsIgnoreCase("Void"))
                        listItemService_new.add(list.get(i).getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The names list is passed along with each index so the row can tell whether it is the
            // last one.
            for (int i = 0; i < listItemService_new.size(); i++) {
                addwebleadToView(listItemService_new.get(i), i, webleadRoot_Lout, listItemService_new);
            }
            Log.e("", "leadstatus list size...." + listItemService_new.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Inflates one checkbox row and appends it to lout. pos must be a valid index into
     * listItemService_new, because the tag is taken from that field rather than from the list
     * parameter.
     */
    private void addwebleadToView(String ServiceName, int pos, LinearLayout lout, List<String> list) {
        View myView = LayoutInflater.from(context).inflate(R.layout.crm_filter_checkbox_dynamic_view, null);
        Log.e("view added", "...." + ServiceName);
        final CheckBox ch = (CheckBox) myView.findViewById(R.id.Checkbox);
        View dividerView = myView.findViewById(R.id.dividerView);
        // Only the last row hides its divider. With three names, rows 0 and 1 show a divider and
        // row 2 does not.
        if (pos == list.size() - 1) {
            dividerView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }
        // The stored name "Grabbed" is shown as "My Leads", while the tag keeps "Grabbed" for
        // matching and saving.
        if (ServiceName.equalsIgnoreCase("Grabbed")) {
            ch.setText("My Leads");
        } else {
            ch.setText(ServiceName);
        }
        ch.setTag(listItemService_new.get(pos));
        ch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    for (int i = 0; i < webleadRoot_Lout.getChildCount(); i++) {
                        View myView = webleadRoot_Lout.getChildAt(i);
                        CheckBox checkbox = (CheckBox) myView.findViewById(R.id.Checkbox);
                        String mytext = (String) checkbox.getTag();
                        if (checkbox.isChecked()) {

                        }

                    }
                }
            }
        });
        lout.addView(myView);
    }


    /**
     * Rebuilds the opportunity rows using the same isActive and "Void" rules, applied to
     * getStatusName.
     */
    private void loadopportunitystatusList(ArrayList<LeadMastersDTO.LeadStatusMasters> list) {
        opportunityRoot_Lout.removeAllViews();
        opportunityRoot_Lout.invalidate();
        listItem_opportunity_new.clear();
        try {
            for (int i = 0; i < list.size(); i++) {
                try {
                    // A null isActive or status name throws and is caught per entry, so that entry
                    // is left out.
                    if (list.get(i).getIsActive().equalsIgnoreCase("true") && !list.get(i).getStatusName().equalsIgnoreCase("Void"))
                        listItem_opportunity_new.add(list.get(i).getStatusName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            for (int i = 0; i < listItem_opportunity_new.size(); i++) {
                addopportunityToView(listItem_opportunity_new.get(i), i, opportunityRoot_Lout, listItem_opportunity_new);
            }
            Log.e("", "leadstatus list size...." + listItem_opportunity_new.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds one opportunity row and appends it. It uses the same divider rule and the same
     * "Grabbed"/"My Leads" label swap as the web lead rows.
     */
    private void addopportunityToView(String ServiceName, int pos, LinearLayout lout, List<String> list) {
        View myView = LayoutInflater.from(context).inflate(R.layout.crm_filter_checkbox_dynamic_view, null);
        Log.e("view added", "...." + ServiceName);
        final CheckBox ch = (CheckBox) myView.findViewById(R.id.Checkbox);
        View dividerView = myView.findViewById(R.id.dividerView);
        if (pos == list.size() - 1) {
            dividerView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }
        if (ServiceName.equalsIgnoreCase("Grabbed")) {
            ch.setText("My Leads");
        } else {
            ch.setText(ServiceName);
        }
        // The tag is read from listItem_opportunity_new at pos, which matches ServiceName because
        // loadopportunitystatusList passes that same list.
        ch.setTag(listItem_opportunity_new.get(pos));
        ch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    for (int i = 0; i < opportunityRoot_Lout.getChildCount(); i++) {
                        View myView = opportunityRoot_Lout.getChildAt(i);
                        CheckBox checkbox = (CheckBox) myView.findViewById(R.id.Checkbox);
                        String mytext = (String) checkbox.getTag();
                        if (checkbox.isChecked()) {
                        }
                    }
                }
            }
        });
        lout.addView(myView);
    }


    /**
     * Rebuilds the visit status rows from active, non-"Void" visit status names and logs each name
     * as it is kept and again as it is added.
     */
    private void loadvisitstatusList(ArrayList<VisitStatusDTO> list) {
        visitRoot_Lout.removeAllViews();
        visitRoot_Lout.invalidate();
        listItem_visit_new.clear();
        try {
            for (int i = 0; i < list.size(); i++) {
                try {
                    // Any exception from a single DTO is caught by the inner handler, and that
                    // entry is skipped.
                    if (list.get(i).getIsActive().equalsIgnoreCase("true") && !list.get(i).getVisitStatusName().equalsIgnoreCase("Void")) {
                        listItem_visit_new.add(list.get(i).getVisitStatusName());
                        Log.e("", "leadstatus Name...." + list.get(i).getVisitStatusName());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            for (int i = 0; i < listItem_visit_new.size(); i++) {
                addvisitstatusToView(listItem_visit_new.get(i), i, visitRoot_Lout, listItem_visit_new);
                Log.e("", "leadstatus Name...." + listItem_visit_new.get(i));
            }
            Log.e("", "leadstatus list size...." + listItem_visit_new.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds one visit status row and appends it to lout, hiding the divider on the last index.
     */
    private void addvisitstatusToView(String ServiceName, int pos, LinearLayout lout, List<String> list) {
        View myView = LayoutInflater.from(context).inflate(R.layout.crm_filter_checkbox_dynamic_view, null);
        Log.e("view added", "...." + ServiceName);
        final CheckBox ch = (CheckBox) myView.findViewById(R.id.Checkbox);
        View dividerView = myView.findViewById(R.id.dividerView);
        if (pos == list.size() - 1) {
            dividerView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }

        if (ServiceName.equalsIgnoreCase("Grabbed")) {
            ch.setText("My Leads");
        } else {
            ch.setText(ServiceName);
        }

        // The tag holds the raw visit status name from listItem_visit_new, which the setdata tag
        // match and the search restore both depend on.
        ch.setTag(listItem_visit_new.get(pos));
        ch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    for (int i = 0; i < visitRoot_Lout.getChildCount(); i++) {
                        View myView = visitRoot_Lout.getChildAt(i);
                        CheckBox checkbox = (CheckBox) myView.findViewById(R.id.Checkbox);
                        String mytext = (String) checkbox.getTag();
                        if (checkbox.isChecked()) {
                        }
                    }
                }
            }
        });
        lout.addView(myView);
    }


}
