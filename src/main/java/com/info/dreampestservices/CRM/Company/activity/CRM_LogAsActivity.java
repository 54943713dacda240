/*
 * Android screen that logs an activity against CRM records whose ids arrive as intent extras.
 * initialize fills a log-type spinner from the local table tbl_logtype, keeping only active rows.
 * Continue needs the checkbox ticked and a non-empty agenda. The input then becomes a
 * CRM_AddActivityDto, is turned into JSON with two extra keys added, and is POSTed through Volley
 * to the session base URL. Success returns RESULT_OK and closes the screen; failure only logs and
 * broadcasts a refresh action. Task detail is fetched over the network with AQuery only when the
 * shared task detail is null.
 */
package com.info.dreampestservices.CRM.Company.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.CRM.Utils.CRM_AppConstants;
import com.info.dreampestservices.CRM.Utils.CRM_Const;
import com.info.dreampestservices.CRM.dto.CRM_AddActivityDto;
import com.info.dreampestservices.CRM.dto.CRM_TaskDTO_Old;
import com.info.dreampestservices.CRM.dto.CRM_TaskDetailDTO;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.leadNow.dto.LogTypeDto;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.Utility;
import com.info.dreampestservices.volley.AppController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The shared state is the parallel name/id lists built in initialize, read back in
 * setActivityDataJSONArray, and the isValidated flag and validationList filled by checkValidation
 * and read by the Continue handler.
 */
public class CRM_LogAsActivity extends AppCompatActivity {
    Context mcontext;
    ImageView BackBtn;
    TextView SaveBtn;
    Toolbar toolbar;
    TextView Titletxt;

    AQuery aq;

    String contactid = "";
    String leadid = "";
    String accountid = "";
    String opportunityid = "";
    String companyid = "";

