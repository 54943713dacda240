/*
 * Shows the notes of the account tied to a work order, taken from the server when a connection
 * exists and from the local database otherwise. onCreate reads the work order id from the intent,
 * looks up its appointment to get the account number, builds the views and then picks the source.
 * getAccountNotes fetches the notes, replaces the local notes table with them and builds a fresh
 * adapter through setAdapter, and the search box filters whichever adapter is current. Adding a
 * note opens another screen, and a successful return triggers the server fetch again.
 */
package com.info.dreampestservices.Activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.CRM.CRM_AddUpdateNotesActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.adapter.AccountNotesHistoryAdapter;
import com.info.dreampestservices.adapter.PrimaryEmail_DividerItemDecoration;
import com.info.dreampestservices.dto.AccountNotesDTO;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.DPServiceMasters;
import com.info.dreampestservices.dto.WDO_GeneralNoteMapping_DTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.utills.Utility;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class NotesHistoryActivity extends AppCompatActivity implements View.OnClickListener {
    private ListView listView;
    public static int FILTER_SERVICEHISTORY_REQUEST_CODE = 152;
    public static int ADD_NOTES_REQUEST_CODE = 10;
    ArrayList<DPServiceMasters.ServiceJobDescriptionDTO> servicejobdescdtoloist;
    /**
     * Holds the parsed notes from either source; the offline branch and the server callback each
     * reassign it before building the adapter.
     */
    ArrayList<AccountNotesDTO> noteslist= new ArrayList<>();

    DpsFunctionFlow dpsFunctionFlow;
    private ArrayList<WDO_GeneralNoteMapping_DTO> GeneralNoteMappingMastersList;
    private ArrayList<AccountNotesDTO> Service_History_List;
    private ArrayList<CheckBox> Graph_Checkbox_List;
    private ArrayList<CheckBox> InspectionDetail_Checkbox_List;


    String workOrderID="";
    private ImageView BackBtn,AddBtn;
    private Activity mcontext;
    private LinearLayout ServicesRootLout;
    private AQuery aq;
    private File direct;
    private TextView LoadDataBtn;
    RecyclerView recyclerView;
    AccountNotesHistoryAdapter mAdapter;
    AppointmentInfoDto appointmentInfoDto;
    private String UsernName;
    TextView Titletxt;
    EditText Search_edtxt;
    Button Cancel_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs the app's handler for uncaught exceptions before any other setup can fail.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.activity_notes_history);
        mcontext=this;
        aq=new AQuery(this);
        dpsFunctionFlow=new DpsFunctionFlow(mcontext);

        // The intent must carry extras with the work order id; without them getExtras returns null
        // and the screen fails here.
        workOrderID=mcontext.getIntent().getExtras().getString(ParameterUtill.WorkorderId);
        // Loads the stored appointment for the trimmed id; its account number keys both the local
        // query and the server request.
        appointmentInfoDto=dpsFunctionFlow.getServiceDTODetial(String.valueOf(workOrderID.trim()));
        UsernName= PreferenceConnector.readString(mcontext,"COMPANY_USERNAME","");
        initializationViews();

        boolean isInternetPresent = CommonFunction.haveInternet(mcontext);
        if (isInternetPresent) {

            //call webservice
            getAccountNotes();

        } else {

            // offline: load the notes stored locally
            String companykey= SharedPreferencesUtility.getStringPreferences(mcontext,"CompanyKey");
            // Offline path: reads the account's notes saved under the stored company key.
            JSONArray  document =  dpsFunctionFlow.getAllAccountNotes(companykey, appointmentInfoDto.getAccountNo());
            Log.e("-","document----->"+document);

             noteslist = new Gson().fromJson(document.toString(), new TypeToken<List<AccountNotesDTO>>() {}.getType());

                        // An empty array leaves the list blank and shows a message instead of
                        // building an adapter.
                        if(document!=null && document.length()>0 ){
                            setAdapter(noteslist);
                        }else{
                            CommonFunction.showMessage("No Notes Available",mcontext);
                        }

        }
    }

    private void initializationViews() {
        ServicesRootLout=(LinearLayout)findViewById(R.id.ServicesRootLout);
        Titletxt=(TextView)findViewById(R.id.Titletxt);
        Titletxt.setText("Notes");
        AddBtn=(ImageView)findViewById(R.id.AddBtn);
        AddBtn.setOnClickListener(this);
        AddBtn.setVisibility(View.VISIBLE);
        BackBtn=(ImageView)findViewById(R.id.BackBtn);
        BackBtn.setOnClickListener(this);
        Cancel_btn=(Button)findViewById(R.id.Cancel_btn);
        Cancel_btn.setOnClickListener(this);
        recyclerView=findViewById(R.id.recyclerView);

        // The layout manager and adapter set here are replaced by setAdapter; mAdapter is still
        // null at this point, so the list shows nothing until notes arrive.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mcontext);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new PrimaryEmail_DividerItemDecoration(mcontext, 1));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        Search_edtxt=findViewById(R.id.Search_edtxt);

        Search_edtxt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {

                // Lowercases the whole query and hands it to the adapter's filter; typing before
                // any adapter exists has no effect.
                String text = Search_edtxt.getText().toString().toLowerCase();
                if(mAdapter!=null){
                    mAdapter.getFilter().filter(text);
                }

            }
        });

    }
    /**
     * Builds a new adapter over the given list on each call and installs it with a new vertical
     * layout manager, so a refetch drops the old adapter and its filtered view while the search
     * box keeps its text.
     */
    private void setAdapter(ArrayList<AccountNotesDTO> noteslist){
        mAdapter = new AccountNotesHistoryAdapter(mcontext,noteslist, new AccountNotesHistoryAdapter.BtnClickListener() {
            @Override
            public void onViewBtnClick(AccountNotesDTO accountNotesDTO) {
            }

        });

        // vertical RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);
    }


    @Override
    public void onClick(View v) {
        // Back and Cancel both close the screen; Add opens the note editor with this work order as
        // its reference.
        if (v == BackBtn) {
            finish();
        }
        if (v == Cancel_btn) {

            finish();
        }
        else if (v == AddBtn) {
            Intent i= new Intent(mcontext,CRM_AddUpdateNotesActivity.class);
            i.putExtra("reftype","WorkOrder");
            i.putExtra("refid",workOrderID);
            startActivityForResult(i,ADD_NOTES_REQUEST_CODE);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so only a saved note causes a refetch; a cancelled editor
        // leaves the list as it is.
        if (requestCode == ADD_NOTES_REQUEST_CODE && resultCode == -1) {

                     getAccountNotes();//call webservice

        }
    }

    /**
     * Builds the request URL from the stored Session base URL plus the notes path, with CompanyKey
     * and AccountNo added as encoded query parameters. It then sends the request with basic
     * headers while a progress dialog shows.
     */
    private void getAccountNotes() {

        String BaseUrl= SharedPreferencesUtility.getStringPreferences(mcontext,"Session");
        String method = "/api/LeadNote/GetLeadNotesByAccountNoForMobile";
        String  companykey= SharedPreferencesUtility.getStringPreferences(mcontext,"CompanyKey");

        Uri buildUrl = Uri.parse(BaseUrl+method).buildUpon().appendQueryParameter("CompanyKey", companykey)
                .appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo())
               .build();
        final String getNotesUrl = buildUrl.toString();

        AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {
            @Override
            public void callback(String url, JSONArray json, AjaxStatus status) {
                Log.e("getNotes Url", "--->" + url);
                Log.e("getNotes ", "Response--->" + json);
                Log.e("getNotes ", "status--->" + status.getMessage() + "---" + status.getCode());

                // A null body means the request or its parsing failed; the list and the local
                // table are then left untouched.
                if (json != null) {

                    try {

                        // replace the locally stored notes with the fresh ones
                        dpsFunctionFlow.deleteAllTableData("TABLE_ACCOUNT_NOTES");
                        noteslist = new Gson().fromJson(json.toString(), new TypeToken<List<AccountNotesDTO>>() {}.getType());

                        if(json!=null && json.length()>0 ){
                        // The table was cleared above even when the reply is empty, so an empty
                        // reply also leaves the local notes table empty.
                        dpsFunctionFlow.insertMultipleRecords(json,"TABLE_ACCOUNT_NOTES");
                        setAdapter(noteslist);
                        }else{
                            CommonFunction.showMessage("No Notes Available",mcontext);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        };
        cb.headers(Const.getBasicHeader(mcontext));

        aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(getNotesUrl, JSONArray.class, cb);
    }

}
