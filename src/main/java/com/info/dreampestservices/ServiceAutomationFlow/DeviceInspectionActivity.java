/*
 * Lets a technician record what was done to one service device on a work order: no action,
 * replaced (with a reason and barcode) or removed (with a comment), plus an activity checkbox.
 * onCreate loads the work order and device through DpsFunctionFlow, builds the action and reason
 * spinners, then pre-fills the form from any inspection already stored for that device. The Save
 * menu item writes the form back into the shared deviceInspectionDTO and then updates the stored
 * row or inserts a new one. The barcode can be typed or filled from the QR scanner through
 * onActivityResult.
 */
package com.info.dreampestservices.ServiceAutomationFlow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.info.dreampestservices.Activity.QRCodeScaneerActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.DPServiceMasters;
import com.info.dreampestservices.dto.ServiceDeviceInspectionDTO;
import com.info.dreampestservices.dto.ServiceDevicesDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInspectionActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Views, ids and the inspection record shared between setup, the spinner listener, save and
     * the scan result.
     */
    Toolbar toolbar;
    Spinner spnAction,spnReason;
    EditText edtComment,edtBarcode;
    private LinearLayout deviceInspectLout;
    protected DpsFunctionFlow dpsFunctionFlow;
    Context mcontext;
    Gson gson;
    String AddressAreaId = "";
    String DeviceId = "";
    String MobileDeviceId = "";
    /**
     * Code saved for the chosen action: "1" no action, "2" replaced, "3" removed. It is set by the
     * action spinner listener and by setInspectionDetail.
     */
    String actionId = "";
    private String workOrderID;
    private AppointmentInfoDto appointmentInfoDto;
    private String strCompanyID;
    CheckBox checkBoxActivity;
    LinearLayout CommentLout,ReasonLout,barcodeLout;
    ImageView imgScanBarcode;
    /**
     * Request code passed to the scanner and checked in onActivityResult.
     */
    public static int SCANNER_REQUEST_CODE = 107;
    /**
     * Null after setInspectionDetail means no inspection is stored yet, so save builds a new
     * record instead of editing the loaded one.
     */
    ServiceDeviceInspectionDTO deviceInspectionDTO;
    /**
     * Parallel lists: index k of the names shown in spnReason matches index k of the ids. Index 0
     * is the "Select" placeholder with an empty id.
     */
    ArrayList<String> deviceReplacementReasonNamelist = new ArrayList<>();
    ArrayList<String> deviceReplacementReasonIdlist = new ArrayList<>();

    ServiceDevicesDTO deviceDTO;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_inspection);
        mcontext = this;
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle("Inspect Device");
        uiinitialization();
    }

    private void uiinitialization() {
        deviceInspectionDTO = new ServiceDeviceInspectionDTO();
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        gson = new Gson();
         Intent intent = getIntent();
        Bundle b = intent.getExtras();
        if (b != null) {
            workOrderID = b.getString(ParameterUtill.WorkorderId);
            DeviceId = b.getString(ParameterUtill.DeviceId);
            MobileDeviceId = b.getString(ParameterUtill.MobileDeviceId);
            // Both lookups depend on the work order id from the extras. Later code reads
            // appointmentInfoDto without a null check, so this screen expects to be opened with
            // these extras.
            appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(workOrderID);
            deviceDTO = dpsFunctionFlow.getServiceDeviceDetail(appointmentInfoDto.getServiceAddressId(), DeviceId, MobileDeviceId);
        }
        strCompanyID = SharedPreferencesUtility.getStringPreferences(mcontext, "CoreCompanyId");
        spnAction = findViewById(R.id.spnAction);
        CommentLout = findViewById(R.id.CommentLout);
        ReasonLout = findViewById(R.id.ReasonLout);
        barcodeLout = findViewById(R.id.barcodeLout);
        edtComment = findViewById(R.id.edtComment);
        spnReason = findViewById(R.id.spnReason);
        edtBarcode = findViewById(R.id.edtBarcode);
        checkBoxActivity = findViewById(R.id.checkBoxActivity);
        deviceInspectLout = findViewById(R.id.deviceInspectLout);
        deviceInspectLout.setOnClickListener(this);
        imgScanBarcode = findViewById(R.id.imgScanBarcode);
        imgScanBarcode.setOnClickListener(this);
        ArrayList<String> actionlist = new ArrayList<>();
        actionlist.add("No Action");
        actionlist.add("Replaced");
        actionlist.add("Removed");
        final ArrayAdapter<String> actionAdapter = new ArrayAdapter(mcontext, R.layout.simple_spinner_item, actionlist);
        spnAction.setAdapter(actionAdapter);
        // Shows only the inputs that fit the chosen action and clears the inputs for the others,
        // so a saved record keeps no comment, reason or barcode from an action that was switched
        // away from.
        spnAction.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(position == 0){
                    CommentLout.setVisibility(View.GONE);
                    ReasonLout.setVisibility(View.GONE);
                    barcodeLout.setVisibility(View.GONE);
                    // Position maps to actionId as position + 1; for example, choosing "Removed"
                    // (position 2) stores "3".
                    actionId = "1";
                    edtComment.setText("");
                    spnReason.setSelection(0);
                    edtBarcode.setText("");
                }else if(position == 1){
                    CommentLout.setVisibility(View.GONE);
                    ReasonLout.setVisibility(View.VISIBLE);
                    barcodeLout.setVisibility(View.VISIBLE);
                    actionId = "2";
                    edtComment.setText("");
                }else {
                    CommentLout.setVisibility(View.VISIBLE);
                    ReasonLout.setVisibility(View.GONE);
                    barcodeLout.setVisibility(View.GONE);
                    actionId = "3";
                    spnReason.setSelection(0);
                    edtBarcode.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Builds the reason spinner from the master list and skips entries whose IsActive is
        // "false" in any letter case. For example, masters A (active), B (inactive) and C (active)
        // give names [Select, A, C] and ids ["", idA, idC], so spinner position 2 saves idC.
        ArrayList<DPServiceMasters.DeviceReplacementReasonDTO> deviceReplacementReasonMaster =  dpsFunctionFlow.getDeviceReplacementReasonMasters();
        deviceReplacementReasonNamelist.add("Select");
        deviceReplacementReasonIdlist.add("");
        for (int i=0;i<deviceReplacementReasonMaster.size();i++){
            if(!deviceReplacementReasonMaster.get(i).getIsActive().equalsIgnoreCase("false")) {
                deviceReplacementReasonNamelist.add(deviceReplacementReasonMaster.get(i).getDeviceReplacementReason());
                deviceReplacementReasonIdlist.add(deviceReplacementReasonMaster.get(i).getDeviceReplacementReasonMasterId());
            }
        }

        ArrayAdapter reasonAdpater = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, deviceReplacementReasonNamelist);
        spnReason.setAdapter(reasonAdpater);

        // Runs after both spinners have adapters, because it selects positions in them.
        setInspectionDetail();
    }

    /**
     * Looks up the stored inspection by DeviceId when one is present and otherwise by
     * MobileDeviceId. This is the same choice save uses for the record's device id.
     */
    private void setInspectionDetail() {
        if (!CommonFunction.checkString(DeviceId, "").equals("")) {
            deviceInspectionDTO = dpsFunctionFlow.getDeviceInspectionDetail(appointmentInfoDto.getWorkorderId(), DeviceId);
        }else {
            deviceInspectionDTO = dpsFunctionFlow.getDeviceInspectionDetail(appointmentInfoDto.getWorkorderId(), MobileDeviceId);
        }
        if (deviceInspectionDTO!= null){
            int resonPosition = 0;
            // A stored reason id that is not among the active reasons leaves the spinner on
            // "Select" (position 0).
            if(deviceReplacementReasonIdlist.contains(CommonFunction.checkString(deviceInspectionDTO.getDeviceReplacementReasonId().toString(),""))){
                resonPosition = deviceReplacementReasonIdlist.indexOf(deviceInspectionDTO.getDeviceReplacementReasonId().toString());
            }
            spnReason.setSelection(resonPosition);
            // Maps the stored action code back to its spinner position. An unknown code leaves
            // both the spinner and actionId unchanged.
            if(deviceInspectionDTO.getActionId().toString().equals("1")){
                spnAction.setSelection(0);
                actionId = deviceInspectionDTO.getActionId();
            }else if(deviceInspectionDTO.getActionId().toString().equals("2")){
                spnAction.setSelection(1);
                actionId = deviceInspectionDTO.getActionId();
            }else  if(deviceInspectionDTO.getActionId().toString().equals("3")){
                spnAction.setSelection(2);
                actionId = deviceInspectionDTO.getActionId();
            }
            checkBoxActivity.setChecked(deviceInspectionDTO.getActivity());
            edtComment.setText(deviceInspectionDTO.getComments());
            edtBarcode.setText(deviceInspectionDTO.getBarcode());
        }
    }

    @Override
    public void onClick(View v) {
        // Opens the detailed inspection screen for the same work order and device, passing the
        // same three ids this screen received.
        if (v == deviceInspectLout) {
            Intent inspectionPerform = new Intent(mcontext, DeviceInspectionDetailActivity.class);
            inspectionPerform.putExtra(ParameterUtill.WorkorderId, workOrderID);
            inspectionPerform.putExtra(ParameterUtill.DeviceId, DeviceId);
            inspectionPerform.putExtra(ParameterUtill.MobileDeviceId, MobileDeviceId);
            startActivity(inspectionPerform);
        }else if(v == imgScanBarcode){
            Intent scanBarcode = new Intent(mcontext,QRCodeScaneerActivity.class);
            scanBarcode.putExtra("from","fromQrCode");
            startActivityForResult(scanBarcode,SCANNER_REQUEST_CODE);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // Save is disabled only when the status equals "Completed" exactly. Any other status, or a
        // different letter case, leaves it enabled.
        if(appointmentInfoDto.getWorkorderStatus().equals("Completed")){
            menu.findItem(R.id.save).setEnabled(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save_area,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if(id == R.id.save){
            // No stored inspection was found, so a new record gets a unique id, the device id
            // (DeviceId when non-empty, otherwise MobileDeviceId), active and not-deleted flags,
            // the work order, and company and user values from preferences.
            if(deviceInspectionDTO == null) {
                deviceInspectionDTO = new ServiceDeviceInspectionDTO();
                deviceInspectionDTO.setDeviceInspectionId(CommonFunction.getUniqueID());
                if(!DeviceId.equals("")) {
                    deviceInspectionDTO.setMobileServiceDeviceId(DeviceId);
                }else {
                    deviceInspectionDTO.setMobileServiceDeviceId(MobileDeviceId);
                }
                deviceInspectionDTO.setIsActive(true);
                deviceInspectionDTO.setIsDeletedDevice(false);
                deviceInspectionDTO.setWorkOrderId(workOrderID);
                deviceInspectionDTO.setCompanyId(strCompanyID);
                deviceInspectionDTO.setUserName(SharedPreferencesUtility.getStringPreferences(mcontext, "userName"));
                deviceInspectionDTO.setCompanyKey(SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey"));
            }
            // These form fields are copied on every save, whether the record is new or loaded.
            deviceInspectionDTO.setActivity(checkBoxActivity.isChecked());
            deviceInspectionDTO.setActionId(actionId);
            deviceInspectionDTO.setComments(edtComment.getText().toString());
            deviceInspectionDTO.setBarcode(edtBarcode.getText().toString());
            // The "Select" placeholder saves an empty reason id and name. Any other position takes
            // the id at the same index of the parallel id list.
            if(spnReason.getSelectedItemPosition() == 0){
                deviceInspectionDTO.setDeviceReplacementReasonId("");
                deviceInspectionDTO.setDeviceReplacementReasonName("");
            }else {
                deviceInspectionDTO.setDeviceReplacementReasonId(deviceReplacementReasonIdlist.get(spnReason.getSelectedItemPosition()));
                deviceInspectionDTO.setDeviceReplacementReasonName(spnReason.getSelectedItem().toString());
            }
            // The JSON form is only needed for insert, which takes a JSONObject. Update takes the
            // DTO directly.
            final String deviceInspectionDetail = new Gson().toJson(deviceInspectionDTO, ServiceDeviceInspectionDTO.class);

            // The existence check uses the work order and the record's device id, so saving twice
            // for the same device updates the row instead of adding a second one.
            if(dpsFunctionFlow.isServiceDeviceInspectionFormAlreadyAdded(workOrderID,deviceInspectionDTO.getMobileServiceDeviceId())){
                dpsFunctionFlow.updateServiceDeviceInspection(workOrderID,deviceInspectionDTO.getMobileServiceDeviceId(), deviceInspectionDTO);
            }else{
                try {
                    dpsFunctionFlow.insertServiceDeviceInspection(new JSONObject(deviceInspectionDetail));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            finish();
            return true;
        }
        else if(id == android.R.id.home){
            // Up navigation closes the screen without saving, then falls through to the superclass
            // handler.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SCANNER_REQUEST_CODE) {
            // Only a successful scan that returns data replaces the barcode text. A cancelled scan
            // leaves the field as it was.
            if (resultCode == Activity.RESULT_OK && data != null) {
                String scanResult = data.getStringExtra("scanResult");
                edtBarcode.setText(scanResult);
            }
        }
    }


}
