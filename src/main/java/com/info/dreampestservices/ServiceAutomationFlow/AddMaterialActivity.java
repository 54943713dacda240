package com.info.dreampestservices.ServiceAutomationFlow;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.DPServiceMasters;
import com.info.dreampestservices.dto.ServiceProductsDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds or edits one material (product) used on an area or a device of the work order. "From" "Add"
 * stores a new row for the product of the "Productid" extra; any other value edits the row whose id
 * comes in "ServiceProductsDTO", now for that product. Saving goes back to the material list.
 */
public class AddMaterialActivity extends AppCompatActivity {
    EditText product_edt, quantity_edt, epa_edt, lotno_edt;
    Spinner unit_spn;
    DpsFunctionFlow dpsFunctionFlow;
    AppointmentInfoDto appointmentInfoDto;
    DPServiceMasters.ProductMastersDTO product;
    List<DPServiceMasters.UnitMastersDTO> units;
    ServiceProductsDTO serviceProductsDTO;
    String From, workOrderID, productId, productCategoryId, serviceProductId, Associationid, Associationtype,
            DeviceId = "", MobileDeviceId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addmaterial);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Add Material");
        product_edt = findViewById(R.id.product_edt);
        quantity_edt = findViewById(R.id.quantity_edt);
        epa_edt = findViewById(R.id.epa_edt);
        lotno_edt = findViewById(R.id.lotno_edt);
        unit_spn = findViewById(R.id.unit_spn);

        dpsFunctionFlow = new DpsFunctionFlow(this);
        Intent i = getIntent();
        workOrderID = i.getStringExtra(ParameterUtill.WorkorderId);
        Associationid = i.getStringExtra(ParameterUtill.AssociationId);
        Associationtype = i.getStringExtra(ParameterUtill.AssociationType);
        productId = i.getStringExtra("Productid");
        productCategoryId = i.getStringExtra("ProductCategoryId");
        serviceProductId = i.getStringExtra("ServiceProductsDTO");
        From = CommonFunction.checkString(i.getStringExtra("From"), "Add");
        DeviceId = CommonFunction.checkString(i.getStringExtra(ParameterUtill.DeviceId), "");
        MobileDeviceId = CommonFunction.checkString(i.getStringExtra(ParameterUtill.MobileDeviceId), "");
        appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(workOrderID);

        for (DPServiceMasters.ProductMastersDTO master : DpsFunctionFlow.getProductMasters()) {
            if (master.getProductId().equalsIgnoreCase(productId)) {
                product = master;
            }
        }
        units = DpsFunctionFlow.getUnitMasters();
        List<String> unitNames = new ArrayList<>();
        for (DPServiceMasters.UnitMastersDTO unit : units) {
            unitNames.add(unit.getUnitName());
        }
        unit_spn.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, unitNames));

        String unitId = product == null ? "" : product.getUnitId();
        if (From.equalsIgnoreCase("Add")) {
            epa_edt.setText(product == null ? "" : product.getEPARegNumber());
        } else {
            serviceProductsDTO = dpsFunctionFlow.getProductby_ID(serviceProductId);
            quantity_edt.setText(serviceProductsDTO.getQuantity());
            epa_edt.setText(serviceProductsDTO.getEPARegNo());
            lotno_edt.setText(serviceProductsDTO.getLotNo());
            unitId = serviceProductsDTO.getUnitId();
        }
        product_edt.setText(product == null ? "" : product.getProductName());
        for (int u = 0; u < units.size(); u++) {
            if (units.get(u).getUnitId().equalsIgnoreCase(CommonFunction.checkString(unitId, ""))) {
                unit_spn.setSelection(u);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save_area, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.save) {
            if (quantity_edt.getText().toString().trim().equals("")) {
                CommonFunction.AlertBox("Please enter quantity", this);
                quantity_edt.requestFocus();
            } else {
                save();
            }
            return true;
        } else if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /** A device's material is kept under the device's id, else its mobile id; an area's under the area's id. */
    private void save() {
        String associationId = Associationid;
        if (Associationtype.equalsIgnoreCase("Device")) {
            associationId = DeviceId.equalsIgnoreCase("") ? MobileDeviceId : DeviceId;
        }
        ServiceProductsDTO row = From.equalsIgnoreCase("Add") ? new ServiceProductsDTO() : serviceProductsDTO;
        if (From.equalsIgnoreCase("Add")) {
            row.setServiceProductId("");
            row.setMobileServiceProductId(CommonFunction.getUniqueID());
            row.setMobileAssociationId(associationId);
            row.setAssociationType(Associationtype);
            row.setServiceAddressId(appointmentInfoDto.getServiceAddressId());
            row.setWorkOrderId(workOrderID);
            row.setCreatedDate(CommonFunction.getCurrentDateTime());
        }
        row.setProductMasterId(productId);
        row.setProductCategoryMasterId(product == null ? productCategoryId : product.getProductCategoryId());
        row.setServiceProductName(product == null ? "" : product.getProductName());
        row.setActiveIngredient(product == null ? "" : product.getActiveIngredient());
        row.setQuantity(quantity_edt.getText().toString().trim());
        row.setUnitId(unit_spn.getSelectedItemPosition() < 0 || units.isEmpty() ? "" : units.get(unit_spn.getSelectedItemPosition()).getUnitId());
        row.setEPARegNo(epa_edt.getText().toString().trim());
        row.setLotNo(lotno_edt.getText().toString().trim());
        row.setModifiedDate(CommonFunction.getCurrentDateTime());
        try {
            if (From.equalsIgnoreCase("Add")) {
                dpsFunctionFlow.addServiceProduct(new JSONObject(new Gson().toJson(row)));
            } else {
                dpsFunctionFlow.updateServiceProductDetail(row);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(this, ShowMaterialActivity.class);
        intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
        intent.putExtra(ParameterUtill.AssociationId, Associationid);
        intent.putExtra(ParameterUtill.AssociationType, Associationtype);
        intent.putExtra(ParameterUtill.DeviceId, DeviceId);
        intent.putExtra(ParameterUtill.MobileDeviceId, MobileDeviceId);
        startActivity(intent);
        finish();
    }
}
