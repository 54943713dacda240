/*
 * Lists the products of one category and lets the user pick one to add as material. onCreate reads
 * the work order, association, device and category values from the launching intent and filters
 * the product masters down to the given category. It then shows the result in a RecyclerView whose
 * adapter filters as the user types. Picking a product opens AddMaterialActivity with the same
 * context values and closes this list.
 */
package com.info.dreampestservices.ServiceAutomationFlow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.info.dreampestservices.ServiceAutomationFlow.adapter.MaterialCategorylistadapter;
import com.info.dreampestservices.ServiceAutomationFlow.utils.MyDividerItemDecoration;
import com.info.dreampestservices.dto.DPServiceMasters;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;

import java.util.ArrayList;
import java.util.List;

public class MaterialCategorylistActivity extends AppCompatActivity implements MaterialCategorylistadapter.ContactsAdapterListener {
    private static final String TAG = MaterialGrouplistActivity.class.getSimpleName();
    Context con;
    /**
     * Every value here comes from the launching intent and, except for the category name, is
     * forwarded unchanged to AddMaterialActivity on selection.
     */
    String workOrderID,AssociationId,AssociationType,From,serviceproduct_id,productcategoryid,productcategory_NAME;
    private SearchView searchView;
    private MaterialCategorylistadapter mAdapter;
    private List<DPServiceMasters.ProductMastersDTO> materialgroupDtoList;
    private List<DPServiceMasters.ProductMastersDTO> materialfinallist;
    private RecyclerView recyclerView;
    EditText search_edt;
    String DeviceId = "";
    String MobileDeviceId = "";
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_materialgroup);
        con = this;

        materialgroupDtoList = new ArrayList<>();
        materialfinallist = new ArrayList<>();

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        search_edt = (EditText) findViewById(R.id.search_edt);

        Intent intent = getIntent();
        workOrderID = intent.getStringExtra(ParameterUtill.WorkorderId);
        AssociationId = intent.getStringExtra(ParameterUtill.AssociationId);
        AssociationType = intent.getStringExtra(ParameterUtill.AssociationType);
        serviceproduct_id = intent.getStringExtra("ServiceProductsDTO");
        From = intent.getStringExtra("From");
        productcategoryid = intent.getStringExtra("ProductCategoryId");
        productcategory_NAME = intent.getStringExtra("ProductCategory_NAME");
        DeviceId = intent.getStringExtra(ParameterUtill.DeviceId);
        MobileDeviceId = intent.getStringExtra(ParameterUtill.MobileDeviceId);
        gettoolbar();


        //Getting data from getters and sending to product category adapter
        materialfinallist = getlistofdata();

        // With no matching products no adapter is created and only an alert is shown.
        if (materialfinallist.size()>0){
            mAdapter = new MaterialCategorylistadapter(this, materialfinallist, this);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // The divider decoration is added once here, because the list is built only once per
            // onCreate.
            recyclerView.addItemDecoration(new MyDividerItemDecoration(this, DividerItemDecoration.VERTICAL, 0));
            recyclerView.setAdapter(mAdapter);
        }
        else{
            CommonFunction.AlertBox("Sorry, Data Not Found",this);
        }

        search_edt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // No adapter exists when the category has no products
                if (mAdapter != null) {
                    mAdapter.getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }
        });

    }

    private void gettoolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(productcategory_NAME);
        }
    }

    /**
     * Appends every product master whose category id matches productcategoryid, ignoring letter
     * case, to materialfinallist and returns that same list. If productcategoryid is null,
     * equalsIgnoreCase never matches and the result is empty.
     */
    public List<DPServiceMasters.ProductMastersDTO>getlistofdata(){

        DpsFunctionFlow dpsFunctionFlow = new DpsFunctionFlow(this);
        materialgroupDtoList = DpsFunctionFlow.getProductMasters();

        for (int i = 0 ; i<materialgroupDtoList.size() ; i++){

            // The product's category id goes through checkStringisNull with an empty default
            // before the comparison.
            if (CommonFunction.checkStringisNull(materialgroupDtoList.get(i).getProductCategoryId(),"")
                    .equalsIgnoreCase(productcategoryid)){
                materialfinallist.add(materialgroupDtoList.get(i));
            }
        }

        return materialfinallist;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        // Returning true is what makes the inflated menu appear.
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the Up button is handled here. It closes the list, and every item then goes on to
        // the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onContactSelected(DPServiceMasters.ProductMastersDTO product) {

        // Called by the adapter when a row is tapped. A product with an empty id shows an alert
        // and keeps the list open.
        if (product.getProductId().equalsIgnoreCase("")){

            CommonFunction.AlertBox("Sorry Data Not Found",con);
        }
        else{
            Intent intent_material = new Intent(MaterialCategorylistActivity.this, AddMaterialActivity.class);

            intent_material.putExtra("Productid",product.getProductId());
            intent_material.putExtra(ParameterUtill.WorkorderId,workOrderID);
            intent_material.putExtra(ParameterUtill.AssociationId,AssociationId);
            intent_material.putExtra(ParameterUtill.AssociationType,AssociationType);
            // Passes the category id on, together with the work order, association, device and
            // product values.
            intent_material.putExtra("ProductCategoryId",productcategoryid);
            intent_material.putExtra("From",From);
            intent_material.putExtra("ServiceProductsDTO",serviceproduct_id);
            intent_material.putExtra(ParameterUtill.DeviceId,DeviceId);
            intent_material.putExtra(ParameterUtill.MobileDeviceId,MobileDeviceId);
            startActivity(intent_material);
            // The list closes after launching AddMaterialActivity, so going back from there skips
            // this screen.
            finish();
        }

    }
}
