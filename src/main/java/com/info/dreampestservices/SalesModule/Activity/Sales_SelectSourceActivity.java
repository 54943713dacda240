/*
 * Lets the user tick one or more lead sources and returns their system names and display names to
 * the caller. onCreate reads the incoming comma-separated sysnames. prepareServiceList then loads
 * the local source table, keeps active rows plus any inactive row the caller already named, and
 * marks the passed ones as selected. setServiceList draws one checkbox row per entry of
 * sourcelist_foradapter into a plain LinearLayout, while sourcelist_forbackup keeps the full list
 * so the search box can filter and restore it. Both lists hold the same DTO objects, so a tick
 * made while filtered survives clearing the filter, and Done reads the full list to build the
 * result.
 */
package com.info.dreampestservices.SalesModule.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.CRM.adapter.CRM_ServiceSearchAdapter;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.SalesModule.dto.Sales_SourceDTO;
import com.info.dreampestservices.leadNow.dto.SourceCatagoryDto;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.TopExceptionHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles the clear, back, save and done clicks itself through onClick, which identifies the
 * clicked view by comparing its reference against the stored fields.
 */
public class Sales_SelectSourceActivity extends AppCompatActivity implements View.OnClickListener{


    private Activity mContext;

    private RecyclerView recyclerView;

    private TextView SaveBtn;
    private ImageView BackBtn;

    private Button Done_btn;

    private EditText Searchtextbox;
    private ImageView btn_search, cleartext;

    private ArrayList<String> serviceIdList, sourceNameList;
    private List<String> sourceSysNameList;
    private DpsFunctionFlow dpsFunctionFlow;

    /**
     * Comma-separated sysnames passed in by the caller; spaces around the commas are tolerated by
     * the split in prepareServiceList.
     */
    private String sourceSysName = "";

    private LinearLayout ServicesRootLout;
    private CRM_ServiceSearchAdapter mAdapter;

    ArrayList<SourceCatagoryDto> sourceCatagoryDtos = new ArrayList<>();
    /**
     * sourcelist_foradapter is what is currently drawn (the filtered view) and
     * sourcelist_forbackup is every loaded source in name order; both hold the same objects, not
     * copies.
     */
    private ArrayList<Sales_SourceDTO> sourcelist_foradapter, sourcelist_forbackup;
    ArrayList<Sales_SourceDTO> sourceDtosList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Routes uncaught exceptions from any thread of the process to TopExceptionHandler, not
        // just those from this screen.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.sales_select_source_activity);

