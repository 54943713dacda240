/*
 * Edits the service point-of-contact details (first, middle and last name, two emails, and cell,
 * primary and secondary phones) of one lead's locally stored sales record. onCreate sets the
 * toolbar, then initialize reads the lead id from the intent extras and the user id from shared
 * preferences and binds the views. setData then loads the record through DpsFunctionFlow and fills
 * the fields. On save, records whose status is not Complete and whose stage is not Won are checked
 * first, and any failures are listed in a dialog. Otherwise the same DTO is updated, stamped with
 * app and device details, flagged notSynced and written back, and the activity finishes with
 * RESULT_OK.
 */
package com.info.dreampestservices.SalesModule.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PhoneNumber_Formater;
import com.info.dreampestservices.utills.SharedPreferencesUtility;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class Sales_Edit_Service_Contact_Details_Activity extends AppCompatActivity  implements View.OnClickListener{

    private Activity mcontext;
    private EditText objectFocus;
    private CharSequence[] charSequenceItems;
    /**
     * Reset to true at the start of each isValidate() call and set to false by any failed check,
     * so it reflects only the latest validation.
     */
    private boolean isValidate = false;
    private DpsFunctionFlow dpsFunctionFlow;
    /**
     * Holds the value returned by the last updateValueInDatabase call; it is 0 when the JSON
     * conversion threw.
     */
    int is_updated = 0;
    /**
     * Messages from the most recent validation, in check order; cleared on each call and turned
     * into the dialog's list items.
     */
    ArrayList<String> MandatoryList = new ArrayList<String>();
    private String leadID;
    /**
     * The record loaded in setData; the save mutates this same object and writes it back, so
     * fields the screen does not show keep their loaded values.
     */
    private AppointmentInfoDtoSales appointmentInfoDto;
    /**
     * User id from shared preferences, written as ModifiedBy on every save.
     */
    private String  createdBy;
    Button btn_save_info;
    EditText edt_service_contact_first_name;
    EditText edt_service_contact_middle_name;
    EditText edt_service_contact_last_name;
    EditText edt_Primary_email;
    EditText edt_secondary_email;
    EditText edt_cell_phone;
    EditText edt_Primary_phone;
    EditText edt_secondary_phone;


    private Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sales_edit_service_contact_details);

        mcontext = this;

        // The order matters: initialize must run before setData, because setData needs leadID,
        // dpsFunctionFlow and the bound EditTexts.
        setToolbar();
        initialize();
        setData();
    }
    private void setToolbar() {
        TextView Title = (TextView) findViewById(R.id.Titletxt);
        Title.setText("Edit Service Contact Detail");
        ImageView BackBtn = (ImageView) findViewById(R.id.BackBtn);
        BackBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Sales_Edit_Service_Contact_Details_Activity.this.finish();
            }
        });
    }

    public void initialize() {
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        gson = new Gson();
        createdBy = SharedPreferencesUtility.getStringPreferences(mcontext, "CreatedBy");
        Bundle extras = getIntent().getExtras();
        if(extras!=null) {
            try{
                if (extras.containsKey(ParameterUtill.leadId)) {
                    // leadID stays null when the extra is absent; any exception while reading it
                    // is only logged.
                    leadID = extras.getString(ParameterUtill.leadId).toString();
                }
            }catch(Exception e){
                Log.e("exception",e.toString());
            }
        }
        Log.e("splashBundle",""+extras);
        edt_service_contact_first_name = (EditText)findViewById(R.id.edt_service_contact_first_name);
        edt_service_contact_middle_name = (EditText)findViewById(R.id.edt_service_contact_middle_name);
        edt_service_contact_last_name= (EditText)findViewById(R.id.edt_service_contact_last_name);
        edt_Primary_email = (EditText)findViewById(R.id.edt_Primary_email);
        edt_secondary_email = (EditText)findViewById(R.id.edt_secondary_email);
        edt_Primary_phone= (EditText)findViewById(R.id.edt_Primary_phone);
        edt_secondary_phone = (EditText)findViewById(R.id.edt_secondary_phone);
        edt_cell_phone = (EditText)findViewById(R.id.edt_cell_phone);

        btn_save_info = (Button)findViewById(R.id.btn_save_info);
        btn_save_info.setOnClickListener(this);
    }
    private void setData() {
        // Looks the record up by lead id; when null is returned, the fields stay empty and no
        // phone formatters are attached.
        appointmentInfoDto = dpsFunctionFlow.getSalesDTODetail(leadID);
        Log.e("APPOINTMENT DTO","appointmentInfoDto"+appointmentInfoDto+"----"+String.valueOf(appointmentInfoDto));

        if(appointmentInfoDto != null) {
            edt_service_contact_first_name.setText(appointmentInfoDto.getServiceFirstName());
            edt_service_contact_middle_name.setText(appointmentInfoDto.getServiceMiddleName());
            edt_service_contact_last_name.setText(appointmentInfoDto.getServiceLastName());
            edt_Primary_email.setText(appointmentInfoDto.getServicePrimaryEmail());
            edt_secondary_email.setText(appointmentInfoDto.getServiceSecondaryEmail());
            edt_cell_phone.setText(appointmentInfoDto.getServiceCellNo());
            // Each formatter is attached after its field's setText, so the stored value is placed
            // without passing through the TextWatcher; only later user edits are formatted.
            edt_cell_phone.addTextChangedListener(new PhoneNumber_Formater(edt_cell_phone));
            edt_Primary_phone.setText(appointmentInfoDto.getServicePrimaryPhone());
            edt_Primary_phone.addTextChangedListener(new PhoneNumber_Formater(edt_Primary_phone));
            edt_secondary_phone.setText(appointmentInfoDto.getServiceSecondaryPhone());
            edt_secondary_phone.addTextChangedListener(new PhoneNumber_Formater(edt_secondary_phone));
        }
    }
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btn_save_info:
                // Validation runs only for open records. For example, status "complete" (case is
                // ignored) or stage "WON" skips every check and saves the fields as typed.
                if(!appointmentInfoDto.getStatusSysName().equalsIgnoreCase( "Complete" ) &&
                        !appointmentInfoDto.getStageSysName().equalsIgnoreCase( "Won")){
                    if (isValidate()) {
                        is_updated = updateValueInDatabase();
                        gotoNextSecond();
                    } else {
                        // The message list is copied into an array because
                        // AlertDialog.Builder.setItems takes a CharSequence array.
                        charSequenceItems = MandatoryList
                                .toArray(new CharSequence[MandatoryList.size()]);
                        createMessageList(charSequenceItems, objectFocus);
                    }
                }else{
                    is_updated = updateValueInDatabase();
                    gotoNextSecond();
                }

                break;
        }
    }

    private void gotoNextSecond() {
        Intent data = new Intent();
        // The result Intent carries no extras, so the caller learns only that a save happened and
        // must reload the record itself.
        setResult(Activity.RESULT_OK, data);
        finish();
    }
    /**
     * Shows the collected messages under the title "Required Field"; tapping an item or OK only
     * closes the dialog, leaving the user on the form to correct it.
     */
    private final Dialog createMessageList(CharSequence[] charSeqItems,
                                           EditText objectFocus) {

        Dialog dialog;
        AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);

        builder.setTitle("Required Field");
        builder.setItems(charSequenceItems,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        builder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

        dialog = builder.show();

        return dialog;
    }
    /**
     * Empty fields always pass, and only filled-in fields are checked. Emails must match
     * eMailValidation, and phones must reduce to exactly 10 characters through
     * CommonFunction.getValidPhoneNo. Every failing field adds its own message, so several
     * problems are reported together.
     */
    private boolean isValidate() {

        isValidate = true;

        MandatoryList.clear();
        // The text is trimmed before both the emptiness test and the format test, so spaces around
        // an address do not cause a failure.
        if (!edt_Primary_email.getText().toString().trim().equals("")) {
            if (!eMailValidation(edt_Primary_email.getText().toString().trim())) {
                MandatoryList.add("Service POC Primary Email Id in Wrong Format");
                isValidate = false;
            }
        }
        if (!edt_secondary_email.getText().toString().trim().equals("")) {
            if (!eMailValidation(edt_secondary_email.getText().toString().trim())) {
                MandatoryList.add("Service POC Secondary Email Id in Wrong Format");
                isValidate = false;
            }
        }

        if (!edt_secondary_phone.getText().toString().trim().equals("")) {
            // Only the emptiness test trims; the raw text, with any formatter punctuation, goes to
            // getValidPhoneNo, and the length of its result is what is checked.
            if (CommonFunction.getValidPhoneNo(edt_secondary_phone.getText().toString()).length() != 10) {
                MandatoryList.add("Please Enter Valid Secondary Phone Number.");
                isValidate = false;
            }
        }
        if (!edt_Primary_phone.getText().toString().trim().equals("")) {
            if (CommonFunction.getValidPhoneNo(edt_Primary_phone.getText().toString()).length() != 10) {
                MandatoryList.add("Please Enter Valid Primary Phone Number.");
                isValidate = false;
            }
        }
        if (!edt_cell_phone.getText().toString().trim().equals("")) {
            if (CommonFunction.getValidPhoneNo(edt_cell_phone.getText().toString()).length() != 10) {
                MandatoryList.add("Please Enter Valid Cell Phone Number.");
                isValidate = false;
            }
        }

        return isValidate;
    }

    public static boolean eMailValidation(String emailstring) {
        Pattern emailPattern = Pattern
                .compile(".+@.+\\.[a-zA-Z]+");
        Matcher emailMatcher = emailPattern.matcher(emailstring);
        return emailMatcher.matches();
    }

    /**
     * Copies every field into the DTO, storing phones in the form getValidPhoneNo returns. It
     * serialises the DTO with Gson into a JSONObject and passes it with leadID to
     * addSalesAutoGeneralInfo, returning that call's int, or 0 if JSONException is thrown.
     */
    private int updateValueInDatabase() {
        int inserted = 0;
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = null;
            try {
                info = manager.getPackageInfo(
                        this.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e2) {
                e2.printStackTrace();
            }
            String version = info.versionName;
            int verCode = info.versionCode;

            // Device model and SDK level are saved with the record along with the app's version
            // name and the version_date string resource.
            String deviceName = android.os.Build.MODEL;
            int deviceVersion = android.os.Build.VERSION.SDK_INT;
            String versionDate = getResources().getString(R.string.version_date);

            appointmentInfoDto.setVersionDate(versionDate);
            appointmentInfoDto.setVersionNumber(version);
            appointmentInfoDto.setDeviceName(deviceName);
            // The SDK level is an int, so it is concatenated to an empty string to fit the String
            // setter.
            appointmentInfoDto.setDeviceVersion("" + deviceVersion);
            appointmentInfoDto.setServiceFirstName(edt_service_contact_first_name.getText().toString());
            appointmentInfoDto.setServiceMiddleName(edt_service_contact_middle_name.getText().toString());
            appointmentInfoDto.setServiceLastName(edt_service_contact_last_name.getText().toString());
            appointmentInfoDto.setServicePrimaryEmail(edt_Primary_email.getText().toString());
            appointmentInfoDto.setServiceSecondaryEmail(edt_secondary_email.getText().toString());

            appointmentInfoDto.setServiceCellNo(CommonFunction.getValidPhoneNo(edt_cell_phone.getText().toString()));
            appointmentInfoDto.setServicePrimaryPhone(CommonFunction.getValidPhoneNo(edt_Primary_phone.getText().toString()));
            appointmentInfoDto.setServiceSecondaryPhone(CommonFunction.getValidPhoneNo(edt_secondary_phone.getText().toString()));
            appointmentInfoDto.setModifiedBy(createdBy);
            // The modification time comes from CommonFunction.getUTCCurrentDateTime, so it is
            // taken in UTC, not the device's local time zone.
            appointmentInfoDto.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
            // Marks the record as not yet synced after each local edit, including edits made to
            // closed records.
            appointmentInfoDto.setSyncedToServer("notSynced");

            // The DTO is turned into a JSON string and then into a JSONObject, so the stored keys
            // are the DTO's Gson field names.
            inserted = dpsFunctionFlow.addSalesAutoGeneralInfo(new JSONObject(new Gson().toJson(appointmentInfoDto)), leadID);
            Log.e("UPDATE..", "Long ...." + inserted);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return inserted;
    }
}
