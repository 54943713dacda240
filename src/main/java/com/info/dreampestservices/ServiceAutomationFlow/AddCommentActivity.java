/*
 * Android screen that adds a new comment, or edits an existing one, attached to an association
 * such as a device within a work order. uiinitialization must run before getdata, because getdata
 * reads the intent extras and, in edit mode, writes the stored comment text into edtTitle. Saving
 * inserts a new ServiceCommentsDTO or updates the text of the stored one through DpsFunctionFlow.
 * It then opens ShowCommentActivity with the same association extras and finishes. From equal to
 * "Add", ignoring case, selects the add path; any other value selects edit.
 */
package com.info.dreampestservices.ServiceAutomationFlow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.ServiceCommentsDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddCommentActivity extends AppCompatActivity {
    Toolbar toolbar;
    Context context;
    /**
     * Server and mobile ids of the device; they pick the association id for "Device" comments and
     * are forwarded to ShowCommentActivity.
     */
    String DeviceId = "";
    String MobileDeviceId = "";
    AppointmentInfoDto appointmentInfoDto;
    DpsFunctionFlow dpsFunctionFlow;
    ServiceCommentsDTO serviceCommentsDTO;
    /**
     * ServiceCommentsDTO_mobileid comes from the "ServiceCommentsDTO" extra and is the mobile id
     * of the comment loaded in edit mode.
     */
    String workOrderID,Associationtype,Associationid,ServiceCommentsDTO_mobileid,From;
    public static int SCANNER_REQUEST_CODE = 107;
    EditText edtTitle;
    String createdby;
    String employeid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_comment);

        context = this;

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle("Add Comment");
        uiinitialization();
        getdata();

    }

    private void getdata() {
        dpsFunctionFlow = new DpsFunctionFlow(this);
        Intent intent = getIntent();
        workOrderID = intent.getStringExtra(ParameterUtill.WorkorderId);
        Log.e("workOrderID","" +workOrderID);
        Associationid = intent.getStringExtra(ParameterUtill.AssociationId);
        Associationtype = intent.getStringExtra(ParameterUtill.AssociationType);

        ServiceCommentsDTO_mobileid = intent.getStringExtra("ServiceCommentsDTO");
        From = intent.getStringExtra("From");

        DeviceId = intent.getStringExtra(ParameterUtill.DeviceId);
        MobileDeviceId = intent.getStringExtra(ParameterUtill.MobileDeviceId);

        appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(workOrderID);

        // In edit mode the comment is loaded by its mobile id and its detail text prefills the
        // field.
        if(!From.equalsIgnoreCase("Add")) {
            serviceCommentsDTO = dpsFunctionFlow.getcommentby_ID(ServiceCommentsDTO_mobileid);
            edtTitle.setText(serviceCommentsDTO.getServiceCommentDetail());

        }
    }
    private void uiinitialization() {

        edtTitle = (EditText)findViewById(R.id.edtTitle);


    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save_area, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.save:
                save();
                return true;
            case android.R.id.home:
                finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void save() {

        createdby = SharedPreferencesUtility.getStringPreferences(context, "CreatedBy");
        employeid = SharedPreferencesUtility.getStringPreferences(context, "EmployeeId");

        String AssociationId = "";

        // For "Device" comments the server DeviceId is preferred, and MobileDeviceId is the
        // fallback when DeviceId is empty; for example, "" and "m7" give "m7". Other types use the
        // AssociationId extra unchanged.
        if(Associationtype.equalsIgnoreCase("Device")){

            if(DeviceId.equalsIgnoreCase("")){
                AssociationId = MobileDeviceId;
            }else {
                AssociationId = DeviceId;
            }
        }else {

            AssociationId = Associationid ;
        }
        if (From.equalsIgnoreCase("Add")) {
            long valcomment;
            ServiceCommentsDTO serviceCommentsDTO = new ServiceCommentsDTO();
           // A new comment has an empty server id and a fresh unique mobile id, and the chosen
           // association id is stored as its MobileAssociationId.
           String  uniqueID1 = CommonFunction.getUniqueID();

            serviceCommentsDTO.setServiceCommentId("");
            serviceCommentsDTO.setMobileServiceCommentId(uniqueID1);
            serviceCommentsDTO.setMobileAssociationId(AssociationId);
            serviceCommentsDTO.setAssociationType(Associationtype);
            serviceCommentsDTO.setServiceAddressId(appointmentInfoDto.getServiceAddressId());
            serviceCommentsDTO.setWorkOrderId(workOrderID);
            serviceCommentsDTO.setServiceCommentDetail(edtTitle.getText().toString());


            try {
                Gson gson = new Gson();
                // Serialized with Gson and reparsed as a JSONObject because addServiceComment
                // takes JSON.
                String strCommentDTO1 = gson.toJson(serviceCommentsDTO, ServiceCommentsDTO.class);
                JSONObject jo_Service_comment = new JSONObject(strCommentDTO1);
                valcomment = dpsFunctionFlow.addServiceComment(jo_Service_comment);
                Log.e("----", "---valQuote---->" + valcomment);
                // A return of -1 counts as a failed insert, so the screen stays open; an exception
                // is printed and also keeps it open.
                if(valcomment!=-1) {
                    Log.e("strCommentDTO-->", "---strCommentDTO---->" + strCommentDTO1);

                    JSONArray jsonArray_comment = dpsFunctionFlow.getAllcomment(Associationid,workOrderID, Associationtype);
                    Log.e("jsonArray_comment","" + jsonArray_comment.toString());
                    List<ServiceCommentsDTO> commentlist = new Gson().fromJson(jsonArray_comment.toString(), new TypeToken<List<ServiceCommentsDTO>>() {}.getType());
                    Log.e("commentlist","" + commentlist.size() );
                    // The list screen gets the original extras, and finish() removes this screen
                    // so Back does not return to it.
                    Intent intent = new Intent(context,ShowCommentActivity.class);
                    intent.putExtra(ParameterUtill.WorkorderId,workOrderID);
                    intent.putExtra(ParameterUtill.AssociationId,Associationid);
                    intent.putExtra(ParameterUtill.AssociationType,Associationtype);
                    intent.putExtra(ParameterUtill.DeviceId,DeviceId);
                    intent.putExtra(ParameterUtill.MobileDeviceId,MobileDeviceId);

                    startActivity(intent);
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
        } else {
            long valComment;
            // Edit path: the comment is reloaded by mobile id and the first returned row is used,
            // so at least one row must exist. Only its detail text changes.
            JSONArray jsonArray_comment = dpsFunctionFlow.getAllcomment_byid(ServiceCommentsDTO_mobileid);
            List<ServiceCommentsDTO> conditionlist = new Gson().fromJson(jsonArray_comment.toString(), new TypeToken<List<ServiceCommentsDTO>>() {}.getType());
            ServiceCommentsDTO serviceCommentsDTO = conditionlist.get(0);
            Log.e("conditionlist_SIZE","" + conditionlist.size());
            serviceCommentsDTO.setServiceCommentDetail(edtTitle.getText().toString());

            valComment = dpsFunctionFlow.updateServiceCommentDetail(serviceCommentsDTO);
            Log.e("----", "---valUpdate---->" + valComment);


            // Opens the list screen the same way as the add path, whatever the update returned.
            Intent intent = new Intent(context,ShowCommentActivity.class);
            intent.putExtra(ParameterUtill.WorkorderId,workOrderID);
            intent.putExtra(ParameterUtill.AssociationId,Associationid);
            intent.putExtra(ParameterUtill.AssociationType,Associationtype);

            intent.putExtra(ParameterUtill.DeviceId,DeviceId);
            intent.putExtra(ParameterUtill.MobileDeviceId,MobileDeviceId);

            startActivity(intent);
            finish();
        }
    }
}
