package com.info.dreampestservices.CRM.Contact;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.CRM.Company.activity.CRM_CompanyAssociatecontact;
import com.info.dreampestservices.CRM.Utils.CRM_AppConstants;
import com.info.dreampestservices.CRM.Utils.CRM_Const;
import com.info.dreampestservices.CRM.datasync.CRM_Associate_ExistingContact_With_Entities;
import com.info.dreampestservices.CRM.dto.CRM_AddContacDTO;
import com.info.dreampestservices.CRM.dto.CRM_ContactDetailDTO;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.Interfaces.OnResponse;
import com.info.dreampestservices.R;
import com.info.dreampestservices.leadNow.dto.SourceCatagoryDto;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PhoneNumber_Formater;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.StateHelper;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.volley.AppController;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Adds a CRM contact, or updates one when CrmContactId is passed. The contact to update is
 * CRM_AppConstants.contactDetailDTO when the detail screen set it, else it is fetched. Opened from
 * the contact picker with RefId and RefType, the new contact is associated with that record; with
 * From AssociateEntities alone it is handed back to the picker's caller.
 */
public class CRM_Add_Contact_Activity extends AppCompatActivity implements View.OnClickListener, OnResponse<String> {
    Context mcontext;
    ImageView BackBtn;
    TextView SaveBtn, Titletxt;
    TextInputEditText edt_crm_firstname, edt_crm_middlename, edt_crm_lastname, edt_crm_title, edt_crm_jobtitle,
            edt_crm_primaryphone, edt_crm_ext, edt_crm_secondaryphone, edt_secondaryphone_ext, edt_crm_cellphone,
            edt_crm_email, edt_crm_secondaryemail, edt_crm_address1, edt_crm_address2, edt_crm_city, edt_crm_zipcode;
    Spinner spin_source, spin_state;
    ArrayList<String> sourcesIDList = new ArrayList<>();
    String companyKey, employeeId;
    String str_crm_contactid = "", refId = "", refType = "", from = "";
    CRM_ContactDetailDTO contactDetailDTO;
    String ContactName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(CRM_Add_Contact_Activity.this));
        setContentView(R.layout.crm_add_contact_activity);
        mcontext = this;
        companyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        employeeId = SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeId");
        initialize();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            refId = CommonFunction.checkString(bundle.getString(ParameterUtill.RefId), "");
            refType = CommonFunction.checkString(bundle.getString(ParameterUtill.RefType), "");
            from = CommonFunction.checkString(bundle.getString(ParameterUtill.From), "");
            str_crm_contactid = CommonFunction.checkString(bundle.getString(ParameterUtill.CrmContactId), "");
        }
        if (!str_crm_contactid.equals("")) {
            Titletxt.setText("Update Contact");
            contactDetailDTO = CRM_AppConstants.contactDetailDTO;
            // The list screens pass only the id; the held detail may belong to another contact.
            if (contactDetailDTO == null || !str_crm_contactid.equals(contactDetailDTO.getCrmContactId())) {
                getContactDetail();
            } else {
                setPreviousData();
            }
        }
    }

    private void initialize() {
        BackBtn = (ImageView) findViewById(R.id.BackBtn);
        SaveBtn = (TextView) findViewById(R.id.SaveBtn);
        Titletxt = (TextView) findViewById(R.id.Titletxt);
        Titletxt.setText("Add Contact");
        BackBtn.setOnClickListener(this);
        SaveBtn.setOnClickListener(this);
        edt_crm_firstname = findViewById(R.id.edt_crm_firstname);
        edt_crm_middlename = findViewById(R.id.edt_crm_middlename);
        edt_crm_lastname = findViewById(R.id.edt_crm_lastname);
        edt_crm_title = findViewById(R.id.edt_crm_title);
        edt_crm_jobtitle = findViewById(R.id.edt_crm_jobtitle);
        edt_crm_primaryphone = findViewById(R.id.edt_crm_primaryphone);
        edt_crm_ext = findViewById(R.id.edt_crm_ext);
        edt_crm_secondaryphone = findViewById(R.id.edt_crm_secondaryphone);
        edt_secondaryphone_ext = findViewById(R.id.edt_secondaryphone_ext);
        edt_crm_cellphone = findViewById(R.id.edt_crm_cellphone);
        edt_crm_email = findViewById(R.id.edt_crm_email);
        edt_crm_secondaryemail = findViewById(R.id.edt_crm_secondaryemail);
        edt_crm_address1 = findViewById(R.id.edt_crm_address1);
        edt_crm_address2 = findViewById(R.id.edt_crm_address2);
        edt_crm_city = findViewById(R.id.edt_crm_city);
        edt_crm_zipcode = findViewById(R.id.edt_crm_zipcode);
        edt_crm_primaryphone.addTextChangedListener(new PhoneNumber_Formater(edt_crm_primaryphone));
        edt_crm_secondaryphone.addTextChangedListener(new PhoneNumber_Formater(edt_crm_secondaryphone));
        edt_crm_cellphone.addTextChangedListener(new PhoneNumber_Formater(edt_crm_cellphone));

        spin_state = findViewById(R.id.spin_state);
        spin_state.setAdapter(StateHelper.getStateAdapter(mcontext));

        spin_source = findViewById(R.id.spin_source);
        List<SourceCatagoryDto> sourcesDTOList = new Gson().fromJson(new DpsFunctionFlow(mcontext).getAllActiveSources().toString(),
                new TypeToken<List<SourceCatagoryDto>>() {
                }.getType());
        ArrayList<String> sourcesNameList = new ArrayList<>();
        // Position 0 means no source, as on the company screen.
        sourcesNameList.add("Select Source");
        sourcesIDList.add("");
        for (SourceCatagoryDto source : sourcesDTOList) {
            sourcesNameList.add(source.getName());
            sourcesIDList.add(source.getSourceId());
        }
        spin_source.setAdapter(new ArrayAdapter<String>(mcontext, R.layout.spinner_custom_row, sourcesNameList));
    }

    private void setPreviousData() {
        if (contactDetailDTO == null)
            return;
        edt_crm_firstname.setText(contactDetailDTO.getFirstName());
        edt_crm_middlename.setText(contactDetailDTO.getMiddleName());
        edt_crm_lastname.setText(contactDetailDTO.getLastName());
        edt_crm_title.setText(contactDetailDTO.getTitle());
        edt_crm_jobtitle.setText(contactDetailDTO.getJobTitle());
        edt_crm_primaryphone.setText(contactDetailDTO.getPrimaryPhone());
        edt_crm_ext.setText(contactDetailDTO.getPrimaryPhoneExt());
        edt_crm_secondaryphone.setText(contactDetailDTO.getSecondaryPhone());
        edt_secondaryphone_ext.setText(contactDetailDTO.getSecondaryPhoneExt());
        edt_crm_cellphone.setText(contactDetailDTO.getCellPhone1());
        edt_crm_email.setText(contactDetailDTO.getPrimaryEmail());
        edt_crm_secondaryemail.setText(contactDetailDTO.getSecondaryEmail());
        edt_crm_address1.setText(contactDetailDTO.getAddress1());
        edt_crm_address2.setText(contactDetailDTO.getAddress2());
        edt_crm_city.setText(contactDetailDTO.getCityName());
        edt_crm_zipcode.setText(contactDetailDTO.getZipCode());
        int statePosition = StateHelper.stateIdList.indexOf(CommonFunction.checkString(contactDetailDTO.getStateId(), ""));
        spin_state.setSelection(Math.max(statePosition, 0));
        int sourcePosition = sourcesIDList.indexOf(CommonFunction.checkString(contactDetailDTO.getSourceId(), ""));
        spin_source.setSelection(Math.max(sourcePosition, 0));
    }

    private void getContactDetail() {
        Uri builtUri = Uri.parse(CRM_Const.getContactDetail(mcontext)).buildUpon()
                .appendQueryParameter("CrmContactId", str_crm_contactid).build();
        send(Request.Method.GET, builtUri.toString(), null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject json) {
                contactDetailDTO = new Gson().fromJson(json.toString(), CRM_ContactDetailDTO.class);
                setPreviousData();
            }
        });
    }

    /**
     * Sends a request with the app's headers; a progress dialog shows until either answer.
     */
    private void send(int method, String url, JSONObject body, final Response.Listener<JSONObject> listener) {
        final android.app.AlertDialog pg = CommonFunction.showProgressDialog(mcontext);
        JsonObjectRequest request = new JsonObjectRequest(method, url, body, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                pg.dismiss();
                listener.onResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pg.dismiss();
                Log.e("onErrorResponse", "  " + error);
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Const.getHeadersMap(mcontext);
            }
        };
        AppController.getInstance().getRequestQueue().add(request);
    }

    @Override
    public void onClick(View v) {
        if (v == BackBtn) {
            finish();
        } else if (v == SaveBtn) {
            getData();
        }
    }

    CRM_AddContacDTO getContactDto() {
        CRM_AddContacDTO dto = new CRM_AddContacDTO();
        dto.setCrmContactId(str_crm_contactid);
        dto.setCompanyKey(companyKey);
        dto.setEmployeeId(employeeId);
        dto.setOwner(contactDetailDTO != null ? CommonFunction.checkString(contactDetailDTO.getOwner(), employeeId) : employeeId);
        dto.setProfileImage(contactDetailDTO != null ? CommonFunction.checkString(contactDetailDTO.getProfileImage(), "") : "");
        dto.setFirstName(edt_crm_firstname.getText().toString().trim());
        dto.setMiddleName(edt_crm_middlename.getText().toString().trim());
        dto.setLastName(edt_crm_lastname.getText().toString().trim());
        dto.setTitle(edt_crm_title.getText().toString().trim());
        dto.setJobTitle(edt_crm_jobtitle.getText().toString().trim());
        dto.setPrimaryPhone(CommonFunction.getValidPhoneNo(edt_crm_primaryphone.getText().toString().trim()));
        dto.setPrimaryPhoneExt(edt_crm_ext.getText().toString().trim());
        dto.setSecondaryPhone(CommonFunction.getValidPhoneNo(edt_crm_secondaryphone.getText().toString().trim()));
        dto.setSecondaryPhoneExt(edt_secondaryphone_ext.getText().toString().trim());
        dto.setCellPhone1(CommonFunction.getValidPhoneNo(edt_crm_cellphone.getText().toString().trim()));
        dto.setPrimaryEmail(edt_crm_email.getText().toString().trim());
        dto.setSecondaryEmail(edt_crm_secondaryemail.getText().toString().trim());
        dto.setAddress1(edt_crm_address1.getText().toString().trim());
        dto.setAddress2(edt_crm_address2.getText().toString().trim());
        dto.setCityName(edt_crm_city.getText().toString().trim());
        dto.setZipCode(edt_crm_zipcode.getText().toString().trim());
        dto.setStateId(StateHelper.stateIdList.size() > spin_state.getSelectedItemPosition() && spin_state.getSelectedItemPosition() >= 0
                ? StateHelper.stateIdList.get(spin_state.getSelectedItemPosition()) : "");
        dto.setCountryId("1");
        dto.setSourceId(sourcesIDList.get(Math.max(spin_source.getSelectedItemPosition(), 0)));
        return dto;
    }

    /**
     * A contact needs a first or last name, and e-mails that are filled must be valid.
     */
    static ArrayList<String> validate(CRM_AddContacDTO dto) {
        ArrayList<String> messages = new ArrayList<>();
        if (dto.getFirstName().equals("") && dto.getLastName().equals(""))
            messages.add("Enter First Name or Last Name");
        if (!dto.getPrimaryEmail().equals("") && !android.util.Patterns.EMAIL_ADDRESS.matcher(dto.getPrimaryEmail()).matches())
            messages.add("Enter valid Primary Email");
        if (!dto.getSecondaryEmail().equals("") && !android.util.Patterns.EMAIL_ADDRESS.matcher(dto.getSecondaryEmail()).matches())
            messages.add("Enter valid Secondary Email");
        return messages;
    }

    private void getData() {
        CRM_AddContacDTO dto = getContactDto();
        ArrayList<String> messages = validate(dto);
        if (!messages.isEmpty()) {
            CommonFunction.createMessageList(messages.toArray(new CharSequence[messages.size()]), mcontext);
        } else if (!CommonFunction.haveInternet(mcontext)) {
            CommonFunction.messageBox("Please connect to Internet", mcontext);
        } else {
            ContactName = (dto.getFirstName() + " " + dto.getLastName()).trim();
            addContactRequest(dto);
        }
    }

    private void addContactRequest(CRM_AddContacDTO dto) {
        try {
            JSONObject mrequest = new JSONObject(new Gson().toJson(dto));
            Log.e("Request Json", "------> " + mrequest);
            send(Request.Method.POST, CRM_Const.addUpdateContact(mcontext), mrequest, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    CRM_ContactActivity.isRefreshContactsOnResume = true;
                    CRM_CompanyAssociatecontact.isRefreshContactsOnResume = true;
                    String contactId = response.optString(ParameterUtill.CrmContactId, str_crm_contactid);
                    if (from.equalsIgnoreCase(ParameterUtill.AssociateEntities)) {
                        associateEntities(contactId);
                    } else if (str_crm_contactid.equals("")) {
                        Toast.makeText(getApplicationContext(), "Contact Added successfully", Toast.LENGTH_LONG).show();
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), "Contact Details Updated successfully", Toast.LENGTH_LONG).show();
                        setResult(RESULT_OK, new Intent());
                        finish();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void associateEntities(String contactId) {
        if (!refType.equals("")) {
            CRM_Associate_ExistingContact_With_Entities.addRequestForAssociateEntities(this, contactId, refId, refType, employeeId, this);
        } else {
            // The picker was opened for a choice: the new contact goes back to its caller.
            finishPicker();
            Intent intent = new Intent();
            intent.putExtra(ParameterUtill.CrmContactId, contactId);
            intent.putExtra(ParameterUtill.Name, ContactName);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void finishPicker() {
        if (CRM_CompanyAssociatecontact.mActivity != null)
            CRM_CompanyAssociatecontact.finish_Activity();
    }

    @Override
    public void serviceResponse(String resp_associateEntity) {
        String message = "Associated Successfully.";
        boolean parsed = false;
        try {
            JSONObject response = new JSONObject(resp_associateEntity);
            if (!response.getString("OperationResult").equalsIgnoreCase("true"))
                message = response.getString("Message");
            parsed = true;
        } catch (Exception e) {
            e.printStackTrace();
            message = "Something went wrong, please try again";
        }
        final boolean associated = parsed;
        new AlertDialog.Builder(mcontext).setTitle("Information").setMessage(message).setCancelable(false)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finishPicker();
                        setResult(associated ? RESULT_OK : RESULT_CANCELED, new Intent());
                        finish();
                    }
                }).show();
    }
}
