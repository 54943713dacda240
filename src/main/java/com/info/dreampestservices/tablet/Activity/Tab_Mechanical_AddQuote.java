package com.info.dreampestservices.tablet.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.info.dreampestservices.dto.QuoteDTO;
import com.info.dreampestservices.dto.QuoteEquipmentDTO;
import com.info.dreampestservices.dto.QuoteEquipmentLaborDTO;
import com.info.dreampestservices.dto.QuoteEquipmentPartDTO;
import com.info.dreampestservices.paint.PaintView;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.volley.AppController;
import com.info.dreampestservices.volley.PhotoMultipartRequest;

import com.google.gson.Gson;

import dmax.dialog.SpotsDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A new quote for the account and department chosen on the account search (AccountDetailDTO,
 * DepartmentMasterDTO extras): the department's service it is for, its description and the
 * customer's PO number, the equipment with its parts and labour, the department's diagnostic, trip
 * and mileage charges, a misc charge and the tax, and the signatures, sent to the quote service as a
 * new QuoteDTO with its QuoteEquipmentDcs, as Tab_QuoteDetailActivity shows a quote.
 */
public class Tab_Mechanical_AddQuote extends AppCompatActivity {

    private Activity mcontext;
    private AccountDetailDTO accountDto;
    private DepartmentMasterDTO departmentDto;
    private EditText edtQuoteDesc, edtCustomerPONumber;
    private Spinner spnService;
    /** The department's active services; index 0 of the spinner is "Select Service". */
    private final List<JSONObject> services = new ArrayList<>();
    /** The department's inventory: equipment (item type 2) and parts (item type 1), each after a "Select" entry. */
    private final List<JSONObject> equipmentItems = new ArrayList<>(), partItems = new ArrayList<>();
    private final List<QuoteEquipmentPartDTO> parts = new ArrayList<>();
    private final List<QuoteEquipmentLaborDTO> labors = new ArrayList<>();
    /** The department's charge masters by type (Trip, Diagnostic, Mileage) and its labour and helper hourly prices. */
    private final Map<String, JSONObject> charges = new java.util.HashMap<>();
    private double laborPrice, helperPrice;
    private Spinner spnQuoteEquipment, spnQuotePart, spnQuoteLaborType;
    private PaintView customerSignView, technicianSignView;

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
        DpsFunctionFlow dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        List<String> equipmentNames = new ArrayList<>(), partNames = new ArrayList<>();
        equipmentNames.add("Select Equipment");
        partNames.add("Select Part");
        try {
            JSONArray items = new JSONArray(new Gson().toJson(DpsFunctionFlow.getInventoryItemsMaster()));
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.optJSONObject(i);
                if (item.optString("DepartmentSysName").equals(departmentDto.getSysName()) && !item.optString("IsActive").equalsIgnoreCase("false")) {
                    (item.optString("ItemType").equals("2") ? equipmentItems : partItems).add(item);
                    (item.optString("ItemType").equals("2") ? equipmentNames : partNames).add(item.optString("Name"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONArray chargeMasters = dpsFunctionFlow.getAllTableData("TABLE_MECHANICAL_CHARGE_MASTER");
        for (int i = 0; i < chargeMasters.length(); i++) {
            JSONObject charge = chargeMasters.optJSONObject(i);
            if (charge.optString("DepartmentSysName").equals(departmentDto.getSysName()) && !charge.optString("IsActive").equalsIgnoreCase("false")) {
                charges.put(charge.optString("ChargeType"), charge);
            }
        }
        JSONArray hourConfigs = dpsFunctionFlow.getAllTableData("TABLE_MECHANICAL_HOURSCONFIG_MASTER");
        for (int i = 0; i < hourConfigs.length(); i++) {
            if (hourConfigs.optJSONObject(i).optString("DepartmentSysName").equals(departmentDto.getSysName())) {
                laborPrice = hourConfigs.optJSONObject(i).optDouble("StdPrice", 0);
                helperPrice = hourConfigs.optJSONObject(i).optDouble("HelperStdPrice", 0);
            }
        }
        spnQuoteEquipment = (Spinner) findViewById(R.id.spnQuoteEquipment);
        spnQuoteEquipment.setAdapter(new ArrayAdapter<String>(mcontext, android.R.layout.simple_spinner_dropdown_item, equipmentNames));
        spnQuotePart = (Spinner) findViewById(R.id.spnQuotePart);
        spnQuotePart.setAdapter(new ArrayAdapter<String>(mcontext, android.R.layout.simple_spinner_dropdown_item, partNames));
        spnQuoteLaborType = (Spinner) findViewById(R.id.spnQuoteLaborType);
        spnQuoteLaborType.setAdapter(new ArrayAdapter<String>(mcontext, android.R.layout.simple_spinner_dropdown_item, new String[]{"Labor", "Helper"}));
        ((CheckBox) findViewById(R.id.chkDiagnosticCharge)).setText(charges.containsKey("Diagnostic")
                ? charges.get("Diagnostic").optString("ChargeName") + " " + charges.get("Diagnostic").optString("ChargeAmount") : "No diagnostic charge");
        customerSignView = (PaintView) findViewById(R.id.customerSignView);
        technicianSignView = (PaintView) findViewById(R.id.technicianSignView);
        findViewById(R.id.btnAddQuotePart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int qty = (int) number(((EditText) findViewById(R.id.edtQuotePartQty)).getText().toString());
                if (spnQuotePart.getSelectedItemPosition() <= 0) {
                    CommonFunction.showMessage("Please select part.", mcontext);
                } else if (qty <= 0) {
                    CommonFunction.showMessage("Please enter quantity.", mcontext);
                } else {
                    JSONObject item = partItems.get(spnQuotePart.getSelectedItemPosition() - 1);
                    QuoteEquipmentPartDTO part = new QuoteEquipmentPartDTO();
                    part.setQuoteEquipmentPartId(CommonFunction.getUniqueID_WithAndroid());
                    part.setPartCode(item.optString("ItemNumber"));
                    part.setPartName(item.optString("Name"));
                    part.setPartDesc(item.optString("Description"));
                    part.setPartCategorySysName(item.optString("CategorySysName"));
                    part.setPartType("Standard");
                    part.setQty(qty);
                    part.setUnitPrice(item.optDouble("BestPrice", 0));
                    part.setMultiplier(CommonFunction.getMultiplier(dpsFunctionFlow, departmentDto.getSysName(), part.getUnitPrice()));
                    part.setIsActive(true);
                    part.setCreatedByDevice("Mobile");
                    parts.add(part);
                    addRow(R.id.layoutQuoteParts, part.getPartName() + "  Qty: " + qty + "  Unit Price: " + CommonFunction.round_string(part.getUnitPrice() * part.getMultiplier(), 2));
                }
            }
        });
        findViewById(R.id.btnAddQuoteLabor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double hours = number(((EditText) findViewById(R.id.edtQuoteLaborHours)).getText().toString());
                if (hours <= 0) {
                    CommonFunction.showMessage("Please enter labor hours.", mcontext);
                } else {
                    boolean helper = spnQuoteLaborType.getSelectedItemPosition() == 1;
                    QuoteEquipmentLaborDTO labor = new QuoteEquipmentLaborDTO();
                    labor.setQuoteEquipmentLaborId(CommonFunction.getUniqueID_WithAndroid());
                    labor.setLaborType(helper ? "H" : "L");
                    labor.setLaborCostType("Standard");
                    labor.setLaborHours(CommonFunction.round_string(hours, 2));
                    labor.setLaborCost(CommonFunction.round_string(hours * (helper ? helperPrice : laborPrice), 2));
                    labor.setIsActive(true);
                    labor.setCreatedByDevice("Mobile");
                    labors.add(labor);
                    addRow(R.id.layoutQuoteLabors, (helper ? "Helper" : "Labor") + "  Hours: " + labor.getLaborHours() + "  Amount: " + labor.getLaborCost());
                }
            }
        });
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
                } else if (!technicianSignView.canUndo() || (!customerSignView.canUndo() && !((CheckBox) findViewById(R.id.chkCustomerNotPresent)).isChecked())) {
                    CommonFunction.showMessage("Please take customer and technician signature.", mcontext);
                } else if (!CommonFunction.haveInternet(mcontext)) {
                    CommonFunction.accountAlert("Please connect to Internet", mcontext, "No Connection");
                } else {
                    try {
                        uploadSignatures(quoteObject());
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
        String now = CommonFunction.getCurrentDateTime();
        QuoteDTO quote = new QuoteDTO();
        quote.setQuoteMobileId(CommonFunction.getUniqueID_WithAndroid());
        quote.setCompanyId(SharedPreferencesUtility.getStringPreferences(mcontext, "CoreCompanyId"));
        quote.setAccountNo(accountDto.getAccountNo());
        quote.setAccountName(accountDto.getAccountName());
        quote.setServiceAddressName(CommonFunction.checkString(accountDto.getAddress1(), ""));
        quote.setDepartmentId(departmentDto.getDepartmentMasterId());
        JSONObject service = services.get(spnService.getSelectedItemPosition() - 1);
        quote.setPrimaryServiceId(service.optString("ServiceMasterId"));
        quote.setPrimaryServiceSysName(service.optString("SysName"));
        quote.setEmployeeNo(employeeNo);
        quote.setEmployeeName(SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeName"));
        quote.setCreatedBy(employeeNo);
        quote.setCreatedDate(now);
        quote.setQuoteDesc(edtQuoteDesc.getText().toString().trim());
        quote.setCustomerPONumber(edtCustomerPONumber.getText().toString().trim());
        quote.setQuoteStatus("1");
        quote.setIsActive(true);
        boolean customerNotPresent = ((CheckBox) findViewById(R.id.chkCustomerNotPresent)).isChecked();
        quote.setIsCustomerNotPresent(String.valueOf(customerNotPresent));
        if (customerSignView.canUndo()) {
            quote.setCustomerSignaturePath(Tab_Mechanical_ClientApproval.saveSignature(mcontext, customerSignView, "QuoteCustSign_" + quote.getQuoteMobileId() + ".jpg"));
        }
        quote.setTechnicianSignaturePath(Tab_Mechanical_ClientApproval.saveSignature(mcontext, technicianSignView, "QuoteTechSign_" + quote.getQuoteMobileId() + ".jpg"));

        // the charges as the quote detail sums them: diagnostic, trip times trips, mileage rate times miles, misc; then tax
        double total = 0;
        for (QuoteEquipmentPartDTO part : parts) {
            total += part.getQty() * part.getUnitPrice() * part.getMultiplier();
        }
        for (QuoteEquipmentLaborDTO labor : labors) {
            total += number(labor.getLaborCost());
        }
        if (((CheckBox) findViewById(R.id.chkDiagnosticCharge)).isChecked() && charges.containsKey("Diagnostic")) {
            quote.setDiagnosticChargeName(charges.get("Diagnostic").optString("ChargeName"));
            quote.setDiagnosticChargeAmt(charges.get("Diagnostic").optString("ChargeAmount"));
            total += number(quote.getDiagnosticChargeAmt());
        }
        int trips = (int) number(((EditText) findViewById(R.id.edtTripChargesQty)).getText().toString());
        if (trips > 0 && charges.containsKey("Trip")) {
            quote.setTripChargeName(charges.get("Trip").optString("ChargeName"));
            quote.setTripChargeAmt(charges.get("Trip").optString("ChargeAmount"));
            quote.setTripChargesQty(trips);
            total += trips * number(quote.getTripChargeAmt());
        }
        double miles = number(((EditText) findViewById(R.id.edtTotalMileage)).getText().toString());
        if (miles > 0 && charges.containsKey("Mileage")) {
            quote.setMileageChargeName(charges.get("Mileage").optString("ChargeName"));
            quote.setMileageChargeAmt(charges.get("Mileage").optString("ChargeAmount"));
            quote.setTotalMileage(CommonFunction.round_string(miles, 2));
            total += miles * number(quote.getMileageChargeAmt());
        }
        double misc = number(((EditText) findViewById(R.id.edtQuoteMiscCharge)).getText().toString());
        double tax = number(((EditText) findViewById(R.id.edtQuoteTaxAmount)).getText().toString());
        quote.setMiscChargeAmt(CommonFunction.round_string(misc, 2));
        quote.setTaxAmt(CommonFunction.round_string(tax, 2));
        quote.setTotalApprovedAmt(CommonFunction.round_string(total + misc + tax, 2));

        Gson gson = new Gson();
        JSONObject quoteJson = new JSONObject(gson.toJson(quote));
        JSONArray equipmentList = new JSONArray();
        if (spnQuoteEquipment.getSelectedItemPosition() > 0 || !parts.isEmpty() || !labors.isEmpty()) {
            QuoteEquipmentDTO equipment = new QuoteEquipmentDTO();
            equipment.setQuoteEquipmentId(CommonFunction.getUniqueID_WithAndroid());
            equipment.setQuoteMobileId(quote.getQuoteMobileId());
            if (spnQuoteEquipment.getSelectedItemPosition() > 0) {
                JSONObject item = equipmentItems.get(spnQuoteEquipment.getSelectedItemPosition() - 1);
                equipment.setEquipmentCode(item.optString("ItemNumber"));
                equipment.setEquipmentName(item.optString("Name"));
                equipment.setEquipmentCategorySysName(item.optString("CategorySysName"));
            }
            equipment.setSerialNumber(((EditText) findViewById(R.id.edtEquipmentSerialNumber)).getText().toString().trim());
            equipment.setModelNumber(((EditText) findViewById(R.id.edtEquipmentModelNumber)).getText().toString().trim());
            equipment.setIsActive(true);
            equipment.setCreatedBy(employeeNo);
            equipment.setCreatedDate(now);
            for (QuoteEquipmentPartDTO part : parts) {
                part.setQuoteEquipmentId(equipment.getQuoteEquipmentId());
                part.setQuoteMobileId(quote.getQuoteMobileId());
            }
            for (QuoteEquipmentLaborDTO labor : labors) {
                labor.setQuoteEquipmentId(equipment.getQuoteEquipmentId());
                labor.setQuoteMobileId(quote.getQuoteMobileId());
            }
            JSONObject equipmentJson = new JSONObject(gson.toJson(equipment));
            equipmentJson.put("QuoteEquipmentPartDcs", new JSONArray(gson.toJson(parts)));
            equipmentJson.put("QuoteEquipmentLaborDcs", new JSONArray(gson.toJson(labors)));
            equipmentList.put(equipmentJson);
        }
        quoteJson.put("QuoteEquipmentDcs", equipmentList);
        return quoteJson;
    }

    /** A line under the parts or the labour added. */
    private void addRow(int layoutId, String text) {
        TextView row = new TextView(mcontext);
        row.setText(text);
        ((android.widget.LinearLayout) findViewById(layoutId)).addView(row);
    }

    private static double number(String value) {
        try {
            return Double.parseDouble(CommonFunction.checkString(value, "0").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Uploads the quote's signature files as the work order's are, then saves the quote with each
     * signature under the name the server keeps it by (its folder and file name), not the device's path.
     */
    private void uploadSignatures(final JSONObject quote) {
        final String[] keys = {"CustomerSignaturePath", "TechnicianSignaturePath"};
        ArrayList<File> files = new ArrayList<>();
        for (String key : keys) {
            if (!quote.optString(key).equals("")) {
                files.add(new File(quote.optString(key)));
            }
        }
        AppController.getInstance().getRequestQueue().add(new PhotoMultipartRequest(Const.getUploadSignatureImage(mcontext), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CommonFunction.showMessage("Signature not uploaded", mcontext);
            }
        }, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                for (int i = 0; i < response.length(); i++) {
                    for (String key : keys) {
                        if (quote.optString(key).endsWith("/" + response.optJSONObject(i).optString("Name"))) {
                            try {
                                quote.put(key, response.optJSONObject(i).optString("RelativePath") + response.optJSONObject(i).optString("Name"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                saveQuote(quote);
            }
        }, files));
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
