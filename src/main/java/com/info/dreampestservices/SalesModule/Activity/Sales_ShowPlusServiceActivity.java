/*
 * Shows a searchable list of the plus services that belong to one parent service, and returns the
 * tapped one's sys name to the screen that started this one. onCreate reads the lead id and a
 * service JSON string from the Intent, sets up toolbar and search, then setUpScreen builds the
 * active categories of the employee branch's active departments from locally stored tables and
 * hands over to AddService. AddService finds the category of the given service, turns that
 * category's active services into DTOs, keeps plus services whose parent id equals the given
 * service's master id, and binds them to the list. The category list is shared between these two
 * steps, so setUpScreen must finish filling it before AddService reads it.
 */
package com.info.dreampestservices.SalesModule.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.SalesModule.adapter.Sales_ServiceListAdapter;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.CategoriesDTO;
import com.info.dreampestservices.dto.SalesServicesDTO;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Sales_ShowPlusServiceActivity extends AppCompatActivity {

    Sales_ServiceListAdapter mAdapter;
    Context mcontext;
    DpsFunctionFlow dpsFunctionFlow;
    String createdBy = "", leadid = "",servicejsonarray="";
    /**
     * Every active plus service of the matching categories, before filtering by parent.
     */
    ArrayList<SalesServicesDTO> plusServiceDtoArrayList = new ArrayList<>();
    /**
     * The subset of plusServiceDtoArrayList whose parent id matches the given service; this is the
     * list shown.
     */
    ArrayList<SalesServicesDTO> plusServiceDtoArrayList_new = new ArrayList<>();
    private AppointmentInfoDtoSales appointmentInfoDto;
    /**
     * Filled by setUpScreen and read by AddService to find the given service's category.
     */
    ArrayList<CategoriesDTO> categoriesDtoArrayList = new ArrayList<>();
    RecyclerView recyclerView;
    EditText edtbundle_edtSearch;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.salesnew_addcategoryactivity);
        mcontext = this;
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        Intent intent = getIntent();
        leadid = intent.getStringExtra("leadid");
        servicejsonarray = intent.getStringExtra("service");
        appointmentInfoDto = dpsFunctionFlow.getSalesDTODetail(leadid);

        setToolbar();
        initialize();
        // Runs after initialize, since the adapter it eventually sets needs recyclerView already
        // found.
        setUpScreen();

    }


    /**
     * Builds categoriesDtoArrayList from the stored category table filtered by the branch's
     * departments, sorts it by name, then always calls AddService.
     */
    private void setUpScreen() {
        categoriesDtoArrayList = new ArrayList<>();

        // The company key from preferences picks which stored category data is read.
        String CompanyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        String serviceMaster = "table_sales_automation_master_categories_new";

        JSONArray allTableData_Package = dpsFunctionFlow.getAllTableData_Package(serviceMaster, CompanyKey);

        // With no stored row the category list stays empty; AddService still runs and then finds
        // no category, showing an empty list.
        if (allTableData_Package.length() > 0) {

            try {
                // Only the first stored row is read; its "Categories" field is JSON kept as a
                // string, hence the second parse.
                JSONObject jsonObject = allTableData_Package.getJSONObject(0);
                JSONArray categories = new JSONArray(jsonObject.getString("Categories"));

                JSONArray LeadDepartmentmaster = dpsFunctionFlow.getAllDepartmentsByBranch("tbl_Lead_Departmentmaster", SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeBranchSysName"));
                // Every department is paired with every category, so the work grows as departments
                // times categories.
                for (int i = 0; i < LeadDepartmentmaster.length(); i++) {
                    for (int j = 0; j < categories.length(); j++) {
                        CategoriesDTO dto = new CategoriesDTO();
                        JSONObject jsonObject1 = categories.getJSONObject(j);
                        // A category is kept only when its DepartmentSysName equals the
                        // department's SysName and both IsActive values are exactly "true"; a
                        // department marked "True" or "false" contributes nothing.
                        if (LeadDepartmentmaster.getJSONObject(i).getString("SysName").equals(jsonObject1.getString("DepartmentSysName")))
                            if (LeadDepartmentmaster.getJSONObject(i).getString("IsActive").equals("true"))
                                if (jsonObject1.getString("IsActive").equals("true")) {
                                    dto.setCategoryId(jsonObject1.getString("CategoryId"));
                                    dto.setCompanyId(jsonObject1.getString("CompanyId"));
                                    dto.setName(jsonObject1.getString("Name"));
                                    dto.setSysName(jsonObject1.getString("SysName"));
                                    dto.setServices(jsonObject1.getJSONArray("Services"));
                                    categoriesDtoArrayList.add(dto);
                                }
                    }

                }
                // Case-insensitive name order for the categories.
                Collections.sort(categoriesDtoArrayList, new Comparator<CategoriesDTO>() {
                    @Override
                    public int compare(CategoriesDTO o1, CategoriesDTO o2) {
                        return o1.getName().compareToIgnoreCase(o2.getName());
                    }
                });
            } catch (JSONException e) {
                // A parse error leaves the categories added before it in place, skips the sort,
                // and AddService still runs on what was collected.
                e.printStackTrace();
            }
        }

        // Called whether or not category loading succeeded, so a list is always bound.
        AddService();
    }


    /**
     * Collects active plus services from the category whose SysName matches the given service's
     * category, keeps those whose ParentId equals the given service's master id, and binds the
     * result.
     */
    private void AddService(){

        // An empty service string skips all lookups, and an empty list is bound.
        if(!servicejsonarray.equalsIgnoreCase("")) {
            // Both values are derived from the service JSON by DpsFunctionFlow; the master id
            // selects children, the sys name selects the category.
            String servicemasterid = dpsFunctionFlow.getServicemasterid(servicejsonarray);
            String servicesysName = dpsFunctionFlow.getCategorySysname(servicejsonarray);
            for (int i = 0; i < categoriesDtoArrayList.size(); i++) {
                // The category match ignores case, so "Termite" matches "termite".
                if (categoriesDtoArrayList.get(i).getSysName().equalsIgnoreCase(servicesysName)) {
                    JSONArray services = categoriesDtoArrayList.get(i).getServices();

                    try {

                        for (int k = 0; k < services.length(); k++) {
                            SalesServicesDTO dto = new SalesServicesDTO();
                            JSONObject jsonObject = services.getJSONObject(k);
                            // Only services whose IsActive is exactly "true" are read.
                            if (jsonObject.getString("IsActive").equals("true")) {
                                dto.setCategorySysName(jsonObject.getString("CategorySysName"));
                                dto.setCompanyId(jsonObject.getString("CompanyId"));
                                dto.setCompanyMasterDc(jsonObject.getString("CompanyMasterDc"));
                                dto.setEstimatedTimeReq(jsonObject.getString("EstimatedTimeReq"));
                                dto.setIsPlusService(jsonObject.getString("IsPlusService"));
                                dto.setParentId(jsonObject.getString("ParentId"));
                                dto.setParentSysName(jsonObject.getString("ParentSysName"));
                                dto.setName(jsonObject.getString("Name"));
                                dto.setServiceHelpDoc(jsonObject.getString("ServiceHelpDoc"));
                                dto.setServiceMasterId(jsonObject.getString("ServiceMasterId"));
                                dto.setServiceTypeId(jsonObject.getString("ServiceTypeId"));
                                dto.setSubCategorySysName(jsonObject.getString("SubCategorySysName"));
                                dto.setSysName(jsonObject.getString("SysName"));
                                dto.setTermsConditions(jsonObject.getString("TermsConditions"));
                                // ServicePackageDcs is optional: if it is missing the error is
                                // only printed and the service is still built.
                                try {
                                    dto.setServicePackageDcs(jsonObject.getJSONArray("ServicePackageDcs"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                dto.setDescription(jsonObject.getString("Description"));
                                dto.setInitialEstimatedDuration(jsonObject.getString("InitialEstimatedDuration"));
                                dto.setInitialPrice(jsonObject.getString("InitialPrice"));
                                dto.setInitialServiceMasterId(jsonObject.getString("InitialServiceMasterId"));
                                dto.setInitialServiceSysName(jsonObject.getString("InitialServiceSysName"));
                                dto.setIsInitialService(jsonObject.getString("IsInitialService"));
                                dto.setPrice(jsonObject.getString("Price"));
                                dto.setDepartmentSysName(jsonObject.getString("DepartmentSysName"));
                                dto.setDepartmentId(jsonObject.getString("DepartmentId"));

                                // These boolean keys are required; a missing or non-boolean value
                                // throws to the outer catch.
                                dto.setTaxable(jsonObject.getBoolean("IsTaxable"));
                                dto.setResidentialTaxable(jsonObject.getBoolean("IsResidentialTaxable"));
                                dto.setCommercialTaxable(jsonObject.getBoolean("IsCommercialTaxable"));
                                dto.setUnitBasedService(jsonObject.getBoolean("IsUnitBasedService"));
                                dto.setParameterizedPriced(jsonObject.getBoolean("IsParameterizedPriced"));
                                dto.setRenewal(jsonObject.getBoolean(ParameterUtill.IsRenewal));
                                dto.setDefaultBillingFrequency(jsonObject.getString(ParameterUtill.DefaultBillingFrequency));
                                dto.setDefaultBillingFrequencySysName(jsonObject.getString(ParameterUtill.DefaultBillingFrequencySysName));
                                dto.setDefaultServiceFrequencySysName(jsonObject.getString(ParameterUtill.DefaultServiceFrequencySysName));
                                // These log calls only report the renewal flag and change no
                                // state.
                                Log.e("IsRenewal", "" + jsonObject.getBoolean(ParameterUtill.IsRenewal));
                                if (jsonObject.getBoolean(ParameterUtill.IsRenewal)) {
                                    Log.e("true", "" + jsonObject.getBoolean(ParameterUtill.IsRenewal));

                                } else {
                                    Log.e("false", "" + jsonObject.getBoolean(ParameterUtill.IsRenewal));

                                }

                                // Renewal prices are optional in the same way as the package list.
                                try {
                                    dto.setServiceMasterRenewalPrices(jsonObject.getJSONArray("ServiceMasterRenewalPrices"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                // The parameter array is read only for parameterized pricing;
                                // otherwise an empty array is stored so the DTO never carries a
                                // missing parameter list.
                                if (dto.getParameterizedPriced()) {
                                    dto.setServiceParametersDcs(jsonObject.getJSONArray("ServiceParametersDcs"));
                                } else {
                                    dto.setServiceParametersDcs(new JSONArray());
                                }

                                // Exact match on "true"; every other value drops the service.
                                if (dto.getIsPlusService().equals("true")) {
                                    plusServiceDtoArrayList.add(dto);
                                }

                            }
                        }

                    } catch (JSONException e) {
                        // An error stops the remaining services of this category, keeps those
                        // already added, and the loop moves on to the next category.
                        e.printStackTrace();
                    }
                }
            }
            // The match is exact: a master id of "12" keeps a plus service with ParentId "12" but
            // not one with "012".
            for (int i = 0; i < plusServiceDtoArrayList.size(); i++) {
                if (plusServiceDtoArrayList.get(i).getParentId().equals(servicemasterid)) {
                    plusServiceDtoArrayList_new.add(plusServiceDtoArrayList.get(i));
                }
            }
        }
        // Called on every path, so the list is bound even when it is empty.
        setAdapter(plusServiceDtoArrayList_new);
    }

    private void setAdapter(ArrayList<SalesServicesDTO> list) {
        mAdapter = new Sales_ServiceListAdapter(mcontext, list, new Sales_ServiceListAdapter.BtnClickListener() {
            @Override
            public void onViewBtnClick(SalesServicesDTO serviceDTOSales) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Only the sys name of the tapped service is returned, under the "servicesysname"
                // key.
                bundle.putString("servicesysname",serviceDTOSales.getSysName());
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();

            }
        });
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);
    }


    private void setToolbar(){
        TextView tv=findViewById(R.id.Titletxt);
        tv.setText("Plus Service");

        ImageView menu = (ImageView) findViewById(R.id.BackBtn);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // finish without setResult leaves the default cancelled result for the caller.
                finish();
            }
        });

    }
    private void initialize(){

        recyclerView = (RecyclerView)findViewById(R.id.recycler_view);
        edtbundle_edtSearch = (EditText) findViewById(R.id.edtbundle_edtSearch);
        edtbundle_edtSearch.addTextChangedListener(new TextWatcher() {

            // Sends the lowercased text to the adapter's filter, and does nothing until setAdapter
            // has created the adapter.
            public void afterTextChanged(Editable s) {
                String text = edtbundle_edtSearch.getText().toString()
                        .toLowerCase();
                if (mAdapter != null) {
                    mAdapter.getFilter().filter(text);
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }
        });
    }
}
