/*
 * Adds a new lead address or completes an existing one, saves it in the local database and returns
 * RESULT_OK to the caller. The launching Intent supplies AccountNo, MobileAccountNo and
 * MobileAddressId. An empty MobileAddressId means a new address; otherwise the stored address is
 * loaded into the form. initView must run before loadTaxCode, because it looks up the tax spinner,
 * and both must run before the form is filled. On Save, every required field is checked and all
 * failure messages are shown together; the address is written and the screen closed only when
 * every check passes.
 */
package com.info.dreampestservices.tablet.leadNow.Activity;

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

public class Tab_AddAddressActivity extends AppCompatActivity implements
		View.OnClickListener {

	private Activity mcontext;
	/**
	 * Spinner entries for the address subtype; index 0 is the prompt, which Save rejects.
	 */
	private ArrayList<String> AddressTypeList;
	private EditText address1Edtxt, address2Edtxt, cityEdText, zipcodeEdText,
			country_ed_text, school_district_ed_text;
	private Spinner spinnerState, addresssubtype_spn;
	private Button Savebtn, Cancelbtn;

	private String createdby, employeeId, companykey, UsernName;
	private DpsFunctionFlow dpsFunctionFlow;

	private String AccountNo, MobileAccountNo;

	private String MobileAddressId;
	LeadAddressDTO addressDto;

	ArrayAdapter<String> spinnerAddressTypeAdapter;

	ArrayList<TaxMasterDTO> taxDtoArrayList;
	/**
	 * Parallel to taxNameList: position i in each list refers to the same tax entry. Index 0 holds
	 * an empty system name under the "--Select--" label.
	 */
	ArrayList<String> taxNameList;
	ArrayList<String> taxSysNameList;
	Spinner TaxCodeSPN;
	/**
	 * Read from preferences in initView; when true, Save rejects a tax code spinner left at
	 * position 0.
	 */
	boolean istaxrequired = false;
	TextView TaxCodeLable, TaxCodeLable_withstar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(
				Tab_AddAddressActivity.this));
		setContentView(R.layout.tab_add_address_activity);
		mcontext = Tab_AddAddressActivity.this;
		dpsFunctionFlow = new DpsFunctionFlow(mcontext);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle("Add Address");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);

		AddressTypeList = new ArrayList<String>();
		AddressTypeList.add("Select Address SubType");
		AddressTypeList.add("Residential");
		AddressTypeList.add("Commercial");

		initView();

		loadTaxCode();

		// A non-empty MobileAddressId means an existing address is being completed, so its saved
		// values are loaded into the form.
		if (!MobileAddressId.equals("")) {
			CommonFunction.showMessage(
					"Please fill full address to schedule now.", mcontext);
			String getAddressDTOString = dpsFunctionFlow
					.getLeadAddressByMobileAddressId(MobileAddressId,
							companykey, UsernName).toString();
			// The database result is converted to text and parsed by Gson into the DTO; in this
			// mode addressDto is also the object that Save later updates.
			addressDto = new Gson().fromJson(getAddressDTOString,
					LeadAddressDTO.class);
			if (addressDto != null) {
				address1Edtxt.setText(addressDto.getAddress1());
				address2Edtxt.setText(addressDto.getAddress2());
				cityEdText.setText(addressDto.getCityName());
				if (taxSysNameList != null) {
					int taxPos = taxSysNameList.indexOf(addressDto.getTaxSysName());
					// indexOf returns -1 when the stored system name is not in the list and 0 for
					// the empty placeholder; in both cases the spinner stays on "--Select--".
					if (taxPos > 0) {
						TaxCodeSPN.setSelection(taxPos);
					}
				}
				zipcodeEdText.setText(addressDto.getZipcode());
				country_ed_text.setText(addressDto.getCounty());
				school_district_ed_text
						.setText(addressDto.getSchoolDistrict());
				// The state spinner is positioned by looking up the stored state name in the
				// shared state adapter.
				spinnerState.setSelection(StateHelper.getStateAdapter(this)
						.getPosition(addressDto.getStateName()));
				// An empty or missing subtype keeps the prompt selected; otherwise the subtype's
				// text is looked up in the adapter.
				if (CommonFunction.checkString(addressDto.getAddressSubType(),
						"").equals("")) {
					addresssubtype_spn.setSelection(0);
				} else {
					addresssubtype_spn.setSelection(spinnerAddressTypeAdapter
							.getPosition(addressDto.getAddressSubType()));
				}
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Leaving through the Up arrow reports RESULT_CANCELED, the same as Cancel.
			setResult(Activity.RESULT_CANCELED, new Intent());
			finish();
			break;

		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View view) {
		if (view == Savebtn) {
			String address1 = address1Edtxt.getText().toString().trim();
			String address2 = address2Edtxt.getText().toString().trim();
			String city = cityEdText.getText().toString().trim();
			String zipcode = zipcodeEdText.getText().toString();
			String stateid = spinnerState.getSelectedItem().toString();
			String addressSubType = addresssubtype_spn.getSelectedItem()
					.toString();
			String county = country_ed_text.getText().toString().trim();
			String schooldistrict = school_district_ed_text.getText()
					.toString();

			boolean flag = true;
			// Each failed check appends its message, with a newline before every message except
			// the first; for example, an empty Address 1 and City give "Please Enter Address
			// 1\nPlease Enter City".
			String errorMsg = "";

			if (address1.equals("")) {
				flag = false;
				errorMsg += "Please Enter Address 1";
			}
			if (city.equals("")) {
				flag = false;
				if (errorMsg.length() > 0) {
					errorMsg += "\nPlease Enter City";
				} else {
					errorMsg += "Please Enter City";
				}
			}

			if (zipcode.equals("")) {
				flag = false;
				if (errorMsg.length() > 0) {
					errorMsg += "\nPlease Enter ZipCode";
				} else {
					errorMsg += "Please Enter ZipCode";
				}
			}
			// The state and subtype spinners are compared with the text of their prompt entries,
			// so these strings must match the adapters' first items.
			if (stateid.equals("--Select State--")) {
				flag = false;
				if (errorMsg.length() > 0) {
					errorMsg += "\nPlease Select State";
				} else {
					errorMsg += "Please Select State";
				}
			}
			if (addressSubType.equals("Select Address SubType")) {
				flag = false;
				if (errorMsg.length() > 0) {
					errorMsg += "\nPlease Select Address SubType";
				} else {
					errorMsg += "Please Select Address SubType";
				}
			}

			if (istaxrequired == true) {
				if (TaxCodeSPN.getSelectedItemPosition() == 0) {
					flag = false;
					if (errorMsg.length() > 0) {
						errorMsg += "\nPlease Select Tax Code";
					} else {
						errorMsg += "Please Select Tax Code";
					}
				}
			}

			if (flag) {

				Intent intent = new Intent();
				// Maps each state name to a StateDto read from an asset; it turns the chosen state
				// name into its state id.
				HashMap<String, StateDto> map = StateHelper
						.getJSONStateFromAsset(getApplicationContext());

				// Edit mode updates the loaded addressDto in place by its mobile address id; add
				// mode builds a new LeadAddressDTO with a fresh id.
				if (!MobileAddressId.equals("")) {
					addressDto.setCustomerAddressId(0);
					addressDto.setName("");
					addressDto.setAddressTypeId(0);
					addressDto.setAddress1(address1);
					addressDto.setAddress2(address2);
					addressDto.setCityName(city);
					addressDto.setStateName(stateid);
					// Parsing the fixed "1" always gives country id 1.
					addressDto.setCountryId(Integer.parseInt("1"));
					addressDto.setCountryName("");
					addressDto.setZipcode(zipcode);
					addressDto.setAccountId(0);
					addressDto.setAddressSubType(addressSubType);
					addressDto.setCreatedBy(employeeId);
					addressDto.setCompanyKey(companykey);
					addressDto.setUserName(UsernName);
					addressDto.setCounty(county);
					addressDto.setSchoolDistrict(schooldistrict);

					String taxsysname = "";
					if (taxSysNameList.size() > 0) {
						// Because the tax lists line up with the spinner, the selected position
						// picks the system name; position 0 gives the empty string.
						taxsysname = taxSysNameList.get(TaxCodeSPN
								.getSelectedItemPosition());
					} else {
						taxsysname = "";
					}
					addressDto.setTaxSysName(taxsysname);

					// The key is the state name shown in the spinner; the StateDto it finds
					// supplies the state id saved with the address.
					String stateId = map.get(stateid).getStateId();
					Log.e("q----->", "stateid: " + stateId);
					addressDto.setStateId(stateId);
					dpsFunctionFlow.updateLeadAddressByMobileAddressId(addressDto);
				} else {
					LeadAddressDTO leadaddress = new LeadAddressDTO();
					leadaddress.setCustomerAddressId(0);
					leadaddress.setName("");
					leadaddress.setAddressTypeId(0);
					leadaddress.setAddress1(address1);
					leadaddress.setAddress2(address2);
					leadaddress.setCityName(city);
					leadaddress.setStateName(stateid);
					leadaddress.setCountryId(Integer.parseInt("1"));
					leadaddress.setCountryName("");
					leadaddress.setZipcode(zipcode);
					leadaddress.setAccountId(0);
					leadaddress.setAddressSubType(addressSubType);
					leadaddress.setCreatedBy(employeeId);
					leadaddress.setCompanyKey(companykey);
					leadaddress.setUserName(UsernName);
					leadaddress.setCounty(county);
					leadaddress.setSchoolDistrict(schooldistrict);

					String taxsysname = "";
					if (taxSysNameList.size() > 0) {
						taxsysname = taxSysNameList.get(TaxCodeSPN
								.getSelectedItemPosition());
					} else {
						taxsysname = "";
					}
					leadaddress.setTaxSysName(taxsysname);

					String stateId = map.get(stateid).getStateId();
					Log.e("q----->", "stateid: " + stateId);
					leadaddress.setStateId(stateId);
					// A new address gets a unique mobile address id from
					// CommonFunction.getUniqueID.
					leadaddress.setMobileAddressId(CommonFunction
							.getUniqueID());

					// The address is linked to the server account number or, when there is none
					// yet, to the mobile account number, never to both.
					if (AccountNo.equals("")) {
						leadaddress.setAccountNo("");
						leadaddress.setMobileAccountNo(MobileAccountNo);
					} else {
						leadaddress.setAccountNo(AccountNo);
						leadaddress.setMobileAccountNo("");
					}
					dpsFunctionFlow.insertLeadAddress(leadaddress);
				}
				// The result Intent carries no extras, so the caller learns only that a save
				// happened.
				setResult(Activity.RESULT_OK, intent);
				finish();
			} else {
				CommonFunction.showMessage(errorMsg, mcontext);
			}

		} else if (view == Cancelbtn) {
			setResult(Activity.RESULT_CANCELED, new Intent());
			finish();
		}
	}

	private void initView() {
		Bundle extras = getIntent().getExtras();
		// These extras must be present; an empty MobileAddressId selects add mode in both onCreate
		// and onClick.
		AccountNo = extras.getString("AccountNo");
		MobileAccountNo = extras.getString("MobileAccountNo");
		MobileAddressId = extras.getString("MobileAddressId");

		createdby = SharedPreferencesUtility.getStringPreferences(mcontext,
				"CreatedBy");
		employeeId = SharedPreferencesUtility.getStringPreferences(mcontext,
				"EmployeeId");
		companykey = SharedPreferencesUtility.getStringPreferences(mcontext,
				"CompanyKey");
		UsernName = PreferenceConnector.readString(mcontext,
				"COMPANY_USERNAME", "");

		istaxrequired = PreferenceConnector.readBoolean(mcontext,
				"TAXCODEREQUIRED", false);
		TaxCodeLable = (TextView) findViewById(R.id.TaxCodeLable);
		TaxCodeLable_withstar = (TextView) findViewById(R.id.TaxCodeLable_withstar);
		// When the tax code is required, the starred label replaces the plain one.
		if (istaxrequired == true) {
			TaxCodeLable.setVisibility(View.GONE);
			TaxCodeLable_withstar.setVisibility(View.VISIBLE);
		} else {
			TaxCodeLable.setVisibility(View.VISIBLE);
			TaxCodeLable_withstar.setVisibility(View.GONE);
		}
		TaxCodeSPN = (Spinner) findViewById(R.id.TaxCodeSPN);

		address1Edtxt = (EditText) findViewById(R.id.address1_edtxt);
		address2Edtxt = (EditText) findViewById(R.id.address2_edtxt);
		cityEdText = (EditText) findViewById(R.id.city_ed_text);
		zipcodeEdText = (EditText) findViewById(R.id.zipcode_ed_text);
		country_ed_text = (EditText) findViewById(R.id.country_ed_text);
		school_district_ed_text = (EditText) findViewById(R.id.school_district_ed_text);
		Savebtn = (Button) findViewById(R.id.Savebtn);
		Cancelbtn = (Button) findViewById(R.id.Cancelbtn);
		Savebtn.setOnClickListener(this);
		Cancelbtn.setOnClickListener(this);

		spinnerState = (Spinner) findViewById(R.id.state_spn);
		// The state spinner uses StateHelper's adapter, and onCreate uses that adapter's positions
		// to select the saved state.
		spinnerState.setAdapter(StateHelper.getStateAdapter(this));
		addresssubtype_spn = (Spinner) findViewById(R.id.addresssubtype_spn);

		spinnerAddressTypeAdapter = new ArrayAdapter<String>(mcontext,
				android.R.layout.simple_spinner_dropdown_item, AddressTypeList);
		addresssubtype_spn.setAdapter(spinnerAddressTypeAdapter);

	}

	private void loadTaxCode() {
		taxDtoArrayList = new ArrayList<TaxMasterDTO>();
		try {

			JSONArray jsArrayPSIDTO = dpsFunctionFlow
					.getAllTableData("TABLE_TAXMASTER");
			// Tax master rows come from the local TABLE_TAXMASTER data and are parsed into DTOs by
			// Gson.
			taxDtoArrayList = new Gson().fromJson(jsArrayPSIDTO.toString(),
					new TypeToken<List<TaxMasterDTO>>() {
					}.getType());

			taxNameList = new ArrayList<String>();
			taxNameList.add("--Select--");
			taxSysNameList = new ArrayList<String>();
			// A placeholder so that spinner position 0, "--Select--", maps to an empty system name
			// and the two lists stay aligned.
			taxSysNameList.add(new String());

			for (int i = 0; i < taxDtoArrayList.size(); i++) {
				taxNameList.add(taxDtoArrayList.get(i).getName());
				taxSysNameList.add(taxDtoArrayList.get(i).getSysName());
			}

			ArrayAdapter<String> taxAdapter = new ArrayAdapter<String>(mcontext,
					android.R.layout.simple_spinner_dropdown_item, taxNameList);
			TaxCodeSPN.setAdapter(taxAdapter);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
