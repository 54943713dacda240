/*
 * Shows the note history of a lead or an opportunity and lets the user add a note to it. The
 * intent's "From" extra selects the parent: "Contact_Lead" reads a ContactLeadDTO, and
 * "Contact_Opportunity" reads an OpportunityDTO, both from "Details". onCreate binds the views and
 * then loads the history with a GET carrying LeadNumber, OpportunityNumber and CompanyKey. The
 * number that does not match From is sent as "". Adding a note posts it as JSON; a non-empty reply
 * clears the input and reloads the history, which rebuilds every row.
 */
package com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess;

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

public class ContactsNotesList extends AppCompatActivity implements View.OnClickListener {
    Activity ctx;
    Gson gson;
    Toolbar mToolbar;
    AQuery aq;
    /**
     * initView overwrites this from the intent, so the intent must carry extras with a "From"
     * string; equals is called on it directly.
     */
    String From = "";
    LinearLayout NoteHistoryRootLout;
    List<ContactNoteHistoryDTO> contactdtoList;
    ContactLeadDTO LeadDetaildDTO;
    OpportunityDTO OpportunityDetailDTO;
    Button AddNotebtn;

    private static DpsFunctionFlow dpsFunctionFlow;

    String companyKey;
    private String employeeId;
    EditText note_ed_text;
    private String LoginUsernName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_note_list);
        ctx = this;
        dpsFunctionFlow = new DpsFunctionFlow(ctx);
        aq = new AQuery(ctx);
        gson = new Gson();

        // companyKey goes into both requests, and employeeId is sent as the note's CreatedBy.
        companyKey = SharedPreferencesUtility.getStringPreferences(ctx, "CompanyKey");
        LoginUsernName = SharedPreferencesUtility.getStringPreferences(ctx, "userName");
        employeeId = SharedPreferencesUtility.getStringPreferences(getApplicationContext(), "EmployeeId");


        // toolbar
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle("Notes");

        initView();
        // Must follow initView, because getNoteHistory reads From and the DTO that initView sets.
        getNoteHistory();

    }

    private void initView() {
        From = getIntent().getExtras().getString("From");
        // If From matches neither value, both DTOs stay null and both numbers are sent as "".
        if (From.equals("Contact_Lead"))
            LeadDetaildDTO = (ContactLeadDTO) getIntent().getExtras().getSerializable("Details");
        else if (From.equals("Contact_Opportunity"))
            OpportunityDetailDTO = (OpportunityDTO) getIntent().getExtras().getSerializable("Details");


        NoteHistoryRootLout = (LinearLayout) findViewById(R.id.NoteHistoryRootLout);

        AddNotebtn = (Button) findViewById(R.id.AddNotebtn);
        note_ed_text = (EditText) findViewById(R.id.note_ed_text);

        AddNotebtn.setOnClickListener(this);
        // The text field also reports clicks here, but onClick only acts on AddNotebtn, so tapping
        // the field does nothing extra.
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
        if (v == AddNotebtn) {
            String NoteStr = note_ed_text.getText().toString().trim();
            // A note that is only whitespace is rejected after trimming.
            if(NoteStr.equals("")){
                CommonFunction.showMessage("Please write a note.", ctx);
                return;
            }
            addNotes(NoteStr);
        }

    }

    private void addNotes(String NoteStr) {

        try {

            String LeadNumber = "";
            String OpportunityNumber = "";

            // Only the number for the current parent is filled, e.g. for "Contact_Opportunity"
            // LeadNumber stays "".
            if (From.equals("Contact_Lead"))
                LeadNumber = LeadDetaildDTO.getLeadNumber();
            else if (From.equals("Contact_Opportunity"))
                OpportunityNumber = OpportunityDetailDTO.getOpportunityNumber();

            JSONObject jsonObj = new JSONObject();

            jsonObj.put("OpportunityNumber", OpportunityNumber);
            jsonObj.put("CreatedBy", employeeId);
            jsonObj.put("Note", NoteStr);
            jsonObj.put("CompanyKey", companyKey);
            jsonObj.put("LeadNumber", LeadNumber);

            Log.e("Request Json", "------> " + jsonObj);

            Uri.Builder builder = Uri.parse(Const.getAddContactNote(ctx)).buildUpon();
            String finalUrl = builder.build().toString();

            // The reply is read as plain text; its content is only checked for being present.
            aq.progress(Utility.GetDialog("Please wait...",
                    ctx)).post(finalUrl, jsonObj, String.class,
                    new AjaxCallback<String>() {
                        @Override
                        public void callback(String url, String json, AjaxStatus status) {
                            Log.e("--", "addnote Url--->" + url);
                            Log.e("--", "addnote Res--->" + json);

                            // On a null, "null" or empty reply nothing happens: the typed note
                            // stays and no message is shown.
                            if (json != null && !json.equals("null") && !json.equals("")) {
                                String response = json.toString();

                                Log.e("addnote", "----->" + response);
                                note_ed_text.setText("");
                                getNoteHistory();
                            }
                        }
                    });

        } catch (Exception e) {
            // A failure while building the JSON body is only printed, and the note is not sent.
            e.printStackTrace();
        }

    }


    private void getNoteHistory() {
        String LeadNumber = "";
        String OpportunityNumber = "";

        if (From.equals("Contact_Lead"))
            LeadNumber = LeadDetaildDTO.getLeadNumber();
        else if (From.equals("Contact_Opportunity"))
            OpportunityNumber = OpportunityDetailDTO.getOpportunityNumber();


        // Uri.Builder encodes each value. For a lead numbered L1 the query becomes
        // LeadNumber=L1&OpportunityNumber=&CompanyKey=<key>.
        Uri.Builder builder = Uri.parse(Const.getContactsNotesHistory(ctx)).buildUpon().appendQueryParameter("LeadNumber", LeadNumber)
                .appendQueryParameter("OpportunityNumber", OpportunityNumber)
                .appendQueryParameter("CompanyKey", companyKey);
        String finalUrl = builder.build().toString();

        AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {
            @Override
            public void callback(String url, JSONArray json, AjaxStatus status) {
                Log.e("getNoteHistory Url", "--->" + url);
                Log.e("getNoteHistory ", "Response--->" + json);
                Log.e("getNoteHistory ", "status--->" + status.getMessage() + "---" + status.getCode());

                // A null reply leaves the rows already shown. An empty array shows a message and
                // also leaves the existing rows.
                if (json != null) {
                    if (json.length() > 0)
                        loadNoteHistory(json);
                    else
                        CommonFunction.showMessage("Notes history not available.", ctx);
                }

            }
        };
        // Cached response expires after 5 minutes
        cb.expire(5 * 60000);
        // Runs as a GET with the progress dialog; cb's expiry lets AQuery reuse a cached reply for
        // this exact URL.
        aq.progress(Utility.GetDialog("Please wait...",
                ctx)).ajax(finalUrl, JSONArray.class, cb);
    }

    private void loadNoteHistory(JSONArray json) {

        // Clears the old rows so a reload after adding a note rebuilds the whole list.
        NoteHistoryRootLout.removeAllViews();
        NoteHistoryRootLout.invalidate();
        contactdtoList = new ArrayList<ContactNoteHistoryDTO>();
        // Gson replaces the empty list with one parsed from the array's JSON text.
        contactdtoList = gson.fromJson(json.toString(), new TypeToken<List<ContactNoteHistoryDTO>>() {
        }.getType());

        for (int i = 0; i < contactdtoList.size(); i++) {
            addContactsToView(contactdtoList.get(i), i);
        }
    }


    /**
     * Fills one row with the note text, the creator's name and the creation date, formatted by
     * CommonFunction.get_dateMMDDYYYYAMPM.
     */
    public void addContactsToView(ContactNoteHistoryDTO ContactNotedto, final int index) {

        View contactView = LayoutInflater.from(ctx).inflate(R.layout.contact_note_row, null);
        contactView.setBackgroundResource(R.drawable.product_item_background_new);

        TextView Notes = (TextView) contactView.findViewById(R.id.Notes);
        TextView CreatedBy = (TextView) contactView.findViewById(R.id.CreatedBy);
        TextView CreatedDate = (TextView) contactView.findViewById(R.id.CreatedDate);

        Notes.setText(ContactNotedto.getNote());
        CreatedBy.setText(ContactNotedto.getCreatedByName());
        CreatedDate.setText(CommonFunction.get_dateMMDDYYYYAMPM(ContactNotedto.getCreatedDate()));

        // Rows appear in the order of the server array.
        NoteHistoryRootLout.addView(contactView);
        NoteHistoryRootLout.invalidate();

    }

}
