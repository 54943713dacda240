/*
 * Shows the product category masters as a searchable list. When the user picks a category that has
 * at least one product, it opens MaterialCategorylistActivity for it. onCreate reads the work
 * order and device context from the launching intent, loads the categories from DpsFunctionFlow
 * and hands them to the adapter, whose filter runs on each edit of the search box. The adapter
 * calls back into onContactSelected, which checks the product masters before it forwards the same
 * context extras plus the chosen category. A broadcast receiver, registered in onCreate and
 * unregistered in onDestroy, closes the screen when a Materials action is broadcast.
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
import com.info.dreampestservices.ServiceAutomationFlow.adapter.Materialgrouplistadapter;
import com.info.dreampestservices.ServiceAutomationFlow.utils.MyDividerItemDecoration;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.DPServiceMasters;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;

import java.util.ArrayList;
import java.util.List;

public class MaterialGrouplistActivity extends AppCompatActivity implements Materialgrouplistadapter.ContactsAdapterListener {

    private static final String TAG = "MaterialGrouplistActivity";

    private List<DPServiceMasters.ProductCategoryMastersDTO> productgrouplist_bybranchid;
    /**
     * This is the full category list given to the adapter at creation; onCreate replaces the empty
     * list made just before with the DpsFunctionFlow result, so the empty one is never shown.
     */
    private List<DPServiceMasters.ProductCategoryMastersDTO> materialgroupDtoList;
    private Materialgrouplistadapter mAdapter;
    private SearchView searchView;
    private RecyclerView recyclerView;
    /**
     * These start as empty strings but are overwritten in onCreate by getStringExtra, which yields
     * null when the launching intent lacks the extra.
     */
    String DeviceId = "";
    String MobileDeviceId = "";

    /**
     * Context values read from the launching intent; all five are copied unchanged onto the
     * category screen's intent in onContactSelected.
     */
    String workOrderID, AssociationId, AssociationType, From, serviceproduct_id;
    EditText search_edt;
    Context con;
    DpsFunctionFlow dpsFunctionFlow;
    AppointmentInfoDto appointmentInfoDto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_materialgroup);
        con = MaterialGrouplistActivity.this;
        gettoolbar();
        dpsFunctionFlow = new DpsFunctionFlow(con);

        materialgroupDtoList = new ArrayList<>();
        productgrouplist_bybranchid = new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        search_edt = (EditText) findViewById(R.id.search_edt);
        Intent intent = getIntent();
        workOrderID = intent.getStringExtra(ParameterUtill.WorkorderId);
        AssociationId = intent.getStringExtra(ParameterUtill.AssociationId);
        AssociationType = intent.getStringExtra(ParameterUtill.AssociationType);
        From = intent.getStringExtra("From");
        serviceproduct_id = intent.getStringExtra("ServiceProductsDTO");
        DeviceId = intent.getStringExtra(ParameterUtill.DeviceId);
        MobileDeviceId = intent.getStringExtra(ParameterUtill.MobileDeviceId);
        // This is an instance call on dpsFunctionFlow, so the object must be built above before
        // this line runs; the category query below is static and does not need it.
        appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(workOrderID);
        materialgroupDtoList = DpsFunctionFlow.getProductCategoryMasters();

        // The activity is passed both as the context and as the selection listener, so a tap on a
        // row arrives in onContactSelected.
        mAdapter = new Materialgrouplistadapter(this, materialgroupDtoList, this);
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
                // Each change re-runs the adapter's filter with the whole current text of the box
                // rather than only the typed characters.
                mAdapter.getFilter().filter(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Registered here and unregistered in onDestroy; the two calls must stay paired, since
        // unregistering a receiver that was never registered throws.
        IntentFilter filter = new IntentFilter(ParameterUtill.Materials);
        registerReceiver(mReceiver1, filter);
    }

    /**
     * Makes the layout's toolbar the action bar with an up arrow and a fixed title; if the layout
     * has no toolbar view, nothing is changed.
     */
    private void gettoolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Product Groups");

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
        // The up arrow finishes the screen, and the item is still passed to the superclass
        // afterwards.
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
    public void onContactSelected(DPServiceMasters.ProductCategoryMastersDTO productgroupmasters) {
        // A null or empty category id gets the same alert as a category with no products.
        if (productgroupmasters.getProductCategoryId() != null && !productgroupmasters.getProductCategoryId().equalsIgnoreCase("")) {

            // The category screen opens only when at least one product belongs to the chosen
            // category, so the user is never sent on to a category with nothing in it.
            if (checkproductby_Categoryid(productgroupmasters.getProductCategoryId())) {
                Log.e("getProductCategoryName", productgroupmasters.getProductCategoryName());
                Intent intent = new Intent(MaterialGrouplistActivity.this, MaterialCategorylistActivity.class);
                intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
                intent.putExtra(ParameterUtill.AssociationId, AssociationId);
                intent.putExtra(ParameterUtill.AssociationType, AssociationType);
                intent.putExtra("ServiceProductsDTO", serviceproduct_id);
                intent.putExtra("From", From);
                // Besides the forwarded context, the next screen receives the chosen category's id
                // and name under these two keys.
                intent.putExtra("ProductCategoryId", productgroupmasters.getProductCategoryId());
                intent.putExtra("ProductCategory_NAME", productgroupmasters.getProductCategoryName());
                intent.putExtra(ParameterUtill.DeviceId, DeviceId);
                intent.putExtra(ParameterUtill.MobileDeviceId, MobileDeviceId);
                startActivity(intent);
            } else {
                CommonFunction.AlertBox("Sorry ,Data Not Available", con);
            }
        } else {
            CommonFunction.AlertBox("Sorry ,Data Not Available", con);
        }
    }

    /**
     * Scans the product masters in order and returns true at the first product whose category id
     * matches, ignoring case. A null product category becomes an empty string, which never matches
     * because the caller has already rejected empty ids. Example: with product categories null,
     * "3" and "5", asking for "5" skips the first two and returns true on the third; asking for
     * "7" returns false.
     */
    private boolean checkproductby_Categoryid(String productcategory_id) {
        List<DPServiceMasters.ProductMastersDTO> standingServiceProductDTOList_bybranch = new ArrayList<>();
        ArrayList<DPServiceMasters.ProductMastersDTO> productMastersDTOList = DpsFunctionFlow.getProductMasters();

        boolean isfound = false;
        for (int i = 0; i < productMastersDTOList.size(); i++) {
            String productcategoryid_inner = CommonFunction.checkStringisNull(productMastersDTOList.get(i).getProductCategoryId(), "");
            if (productcategoryid_inner.equalsIgnoreCase(productcategory_id)) {
                isfound = true;
                break;
            }
        }
        return isfound;
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver1);
    }
    /**
     * Finishes this screen when a Materials broadcast arrives, so whichever component sends it can
     * remove this list from the back stack.
     */
    private BroadcastReceiver mReceiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ParameterUtill.Materials)) {
                MaterialGrouplistActivity.this.finish();
                Log.e("Refresh receiver call", "----->");
            }
        }
    };
}
