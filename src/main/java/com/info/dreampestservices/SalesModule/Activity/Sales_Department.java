/*
 * Lets the user pick a department for a sales lead and returns the choice to the calling screen.
 * onCreate loads the lead by the "leadid" extra, wires the search box, then builds the list.
 * Departments for the lead's branch are read from local storage as JSON, turned into DTOs by Gson,
 * sorted by name, and only active ones are kept. Search text is lower-cased and passed to the list
 * adapter's filter. Tapping a row sets RESULT_OK with the department's name and sys name, then
 * finishes.
 */
package com.info.dreampestservices.SalesModule.Activity;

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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.SalesModule.adapter.Sales_DepartmentListAdapter;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.DepartmentMasterDTO;
import com.info.dreampestservices.utills.SharedPreferencesUtility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;

public class Sales_Department extends AppCompatActivity {
    Context mcontext = Sales_Department.this;
    String createdBy="";
    DpsFunctionFlow dpsFunctionFlow;
    EditText edtbundle_edtSearch;
    RecyclerView recyclerView;
    Sales_DepartmentListAdapter mAdapter;
    private ArrayList<DepartmentMasterDTO> departmentDtoArrayList;
    private ArrayList<String> departmentNameList;
    AppointmentInfoDtoSales appointmentInfoDtoSales;
    String leadid="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.salesnew_adddepartment);

        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        createdBy = SharedPreferencesUtility.getStringPreferences(mcontext, "CreatedBy");
        leadid = getIntent().getStringExtra("leadid");
        // The lead record supplies the branch sys name that AddDeparment uses to scope the
        // department list, so it must be loaded before AddDeparment runs.
        appointmentInfoDtoSales = dpsFunctionFlow.getSalesDTODetail(leadid);
        departmentNameList = new ArrayList<>();
        departmentDtoArrayList = new ArrayList<>();
        // initialize must run before AddDeparment, since setAdapter attaches to the recyclerView
        // that initialize looks up.
        setToolbar();
        initialize();
        AddDeparment();


    }
    private void setToolbar() {

        TextView Title = (TextView) findViewById(R.id.Titletxt);
        ImageView BackBtn = (ImageView) findViewById(R.id.BackBtn);


        Title.setText("Department");

        BackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });
    }
    private void initialize() {

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        edtbundle_edtSearch=findViewById(R.id.edtbundle_edtSearch);

        edtbundle_edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field again rather than using s, and lower-cases the key before
                // filtering.
                String key = edtbundle_edtSearch.getText().toString().toLowerCase();
                // The watcher is attached before the adapter exists, so text changes that arrive
                // while mAdapter is null are ignored.
                if (mAdapter != null)
                    mAdapter.getFilter().filter(key);
            }
        });

    }

    private void AddDeparment() {
        JSONArray allDepartmentsJson = dpsFunctionFlow.getAllDepartmentsByBranch("tbl_Lead_Departmentmaster", appointmentInfoDtoSales.getBranchSysName());
        ArrayList<DepartmentMasterDTO> departments = new ArrayList<>();
        // With an empty result, Gson is skipped and the list stays empty. The sort and loop then
        // do nothing, and an empty adapter is set.
        if (allDepartmentsJson.length() > 0) {
            Gson gson = new Gson();
            // The TypeToken keeps the element type, so Gson builds DepartmentMasterDTO objects
            // rather than generic maps.
            departments = gson.fromJson(allDepartmentsJson.toString(), new TypeToken<List<DepartmentMasterDTO>>() {
            }.getType());
        }
        // Sorting happens before the active filter, so the shown list comes out in
        // case-insensitive name order. For example, "billing", "Admin" and "Sales" are ordered
        // Admin, billing, Sales.
        Collections.sort(departments, new Comparator<DepartmentMasterDTO>() {
            @Override
            public int compare(DepartmentMasterDTO s1, DepartmentMasterDTO s2) {

                return s1.getName().compareToIgnoreCase(s2.getName());
            }
        });
        try {
            for (int i = 0; i < departments.size(); i++) {
                // Each fresh DTO gets only the five fields copied below, so anything else Gson
                // read is not passed to the adapter.
                DepartmentMasterDTO departmentMasterDTO = new DepartmentMasterDTO();
                // Only the exact string "true" counts as active; "True", "1" or a missing IsActive
                // are dropped.
                if ("true".equals(departments.get(i).getIsActive())) {
                    departmentMasterDTO.setDepartmentMasterId(departments.get(i).getDepartmentMasterId());
                    departmentMasterDTO.setSysName(departments.get(i).getSysName());
                    departmentMasterDTO.setName(departments.get(i).getName());
                    departmentMasterDTO.setIsActive(departments.get(i).getIsActive());
                    departmentMasterDTO.setIsSystem(departments.get(i).getIsSystem());
                    departmentDtoArrayList.add(departmentMasterDTO);
                    departmentNameList.add(departmentMasterDTO.getName());

                }
            }

            // setAdapter is reached once, after the loop. If an exception is thrown inside the
            // loop, it is printed and no adapter is set, so search then does nothing.
            setAdapter(departmentDtoArrayList);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setAdapter(final ArrayList<DepartmentMasterDTO> departmentDtoArrayList) {
        mAdapter = new Sales_DepartmentListAdapter(mcontext, departmentDtoArrayList, new Sales_DepartmentListAdapter.BtnClickListener() {
            @Override
            public void onViewBtnClick(DepartmentMasterDTO departmentMasterDTO) {
                // The choice goes back in the extras "departmentname" and "departmentsysname" with
                // RESULT_OK, and finish closes the picker.
                Intent intent=new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("departmentname", departmentMasterDTO.getName());
                bundle.putString("departmentsysname", departmentMasterDTO.getSysName());
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // A LinearLayoutManager lays the departments out in a single vertical column.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);
    }
}
