/*
 * Lists the service categories available to a lead's branch and returns the one the user taps.
 * onCreate takes the lead id from the intent and loads that lead's sales record to learn its
 * branch. AddCategory then reads the company's category package and keeps each active category
 * whose department is an active department of that branch. It sorts the kept categories by name
 * and gives them to Sales_CategoryListAdapter. The search box forwards lowercased text to the
 * adapter filter, and a tap returns the category id and name to the caller.
 */
package com.info.dreampestservices.SalesModule.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.SalesModule.adapter.Sales_CategoryListAdapter;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.CategoriesDTO;
import com.info.dreampestservices.utills.SharedPreferencesUtility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Sales_ShowCategoryActivity extends AppCompatActivity {

    DpsFunctionFlow dpsFunctionFlow;
    Context mcontext;
    RecyclerView recyclerView;
    Sales_CategoryListAdapter mAdapter;
    EditText edtbundle_edtSearch;
    String  createdBy = "", leadid = "";
    ArrayList<CategoriesDTO> categoriesDtoArrayList=new ArrayList<>();
    private AppointmentInfoDtoSales appointmentInfoDto;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.salesnew_addcategoryactivity);
        mcontext = this;

        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        leadid = getIntent().getStringExtra("leadid");

        // The lead's sales record supplies the branch sysname that decides which departments, and
        // so which categories, are offered.
        appointmentInfoDto = dpsFunctionFlow.getSalesDTODetail(leadid);

        setToolbar();
        initialize();
        AddCategory();
    }

    private void AddCategory() {
        String  table_sales_automation_master_categories_new = "table_sales_automation_master_categories_new";
        // The company key saved in shared preferences picks the package rows for this company.
        String companKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        JSONArray catagoryAray = dpsFunctionFlow.getAllTableData_Package(table_sales_automation_master_categories_new, companKey);

        // With no package row the list stays empty, and an empty adapter is still set below.
        if (catagoryAray.length() > 0) {
            try {
                // Only the first package row is read; its Categories field holds the category list
                // as a JSON string, which is parsed here into an array.
                JSONObject catagoryObj = catagoryAray.getJSONObject(0);
                JSONArray categoriesArray = new JSONArray(catagoryObj.getString("Categories"));
                JSONArray deptCatagoryAray = dpsFunctionFlow.getAllDepartmentsByBranch("tbl_Lead_Departmentmaster", appointmentInfoDto.getBranchSysName());

                // Departments form the outer loop, so a category is added once per matching
                // department row; the sort below sets the final order in any case.
                for (int j = 0; j < deptCatagoryAray.length(); j++) {
                   for (int i = 0; i < categoriesArray.length(); i++) {
                    try {
                     CategoriesDTO categoriesDTO = new CategoriesDTO();
                     JSONObject categoryobject = categoriesArray.getJSONObject(i);
                      // A category is kept when its DepartmentSysName equals the department's
                      // SysName and both are active; IsActive must be exactly "true", so "True"
                      // counts as inactive.
                      if (deptCatagoryAray.getJSONObject(j).getString("SysName").equals(categoryobject.getString("DepartmentSysName"))
                            &&
                                            deptCatagoryAray.getJSONObject(j).getString("IsActive").equals("true") && categoryobject.getString("IsActive").equals("true")
                          ) {

                         categoriesDTO.setCategoryId(categoryobject.getString("CategoryId"));
                         categoriesDTO.setCompanyId(categoryobject.getString("CompanyId"));
                         categoriesDTO.setName(categoryobject.getString("Name"));
                         categoriesDTO.setSysName(categoryobject.getString("SysName"));
                         categoriesDTO.setServices(categoryobject.getJSONArray("Services"));
                           categoriesDtoArrayList.add(categoriesDTO);

                      }
                    } catch (JSONException e) {
                        // A missing key on one category or department skips only that pair; the
                        // loops carry on.
                        e.printStackTrace();
                    }
                   }
                }

                // Sorts by name ignoring case, so the list order does not depend on department
                // order.
                Collections.sort(categoriesDtoArrayList, new Comparator<CategoriesDTO>() {
                    @Override
                    public int compare(CategoriesDTO lhs, CategoriesDTO rhs) {
                        return lhs.getName().compareToIgnoreCase(rhs.getName());
                    }
                });

            } catch (JSONException e) {
                // A failure reading the first row, its Categories string or the sort leaves the
                // list empty or partly filled, and the adapter is still set below.
                e.printStackTrace();
            }
        }

        setAdapter(categoriesDtoArrayList);
    }

    private void setAdapter(ArrayList<CategoriesDTO> serviceBundlesDTOArrayList) {
        mAdapter = new Sales_CategoryListAdapter(mcontext, serviceBundlesDTOArrayList, new Sales_CategoryListAdapter.BtnClickListener() {
            @Override
            public void onViewBtnClick(CategoriesDTO cdObject) {

                Intent intent1 = new Intent();
                Bundle bundle=new Bundle();
                // Returns RESULT_OK with Categoriesid and CategoriesName in the extras bundle,
                // then closes.
                bundle.putString("Categoriesid",cdObject.getCategoryId());
                bundle.putString("CategoriesName",cdObject.getName());
                intent1.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent1);
                finish();
            }

        });
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);
    }

    private void setToolbar() {
        TextView text = findViewById(R.id.Titletxt);
        text.setText("Category");

        ImageView back = findViewById(R.id.BackBtn);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initialize() {

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        edtbundle_edtSearch = findViewById(R.id.edtbundle_edtSearch);
        edtbundle_edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String text = edtbundle_edtSearch.getText().toString().toLowerCase();
                // The adapter is created only at the end of onCreate, after this watcher is
                // attached, hence the null check.
                if (mAdapter != null) {
                    mAdapter.getFilter().filter(text);
                }
            }
        });
    }
}
