/*
 * Shows the accounts on the server that match one lead, one row per account. The user checks at
 * most one row, or ticks "create new opportunity", and the choice is passed to
 * CRM_ConvertToOpportunity. onCreate reads the lead id and number from the launching intent,
 * builds the views, starts the fetch and registers a broadcast receiver so another screen can
 * close this one. The fetch callback either fills the list through loadMatchingAccounts and
 * addContactsToView or, when nothing comes back, offers to create a new opportunity.
 * Selected_Account_Index indexes both contactdtoList and the checkbox list and is -1 when no row
 * is chosen; row checkboxes and the create-new checkbox clear each other.
 */
package com.info.dreampestservices.CRM.Lead;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.MatchingAccountDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.utills.Utility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class CRM_MatchingAccountList extends AppCompatActivity implements View.OnClickListener
{

	Activity ctx;
	private ImageView BackBtn;
	private TextView AddBtn;

	/**
	 * Closes this screen when a broadcast with the TAB_FINISHACTIVITY_MATCHINGACCOUNT action
	 * arrives; it is registered at the end of onCreate and unregistered in onDestroy.
	 */
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent.getAction().equals(ParameterUtill.TAB_FINISHACTIVITY_MATCHINGACCOUNT))
			{
				finish();
				Log.i("finish ", "Tab_MatchingAccountList----->");
			}
		}
	};
	/**
	 * Holds one checkbox per row, added in the same order as contactdtoList, so a checkbox's
	 * position and its tag both equal its account's index.
	 */
	private ArrayList<CheckBox> subworkorder_selection_checkList;
	/**
	 * Index into contactdtoList of the checked row, or -1 when none is checked; convertOpportunity
	 * refuses to continue on -1 unless create-new is ticked.
	 */
	private int Selected_Account_Index=-1;
	AQuery aq;
	Gson gson;
	String companyKey;
	/**
	 * Cleared once the server returns a non-null array, empty or not.
	 */
	boolean IsPageLoadFirstTime = true;
	List<MatchingAccountDTO> contactdtoList;

	String LeadId = "";
	String LeadNumber = "";

	LinearLayout MatchingAccountsRootLout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
		setContentView(R.layout.crm_matching_account_list);

		ctx = this;
		aq = new AQuery(ctx);
		gson = new Gson();
		companyKey = SharedPreferencesUtility.getStringPreferences(ctx, "CompanyKey");
		// The launching intent must carry extras, because getExtras() is dereferenced directly;
		// LeadId is forwarded to the convert screen and LeadNumber becomes a query parameter of
		// the fetch.
		LeadId = getIntent().getExtras().getString(ParameterUtill.LeadId);
		LeadNumber = getIntent().getExtras().getString(ParameterUtill.LeadNumber);
		initView();

		getMatchingAccounts();
		// Ticking create-new unchecks every row and resets the selection to -1; unticking it
		// leaves the rows as they are.
		CreateNewOpportunitychx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				if(b)
				{
					for(int i =0; i< subworkorder_selection_checkList.size(); i++)
					{
						subworkorder_selection_checkList.get(i).setChecked(false);
					}
					Selected_Account_Index = -1;
				}

			}
		});
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ParameterUtill.TAB_FINISHACTIVITY_MATCHINGACCOUNT);
		registerReceiver(mReceiver, intentFilter);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Any exception from unregisterReceiver is caught and only printed, so onDestroy still
		// completes.
		try {
			unregisterReceiver(mReceiver);
		}catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	Button Convertbtn,Cancelbtn;
	CheckBox CreateNewOpportunitychx;

	private void initView() {


		BackBtn=findViewById(R.id.BackBtn);
		BackBtn.setOnClickListener(this);

		AddBtn=findViewById(R.id.AddBtn);
		AddBtn.setOnClickListener(this);

		Convertbtn = findViewById(R.id.Convertbtn);
		Cancelbtn = findViewById(R.id.Cancelbtn);
		CreateNewOpportunitychx = findViewById(R.id.CreateNewOpportunitychx);
		MatchingAccountsRootLout = findViewById(R.id.MatchingAccountsRootLout);

		Convertbtn.setOnClickListener(this);
		Cancelbtn.setOnClickListener(this);


	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar home arrow closes the screen, and the event is still handed to the
		// superclass.
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				break;

		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
		// Convert and Add both lead to convertOpportunity, while Cancel and Back both close the
		// screen.
		if(v==Convertbtn)
		{
			convertOpportunity();
		}
		else if (v== Cancelbtn)
		{
			finish();
		}
		else if (v == BackBtn)
		{
			finish();
		}
		else if (v == AddBtn) {
			convertOpportunity();
		}
	}


	/**
	 * Chooses among three outcomes. If create-new is ticked, it opens the convert screen with the
	 * CreateNewOpportunity marker and the lead id. If no row is selected, it shows a prompt.
	 * Otherwise it sends the selected account as the "Details" extra: with three rows and row 1
	 * checked, Selected_Account_Index is 1 and contactdtoList.get(1) is sent. Unlike the Yes path
	 * in showAlert, this screen stays open.
	 */
	private void convertOpportunity() {
		if(CreateNewOpportunitychx.isChecked())
		{
			Intent intent = new Intent(ctx, CRM_ConvertToOpportunity.class);
			intent.putExtra("CreateNewOpportunity","CreateNewOpportunity");
			intent.putExtra(ParameterUtill.LeadId,LeadId);
			startActivity(intent);
		}
		else if(Selected_Account_Index < 0)
		{
			CommonFunction.showMessage("Please Select Account.", ctx);
		}
		else
		{
			MatchingAccountDTO matchingAccountDTO = contactdtoList.get(Selected_Account_Index);
			Log.e("--","--->"+matchingAccountDTO.getAccountNumber());
			Intent intent = new Intent(ctx, CRM_ConvertToOpportunity.class);
			intent.putExtra("Details", matchingAccountDTO);
			intent.putExtra(ParameterUtill.LeadId,LeadId);
			startActivity(intent);
		}
	}



	private void getMatchingAccounts() {

		// Add stays disabled until the callback has run, so it cannot convert before any rows
		// exist; the callback re-enables it whether or not data arrived.
		AddBtn.setEnabled(false);

		String url = Const.getMatchingAccounts(ctx);
		// Uri.Builder encodes the lead number and company key and appends them as the
		// webLeadNumber and CompanyKey query parameters.
		String urlapp = Uri.parse(url).buildUpon()
				.appendQueryParameter("webLeadNumber", LeadNumber)
				.appendQueryParameter("CompanyKey", companyKey)

				.build().toString();

		AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {
			@Override
			public void callback(String url, JSONArray json, AjaxStatus status) {
				Log.e("getMatchingAccounts Url", "--->"+url);
				Log.e("getMatchingAccounts ", "Response--->" + json);

				Log.e("getMatchingAccounts ", "status--->" + status.getMessage() + "---" + status.getCode());
				// A null array (failed request or unparsable body) and an empty array both end in
				// showAlert, and both of its buttons finish this screen.
				if (json != null) {

					if (json.length() > 0) {
						loadMatchingAccounts(json);

					} else {
						showAlert();
					}
					IsPageLoadFirstTime=false;
				} else {
					showAlert();
				}

				AddBtn.setEnabled(true);

			}
		};
		// 5 × 60 × 1000 = 300000 ms, so AQuery's cache expiry for this request is five minutes.
		cb.expire(5 * 60 * 1000);

		// The wait dialog cannot be dismissed by the user; AQuery's progress shows it while the
		// request runs.
		AlertDialog dialog = Utility.GetDialog("Please wait...", ctx);
		dialog.setCancelable(false);
		aq.progress(dialog).ajax(urlapp, JSONArray.class, cb);


	}

	/**
	 * Not cancelable, so the user must answer. Both buttons dismiss the dialog and finish this
	 * screen, and Yes also opens the convert screen in create-new mode with the lead id.
	 */
	private void showAlert()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		builder.setCancelable (false);
		builder.setMessage ("No matching account found. Do you want to Create New Opportunity?");
		builder.setPositiveButton("Yes-Create", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				arg0.dismiss();
				finish();
				Intent intent = new Intent(ctx, CRM_ConvertToOpportunity.class);
				intent.putExtra("CreateNewOpportunity","CreateNewOpportunity");
				intent.putExtra(ParameterUtill.LeadId,LeadId);
				startActivity(intent);
			}
		});
		builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				arg0.dismiss();
				finish();
			}
		});

		AlertDialog alert11 = builder.create();
		alert11.show();
	}

	private void loadMatchingAccounts(JSONArray json)
	{
		// Removes any earlier rows and starts fresh lists, so the checkbox list and contactdtoList
		// stay aligned index for index.
		MatchingAccountsRootLout.removeAllViews();
		MatchingAccountsRootLout.invalidate();
		subworkorder_selection_checkList = new ArrayList<>();
		  contactdtoList = new ArrayList<>();
		// Gson maps each element of the array to a MatchingAccountDTO through the TypeToken's
		// generic list type, reading the array back from its text form.
		contactdtoList = (List<MatchingAccountDTO>) gson.fromJson(json.toString(), new TypeToken<List<MatchingAccountDTO>>() {
					}.getType());

		// Row i is built with index i, which becomes its checkbox tag.
		for (int i=0; i<contactdtoList.size();i++)
		{
			addContactsToView(contactdtoList.get(i), i);

		}
	}

	/**
	 * Inflates one row, fills its fields from the account, wires its checkbox and contact buttons,
	 * and appends it to the list layout; an exception anywhere in the row is caught and logged
	 * instead of propagating.
	 */
	public void addContactsToView(MatchingAccountDTO matchingAccountDTO, int i) {
		try {
		View individual_rootView;
		LayoutInflater mInflater = LayoutInflater.from(ctx);
		individual_rootView = mInflater.inflate((R.layout.crm_matchingaccount_row), null);
		individual_rootView.setBackgroundResource(R.drawable.product_item_background_new);

		TextInputEditText OpportunityName_edtxt,Company_edtxt,PrimaryContact_edtxt, PrimaryPhone_edtxt,Cell_edtxt,Email_edtxt,ThirdPartyAcc_edtxt,
				SecondaryPhone_edtxt,Address_edtxt;
		AppCompatImageButton PrimaryPhone_CallBtn,PrimaryPhone_SMSBtn,Cell_CallBtn,Cell_SMSBtn,emailBtn;
		AppCompatImageButton SecondaryPhone_SMSBtn,SecondaryPhone_CallBtn;
		TextView AccountNo;
		CheckBox Account_Selection;


		OpportunityName_edtxt = individual_rootView.findViewById(R.id.OpportunityName_edtxt);
		 Company_edtxt = individual_rootView.findViewById(R.id.Company_edtxt);
		 PrimaryContact_edtxt = individual_rootView.findViewById(R.id.PrimaryContact_edtxt);
		 PrimaryPhone_edtxt = individual_rootView.findViewById(R.id.PrimaryPhone_edtxt);
		 Cell_edtxt = individual_rootView.findViewById(R.id.Cell_edtxt);
		 Email_edtxt = individual_rootView.findViewById(R.id.Email_edtxt);
		 ThirdPartyAcc_edtxt = individual_rootView.findViewById(R.id.ThirdPartyAcc_edtxt);
		 SecondaryPhone_edtxt = individual_rootView.findViewById(R.id.SecondaryPhone_edtxt);
		 Address_edtxt = individual_rootView.findViewById(R.id.Address_edtxt);

		 PrimaryPhone_CallBtn = individual_rootView.findViewById(R.id.PrimaryPhone_CallBtn);
		 PrimaryPhone_SMSBtn = individual_rootView.findViewById(R.id.PrimaryPhone_SMSBtn);
		 Cell_CallBtn = individual_rootView.findViewById(R.id.Cell_CallBtn);
		 Cell_SMSBtn = individual_rootView.findViewById(R.id.Cell_SMSBtn);
		 emailBtn = individual_rootView.findViewById(R.id.emailBtn);

		 SecondaryPhone_SMSBtn = individual_rootView.findViewById(R.id.SecondaryPhone_SMSBtn);
		 SecondaryPhone_CallBtn = individual_rootView.findViewById(R.id.SecondaryPhone_CallBtn);

		 AccountNo = individual_rootView.findViewById(R.id.AccountNo);
		 Account_Selection = individual_rootView.findViewById(R.id.Account_Selection);
			// The index kept in the tag lets the shared listener recover which account was
			// checked.
			Account_Selection.setTag(i);
			// Only one account can be selected at a time; listeners are detached while unchecking the others
			Account_Selection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					int tag = (int) buttonView.getTag();
					if (isChecked) {
						Selected_Account_Index = tag;
						for (int i = 0; i < subworkorder_selection_checkList.size(); i++) {
							// Listeners are removed before unchecking the other rows so those
							// setChecked(false) calls don't run the else branch. For example, if
							// row 0 is checked and the user checks row 2, the index becomes 2.
							// Without detaching, unchecking row 0 would then reset it to -1.
							subworkorder_selection_checkList.get(i).setOnCheckedChangeListener(null);
							if (!buttonView.equals(subworkorder_selection_checkList.get(i))) {
								subworkorder_selection_checkList.get(i).setChecked(false);
							}

						}

						for (int i = 0; i < subworkorder_selection_checkList.size(); i++) {
							// Here this is the anonymous listener itself, so one shared instance
							// is reattached to every row.
							subworkorder_selection_checkList.get(i).setOnCheckedChangeListener(this);
						}

						// Unchecking create-new does nothing to the rows, because its listener
						// only acts when it becomes checked.
						CreateNewOpportunitychx.setChecked(false);

					} else {
						Selected_Account_Index = -1;
					}
				}
			});
			// When rows are rebuilt while a selection already exists, the row whose index matches
			// Selected_Account_Index is checked again. That setChecked fires the listener, which
			// loops only over the checkboxes added so far.
			if(Selected_Account_Index == -1)
		 {
			 if(IsPageLoadFirstTime)
			 {
			 }
			 else
			 {
				 Selected_Account_Index=-1;
			 }
		 }
		 else
		 {
			 if(i==Selected_Account_Index)
			 {
				 Account_Selection.setChecked(true);
			 }
		 }
			subworkorder_selection_checkList.add(Account_Selection);

			// Each value is passed through CommonFunction.checkString with an empty-string
			// default; the click handlers below do nothing when their tag equals "".
			String Address1 = CommonFunction.checkString(matchingAccountDTO.getAddress1(), "");
			String Address2 = CommonFunction.checkString(matchingAccountDTO.getAddress2(), "");
			String City = CommonFunction.checkString(matchingAccountDTO.getCity(), "");

			String ZipCode = CommonFunction.checkString(matchingAccountDTO.getZip(), "");
			String State = CommonFunction.checkString(matchingAccountDTO.getStateName(), "");

			String Address = CommonFunction.getFormatedAddress_RemoveComma(Address1,Address2,City,State,ZipCode);

			String AccountNumber = CommonFunction.checkString(matchingAccountDTO.getAccountNumber(), "");
			String ThirdPartyAccountNumber = CommonFunction.checkString(matchingAccountDTO.getThirdPartyAccountNumber(), "");
			String CompanyName = CommonFunction.checkString(matchingAccountDTO.getCompanyName(), "");

			String FirstName = CommonFunction.checkString(matchingAccountDTO.getFirstName(), "");
			String MiddleName = CommonFunction.checkString(matchingAccountDTO.getMiddleName(), "");
			String LastName = CommonFunction.checkString(matchingAccountDTO.getLastName(), "");

			// The three name parts are joined with single spaces and only the ends are trimmed.
			// For example, "Ann", "" and "Lee" give "Ann  Lee", with two spaces inside.
			String ContactPerson = FirstName+" "+MiddleName+" "+LastName;
			ContactPerson = ContactPerson.trim();

			String Phone1 = CommonFunction.checkString(matchingAccountDTO.getPrimaryPhone(),"");
			String Phone2 = CommonFunction.checkString(matchingAccountDTO.getSecondaryPhone(),"");
			String CellPhone = CommonFunction.checkString(matchingAccountDTO.getCellPhone(),"");

			String PrimaryEmail = CommonFunction.checkString(matchingAccountDTO.getPrimaryEmail(),"");

			AccountNo.setText(AccountNumber);
			ThirdPartyAcc_edtxt.setText(ThirdPartyAccountNumber);
			Company_edtxt.setText(CompanyName);
			PrimaryContact_edtxt.setText(ContactPerson);
			PrimaryPhone_edtxt.setText(Phone1);
			SecondaryPhone_edtxt.setText(Phone2);
			Cell_edtxt.setText(CellPhone);

			Email_edtxt.setText(PrimaryEmail);

			Address_edtxt.setText(Address);
			// The address is stored in the view's tag so the click handler reads this row's value.
			Address_edtxt.setTag(Address);
			Address_edtxt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					try {
						String address = (String) view.getTag();
						if (!address.equals("")) {
							// A geo:0,0 URI with an encoded q parameter asks for a map search.
							// setPackage limits it to the Google Maps app, so if that app is
							// missing, startActivity throws and the catch below logs it.
							Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + Uri.encode(address));
							Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
							mapIntent .setPackage("com.google.android.apps.maps");
							startActivity(mapIntent);

						}

					} catch (Exception e) {
						Log.e("Activity Not found", e.toString());
					}
				}
			});

			// Each button keeps its own number in its tag. ACTION_DIAL only opens the dialer with
			// the number filled in and does not place the call.
			PrimaryPhone_CallBtn.setTag(Phone1);
			PrimaryPhone_CallBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					try {

						String contactNo = (String) view.getTag();
						if (!contactNo.equals("")) {
							Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel",contactNo, null));
							startActivity(callIntent);
						}
					} catch (Exception e) {
						Log.e("Activity Not found", e.toString());
					}
				}
			});

			SecondaryPhone_CallBtn.setTag(Phone2);
			SecondaryPhone_CallBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					try {
						String contactNo = (String) view.getTag();
						if (!contactNo.equals("")) {
							Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel",contactNo, null));
							startActivity(callIntent);
						}

					} catch (Exception e) {
						Log.e("Activity Not found", e.toString());
					}
				}
			});

			Cell_CallBtn.setTag(CellPhone);
			Cell_CallBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					try {

						String contactNo = (String) view.getTag();
						if (!contactNo.equals("")) {
							Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel",contactNo, null));
							startActivity(callIntent);
						}

					} catch (Exception e) {
						Log.e("Activity Not found", e.toString());
					}
				}
			});

			PrimaryPhone_SMSBtn.setTag(Phone1);
			PrimaryPhone_SMSBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					try {
						String contactNo = (String) view.getTag();
						if (!contactNo.equals("")) {
							// ACTION_SENDTO with an smsto: URI opens a messaging app addressed to
							// the number, with an empty body.
							Uri uri = Uri.parse("smsto:"+ contactNo);
							Intent smsIntent = new Intent(Intent.ACTION_SENDTO, uri);
							smsIntent.putExtra("sms_body","");
							startActivity(smsIntent);
						}
					} catch (Exception e) {
						Log.e("Activity Not found", e.toString());
					}
				}
			});

			SecondaryPhone_SMSBtn.setTag(Phone2);
			SecondaryPhone_SMSBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					try {
						String contactNo = (String) view.getTag();
						if (!contactNo.equals("")) {
							Uri uri = Uri.parse("smsto:"+ contactNo);
							Intent smsIntent = new Intent(Intent.ACTION_SENDTO, uri);
							smsIntent.putExtra("sms_body","");
							startActivity(smsIntent);
						}
					} catch (Exception e) {
						Log.e("Activity Not found", e.toString());
					}
				}
			});

			Cell_SMSBtn.setTag(CellPhone);
			Cell_SMSBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					try {
						String contactNo = (String) view.getTag();
						if (!contactNo.equals("")) {
							Uri uri = Uri.parse("smsto:"+ contactNo);
							Intent smsIntent = new Intent(Intent.ACTION_SENDTO, uri);
							smsIntent.putExtra("sms_body","");
							startActivity(smsIntent);
						}
					} catch (Exception e) {
						Log.e("Activity Not found", e.toString());
					}
				}
			});

			emailBtn.setTag(PrimaryEmail);
			emailBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					try {
						String emailId = (String) view.getTag();
						if (!emailId.equals("")) {
							// EXTRA_EMAIL takes an array of addresses. The message/rfc822 type
							// narrows the chooser to apps that handle mail.
							final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
							emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailId});
							emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
							emailIntent.putExtra(Intent.EXTRA_TEXT, "");
							emailIntent.setType("message/rfc822");
							startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
						}
					} catch (Exception e) {
						Log.e("Activity Not found", e.toString());
					}
				}
			});

			// Rows are appended in call order, so the on-screen order matches contactdtoList.
			MatchingAccountsRootLout.addView(individual_rootView);
			MatchingAccountsRootLout.invalidate();
		} catch (Exception tx) {
			MatchingAccountsRootLout.invalidate();
			Log.e("Activity Not found", tx.toString());
		}
	}

}
