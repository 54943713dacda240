/*
 * Shows the note history for a lead or an opportunity and lets the user add a note to it. The From
 * extra on the launching intent decides which kind of record the Details extra holds. Both the
 * history GET and the new-note POST send that record's number and leave the other number empty.
 * onCreate loads the history at once, and a successful add clears the input and loads the history
 * again. loadNoteHistory rebuilds the list from scratch each time.
 */
package com.info.dreampestservices.tablet.leadNow.Activity.leadDeatilSalesProcess;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.ContactLeadDTO;
import com.info.dreampestservices.dto.ContactNoteHistoryDTO;
import com.info.dreampestservices.dto.OpportunityDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.Utility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Tab_ContactsNotesList extends AppCompatActivity implements
		View.OnClickListener {
	/**
	 * Decides which DTO is set and which number is sent. Only "Contact_Lead" and
	 * "Contact_Opportunity" are acted on, and any other value sends both numbers empty.
	 */
	String From = "";
	AQuery aq;
	Activity ctx;
	Button AddNotebtn;
	LinearLayout NoteHistoryRootLout;
	List<ContactNoteHistoryDTO> contactdtoList;	

	EditText note_ed_text;
	Gson gson;
	Toolbar mToolbar;

	/**
	 * At most one of these is set, matching From, and the other stays null.
	 */
	ContactLeadDTO LeadDetaildDTO;
	OpportunityDTO OpportunityDetailDTO;
	private String employeeId,companyKey,LoginUsernName;	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_contact_note_list);
		ctx = this;
		dpsFunctionFlow= new DpsFunctionFlow(ctx);
		aq = new AQuery(ctx);		
		gson = new Gson();
		
		companyKey = SharedPreferencesUtility.getStringPreferences(ctx,"CompanyKey");
		LoginUsernName = SharedPreferencesUtility.getStringPreferences(ctx,"userName");
		employeeId = SharedPreferencesUtility.getStringPreferences(getApplicationContext(),"EmployeeId");
		
		mToolbar = findViewById(R.id.toolbar);		
		if (mToolbar != null) {
			Tab_ContactsNotesList.this.setSupportActionBar(mToolbar);
			Tab_ContactsNotesList.this.getSupportActionBar().setHomeButtonEnabled(true);
			Tab_ContactsNotesList.this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		
		getSupportActionBar().setTitle("Notes");
		initView();
		// Must run after initView, which reads From and the DTO that this request uses.
		getNoteHistory();
	}
	private void initView() {
		// The intent must carry extras with a From string, and Details is cast to the DTO type
		// that matches it.
		From=getIntent().getExtras().getString("From");
		if(From.equals("Contact_Lead")){
			LeadDetaildDTO = (ContactLeadDTO) getIntent().getExtras().getSerializable("Details");
		}
		else if(From.equals("Contact_Opportunity")){
			OpportunityDetailDTO = (OpportunityDTO) getIntent().getExtras().getSerializable("Details");
		}
		
		NoteHistoryRootLout = findViewById(R.id.NoteHistoryRootLout);		
		AddNotebtn = findViewById(R.id.AddNotebtn);
		note_ed_text = findViewById(R.id.note_ed_text);
		
		AddNotebtn.setOnClickListener(this);		
		note_ed_text.setOnClickListener(this);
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
		// A blank or whitespace-only note is rejected with a message, and anything else is posted.
		if(v==AddNotebtn) {
			String note = note_ed_text.getText().toString().trim();
			if(note.equals("")){
				CommonFunction.showMessage("Please write a note.", ctx);
			}
			else{
				addNotes(note);
			}
		}
	}
	
	private void addNotes(String note) {
		try {
			String LeadNumber = "";
			String OpportunityNumber = "";
			
			// Only the number for the record type named in From is filled in.
			if(From.equals("Contact_Lead")){
				LeadNumber = LeadDetaildDTO.getLeadNumber();
			}
			else if (From.equals("Contact_Opportunity")){
				OpportunityNumber = OpportunityDetailDTO.getOpportunityNumber();
			}
			
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("OpportunityNumber", OpportunityNumber);
			// CreatedBy is the logged-in employee id read from preferences in onCreate.
			jsonObj.put("CreatedBy", employeeId);
			jsonObj.put("Note", note);
			jsonObj.put("CompanyKey", companyKey);			
			jsonObj.put("LeadNumber", LeadNumber);
			
			Log.e("Request Json", "------> " + jsonObj);
			
			String url = Uri.parse(Const.getAddContactNote(ctx)).buildUpon().build().toString();
			
			aq.progress(Utility.GetDialog("Please wait...", ctx)).post(url, jsonObj, String.class,
					new AjaxCallback<String>() {

				@Override
				public void callback(String url, String result,AjaxStatus status) {
					Log.e("--", "addnote Url--->" + url);
					Log.e("--", "addnote Res--->" + result);
					// Any non-null reply counts as success. The text box is cleared and the
					// history is fetched again so the new note appears.
					if (result != null) {
						Log.e("addnote", "----->" + result);
						note_ed_text.setText("");
						getNoteHistory();
					}
				}
			});
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}	
	
	private void getNoteHistory(){
		
		String url = null;
		
		String LeadNumber = "";
		String OpportunityNumber = "";
		
		if(From.equals("Contact_Lead")){
			LeadNumber = LeadDetaildDTO.getLeadNumber();
		}
		else if (From.equals("Contact_Opportunity")){
			OpportunityNumber = OpportunityDetailDTO.getOpportunityNumber();
		}
		
		// Both numbers are always appended as query parameters, one of them empty, together with
		// the company key.
		url = Uri.parse(Const.getContactsNotesHistory(ctx)).buildUpon()
				.appendQueryParameter("LeadNumber", LeadNumber)
				.appendQueryParameter("OpportunityNumber", OpportunityNumber)
				.appendQueryParameter("CompanyKey", companyKey).build().toString();

		AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {

			@Override
			public void callback(String url, JSONArray jsonArray,AjaxStatus status) {

				Log.e("getNoteHistory Url", "--->" + url);
				Log.e("getNoteHistory ", "Response--->" + jsonArray);
				Log.e("getNoteHistory ", "status--->" + status.getMessage() + "---" + status.getCode());

				// A null array does nothing, and an empty one shows a message and leaves the
				// current list in place.
				if (jsonArray != null) {
					if (jsonArray.length() > 0) {
						loadNoteHistory(jsonArray);
					}
					else {
						CommonFunction.showMessage("Notes history not available.", ctx);
					}
				}
			}
		};
		// Sets AQuery's cache expiry for this response to 300000 ms, which is five minutes.
		cb.expire(300000L);
		aq.progress(Utility.GetDialog("Please wait...", ctx)).ajax(url,JSONArray.class, cb);
	}
	
	private static DpsFunctionFlow dpsFunctionFlow;
	private void loadNoteHistory(JSONArray array) {
		// Rows are cleared first so a reload after adding a note replaces the list instead of
		// duplicating it.
		NoteHistoryRootLout.removeAllViews();
		NoteHistoryRootLout.invalidate();

		contactdtoList = new ArrayList<ContactNoteHistoryDTO>();
		contactdtoList = gson.fromJson(array.toString(),new TypeToken<List<ContactNoteHistoryDTO>>(){}.getType());
		for (int i = 0; i < contactdtoList.size(); i++) {
			addContactsToView(contactdtoList.get(i), i);
		}
	}	
		
	/**
	 * Fills one inflated row with the note text, the author name and a created date formatted by
	 * CommonFunction. Rows are appended in the order the server returned them.
	 */
	public void addContactsToView(ContactNoteHistoryDTO contactdto, final int position) {
		
		View view = LayoutInflater.from(ctx).inflate(R.layout.tab_contact_note_row, null);
		view.setBackgroundResource(R.drawable.product_item_background_new);
		TextView Notes, CreatedBy, CreatedDate;
		
		Notes = view.findViewById(R.id.Notes);
		CreatedBy = view.findViewById(R.id.CreatedBy);
		CreatedDate = view.findViewById(R.id.CreatedDate);

		Notes.setText(contactdto.getNote());
		CreatedBy.setText(contactdto.getCreatedByName());
		CreatedDate.setText(CommonFunction.get_dateMMDDYYYYAMPM(contactdto.getCreatedDate()));

		NoteHistoryRootLout.addView(view);
		NoteHistoryRootLout.invalidate();
	}
	
}
