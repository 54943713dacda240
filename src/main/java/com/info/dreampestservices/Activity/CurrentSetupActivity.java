/*
 * Lists the "current setup" records for the account tied to a work order passed in the intent.
 * onCreate finds that account number through the local service and sales records. It then either
 * fetches setups from the core service or, without internet, reads cached rows from the local
 * store. A successful non-null online response replaces the cached table, so the offline path
 * shows what the last such response held. Records reach the screen only through setAdapter, which
 * builds a new adapter; the search box filters whichever adapter is current.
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
import android.widget.EditText;
import android.widget.ImageView;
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
import com.info.dreampestservices.adapter.CurrentSetupAdapter;
import com.info.dreampestservices.adapter.PrimaryEmail_DividerItemDecoration;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.CurrentSetupDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.Utility;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class CurrentSetupActivity extends AppCompatActivity implements View.OnClickListener {

    private AQuery aq;
    private File direct;
    private ArrayList<CurrentSetupDTO> Service_History_List;
    private String UsernName;
    TextView Titletxt;
    EditText Search_edtxt;
    private ImageView BackBtn ,AddBtn;
    Button Cancel_btn;
    RecyclerView recyclerView;
    CurrentSetupAdapter mAdapter;
    /**
     * Request code used to launch the notes editor and matched again in onActivityResult.
     */
    public static int ADD_NOTES_REQUEST_CODE = 10;
    public static int FILTER_SERVICEHISTORY_REQUEST_CODE = 152;
    private Activity mcontext;
    AppointmentInfoDto appointmentInfoDto;
    AppointmentInfoDtoSales appointmentInfoDtosales;
    DpsFunctionFlow dpsFunctionFlow;
    /**
     * Read from the launching intent; it keys both local lookups and is passed on as refid when
     * adding notes.
     */
    String workOrderID = "";
    /**
     * Account number sent to the server; set by whichever local lookup below succeeds last, and
     * null if neither does.
     */
    String Accountno;
    /**
     * Replaced wholesale by each parse, online or offline, then handed to a fresh adapter.
     */
    ArrayList<CurrentSetupDTO> currentSetupDTOArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_setup);
        mcontext = CurrentSetupActivity.this;
        aq = new AQuery(mcontext);
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);

        // The work order id must be present in the extras; everything below depends on it.
        workOrderID = mcontext.getIntent().getExtras().getString(ParameterUtill.WorkorderId);

        try {
            // Each lookup has its own try block, so any exception here is printed and ignored,
            // leaving Accountno as it was and letting the sales lookup still run.
            appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(String.valueOf(workOrderID.trim()));
            Accountno = appointmentInfoDto.getAccountNo();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Runs after the service lookup, so when both records exist the sales record's account
            // number is the one sent online.
            appointmentInfoDtosales = dpsFunctionFlow.getSalesDTODetail(String.valueOf(workOrderID.trim()));
            Accountno = appointmentInfoDtosales.getAccountNo();
        } catch (Exception e) {
            e.printStackTrace();
        }

        UsernName = PreferenceConnector.readString(mcontext, "COMPANY_USERNAME", "");

        // Views must exist before either branch below, because both can reach setAdapter, which
        // uses recyclerView.
        initializationViews();

        // Online, setups are fetched by Accountno. Offline, cached rows are read by company key
        // and the service record's account number, or Accountno when there is no service record.
        if (CommonFunction.haveInternet(mcontext)) {
            getCurrentSetups(Accountno);
        } else {
            String key = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
            JSONArray document = dpsFunctionFlow.getAllCurrentSetup(key, appointmentInfoDto != null ? appointmentInfoDto.getAccountNo() : Accountno);
            Log.e("-", "document----->" + document);

            currentSetupDTOArrayList = new Gson().fromJson(document.toString(), new TypeToken<List<CurrentSetupDTO>>() {
            }.getType());
            // Only a non-empty cached array is shown; otherwise a message is shown and the list
            // stays as it was.
            if (document != null && document.length() > 0) {

                setAdapter(currentSetupDTOArrayList);
            } else {

                CommonFunction.showMessage("No data Available", mcontext);
            }
        }

    }

    /**
     * Finds and wires the views. The add button is wired but kept invisible. The recycler is given
     * mAdapter, which has not been built yet at this point, so rows appear only after setAdapter
     * runs.
     */
    private void initializationViews() {
        Titletxt = (TextView) findViewById(R.id.Titletxt);
        Titletxt.setText("Current Setups");

        AddBtn = (ImageView) findViewById(R.id.AddBtn);
        AddBtn.setOnClickListener(this);
        AddBtn.setVisibility(View.INVISIBLE);

        BackBtn = (ImageView) findViewById(R.id.BackBtn);
        BackBtn.setOnClickListener(this);
        Cancel_btn = (Button) findViewById(R.id.Cancel_btn);
        Cancel_btn.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mcontext);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new PrimaryEmail_DividerItemDecoration(mcontext, LinearLayoutManager.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

        Search_edtxt = (EditText) findViewById(R.id.Search_edtxt);
        Search_edtxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The query is lowercased before filtering; until setAdapter has run there is no
                // adapter and typing has no effect.
                String text = Search_edtxt.getText().toString().toLowerCase();
                if (mAdapter != null)
                    mAdapter.getFilter().filter(text);
            }
        });
    }


    /**
     * Builds a new adapter over the given list on every call and swaps it in with a fresh layout
     * manager, so text typed earlier is not reapplied to the new adapter. Row button clicks are
     * handled by an empty callback.
     */
    private void setAdapter(ArrayList<CurrentSetupDTO> currentSetupDTOArrayList) {
        mAdapter = new CurrentSetupAdapter(mcontext, currentSetupDTOArrayList, new CurrentSetupAdapter.BtnClickListener() {
            @Override
            public void onViewBtnClick(CurrentSetupDTO pests) {

            }
        });

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);
    }


    @Override
    public void onClick(View v) {
        // Back and Cancel both just close the screen; Add opens the notes editor for this work
        // order and waits for a result under ADD_NOTES_REQUEST_CODE.
        if (v == BackBtn) {
            finish();
        } else if (v == Cancel_btn) {
            finish();
        } else if (v == AddBtn) {
            Intent in = new Intent(mcontext, CRM_AddUpdateNotesActivity.class);
            in.putExtra("reftype", "WorkOrder");
            in.putExtra("refid", workOrderID);
            startActivityForResult(in, ADD_NOTES_REQUEST_CODE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ADD_NOTES_REQUEST_CODE) {

        }
    }


    /**
     * Requests the setups for one account from the core service URL kept in preferences, scoped by
     * the company key query parameter and sent with the headers from Const.
     */
    private void getCurrentSetups(String Accountno) {
        String baseUrl = SharedPreferencesUtility.getStringPreferences(mcontext, "CoreServiceUrlServiceUrl") + "/api/MobileAppToCore/GetCurrentSetupByAccountNo";
        String key = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");

        // Uri.Builder encodes the query values, so keys or account numbers with spaces or symbols
        // still form a valid URL.
        String url = Uri.parse(baseUrl).buildUpon()
                .appendQueryParameter("companyKey", key)
                .appendQueryParameter("AccountNo", Accountno)
                .build().toString();
        AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {
            @Override
            public void callback(String url, JSONArray json, AjaxStatus status) {
                Log.e("getNotes Url", "--->" + url);
                Log.e("getNotes ", "Response--->" + json);
                Log.e("getNotes ", "status--->" + status.getMessage() + "---" + status.getCode());

                // A null body, as on a failed request, leaves both the cached table and the screen
                // unchanged.
                if (json != null) {
                    try {
                        // The cached table is emptied before the emptiness check, so an empty
                        // array from the server also clears the offline copy.
                        dpsFunctionFlow.deleteAllTableData("TABLE_SERVICE_PEST_CURRENT_SETUP");
                        currentSetupDTOArrayList = new Gson().fromJson(json.toString(),
                                new TypeToken<List<CurrentSetupDTO>>() {
                                }.getType());

                        if (json != null && json.length() > 0) {
                            // Only a non-empty response is written back to the cache and shown.
                            dpsFunctionFlow.insertMultipleRecords(json, "TABLE_SERVICE_PEST_CURRENT_SETUP");
                            setAdapter(currentSetupDTOArrayList);
                        } else {
                            CommonFunction.showMessage("No Data Available", mcontext);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        cb.headers(Const.getHeadersMap_with_emp_email(mcontext));
        // The dialog built by Utility is passed to progress, so AQuery shows it while this request
        // runs.
        aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(url, JSONArray.class, cb);
    }

}
