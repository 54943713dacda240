/*
 * Lists the target masters that belong to one target group, named by id in the launching intent,
 * and lets the user search them and pick one to open AddPestActivity. onCreate must read the
 * intent extras before gettoolbar, because the toolbar title is the group name from the intent,
 * and before getlistofdata, which filters by the group id. When no target matches, an alert is
 * shown and no adapter is attached. Picking a target forwards the work order and device context
 * plus the target id, then finishes this screen so it is not left on the back stack.
 */
package com.info.dreampestservices.ServiceAutomationFlow;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.ServiceAutomationFlow.adapter.PestCategorylistadapter;
import com.info.dreampestservices.ServiceAutomationFlow.utils.MyDividerItemDecoration;
import com.info.dreampestservices.dto.DPServiceMasters;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;

import java.util.ArrayList;
import java.util.List;

public class PestCategorylistActivity extends AppCompatActivity implements PestCategorylistadapter.ContactsAdapterListener {

    private static final String TAG = MaterialGrouplistActivity.class.getSimpleName();

    private List<DPServiceMasters.TargetMastersDTO> pestfinallist;
    private List<DPServiceMasters.TargetMastersDTO> materialgroupDtoList;

    private PestCategorylistadapter mAdapter;
    private SearchView searchView;
    private RecyclerView recyclerView;
    String DeviceId = "";
    String MobileDeviceId = "";

    /**
     * Only servicepest_id has an initializer, and onCreate replaces all seven of these with
     * getStringExtra results, which are null for a missing extra.
     */
    String workOrderID, AssociationId, AssociationType, From, targetgroupid, targetgroupname, servicepest_id = "";
    EditText search_edt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_materialgroup);

        Intent intent = getIntent();
        workOrderID = intent.getStringExtra(ParameterUtill.WorkorderId);
        Log.e("workOrderID", "" + workOrderID);
        AssociationId = intent.getStringExtra(ParameterUtill.AssociationId);
        AssociationType = intent.getStringExtra(ParameterUtill.AssociationType);
        From = intent.getStringExtra("From");
        servicepest_id = intent.getStringExtra("ServicePestsDTO");
        // Group id used by getlistofdata to select targets; a null id matches nothing, because
        // equalsIgnoreCase returns false for null.
        targetgroupid = intent.getStringExtra("Targetgroupid");
        targetgroupname = intent.getStringExtra("Targetgroupname");
        DeviceId = intent.getStringExtra(ParameterUtill.DeviceId);
        MobileDeviceId = intent.getStringExtra(ParameterUtill.MobileDeviceId);
        // Called after the extras are read because the title comes from targetgroupname.
        gettoolbar();
        materialgroupDtoList = new ArrayList<>();
        pestfinallist = new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        search_edt = (EditText) findViewById(R.id.search_edt);
        DpsFunctionFlow baseQuery = new DpsFunctionFlow(PestCategorylistActivity.this);
        materialgroupDtoList = DpsFunctionFlow.getTargetMasters();
        // getlistofdata fills and returns the pestfinallist field itself, so this assignment keeps
        // the same list object.
        pestfinallist = getlistofdata();
        if(pestfinallist.size()>0){
            mAdapter = new PestCategorylistadapter(this, pestfinallist, this);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
            recyclerView.setLayoutManager(mLayoutManager);

            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.addItemDecoration(new MyDividerItemDecoration(this, DividerItemDecoration.VERTICAL, 0));

            recyclerView.setAdapter(mAdapter);
        }else{
            CommonFunction.AlertBox("Sorry, Data Not Found",PestCategorylistActivity.this);
        }



        search_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // no adapter is set when the group has no targets
                if (mAdapter != null) {
                    mAdapter.getFilter().filter(charSequence);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


    }

    /**
     * Appends to pestfinallist each target whose group id equals targetgroupid ignoring case,
     * treating a null group id as empty. Example: with group ids "G1", null and "g1" filtered by
     * "G1", the first and third targets are kept, in their original order. It appends rather than
     * rebuilds, so it expects to run once against the fresh list made in onCreate.
     */
    private List<DPServiceMasters.TargetMastersDTO> getlistofdata() {
        DpsFunctionFlow baseQuery = new DpsFunctionFlow(PestCategorylistActivity.this);
        materialgroupDtoList = DpsFunctionFlow.getTargetMasters();

        for (int i = 0; i < materialgroupDtoList.size(); i++) {
            if (CommonFunction.checkStringisNull(materialgroupDtoList.get(i).getTargetGroupId(), "").equalsIgnoreCase(targetgroupid)) {
                pestfinallist.add(materialgroupDtoList.get(i));
            }

        }
        return pestfinallist;
    }

    /**
     * Titles the toolbar with the group name passed by the previous screen.
     */
    private void gettoolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(targetgroupname);

        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onContactSelected(DPServiceMasters.TargetMastersDTO targetgroupmasters) {
        Log.e("workOrderID", "" + workOrderID);
        // A target with an empty group id gets an alert instead of the add screen.
        if (targetgroupmasters.getTargetGroupId().equalsIgnoreCase("")) {
            CommonFunction.AlertBox("Sorry Data Not Found", PestCategorylistActivity.this);
        } else {
            Intent intent = new Intent(PestCategorylistActivity.this, AddPestActivity.class);
            // Only the target's id is sent under the TargetDTO key, together with the group id
            // this list was built for.
            intent.putExtra("TargetDTO", targetgroupmasters.getTargetId());
            intent.putExtra("From", From);
            intent.putExtra("ServicePestsDTO", servicepest_id);
            intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
            intent.putExtra(ParameterUtill.AssociationType, AssociationType);
            intent.putExtra(ParameterUtill.AssociationId, AssociationId);
            intent.putExtra("Targetgroupid", targetgroupid);
            intent.putExtra(ParameterUtill.DeviceId, DeviceId);
            intent.putExtra(ParameterUtill.MobileDeviceId, MobileDeviceId);
            startActivity(intent);
            // Finishing here means that going back from the add screen skips this list.
            finish();
        }

    }

}
