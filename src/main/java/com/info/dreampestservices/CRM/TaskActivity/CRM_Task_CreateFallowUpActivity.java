/*
 * Lets the user log the current lead task as an activity, open a screen to create a follow-up
 * task, or both. onCreate reads the LeadTaskId extra and takes the task detail from the static
 * CRM_AppConstants.taskDetailDTO. If that detail is null, it fetches the detail from the server
 * with AQuery. initialize fills the log-type spinner from the local tbl_logtype table and wires
 * the Continue button. When logging is chosen, the agenda is validated, an activity JSON is built
 * and POSTed through Volley, and the success dialog then calls createFallowUpTask. That method
 * hands the task detail back through the static field before it starts CRM_Add_Task_Activity.
 */
package com.info.dreampestservices.CRM.TaskActivity;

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
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.utills.Utility;
import com.info.dreampestservices.volley.AppController;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CRM_Task_CreateFallowUpActivity extends AppCompatActivity {
    Context mcontext;
    Button btnContinue;
    CheckBox isLogAsActivity, isCreateFollowUpTask;
    LinearLayout LogAsActivity_Lout;
    ImageView BackBtn;
    TextView SaveBtn, Titletxt;


    Toolbar toolbar;
    AQuery aq;
    AlertDialog pg;
    Gson gson;
    private EditText edtAgenda;
    Spinner spinnerLogType;
    private String strSpinnerLogType;
    /**
     * Set back to true by checkValidation and set to false once per failed rule; the Continue
     * handler reads it right after that call.
     */
    Boolean isValidated = true;
    /**
     * Holds the messages from checkValidation; the Continue handler clears it before each check so
     * old messages do not pile up.
     */
    ArrayList<String> validationList = new ArrayList<String>();
    CharSequence[] charSequenceItems;
    /**
     * These two lists run in parallel: index i in each describes the same active log type, so a
     * spinner position maps straight to an id.
     */
    ArrayList<String> logNameList, logIdList;
    ArrayList<LogTypeDto> logTypeDtoArrayList;
    DpsFunctionFlow dpsFunctionFlow;
    /**
     * Starts as an empty DTO. It is replaced by the shared static DTO when a LeadTaskId extra
     * exists, or by the server response, and it is written back to CRM_AppConstants before the
     * add-task screen opens.
     */
    CRM_TaskDetailDTO taskDetailDTO;
    private String strAgenda = "";
    /**
     * Stays empty unless the extras supply it; it is used as the fetch query parameter and passed
     * on to the add-task screen.
     */
    String leadTaskId = "";
    CRM_TaskDTO_Old taskDTO;
    /**
     * Kept so onDestroy can put back the handler that was active before this screen.
     */
    private Thread.UncaughtExceptionHandler previousExceptionHandler;
    private Thread.UncaughtExceptionHandler exceptionHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This replaces the uncaught-exception handler for the whole process, not just this
        // screen, until the activity is destroyed.
        previousExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        exceptionHandler = new TopExceptionHandler(
                CRM_Task_CreateFallowUpActivity.this);
        Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);
        setContentView(R.layout.crm_task_fallow_up_activity);

        mcontext = this;
        aq = new AQuery(mcontext);
        BackBtn = findViewById(R.id.BackBtn);
        BackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        SaveBtn = findViewById(R.id.SaveBtn);
        Titletxt = findViewById(R.id.Titletxt);
        Titletxt.setText("Log As Activity/Create Follow Up");

        taskDetailDTO = new CRM_TaskDetailDTO();


        Bundle bundle = getIntent().getExtras();

        // The shared DTO is adopted only when the extra is present, and it may be null. Any
        // exception here is ignored, so the fields keep whatever they held at that point.
        try {
            if (bundle != null) {
                if (bundle.containsKey(ParameterUtill.LeadTaskId)) {
                    leadTaskId = bundle.getString(ParameterUtill.LeadTaskId).toString();
                    taskDetailDTO = CRM_AppConstants.taskDetailDTO;
                }
            }
        } catch (Exception e) {
        }

        initialize();
        // A fetch happens only when the adopted shared DTO was null. Without the extra, the empty
        // DTO created earlier is kept and no request is made.
        if (taskDetailDTO == null) {
            getTaskDetail();
        }
    }

    private void initialize() {

        dpsFunctionFlow = new DpsFunctionFlow(CRM_Task_CreateFallowUpActivity.this);
        isLogAsActivity = findViewById(R.id.isLogAsActivity);
        isCreateFollowUpTask = findViewById(R.id.isCreateFollowUpTask);
        LogAsActivity_Lout = findViewById(R.id.LogAsActivity_Lout);
        edtAgenda = findViewById(R.id.edtAgenda);
        spinnerLogType = findViewById(R.id.spinnerLogType);

        // Reads every row of the local log-type table as a JSON array, then maps it to a
        // LogTypeDto list; the TypeToken supplies the generic list type to Gson.
        JSONArray logTypearray = dpsFunctionFlow.getAllTableData("tbl_logtype");
        Gson gson = new Gson();
        Type type = new TypeToken<List<LogTypeDto>>() {
        }.getType();
        logTypeDtoArrayList = gson.fromJson(logTypearray.toString(), type);

        logNameList = new ArrayList<>();
        logIdList = new ArrayList<>();

        // Keeps only rows whose IsActive is "true", in any case. For rows A(true), B(false),
        // C(TRUE), names become [A, C] and ids [idA, idC], so spinner position 1 yields idC.
        for (int i = 0; i < logTypeDtoArrayList.size(); i++) {
            if (logTypeDtoArrayList.get(i).getIsActive().equalsIgnoreCase("true")) {
                logNameList.add(logTypeDtoArrayList.get(i).getName());
                logIdList.add(logTypeDtoArrayList.get(i).getLogTypeId());
            }
        }

        // The adapter shows names only; the matching ids stay in logIdList.
        ArrayAdapter<String> ad = new ArrayAdapter<String>(CRM_Task_CreateFallowUpActivity.this, R.layout.spinner_custom_row, logNameList);
        spinnerLogType.setAdapter(ad);

        isLogAsActivity.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    LogAsActivity_Lout.setVisibility(View.VISIBLE);

                } else {
                    // Unchecking clears the agenda, so checking the box again starts with an empty
                    // field.
                    edtAgenda.setText("");
                    LogAsActivity_Lout.setVisibility(View.GONE);
                }
            }
        });

        btnContinue = findViewById(R.id.btnContinue);
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There are three paths. With neither box checked, an alert is shown. With logging
                // checked, alone or with follow-up, the activity is validated and posted, and the
                // follow-up is handled after the server succeeds. With only follow-up checked,
                // createFallowUpTask runs at once.
                if (!isCreateFollowUpTask.isChecked() && !isLogAsActivity.isChecked()) {
                    new AlertDialog.Builder(
                            mcontext)
                            .setTitle("Alert!")
                            .setMessage("Please Select anyone to continue.")
                            .setCancelable(false).setPositiveButton("Ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(
                                        DialogInterface dialog,
                                        int whichButton) {

                                    dialog.dismiss();


                                }
                            }).show();
                } else if (isLogAsActivity.isChecked()) {
                    // The agenda is trimmed first, so text made only of spaces counts as empty.
                    strAgenda = edtAgenda.getText().toString().trim();
                    validationList.clear();
                    checkValidation();
                    if (isValidated) {
                        setActivityDataJSONArray();
                    } else {
                        // createMessageList builds its list from the charSequenceItems field, so
                        // the field must be filled before the call.
                        charSequenceItems = validationList
                                .toArray(new CharSequence[validationList.size()]);
                        createMessageList(charSequenceItems, null);
                    }
                } else {
                    createFallowUpTask();
                }
            }
        });
    }

    /**
     * Runs from the Continue button and from the success dialog. If follow-up is checked, it
     * stores the task detail in the static field for the next screen, passes LeadTaskId and
     * From="FallowUpTask", then finishes. Otherwise it only finishes.
     */
    private void createFallowUpTask() {
        if (isCreateFollowUpTask.isChecked()) {
            CRM_AppConstants.taskDetailDTO = taskDetailDTO;
            Intent intent = new Intent(mcontext, CRM_Add_Task_Activity.class);
            intent.putExtra(ParameterUtill.LeadTaskId, leadTaskId);
            intent.putExtra(ParameterUtill.From, "FallowUpTask");
            startActivity(intent);
            finish();
        } else {
            finish();
        }


    }

    private void getTaskDetail() {
        if (CommonFunction.haveInternet(mcontext)) {
            // The URL is the CRM_Const task-detail address with LeadTaskId added as a query
            // parameter.
            String url = Uri.parse(CRM_Const.getTaskDetail(mcontext)).buildUpon()
                    .appendQueryParameter("LeadTaskId", leadTaskId).build().toString();
            AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject object, AjaxStatus status) {
                    Log.e("Search Lead Url", "--->" + url);
                    Log.e("Search Lead ", "Response--->" + object);
                    Log.e("Search Lead ", "status--->" + status.getMessage() + "---"
                            + status.getCode());
                    // A null response or a parse failure leaves taskDetailDTO as it was, which is
                    // null on this path.
                    if (object != null) {
                        try {
                            taskDetailDTO = new Gson().fromJson(
                                    object.toString(), CRM_TaskDetailDTO.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            cb.headers(Const.getHeadersMap(mcontext));
            // AQuery shows the wait dialog while the request runs and sends the headers from
            // Const.getHeadersMap. Offline, a message box is shown and no request is made.
            aq.progress(Utility.GetDialog("Please wait...", CRM_Task_CreateFallowUpActivity.this)).ajax(url,
                    JSONObject.class, cb);
        } else {
            CommonFunction.messageBox("Please connect to Internet", mcontext);
        }

    }

    /**
     * Shows the missing-field messages as a list whose items do nothing when tapped. OK moves
     * focus to EdtFocus when one is given; the only caller passes null, so focus stays put.
     * Returns the dialog that was shown.
     */
    private final Dialog createMessageList(CharSequence[] dialog_materialslist,
                                           final EditText EdtFocus) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(
                CRM_Task_CreateFallowUpActivity.this);
        builder.setTitle("Required Information");
        builder.setItems(charSequenceItems,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                    }
                });
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (EdtFocus != null)
                    EdtFocus.requestFocus();
            }
        });

        return builder.show();

    }

    private void checkValidation() {
        // Must run after strAgenda is set and validationList is cleared. Example: agenda "  " is
        // trimmed to "", so isValidated becomes false and the list holds ["Enter Agenda"].
        isValidated = true;

        String strAgenda1 = CommonFunction.checkString(strAgenda, "");
        if (strAgenda1.equals("")) {
            isValidated = false;
            validationList.add("Enter Agenda");
        }
    }

    /**
     * Builds the activity DTO. Most fields are blank or null, from and to dates are both the
     * current date, and CreatedBy is the EmployeeId stored in shared preferences.
     */
    private void setActivityDataJSONArray() {
        CRM_AddActivityDto logLeadHistoryActivityDto = new CRM_AddActivityDto();

        // With no selection LogTypeId stays unset. Any selected position takes the id at the same
        // index in logIdList.
        if (spinnerLogType.getSelectedItemPosition() >= 0) {
            logLeadHistoryActivityDto.setLogTypeId(logIdList
                    .get(spinnerLogType.getSelectedItemPosition()));
        }

        logLeadHistoryActivityDto.setToDate(CommonFunction.getCurrentDate_MMDDYYYY());
        logLeadHistoryActivityDto.setRefType("");
        logLeadHistoryActivityDto.setFromDate(CommonFunction.getCurrentDate_MMDDYYYY());
        logLeadHistoryActivityDto.setModifiedBy("");
        logLeadHistoryActivityDto.setActivityId("");
        logLeadHistoryActivityDto.setAccountId("");
        logLeadHistoryActivityDto.setCrmCompanyId("");
        logLeadHistoryActivityDto.setLeadExtDcs(null);
        logLeadHistoryActivityDto.setParticipantsList(null);
        logLeadHistoryActivityDto.setId("");
        logLeadHistoryActivityDto.setCrmContactId("CrmContactId");
        logLeadHistoryActivityDto.setZipCode("");
        logLeadHistoryActivityDto.setWebLeadId("");
        logLeadHistoryActivityDto.setCreatedBy(SharedPreferencesUtility.getStringPreferences(CRM_Task_CreateFallowUpActivity.this, "EmployeeId"));
        // Created and modified times are read by two separate calls to the same UTC helper.
        logLeadHistoryActivityDto.setCreatedDate(CommonFunction
                .getUTCCurrentDateTime());
        logLeadHistoryActivityDto.setModifiedDate(CommonFunction
                .getUTCCurrentDateTime());
        logLeadHistoryActivityDto.setStateId("");
        logLeadHistoryActivityDto.setRefId("");
        // The agenda is read again from the field; it gives the same trimmed text that was
        // validated.
        logLeadHistoryActivityDto.setAgenda(edtAgenda.getText().toString().trim());
        logLeadHistoryActivityDto.setCityName("");
        logLeadHistoryActivityDto.setCountryId("");
        logLeadHistoryActivityDto.setActivityLogTypeMasterExtDc(null);
        logLeadHistoryActivityDto.setChildTasks("");
        logLeadHistoryActivityDto.setActivityTime(CommonFunction.getCurrentTime());
        logLeadHistoryActivityDto.setLeadId("");
        logLeadHistoryActivityDto.setEmployeeExtDcs(null);


        // When offline, nothing is sent and no message is shown.
        if (CommonFunction.haveInternet(getApplicationContext())) {
            try {
                Gson gson = new Gson();
                String json = gson.toJson(logLeadHistoryActivityDto,
                        CRM_AddActivityDto.class);

                // The Gson JSON is parsed again into a JSONObject so Participants (the current
                // EmployeeId) and IsSystem can be added on top of the DTO fields. Any exception
                // here means nothing is posted.
                JSONObject jsonobject1 = new JSONObject(json);
                jsonobject1.put("Participants", SharedPreferencesUtility.getStringPreferences(CRM_Task_CreateFallowUpActivity.this,
                        "EmployeeId"));
                jsonobject1.put("IsSystem", "true");
                addActivityToServer(jsonobject1);

            } catch (Exception e) {
            }
        }
    }

    private void addActivityToServer(final JSONObject params) {
        Log.e("ActivityJsonobject", params.toString());
        addToServer(params);

    }

    /**
     * POSTs to the address stored under the "Session" preference plus the AddUpdateActivity path.
     * The progress dialog is kept in pg so both listeners can dismiss it.
     */
    public void addToServer(final JSONObject params) {

        {
            pg = CommonFunction.showProgressDialog(CRM_Task_CreateFallowUpActivity.this);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                    Request.Method.POST,
                    SharedPreferencesUtility.getStringPreferences(CRM_Task_CreateFallowUpActivity.this, "Session")
                            + "/api/LeadNowAppToSalesProcess/AddUpdateActivity", params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        if (pg != null && pg.isShowing())
                            pg.dismiss();
                        // The refresh broadcast lets other screens that listen for
                        // LEAD_ACTIVITY_REFRESH_ACTION reload their activities.
                        sendBroadcast(new Intent(ParameterUtill.LEAD_ACTIVITY_REFRESH_ACTION));
                        // The dialog cannot be cancelled, so the follow-up step runs only when Ok
                        // is tapped, and only after the server has accepted the activity.
                        new AlertDialog.Builder(
                                mcontext)
                                .setTitle("Alert!")
                                .setMessage("Activity Logged Successfully.")
                                .setCancelable(false).setPositiveButton("Ok",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog,
                                            int whichButton) {

                                        createFallowUpTask();

                                        dialog.dismiss();


                                    }
                                }).show();
                    } catch (Exception e) {
                        Log.e("Exception", "Exception  " + e.toString());
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("Exception", "Exception  " + error.toString());
                    if (pg != null && pg.isShowing())
                        pg.dismiss();

                    // On error, a message is shown and the screen stays open.
                    CommonFunction.messageBox("Unable to log activity. Please try again.", mcontext);

                }
            }) {

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {

                    // Volley calls this method to get the request headers; it uses the basic
                    // header set, not the header map used for the task-detail fetch.
                    Map<String, String> headers = Const.getBasicHeader(CRM_Task_CreateFallowUpActivity.this);
                    return headers;
                }
            };

            // The request runs on the app-wide Volley queue, and its listeners are called back on
            // the main thread.
            AppController.getInstance().getRequestQueue().add(jsonObjectRequest);
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home action closes the screen; the result of the superclass call is still
        // returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }


        return super.onOptionsItemSelected(item);

    }

    @Override
    protected void onDestroy() {
        // The previous handler is put back only if this screen's handler is still installed, so a
        // handler set later by another screen is not overwritten.
        if (Thread.getDefaultUncaughtExceptionHandler() == exceptionHandler) {
            Thread.setDefaultUncaughtExceptionHandler(previousExceptionHandler);
        }
        super.onDestroy();
    }


}
