/*
 * Lets the user pick services for a lead and mark one of them as primary, then returns that choice
 * to the calling activity. onCreate reads the current selection (a JSON array) and a branch from
 * the intent. prepareServiceList merges that selection into the branch's active services, sorted
 * by name, and setServiceList draws one row with two checkboxes per service. The drawn list and
 * the full backup list share the same CRM_ServiceDTO objects, so checkbox changes on filtered rows
 * reach the full list that the search filter and the Done button read. Done returns the picked
 * rows as JSON plus a comma-joined name string, once some row is primary. A second,
 * RecyclerView-based path builds a similar list through CRM_ServiceSearchAdapter.
 */
package com.info.dreampestservices.CRM.Lead;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.CRM.adapter.CRM_ServiceSearchAdapter;
import com.info.dreampestservices.CRM.dto.CRM_ServiceDTO;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.leadNow.dto.LeadMastersDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.TopExceptionHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class CRM_ServiceActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Activity used as the context for the database helper, row inflation, drawables and messages.
     */
    private Activity mContext;
    /**
     * Service ids from the incoming JSON; isPrimaryServiceList holds the IsPrimary flag at the
     * same index, so the two lists are always filled together.
     */
    private ArrayList<String> serviceIdList;
    private ArrayList<Boolean> isPrimaryServiceList;
    private DpsFunctionFlow dpsFunctionFlow;
    /**
     * Active services for the lead branch as parsed from the database JSON, sorted by name before
     * being copied into rows.
     */
    private ArrayList<LeadMastersDTO.ServiceMasters> serviceDtoArrayList;
    private CRM_ServiceSearchAdapter mAdapter;
    private RecyclerView recyclerView;
    private EditText Searchtextbox;
    private Button Done_btn;
    private ImageView btn_search, cleartext, BackBtn;
    /**
     * serviceslist_foradapter holds the rows currently drawn (the search result), while
     * serviceslist_forbackup holds every row. Both reference the same item objects, so a flag set
     * through one is visible in the other.
     */
    private ArrayList<CRM_ServiceDTO> serviceslist_foradapter, serviceslist_forbackup;
    /**
     * Primary checkboxes in draw order, so index i matches row position i in
     * serviceslist_foradapter; every setServiceList call rebuilds it.
     */
    private ArrayList<CheckBox> primary_service_checkbox_list;
    private LinearLayout ServicesRootLout;
    private TextView AddBtn;
    /**
     * Both come from intent extras in onCreate; servicesJson is the existing selection as an array
     * of objects with ServiceId and IsPrimary.
     */
    private String servicesJson = "", LeadBranch = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uncaught exceptions on threads without their own handler are routed to
        // TopExceptionHandler from here on.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.crm_services_activity);

        mContext = CRM_ServiceActivity.this;
        dpsFunctionFlow = new DpsFunctionFlow(mContext);
        serviceIdList = new ArrayList<>();
        isPrimaryServiceList = new ArrayList<>();
        // getExtras returns null when the intent carries no extras, so this screen must be started
        // with both keys set.
        Bundle bundle = getIntent().getExtras();
        servicesJson = bundle.getString(ParameterUtill.ServiceJson);
        LeadBranch = bundle.getString(ParameterUtill.LeadBranch);

        // Order matters: init binds ServicesRootLout before setServiceList uses it, and
        // prepareServiceList fills the lists that setServiceList draws from.
        init();
        prepareServiceList();
        setServiceList();
    }

    /**
     * Rebuilds both row lists from scratch, using the incoming selection to decide which active
     * services start as primary or selected.
     */
    private void prepareServiceList() {
        serviceIdList = new ArrayList<>();
        isPrimaryServiceList = new ArrayList<>();
        serviceslist_foradapter = new ArrayList<>();
        serviceslist_forbackup = new ArrayList<>();
        try {
            // A malformed servicesJson is caught below; entries read before the failure stay in
            // the lists, and with none every service starts unchecked.
            JSONArray jsonArray = new JSONArray(servicesJson);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                serviceIdList.add(jsonObject.getString("ServiceId"));
                isPrimaryServiceList.add(jsonObject.getBoolean("IsPrimary"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Branch services come from the local database helper; Gson turns them into ServiceMasters
        // objects, and a null result leaves both row lists empty.
        JSONArray json = dpsFunctionFlow.getActiveServicesByBranch("table_lead_detail_service", LeadBranch);

        Gson gson = new Gson();
        serviceDtoArrayList = gson.fromJson(json.toString(), new TypeToken<List<LeadMastersDTO.ServiceMasters>>() {
        }.getType());

        if (serviceDtoArrayList != null) {
            // Names pass through CommonFunction.checkString with an empty fallback before
            // compareTo, which is case-sensitive, so 'Zebra' sorts before 'ants'.
            Collections.sort(serviceDtoArrayList, new Comparator<LeadMastersDTO.ServiceMasters>() {
                @Override
                public int compare(LeadMastersDTO.ServiceMasters lhs, LeadMastersDTO.ServiceMasters rhs) {
                    return CommonFunction.checkString(lhs.getName(), "").compareTo(CommonFunction.checkString(rhs.getName(), ""));
                }
            });

            for (int i = 0; i < serviceDtoArrayList.size(); i++) {
                CRM_ServiceDTO item = new CRM_ServiceDTO();
                item.setServiceId(serviceDtoArrayList.get(i).getServiceId());
                item.setName(serviceDtoArrayList.get(i).getName());
                item.setServiceSysName(serviceDtoArrayList.get(i).getServiceSysName());
                item.setIsActive(serviceDtoArrayList.get(i).getIsActive());
                item.setIsSystem(serviceDtoArrayList.get(i).getIsSystem());
                item.setDepartmentSysName(serviceDtoArrayList.get(i).getDepartmentSysName());
                item.setDepartmentId(serviceDtoArrayList.get(i).getDepartmentId());
                // indexOf finds the first matching id, so if an id appears twice in the JSON only
                // its first IsPrimary flag counts. Example: entries A with IsPrimary true and B
                // with false make A primary and unselected, B selected, and every other service
                // neither.
                if (serviceIdList.contains(serviceDtoArrayList.get(i).getServiceId()) && isPrimaryServiceList.get(serviceIdList.indexOf(serviceDtoArrayList.get(i).getServiceId()))) {
                    item.setPrimary(true);
                } else {
                    item.setPrimary(false);
                }
                // A primary service is shown only through its primary checkbox
                if (serviceIdList.contains(serviceDtoArrayList.get(i).getServiceId()) && !isPrimaryServiceList.get(serviceIdList.indexOf(serviceDtoArrayList.get(i).getServiceId()))) {
                    item.setSelect(true);
                } else {
                    item.setSelect(false);
                }
                // The same object goes into both lists; the checkbox listeners and the search
                // filter rely on this sharing.
                serviceslist_foradapter.add(item);
                serviceslist_forbackup.add(item);
            }
        }
    }

    /**
     * Redraws every row of serviceslist_foradapter into ServicesRootLout, replacing the old views,
     * and wires each row's two checkboxes back to its item.
     */
    private void setServiceList() {
        primary_service_checkbox_list = new ArrayList<>();
        ServicesRootLout.removeAllViews();
        ServicesRootLout.invalidate();

        try {
            for (int i = 0; i < serviceslist_foradapter.size(); i++) {
                // Each row has its own try, so a row that throws is skipped and the remaining rows
                // are still drawn.
                try {
                    CRM_ServiceDTO item = serviceslist_foradapter.get(i);

                    LayoutInflater inflacter = LayoutInflater.from(mContext);
                    @SuppressLint("InflateParams")
                    final View view = inflacter.inflate(R.layout.crm_servicelist_item, null);
                    view.setBackgroundResource(R.drawable.crm_lead_contact_divider);

                    final CheckBox PrimaryService_chx = view.findViewById(R.id.PrimaryService_chx);
                    final CheckBox ServiceSelection_chx = view.findViewById(R.id.ServiceSelection_chx);
                    TextView ServiceName = view.findViewById(R.id.ServiceName);

                    ServiceName.setText(CommonFunction.checkString(item.getName(), ""));
                    // States are set before the listeners are attached, so drawing a row does not
                    // fire them.
                    PrimaryService_chx.setChecked(item.isPrimary());
                    ServiceSelection_chx.setChecked(item.isSelect());

                    // Tag holds the row position and its service item
                    ArrayList<Object> tagArrayList1 = new ArrayList<>();
                    tagArrayList1.add(i);
                    tagArrayList1.add(item);

                    PrimaryService_chx.setTag(tagArrayList1);

                    PrimaryService_chx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                            // pos is the row's index in serviceslist_foradapter at draw time; it
                            // stays valid because each change to that list's contents is followed
                            // by a redraw.
                            ArrayList<Object> al = (ArrayList<Object>) buttonView.getTag();
                            Integer pos = (Integer) al.get(0);
                            CRM_ServiceDTO itm = (CRM_ServiceDTO) al.get(1);
                            itm.setPrimary(isChecked);
                            serviceslist_foradapter.set(pos, itm);

                            // Only one service may be primary
                            for (int i = 0; isChecked && i < primary_service_checkbox_list.size(); i++) {
                                // Unchecking another box fires that box's own listener with false,
                                // which clears its item's primary flag; setChecked on this row's
                                // box changes nothing because the box already holds the new state.
                                if (i == pos) {
                                    primary_service_checkbox_list.get(i).setChecked(isChecked);
                                } else {
                                    primary_service_checkbox_list.get(i).setChecked(false);
                                }
                            }

                            // The backup list is searched by ServiceId rather than by pos, because
                            // pos indexes the filtered list. A primary that the search hides
                            // is unset too.
                            for (int i = 0; i < serviceslist_forbackup.size(); i++) {
                                if (itm.getServiceId().equals(serviceslist_forbackup.get(i).getServiceId())) {
                                    serviceslist_forbackup.set(i, itm);
                                } else if (isChecked) {
                                    // Example: if Ants is primary and hidden by a search for
                                    // 'ter', checking Termite clears Ants here, since Ants has no
                                    // box in primary_service_checkbox_list.
                                    serviceslist_forbackup.get(i).setPrimary(false);
                                }
                            }

                        }
                    });

                    ServiceSelection_chx.setTag(tagArrayList1);
                    ServiceSelection_chx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                            ArrayList<Object> al = (ArrayList<Object>) buttonView.getTag();
                            Integer pos = (Integer) al.get(0);
                            CRM_ServiceDTO itm = (CRM_ServiceDTO) al.get(1);
                            // Selection is independent of primary, so a row can hold both flags;
                            // Done sends any row that has either flag.
                            itm.setSelect(isChecked);
                            serviceslist_foradapter.set(pos, itm);

                            for (int i = 0; i < serviceslist_forbackup.size(); i++) {
                                if (itm.getServiceId().equals(serviceslist_forbackup.get(i).getServiceId())) {
                                    serviceslist_forbackup.set(i, itm);
                                }
                            }
                        }
                    });

                    ServicesRootLout.addView(view);
                    ServicesRootLout.invalidate();
                    // Added only after the row view is in place and in row order, which is what
                    // keeps index i equal to pos in the primary listener.
                    primary_service_checkbox_list.add(PrimaryService_chx);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds views and click handlers; it must run before setServiceList touches ServicesRootLout.
     */
    private void init() {
        ServicesRootLout = findViewById(R.id.ServicesRootLout);
        recyclerView = findViewById(R.id.recyclerView);
        Done_btn = findViewById(R.id.Done_btn);
        Done_btn.setOnClickListener(this);
        Searchtextbox = findViewById(R.id.SearchLead_edtxt);
        btn_search = findViewById(R.id.btn_search);
        cleartext = findViewById(R.id.cleartext);
        cleartext.setOnClickListener(this);
        BackBtn = findViewById(R.id.BackBtn);
        BackBtn.setOnClickListener(this);
        AddBtn = findViewById(R.id.AddBtn);
        AddBtn.setOnClickListener(this);

        // Each edit filters the full list by a case-insensitive substring match on the name and
        // then redraws. Example: typing 'ter' keeps 'Termite' and 'Intermediate' but drops 'Ants'.
        Searchtextbox.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                String text = Searchtextbox.getText().toString().toLowerCase();

                // The clear icon replaces the search icon only while the box holds text.
                if (text.length() > 0) {
                    cleartext.setVisibility(View.VISIBLE);
                    btn_search.setVisibility(View.GONE);
                } else {
                    cleartext.setVisibility(View.GONE);
                    btn_search.setVisibility(View.VISIBLE);

                }
                ArrayList<CRM_ServiceDTO> searchresult = new ArrayList<>();
                for (int i = 0; i < serviceslist_forbackup.size(); i++) {
                    if (CommonFunction.checkString(serviceslist_forbackup.get(i).getName(), "").toLowerCase(Locale.getDefault()).contains(text)) {
                        searchresult.add(serviceslist_forbackup.get(i));
                    }
                }
                // clear and addAll keep the same list object, and the items are the shared ones,
                // so checkbox states survive filtering.
                serviceslist_foradapter.clear();
                serviceslist_foradapter.addAll(searchresult);
                setServiceList();
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }
        });
    }

    /**
     * Builds rows for the RecyclerView path. Unlike prepareServiceList, it also marks a primary
     * service as selected, fills only serviceslist_foradapter and leaves serviceslist_forbackup
     * untouched.
     */
    private void setServiceAdapter() {


        serviceIdList = new ArrayList<>();
        isPrimaryServiceList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(servicesJson);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                serviceIdList.add(jsonObject.getString("ServiceId"));
                isPrimaryServiceList.add(jsonObject.getBoolean("IsPrimary"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        JSONArray json = dpsFunctionFlow.getActiveServicesByBranch("table_lead_detail_service", LeadBranch);

        Gson gson = new Gson();
        serviceDtoArrayList = gson.fromJson(json.toString(), new TypeToken<List<LeadMastersDTO.ServiceMasters>>() {
        }.getType());

        if (serviceDtoArrayList != null) {
            Collections.sort(serviceDtoArrayList, new Comparator<LeadMastersDTO.ServiceMasters>() {
                @Override
                public int compare(LeadMastersDTO.ServiceMasters lhs, LeadMastersDTO.ServiceMasters rhs) {
                    return CommonFunction.checkString(lhs.getName(), "").compareTo(CommonFunction.checkString(rhs.getName(), ""));
                }
            });
            serviceslist_foradapter = new ArrayList<>();
            for (int i = 0; i < serviceDtoArrayList.size(); i++) {
                CRM_ServiceDTO item = new CRM_ServiceDTO();
                item.setServiceId(serviceDtoArrayList.get(i).getServiceId());
                item.setName(serviceDtoArrayList.get(i).getName());
                item.setServiceSysName(serviceDtoArrayList.get(i).getServiceSysName());
                item.setIsActive(serviceDtoArrayList.get(i).getIsActive());
                item.setIsSystem(serviceDtoArrayList.get(i).getIsSystem());
                item.setDepartmentSysName(serviceDtoArrayList.get(i).getDepartmentSysName());
                item.setDepartmentId(serviceDtoArrayList.get(i).getDepartmentId());
                if (serviceIdList.contains(serviceDtoArrayList.get(i).getServiceId()) && isPrimaryServiceList.get(serviceIdList.indexOf(serviceDtoArrayList.get(i).getServiceId()))) {
                    item.setPrimary(true);
                } else {
                    item.setPrimary(false);
                }
                if (serviceIdList.contains(serviceDtoArrayList.get(i).getServiceId())) {
                    item.setSelect(true);
                } else {
                    item.setSelect(false);
                }
                serviceslist_foradapter.add(item);
            }

            // The layout manager and divider are set up before setRefreshAdapter attaches the
            // adapter.
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));


            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext,
                    DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.recycler_divider));
            recyclerView.addItemDecoration(dividerItemDecoration);

            setRefreshAdapter();
        }
    }

    /**
     * Creates a fresh CRM_ServiceSearchAdapter over serviceslist_foradapter and attaches it. The
     * callbacks update the list and then call this method again, so the rows redraw with the new
     * flags.
     */
    private void setRefreshAdapter() {
        mAdapter = new CRM_ServiceSearchAdapter(serviceslist_foradapter, new CRM_ServiceSearchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CRM_ServiceDTO item, View view) {

            }

            @Override
            public void setPrimaryService(CRM_ServiceDTO item, View view, int position, boolean isChecked) {

                // The row at position takes the checked state and every other row is cleared, so
                // at most one row is primary; unchecking leaves none.
                for (int i = 0; i < serviceslist_foradapter.size(); i++) {
                    if (i == position) {
                        serviceslist_foradapter.get(i).setPrimary(isChecked);
                    } else {
                        serviceslist_foradapter.get(i).setPrimary(false);
                    }
                }
                setRefreshAdapter();
            }

            @Override
            public void setSelectService(CRM_ServiceDTO item, View view, int position, boolean isChecked) {

                serviceslist_foradapter.get(position).setSelect(isChecked);
                setRefreshAdapter();
            }
        }, mContext);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the menu_save_area menu; onOptionsItemSelected acts only on the home button.
        getMenuInflater().inflate(R.menu.menu_save_area, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button closes the screen without a result, like BackBtn.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // setText also fires the search watcher. The list is then restored from the backup and
        // redrawn here too, with states kept because the items are shared.
        if (v == cleartext) {
            Searchtextbox.setText("");
            serviceslist_foradapter.clear();
            serviceslist_foradapter.addAll(serviceslist_forbackup);
            setServiceList();
        } else if (v == BackBtn) {
            // Finishing without setResult gives the caller RESULT_CANCELED.
            finish();
        } else if (v == AddBtn) {

        } else if (v == Done_btn) {
            // Builds the result from every row flagged selected or primary, in name order.
            // Example: Ants selected and Termite primary give two objects, Ants with IsPrimary
            // false and Termite with true, and the names 'Ants, Termite'.
            JSONArray serviceArrayjsonarray = new JSONArray();
            boolean isPrimaryselect = false;
            String servicesString = "";
            // Every row is looked at, including rows hidden by the current search.
            for (int i = 0; i < serviceslist_forbackup.size(); i++) {
                boolean IsSelect = serviceslist_forbackup.get(i).isSelect();
                boolean IsPrimary = serviceslist_forbackup.get(i).isPrimary();
                if (IsPrimary) {
                    isPrimaryselect = true;
                }
                // A primary row is sent even with its select flag off, because prepareServiceList
                // starts primary rows unselected.
                if (IsSelect || IsPrimary) {
                    try {
                        JSONObject obj = new JSONObject();
                        obj.put("ServiceId", serviceslist_forbackup.get(i).getServiceId());
                        obj.put("IsPrimary", serviceslist_forbackup.get(i).isPrimary());
                        Log.e("--", i + " ---> " + serviceslist_forbackup.get(i).isSelect());
                        Log.e("--", i + " ---> " + serviceslist_forbackup.get(i).isPrimary());
                        serviceArrayjsonarray.put(obj);
                        if (servicesString.equals("")) {
                            servicesString = serviceslist_forbackup.get(i).getName();
                        } else {
                            servicesString = servicesString + ", " + serviceslist_forbackup.get(i).getName();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Without a primary row the screen stays open with a message, and no result is set.
            if (!isPrimaryselect) {
                CommonFunction.showMessage("Please select primary service.", mContext);
                return;
            }

            Intent returnIntent = new Intent();
            // Concatenating with an empty string stores the array's JSON text, which the caller
            // has to parse back.
            returnIntent.putExtra("ServicesJsonArray", "" + serviceArrayjsonarray);
            returnIntent.putExtra("ServicesName", servicesString);
            setResult(Activity.RESULT_OK, returnIntent);
            finish();

        }
    }
}
