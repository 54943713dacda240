/*
 * Shows active service bundles in a searchable list and returns the one the user taps. onCreate
 * finds the views and attaches the search watcher. AddBundle then reads active bundle master rows
 * from the local database, maps them onto ServiceBundlesDTO with Gson, sorts them by bundle name
 * ignoring case and hands them to Sales_BundleListAdapter. Typing in the search box passes the
 * lowercased text to the adapter's filter, and a tap on a bundle ends the screen with its id and
 * name as the result.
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.ServiceBundlesDTO;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;

public class Sales_ShowBundlelistActivity extends AppCompatActivity {

    DpsFunctionFlow dpsFunctionFlow;
    Context mcontext = this;
    private RecyclerView recyclerView;
    Sales_BundleListAdapter mAdapter;
    EditText edtbundle_edtSearch;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.salesnew_showbundleactivity);

        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        setToolbar();
        // initialize must come before AddBundle because setAdapter attaches the adapter to the
        // recyclerView found there.
        initialize();
        AddBundle();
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
                // The watcher is attached before AddBundle creates the adapter, and the null check
                // covers that gap.
                if (mAdapter != null) {
                    mAdapter.getFilter().filter(text);
                }
            }
        });
    }

    private void setToolbar() {
        TextView text = findViewById(R.id.Titletxt);
        text.setText("Bundle");

        ImageView back = findViewById(R.id.BackBtn);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void AddBundle() {
        JSONArray bundleCatagoryAray = dpsFunctionFlow.getActiveBundleMasterData();

        Gson gson = new Gson();
        Type listType = new TypeToken<List<ServiceBundlesDTO>>() {
        }.getType();
        ArrayList<ServiceBundlesDTO> serviceBundlesDTOArrayList = gson.fromJson(bundleCatagoryAray.toString(), listType);

        Collections.sort(serviceBundlesDTOArrayList, new Comparator<ServiceBundlesDTO>() {
            @Override
            public int compare(ServiceBundlesDTO lhs, ServiceBundlesDTO rhs) {
                // Orders by bundle name ignoring case, so "basic" and "Basic Plus" sit together
                // whatever their capitals.
                return lhs.getBundleName().compareToIgnoreCase(rhs.getBundleName());
            }
        });
        setAdapter(serviceBundlesDTOArrayList);
    }

    private void setAdapter(ArrayList<ServiceBundlesDTO> serviceBundlesDTOArrayList) {
        mAdapter = new Sales_BundleListAdapter(mcontext, serviceBundlesDTOArrayList, new Sales_BundleListAdapter.BtnClickListener() {
            @Override
            public void onViewBtnClick(ServiceBundlesDTO sbdobject) {

                Intent intent1 = new Intent();
                // Returns RESULT_OK with the tapped bundle's id and name under ServiceBundleID and
                // ServiceBundleName, then closes; the back arrow closes without a result.
                intent1.putExtra("ServiceBundleID", sbdobject.getServiceBundleId());
                intent1.putExtra("ServiceBundleName", sbdobject.getBundleName());
                setResult(Activity.RESULT_OK, intent1);
                finish();
            }

        });
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);
    }
}
