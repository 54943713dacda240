package com.info.dreampestservices.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.R;
import com.info.dreampestservices.adapter.SignedAgreementAdapter;
import com.info.dreampestservices.dto.SignedAgreementDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.volley.AppController;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Map;

/**
 * The signed-in employee's signed agreements, from the sales module; a row opens the agreement's
 * documents. Seeing them moves the date from which the dashboard counts new ones to now.
 */
public class SignedAgreement extends AppCompatActivity implements SignedAgreementAdapter.OnItemClickListener {
    RecyclerView recyclerView;
    TextView txtNoRecord;
    protected ArrayList<SignedAgreementDTO> signedAgreements = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signed_agreement_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Signed Agreement");
        recyclerView = findViewById(R.id.recycler_view);
        txtNoRecord = findViewById(R.id.txtNoRecord);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter());
        if (CommonFunction.haveInternet(this)) {
            loadSignedAgreements();
        } else {
            CommonFunction.showMessage(getString(R.string.no_internet_connection), this);
        }
    }

    protected RecyclerView.Adapter<?> adapter() {
        return new SignedAgreementAdapter(signedAgreements, this, this);
    }

    private void loadSignedAgreements() {
        String url = Uri.parse(Const.getSignedAgreements(this)).buildUpon()
                .appendQueryParameter("companyKey", SharedPreferencesUtility.getStringPreferences(this, "CompanyKey"))
                .appendQueryParameter("employeeId", SharedPreferencesUtility.getStringPreferences(this, "EmployeeId"))
                .build().toString();
        JsonArrayRequest request = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                ArrayList<SignedAgreementDTO> list = new Gson().fromJson(response.toString(),
                        new TypeToken<ArrayList<SignedAgreementDTO>>() {
                        }.getType());
                signedAgreements.clear();
                signedAgreements.addAll(list);
                recyclerView.getAdapter().notifyDataSetChanged();
                txtNoRecord.setVisibility(signedAgreements.isEmpty() ? View.VISIBLE : View.GONE);
                PreferenceConnector.writeString(SignedAgreement.this, "LASTDATE_SIGNEDAGREEMENT_READING",
                        CommonFunction.getESTCurrentDateTime_SignedAgreement());
            }
        }, error -> txtNoRecord.setVisibility(View.VISIBLE)) {
            @Override
            public Map<String, String> getHeaders() {
                return Const.getBasicHeader(SignedAgreement.this);
            }
        };
        AppController.getInstance().getRequestQueue().add(request);
    }

    @Override
    public void onItemClick(SignedAgreementDTO item, View view) {
        Intent intent = new Intent(this, PrintDocument.class);
        intent.putExtra(ParameterUtill.LeadId, item.getLeadId());
        intent.putExtra(ParameterUtill.LeadNumber, item.getOpportunityNo());
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
