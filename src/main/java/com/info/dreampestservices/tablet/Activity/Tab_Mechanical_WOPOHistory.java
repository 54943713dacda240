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
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.PurchaseOrdersHistoryDTO;
import com.info.dreampestservices.dto.SubWorkOrderDetailDTO;
import com.info.dreampestservices.tablet.adapter.Tab_History_PO_Adapter;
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
 * The purchase orders of one sub work order (WorkOrderID, SubWorkOrderID extras); Add PO opens the
 * purchase order screen for it.
 */
public class Tab_Mechanical_WOPOHistory extends AppCompatActivity {

    private Activity mcontext;
    private ListView list;
    private AppointmentInfoDto appointmentInfoDto;
    private SubWorkOrderDetailDTO subworkorderInfoDto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.tab_wo_po_history);
        mcontext = this;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Purchase Order History");

        DpsFunctionFlow dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        String workOrderId = getIntent().getStringExtra("WorkOrderID");
        appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(workOrderId);
        subworkorderInfoDto = dpsFunctionFlow.getSubWorkOrderDetial(workOrderId, getIntent().getStringExtra("SubWorkOrderID"));

        list = (ListView) findViewById(R.id.list);
        Button btnAddPO = (Button) findViewById(R.id.btnAddPO);
        btnAddPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, Tab_Mechanical_PO.class);
                intent.putExtra("WorkOrderID", appointmentInfoDto.getWorkorderId());
                intent.putExtra("WorkOrderNo", appointmentInfoDto.getWorkOrderNo());
                intent.putExtra("SubWorkOrderNo", subworkorderInfoDto.getSubWorkOrderNo());
                intent.putExtra("SubWorkOrderId", subworkorderInfoDto.getSubWorkOrderId());
                intent.putExtra("PONotes", "");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (CommonFunction.haveInternet(this)) {
            downloadPoHistoryData();
        } else {
            CommonFunction.accountAlert("Please connect to Internet", mcontext, "No Connection");
        }
    }

    private void downloadPoHistoryData() {
        final AlertDialog progressDialog = new SpotsDialog(this, "Please wait...");
        progressDialog.show();
        String link = Uri.parse(Const.getPurchaseOrderHistory(this)).buildUpon()
                .appendQueryParameter("companyKey", SharedPreferencesUtility.getStringPreferences(this, "CompanyKey"))
                .appendQueryParameter("employeeNo", SharedPreferencesUtility.getStringPreferences(this, "EmployeeNumber"))
                .build().toString();
        StringRequest request = new StringRequest(link, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    List<PurchaseOrdersHistoryDTO> orders = new Gson().fromJson(response, new TypeToken<List<PurchaseOrdersHistoryDTO>>() {
                    }.getType());
                    List<PurchaseOrdersHistoryDTO> shown = new ArrayList<>();
                    for (PurchaseOrdersHistoryDTO order : orders) {
                        if (CommonFunction.checkString(order.getWorkOrderNo(), "").equals(appointmentInfoDto.getWorkOrderNo())
                                && CommonFunction.checkString(order.getSubWorkOrderNo(), "").equals(subworkorderInfoDto.getSubWorkOrderNo())) {
                            shown.add(order);
                        }
                    }
                    list.setAdapter(new Tab_History_PO_Adapter(mcontext, shown));
                } catch (Exception e) {
                    e.printStackTrace();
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
