/*
 * Shows the notes of the account that belongs to the lead given in the "leadid" extra. onCreate
 * loads the lead's stored record through DpsFunctionFlow.getSalesDTODetail to get the account
 * number. When online it calls getAccountNotes, which fetches the notes, replaces
 * TABLE_ACCOUNT_NOTES with the response and displays it. When offline it asks getAllAccountNotes
 * for the company key and account number. Both paths end in showAccountNotesAlert, which binds the
 * list to the ListView.
 */
package com.info.dreampestservices.SalesModule;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.adapter.Account_Notes_Adapter;
import com.info.dreampestservices.dto.AccountNotesDTO;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.Utility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class Sales_Noteshistory extends AppCompatActivity {
	Context mcontext;
	private ArrayList notes_final_list;
	String leadId;
	/**
	 * Static, so it outlives a single instance; each onCreate overwrites it, and getAccountNotes
	 * reads the account number from it.
	 */
	private static AppointmentInfoDtoSales appointmentInfoDto;
	AQuery aq;
	DpsFunctionFlow dpsFunctionFlow;
	Gson gson;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_notes);
        aq = new AQuery(this);

        Toolbar toolbar =(Toolbar) findViewById(R.id.toolbar);

        // Setting toolbar as the ActionBar with setSupportActionBar() call
        setSupportActionBar(toolbar);
		getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("Notes History");

		mcontext = this;
		gson = new Gson();
		dpsFunctionFlow = new DpsFunctionFlow(mcontext);

		Bundle b = getIntent().getExtras();
		if (b != null) {

			leadId = b.getString("leadid");

		}
		// Must run before either path, because both the URL and the offline query need the account
		// number.
		appointmentInfoDto=dpsFunctionFlow.getSalesDTODetail(leadId);
		if (CommonFunction.haveInternet(mcontext)) {
			getAccountNotes();
		} else {
			// The offline path reads stored notes for this company key and account number; an
			// empty array shows "No Notes Available".
			String companyKey = SharedPreferencesUtility.getStringPreferences(
					mcontext, "CompanyKey");
			JSONArray dgetResponse = dpsFunctionFlow.getAllAccountNotes(
					companyKey, appointmentInfoDto.getAccountNo());

			Log.e("-", "document----->" + dgetResponse);
			List<AccountNotesDTO> notesfinallist = new ArrayList<>();
			notesfinallist = new Gson().fromJson(dgetResponse.toString(),
					new TypeToken<List<AccountNotesDTO>>() {
					}.getType());
			if (dgetResponse != null && dgetResponse.length() > 0) {

				showAccountNotesAlert(notesfinallist);
			} else {
				CommonFunction.showMessage("No Notes Available", mcontext);

			}
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

	/**
	 * The URL is the "Session" preference plus the fixed
	 * /api/LeadNote/GetLeadNotesByAccountNoForMobile path, with CompanyKey and AccountNo as query
	 * values.
	 */
	private void getAccountNotes() {

		String serviceOsphereUrl = SharedPreferencesUtility
				.getStringPreferences(mcontext, "Session");
		String createOrUpdateAppointments_url = serviceOsphereUrl
				+ "/api/LeadNote/GetLeadNotesByAccountNoForMobile";

		String companyKey = SharedPreferencesUtility.getStringPreferences(
				mcontext, "CompanyKey");
		String urlGetNotes = Uri.parse(createOrUpdateAppointments_url)
				.buildUpon()
				.appendQueryParameter("CompanyKey", companyKey)
				.appendQueryParameter("AccountNo",
						appointmentInfoDto.getAccountNo()).build().toString();
		AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {
			@Override
			public void callback(String url, JSONArray json, AjaxStatus status) {

				Log.e("getNotes Url", "--->" + url);
				Log.e("getNotes ", "Response--->" + json);
				Log.e("getNotes ",
						"status--->" + status.getMessage() + "---"
								+ status.getCode());

				// A null array, which AQuery gives when the request or parsing fails, shows
				// nothing at all.
				if (json != null) {
					try {
						// The table is cleared before the length check, so an empty response
						// leaves it empty and shows "No Notes Available".
						dpsFunctionFlow
								.deleteAllTableData("TABLE_ACCOUNT_NOTES");

						List<AccountNotesDTO> notesfinallist = new ArrayList<>();
						Gson gson = new Gson();
						notesfinallist = gson
								.fromJson(json.toString(),
										new TypeToken<List<AccountNotesDTO>>() {
										}.getType());
						if (json != null && json.length() > 0) {
							// Stores the raw response array so the notes are kept locally after a
							// successful fetch.
							dpsFunctionFlow.insertMultipleRecords(json,
									"TABLE_ACCOUNT_NOTES");

							showAccountNotesAlert(notesfinallist);
						} else {
							CommonFunction.showMessage("No Notes Available",
									mcontext);

						}
					} catch (Exception e) {
						// Any exception in parsing, storing or showing is only printed, and the
						// user sees no message.
						e.printStackTrace();
					}

				}

			}
		};
		// The cast holds because mcontext is this activity.
		cb.headers(Const.getBasicHeader((Activity) mcontext));
		aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(urlGetNotes, JSONArray.class, cb);
	}

	/**
	 * Copies the notes into the field, but the adapter is given the passed list itself; tapping a
	 * row does nothing.
	 */
	private void showAccountNotesAlert(List<AccountNotesDTO> list) {

		notes_final_list = new ArrayList<>();
		notes_final_list.addAll(list);
		ListView listnotes = (ListView) findViewById(R.id.listofnotes);

		Account_Notes_Adapter finalNoteAdapter = new Account_Notes_Adapter(
				mcontext, list);
		finalNoteAdapter.notifyDataSetChanged();
		listnotes.setAdapter(finalNoteAdapter);
		listnotes.invalidate();

		listnotes.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
									long id) {

			}
		});

	}

}
