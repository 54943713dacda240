/*
 * Shows a form that creates a new device or edits an existing one for the service address of a
 * work order, and saves it through DpsFunctionFlow. onCreate sets up the toolbar, then
 * uiinitialization reads the intent extras, loads the appointment, builds the device-type spinner
 * and fills the fields in add or edit mode. The save menu item validates the form, rejects a
 * device name already used at the address, writes the device, opens DeviceDetailActivity and
 * closes this screen. The area and barcode icons start other activities for a result, and
 * onActivityResult writes their answers back into the fields and into the area state that the next
 * save uses.
 */
package com.info.dreampestservices.ServiceAutomationFlow;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.info.dreampestservices.Activity.QRCodeScaneerActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.DPServiceMasters;
import com.info.dreampestservices.dto.ServiceDevicesDTO;
import com.info.dreampestservices.dto.WOServiceDevicesDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONObject;

public class AddDeviceActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Loaded from the work order id in the extras. It supplies the service address id for lookups
     * and saves, the branch id that filters device types, and the status that can disable saving.
     */
    private AppointmentInfoDto appointmentInfoDto;

    /**
     * The value "Add Device" selects create mode, both for the title and for the save branch. Any
     * other value is treated as edit.
     */
    String From = "";
    String createdby;
    Context mcontext;
    Gson gson;
    protected DpsFunctionFlow dpsFunctionFlow;
    String employeid;
    /**
     * Rebuilt on every validation call. It holds one message per missing field, shown in the
     * Required Information dialog.
     */
    ArrayList<String> MandatoryList;
    CharSequence[] charSequenceItems;
    /**
     * The area id and name start from the extras and are replaced by the area picker result. Both
     * add and edit saves write the current values into the device.
     */
    String AddressAreaId = "";
    String AddressAreaName = "";
    /**
     * When both DeviceId and MobileDeviceId are empty the form opens in add mode. Otherwise they
     * key the lookup of the stored device to edit.
     */
    String DeviceId = "";
    String MobileDeviceId = "";
    String Barcode = "";
    private String workOrderID;
    Toolbar toolbar;
    EditText edtName, edtDescription, edtBarcode, edtLocationArea;
    Spinner  spnDeviceType;
    ImageView imgSelectArea, imgScanBarcode;
    /**
     * Kept parallel to deviceTypeNameList_Dto. Index 0 is the "Select" placeholder paired with an
     * empty DTO, so a spinner position indexes the DTO list directly.
     */
    private ArrayList<String> deviceTypeNameList;
    private ArrayList<DPServiceMasters.DeviceTypeMastersDTO> deviceTypeNameList_Dto;

    /**
     * In edit mode this is loaded at start and changed in place on save. In add mode the save
     * replaces it with a new object.
     */
    private ServiceDevicesDTO serviceDeviceDTO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_add_device_activity);
        mcontext = this;
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        uiinitialization();
    }

    /**
     * Order matters here. The appointment must load before getDeviceTypeList, which filters by its
     * branch id. The spinner must be built before setEditDeviceDetail, which searches
     * deviceTypeNameList_Dto for the stored type.
     */
    private void uiinitialization() {
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        gson = new Gson();
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            workOrderID = bundle.getString(ParameterUtill.WorkorderId);
            From = bundle.getString(ParameterUtill.From);
            appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(workOrderID);
            AddressAreaId = bundle.getString(ParameterUtill.AddressAreaId);
            AddressAreaName = bundle.getString(ParameterUtill.AddressAreaName);
            DeviceId= bundle.getString(ParameterUtill.DeviceId);
            MobileDeviceId = bundle.getString(ParameterUtill.MobileDeviceId);
            Barcode = bundle.getString(ParameterUtill.Barcode);
        }
        createdby = SharedPreferencesUtility.getStringPreferences(mcontext, "CreatedBy");
        employeid = SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeId");

        edtDescription = (EditText) findViewById(R.id.edtDescription);
        edtName = (EditText) findViewById(R.id.edtName);
        spnDeviceType = (Spinner) findViewById(R.id.spnDeviceType);
        edtBarcode = (EditText) findViewById(R.id.edtBarcode);
        edtLocationArea = (EditText) findViewById(R.id.edtLocationArea);
        imgSelectArea = (ImageView) findViewById(R.id.imgSelectArea);
        imgScanBarcode = (ImageView) findViewById(R.id.imgScanBarcode);

        imgSelectArea.setOnClickListener(this);
        imgScanBarcode.setOnClickListener(this);
        if (From.equals("Add Device")) {
            getSupportActionBar().setTitle("New Device");
        } else {
            getSupportActionBar().setTitle("Edit Device");
        }
        getDeviceTypeList();
        // Both ids empty means a new device, so only the extras prefill the form. Otherwise the
        // stored device is fetched by service address and ids.
        if (DeviceId.equals("") && MobileDeviceId.equals("")) {
            setAddDeviceDetail();
        } else {
            serviceDeviceDTO = dpsFunctionFlow.getServiceDeviceDetail(appointmentInfoDto.getServiceAddressId(),
                    DeviceId, MobileDeviceId);
            setEditDeviceDetail();
        }
    }


    /**
     * Sorts the masters by name, ignoring case, and keeps those whose IsActive is not "false" in
     * any case and whose branch matches the appointment. Example: masters "trap", "Bait" and an
     * inactive "Monitor" on the same branch give the spinner Select, Bait, trap.
     */
    private void getDeviceTypeList() {
        deviceTypeNameList_Dto = new ArrayList<>();
        deviceTypeNameList = new ArrayList<>();

        deviceTypeNameList.add("Select");
        deviceTypeNameList_Dto.add(new DPServiceMasters.DeviceTypeMastersDTO());

        // The sort below reorders the list returned by this static call in place.
        ArrayList<DPServiceMasters.DeviceTypeMastersDTO> deviceTypeMastersDTOS = DpsFunctionFlow.getDeviceTypeMasters();
        Collections.sort(deviceTypeMastersDTOS, new Comparator<DPServiceMasters.DeviceTypeMastersDTO>() {
            @Override
            public int compare(final DPServiceMasters.DeviceTypeMastersDTO object1, final DPServiceMasters.DeviceTypeMastersDTO object2) {
                return object1.getDeviceTypeName().compareToIgnoreCase(object2.getDeviceTypeName());
            }
        });

        for (int i = 0; i < deviceTypeMastersDTOS.size(); i++) {

            if (!deviceTypeMastersDTOS.get(i).getIsActive().equalsIgnoreCase("false")) {

                if (appointmentInfoDto.getBranchId().equals(deviceTypeMastersDTOS.get(i).getBranchId())) {
                    deviceTypeNameList.add(deviceTypeMastersDTOS.get(i).getDeviceTypeName());
                    deviceTypeNameList_Dto.add(deviceTypeMastersDTOS.get(i));
                }
            }
        }
        // The adapter reads the names list, while the DTO list stays in the same order for
        // position lookups.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mcontext,
                android.R.layout.simple_spinner_dropdown_item, deviceTypeNameList);
        spnDeviceType.setAdapter(adapter);
    }

    /**
     * Add mode only prefills the location and barcode passed in by the caller. Name, description
     * and type start empty.
     */
    private void setAddDeviceDetail() {
        edtLocationArea.setText(AddressAreaName);
        edtBarcode.setText(Barcode);
    }

    /**
     * Fills the form from the stored device. The area shown comes from the device, but
     * AddressAreaId and AddressAreaName keep their extras values until the picker changes them,
     * and those are what the save writes.
     */
    private void setEditDeviceDetail() {
        edtName.setText(serviceDeviceDTO.getDeviceName());
        edtBarcode.setText(serviceDeviceDTO.getBarocode());
        edtDescription.setText(serviceDeviceDTO.getDeviceDescription());
        edtLocationArea.setText(serviceDeviceDTO.getParentAreaName());
        // If no device type matches, pos stays 0 and the spinner shows "Select", so validation
        // will require a choice.
        int pos = 0;
        try {
            if (deviceTypeNameList_Dto.size() > 0) {
                // The search starts at 1 to skip the placeholder DTO. Example: Select, Bait (id
                // 5), Trap (id 9) and a stored type 9 give pos 2.
                for (int i = 1; i < deviceTypeNameList_Dto.size(); i++) {
                    if (deviceTypeNameList_Dto.get(i).getDeviceTypeId().equals(serviceDeviceDTO.getDevieTypeId())) {
                        pos = i;
                        break;
                    }
                }
                spnDeviceType.setSelection(pos);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Only the exact status "Completed" disables Save. The item stays in the menu but cannot
        // be tapped.
        if (appointmentInfoDto.getWorkorderStatus().equals("Completed")) {
            menu.findItem(R.id.save).setEnabled(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save_area, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Save runs validation first. If it fails, the collected messages are shown and nothing is
        // written. Home simply closes the screen.
        int itemId = item.getItemId();
        if (itemId == R.id.save) {
                if (validation()) {
                    if (From.equals("Add Device")) {
                        // A new record gets an empty DeviceId and a freshly generated mobile id.
                        // That mobile id is also used for the work-order link and passed to the
                        // detail screen.
                        serviceDeviceDTO = new ServiceDevicesDTO();
                        String uniqueId = CommonFunction.getUniqueID();
                        serviceDeviceDTO.setDeviceId("");
                        serviceDeviceDTO.setMobileDeviceId(uniqueId);
                        serviceDeviceDTO.setDeviceName(edtName.getText().toString().trim());
                        serviceDeviceDTO.setMobileAddressAreaId(AddressAreaId);
                        serviceDeviceDTO.setParentAreaName(AddressAreaName);
                        serviceDeviceDTO.setWorkOrderId(workOrderID);
                        serviceDeviceDTO.setBarocode(edtBarcode.getText().toString());
                        serviceDeviceDTO.setServiceAddressId(appointmentInfoDto.getServiceAddressId());
                        serviceDeviceDTO.setDeviceSysName("");
                        // Validation has already ruled out position 0, so this reads a real device
                        // type from the parallel DTO list.
                        serviceDeviceDTO.setDevieTypeId(deviceTypeNameList_Dto.get(spnDeviceType.getSelectedItemPosition()).getDeviceTypeId());
                        serviceDeviceDTO.setIsActive(true);
                        serviceDeviceDTO.setDeviceDescription(edtDescription.getText().toString().trim());

                        serviceDeviceDTO.setAction("");
                        serviceDeviceDTO.setActivity("");
                        serviceDeviceDTO.setIsDeletedDevice(false);
                        serviceDeviceDTO.setUserName(SharedPreferencesUtility.getStringPreferences(mcontext, "userName"));
                        serviceDeviceDTO.setCompanyKey(SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey"));
                        serviceDeviceDTO.setCompanyId("0");
                        serviceDeviceDTO.setCreatedBy(employeid);
                        serviceDeviceDTO.setModifiedBy(employeid);
                        // Created and modified dates come from two separate getCurrentDateTime
                        // calls.
                        serviceDeviceDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
                        serviceDeviceDTO.setModifyDate(CommonFunction.getCurrentDateTime());

                        // Names are checked within the same service address. On a duplicate a
                        // message is shown, nothing is saved, and the form stays open.
                        if (dpsFunctionFlow.isDeviceAlreadyExist(appointmentInfoDto.getServiceAddressId(), edtName.getText().toString().trim())) {
                            CommonFunction.showMessage("This Device Name already Exist.", mcontext);
                        } else {
                            try {
                                Gson gson = new Gson();
                                // The DTO goes through Gson into a JSONObject because
                                // addServiceDevice takes JSON.
                                String strDeviceDTO = gson.toJson(serviceDeviceDTO, ServiceDevicesDTO.class);
                                JSONObject objServiceDeviceDto = new JSONObject(strDeviceDTO);
                                long val = dpsFunctionFlow.addServiceDevice(objServiceDeviceDto);
                                Log.e("----", "---val strDeviceDTO ---->" + val);
                                Log.e("strDeviceDTO-->", "---strDeviceDTO---->" + strDeviceDTO);

                                // Links the work order to the new device by its mobile id, with an
                                // empty server device id.
                                WOServiceDevicesDTO woServiceDeviceDTO = new WOServiceDevicesDTO();
                                woServiceDeviceDTO.setWorkOrderId(workOrderID);
                                woServiceDeviceDTO.setServiceDeviceId("");
                                woServiceDeviceDTO.setMobileServiceDeviceId(uniqueId);
                                dpsFunctionFlow.addWOServiceDevice(woServiceDeviceDTO);

                                // The detail screen gets the same ids just saved. finish() removes
                                // this form so Back does not return to it.
                                Intent intentdevice = new Intent(mcontext, DeviceDetailActivity.class);
                                intentdevice.putExtra(ParameterUtill.WorkorderId, workOrderID);
                                intentdevice.putExtra(ParameterUtill.DeviceId, serviceDeviceDTO.getDeviceId());
                                intentdevice.putExtra(ParameterUtill.MobileDeviceId, serviceDeviceDTO.getMobileDeviceId());
                                startActivity(intentdevice);
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    } else {
                        // Edit mode changes only the user fields, area, modifier and modify date
                        // on the loaded object. Ids and created fields are kept.
                        serviceDeviceDTO.setDeviceName(edtName.getText().toString().trim());
                        serviceDeviceDTO.setBarocode(edtBarcode.getText().toString());
                        serviceDeviceDTO.setDeviceDescription(edtDescription.getText().toString().trim());
                        serviceDeviceDTO.setDevieTypeId(deviceTypeNameList_Dto.get(spnDeviceType.getSelectedItemPosition()).getDeviceTypeId());

                        serviceDeviceDTO.setMobileAddressAreaId(AddressAreaId);
                        serviceDeviceDTO.setParentAreaName(AddressAreaName);
                        serviceDeviceDTO.setModifiedBy(employeid);
                        serviceDeviceDTO.setModifyDate(CommonFunction.getCurrentDateTime());

                        // This overload receives the device's own ids as well as the name and
                        // service address.
                        if (dpsFunctionFlow.isDeviceAlreadyExist(appointmentInfoDto.getServiceAddressId(), edtName.getText().toString().trim(),
                                serviceDeviceDTO.getDeviceId(), serviceDeviceDTO.getMobileDeviceId())) {
                            CommonFunction.showMessage("This Device Name already Exist.", mcontext);
                        } else {
                            long valUpdate = dpsFunctionFlow.updateServiceDeviceDetail(appointmentInfoDto.getServiceAddressId(), serviceDeviceDTO);

                            Log.e("----", "---valUpdate---->" + valUpdate);
                            Intent intentdevice = new Intent(mcontext, DeviceDetailActivity.class);
                            intentdevice.putExtra(ParameterUtill.WorkorderId, workOrderID);
                            intentdevice.putExtra(ParameterUtill.DeviceId, serviceDeviceDTO.getDeviceId());
                            intentdevice.putExtra(ParameterUtill.MobileDeviceId, serviceDeviceDTO.getMobileDeviceId());
                            startActivity(intentdevice);
                            finish();
                        }

                    }
                } else {
                    // The messages become an array because AlertDialog.Builder.setItems takes
                    // CharSequence[].
                    charSequenceItems = MandatoryList.toArray(new CharSequence[MandatoryList.size()]);
                    createMessageList(charSequenceItems);
                }

                // Save always reports the event as handled. Home and other items fall through to
                // the superclass.
                return true;
        } else if (itemId == android.R.id.home) {
                finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Both checks always run, so every missing item is reported at once. Example: a blank name
     * with "Select" chosen yields two messages and false.
     */
    public boolean validation() {
        boolean flag = true;
        MandatoryList = new ArrayList<String>();

        if (edtName.getText().toString().trim().equals("")) {
            MandatoryList.add("Please enter Name");
            flag = false;
        }

         if (spnDeviceType.getSelectedItemPosition() == 0) {
            MandatoryList.add("Please select Device Type");
            flag = false;
        }


        return flag;
    }

    /**
     * Lists the messages as dialog items. Tapping an item or OK does nothing beyond the dialog's
     * own dismissal.
     */
    private final Dialog createMessageList(CharSequence[] charSequenceItems) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(AddDeviceActivity.this);
        builder.setTitle("Required Information");
        builder.setItems(charSequenceItems, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {

            }
        });
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        return builder.show();
    }

    @Override
    public void onClick(View v) {

        // The clicked view is matched by identity against the two icons registered in
        // uiinitialization.
        if (v == imgSelectArea) {
            Intent intentSelectArea = new Intent(mcontext, SelectAreaActivity.class);
            intentSelectArea.putExtra(ParameterUtill.WorkorderId, workOrderID);
            startActivityForResult(intentSelectArea, SELECT_AREA_REQUEST_CODE);

        } else if (v == imgScanBarcode) {
            Intent scannerIntent = new Intent(mcontext, QRCodeScaneerActivity.class);
            scannerIntent.putExtra("from", "fromQrCode");
            startActivityForResult(scannerIntent, SCANNER_REQUEST_CODE);
        }
    }

    /**
     * These request codes tell onActivityResult which launched activity is answering.
     */
    public static int SCANNER_REQUEST_CODE = 107;
    public static int SELECT_AREA_REQUEST_CODE = 10080;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A scan sets the barcode from the "scanResult" extra. A cancelled scan or missing data
        // leaves the field unchanged.
        if (requestCode == SCANNER_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            String bdata = data.getStringExtra("scanResult");
            edtBarcode.setText(bdata);
        } else if (requestCode == SELECT_AREA_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            // The picker returns a parent area id and name. They replace the area state, so the
            // next save in either mode uses them.
            AddressAreaId = data.getStringExtra(ParameterUtill.MobileParentAddressAreaId);
            AddressAreaName = data.getStringExtra(ParameterUtill.ParentAreaName);
            edtLocationArea.setText(AddressAreaName);
        }
    }

    @Override
    public void onBackPressed() {
        new Intent();
        setResult(RESULT_CANCELED);
        finish();
    }

}
