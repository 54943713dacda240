/*
 * Edits the billing contact of a sales lead: three name parts, two emails and three phone numbers.
 * onCreate finds the views, reads the lead id from the intent, then loads the lead record and
 * fills the fields. Saving first validates, except for leads whose status is Complete or stage is
 * Won, which save without checks. Validation failures are listed in a dialog and nothing is
 * written. Otherwise the edited record is written back through DpsFunctionFlow, flagged as not
 * synced, and the screen closes with RESULT_OK.
 */
package com.info.dreampestservices.SalesModule.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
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

public class Sales_Edit_Billing_Contact_Details_Activity extends AppCompatActivity implements View.OnClickListener {

    EditText edt_billing_contact_first_name;

    EditText edt_billing_contact_middle_name;

    EditText edt_billing_contact_last_name;

    EditText edt_Primary_email;

    EditText edt_secondary_email;
    EditText edt_Primary_phone;
    EditText edt_secondary_phone;
    EditText edt_cell_phone;
    Button btn_save_info;
    private CharSequence[] charSequenceItems;
    private AppointmentInfoDtoSales appointmentInfoDto;
    private DpsFunctionFlow dpsFunctionFlow;
    /**
     * isValidate holds the running result of the latest isValidate() pass, and MandatoryList holds
     * the messages it collected. Both are reset at the start of each pass.
     */
    private boolean isValidate = false;
    private EditText objectFocus;
    private Activity mcontext;
    private String createdBy, leadID;
    /**
     * Holds the value returned by updateValueInDatabase for the last save.
     */
    int is_updated = 0;
    ArrayList<String> MandatoryList = new ArrayList<>();
    private Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sales_edit_billing_contact_details_activity);
        // mcontext must be set before initialize, which builds DpsFunctionFlow and reads
        // preferences through it.
        mcontext = this;
        setToolbar();
        initialize();
        // setData needs leadID and the views set up by initialize, so these calls must stay in
        // this order.
        setData();
    }

    private void setToolbar() {
        TextView Title = (TextView) findViewById(R.id.Titletxt);
        ImageView BackBtn = (ImageView) findViewById(R.id.BackBtn);

        Title.setText("Edit Billing Contact Detail");

        BackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void initialize() {
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        gson=new Gson();
        createdBy = SharedPreferencesUtility.getStringPreferences(mcontext, "CreatedBy");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            try {
                // Without the lead-id extra, leadID stays null, and setData then looks the lead up
                // with null.
                if (bundle.containsKey(ParameterUtill.leadId)) {
                    leadID = bundle.getString(ParameterUtill.leadId).toString();
                }
            } catch (Exception e) {
                Log.e("exception", e.toString());
            }
        }
        Log.e("splashBundle", "" + bundle);
        edt_billing_contact_first_name = findViewById(R.id.edt_billing_contact_first_name);
        edt_billing_contact_middle_name = findViewById(R.id.edt_billing_contact_middle_name);
        edt_billing_contact_last_name = findViewById(R.id.edt_billing_contact_last_name);
        edt_Primary_email = findViewById(R.id.edt_Primary_email);
        edt_secondary_email = findViewById(R.id.edt_secondary_email);
        edt_Primary_phone = findViewById(R.id.edt_Primary_phone);
        edt_secondary_phone = findViewById(R.id.edt_secondary_phone);
        edt_cell_phone = findViewById(R.id.edt_cell_phone);
        btn_save_info = findViewById(R.id.btn_save_info);
        btn_save_info.setOnClickListener(this);
    }

    private void setData() {
        // The DTO loaded here is the same object the save updates, so fields not shown on this
        // screen keep their loaded values.
        appointmentInfoDto = dpsFunctionFlow.getSalesDTODetail(leadID);
        Log.e("APPOINTMENT DTO", "appointmentInfoDto" + appointmentInfoDto + "----" + String.valueOf(appointmentInfoDto));
        if (appointmentInfoDto != null) {
            edt_billing_contact_first_name.setText(appointmentInfoDto.getBillingFirstName());
            edt_billing_contact_middle_name.setText(appointmentInfoDto.getBillingMiddleName());
            edt_billing_contact_last_name.setText(appointmentInfoDto.getBillingLastName());
            edt_Primary_email.setText(appointmentInfoDto.getBillingPrimaryEmail());
            edt_secondary_email.setText(appointmentInfoDto.getBillingSecondaryEmail());
            edt_cell_phone.setText(appointmentInfoDto.getBillingCellNo());
            // Each formatter is added after setText, so the stored value is shown as loaded. Only
            // the user's later edits pass through PhoneNumber_Formater.
            edt_cell_phone.addTextChangedListener(new PhoneNumber_Formater(edt_cell_phone));
            edt_Primary_phone.setText(appointmentInfoDto.getBillingPrimaryPhone());
            edt_Primary_phone.addTextChangedListener(new PhoneNumber_Formater(edt_Primary_phone));
            edt_secondary_phone.setText(appointmentInfoDto.getBillingSecondaryPhone());
            edt_secondary_phone.addTextChangedListener(new PhoneNumber_Formater(edt_secondary_phone));
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_save_info) {
            // Leads that are already Complete or Won skip the format checks, so any text in the
            // fields is saved as is.
            if (appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete")||appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won")) {
                is_updated = updateValueInDatabase();
                gotoNextSecond();
            } else {
                if (isValidate()) {
                    is_updated = updateValueInDatabase();
                   gotoNextSecond();
                } else {
                    // The dialog lists every message found in this pass, one per row.
                    charSequenceItems = MandatoryList.toArray(new CharSequence[MandatoryList.size()]);
                    createMessageList(charSequenceItems, objectFocus);
                }
            }
        }

    }

    private void gotoNextSecond() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    private final Dialog createMessageList(CharSequence[] mList, final EditText objectFocus) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
        builder.setTitle("Required Field");
        // The items come from the charSequenceItems field, which onClick sets just before this
        // call.
        builder.setItems(charSequenceItems, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
            }
        });
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog alert = builder.show();
        return alert;
    }

    private boolean isValidate() {
        isValidate = true;
        // Clearing first keeps messages from an earlier failed save from being shown again.
        MandatoryList.clear();
//Email Validations

        if (!edt_Primary_email.getText().toString().trim().equals("")) {
            if (!eMailValidation(edt_Primary_email.getText().toString().trim())) {
                isValidate = false;
                MandatoryList.add("Billing POC Primary Email Id in Wrong Format");
            }
        }
        if (!edt_secondary_email.getText().toString().trim().equals("")) {
            if (!eMailValidation(edt_secondary_email.getText().toString().trim())) {
                isValidate = false;
                MandatoryList.add("Billing POC Secondary Email Id in Wrong Format");
            }
        }

        if(!edt_Primary_phone.getText().toString().trim().equals("")) {
            // A filled phone passes only when CommonFunction.getValidPhoneNo returns exactly 10
            // characters. The emptiness test trims the text, but this call gets the untrimmed
            // text.
            if(CommonFunction.getValidPhoneNo(edt_Primary_phone.getText().toString()).length()!=10) {
                isValidate = false;
                MandatoryList.add("Please Enter Valid Primary Phone Number.");
            }
        }
        if(!edt_secondary_phone.getText().toString().trim().equals("")) {
            if(CommonFunction.getValidPhoneNo(edt_secondary_phone.getText().toString()).length()!=10) {
                isValidate = false;
                MandatoryList.add("Please Enter Valid Secondary Phone Number.");
            }
        }
        if(!edt_cell_phone.getText().toString().trim().equals("")) {
            if(CommonFunction.getValidPhoneNo(edt_cell_phone.getText().toString()).length()!=10) {
                isValidate = false;
                MandatoryList.add("Please Enter Valid Cell Phone Number.");
            }
        }
        return isValidate;
    }

    public static boolean eMailValidation(String emailstring) {
        Pattern emailPattern = Pattern.compile(".+@.+\\.[a-zA-Z]+");
        Matcher emailMatcher = emailPattern.matcher(emailstring);
        return emailMatcher.matches();
    }

    private int updateValueInDatabase() {
        int update_val = 0;
        try {
            // The version name comes from this app's package info and the version date from a
            // string resource. Both are stamped onto the record together with the device model and
            // API level.
            PackageManager manager = getPackageManager();
            PackageInfo info = null;
            try {
                info = manager.getPackageInfo(getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            String version = info.versionName;
            int versionCode = info.versionCode;
            String versionDate = getResources().getString(R.string.version_date);
            int apiVersion = Build.VERSION.SDK_INT;
            appointmentInfoDto.setVersionDate(versionDate);
            appointmentInfoDto.setVersionNumber(version);
            appointmentInfoDto.setDeviceName(Build.MODEL);
            appointmentInfoDto.setDeviceVersion(apiVersion + "");
            appointmentInfoDto.setBillingFirstName(edt_billing_contact_first_name.getText().toString());
            appointmentInfoDto.setBillingMiddleName(edt_billing_contact_middle_name.getText().toString());
            appointmentInfoDto.setBillingLastName(edt_billing_contact_last_name.getText().toString());
            appointmentInfoDto.setBillingPrimaryEmail(edt_Primary_email.getText().toString());
            appointmentInfoDto.setBillingSecondaryEmail(edt_secondary_email.getText().toString());
            // Phones are stored as CommonFunction.getValidPhoneNo returns them, not as formatted
            // in the fields.
            appointmentInfoDto.setBillingCellNo(CommonFunction.getValidPhoneNo(edt_cell_phone.getText().toString()));
            appointmentInfoDto.setBillingPrimaryPhone(CommonFunction.getValidPhoneNo(edt_Primary_phone.getText().toString()));
            appointmentInfoDto.setBillingSecondaryPhone(CommonFunction.getValidPhoneNo(edt_secondary_phone.getText().toString()));

            appointmentInfoDto.setModifiedBy(createdBy);
            // The modifier is the CreatedBy preference and the time is the current UTC time.
            // "notSynced" flags the record as not yet sent to the server.
            appointmentInfoDto.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
            appointmentInfoDto.setSyncedToServer("notSynced");
            // Gson turns the whole DTO into JSON, which is handed to addSalesAutoGeneralInfo with
            // the lead id. Its int result is returned, and the result stays 0 if building the
            // JSONObject throws.
            update_val = dpsFunctionFlow.addSalesAutoGeneralInfo(new JSONObject(new Gson().toJson(appointmentInfoDto)),leadID);
            Log.e("UPDATE..", "Long ...." + update_val);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return update_val;
    }
}
