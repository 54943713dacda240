/*
 * Adds a new lead address or edits a stored one, picked by whether the intent's MobileAddressId
 * extra is empty. onCreate runs initView, which reads the intent extras and preferences and binds
 * the views, then loadTaxCode, which fills the tax spinner from the tax master table, and only
 * then pre-fills the form when editing. Save checks every required field and collects all failures
 * into one message. A valid form is written through DpsFunctionFlow (update when editing, insert
 * otherwise) and the screen finishes with RESULT_OK. Cancel and the home arrow finish with
 * RESULT_CANCELED.
 */
package com.info.dreampestservices.leadNow.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.LeadAddressDTO;
import com.info.dreampestservices.dto.TaxMasterDTO;
import com.info.dreampestservices.leadNow.dto.StateDto;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.StateHelper;
import com.info.dreampestservices.utills.TopExceptionHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class AddAddressActivity extends AppCompatActivity implements View.OnClickListener {
    private Button Savebtn;
    private Button Cancelbtn;

    private EditText address1Edtxt;
    private EditText address2Edtxt;
    private EditText cityEdText,zipcodeEdText, country_ed_text;
    private EditText school_district_ed_text;
    private Spinner spinnerState,addresssubtype_spn;

    /**
     * Filled from intent extras in initView; a non-empty MobileAddressId switches the screen into
     * edit mode.
     */
    private String AccountNo = "", MobileAccountNo = "", MobileAddressId = "";
    /**
     * Read from shared preferences in initView and stamped onto the saved address as creator,
     * company key and user name.
     */
    private String createdby, employeeId,companykey,UsernName;

    private Activity mcontext;
    private DpsFunctionFlow dpsFunctionFlow;
    /**
     * Holds the stored address in edit mode so that Save updates the same object loaded in
     * onCreate.
     */
    LeadAddressDTO addressDto;
    /**
     * Index 0 is a placeholder; Save rejects it by comparing the selected text with "Select
     * Address SubType".
     */
    private ArrayList<String> AddressTypeList;

    ArrayAdapter<String> spinnerAddressTypeAdapter;
    Spinner TaxCodeSPN;
    TextView TaxCodeLable,TaxCodeLable_withstar;
    /**
     * Tax rows read from TABLE_TAXMASTER; the two string lists below are built from them in the
     * same order.
     */
    ArrayList<TaxMasterDTO> taxDtoArrayList;
    /**
     * Parallel lists: spinner position i shows taxNameList.get(i) and saves taxSysNameList.get(i).
     * Index 0 pairs "--Select--" with an empty sys name.
     */
    ArrayList<String> taxNameList,taxSysNameList;
    /**
     * Read from the TAXCODEREQUIRED preference; it picks which tax label is shown and whether Save
     * demands a tax code.
     */
    boolean istaxrequired = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the process-wide default handler, so uncaught exceptions on any thread go to
        // TopExceptionHandler from now on.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(AddAddressActivity.this));
        setContentView(R.layout.add_address_activity);

        mcontext = AddAddressActivity.this;
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Action bar Back Button
        getSupportActionBar().setTitle("Add Address");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Built before initView because the subtype adapter created there wraps this list.
        AddressTypeList = new ArrayList<>();
        AddressTypeList.add("Select Address SubType");
        AddressTypeList.add("Residential");
        AddressTypeList.add("Commercial");

        // Order matters: initView binds TaxCodeSPN and reads MobileAddressId, loadTaxCode needs
        // that spinner, and the pre-fill below needs both the extras and the tax lists.
        initView();
        loadTaxCode();

        if (!MobileAddressId.equals("")) {
            CommonFunction.showMessage("Please fill full address to schedule now.", mcontext);
            String addrId = MobileAddressId;

            // The stored row comes back as JSON and is mapped onto LeadAddressDTO through Gson.
            addressDto = new Gson().fromJson(dpsFunctionFlow.getLeadAddressByMobileAddressId(addrId, companykey, UsernName).toString(), LeadAddressDTO.class);

            if (addressDto != null) {
                address1Edtxt.setText(addressDto.getAddress1());
                address2Edtxt.setText(addressDto.getAddress2());
                cityEdText.setText(addressDto.getCityName());
                if (taxSysNameList != null) {
                    int taxPos = taxSysNameList.indexOf(addressDto.getTaxSysName());
                    // A result above 0 skips both -1 (sys name not found) and the empty
                    // placeholder at 0. For example, a sys name stored at list index 3 selects the
                    // third real tax entry.
                    if (taxPos > 0) {
                        TaxCodeSPN.setSelection(taxPos);
                    }
                }
                zipcodeEdText.setText(addressDto.getZipcode());
                country_ed_text.setText(addressDto.getCounty());
                school_district_ed_text.setText(addressDto.getSchoolDistrict());

                // The lookup uses a fresh StateHelper adapter, so it depends on that adapter
                // listing states in the same order as the one attached to spinnerState in
                // initView.
                int stateNamePostion = StateHelper.getStateAdapter(this).getPosition(addressDto.getStateName());
                spinnerState.setSelection(stateNamePostion);

                // A blank subtype selects the placeholder. Otherwise the saved text is matched
                // against the three entries of AddressTypeList.
                if (CommonFunction.checkString(addressDto.getAddressSubType(), "").equals("")) {
                    addresssubtype_spn.setSelection(0);
                } else {
                    int addressTypePostion = spinnerAddressTypeAdapter.getPosition(addressDto.getAddressSubType());
                    addresssubtype_spn.setSelection(addressTypePostion);
                }

            }
        }

    }

    /**
     * The home arrow behaves like Cancel: it returns RESULT_CANCELED and then still passes the
     * item to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                setResult(Activity.RESULT_CANCELED, new Intent());
                finish();
        }
        return super.onOptionsItemSelected(item);
    }

    //  onclick for all views
    @Override
    public void onClick(View v) {
        // Address 1, city, zip, state and subtype are always required; the tax code is required
        // only when istaxrequired is set.
        if (v == Savebtn) {
            String address1 = address1Edtxt.getText().toString().trim();
            String address2 = address2Edtxt.getText().toString().trim();
            String city = cityEdText.getText().toString().trim();
            String zipcode = zipcodeEdText.getText().toString();
            String state = spinnerState.getSelectedItem().toString();
            String addresstype = addresssubtype_spn.getSelectedItem().toString();
            String county = country_ed_text.getText().toString().trim();
            String school_district = school_district_ed_text.getText().toString();

            // Messages accumulate one per line. For example, an empty address 1 and an empty city
            // give "Please Enter Address 1\nPlease Enter City".
            String msg = "";
            boolean isvali = true;
            if (address1.equals("")) {
                msg = "Please Enter Address 1";
                isvali = false;
            }
            if (city.equals("")) {
                if (msg.length() > 0)
                    msg = msg + "\nPlease Enter City";
                else
                    msg = "Please Enter City";
                isvali = false;
            }
            if (zipcode.equals("")) {
                if (msg.length() > 0)
                    msg = msg + "\nPlease Enter ZipCode";
                else
                    msg = "Please Enter ZipCode";
                isvali = false;
            }
            // This text must match the placeholder entry of the StateHelper adapter exactly, or an
            // unselected state would pass.
            if (state.equals("--Select State--")) {
                if (msg.length() > 0)
                    msg = msg + "\nPlease Select State";
                else
                    msg = "Please Select State";
                isvali = false;
            }
            if (addresstype.equals("Select Address SubType")) {
                if (msg.length() > 0)
                    msg = msg + "\nPlease Select Address SubType";
                else
                    msg = "Please Select Address SubType";
                isvali = false;
            }

            if(istaxrequired){
                // Position 0 is the "--Select--" placeholder added in loadTaxCode.
                if (TaxCodeSPN.getSelectedItemPosition() == 0) {
                    if (msg.length() > 0)
                        msg = msg + "\nPlease Select Tax Code";
                    else
                        msg = "Please Select Tax Code";
                    isvali = false;
                }
            }


            if (isvali) {
                Intent intent = new Intent();
                // Maps the displayed state name to its StateDto; both save paths use it to set the
                // state id from the selected name.
                HashMap<String, StateDto> jsonStateMap = StateHelper.getJSONStateFromAsset(getApplicationContext());
                // Edit path: every field of the loaded address is overwritten, its ids reset to 0
                // and the country id fixed at 1, and its mobile address id and account numbers are
                // kept.
                if (!MobileAddressId.equals("")) {
                    addressDto.setCustomerAddressId(0);
                    addressDto.setName("");
                    addressDto.setAddressTypeId(0);
                    addressDto.setAddress1(address1);
                    addressDto.setAddress2(address2);
                    addressDto.setCityName(city);
                    addressDto.setStateName(state);
                    addressDto.setCountryId(1);
                    addressDto.setCountryName("");
                    addressDto.setZipcode(zipcode);
                    addressDto.setAccountId(0);
                    addressDto.setAddressSubType(addresstype);
                    addressDto.setCreatedBy(employeeId);
                    addressDto.setCompanyKey(companykey);
                    addressDto.setUserName(UsernName);
                    addressDto.setCounty(county);
                    addressDto.setSchoolDistrict(school_district);

                    String TaxCode = "";
                    if(taxSysNameList.size() > 0) {
                        // The spinner position indexes the parallel sys-name list, so the
                        // placeholder saves an empty tax code.
                        TaxCode = taxSysNameList.get(TaxCodeSPN.getSelectedItemPosition());
                    }
                    addressDto.setTaxSysName(TaxCode);

                    String stateId = jsonStateMap.get(state).getStateId();
                    Log.e("q----->","stateid: "+stateId);
                    addressDto.setStateId(stateId);

                    // Writes back to the row matched by the address's existing mobile address id.
                    dpsFunctionFlow.updateLeadAddressByMobileAddressId(addressDto);
                } else {
                    // Insert path: a fresh DTO gets the same field values as the edit path, plus a
                    // new mobile id and an account link.
                    LeadAddressDTO addressDTO = new LeadAddressDTO();
                    addressDTO.setCustomerAddressId(0);
                    addressDTO.setName("");
                    addressDTO.setAddressTypeId(0);
                    addressDTO.setAddress1(address1);
                    addressDTO.setAddress2(address2);
                    addressDTO.setCityName(city);
                    addressDTO.setStateName(state);
                    addressDTO.setCountryId(1);
                    addressDTO.setCountryName("");
                    addressDTO.setZipcode(zipcode);
                    addressDTO.setAccountId(0);
                    addressDTO.setAddressSubType(addresstype);
                    addressDTO.setCreatedBy(employeeId);
                    addressDTO.setCompanyKey(companykey);
                    addressDTO.setUserName(UsernName);
                    addressDTO.setCounty(county);
                    addressDTO.setSchoolDistrict(school_district);

                    String TaxCode = "";
                    if(taxSysNameList.size() > 0) {
                        TaxCode = taxSysNameList.get(TaxCodeSPN.getSelectedItemPosition());
                    }
                    addressDTO.setTaxSysName(TaxCode);

                    String stateId = jsonStateMap.get(state).getStateId();
                    Log.e("q----->","stateid: "+stateId);
                    addressDTO.setStateId(stateId);

                    // A newly generated id becomes the key later used to look this address up by
                    // mobile address id.
                    addressDTO.setMobileAddressId(CommonFunction.getUniqueID());
                    // Only one link is stored: the server account number when one was passed,
                    // otherwise the mobile account number. The other is left empty.
                    if (!AccountNo.equals("")) {
                        addressDTO.setAccountNo(AccountNo);
                        addressDTO.setMobileAccountNo("");
                    } else {
                        addressDTO.setAccountNo("");
                        addressDTO.setMobileAccountNo(MobileAccountNo);
                    }

                    dpsFunctionFlow.insertLeadAddress(addressDTO);
                }
                // The result intent carries no extras, so the caller learns only the result code
                // and reads the saved address from the database.
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                CommonFunction.showMessage(msg, mcontext);
            }
        } else if (v == Cancelbtn) {
            setResult(Activity.RESULT_CANCELED, new Intent());
            finish();
        }
    }

    /**
     * Expects the AccountNo, MobileAccountNo and MobileAddressId extras. It also binds all views
     * and attaches both button listeners to this activity.
     */
    private void initView() {
        Bundle bunload = getIntent().getExtras();
        AccountNo = bunload.getString("AccountNo");
        MobileAccountNo = bunload.getString("MobileAccountNo");
        MobileAddressId = bunload.getString("MobileAddressId");
        createdby = SharedPreferencesUtility.getStringPreferences(mcontext, "CreatedBy");
        employeeId = SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeId");
        companykey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        UsernName = PreferenceConnector.readString(mcontext, "COMPANY_USERNAME", "");

        istaxrequired = PreferenceConnector.readBoolean(mcontext, "TAXCODEREQUIRED", false);

        TaxCodeLable = findViewById(R.id.TaxCodeLable);
        TaxCodeLable_withstar = findViewById(R.id.TaxCodeLable_withstar);

               // Exactly one of the two tax labels is visible; the starred label marks the tax
               // code as required.
               if(istaxrequired){
                   TaxCodeLable.setVisibility(View.GONE);
                   TaxCodeLable_withstar.setVisibility(View.VISIBLE);
               }else{
                   TaxCodeLable.setVisibility(View.VISIBLE);
                   TaxCodeLable_withstar.setVisibility(View.GONE);
               }

        TaxCodeSPN = findViewById(R.id.TaxCodeSPN);


        address1Edtxt = findViewById(R.id.address1_edtxt);
        address2Edtxt = findViewById(R.id.address2_edtxt);
        cityEdText = findViewById(R.id.city_ed_text);
        zipcodeEdText = findViewById(R.id.zipcode_ed_text);
        country_ed_text = findViewById(R.id.country_ed_text);
        school_district_ed_text = findViewById(R.id.school_district_ed_text);

        Savebtn = findViewById(R.id.Savebtn);
        Cancelbtn = findViewById(R.id.Cancelbtn);

        Savebtn.setOnClickListener(this);
        Cancelbtn.setOnClickListener(this);

        spinnerState = findViewById(R.id.state_spn);
        // The first entry of this adapter is expected to be the "--Select State--" placeholder
        // checked on Save.
        spinnerState.setAdapter(StateHelper.getStateAdapter(this));

        addresssubtype_spn = findViewById(R.id.addresssubtype_spn);
        spinnerAddressTypeAdapter = new ArrayAdapter<>(mcontext,
                android.R.layout.simple_spinner_dropdown_item, AddressTypeList);
        addresssubtype_spn.setAdapter(spinnerAddressTypeAdapter);
    }

    /**
     * Reads every tax master row and builds spinner names and sys names in matching order after a
     * placeholder. For example, two rows give names ["--Select--", n1, n2] and sys names ["", s1,
     * s2]. Any exception is printed, and the spinner's adapter is set only if the whole build
     * succeeds.
     */
    private void loadTaxCode() {

       taxDtoArrayList = new ArrayList<>();
        try {
            JSONArray taxArr = dpsFunctionFlow.getAllTableData("TABLE_TAXMASTER");
                Gson gson = new Gson();
                taxDtoArrayList = gson.fromJson(taxArr.toString(), new TypeToken<List<TaxMasterDTO>>() {}.getType());

                taxNameList = new ArrayList<>();
                taxNameList.add("--Select--");

                taxSysNameList = new ArrayList<>();
            // An empty string pairs with the "--Select--" entry so that positions line up between
            // the two lists.
            taxSysNameList.add(new String());

                    for (int i = 0; i < taxDtoArrayList.size(); i++){
                        taxNameList.add(taxDtoArrayList.get(i).getName());
                        taxSysNameList.add(taxDtoArrayList.get(i).getSysName());
                    }

                ArrayAdapter<String> taxadapter = new ArrayAdapter<String>
                        (mcontext, android.R.layout.simple_spinner_dropdown_item, taxNameList);
                TaxCodeSPN.setAdapter(taxadapter);

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
