/*
 * Lists every conducive condition group master with a text search and opens
 * ConductiveConditionslistActivity for the tapped group. The group id and name go along with the
 * work-order context read from the launching Intent. This screen stays in the back stack while the
 * condition list is open. A broadcast with the ParameterUtill.Condition action finishes it, and
 * the receiver registered in onCreate is unregistered in onDestroy.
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
import com.info.dreampestservices.ServiceAutomationFlow.adapter.ConduciveConditiongrouplistadapter;
import com.info.dreampestservices.ServiceAutomationFlow.utils.MyDividerItemDecoration;
import com.info.dreampestservices.dto.DPServiceMasters;
import com.info.dreampestservices.utills.ParameterUtill;

import java.util.ArrayList;
import java.util.List;

public class ConductiveGroupMasterlistActivity extends AppCompatActivity implements ConduciveConditiongrouplistadapter.ContactsAdapterListener {
    private static final String TAG = MaterialGrouplistActivity.class.getSimpleName();

    /**
     * All group masters from DpsFunctionFlow, shown unfiltered; the search box narrows only the
     * adapter's view of them.
     */
    private List<DPServiceMasters.ConduciveConditionGroupMastersDTO> conductiveconditiongroupDtoList;
    private RecyclerView recyclerView;
    private ConduciveConditiongrouplistadapter mAdapter;
    private SearchView searchView;
    EditText search_edt;
    /**
     * Context values read from the launching Intent and forwarded unchanged to the condition list
     * in onContactSelected.
     */
    String workOrderID, AssociationId, AssociationType, From,servicecondition_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_materialgroup);
        // The toolbar title is the fixed text "Group List", so this call does not depend on the
        // extras read below.
        gettoolbar();
        conductiveconditiongroupDtoList = new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        search_edt = (EditText) findViewById(R.id.search_edt);
        Intent intent = getIntent();
        workOrderID = intent.getStringExtra(ParameterUtill.WorkorderId);
        AssociationId = intent.getStringExtra(ParameterUtill.AssociationId);
        AssociationType = intent.getStringExtra(ParameterUtill.AssociationType);
        From=intent.getStringExtra("From");
        servicecondition_id=intent.getStringExtra("ServiceConditionsDTO");

        DpsFunctionFlow dpsFunctionFlow = new DpsFunctionFlow(this);
        conductiveconditiongroupDtoList = dpsFunctionFlow.getConduciveConditionGroupMaster();
        // The adapter is created unconditionally and before the text watcher is attached, so the
        // watcher can call its filter without a null check.
        mAdapter = new ConduciveConditiongrouplistadapter(ConductiveGroupMasterlistActivity.this, conductiveconditiongroupDtoList, this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new MyDividerItemDecoration(this, DividerItemDecoration.VERTICAL, 0));
        recyclerView.setAdapter(mAdapter);


        search_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // filter your list from your input
                mAdapter.getFilter().filter(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });



        // The filter matches only the ParameterUtill.Condition action, so any screen that sends it
        // can close this group list.
        IntentFilter filter = new IntentFilter(ParameterUtill.Condition);
        // Paired with unregisterReceiver in onDestroy. Registering here rather than in onResume
        // keeps the receiver live while another screen is on top, so this one can be finished from
        // there.
        registerReceiver(mReceiver1, filter);
    }


    private void gettoolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Group List");
        }
    }


    /**
     * The Up arrow finishes this screen, and the item is still passed to the superclass.
     */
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


    /**
     * Unlike the condition list, this screen does not finish itself here, so going back from the
     * condition list returns to the group list.
     */
    @Override
    public void onContactSelected(DPServiceMasters.ConduciveConditionGroupMastersDTO contact) {

        Intent intent = new Intent(ConductiveGroupMasterlistActivity.this, ConductiveConditionslistActivity.class);
        intent.putExtra("ConduciveConditionGroupid", contact.getConditionGroupId());
        intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
        intent.putExtra(ParameterUtill.AssociationId, AssociationId);
        intent.putExtra(ParameterUtill.AssociationType, AssociationType);
        intent.putExtra("From",From);
        intent.putExtra("ServiceConditionsDTO",servicecondition_id);
        intent.putExtra("ConduciveConditionGroupname",contact.getConditionGroupName());
        startActivity(intent);


    }
    /**
     * Finishes this activity when the ParameterUtill.Condition broadcast arrives; the action is
     * compared again even though the filter already limits it to that one.
     */
    private BroadcastReceiver mReceiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {


            if (intent.getAction().equals(ParameterUtill.Condition)) {
                ConductiveGroupMasterlistActivity.this.finish();
                Log.e("Refresh receiver call", "----->");


            }
        }
    };

    @Override
    protected void onDestroy() {

        super.onDestroy();

        // Must match the registerReceiver call in onCreate, because unregistering a receiver that
        // is not registered throws IllegalArgumentException.
        unregisterReceiver(mReceiver1);
    }
}
