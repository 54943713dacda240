/*
 * Shows the active, non-plus services of one sales category so the user can pick one. onCreate
 * reads the lead id and a category id from the intent and loads the lead's record. AddCategory
 * then replaces the category id in servicejsonarray with that category's Services JSON text, and
 * AddService parses it into DTOs, sorts them by name and binds them to the RecyclerView. The
 * search box filters rows through the adapter, and tapping a row returns its SysName as
 * "servicesysname" with RESULT_OK and closes the screen.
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

public class Sales_ShowServiceActivity extends AppCompatActivity {
    Context mcontext;
    private AppointmentInfoDtoSales appointmentInfoDto;
    DpsFunctionFlow dpsFunctionFlow;
    /**
     * servicejsonarray first holds the category id from the intent; after AddCategory it holds
     * JSON array text.
     */
    String leadid = "", servicejsonarray = "",createdBy="";
    RecyclerView recyclerView;
    Sales_ServiceListAdapter mAdapter;
    EditText edtbundle_edtSearch;
    /**
     * Filled by AddService and handed to the adapter as its data.
     */
    ArrayList<SalesServicesDTO> serviceDtoArrayList = new ArrayList<>();
    /**
     * Collects every category that matches in AddCategory; only the first element is read
     * afterwards.
     */
    ArrayList<CategoriesDTO> categoriesDtoArrayList_new = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.salesnew_addcategoryactivity);
        mcontext = this;
        dpsFunctionFlow=new DpsFunctionFlow(mcontext);
        Intent i = getIntent();
        leadid = i.getStringExtra("leadid");
        // The lead record must be loaded before AddCategory, which reads its branch SysName.
        appointmentInfoDto = dpsFunctionFlow.getSalesDTODetail(leadid);
        servicejsonarray = i.getStringExtra("service");
        // When no category matches, the result is "[]", so AddService builds an empty list instead
        // of failing to parse the id.
        servicejsonarray=AddCategory(servicejsonarray);
        setToolbar();
        // initialize must run before AddService, because setAdapter uses recyclerView, which is
        // only looked up here.
        initialize();
        AddService();
    }

    /**
     * Turns the category id passed in the "service" extra into the JSON text of that category's
     * Services array. A category matches only if its department is in the lead's branch, the
     * department and the category are both active, and its CategoryId equals the id ignoring case.
     * Only the first match's Services are returned, and an empty array when none matches.
     */
    private String AddCategory(String intent) {
        String companykey=SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        // Reads the stored categories table for the company key; only its first row is used, and
        // that row's "Categories" field holds the category array as JSON text.
        JSONArray categorysysname=dpsFunctionFlow.getAllTableData_Package("table_sales_automation_master_categories_new",companykey);
        if (categorysysname.length()>0) {
            try {
                JSONObject jsonObjectinner = categorysysname.getJSONObject(0);
                JSONArray Categoriesjsonarray = new JSONArray(jsonObjectinner.getString("Categories"));
                JSONArray BranchDepartmentjsonarray=dpsFunctionFlow.getAllDepartmentsByBranch("tbl_Lead_Departmentmaster",appointmentInfoDto.getBranchSysName());
                // Departments form the outer loop, so the order of matches follows the branch's
                // department list.
                for(int j=0;j<BranchDepartmentjsonarray.length();j++) {
                    for (int i = 0; i < Categoriesjsonarray.length(); i++) {
                        CategoriesDTO categoriesDto = new CategoriesDTO();
                        JSONObject jsonObject = Categoriesjsonarray.getJSONObject(i);
                        if(BranchDepartmentjsonarray.getJSONObject(j).getString("SysName").equals(jsonObject.getString("DepartmentSysName")) && (BranchDepartmentjsonarray.getJSONObject(j).getString("IsActive").equals("true")) && jsonObject.getString("IsActive").equals("true") && intent.equalsIgnoreCase(jsonObject.getString("CategoryId"))){
                            categoriesDto.setCategoryId(jsonObject.getString("CategoryId"));
                            categoriesDto.setCompanyId(jsonObject.getString("CompanyId"));
                            categoriesDto.setName(jsonObject.getString("Name"));
                            categoriesDto.setSysName(jsonObject.getString("SysName"));
                            categoriesDto.setServices(jsonObject.getJSONArray("Services"));
                            categoriesDtoArrayList_new.add(categoriesDto);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (categoriesDtoArrayList_new.isEmpty()) {
            return "[]";
        }
        // String.valueOf turns the stored Services value back into text for AddService to parse.
        return String.valueOf(categoriesDtoArrayList_new.get(0).getServices());
    }

    private void AddService() {
        try {
            // getString and getJSONArray throw on a missing key, so one malformed service stops
            // the whole loop.
            JSONArray array = new JSONArray(servicejsonarray);
            for (int i = 0; i < array.length(); i++) {
                SalesServicesDTO servicesDto = new SalesServicesDTO();
                JSONObject jsonObject = array.getJSONObject(i);
                // Inactive services are skipped before any field is read, so their missing fields
                // cause no error.
                if(jsonObject.getString("IsActive").equals("true")){
                    servicesDto.setCategorySysName(jsonObject.getString("CategorySysName"));
                    servicesDto.setCompanyId(jsonObject.getString("CompanyId"));
                    servicesDto.setCompanyMasterDc(jsonObject.getString("CompanyMasterDc"));
                    servicesDto.setEstimatedTimeReq(jsonObject.getString("EstimatedTimeReq"));
                    servicesDto.setIsPlusService(jsonObject.getString("IsPlusService"));
                    servicesDto.setParentId(jsonObject.getString("ParentId"));
                    servicesDto.setParentSysName(jsonObject.getString("ParentSysName"));
                    servicesDto.setName(jsonObject.getString("Name"));
                    servicesDto.setServiceHelpDoc(jsonObject.getString("ServiceHelpDoc"));
                    servicesDto.setServiceMasterId(jsonObject.getString("ServiceMasterId"));
                    servicesDto.setServiceTypeId(jsonObject.getString("ServiceTypeId"));
                    servicesDto.setSubCategorySysName(jsonObject.getString("SubCategorySysName"));
                    servicesDto.setSysName(jsonObject.getString("SysName"));
                    servicesDto.setTermsConditions(jsonObject.getString("TermsConditions"));
                    servicesDto.setServicePackageDcs(jsonObject.getJSONArray("ServicePackageDcs"));
                    servicesDto.setDescription(jsonObject.getString("Description"));
                    servicesDto.setInitialEstimatedDuration(jsonObject.getString("InitialEstimatedDuration"));
                    servicesDto.setInitialPrice(jsonObject.getString("InitialPrice"));
                    servicesDto.setInitialServiceMasterId(jsonObject.getString("InitialServiceMasterId"));
                    servicesDto.setInitialServiceSysName(jsonObject.getString("InitialServiceSysName"));
                    servicesDto.setIsInitialService(jsonObject.getString("IsInitialService"));
                    servicesDto.setPrice(jsonObject.getString("Price"));
                    servicesDto.setDepartmentSysName(jsonObject.getString("DepartmentSysName"));
                    servicesDto.setDepartmentId(jsonObject.getString("DepartmentId"));
                    servicesDto.setTaxable(jsonObject.getBoolean("IsTaxable"));
                    servicesDto.setResidentialTaxable(jsonObject.getBoolean("IsResidentialTaxable"));
                    servicesDto.setCommercialTaxable(jsonObject.getBoolean("IsCommercialTaxable"));
                    servicesDto.setUnitBasedService(jsonObject.getBoolean("IsUnitBasedService"));
                    servicesDto.setParameterizedPriced(jsonObject.getBoolean("IsParameterizedPriced"));
                    servicesDto.setRenewal(jsonObject.getBoolean(ParameterUtill.IsRenewal));
                    servicesDto.setDefaultBillingFrequency(jsonObject.getString(ParameterUtill.DefaultBillingFrequency));
                    servicesDto.setDefaultBillingFrequencySysName(jsonObject.getString(ParameterUtill.DefaultBillingFrequencySysName));
                    servicesDto.setDefaultServiceFrequencySysName(jsonObject.getString(ParameterUtill.DefaultServiceFrequencySysName));
                    Log.e("IsRenewal", ""+jsonObject.getBoolean(ParameterUtill.IsRenewal));

                    if(jsonObject.getBoolean(ParameterUtill.IsRenewal)){
                        Log.e("true", ""+jsonObject.getBoolean(ParameterUtill.IsRenewal));
                    }else {
                        Log.e("false", ""+jsonObject.getBoolean(ParameterUtill.IsRenewal));
                    }
                    servicesDto.setServiceMasterRenewalPrices(jsonObject.getJSONArray("ServiceMasterRenewalPrices"));
                    // Only parameter-priced services keep ServiceParametersDcs; the others get an
                    // empty array, so the field is never left null.
                    if (servicesDto.getParameterizedPriced()) {
                        servicesDto.setServiceParametersDcs(jsonObject.getJSONArray("ServiceParametersDcs"));
                    } else {
                        servicesDto.setServiceParametersDcs(new JSONArray());
                    }
                    // Plus services are fully parsed but not listed; only those whose
                    // IsPlusService text is "false" are kept.
                    if (servicesDto.getIsPlusService().equals("false")) {
                        serviceDtoArrayList.add(servicesDto);
                    }
                }
            }
            // Sorting ignores case, so for example "ant" comes before "Bed", although plain
            // compareTo would put "Bed" first.
            Collections.sort(serviceDtoArrayList, new Comparator<SalesServicesDTO>() {
                @Override
                public int compare(SalesServicesDTO lhs, SalesServicesDTO rhs) {
                    return lhs.getName().compareToIgnoreCase(rhs.getName());
                }
            });
            // Runs only if parsing succeeded; after a JSON error mAdapter stays null and the list
            // stays empty.
            setAdapter(serviceDtoArrayList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setAdapter(ArrayList<SalesServicesDTO> serviceDtoArrayList) {
        // The click callback ends this screen, returning only the chosen service's SysName to the
        // caller.
        mAdapter = new Sales_ServiceListAdapter(mcontext, serviceDtoArrayList, new Sales_ServiceListAdapter.BtnClickListener() {
            @Override
            public void onViewBtnClick(SalesServicesDTO servicesDto) {
                Intent returnIntent = new Intent();
                Bundle b = new Bundle();
                b.putString("servicesysname", servicesDto.getSysName());
                returnIntent.putExtras(b);
                setResult(RESULT_OK, returnIntent);
                finish();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);
    }

    private void setToolbar() {
        TextView titletxt = (TextView) findViewById(R.id.Titletxt);
        // The title is set in code, so the shared layout can be reused by other screens.
        titletxt.setText("Service");
        ImageView backbtn = (ImageView) findViewById(R.id.BackBtn);
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult leaves the caller with RESULT_CANCELED and no data.
                finish();
            }
        });
    }

    private void initialize(){
        recyclerView = findViewById(R.id.recycler_view);
        edtbundle_edtSearch = findViewById(R.id.edtbundle_edtSearch);
        edtbundle_edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable arg0) {
                // The text is lowercased before filtering, and an emptied box also passes "" to
                // the filter.
                String text = edtbundle_edtSearch.getText().toString().toLowerCase();
                // The null check covers typing before AddService has built the adapter, or after
                // parsing failed.
                if(mAdapter!=null) {
                    mAdapter.getFilter().filter(text);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) { }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) { }
        });
    }

}
