/*
 * Lets the user add a note to either an opportunity (From "Lead") or a web lead (From "WebLead"),
 * posts it to the server, then fetches that record's note history again and stores it locally
 * before closing with RESULT_OK. onCreate reads the record from the local CRM database and fills
 * the shared fields OpportunityNo, LeadNo, RefId and RefType. addNotes sends the note with those
 * numbers. On a non-empty reply, getNoteHistory queries by RefId and RefType and hands a non-empty
 * array to loadNoteHistory. From is checked again at the end to pick which stored rows to replace
 * and which detail screen the result intent names.
 */
package com.info.dreampestservices.CRM.Lead;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.CRM.dto.CRM_ContactNotesHistoryDTO;
import com.info.dreampestservices.CRM.dto.CRM_LeadAllDetailDTO;
import com.info.dreampestservices.CRM.dto.CRM_WebLeadAllDetailDTO;
import com.info.dreampestservices.DBhelper.CRM_DpsFunctionFlow;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.utills.Utility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CRM_AddNotesActivity extends AppCompatActivity implements View.OnClickListener {

    Activity mcontext;
    AQuery aq;

    Gson gson = new Gson();
    Button crm_addnote;
    EditText edtTitle;
    Toolbar toolbar;
    TextView SaveBtn,Titletxt;
    ImageView BackBtn;
    CRM_LeadAllDetailDTO Opportunity_LeadDetaildDTO;
    CRM_WebLeadAllDetailDTO webLeadAllDetailDTO;
    /**
     * LeadNo and OpportunityNo start empty and onCreate fills at most one of them, so the request
     * always carries one real number and an empty string. RefId and RefType are the keys for the
     * history lookup.
     */
    String From,opportunityid,LeadNo = "",OpportunityNo = "",leadId,RefId = "",RefType = "",companyKey,employeeId;
    CRM_DpsFunctionFlow crm_dpsFunctionFlow;
    DpsFunctionFlow dpsFunctionFlow;
    List<CRM_ContactNotesHistoryDTO> noteslist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers TopExceptionHandler as the default handler for uncaught exceptions on every
        // thread, not only this screen's.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(CRM_AddNotesActivity.this));
        setContentView(R.layout.activity_addnote);
        mcontext = this;
        aq=new AQuery(mcontext);
        crm_dpsFunctionFlow = new CRM_DpsFunctionFlow(mcontext);
        gettoolbar();
        companyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        employeeId = SharedPreferencesUtility.getStringPreferences(getApplicationContext(), "EmployeeId");
        edtTitle = (EditText)findViewById(R.id.edtTitle);

        // The launching intent must carry a From extra. Only "Lead" and "WebLead" fill the
        // reference fields; any other value leaves RefId and RefType empty.
        From = getIntent().getExtras().getString("From");

        if(From.equals("Lead")) {
            opportunityid = getIntent().getExtras().getString("Opportunityid");
            // The opportunity detail comes from the local database by id. Its opportunity number
            // is used both in the request and in the later local delete.
            Opportunity_LeadDetaildDTO = crm_dpsFunctionFlow.getLeadDetail_CRM_Optimize(opportunityid);
            OpportunityNo = Opportunity_LeadDetaildDTO.getOpportunityNumber();
            LeadNo = "";
            RefId = Opportunity_LeadDetaildDTO.getOpportunityId();
            RefType = "Lead";
        } else if(From.equals("WebLead")) {
            leadId = getIntent().getExtras().getString(ParameterUtill.LeadId);
            webLeadAllDetailDTO = crm_dpsFunctionFlow.getWebLeadDetail_CRM_Optimize(leadId);
            OpportunityNo = "";
            LeadNo = webLeadAllDetailDTO.getLeadNumber();
            RefId = webLeadAllDetailDTO.getLeadId();
            RefType = "WebLead";
        }

    }

    /**
     * Routes both the back image and the add button to this activity's onClick.
     */
    private void gettoolbar() {
        BackBtn = (ImageView)findViewById(R.id.BackBtn);
        BackBtn.setOnClickListener(this);

        Titletxt = (TextView) findViewById(R.id.Titletxt);
        Titletxt.setText("Notes");

        crm_addnote = (Button)findViewById(R.id.crm_addnote);
        crm_addnote.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem)
    {

        switch (menuItem.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.BackBtn:
                finish();
                break;

            case R.id.crm_addnote:
                // Nothing is sent while offline. The alert is shown and the typed text stays in
                // the field.
                if (CommonFunction.haveInternet(mcontext)) {
                    addNotes(edtTitle.getText().toString());
                } else {
                    CommonFunction.AlertBox("Please Check Connection", mcontext);
                }
                break;

            default:
                break;
        }
    }

    //<-------------------------------------------Add Notes------------------------------------>

    private void addNotes(String Note){

        try{

            JSONObject tokenjson = new JSONObject();

            // For a lead record LeadNumber is sent as "". For a web lead OpportunityNumber is sent
            // as "".
            tokenjson.put("OpportunityNumber", OpportunityNo);
            tokenjson.put("CreatedBy", employeeId);
            tokenjson.put("Note", Note);
            tokenjson.put("CompanyKey", companyKey);
            tokenjson.put("LeadNumber", LeadNo);

            Log.e("Request Json", "------> " + tokenjson);

            final String url_Oppo_UpdateLead = Const.getAddContactNote(mcontext);
            // Passes the configured URL through Uri and back without adding any parameters.
            String AddNoteURL = Uri.parse(url_Oppo_UpdateLead).buildUpon().build().toString();

            // The AQuery progress dialog stays up while the JSON object is posted and the reply is
            // read as plain text.
            aq.progress(Utility.GetDialog("Please wait...", mcontext)).post(AddNoteURL, tokenjson, String.class,
                    new AjaxCallback<String>() {

                        @Override
                        public void callback(String url, String object,
                                             AjaxStatus status) {
                            Log.e("--", "addnote Url--->" + url);
                            Log.e("--", "addnote Res--->" + object);
                            // Success is judged only by a reply that is non-null, non-empty and
                            // not the text "null". Any other reply skips the refresh silently and
                            // keeps the typed note.
                            if ((object != null)
                                    && (!object.equals("null")) && (!object.equals(""))) {
                                Log.e("addnote", "----->" + object);

                                // The field is cleared before the history request, so the text is
                                // gone even if the refresh then finds no notes.
                                edtTitle.setText("");
                                getNoteHistory();
                            }

                        }

                    });

        }catch (Exception e){
            e.printStackTrace();
        }


    }

    //<-------------------------------------------Contacts Note History------------------------------------>

    private void getNoteHistory(){

        // The record is identified by query parameters, for example reftype=WebLead with refid set
        // to the web lead's id.
        final String url = Uri.parse(Const.getContactsNotesHistoryV2(mcontext))
                .buildUpon()
                .appendQueryParameter("refid", RefId)
                .appendQueryParameter("reftype", RefType)

                .build().toString();

        AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {

            @Override
            public void callback(String url,
                                 JSONArray jo, AjaxStatus status) {
                Log.e("getNoteHistory Url", "--->" + url);
                Log.e("getNoteHistory ", "Response--->" + jo);
                Log.e("getNoteHistory ", "status--->" + status.getMessage() + "---"
                        + status.getCode());

                // A null response does nothing. An empty array shows a message and the screen
                // stays open, so the caller gets no result.
                if (jo != null) {

                    if (jo.length() > 0) {

                        try {
                            loadNoteHistory(jo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        CommonFunction.showMessage("Notes history not available.", mcontext);
                    }

                }
            }
        };
        // AQuery may answer from its file cache while a cached copy is younger than this.
        cb.expire(1000 * 60 * 5); // expire in 5 minutes
        aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(url, JSONArray.class, cb);

    }

    private void loadNoteHistory(JSONArray jsonarray) throws  JSONException {

        dpsFunctionFlow = new DpsFunctionFlow(mcontext);

        noteslist = new ArrayList<CRM_ContactNotesHistoryDTO>();
        // Gson maps each array element to a CRM_ContactNotesHistoryDTO, replacing the empty list
        // made just above.
        noteslist = gson.fromJson(jsonarray.toString(), new TypeToken<List<CRM_ContactNotesHistoryDTO>>(){}.getType());

        if(noteslist.size() > 0) {
            Intent intent = null;
            if(From.equals("Lead")) {
                // Stored notes matching this opportunity number are deleted before the server
                // list, re-serialized through Gson, is inserted into the same table.
                dpsFunctionFlow.deleteSelectedTableData("TABLE_CRM_OPPORTUNITY_NOTESLIST", ParameterUtill.OpportunityNumber, Opportunity_LeadDetaildDTO.getOpportunityNumber());
                dpsFunctionFlow.insertMultipleRecords(new JSONArray(gson.toJson(noteslist)), "TABLE_CRM_OPPORTUNITY_NOTESLIST");

                intent = new Intent(this, CRM_OpportunityDetailActivity.class);
            } else if(From.equals("WebLead")) {
                // Web leads use the same notes table but are keyed by lead number instead of
                // opportunity number.
                dpsFunctionFlow.deleteSelectedTableData("TABLE_CRM_OPPORTUNITY_NOTESLIST", ParameterUtill.LeadNumber, webLeadAllDetailDTO.getLeadNumber());
                dpsFunctionFlow.insertMultipleRecords(new JSONArray(gson.toJson(noteslist)), "TABLE_CRM_OPPORTUNITY_NOTESLIST");

                intent = new Intent(this, CRM_WebLeadDetailActivity.class);
            }

            // This point is reached only when the history has at least one note. The caller
            // receives RESULT_OK with an intent naming the matching detail screen.
            setResult(RESULT_OK, intent);
            finish();
        }

    }

}