    CheckBox isLogAsActivity;
    LinearLayout LogAsActivity_Lout;
    ArrayList<String> logNameList;
    ArrayList<String> logIdList;
    ArrayList<LogTypeDto> logTypeDtoArrayList;
    CRM_TaskDetailDTO taskDetailDTO;
    String leadTaskId = "";
    private String strAgenda = "";
    private String strSpinnerLogType = "";
    private EditText edtAgenda;
    Spinner spinnerLogType;
    DpsFunctionFlow dpsFunctionFlow;
    Button btnContinue;
    Gson gson;
    Boolean isValidated = true;
    ArrayList<String> validationList = new ArrayList<String>();
    CharSequence charSequenceItems[];
    CRM_TaskDTO_Old taskDTO;
    AlertDialog pg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logasactivity);
        mcontext = this;
        aq = new AQuery(mcontext);
        BackBtn = (ImageView) findViewById(R.id.BackBtn);
        SaveBtn = (TextView) findViewById(R.id.SaveBtn);
        Titletxt = (TextView) findViewById(R.id.Titletxt);
        Titletxt.setText("Log As Activity");
        taskDetailDTO = new CRM_TaskDetailDTO();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            try {
                // LeadTaskId is optional; without it taskDetailDTO stays the empty object created
                // above, so no task detail is fetched.
                if (bundle.containsKey(ParameterUtill.LeadTaskId)) {
                    // If the key is present but holds null, toString throws before the next line
                    // runs, so the catch leaves leadTaskId empty and taskDetailDTO as the fresh
                    // object.
                    leadTaskId = bundle.getString(ParameterUtill.LeadTaskId).toString();
                    // The detail is taken from the shared CRM_AppConstants value, which may be
                    // null; that null is what triggers getTaskDetail at the end of onCreate.
                    taskDetailDTO = CRM_AppConstants.taskDetailDTO;
                }
            } catch (Exception ex) {

            }
            try {
                // A missing id reads as empty, and the ids after it are still read.
                contactid = bundle.getString("contactid", "").toString();
                companyid = bundle.getString("companyid", "").toString();
                leadid = bundle.getString("leadid", "").toString();
                accountid = bundle.getString("accountid", "").toString();
                opportunityid = bundle.getString("opportunityid", "").toString();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        initialize();
        // Runs after initialize so the views exist; a network fetch happens only when the shared
        // detail was null.
        if (taskDetailDTO == null) {
            getTaskDetail();
        }
    }

    private void initialize() {

        dpsFunctionFlow = new DpsFunctionFlow(this);
        isLogAsActivity = (CheckBox) findViewById(R.id.isLogAsActivity);
        LogAsActivity_Lout = (LinearLayout) findViewById(R.id.LogAsActivity_Lout);
        edtAgenda = (EditText) findViewById(R.id.edtAgenda);
        spinnerLogType = (Spinner) findViewById(R.id.spinnerLogType);


        // Log types come from the local database as a JSONArray and are mapped by Gson into
        // LogTypeDto objects.
        JSONArray logTypeArray = dpsFunctionFlow.getAllTableData("tbl_logtype");
        logTypeDtoArrayList = new Gson().fromJson(logTypeArray.toString(),
                new TypeToken<List<LogTypeDto>>() {
                }.getType());


        logNameList = new ArrayList<>();
        logIdList = new ArrayList<>();
        // logNameList and logIdList are kept parallel, so position i of the names matches position
        // i of the ids. For rows A (active "true", id 1), B ("false", id 2) and C ("TRUE", id 3)
        // the lists become [A, C] and [1, 3].
        for (int i = 0; i < logTypeDtoArrayList.size(); i++) {
            if (logTypeDtoArrayList.get(i).getIsActive().equalsIgnoreCase("true")) {

                logNameList.add(logTypeDtoArrayList.get(i).getName());
                logIdList.add(logTypeDtoArrayList.get(i).getLogTypeId());

            }
        }


        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, logNameList);
        spinnerLogType.setAdapter(dataAdapter);


        isLogAsActivity.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking clears the agenda as well as hiding it, so text typed earlier is not
                // sent after the box is ticked again.
                if (isChecked) {
                    LogAsActivity_Lout.setVisibility(View.VISIBLE);
                } else {
                    edtAgenda.setText("");
                    LogAsActivity_Lout.setVisibility(View.GONE);
                }
            }
        });
        btnContinue = (Button) findViewById(R.id.btnContinue);
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two ifs test the same condition, so exactly one runs: an unchecked box only
                // shows this alert, and nothing is validated or sent.
                if (!isLogAsActivity.isChecked()) {
                    new AlertDialog.Builder(mcontext)
                            .setTitle("Alert!")
                            .setMessage("Please Select to continue.")
                            .setCancelable(false)
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }


                if (isLogAsActivity.isChecked()) {
                    strAgenda = edtAgenda.getText().toString().trim();

                    // The list is cleared before each check so messages from earlier taps do not
                    // pile up in the dialog.
                    validationList.clear();
                    checkValidation();
                    if (isValidated) {
                        setActivityDataJSONArray();
                    } else {
                        // The messages are stored in the charSequenceItems field because
                        // createMessageList builds its list from that field.
                        charSequenceItems = validationList.toArray(new CharSequence[validationList.size()]);
                        createMessageList(charSequenceItems, null);
                    }
                }

            }
        });
        BackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void createFallowUpTask() {

        finish();
    }


    /**
     * Builds the task detail URL with LeadTaskId as a query parameter. The callback replaces
     * taskDetailDTO only when a JSON object comes back and parses. A null response leaves the old
     * value, and a parse error is only printed.
     */
    private void getTaskDetail() {
        if (CommonFunction.haveInternet(mcontext)) {
            Uri builtUri = Uri.parse(CRM_Const.getTaskDetail(mcontext)).buildUpon()
                    .appendQueryParameter("LeadTaskId", leadTaskId)
                    .build();
            String url = builtUri.toString();
            AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject object, AjaxStatus status) {
                    Log.e("Search Lead Url", "--->" + url);
                    Log.e("Search Lead ", "Response--->" + object);
                    Log.e("Search Lead ", "status--->" + status.getMessage() + "---" + status.getCode());
                    if (object != null) {
                        try {
                            taskDetailDTO = new Gson().fromJson(object.toString(), CRM_TaskDetailDTO.class);


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            cb.headers(Const.getHeadersMap(mcontext));
            // AQuery shows the wait dialog while the request is in flight and sends the headers
            // set on the callback.
            aq.progress(Utility.GetDialog("Please wait...", this)).ajax(url, JSONObject.class, cb);
        } else {
            CommonFunction.messageBox("Please connect to Internet", mcontext);
        }
    }

    /**
     * Shows each validation message as a list row; tapping a row does nothing. OK moves focus to
     * editText when one is given, and the Continue handler passes null.
     */
    private final Dialog createMessageList(final CharSequence[] items, final EditText editText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("Required Information");

        builder.setItems(charSequenceItems, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int item) {

            }
        });

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                if (editText != null)
                    editText.requestFocus();

            }
        });

        return builder.show();
    }

    /**
     * isValidated is reset to true on every call, so one empty agenda marks it false only for this
     * attempt; the agenda is first passed through CommonFunction.checkString with an empty
     * default.
     */
    private void checkValidation() {
        isValidated = true;
        if (CommonFunction.checkString(strAgenda, "").equals("")) {
            isValidated = false;
            validationList.add("Enter Agenda");
        }

    }

    /**
     * Fills the activity DTO from the screen and the intent ids, then sends it only when a
     * connection is available.
     */
    private void setActivityDataJSONArray() {
        CRM_AddActivityDto addActivityDto = new CRM_AddActivityDto();
        // With no active log types the spinner has no selection, so LogTypeId is left unset
        // instead of reading a missing item.
        if (logNameList.size() > 0) {
            strSpinnerLogType = spinnerLogType.getSelectedItem().toString();
            // The chosen name is mapped back to its id through the parallel lists: with names [A,
            // C] and ids [1, 3], choosing C gives index 1 and id 3. If two types share a name,
            // indexOf returns the first match's id.
            int selectedIndex = logNameList.indexOf(strSpinnerLogType);
            addActivityDto.setLogTypeId(logIdList.get(selectedIndex));
        }

        // From and to date are both today's date in month-day-year form, so the activity covers a
        // single day.
        addActivityDto.setToDate(CommonFunction.getCurrentDate_MMDDYYYY());
        addActivityDto.setRefType("");
        addActivityDto.setFromDate(CommonFunction.getCurrentDate_MMDDYYYY());
        addActivityDto.setModifiedBy("");
        addActivityDto.setActivityId("");
        addActivityDto.setAccountId(accountid);
        addActivityDto.setCrmCompanyId(companyid);
        addActivityDto.setLeadExtDcs(null);
        addActivityDto.setParticipantsList(null);
        addActivityDto.setId("");
        addActivityDto.setCrmContactId(contactid);
        addActivityDto.setZipCode("");
        // The leadid extra is stored as WebLeadId, while opportunityid is the value stored as
        // LeadId further down.
        addActivityDto.setWebLeadId(leadid);
        // The creator is the EmployeeId saved in shared preferences; that same id is also sent
        // below as Participants.
        addActivityDto.setCreatedBy(SharedPreferencesUtility.getStringPreferences(CRM_LogAsActivity.this, "EmployeeId"));
        // Created and modified stamps are both the current UTC time, since the activity is new.
        addActivityDto.setCreatedDate(CommonFunction.getUTCCurrentDateTime());
        addActivityDto.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
        addActivityDto.setStateId("");
        addActivityDto.setRefId("");
        addActivityDto.setAgenda(edtAgenda.getText().toString().trim());
        addActivityDto.setCityName("");
        addActivityDto.setCountryId("");
        addActivityDto.setActivityLogTypeMasterExtDc(null);
        addActivityDto.setChildTasks("");
        addActivityDto.setActivityTime(CommonFunction.getCurrentTime());
        addActivityDto.setLeadId(opportunityid);
        addActivityDto.setEmployeeExtDcs(null);

        // Without a connection the method returns with nothing sent and no message shown.
        if (CommonFunction.haveInternet(getApplicationContext())) {
            try {
                Gson gson = new Gson();
                // The DTO is turned into a JSONObject so the Participants and IsSystem keys, which
                // the DTO does not carry, can be added before sending.
                String strJsonArray = gson.toJson(addActivityDto, CRM_AddActivityDto.class);
                JSONObject jsonArray = new JSONObject(strJsonArray);
                jsonArray.put("Participants", SharedPreferencesUtility.getStringPreferences(CRM_LogAsActivity.this, "EmployeeId"));
                jsonArray.put("IsSystem", "true");
                // Any exception while building the JSON is caught here and ends the attempt
                // without a request or a message.
                addActivityToServer(jsonArray);
            } catch (Exception e) {

            }
        }
    }

    private void addActivityToServer(JSONObject jsonArray) {
        Log.e("ActivityJsonobject", jsonArray.toString());
        addToServer(jsonArray);
    }

    /**
     * Shows a progress dialog, held in pg so either callback can dismiss it, then POSTs the object
     * to the AddUpdateActivity path appended to the Session base URL stored in preferences.
     */
    public void addToServer(JSONObject jobject) {
        pg = CommonFunction.showProgressDialog(CRM_LogAsActivity.this);
        String url1 = SharedPreferencesUtility.getStringPreferences(CRM_LogAsActivity.this, "Session") + "/api/LeadNowAppToSalesProcess/AddUpdateActivity";
        JsonObjectRequest request_json = new JsonObjectRequest(Request.Method.POST, url1, jobject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // pg is checked before dismissing so a missing or already closed
                            // dialog does not cause a second dismiss.
                            if (pg != null && pg.isShowing()) {
                                pg.dismiss();
                            }

                            // The dialog cannot be cancelled, so the caller receives RESULT_OK
                            // only after the user presses Ok.
                            new AlertDialog.Builder(mcontext)
                                    .setTitle("Alert!")
                                    .setMessage("Activity Logged Successfully.")
                                    .setCancelable(false)
                                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            Intent returnIntent = new Intent();
                                            setResult(RESULT_OK, returnIntent);
                                            finish();
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();
                        } catch (Exception e) {
                            Log.e("Exception", "Exception  " + e.toString());
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure the progress dialog is closed and the error logged; the
                        // screen stays open, and LEAD_ACTIVITY_REFRESH_ACTION is broadcast so
                        // listeners can reload.
                        if (pg != null && pg.isShowing()) {
                            pg.dismiss();
                        }
                        Log.e("Exception", "Exception  " + error.toString());
                        Intent addNoteint = new Intent(ParameterUtill.LEAD_ACTIVITY_REFRESH_ACTION);
                        sendBroadcast(addNoteint);
                    }
                }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Every attempt sends the basic headers built from this activity's context.
                return Const.getBasicHeader(CRM_LogAsActivity.this);
            }
        };
        // Adding request to request queue
        AppController.getInstance().getRequestQueue().add(request_json);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home action closes the screen with no result set, and the item is still
        // passed to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
