/*
 * Android screen that creates a new service area, or edits an existing one, under the service
 * address of a work order. Intent extras choose the mode: From equal to "Add Area" means add, and
 * any other value means edit. The extras also name the area that is preloaded, which becomes the
 * preselected parent in add mode and the area being edited in edit mode. The parent is picked
 * through SelectAreaActivity and the barcode through the QR scanner, and both come back via
 * onActivityResult into parentAddressAreaId, parentAddressAreaName and the form fields. Saving
 * validates the title and rejects duplicate names, then inserts through DpsFunctionFlow or
 * updates. In edit mode it first refuses a parent that is the area itself or one of its
 * descendants.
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
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.Activity.QRCodeScaneerActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.ServiceAreasDTO;
import com.info.dreampestservices.dto.WOServiceAreasDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddAreaActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * Request codes tell onActivityResult which child screen returned; only the scanner and
     * select-area codes are checked there.
     */
    public static int SCANNER_REQUEST_CODE = 107;
    public static int SELECT_AREA_REQUEST_CODE = 10080;
    public static int  AREA_REQUEST_CODE = 10079;
    Context mcontext;
    protected DpsFunctionFlow dpsFunctionFlow;
    Gson gson;
    Toolbar toolbar;
    String createdby;
    String employeid;
    EditText edtTitle,edtBarcode,edtLocationArea,edtDescription;
    ImageView imgScanBarcode,imgSelectArea;

    private AppointmentInfoDto appointmentInfoDto;
    private String workOrderID;
    private ServiceAreasDTO serviceAreasDTO;
    /**
     * MandatoryList is rebuilt by every validation() call, and addressAreaIdlist is rebuilt by
     * every checkChildList call and filled by getChildFunction.
     */
    ArrayList<String> MandatoryList, addressAreaIdlist;
    CharSequence[] charSequenceItems;
    String From = "";
    String AddressAreaId="";
    String MobileAddressAreaId="";
    /**
     * The current parent selection: seeded in setAddAreaDetail or setEditAreaDetail, replaced by a
     * SelectAreaActivity result, and written into the DTO on save.
     */
    String parentAddressAreaId ="";
    String parentAddressAreaName ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_area_activity_servicepestregular);
        mcontext = this;

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        uiinitialization();
    }

    private void uiinitialization() {
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        gson = new Gson();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            workOrderID = bundle.getString(ParameterUtill.WorkorderId);
            From = bundle.getString(ParameterUtill.From);
            // Loaded once and reused later for the service address id and for the work order
            // status in onPrepareOptionsMenu.
            appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(workOrderID);
            AddressAreaId = bundle.getString(ParameterUtill.AddressAreaId);
            MobileAddressAreaId = bundle.getString(ParameterUtill.MobileAddressAreaId);
        }

        createdby = SharedPreferencesUtility.getStringPreferences(mcontext, "CreatedBy");
        employeid = SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeId");

        edtTitle = (EditText)findViewById(R.id.edtTitle);
        edtBarcode = (EditText)findViewById(R.id.edtBarcode);
        edtLocationArea = (EditText)findViewById(R.id.edtLocationArea);
        imgSelectArea = (ImageView)findViewById(R.id.imgSelectArea);
        imgScanBarcode = (ImageView)findViewById(R.id.imgScanBarcode);
        edtDescription = (EditText)findViewById(R.id.edtDescription);

        imgSelectArea.setOnClickListener(this);
        imgScanBarcode.setOnClickListener(this);

        if(From.equals("Add Area")){
            getSupportActionBar().setTitle("New Area");
        }else {
            getSupportActionBar().setTitle("Edit Area");
        }

        // A non-empty server or mobile id means an area was passed in, so its record is loaded by
        // the service address and both ids.
        if(!AddressAreaId.equals("") || !MobileAddressAreaId.equals("")){
            serviceAreasDTO = dpsFunctionFlow.getServiceAreaDetail(appointmentInfoDto.getServiceAddressId(),AddressAreaId,MobileAddressAreaId);
            if(From.equals("Add Area"))
                setAddAreaDetail();
            else
                setEditAreaDetail();
        }

    }

    /**
     * In add mode the passed area is the preselected parent, and its server id is preferred; for
     * example, AddressAreaId "" and MobileAddressAreaId "m1" give parentAddressAreaId "m1".
     */
    private void setAddAreaDetail() {
        if(serviceAreasDTO.getAddressAreaId().equals(""))
            parentAddressAreaId = serviceAreasDTO.getMobileAddressAreaId();
        else
            parentAddressAreaId = serviceAreasDTO.getAddressAreaId();

        parentAddressAreaName = serviceAreasDTO.getAddressAreaName();
        edtLocationArea.setText(serviceAreasDTO.getAddressAreaName());
    }

    /**
     * In edit mode the form is prefilled from the loaded record, and the parent id comes from its
     * MobileParentAddressAreaId with an empty default through checkString.
     */
    private void setEditAreaDetail() {
        edtTitle.setText(serviceAreasDTO.getAddressAreaName());
        edtBarcode.setText(serviceAreasDTO.getBarcode());
        edtLocationArea.setText(serviceAreasDTO.getParentAreaName());
        edtDescription.setText(serviceAreasDTO.getServiceAreaDescription());
        parentAddressAreaId = CommonFunction.checkString(serviceAreasDTO.getMobileParentAddressAreaId(), "");
        parentAddressAreaName = CommonFunction.checkString(serviceAreasDTO.getParentAreaName(), "");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save_area, menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs each time the menu is prepared; a work order with status "Completed" keeps Save
        // disabled, so its areas cannot be changed here.
        if (appointmentInfoDto.getWorkorderStatus().equals("Completed")) {
            menu.findItem(R.id.save).setEnabled(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.save:
                if (validation()) {
                    // Add path: a brand-new DTO replaces any loaded one, with an empty server id
                    // and a fresh unique mobile id that also links it to the work order below.
                    if(From.equals("Add Area")){
                        String MobileDeviceId = CommonFunction.getUniqueID();

                        serviceAreasDTO = new ServiceAreasDTO();

                        serviceAreasDTO.setAddressAreaId("");
                        serviceAreasDTO.setMobileAddressAreaId(MobileDeviceId);

                        serviceAreasDTO.setAddressAreaName(edtTitle.getText().toString().trim());
                        serviceAreasDTO.setMobileParentAddressAreaId(parentAddressAreaId);

                        serviceAreasDTO.setParentAreaName(parentAddressAreaName);

                        serviceAreasDTO.setWorkOrderId(workOrderID);
                        serviceAreasDTO.setBarcode(edtBarcode.getText().toString());
                        serviceAreasDTO.setServiceAreaDescription(edtDescription.getText().toString());

                        serviceAreasDTO.setServiceAddressId(appointmentInfoDto.getServiceAddressId());

                        // A new area starts active, not inspected, flagged as first inspection,
                        // and with blank counters.
                        serviceAreasDTO.setIsActive(true);
                        serviceAreasDTO.setNoOfAreas("");
                        serviceAreasDTO.setNoOfDevices("");
                        serviceAreasDTO.setNoOfConditions("");
                        serviceAreasDTO.setIsInspected(false);
                        serviceAreasDTO.setisInspectingFirstTime(true);

                        serviceAreasDTO.setUserName(SharedPreferencesUtility.getStringPreferences(mcontext, "userName"));
                        serviceAreasDTO.setCompanyKey(SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey"));
                        serviceAreasDTO.setCreatedBy(employeid);
                        serviceAreasDTO.setModifiedBy(employeid);
                        serviceAreasDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
                        serviceAreasDTO.setModifyDate(CommonFunction.getCurrentDateTime());

                        // Duplicate names are checked per service address on the trimmed title
                        // before anything is written.
                        if(dpsFunctionFlow.isAreaAlreadyExist(appointmentInfoDto.getServiceAddressId(),edtTitle.getText().toString().trim())){
                            CommonFunction.showMessage("This Area Name already Exist.", mcontext);
                        }else {
                            try {
                                Gson gson = new Gson();
                                // The DTO is serialized with Gson and reparsed as a JSONObject
                                // because addServiceAreas takes JSON.
                                String strQuoteDTO = gson.toJson(serviceAreasDTO, ServiceAreasDTO.class);

                                JSONObject jo_Service_Areas = new JSONObject(strQuoteDTO);
                                long valQuote = dpsFunctionFlow.addServiceAreas(jo_Service_Areas);
                                Log.e("----", "---valQuote---->" + valQuote);

                                Log.e("strQuoteDTO-->", "---strQuoteDTO---->" + strQuoteDTO);

                                // The work-order link reuses the same mobile id as the area, with
                                // an empty server id, so it refers to the row just inserted.
                                WOServiceAreasDTO woServiceAreasDTO = new WOServiceAreasDTO();
                                woServiceAreasDTO.setWorkOrderId(workOrderID);
                                woServiceAreasDTO.setServiceAreaId("");
                                woServiceAreasDTO.setMobileServiceAreaId(MobileDeviceId);

                                dpsFunctionFlow.addWOServiceArea(woServiceAreasDTO);

                                Intent returnIntent = new Intent();
                                // Reached only if neither insert threw; an exception is printed
                                // and the screen stays open with no result set.
                                setResult(RESULT_OK);
                                finish();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }else {

                        // Edit path: choosing the area itself or any of its descendants as parent
                        // would make it its own ancestor, so the save is refused.
                        if(checkChildList(parentAddressAreaId)){
                            CommonFunction.showMessage("Please Select another parent area.", mcontext);
                        }else {
                            // The loaded DTO is changed in place, so its ids and created fields
                            // keep their stored values and only the name, barcode, description,
                            // parent and modify fields change.
                            serviceAreasDTO.setAddressAreaName(edtTitle.getText().toString().trim());
                            serviceAreasDTO.setBarcode(edtBarcode.getText().toString());
                            serviceAreasDTO.setServiceAreaDescription(edtDescription.getText().toString());

                            serviceAreasDTO.setMobileParentAddressAreaId(parentAddressAreaId);
                            serviceAreasDTO.setParentAreaName(parentAddressAreaName);

                            serviceAreasDTO.setModifiedBy(employeid);

                            serviceAreasDTO.setModifyDate(CommonFunction.getCurrentDateTime());

                            // In this overload the area's own server and mobile ids are passed
                            // along with the service address and the trimmed title.
                            if(dpsFunctionFlow.isAreaAlreadyExist(appointmentInfoDto.getServiceAddressId(),edtTitle.getText().toString().trim(),serviceAreasDTO.getAddressAreaId(),serviceAreasDTO.getMobileAddressAreaId())){
                                CommonFunction.showMessage("This Area Name already Exist.", mcontext);
                            }else {
                                long val = dpsFunctionFlow.updateServiceAreaDetail(appointmentInfoDto.getServiceAddressId(), serviceAreasDTO);
                                Log.e("----", "---valUpdate---->" + val);

                                Intent returnIntent = new Intent();
                                setResult(RESULT_OK);
                                finish();
                            }
                        }
                    }
                } else {
                    // On failed validation, each collected message is shown as one item of a list
                    // dialog.
                    charSequenceItems = MandatoryList.toArray(new CharSequence[MandatoryList.size()]);
                    createMessageList(charSequenceItems);
                }
                return true;
            // Home closes without calling setResult, so the caller gets Android's default
            // cancelled result.
            case android.R.id.home:
                finish();
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Only the trimmed title is required; MandatoryList is recreated so messages from earlier
     * attempts do not pile up.
     */
    public boolean validation() {
        boolean isValid = true;

        MandatoryList = new ArrayList<String>();
        if (edtTitle.getText().toString().trim().equals("")) {
            MandatoryList.add("Please enter title");
            isValid = false;
        }

        return isValid;
    }
    /**
     * Both listeners are empty, so tapping an item or OK only dismisses the dialog.
     */
    private final Dialog createMessageList(CharSequence[] list) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Required Information");
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,
                                int which) {
            }
        };
        builder.setItems(list, listener);
        builder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        return builder.show();
    }

    @Override
    public void onClick(View v) {
        if(v == imgSelectArea){
            Intent intentImportSrc = new Intent(mcontext, SelectAreaActivity.class);
            intentImportSrc.putExtra(ParameterUtill.WorkorderId, workOrderID);
            startActivityForResult(intentImportSrc, SELECT_AREA_REQUEST_CODE);
        }else if(v == imgScanBarcode){
            Intent intent = new Intent(mcontext, QRCodeScaneerActivity.class);
            intent.putExtra("from", "fromQrCode");
            startActivityForResult(intent, SCANNER_REQUEST_CODE);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results with data change anything; a cancelled scan or selection leaves
        // the fields as they were.
        if (requestCode == SCANNER_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            String str_scanresult = data.getStringExtra("scanResult");
            edtBarcode.setText(str_scanresult);
        } else if (requestCode == SELECT_AREA_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            // The chosen parent replaces the current selection, but it reaches the database only
            // on the next save.
            parentAddressAreaId = data.getStringExtra(ParameterUtill.MobileParentAddressAreaId);
            parentAddressAreaName = data.getStringExtra(ParameterUtill.ParentAreaName);
            edtLocationArea.setText(parentAddressAreaName);
        }
    }
    @Override
    public void onBackPressed() {
        Intent returnIntent = new Intent();
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * The area's own id is its server id when that is non-empty, otherwise its mobile id. The
     * method returns true when the candidate parent equals either id, or appears among all
     * descendants. Example: area "a" with child "b" and grandchild "c"; picking "c" fills
     * addressAreaIdlist with [b, c] and returns true.
     */
    private boolean checkChildList(String parentAddressAreaId) {
        String AddressAreaId = serviceAreasDTO.getAddressAreaId();
        if(CommonFunction.checkString(AddressAreaId, "").equals(""))
            AddressAreaId = serviceAreasDTO.getMobileAddressAreaId();

        if(!CommonFunction.checkString(serviceAreasDTO.getAddressAreaId(), "").equals("") && CommonFunction.checkString(serviceAreasDTO.getAddressAreaId(), "").equals(parentAddressAreaId)){
            return true;
        }else if(CommonFunction.checkString(serviceAreasDTO.getMobileAddressAreaId(), "").equals(parentAddressAreaId)){
            return true;
        }else {
            addressAreaIdlist = new ArrayList<>();
            getChildFunction(AddressAreaId);

            if (addressAreaIdlist.contains(parentAddressAreaId)) {
                return true;
            }else {
                return false;
            }
        }
    }

    /**
     * Depth-first walk of the area tree. Each child row under the given id adds its server id, or
     * its mobile id when the server id is empty, then recurses with that id. The walk ends at rows
     * with no children.
     */
    private void getChildFunction(String AddressAreaId) {
        JSONArray jsonArray_Areas = dpsFunctionFlow.getAllAreaBy_ServiceAddressId_ParentAddressId(appointmentInfoDto.getServiceAddressId(), AddressAreaId );
        List<ServiceAreasDTO> areaslist = new Gson().fromJson(jsonArray_Areas.toString(), new TypeToken<List<ServiceAreasDTO>>() {}.getType());

        for(int i=0; i<areaslist.size(); i++){
            String AddressAreaId1 = CommonFunction.checkString(areaslist.get(i).getAddressAreaId(), "");
            if(AddressAreaId1.equals("")) {
                addressAreaIdlist.add(areaslist.get(i).getMobileAddressAreaId());
                getChildFunction(areaslist.get(i).getMobileAddressAreaId());
            }else {
                addressAreaIdlist.add(areaslist.get(i).getAddressAreaId());
                getChildFunction(areaslist.get(i).getAddressAreaId());
            }
        }
    }

}
