/*
 * Lets a user record a new pest finding, or edit an existing one, for a work order and an
 * association; a finding is a target, a finding type and a quantity. onCreate binds the views in
 * init, then getdata reads the context and the mode from the launching intent and, in edit mode,
 * fills the form from the stored pest record. The finding type is picked from a bottom sheet,
 * which sets peststatus, and tapping the target field opens PestGrouplistActivity with the same
 * context. On save the menu handler checks both fields; save then inserts or updates the record
 * through DpsFunctionFlow, opens ShowPestActivity and closes this screen.
 */
package com.info.dreampestservices.ServiceAutomationFlow;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.DPServiceMasters;
import com.info.dreampestservices.dto.ServicePestsDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddPestActivity extends AppCompatActivity implements View.OnClickListener {

    EditText selectactionedt, quantity_edt, target_edt;
    TextView quantitytxt;
    Context mcontext;
    Intent i;
    /**
     * Quantity label picked in the bottom sheet, such as "Quantity Sighted".
     */
    String action_selected;
    /**
     * Target matched by getTargetByID from the intent's TargetDTO id; its name fills the target
     * field and is written into the saved record.
     */
    DPServiceMasters.TargetMastersDTO targetMastersDTO;
    private List<DPServiceMasters.TargetMastersDTO> materialgroupDtoList;
    DpsFunctionFlow dpsFunctionFlow;
    private AppointmentInfoDto appointmentInfoDto;
    /**
     * Copied from the launching intent in getdata; From "Add" means insert, any other value means
     * update. The "" defaults are replaced by whatever the intent holds, including null when an
     * extra is absent.
     */
    String From, workOrderID, servicePestsDTO_ID = "", targetMastersDTO_ID, Associationid, Associationtype,
            peststatus, targetgroupid, DeviceId = "", MobileDeviceId = "";

    /**
     * Stored record being edited; it is loaded only when From is not "Add".
     */
    ServicePestsDTO servicePestsDTO;

    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addpest);
        // init must run before getdata, because getdata writes into the views that init looks up.
        init();
        getdata();
    }

    private void getdata() {
        mcontext = this;
        // mcontext is set here rather than in init, and the bottom-sheet dialog is built with it.
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        i = getIntent();

        workOrderID = i.getStringExtra(ParameterUtill.WorkorderId);
        Log.e("workOrderID", "" + workOrderID);
        Associationid = i.getStringExtra(ParameterUtill.AssociationId);
        Associationtype = i.getStringExtra(ParameterUtill.AssociationType);
        targetMastersDTO_ID = i.getStringExtra("TargetDTO");
        targetgroupid = i.getStringExtra("Targetgroupid");
        servicePestsDTO_ID = i.getStringExtra("ServicePestsDTO");
        targetMastersDTO = getTargetByID(targetMastersDTO_ID);
        // The appointment supplies the service address id that a new pest record is stored under.
        appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(workOrderID);

        From = i.getStringExtra("From");

        if (From.equalsIgnoreCase("Add")) {
            target_edt.setText(targetMastersDTO.getTargetName());
        } else {
            servicePestsDTO = dpsFunctionFlow.getPestby_ID(servicePestsDTO_ID);
            target_edt.setText(targetMastersDTO.getTargetName());
            // peststatus starts from the stored value, so saving without reopening the sheet keeps
            // the old status.
            peststatus = servicePestsDTO.getPestStatus();
            // Status codes: "1" shows Captured, "2" shows Sighted, and any other value falls
            // through to Evidence.
            if (servicePestsDTO.getPestStatus().equalsIgnoreCase("1")) {
                selectactionedt.setText("Captured");
                quantitytxt.setText("Quantity Captured");
            } else if (servicePestsDTO.getPestStatus().equalsIgnoreCase("2")) {
                selectactionedt.setText("Sighted");
                quantitytxt.setText("Quantity Sighted");
            } else {
                selectactionedt.setText("Evidence");
                quantitytxt.setText("Quantity Evidence");
            }
            quantity_edt.setText(servicePestsDTO.getQuantity());
        }

        // Device ids are read last; save uses them to pick the association id, and they are
        // forwarded to the next screens.
        DeviceId = i.getStringExtra(ParameterUtill.DeviceId);
        MobileDeviceId = i.getStringExtra(ParameterUtill.MobileDeviceId);
    }

    /**
     * Scans the whole target master list for a case-insensitive id match. Each match overwrites
     * the field, so with duplicate ids the last one wins. With no match the field keeps what it
     * held before, which is null on the first call from getdata.
     */
    private DPServiceMasters.TargetMastersDTO getTargetByID(String materialId) {
        materialgroupDtoList = DpsFunctionFlow.getTargetMasters();
        for (int i = 0; i < materialgroupDtoList.size(); i++)
            if (materialgroupDtoList.get(i).getTargetId().equalsIgnoreCase(materialId))
                targetMastersDTO = materialgroupDtoList.get(i);

        return targetMastersDTO;
    }

    /**
     * Looks up the form views and routes taps on the finding and target fields to onClick. The
     * title reads "Add Pest" in both add and edit modes.
     */
    private void init() {
        selectactionedt = (EditText) findViewById(R.id.selectactionedt);
        selectactionedt.setOnClickListener(this);
        quantitytxt = (TextView) findViewById(R.id.quantitytxt);
        quantity_edt = (EditText) findViewById(R.id.quantity_edt);
        target_edt = (EditText) findViewById(R.id.target_edt);
        target_edt.setOnClickListener(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle("Add Pest");
    }

    /**
     * Shows a bottom sheet with three choices. Each choice writes the finding name into
     * selectactionedt, the matching label into quantitytxt and its code into peststatus ("1"
     * Captured, "2" Sighted, "3" Evidence), then closes the sheet. Cancel closes it with nothing
     * changed.
     */
    private void showAddPest_DeviceDialog() {
        final Dialog dialog = new BottomSheetDialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View layout = View.inflate(mcontext, R.layout.add_pest_device_dialog, null);
        dialog.setContentView(layout);
        Button bt_cancel = (Button) dialog.findViewById(R.id.btnCancel);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView txtCaptured = (TextView) dialog.findViewById(R.id.txtcaptured);
        txtCaptured.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action_selected = "Quantity Captured";
                selectactionedt.setText("Captured");
                quantitytxt.setText(action_selected);
                peststatus = "1";
                dialog.dismiss();
            }
        });
        TextView txtSighted = (TextView) dialog.findViewById(R.id.txtSighted);
        txtSighted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action_selected = "Quantity Sighted";
                selectactionedt.setText("Sighted");
                quantitytxt.setText(action_selected);
                peststatus = "2";
                dialog.dismiss();
            }
        });
        TextView txtevidence = (TextView) dialog.findViewById(R.id.txtevidence);
        txtevidence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action_selected = "Quantity Evidence";
                selectactionedt.setText("Evidence");
                quantitytxt.setText(action_selected);
                peststatus = "3";
                dialog.dismiss();
            }
        });
        // After the sheet is shown, the view that holds the inflated layout is given a transparent
        // background.
        dialog.show();
        ((View) layout.getParent()).setBackgroundColor(getResources().getColor(
                android.R.color.transparent));
    }

    /**
     * The finding field opens the bottom sheet. The target field opens PestGrouplistActivity and
     * forwards the mode, the pest record id, the work order, the association and both device ids;
     * this screen is not finished, so it stays on the back stack.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.selectactionedt:
                showAddPest_DeviceDialog();
                break;
            case R.id.target_edt:
                Intent intent = new Intent(AddPestActivity.this, PestGrouplistActivity.class);
                intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
                intent.putExtra("From", From);
                intent.putExtra("ServicePestsDTO", servicePestsDTO_ID);
                intent.putExtra(ParameterUtill.AssociationId, Associationid);
                intent.putExtra(ParameterUtill.AssociationType, Associationtype);
                intent.putExtra(ParameterUtill.DeviceId, DeviceId);
                intent.putExtra(ParameterUtill.MobileDeviceId, MobileDeviceId);
                startActivity(intent);
                break;
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save_area, menu);

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Save checks the finding field first and then the quantity field, stopping at the first empty
     * one with an alert and focus. save runs only when both hold text, and the event is reported
     * handled either way. Home finishes the activity and then still reaches the superclass
     * handler, because that case does not return.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        switch (menuItem.getItemId()) {

            case R.id.save:
                if (selectactionedt.getText().toString().equalsIgnoreCase("")) {
                    CommonFunction.AlertBox("Please select findings", AddPestActivity.this);
                    selectactionedt.requestFocus();
                } else if (quantity_edt.getText().toString().equalsIgnoreCase("")) {
                    CommonFunction.AlertBox("Please select quantity", AddPestActivity.this);
                    quantity_edt.requestFocus();
                } else {
                    save();
                }

                return true;
            case android.R.id.home:
                finish();
        }

        return super.onOptionsItemSelected(menuItem);
    }

    private void save() {
        // Association id for a new record. For type "Device" it is DeviceId, or MobileDeviceId
        // when DeviceId is empty; for any other type it is the intent's AssociationId. For
        // example, DeviceId "" with MobileDeviceId "m7" gives "m7". Only the add branch uses it.
        String Associationid2 = Associationid;
        if (Associationtype.equalsIgnoreCase("Device")) {
            if (DeviceId.equalsIgnoreCase("")) {
                Associationid2 = MobileDeviceId;
            } else {
                Associationid2 = DeviceId;
            }
        } else {
            Associationid2 = Associationid;
        }
        if (From.equalsIgnoreCase("Add")) {
            Log.e("pest>>unique", CommonFunction.getUniqueID());
            // A new record gets a fresh mobile id from getUniqueID and an empty server id. Its
            // group id comes from the intent and its service address from the appointment.
            ServicePestsDTO servicePestsDTO_up = new ServicePestsDTO();
            servicePestsDTO_up.setAssociationId(Associationid2);
            servicePestsDTO_up.setAssociationType(Associationtype);
            servicePestsDTO_up.setMobileServiceAddressPestId(CommonFunction.getUniqueID());
            servicePestsDTO_up.setPestStatus(peststatus);
            servicePestsDTO_up.setQuantity(quantity_edt.getText().toString());
            servicePestsDTO_up.setServiceAddressPestId("");
            servicePestsDTO_up.setServiceAddressId(appointmentInfoDto.getServiceAddressId());
            servicePestsDTO_up.setTargetGroupId(targetgroupid);
            servicePestsDTO_up.setTargetId(targetMastersDTO_ID);
            servicePestsDTO_up.setTargetName(targetMastersDTO.getTargetName());
            servicePestsDTO_up.setWorkOrderId(workOrderID);

            try {
                // The DTO is passed through Gson into a JSONObject because addServicePest takes
                // JSON. An exception anywhere in this block is printed and the user stays on this
                // screen.
                String strQuoteDTO = new Gson().toJson(servicePestsDTO_up, ServicePestsDTO.class);
                long valQuote = dpsFunctionFlow.addServicePest(new JSONObject(strQuoteDTO));
                Log.e("----", "---valQuote---->" + valQuote);
                Log.e("strQuoteDTO-->", "---strQuoteDTO---->" + strQuoteDTO);

                // Reads back the pests for this work order, using the intent's AssociationId and
                // type rather than the device-based id, and logs how many there are.
                JSONArray jsonArray_target = dpsFunctionFlow.getAllPest(Associationid, Associationtype, workOrderID);
                Log.e("jsonArray_target", "" + jsonArray_target.toString());
                List<ServicePestsDTO> pestListDTOSlist = new Gson().fromJson(jsonArray_target.toString(), new TypeToken<List<ServicePestsDTO>>() {
                }.getType());
                Log.e("pestListDTOSlist_SIZE", "" + pestListDTOSlist.size());

                // ShowPestActivity gets the original association id and both device ids, and
                // finish removes this screen from the back stack.
                Intent intent = new Intent(this, ShowPestActivity.class);

                intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
                intent.putExtra(ParameterUtill.AssociationId, Associationid);
                intent.putExtra(ParameterUtill.AssociationType, Associationtype);
                intent.putExtra(ParameterUtill.DeviceId, DeviceId);
                intent.putExtra(ParameterUtill.MobileDeviceId, MobileDeviceId);
                startActivity(intent);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The edit branch re-reads the stored record by its id and changes only the target,
            // group, name, status and quantity, so every other column keeps its stored value.
            JSONArray jsonArray_target = dpsFunctionFlow.getAllPest_byid(servicePestsDTO_ID);
            List<ServicePestsDTO> pestListDTOSlist1 = new Gson().fromJson(jsonArray_target.toString(), new TypeToken<List<ServicePestsDTO>>() {
            }.getType());
            ServicePestsDTO servicePestsDTO = pestListDTOSlist1.get(0);
            Log.e("pestListDTOSlist_SIZE", "" + pestListDTOSlist1.size());
            servicePestsDTO.setTargetId(targetMastersDTO_ID);
            // In edit mode the group id comes from the target master, not from the intent's
            // Targetgroupid.
            servicePestsDTO.setTargetGroupId(targetMastersDTO.getTargetGroupId());
            servicePestsDTO.setTargetName(targetMastersDTO.getTargetName());
            servicePestsDTO.setPestStatus(peststatus);
            servicePestsDTO.setQuantity(quantity_edt.getText().toString());
            // The update result is only logged; navigation follows whatever it returned.
            long valupdate = dpsFunctionFlow.updateServicePestDetail(servicePestsDTO);
            Log.e("----", "---valUpdate---->" + valupdate);
            Intent intent = new Intent(this, ShowPestActivity.class);

            intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
            intent.putExtra(ParameterUtill.AssociationId, Associationid);
            intent.putExtra(ParameterUtill.AssociationType, Associationtype);
            intent.putExtra(ParameterUtill.DeviceId, DeviceId);
            intent.putExtra(ParameterUtill.MobileDeviceId, MobileDeviceId);
            startActivity(intent);
            finish();
        }
    }
}