        mContext = this;
        dpsFunctionFlow = new DpsFunctionFlow(mContext);
        serviceIdList = new ArrayList<>();
        // getExtras() must be non-null. If the SourceSysName key is missing, the string is null,
        // the splits in prepareServiceList throw and are caught, and nothing is preselected and no
        // inactive source is shown.
        sourceSysName = getIntent().getExtras().getString(ParameterUtill.SourceSysName);
        setToolbar();
        // init must run before setServiceList because it looks up ServicesRootLout, and
        // prepareServiceList must run before it because it creates the lists being drawn.
        init();
            prepareServiceList();
        setServiceList();

    }

    private void setToolbar() {
        TextView text = findViewById(R.id.Titletxt);
        text.setText("Source");

        ImageView back = findViewById(R.id.BackBtn);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void prepareServiceList() {

        serviceIdList = new ArrayList<>();
        sourceSysNameList = new ArrayList<>();
        sourcelist_foradapter = new ArrayList<>();
        sourcelist_forbackup = new ArrayList<>();

        try {
            // The regex splits on commas and swallows surrounding whitespace, e.g. "A1 , B2,C3"
            // becomes [A1, B2, C3]; Arrays.asList gives a fixed-size list that is only read here.
            sourceSysNameList = Arrays.asList(sourceSysName.split("\\s*,\\s*"));

        } catch (Exception ex) {

            ex.printStackTrace();
        }

        String tble = "tbl_source";
        // Loads every row of tbl_source as JSON; Gson then maps each object onto a
        // SourceCatagoryDto.
        JSONArray spArray = dpsFunctionFlow.getAllTableData(tble);

        Gson gson = new Gson();
        Type listType = new TypeToken<List<SourceCatagoryDto>>() {}.getType();
        sourceCatagoryDtos = gson.fromJson(spArray.toString(), listType);

        // Sorting before the lists are built fixes both the on-screen order and the order of names
        // in the Done result; it is case-insensitive by name, so "beta" sorts before "Gamma".
        Collections.sort(sourceCatagoryDtos, new Comparator<SourceCatagoryDto>() {
            @Override
            public int compare(SourceCatagoryDto lhs, SourceCatagoryDto rhs) {
                return lhs.getName().compareToIgnoreCase(rhs.getName());
            }
        });

        if (sourceCatagoryDtos != null) {
            for (int i = 0; i < sourceCatagoryDtos.size(); i++) {

                // IsActive is stored as text; only a case-insensitive "true" counts as active, and
                // anything else falls to the inactive branch.
                if(sourceCatagoryDtos.get(i).getIsActive().equalsIgnoreCase("true")){
                    Sales_SourceDTO sourceModel = new Sales_SourceDTO();
                    sourceModel.setCreatedBy(sourceCatagoryDtos.get(i).getCreatedBy());
                    sourceModel.setName(sourceCatagoryDtos.get(i).getName());
                    sourceModel.setCreatedDate(sourceCatagoryDtos.get(i).getCreatedDate());
                    sourceModel.setIsActive(sourceCatagoryDtos.get(i).getIsActive());
                    sourceModel.setModifiedBy(sourceCatagoryDtos.get(i).getModifiedBy());
                    sourceModel.setModifiedDate(sourceCatagoryDtos.get(i).getModifiedDate());
                    sourceModel.setSourceFullName(sourceCatagoryDtos.get(i).getSourceFullName());
                    sourceModel.setSourceId(sourceCatagoryDtos.get(i).getSourceId());
                    sourceModel.setSourceSysName(sourceCatagoryDtos.get(i).getSourceSysName());
                    sourceModel.setSourceCategoryId(sourceCatagoryDtos.get(i).getSourceCategoryId());
                    // Preselection needs an exact, case-sensitive sysname match against the passed
                    // list.
                    if (sourceSysNameList.contains(sourceCatagoryDtos.get(i).getSourceSysName())) {
                        sourceModel.setSelect(true);
                    } else {
                        sourceModel.setSelect(false);
                    }
                    // The same object goes into both lists, so later setSelect calls are seen
                    // through either list.
                    sourcelist_foradapter.add(sourceModel);
                    sourcelist_forbackup.add(sourceModel);
                }else {
                    // Inactive source: added once, only when a passed-in sysname names it

                    try {
                        List<String> list = Arrays.asList(sourceSysName.split("\\s*,\\s*"));
                        for (int j = 0; j <list.size() ; j++) {
                            String wantedsysname = list.get(j).toString();
                            // Looks up the wanted sysname in the database, and the row is kept
                            // only if that record is also marked inactive; a lookup result without
                            // an IsActive key throws and is caught below, skipping this source.
                            JSONObject srcPrimaryServicesSub = dpsFunctionFlow.getSourceBySysname(wantedsysname);

                            if (wantedsysname.equals(sourceCatagoryDtos.get(i).getSourceSysName()) && srcPrimaryServicesSub.getString("IsActive").equalsIgnoreCase("false")){
                                Sales_SourceDTO sourceModel = new Sales_SourceDTO();
                                sourceModel.setCreatedBy(sourceCatagoryDtos.get(i).getCreatedBy());
                                sourceModel.setName(sourceCatagoryDtos.get(i).getName());
                                sourceModel.setCreatedDate(sourceCatagoryDtos.get(i).getCreatedDate());
                                sourceModel.setIsActive(sourceCatagoryDtos.get(i).getIsActive());
                                sourceModel.setModifiedBy(sourceCatagoryDtos.get(i).getModifiedBy());
                                sourceModel.setModifiedDate(sourceCatagoryDtos.get(i).getModifiedDate());
                                sourceModel.setSourceFullName(sourceCatagoryDtos.get(i).getSourceFullName());
                                sourceModel.setSourceId(sourceCatagoryDtos.get(i).getSourceId());
                                sourceModel.setSourceSysName(sourceCatagoryDtos.get(i).getSourceSysName());
                                sourceModel.setSourceCategoryId(sourceCatagoryDtos.get(i).getSourceCategoryId());
                                // The wanted name came from the same split as sourceSysNameList,
                                // so a row added here always starts checked.
                                if (sourceSysNameList.contains(sourceCatagoryDtos.get(i).getSourceSysName())) {
                                    sourceModel.setSelect(true);
                                } else {
                                    sourceModel.setSelect(false);
                                }
                                sourcelist_foradapter.add(sourceModel);
                                sourcelist_forbackup.add(sourceModel);
                                break;
                            }
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }

        }

    }

    private void setServiceList() {
        // Each call discards all rows and inflates them again from sourcelist_foradapter, so it
        // runs once on load and again on every search keystroke or clear.
        ServicesRootLout.removeAllViews();
        ServicesRootLout.invalidate();

        try{
            for (int i = 0; i < sourcelist_foradapter.size(); i++) {
                try {
                    final Sales_SourceDTO objects = sourcelist_foradapter.get(i);
                    View view = LayoutInflater.from(mContext).inflate(R.layout.sales_sourcelist_item, null);
                    view.setBackgroundResource(R.drawable.crm_lead_contact_divider);
                    final CheckBox servicehckBx = (CheckBox) view.findViewById(com.info.dreampestservices.R.id.SourceSelection_chx);
                    final TextView srcsysname = (TextView) view.findViewById(R.id.SourceName);

                    srcsysname.setText(CommonFunction.checkString(objects.getName(), ""));
                    // The checked state is applied before the listener is attached, so drawing a
                    // row does not fire onCheckedChanged.
                    servicehckBx.setChecked(objects.isSelect());
                    // The tag carries the row's index in the currently drawn list together with
                    // its DTO, and the listener reads both back.
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(i);
                    arrayList.add(objects);
                    servicehckBx.setTag(arrayList);
                    servicehckBx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            ArrayList arrayList1 = (ArrayList) compoundButton.getTag();
                            int position = (int) arrayList1.get(0);
                            Sales_SourceDTO sourceModel = (Sales_SourceDTO) arrayList1.get(1);

                            sourceModel.setSelect(b);

                            // position is the index in the list as drawn; it stays valid because
                            // the list and its rows are always rebuilt together.
                            sourcelist_foradapter.set(position, sourceModel);
                            // Also writes the object into every backup entry with the same
                            // sysname, so Done sees the new state even after filtering.
                            for (int i = 0; i < sourcelist_forbackup.size(); i++) {
                                if (sourceModel.getSourceSysName().equals(sourcelist_forbackup.get(i).getSourceSysName())) {
                                    sourcelist_forbackup.set(i, sourceModel);
                                }
                            }

                        }
                    });

                    ServicesRootLout.addView(view);
                    ServicesRootLout.invalidate();
                } catch (Exception e) {
                    // A failure on one row skips only that row; later rows are still drawn.
                    e.printStackTrace();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void init() {
        ServicesRootLout = (LinearLayout) findViewById(R.id.ServicesRootLout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        Done_btn = findViewById(R.id.Done_btn);
        Done_btn.setOnClickListener(this);

        Searchtextbox = findViewById(R.id.SearchLead_edtxt);
        btn_search = findViewById(R.id.btn_search);
        cleartext = findViewById(R.id.cleartext);
        cleartext.setOnClickListener(this);

        BackBtn = findViewById(R.id.BackBtn);
        BackBtn.setOnClickListener(this);

        SaveBtn = findViewById(R.id.SaveBtn);
        SaveBtn.setOnClickListener(this);

        Searchtextbox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Both sides are lowercased with the default locale and matched as a substring,
                // e.g. "pho" keeps "Phone Call"; empty text matches every name and so restores the
                // full list.
                String text = Searchtextbox.getText().toString().toLowerCase();
                if (text.length() > 0) {
                    // The clear icon replaces the search icon whenever there is text.
                    cleartext.setVisibility(View.VISIBLE);
                    btn_search.setVisibility(View.GONE);
                } else {
                    cleartext.setVisibility(View.GONE);
                    btn_search.setVisibility(View.VISIBLE);
                }
                List<Sales_SourceDTO> sfilterdNames = new ArrayList<>();
                for (int i = 0; i < sourcelist_forbackup.size(); i++) {
                    if (CommonFunction.checkString(sourcelist_forbackup.get(i).getName(), "").toLowerCase(Locale.getDefault()).contains(text)) {
                        sfilterdNames.add(sourcelist_forbackup.get(i));
                    }
                }
                // The drawn list is refilled from the backup in backup order, so filtered results
                // stay sorted by name.
                sourcelist_foradapter.clear();
                sourcelist_foradapter.addAll(sfilterdNames);

                setServiceList();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        // Adds the menu_save_area items to the action bar; only the home item is handled in
        // onOptionsItemSelected.
        menuInflater.inflate(R.menu.menu_save_area, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar home item closes the screen without setting a result.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        if (view == cleartext) {
            // Setting empty text also runs the search watcher, which refills the list; the lines
            // that follow restore and redraw the full list again.
            Searchtextbox.setText("");
            sourcelist_foradapter.clear();
            sourcelist_foradapter.addAll(sourcelist_forbackup);
            setServiceList();
        } else if (view==BackBtn){
            finish();
        } else if (view==SaveBtn){
            // The save button has no action on this screen
        }else if (view==Done_btn){
            JSONArray serviceDtosArray = new JSONArray();
            boolean isOneSelected = false;
            String serviceIds = "";
            String serviceNames = "";


            // Walks the full backup list, not the filtered one, so sources that were ticked and
            // then hidden by a search still count; the results follow the name-sorted order.
            for (int i = 0; i < sourcelist_forbackup.size(); i++) {
                boolean isSelect = sourcelist_forbackup.get(i).isSelect();
                if (isSelect) isOneSelected = true;
                if (isSelect) {
                    try {
                        if (serviceNames.equals("")) {
                            serviceNames = sourcelist_forbackup.get(i).getName();
                        } else {
                            // Names and sysnames are joined with ", ", the same form the incoming
                            // split accepts; e.g. ticking Alpha (A1) and Beta (B2) gives "Alpha,
                            // Beta" and "A1, B2".
                            serviceNames = serviceNames + ", " + sourcelist_forbackup.get(i).getName();
                        }
                        if (serviceIds.equals("")) {
                            serviceIds = sourcelist_forbackup.get(i).getSourceSysName();
                        } else {
                            serviceIds = serviceIds + ", " + sourcelist_forbackup.get(i).getSourceSysName();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // With nothing ticked, a message is shown and the screen stays open with no result
            // set.
            if (!isOneSelected) {
                CommonFunction.showMessage("Please select primary service.", mContext);
                return;
            }
            Intent intent1 = new Intent();
            intent1.putExtra(ParameterUtill.SourceSysName, serviceIds);
            intent1.putExtra(ParameterUtill.SourceName, serviceNames);

            // Returns RESULT_OK with the sysnames under SourceSysName, the same key this screen
            // reads on entry, and the display names under SourceName.
            setResult(Activity.RESULT_OK, intent1);
            finish();
        }
    }
}
