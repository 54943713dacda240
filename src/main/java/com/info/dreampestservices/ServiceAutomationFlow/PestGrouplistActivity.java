/*
 * Shows every target group from DpsFunctionFlow as a searchable list and opens
 * PestCategorylistActivity for the group the user picks. onCreate copies the work order,
 * association and device context from the launching intent, builds the adapter with this activity
 * as its selection listener, and wires the search box to the adapter's filter. onContactSelected
 * forwards that context with the chosen group's id and name, which the next screen uses to select
 * its targets and to title its toolbar. The screen stays open after a pick; a Pest broadcast
 * closes it, through a receiver registered in onCreate and unregistered in onDestroy.
 */
package com.info.dreampestservices.ServiceAutomationFlow;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.info.dreampestservices.ServiceAutomationFlow.adapter.Pestgrouplistadapter;
import com.info.dreampestservices.ServiceAutomationFlow.utils.MyDividerItemDecoration;
import com.info.dreampestservices.dto.DPServiceMasters;
import com.info.dreampestservices.dto.ServicePestsDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;

import java.util.ArrayList;
import java.util.List;

public class PestGrouplistActivity extends AppCompatActivity implements Pestgrouplistadapter.ContactsAdapterListener {

    private static final String TAG = "PestGrouplistActivity";

    private List<DPServiceMasters.TargetGroupMastersDTO> pestgroupDtoList;
    private Pestgrouplistadapter mAdapter;
    private SearchView searchView;
    private RecyclerView recyclerView;
    /**
     * Only servicepest_id has an initializer; onCreate overwrites all five of these from the
     * launching intent.
     */
    String workOrderID, AssociationId, AssociationType, From, servicepest_id = "";
    EditText search_edt;
    ServicePestsDTO servicePestsDTO;
    String DeviceId = "";
    String MobileDeviceId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pestgroup);
        // This can run before the extras are read because the title here is fixed.
        gettoolbar();


        Intent intent = getIntent();
        workOrderID = intent.getStringExtra(ParameterUtill.WorkorderId);
        AssociationId = intent.getStringExtra(ParameterUtill.AssociationId);
        AssociationType = intent.getStringExtra(ParameterUtill.AssociationType);
        From = intent.getStringExtra("From");
        servicepest_id = intent.getStringExtra("ServicePestsDTO");
        DeviceId = intent.getStringExtra(ParameterUtill.DeviceId);
        MobileDeviceId = intent.getStringExtra(ParameterUtill.MobileDeviceId);

        pestgroupDtoList = new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        search_edt = (EditText) findViewById(R.id.search_edt);
        DpsFunctionFlow baseQuery = new DpsFunctionFlow(PestGrouplistActivity.this);
        pestgroupDtoList = DpsFunctionFlow.getTargetGroupMaster();

        // The activity doubles as the row listener, so a tap arrives in onContactSelected.
        mAdapter = new Pestgrouplistadapter(this, pestgroupDtoList, this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new MyDividerItemDecoration(this, DividerItemDecoration.VERTICAL, 0));
        recyclerView.setAdapter(mAdapter);

        search_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The adapter is assigned before this listener is attached, so unlike the target
                // list, no null check is made here.
                mAdapter.getFilter().filter(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Registered here and unregistered in onDestroy; the pair must match, or the unregister
        // call throws.
        IntentFilter filter = new IntentFilter(ParameterUtill.Pest);
        registerReceiver(mReceiver1, filter);
    }
    /**
     * Finishes this list when the Pest action is broadcast; apart from back and up, this is the
     * only path in the class that closes it.
     */
    private BroadcastReceiver mReceiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ParameterUtill.Pest)) {
                PestGrouplistActivity.this.finish();
                Log.e("Refresh receiver call", "----->");
            }
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        return true;
    }

    /**
     * Makes the layout's toolbar the action bar with an up arrow and a fixed title; without a
     * toolbar view, nothing changes.
     */
    private void gettoolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Group List");

        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow finishes the screen, and the item still goes to the superclass.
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
    public void onContactSelected(DPServiceMasters.TargetGroupMastersDTO targetgroupmasters) {
        Log.e("workOrderID", "" + workOrderID);
        // checkStringisNull maps a null group id to empty, so null and empty ids both get the
        // alert rather than opening a target list with no group.
        if (CommonFunction.checkStringisNull(targetgroupmasters.getTargetGroupId(), "").equalsIgnoreCase("")) {
            CommonFunction.AlertBox("Sorry Data Not Found", PestGrouplistActivity.this);
        } else {
            Intent intent = new Intent(PestGrouplistActivity.this, PestCategorylistActivity.class);
            intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
            intent.putExtra(ParameterUtill.AssociationId, AssociationId);
            intent.putExtra(ParameterUtill.AssociationType, AssociationType);
            intent.putExtra("ServicePestsDTO", servicepest_id);
            intent.putExtra("From", From);
            // The group id and name become the next screen's filter key and toolbar title.
            intent.putExtra("Targetgroupid", targetgroupmasters.getTargetGroupId());
            intent.putExtra("Targetgroupname", targetgroupmasters.getTargetGroupName());
            intent.putExtra(ParameterUtill.DeviceId, DeviceId);
            intent.putExtra(ParameterUtill.MobileDeviceId, MobileDeviceId);
            startActivity(intent);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate.
        unregisterReceiver(mReceiver1);
    }

}
