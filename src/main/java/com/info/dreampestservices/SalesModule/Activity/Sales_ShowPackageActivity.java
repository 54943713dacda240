/*
 * Shows a searchable list of service packages passed in as a JSON string, and returns the tapped
 * package to the screen that started this one. onCreate reads the lead id and the package JSON
 * from the launching Intent, sets up the toolbar and search box, then parses the JSON into sorted
 * DTOs and binds them to a RecyclerView adapter. Typing in the search box sends the lowercased
 * text to the adapter's filter. Tapping a row's button ends the screen with RESULT_OK and a bundle
 * holding the package's detail array as text and its package id.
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.SalesModule.adapter.Sales_PackageListAdapter;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.SalesServicesPakageDTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Sales_ShowPackageActivity extends AppCompatActivity {

    Sales_PackageListAdapter mAdapter;
    Context mcontext;
    DpsFunctionFlow dpsFunctionFlow;
    /**
     * packagejsonarray holds the raw JSON text from the "package" extra; AddPackage parses it
     * once.
     */
    String createdBy = "", leadid = "", packagejsonarray = "";
    /**
     * Filled only by AddPackage, holding entries not marked deleted, sorted by package name.
     */
    ArrayList<SalesServicesPakageDTO> pakageDtoArrayList = new ArrayList<>();
    private AppointmentInfoDtoSales appointmentInfoDto;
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
        packagejsonarray = intent.getStringExtra("package");
        appointmentInfoDto = dpsFunctionFlow.getSalesDTODetail(leadid);
        setToolbar();
        // initialize must run before AddPackage, because setAdapter uses the recyclerView that
        // initialize looks up; in the other order recyclerView would still be null.
        initialize();
        AddPackage();
    }

    /**
     * Builds one DTO per package entry whose IsDelete is "false", sorts the list, and binds it to
     * the list view; a parse error anywhere leaves the list unbound.
     */
    private void AddPackage(){
        try {

            JSONArray packageDcs = new JSONArray(packagejsonarray);
            for (int i = 0; i < packageDcs.length(); i++) {
                SalesServicesPakageDTO dto = new SalesServicesPakageDTO();
                JSONObject jsonObject = packageDcs.getJSONObject(i);
                // The compare is exact on the string form, so only "false" keeps the entry;
                // "true", "False" or any other value skips it.
                if(jsonObject.getString("IsDelete").equals("false")) {

                    dto.setCategorySysName(jsonObject.getString("CategorySysName"));
                    dto.setCompanyId(jsonObject.getString("CompanyId"));
                    dto.setPackageName(jsonObject.getString("PackageName"));
                    dto.setServicePackageId(jsonObject.getString("ServicePackageId"));
                    dto.setServiceSysName(jsonObject.getString("ServiceSysName"));
                    dto.setIsTBD(jsonObject.getString("IsTBD"));
                    dto.setServicepakageDetails(jsonObject.getJSONArray("ServicePackageDetails"));
                    dto.setIsDelete(jsonObject.getString("IsDelete"));
                    pakageDtoArrayList.add(dto);
                }
            }
            // Case-insensitive order, so "apple" sorts before "Banana" even though plain compareTo
            // would put "Banana" first.
            Collections.sort(pakageDtoArrayList, new Comparator<SalesServicesPakageDTO>() {
                @Override
                public int compare(SalesServicesPakageDTO o1, SalesServicesPakageDTO o2) {
                    return o1.getPackageName().compareToIgnoreCase(o2.getPackageName());
                }
            });
            // Reached only when every entry parsed; a missing key in any kept entry throws before
            // this point.
            setAdapter(pakageDtoArrayList);

        } catch (JSONException e) {
            // When this runs, DTOs added so far are never shown, and mAdapter stays null, so the
            // search box has no effect.
            Log.e("Sales_ShowPackage", "Unable to read package list", e);
            Toast.makeText(mcontext, "Unable to load packages", Toast.LENGTH_SHORT).show();
        }
    }

    private void setAdapter(ArrayList<SalesServicesPakageDTO> list) {
        mAdapter = new Sales_PackageListAdapter(mcontext, list, new Sales_PackageListAdapter.BtnClickListener() {
            @Override
            public void onViewBtnClick(SalesServicesPakageDTO serviceDTOSales) {
                Log.e("packagedetail", "" + serviceDTOSales.getServicepakageDetails());
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // String.valueOf turns the JSONArray into its JSON text, which the receiving
                // screen can parse again; a null array becomes "null".
                bundle.putString("servicepackagedetail",String.valueOf(serviceDTOSales.getServicepakageDetails()));
                bundle.putString("packageid",serviceDTOSales.getServicePackageId());
                intent.putExtras(bundle);
                // setResult before finish is what delivers the bundle to the caller; the back
                // button's plain finish leaves the default cancelled result.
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
        tv.setText("Package");

        ImageView menu = (ImageView) findViewById(R.id.BackBtn);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

              finish();
            }
        });

    }
    private void initialize(){

        recyclerView = (RecyclerView)findViewById(R.id.recycler_view);
        edtbundle_edtSearch = (EditText) findViewById(R.id.edtbundle_edtSearch);
        edtbundle_edtSearch.addTextChangedListener(new TextWatcher() {

            // Uses the field's full current text, lowercased, and skips filtering while no adapter
            // has been set.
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
