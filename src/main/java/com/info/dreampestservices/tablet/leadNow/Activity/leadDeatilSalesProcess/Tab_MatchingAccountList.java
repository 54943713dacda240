/*
 * Fetches the accounts that match a lead from the server, shows each one as a row with a checkbox,
 * and lets the user pick one account or choose to create a new opportunity before opening
 * Tab_ConvertToOpportunity. onCreate reads the lead and contact list from the intent in initView,
 * then requests matching accounts. A non-empty JSON array is parsed with Gson into contactdtoList
 * and drawn row by row. The chosen row is tracked in Selected_Account_Index and
 * subworkorder_selection_checkList, and it is kept exclusive with the new-opportunity checkbox. An
 * empty or failed response opens a dialog that offers a new opportunity or leaves, and a finish
 * broadcast closes the screen.
 */
package com.info.dreampestservices.tablet.leadNow.Activity.leadDeatilSalesProcess;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.ContactLeadDTO;
import com.info.dreampestservices.dto.ContactsListDTO;
import com.info.dreampestservices.dto.MatchingAccountDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.Utility;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class Tab_MatchingAccountList extends AppCompatActivity implements
		View.OnClickListener {
	Activity ctx;
	Toolbar mToolbar;
	Button Cancelbtn, Convertbtn;
	CheckBox CreateNewOpportunitychx;
	LinearLayout MatchingAccountsRootLout;
	/**
	 * Replaced on every successful load; its positions match the row index stored in each row
	 * checkbox tag.
	 */
	List<MatchingAccountDTO> contactdtoList;
	Gson gson;
	ContactsListDTO contactlistDTO;
	ContactLeadDTO detaildto;
	AQuery aq;
	String companyKey;
	private String From = "";
	/**
	 * -1 means no account row is checked; otherwise it is a position in contactdtoList, which
	 * Convert reads.
	 */
	private int Selected_Account_Index = -1;
	/**
	 * Row checkboxes in the same order as contactdtoList; it is created only in
	 * loadMatchingAccounts, so it stays null until a non-empty response arrives.
	 */
	private ArrayList<CheckBox> subworkorder_selection_checkList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_matchingaccountlist);

		ctx = Tab_MatchingAccountList.this;
		aq = new AQuery(ctx);
		gson = new Gson();
		// Sent as the CompanyKey query parameter of the matching-accounts request.
		companyKey = SharedPreferencesUtility.getStringPreferences(ctx,
				"CompanyKey");
		mToolbar = (Toolbar) findViewById(R.id.toolbar);

		if (mToolbar != null) {
			// Setting toolbar as the ActionBar with setSupportActionBar() call
			setSupportActionBar(mToolbar);
			getSupportActionBar().setHomeButtonEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		getSupportActionBar().setTitle("Matching Accounts");
		// Must run before getMatchingAccounts, because the request URL reads the lead number from
		// detaildto, which initView sets.
		initView();
		getMatchingAccounts();
		CreateNewOpportunitychx
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Checking the new-opportunity box unchecks every row and clears the
						// selection; unchecking it leaves the rows untouched.
						if (isChecked) {
							for (int i = 0; i < subworkorder_selection_checkList
									.size(); i++) {
								subworkorder_selection_checkList.get(i)
										.setChecked(false);
							}
							Selected_Account_Index = -1;
						}
					}
				});

		IntentFilter filter = new IntentFilter();
		filter.addAction(ParameterUtill.TAB_FINISHACTIVITY_CONVERTOPPORTUNITY);
		// Lets a later screen close this one by broadcasting the finish action; the receiver is
		// removed in onDestroy.
		registerReceiver(mReceiver, filter);

	}

	/**
	 * Becomes false after the first non-null response; addContactsToView is its only reader.
	 */
	boolean IsPageLoadFirstTime = true;


	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// unregisterReceiver throws if the receiver is not registered, so the exception is
			// caught and only logged.
			unregisterReceiver(mReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(
					ParameterUtill.TAB_FINISHACTIVITY_CONVERTOPPORTUNITY)) {
				finish();
				Log.i("finish ", "Tab_MatchingAccountList----->");
			}
		};
	};

	private void initView() {
		// The launching intent must carry a ContactLeadDTO under "Details" and a ContactsListDTO
		// under "ContactListDTO"; getExtras() returns null if the intent has no extras.
		detaildto = (ContactLeadDTO) getIntent().getExtras().getSerializable(
				"Details");
		contactlistDTO = (ContactsListDTO) getIntent().getExtras()
				.getSerializable("ContactListDTO");
		From = getIntent().getExtras().getString("From");

		Convertbtn = (Button) findViewById(R.id.Convertbtn);
		Cancelbtn = (Button) findViewById(R.id.Cancelbtn);

		CreateNewOpportunitychx = (CheckBox) findViewById(R.id.CreateNewOpportunitychx);
		MatchingAccountsRootLout = (LinearLayout) findViewById(R.id.MatchingAccountsRootLout);

		Convertbtn.setOnClickListener(this);
		Cancelbtn.setOnClickListener(this);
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
	public void onClick(View v) {
		if (v == Convertbtn) {
			// The new-opportunity box takes priority over any checked row, and the flag extra
			// tells the next screen to create rather than reuse an account.
			if (CreateNewOpportunitychx.isChecked()) {
				Intent i = new Intent(ctx, Tab_ConvertToOpportunity.class);
				i.putExtra("CreateNewOpportunity", "CreateNewOpportunity");
				i.putExtra("ContactListDTO", contactlistDTO);
				i.putExtra("ContactLeadDTO", detaildto);
				startActivity(i);
			} else {
				if (Selected_Account_Index < 0) {
					CommonFunction.showMessage(
							"Please Select Account.", ctx);
				} else {
					// Safe to index because each row's tag, and so this value, is its loop
					// position in contactdtoList.
					MatchingAccountDTO details = contactdtoList
							.get(Selected_Account_Index);
					Log.e("--", "--->" + details.getAccountNumber());
					Intent i = new Intent(ctx, Tab_ConvertToOpportunity.class);
					i.putExtra("Details", details);
					i.putExtra("ContactListDTO", contactlistDTO);
					i.putExtra("ContactLeadDTO", detaildto);
					startActivity(i);
				}
			}
		} else if (v == Cancelbtn) {
			finish();
		}
	}

	private void getMatchingAccounts() {
		// Builds the base URL plus ?webLeadNumber=<lead>&CompanyKey=<key>, with both values
		// encoded by appendQueryParameter.
		String url = Uri
				.parse(Const.getMatchingAccounts(ctx))
				.buildUpon()
				.appendQueryParameter("webLeadNumber",
						detaildto.getLeadNumber())
				.appendQueryParameter("CompanyKey", companyKey).build()
				.toString();
		AjaxCallback<JSONArray> callback = new AjaxCallback<JSONArray>() {
			@Override
			public void callback(String url, JSONArray json, AjaxStatus status) {
				Log.e("getMatchingAccounts Url", "--->" + url);
				Log.e("getMatchingAccounts ", "Response--->" + json);
				Log.e("getMatchingAccounts ", "status--->" + status.getMessage()
						+ "---" + status.getCode());

				// Three cases: a non-empty array draws rows; an empty array shows the dialog and
				// clears the first-load flag; a null array, from a failed or unparsable response,
				// shows the dialog and leaves the flag true.
				if (json != null) {
					if (json.length() > 0) {
						loadMatchingAccounts(json);
					} else {
						showAlert();
					}
					IsPageLoadFirstTime = false;
				} else {
					showAlert();
				}

			}
		};
		// 300000 ms is five minutes, the window in which AQuery may return a cached response for
		// the same URL.
		callback.expire(300000L);
		AlertDialog alert = Utility.GetDialog("Please wait...", ctx);
		alert.setCancelable(false);
		// The non-cancelable progress dialog stays up until AQuery completes the request.
		aq.progress(alert).ajax(url, JSONArray.class, callback);

	}

	/**
	 * Both buttons close this screen; "Yes-Create" also opens the conversion screen in
	 * new-opportunity mode with the same extras as the Convert path.
	 */
	private void showAlert() {
		AlertDialog.Builder alertb = new AlertDialog.Builder(ctx);
		alertb.setCancelable(false);
		alertb.setMessage("No matching account found."
				+ " Do you want to Create New Opportunity?");
		alertb.setPositiveButton("Yes-Create", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Tab_MatchingAccountList.this.finish();
				Intent i = new Intent(ctx, Tab_ConvertToOpportunity.class);
				i.putExtra("CreateNewOpportunity", "CreateNewOpportunity");
				i.putExtra("ContactListDTO", contactlistDTO);
				i.putExtra("ContactLeadDTO", detaildto);
				startActivity(i);
			}
		});
		alertb.setNegativeButton("No", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				finish();
			}
		});
		alertb.create().show();
	}

	private void loadMatchingAccounts(JSONArray json) {
		// First Clear all Previous Object
		MatchingAccountsRootLout.removeAllViews();
		MatchingAccountsRootLout.invalidate();
		subworkorder_selection_checkList = new ArrayList<CheckBox>();
		// Create New Object List
		contactdtoList = new ArrayList<MatchingAccountDTO>();
		Type listType = new TypeToken<List<MatchingAccountDTO>>() {
		}.getType();
		// Overwrites the empty list created just above with the parsed accounts.
		contactdtoList = gson.fromJson(json.toString(), listType);

		for (int i = 0; i < contactdtoList.size(); i++) {
			addContactsToView(contactdtoList.get(i), i);

		}

	}

	public void addContactsToView(MatchingAccountDTO dto, int index) {
		View view = LayoutInflater.from(ctx).inflate(
				R.layout.tab_matchingaccount_row, null);
		view.setBackgroundResource(R.drawable.product_item_background_new);

		// Reference view

		TextView AccountNo = (TextView) view.findViewById(R.id.AccountNo);
		TextView ThirdPartyAccountNO = (TextView) view
				.findViewById(R.id.ThirdPartyAccountNO);
		TextView Company = (TextView) view.findViewById(R.id.Company);
		TextView PrimaryContact = (TextView) view
				.findViewById(R.id.PrimaryContact);
		TextView SecondaryContact = (TextView) view
				.findViewById(R.id.SecondaryContact);
		TextView CellPhone = (TextView) view.findViewById(R.id.CellPhone);
		TextView Email = (TextView) view.findViewById(R.id.Email);

		TextView Address = (TextView) view.findViewById(R.id.Address);
		CheckBox Account_Selection = (CheckBox) view
				.findViewById(R.id.Account_Selection);

		// The row's list position, read back by the listener to set Selected_Account_Index.
		Account_Selection.setTag(index);
		Account_Selection
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						int index = (int) buttonView.getTag();
						if (isChecked) {
							Selected_Account_Index = index;

							// Listeners are detached while the other rows are unchecked; otherwise
							// each uncheck would fire this callback's else branch and reset
							// Selected_Account_Index to -1. The second loop then attaches this
							// same listener instance to every row, which works because it reads
							// the index from the tag.
							for (int i = 0; i < subworkorder_selection_checkList
									.size(); i++) {
								subworkorder_selection_checkList.get(i)
										.setOnCheckedChangeListener(null);

								if (!buttonView
										.equals(subworkorder_selection_checkList
												.get(i))) {
									subworkorder_selection_checkList.get(i)
											.setChecked(false);
								}

							}
							for (int i = 0; i < subworkorder_selection_checkList
									.size(); i++) {
								subworkorder_selection_checkList.get(i)
										.setOnCheckedChangeListener(this);
							}
							// Keeps the two choices exclusive; that checkbox's own listener does
							// nothing when it is unchecked.
							CreateNewOpportunitychx.setChecked(false);
						} else {
							Selected_Account_Index = -1;
						}
					}
				});

		// When rows are rebuilt while an account is already selected, the matching row is checked
		// again. The -1 branch only reassigns -1, so it changes nothing.
		if (Selected_Account_Index == -1) {
			if (!IsPageLoadFirstTime) {
				Selected_Account_Index = -1;
			}
		} else {
			if (index == Selected_Account_Index) {
				Account_Selection.setChecked(true);
			}
		}

		// Added after the setChecked call above, so the listener that call fires does not loop
		// over this checkbox.
		subworkorder_selection_checkList.add(Account_Selection);
		String Address1 = CommonFunction.checkString(dto.getAddress1(), "");
		String Address2 = CommonFunction.checkString(dto.getAddress2(), "");
		String City = CommonFunction.checkString(dto.getCity(), "");
		String Zip = CommonFunction.checkString(dto.getZip(), "");
		String FilledAddress = CommonFunction.getFormatedAddress_RemoveComma(
				Address1, Address2, City, dto.getStateName(), Zip);

		AccountNo.setText(dto.getAccountNumber());
		ThirdPartyAccountNO.setText(dto.getThirdPartyAccountNumber());
		Company.setText(dto.getCompanyName());
		Address.setText(FilledAddress);
		PrimaryContact.setText(dto.getPrimaryPhone());
		SecondaryContact.setText(dto.getSecondaryPhone());
		CellPhone.setText(dto.getCellPhone());
		Email.setText(dto.getPrimaryEmail());

		// The formatted address is kept on the view so the click handler can read it; an empty
		// address opens nothing.
		Address.setTag(FilledAddress);
		Address.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					String Address = (String) v.getTag();
					if (!Address.equals("")) {
						// A geo:0,0?q=<encoded address> URI asks for a search, and setPackage
						// limits it to the Google Maps app. If that app is missing, startActivity
						// throws and the catch below logs the error.
						Uri gmmIntentUri = Uri.parse("geo:0,0?q="
								+ Uri.encode(Address));
						Intent mapIntent = new Intent(Intent.ACTION_VIEW,
								gmmIntentUri);
						mapIntent.setPackage("com.google.android.apps.maps");
						startActivity(mapIntent);
					}
				} catch (Exception e) {
					Log.e("Activity Not found", e.toString());
					// You don't have any app to use as map
				}
			}
		});

		// Rows are appended in list order, so the row on screen matches its tag and its position
		// in contactdtoList.
		MatchingAccountsRootLout.addView(view);
		MatchingAccountsRootLout.invalidate();

	}

}
