package com.info.dreampestservices.tablet.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.RecievePuchaseOrderDTO;
import com.info.dreampestservices.dto.RecievePurchaseOrderDetailDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.volley.AppController;

import dmax.dialog.SpotsDialog;

import java.util.List;
import java.util.Map;

/**
 * Shows one purchase order, found by the PurchaseOrderNumber extra: vendor, location, status and
 * its description (generic PO) or its items with ordered and received quantities (standard PO).
 */
public class Tab_PODetailActivity extends AppCompatActivity {

    private Activity mcontext;
    private TextView txtPONumber, txtVendor, txtVendorLocation, txtStatus, txtPODescription;
    private LinearLayout layoutPOItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.tab_po_detail);
        mcontext = this;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Purchase Order Detail");

        txtPONumber = (TextView) findViewById(R.id.txtPONumber);
        txtVendor = (TextView) findViewById(R.id.txtVendor);
        txtVendorLocation = (TextView) findViewById(R.id.txtVendorLocation);
        txtStatus = (TextView) findViewById(R.id.txtStatus);
        txtPODescription = (TextView) findViewById(R.id.txtPODescription);
        layoutPOItems = (LinearLayout) findViewById(R.id.layoutPOItems);

        String purchaseOrderNumber = getIntent().getStringExtra(ParameterUtill.PurchaseOrderNumber);
        txtPONumber.setText(purchaseOrderNumber);
        downloadPurchaseOrder(purchaseOrderNumber);
    }

    private void downloadPurchaseOrder(String purchaseOrderNumber) {
        final AlertDialog progressDialog = new SpotsDialog(this, "Please wait...");
        progressDialog.show();
        String link = Uri.parse(Const.GetPurchaseOrderListByPONumber(this)).buildUpon()
                .appendQueryParameter("companyKey", SharedPreferencesUtility.getStringPreferences(this, "CompanyKey"))
                .appendQueryParameter("poNumber", purchaseOrderNumber)
                .build().toString();
        StringRequest request = new StringRequest(link, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    List<RecievePuchaseOrderDTO> orders = new Gson().fromJson(response, new TypeToken<List<RecievePuchaseOrderDTO>>() {
                    }.getType());
                    if (orders.size() > 0) {
                        showPurchaseOrder(orders.get(0));
                    }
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

    // Status codes as the PO history rows name them; the PO type true is a generic PO.
    private void showPurchaseOrder(RecievePuchaseOrderDTO order) {
        txtVendor.setText(CommonFunction.checkString(order.getVendorName(), ""));
        txtVendorLocation.setText(CommonFunction.checkString(order.getVendorLocationName(), ""));
        String[] statusNames = {"Pending", "Approved", "Received", "Decline"};
        String status = CommonFunction.checkString(order.getStatus(), "");
        txtStatus.setText(status.matches("[0-3]") ? statusNames[Integer.parseInt(status)] : status);
        if (order.getPOType()) {
            txtPODescription.setText(CommonFunction.checkString(order.getPODescription(), ""));
        } else {
            txtPODescription.setText(CommonFunction.checkString(order.getPONotes(), ""));
            layoutPOItems.removeAllViews();
            if (order.getPurchaseOrderDetailDcs() != null) {
                for (RecievePurchaseOrderDetailDTO item : order.getPurchaseOrderDetailDcs()) {
                    TextView row = new TextView(mcontext);
                    row.setText(CommonFunction.checkString(item.getItemName(), "") + "  Qty: " + CommonFunction.checkString(item.getQuantity(), "")
                            + "  Received: " + CommonFunction.checkString(item.getTotalReceivedQuantity(), "0"));
                    layoutPOItems.addView(row);
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
