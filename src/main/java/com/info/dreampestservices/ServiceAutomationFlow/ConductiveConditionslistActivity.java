/*
 * Shows the conducive conditions that belong to one condition group and hands the chosen one on to
 * AddConductiveConditions. onCreate reads the work-order context and the group id and name from
 * the launching Intent. getlistofdata then narrows the full master list to that group before the
 * RecyclerView is built. Typing in the search box passes the text to the adapter's filter. Tapping
 * a row calls back into onContactSelected, which forwards the same context extras and closes this
 * screen.
 */
package com.info.dreampestservices.ServiceAutomationFlow;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.ServiceAutomationFlow.adapter.ConductiveConditionlistAdapter;
import com.info.dreampestservices.ServiceAutomationFlow.utils.MyDividerItemDecoration;
import com.info.dreampestservices.dto.DPServiceMasters;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;

import java.util.ArrayList;
import java.util.List;

public class ConductiveConditionslistActivity extends AppCompatActivity implements ConductiveConditionlistAdapter.ContactsAdapterListener {
    private static final String TAG = ConductiveConditionslistActivity.class.getSimpleName();

    /**
     * Holds every conducive condition master row as loaded in getlistofdata, before filtering by
     * group.
     */
    private List<DPServiceMasters.ConduciveConditionMastersDTO> ConductiveConditionDtoList;
    private RecyclerView recyclerView;
    private ConductiveConditionlistAdapter mAdapter;

    EditText search_edt;
    /**
     * Context values copied from the launching Intent in onCreate and passed unchanged to the next
     * screen in onContactSelected; servicecondition_grpid drives the filter and
     * servicecondition_grpname becomes the toolbar title.
     */
    String workOrderID, AssociationId, AssociationType,From,servicecondition_id,servicecondition_grpid,servicecondition_grpname;
    /**
     * Rows of the selected group only; this is the list given to the adapter.
     */
    private List<DPServiceMasters.ConduciveConditionMastersDTO> ConductiveConditionfinalDtoList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conductivegroup);
        ConductiveConditionDtoList = new ArrayList<>();
        ConductiveConditionfinalDtoList = new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        search_edt=(EditText)findViewById(R.id.search_edt);

        Intent intent = getIntent();
        workOrderID = intent.getStringExtra(ParameterUtill.WorkorderId);
        AssociationId = intent.getStringExtra(ParameterUtill.AssociationId);
        AssociationType = intent.getStringExtra(ParameterUtill.AssociationType);
        From=intent.getStringExtra("From");
        servicecondition_id=intent.getStringExtra("ServiceConditionsDTO");
        servicecondition_grpid=intent.getStringExtra("ConduciveConditionGroupid");
        servicecondition_grpname=intent.getStringExtra("ConduciveConditionGroupname");


        // getlistofdata appends into the list created above and returns that same object. It must
        // run after the extras are read, because it compares against servicecondition_grpid.
        ConductiveConditionfinalDtoList=getlistofdata();
        // The adapter is only created when the group has rows; with none it stays null and an
        // alert is shown instead.
        if(ConductiveConditionfinalDtoList.size()>0) {
            mAdapter = new ConductiveConditionlistAdapter(this, ConductiveConditionfinalDtoList, this);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.addItemDecoration(new MyDividerItemDecoration(this, DividerItemDecoration.VERTICAL, 0));
            recyclerView.setAdapter(mAdapter);
        }else {
            CommonFunction.AlertBox("Sorry, Data Not Found", ConductiveConditionslistActivity.this);

        }

        // Runs after the extras are read because the title comes from servicecondition_grpname.
        gettoolbar();
        search_edt.addTextChangedListener(new TextWatcher() {
            // mAdapter is null when the group had no rows, so the check skips filtering in that
            // case.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // filter your list from your input

                if (mAdapter != null) {
                    mAdapter.getFilter().filter(s);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
    /**
     * Loads all conducive condition masters and keeps those whose group id matches
     * servicecondition_grpid, ignoring case. For example, with a group id of "G1", rows with "g1"
     * are kept and rows with "G2" are dropped. Each row's group id goes through
     * CommonFunction.checkStringisNull with an empty default before the comparison. The result
     * list is never cleared here, so a second call would add the matches again.
     */
    private List<DPServiceMasters.ConduciveConditionMastersDTO> getlistofdata() {
        DpsFunctionFlow dpsFunctionFlow = new DpsFunctionFlow(this);
        ConductiveConditionDtoList = dpsFunctionFlow.getConduciveConditionMasters();
        for (int i = 0; i <ConductiveConditionDtoList.size() ; i++) {
            if(CommonFunction.checkStringisNull(ConductiveConditionDtoList.get(i).getConditionGroupId(),"")
                    .equalsIgnoreCase(servicecondition_grpid) ) {
                ConductiveConditionfinalDtoList.add(ConductiveConditionDtoList.get(i));
            }
        }
        return ConductiveConditionfinalDtoList;
    }


    private void gettoolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(servicecondition_grpname);
        }
    }

    /**
     * The Up arrow finishes this screen, and the item is still handed to the superclass
     * afterwards.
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
     * A row with an empty group id shows an alert. Otherwise its condition id and the context
     * extras open AddConductiveConditions.
     */
    @Override
    public void onContactSelected(DPServiceMasters.ConduciveConditionMastersDTO contact) {
        if (contact.getConditionGroupId().equalsIgnoreCase("")) {
            CommonFunction.AlertBox("Sorry Data Not Found", ConductiveConditionslistActivity.this);
        } else {


            Intent intent = new Intent(ConductiveConditionslistActivity.this, AddConductiveConditions.class);
            intent.putExtra("ConditionId", contact.getConditionId());
            intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
            intent.putExtra(ParameterUtill.AssociationId, AssociationId);
            intent.putExtra(ParameterUtill.AssociationType, AssociationType);
            intent.putExtra("ConduciveConditionGroupid",servicecondition_grpid);
            intent.putExtra("From",From);
            intent.putExtra("ServiceConditionsDTO",servicecondition_id);
            startActivity(intent);
            // Finishing removes this list from the back stack, so going back from
            // AddConductiveConditions does not return here.
            finish();
        }

    }
}
