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
 * comes in "ServiceProductsDTO", now for that product. It takes the application (method, rate, the
 * product's equipment, concentration, undiluted quantity), the area treated and the weather, from the
 * service masters. Saving goes back to the material list.
 */
public class AddMaterialActivity extends AppCompatActivity {
    EditText product_edt, quantity_edt, epa_edt, lotno_edt, concentration_edt, undilutedqty_edt, squareft_edt, cubicft_edt,
            linearft_edt, windvelocity_edt, airtemperature_edt, description_edt;
    Spinner unit_spn, appmethod_spn, apprate_spn, winddirection_spn, skycondition_spn;
    List<String> methodIds = new ArrayList<>(), rateIds = new ArrayList<>(), windDirections = new ArrayList<>(), skyConditions = new ArrayList<>();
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
        concentration_edt = findViewById(R.id.concentration_edt);
        undilutedqty_edt = findViewById(R.id.undilutedqty_edt);
        squareft_edt = findViewById(R.id.squareft_edt);
        cubicft_edt = findViewById(R.id.cubicft_edt);
        linearft_edt = findViewById(R.id.linearft_edt);
        windvelocity_edt = findViewById(R.id.windvelocity_edt);
        airtemperature_edt = findViewById(R.id.airtemperature_edt);
        description_edt = findViewById(R.id.description_edt);
        appmethod_spn = findViewById(R.id.appmethod_spn);
        apprate_spn = findViewById(R.id.apprate_spn);
        winddirection_spn = findViewById(R.id.winddirection_spn);
        skycondition_spn = findViewById(R.id.skycondition_spn);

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
        List<String> methodNames = new ArrayList<>(), rateNames = new ArrayList<>();
        for (DPServiceMasters.ApplicationMethodMastersDTO method : DpsFunctionFlow.getApplicationMethodMasters()) {
            methodIds.add(method.getApplicationMethodId());
            methodNames.add(method.getApplicationMethodName());
        }
        for (DPServiceMasters.ApplicationRateMastersDTO rate : DpsFunctionFlow.getApplicationRateMasters()) {
            rateIds.add(rate.getApplicationRateId());
            rateNames.add(rate.getApplicationRateName());
        }
        List<String> windNames = new ArrayList<>(), skyNames = new ArrayList<>();
        for (DPServiceMasters.WindDirectionsDTO wind : DpsFunctionFlow.getWindDirections()) {
            windDirections.add(wind.getValue());
            windNames.add(wind.getText());
        }
        for (DPServiceMasters.SkyConditionsDTO sky : DpsFunctionFlow.getSkyConditions()) {
            skyConditions.add(sky.getValue());
            skyNames.add(sky.getText());
        }
        appmethod_spn.setAdapter(choices(methodNames));
        apprate_spn.setAdapter(choices(rateNames));
        winddirection_spn.setAdapter(choices(windNames));
        skycondition_spn.setAdapter(choices(skyNames));

        String unitId = product == null ? "" : product.getUnitId();
        if (From.equalsIgnoreCase("Add")) {
            epa_edt.setText(product == null ? "" : product.getEPARegNumber());
            if (product != null) {
                concentration_edt.setText(product.getDefaultPercentage());
                select(appmethod_spn, methodIds, product.getApplicationMethodId());
                select(apprate_spn, rateIds, product.getApplicationRateId());
            }
        } else {
            serviceProductsDTO = dpsFunctionFlow.getProductby_ID(serviceProductId);
            quantity_edt.setText(serviceProductsDTO.getQuantity());
            epa_edt.setText(serviceProductsDTO.getEPARegNo());
            lotno_edt.setText(serviceProductsDTO.getLotNo());
            unitId = serviceProductsDTO.getUnitId();
            concentration_edt.setText(serviceProductsDTO.getConcentration());
            undilutedqty_edt.setText(serviceProductsDTO.getUndilutedQty());
            squareft_edt.setText(serviceProductsDTO.getSquareft());
            cubicft_edt.setText(serviceProductsDTO.getCubicft());
            linearft_edt.setText(serviceProductsDTO.getLinearft());
            windvelocity_edt.setText(serviceProductsDTO.getWindVelocity());
            airtemperature_edt.setText(serviceProductsDTO.getAirTemperature());
            description_edt.setText(serviceProductsDTO.getDescription());
            select(appmethod_spn, methodIds, serviceProductsDTO.getApplicationMethodId());
            select(apprate_spn, rateIds, serviceProductsDTO.getApplicationRateId());
            select(winddirection_spn, windDirections, serviceProductsDTO.getWindDirection());
            select(skycondition_spn, skyConditions, serviceProductsDTO.getSkyCondition());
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
        row.setApplicationMethodId(chosen(appmethod_spn, methodIds));
        row.setApplicationRateId(chosen(apprate_spn, rateIds));
        row.setAppplicationEquipmentId(product == null ? "" : product.getApplicationEquipmentId());
        row.setConcentration(concentration_edt.getText().toString().trim());
        row.setUndilutedQty(undilutedqty_edt.getText().toString().trim());
        row.setSquareft(squareft_edt.getText().toString().trim());
        row.setCubicft(cubicft_edt.getText().toString().trim());
        row.setLinearft(linearft_edt.getText().toString().trim());
        row.setWindVelocity(windvelocity_edt.getText().toString().trim());
        row.setWindDirection(chosen(winddirection_spn, windDirections));
        row.setAirTemperature(airtemperature_edt.getText().toString().trim());
        row.setSkyCondition(chosen(skycondition_spn, skyConditions));
        row.setDescription(description_edt.getText().toString().trim());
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

    private ArrayAdapter<String> choices(List<String> names) {
        return new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names);
    }

    private static void select(Spinner spinner, List<String> ids, String id) {
        if (ids.indexOf(CommonFunction.checkString(id, "")) >= 0) {
            spinner.setSelection(ids.indexOf(id));
        }
    }

    private static String chosen(Spinner spinner, List<String> ids) {
        return spinner.getSelectedItemPosition() < 0 || ids.isEmpty() ? "" : ids.get(spinner.getSelectedItemPosition());
    }
}
