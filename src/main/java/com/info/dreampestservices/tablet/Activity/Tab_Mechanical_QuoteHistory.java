package com.info.dreampestservices.tablet.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.QuoteHistoryDTO;
import com.info.dreampestservices.tablet.adapter.Tab_History_Quote_Adapter;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.volley.AppController;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Lists the quotes of the signed-in employee; started with a WorkOrderID extra, only the quotes of
 * that work order. Create Quote opens the account search in quote mode.
 */
public class Tab_Mechanical_QuoteHistory extends AppCompatActivity {

    private Activity mcontext;
    private ListView list;
    private String workOrderNo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.tab_quote_history);
        mcontext = this;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Quote History");

        if (getIntent().hasExtra("WorkOrderID")) {
            workOrderNo = new DpsFunctionFlow(mcontext).getServiceDTODetial(getIntent().getStringExtra("WorkOrderID")).getWorkOrderNo();
        }
        list = (ListView) findViewById(R.id.list);
        Button btnCreateQuote = (Button) findViewById(R.id.btnCreateQuote);
        btnCreateQuote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, Tab_GenerateWorkOrderActivity.class);
                intent.putExtra("For", "AddQuote");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (CommonFunction.haveInternet(this)) {
            downloadQuoteHistory();
        } else {
            CommonFunction.accountAlert("Please connect to Internet", mcontext, "No Connection");
        }
    }

    private void downloadQuoteHistory() {
        final AlertDialog progressDialog = new SpotsDialog(this, "Please wait...");
        progressDialog.show();
        String link = Uri.parse(Const.getQuoteHistory(this)).buildUpon()
                .appendQueryParameter("companyKey", SharedPreferencesUtility.getStringPreferences(this, "CompanyKey"))
                .appendQueryParameter("employeeNo", SharedPreferencesUtility.getStringPreferences(this, "EmployeeNumber"))
                .build().toString();
        StringRequest request = new StringRequest(link, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    List<QuoteHistoryDTO> quotes = new Gson().fromJson(response, new TypeToken<List<QuoteHistoryDTO>>() {
                    }.getType());
                    List<QuoteHistoryDTO> shown = new ArrayList<>();
                    for (QuoteHistoryDTO quote : quotes) {
                        if (workOrderNo.equals("") || workOrderNo.equals(quote.getWorkOrderNo())) {
                            shown.add(quote);
                        }
                    }
                    list.setAdapter(new Tab_History_Quote_Adapter(mcontext, shown));
                } catch (Exception e) {
                    e.printStackTrace();
                    CommonFunction.accountAlert("Unable to load quote history. Please try again.", mcontext, "Quote History");
                }
                progressDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                progressDialog.dismiss();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Const.getBasicHeader(mcontext);
            }
        };
        AppController.getInstance().getRequestQueue().add(request);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
