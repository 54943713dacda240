package com.info.dreampestservices.tablet.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AccountDetailDTO;
import com.info.dreampestservices.dto.DepartmentMasterDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.volley.AppController;

import dmax.dialog.SpotsDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A new quote for the account and department chosen on the account search (AccountDetailDTO,
 * DepartmentMasterDTO extras): the department's service it is for, its description and the
 * customer's PO number, sent to the quote service as a new quote.
 */
public class Tab_Mechanical_AddQuote extends AppCompatActivity {

    private Activity mcontext;
    private AccountDetailDTO accountDto;
    private DepartmentMasterDTO departmentDto;
    private EditText edtQuoteDesc, edtCustomerPONumber;
    private Spinner spnService;
    /** The department's active services; index 0 of the spinner is "Select Service". */
    private final List<JSONObject> services = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.tab_mechanical_add_quote);
        mcontext = this;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.create_quote));

        accountDto = (AccountDetailDTO) getIntent().getSerializableExtra("AccountDetailDTO");
        departmentDto = (DepartmentMasterDTO) getIntent().getSerializableExtra("DepartmentMasterDTO");

        ((TextView) findViewById(R.id.txtAccountName)).setText(CommonFunction.checkString(accountDto.getAccountName(), ""));
        ((TextView) findViewById(R.id.txtDepartment)).setText(CommonFunction.checkString(departmentDto.getName(), ""));
        List<String> serviceNames = new ArrayList<>();
        serviceNames.add("Select Service");
        JSONArray departmentServices = new DpsFunctionFlow(mcontext).getServicebyDepartmentSysName(departmentDto.getSysName());
        for (int i = 0; i < departmentServices.length(); i++) {
            JSONObject service = departmentServices.optJSONObject(i);
            if (!service.optString("IsActive").equalsIgnoreCase("false")) {
                services.add(service);
                serviceNames.add(service.optString("Name"));
            }
        }
        spnService = (Spinner) findViewById(R.id.spnService);
        spnService.setAdapter(new ArrayAdapter<String>(mcontext, android.R.layout.simple_spinner_dropdown_item, serviceNames));
        edtQuoteDesc = (EditText) findViewById(R.id.edtQuoteDesc);
        edtCustomerPONumber = (EditText) findViewById(R.id.edtCustomerPONumber);
        Button btnSaveQuote = (Button) findViewById(R.id.btnSaveQuote);
        btnSaveQuote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (spnService.getSelectedItemPosition() <= 0) {
                    CommonFunction.showMessage("Please select service.", mcontext);
                } else if (edtQuoteDesc.getText().toString().trim().equals("")) {
                    CommonFunction.showMessage("Please enter quote description.", mcontext);
                } else if (!CommonFunction.haveInternet(mcontext)) {
                    CommonFunction.accountAlert("Please connect to Internet", mcontext, "No Connection");
                } else {
                    try {
                        saveQuote(quoteObject());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    // A new quote has status "1" (New), as the quote history names the codes.
    private JSONObject quoteObject() throws JSONException {
        String employeeNo = SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeNumber");
        JSONObject quote = new JSONObject();
        quote.put("CompanyId", SharedPreferencesUtility.getStringPreferences(mcontext, "CoreCompanyId"));
        quote.put("AccountNo", accountDto.getAccountNo());
        quote.put("AccountName", accountDto.getAccountName());
        quote.put("ServiceAddressName", CommonFunction.checkString(accountDto.getAddress1(), ""));
        quote.put("DepartmentId", departmentDto.getDepartmentMasterId());
        JSONObject service = services.get(spnService.getSelectedItemPosition() - 1);
        quote.put("PrimaryServiceId", service.optString("ServiceMasterId"));
        quote.put("PrimaryServiceSysName", service.optString("SysName"));
        quote.put("EmployeeNo", employeeNo);
        quote.put("EmployeeName", SharedPreferencesUtility.getStringPreferences(mcontext, "userName"));
        quote.put("CreatedBy", employeeNo);
        quote.put("CreatedDate", CommonFunction.getCurrentDateTime());
        quote.put("QuoteDesc", edtQuoteDesc.getText().toString().trim());
        quote.put("CustomerPONumber", edtCustomerPONumber.getText().toString().trim());
        quote.put("QuoteStatus", "1");
        quote.put("IsActive", "true");
        return quote;
    }

    private void saveQuote(JSONObject quote) {
        final AlertDialog progressDialog = new SpotsDialog(this, "Please wait...");
        progressDialog.show();
        String url = Uri.parse(Const.getUrlQuote(this)).buildUpon()
                .appendQueryParameter("companyKey", SharedPreferencesUtility.getStringPreferences(this, "CompanyKey"))
                .build().toString();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, quote,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        progressDialog.dismiss();
                        Toast.makeText(mcontext, "Quote " + response.optString("QuoteNo") + " saved", Toast.LENGTH_LONG).show();
                        finish();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                CommonFunction.showMessage("Quote could not be saved.", mcontext);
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
