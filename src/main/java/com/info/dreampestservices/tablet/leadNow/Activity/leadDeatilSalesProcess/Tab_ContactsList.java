/*
 * Lets the user search contacts by name, company, email, address, state and phone, and lists the
 * matches as tappable rows. searchContacts reads and checks the form, packs it into a JSON body
 * and posts it with AQuery. The JSON array that comes back goes to loadContacts, which rebuilds
 * the result list with one inflated row per contact from addContactsToView. Tapping a row opens
 * Tab_ContactDetail with that contact passed as the Details extra. A static flag lets onResume
 * rerun the same search, and a successful response clears it.
 */
package com.info.dreampestservices.tablet.leadNow.Activity.leadDeatilSalesProcess;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.ContactsListDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.PhoneNumber_Formater;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.StateHelper;
import com.info.dreampestservices.utills.Utility;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

 /**
  * The activity is also the click listener for the Search and ClearSearch buttons, and onClick
  * tells them apart by comparing references.
  */
 public class Tab_ContactsList extends AppCompatActivity implements View.OnClickListener {

	AQuery aq;
	Activity ctx;
	Spinner spinnerState;
	EditText CompanyName, City, Address1, FirstName, MiddleName, LastName,
	Email, Address2, ZipCode, PhoneNo, PrimaryPhone;
	/**
	 * Static, so every instance shares it, and onResume reads it. When it is true the current form
	 * is searched again on resume, and the search callback sets it back to false once results
	 * arrive.
	 */
	public static boolean isRefreshContactsOnResume=false;
	Button Search, ClearSearch;
	LinearLayout ContactsRootLout;
	/**
	 * Holds the DTOs parsed from the last successful search and is replaced on each load.
	 */
	List<ContactsListDTO> contactdtoList;
	Gson gson;
	Toolbar mToolbar;
	/**
	 * Both are read from shared preferences in onCreate and sent in every search request body.
	 */
	String employeeId, companyKey;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_activity_contactlist);
		ctx = this;
		
		aq = new AQuery(ctx);
		gson = new Gson();
		
		companyKey = SharedPreferencesUtility.getStringPreferences(ctx,"CompanyKey");
		employeeId = SharedPreferencesUtility.getStringPreferences(ctx,"EmployeeId");
		
		mToolbar = findViewById(R.id.toolbar);		
		// Sets the toolbar as the action bar and shows the up arrow, which onOptionsItemSelected
		// handles by finishing the activity.
		if (mToolbar != null) {
			Tab_ContactsList.this.setSupportActionBar(mToolbar);
			Tab_ContactsList.this.getSupportActionBar().setHomeButtonEnabled(true);
			Tab_ContactsList.this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		
		getSupportActionBar().setTitle("Contact List Search");
		initView();
	}
	
	private void initView(){
		spinnerState = findViewById(R.id.spinnerState);
		// searchContacts treats position 0 of this adapter as no state chosen, and Clear restores
		// it.
		spinnerState.setAdapter(StateHelper.getStateAdapter(ctx));
		
		PhoneNo=findViewById(R.id.PhoneNo);
		// Both phone fields are formatted as the user types, and searchContacts passes their text
		// through CommonFunction.getValidPhoneNo before sending.
		PhoneNo.addTextChangedListener(new PhoneNumber_Formater(PhoneNo));
		
		PrimaryPhone=findViewById(R.id.PrimaryPhone);
		PrimaryPhone.addTextChangedListener(new PhoneNumber_Formater(PrimaryPhone));
		
		ClearSearch=findViewById(R.id.ClearSearch);
		Search=findViewById(R.id.Search);
		
		ClearSearch.setOnClickListener(this);
		Search.setOnClickListener(this);
		
		CompanyName=findViewById(R.id.CompanyName);
		FirstName=findViewById(R.id.FirstName);
		MiddleName=findViewById(R.id.MiddleName);
		LastName=findViewById(R.id.LastName);
		Email=findViewById(R.id.Email);
		Address1=findViewById(R.id.Address1);
		Address2=findViewById(R.id.Address2);
		City=findViewById(R.id.City);
		ZipCode=findViewById(R.id.ZipCode);
		
		ContactsRootLout=findViewById(R.id.ContactsRootLout);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		if(isRefreshContactsOnResume) {
			searchContacts();
		}
	}

	@Override
	public void onClick(View v) {
		// Clear empties every field, resets the state spinner to position 0 and removes the listed
		// results without sending any request.
		if(v==ClearSearch) {
			CompanyName.setText("");
			FirstName.setText("");
			MiddleName.setText("");
			LastName.setText("");
			Email.setText("");
			Address1.setText("");
			Address2.setText("");
			City.setText("");
			ZipCode.setText("");
			PhoneNo.setText("");
			PrimaryPhone.setText("");
			spinnerState.setSelection(0);
			ContactsRootLout.removeAllViews();
			ContactsRootLout.invalidate();
		}
		else if(v==Search) {
			searchContacts();
		}
	}
	
	private void searchContacts(){
		String states="";
		String cname=CompanyName.getText().toString().trim();
		String fname=FirstName.getText().toString().trim();
		String mname=MiddleName.getText().toString().trim();
		String lname=LastName.getText().toString().trim();
		String email=Email.getText().toString().trim();
		String add1=Address1.getText().toString().trim();
		String add2=Address2.getText().toString().trim();
		String cityname=City.getText().toString().trim();
		String zipcode=ZipCode.getText().toString().trim();
		String phoneNo=CommonFunction.getValidPhoneNo(PhoneNo.getText().toString().trim());
		String primphone=CommonFunction.getValidPhoneNo(PrimaryPhone.getText().toString().trim());
		// The spinner's display text is also the key used below to look up the state id.
		String statename=spinnerState.getSelectedItem().toString();
			
		// At least one field must be filled, and a state counts only if its position is above 0.
		// If everything is blank the user gets a message and nothing is sent.
		if(fname.equals("") && mname.equals("") && lname.equals("")
				&& phoneNo.equals("") && email.equals("") && primphone.equals("")
				&& add1.equals("") && add2.equals("") 
				&&cityname.equals("") && spinnerState.getSelectedItemPosition()==0 
				&& zipcode.equals("") && cname.equals("")) {
			CommonFunction.showMessage("Please fill in details to search.",ctx);
			return;
    	}
		else if(!email.equals("")) {
			if(!CommonFunction.eMailValidation(email)){
				CommonFunction.showMessage("Please Enter Valid Email.",ctx);
				return;
			}
		}
		
		// Turns the chosen state name into its id through StateHelper. With no selection, states
		// stays empty and is sent as an empty StateId.
		if(spinnerState.getSelectedItemPosition() > 0) {
			states=StateHelper.stateDtoHashMap.get(statename).getStateId();
		}
		
		// Rechecks that some criterion is set, now using the resolved state id, and the else
		// branch only logs.
		if (!fname.equals("") || !mname.equals("") || !lname.equals("")
				|| !email.equals("") || !add1.equals("") || !add2.equals("")
				|| !cityname.equals("") || !zipcode.equals("")
				|| !phoneNo.equals("") || !primphone.equals("")
				|| !states.equals("") || !cname.equals("")) {
			
			try {
				// Every criterion is sent, with empty strings for blank fields and an empty
				// CrmContactId, and the company key and employee id identify the caller.
				JSONObject jsonObj = new JSONObject();
				
				jsonObj.put("FirstName", fname);
				jsonObj.put("CompanyKey", companyKey);
				jsonObj.put("MiddleName", mname);
				jsonObj.put("Address1", add1);
				jsonObj.put("CellPhone1", phoneNo);
				jsonObj.put("PrimaryPhone", primphone);
				jsonObj.put("Address2", add2);
				jsonObj.put("StateId", states);
				jsonObj.put("CityName", cityname);
				jsonObj.put("LastName", lname);
				jsonObj.put("CrmContactId", "");
				jsonObj.put("PrimaryEmail", email);
				jsonObj.put("ZipCode", zipcode);
				jsonObj.put("CompanyName", cname);
				jsonObj.put("EmployeeId", employeeId);
				
				Log.e("Request Json", "------> " + jsonObj);
				
				String url = Uri.parse(Const.getContactListSearch(ctx)).buildUpon().build().toString();
				
				// A progress dialog shows while the request runs, and the response is parsed as a
				// JSON array.
				aq.progress(Utility.GetDialog("Please wait...", ctx)).post(url, jsonObj, JSONArray.class,
						new AjaxCallback<JSONArray>() {

					@Override
					public void callback(String url, JSONArray result,AjaxStatus status) {
						Log.e("--", "GetContacts Url--->" + url);
						Log.e("--", "GetContacts Res--->" + result);
						// A null result leaves the previous list on screen and the refresh flag
						// unchanged.
						if (result != null) {
							Log.e("GetContacts", "----->" + result);
							isRefreshContactsOnResume=false;
							loadContacts(result);
						}
					}
				});
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		else {
			Log.e("All Blank", "------> " + "Blank");
		}
	}
	
	private void loadContacts(JSONArray array) {

		// Old rows are removed first so each search replaces the list instead of adding to it.
		ContactsRootLout.removeAllViews();
		ContactsRootLout.invalidate();
		
		contactdtoList = new ArrayList<ContactsListDTO>();
		// Gson maps each array element to a ContactsListDTO, and this result replaces the empty
		// ArrayList assigned just above.
		contactdtoList = gson.fromJson(array.toString(),new TypeToken<List<ContactsListDTO>>() {}.getType());
		
		for (int i = 0; i < contactdtoList.size(); i++) {
			addContactsToView(contactdtoList.get(i), i);
		}
		
		// An empty array leaves the list blank and shows a message instead.
		if (contactdtoList.size() == 0) {
			CommonFunction.showMessage("No Data Available.",ctx);
		}
	}
	
	public void addContactsToView(ContactsListDTO contactdto, int position) {
		
		View view = LayoutInflater.from(ctx).inflate(R.layout.tab_contactslist_row,null);
		view.setBackgroundResource(R.drawable.product_item_background_new);
		Log.e("view added", "...." + gson.toJson(contactdto, ContactsListDTO.class));
		TextView Name, Email, PrimaryPhone, SecondaryPhone, Company, CellNo;
		TextView Company_Contact_Lable;
		LinearLayout rowrootview;
		LinearLayout companylout;
		
		Name=view.findViewById(R.id.Name);
		Email=view.findViewById(R.id.Email);
		PrimaryPhone=view.findViewById(R.id.PrimaryPhone);
		SecondaryPhone=view.findViewById(R.id.SecondaryPhone);
		CellNo=view.findViewById(R.id.CellNo);
		Company=view.findViewById(R.id.Company);
		Company_Contact_Lable=view.findViewById(R.id.Company_Contact_Lable);
		rowrootview=view.findViewById(R.id.rowrootview);
		companylout=view.findViewById(R.id.companylout);
		
		Email.setText(contactdto.getPrimaryEmail());
		PrimaryPhone.setText(contactdto.getPrimaryPhone());
		SecondaryPhone.setText(contactdto.getSecondaryPhone());
		CellNo.setText(contactdto.getCellPhone1());
		Company.setText(contactdto.getCompanyName());
		
		
		// Company records show the company name as the row title and hide the separate company
		// line. Contact records join first, middle and last name with single spaces, each passed
		// through checkString with an empty default. For example, Ann, an empty middle name and
		// Lee give "Ann  Lee" with two spaces.
		if(contactdto.isCompanyDetail()) {
			Company_Contact_Lable.setText("Company: ");
			companylout.setVisibility(View.GONE);
			Name.setText(contactdto.getCompanyName());
		}
		else {
			Company_Contact_Lable.setText("Contact Name: ");
			companylout.setVisibility(View.VISIBLE);
			Name.setText(CommonFunction.checkString(contactdto.getFirstName(), "")+ " "
					+ CommonFunction.checkString(contactdto.getMiddleName(), "")+" "
					+CommonFunction.checkString(contactdto.getLastName(), ""));
		}
		
		// The DTO is stored as the row's tag so the click handler can read it back from the
		// clicked view.
		rowrootview.setTag(contactdto);
		rowrootview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				ContactsListDTO contactsListDTO=(ContactsListDTO)v.getTag();
				
				if(contactdto.isCompanyDetail()) {
					Intent intent = new Intent(ctx, Tab_ContactDetail.class);
					// The DTO is cast to Serializable for the Details extra, so ContactsListDTO
					// must implement Serializable or the cast throws when the row is tapped.
					intent.putExtra("Details", (Serializable) contactsListDTO);
					startActivity(intent);
				}
				else {
					Intent intent = new Intent(ctx, Tab_ContactDetail.class);
					intent.putExtra("Details", (Serializable) contactsListDTO);
					startActivity(intent);
				}
			}
		});

		ContactsRootLout.addView(view);
		ContactsRootLout.invalidate();
	}
}
