/*
 * Shows the categories of pest services for one work order as a list that is sorted by name and
 * can be searched. onCreate reads the work order id from the intent extras, sets up the toolbar
 * and search box, and then calls AddCategory. AddCategory loads the stored category master row for
 * the saved company key, builds a CategoriesDTO per entry, sorts the list and hands it to the
 * adapter. Typing in the search box sends lowercase text to the adapter's filter. Tapping a
 * category opens the services list with that category's id, name, services JSON and the same work
 * order id.
 */
package com.info.dreampestservices.ServiceAutomationFlow.Activity;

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
import com.info.dreampestservices.ServiceAutomationFlow.adapter.Service_Pest_CategoryListAdapter;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.CategoriesDTO;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Service_Pest_CategoryListActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    EditText edtSearch;
    Service_Pest_CategoryListAdapter mAdapter;

    private AppointmentInfoDto appointmentInfoDto;
    Context mcontext;
    /**
     * Starts as an empty string so the trim() in AddCategory still works when the intent carries
     * no work order id.
     */
    String workOrderId = "";

    String createdBy = "";
    DpsFunctionFlow dpsFunctionFlow;
    /**
     * Filled once by AddCategory; setAdapter gives this same list to the adapter.
     */
    ArrayList<CategoriesDTO> categoriesDtoArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_pest_service_category_list_activity);
        mcontext = Service_Pest_CategoryListActivity.this;
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);

        Bundle splashBundle = getIntent().getExtras();

        if (splashBundle != null) {
            try {
                if (splashBundle.containsKey(ParameterUtill.WorkorderId)) {
                    // If the key maps to null, toString() throws; the catch below logs it and
                    // workOrderId stays empty.
                    workOrderId = splashBundle.getString(ParameterUtill.WorkorderId).toString();

                }
            } catch (Exception e) {
                Log.e("exception", e.toString());
            }

        }

        // initialize must run before AddCategory, because setAdapter uses recyclerView, which
        // initialize looks up.
        setToolbar();
        initialize();
        AddCategory();

    }

    private void AddCategory() {
        appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(String.valueOf(workOrderId.trim()));

        String _companykey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");

        // Only the first row is read; its Categories column holds the category array as JSON text.
        // If the table has no rows, the list stays empty and an empty adapter is still set.
        JSONArray jsonArray = dpsFunctionFlow.getAllTableData_Package("table_sales_automation_master_categories_new", _companykey);
        if (jsonArray.length() > 0) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(0);

                // The column is a string, so it is parsed again into a JSONArray here.
                JSONArray serviceArray = new JSONArray(jsonObject.getString("Categories"));
                for (int i = 0; i < serviceArray.length(); i++) {
                    CategoriesDTO categoriesDTO = new CategoriesDTO();
                    JSONObject servicejsonObject = serviceArray.getJSONObject(i);

                    categoriesDTO.setCategoryId(servicejsonObject.getString("CategoryId"));
                    categoriesDTO.setCompanyId(servicejsonObject.getString("CompanyId"));
                    categoriesDTO.setName(servicejsonObject.getString("Name"));
                    categoriesDTO.setSysName(servicejsonObject.getString("SysName"));
                    // The whole Services array is kept on each category and later passed on as
                    // text when the category is tapped.
                    categoriesDTO.setServices(servicejsonObject.getJSONArray("Services"));

                    categoriesDtoArrayList.add(categoriesDTO);

                }

                // The sort ignores case, so "ants" comes before "Bees"; it runs only after every
                // entry has parsed.
                Collections.sort(categoriesDtoArrayList, new Comparator<CategoriesDTO>() {
                    @Override
                    public int compare(CategoriesDTO s1, CategoriesDTO s2) {
                        return s1.getName().compareToIgnoreCase(s2.getName());
                    }
                });


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        setAdapter(categoriesDtoArrayList);
    }


    private void setAdapter(final ArrayList<CategoriesDTO> categoriesDtoArrayList) {


        mAdapter = new Service_Pest_CategoryListAdapter(mcontext, categoriesDtoArrayList, new Service_Pest_CategoryListAdapter.BtnClickListener() {
            @Override
            public void onViewBtnClick(CategoriesDTO bean) {
                Intent intent = new Intent(Service_Pest_CategoryListActivity.this, Service_Pest_ServicesListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString(ParameterUtill.CategoryId, bean.getCategoryId());
                bundle.putString(ParameterUtill.CategoryName, bean.getName());
                // String.valueOf on the JSONArray gives its JSON text, so the services screen
                // receives a string that it has to parse back.
                bundle.putString(ParameterUtill.Service, String.valueOf(bean.getServices()));
                bundle.putString(ParameterUtill.WorkorderId, workOrderId);
                intent.putExtras(bundle);
                startActivity(intent);
            }

        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setAdapter(mAdapter);

    }

    private void setToolbar() {
        TextView Titletxt = (TextView) findViewById(R.id.Titletxt);
        Titletxt.setText("Category");

        ImageView BackBtn = (ImageView) findViewById(R.id.BackBtn);
        BackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void initialize() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        edtSearch = (EditText) findViewById(R.id.edtSearch);

        edtSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                String text = edtSearch.getText().toString().toLowerCase();
                // The watcher is registered in initialize, before AddCategory creates the adapter,
                // so a text change in that gap is ignored.
                if (mAdapter != null) {
                    mAdapter.getFilter().filter(text);
                }
            }
        });


    }
}
