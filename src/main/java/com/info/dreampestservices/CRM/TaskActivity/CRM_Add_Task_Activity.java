package com.info.dreampestservices.CRM.TaskActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.CRM.Company.activity.CRM_CompanyAssociatecontact;
import com.info.dreampestservices.CRM.Contact.CRM_Associate_Account_Filter_Activity;
import com.info.dreampestservices.CRM.Contact.CRM_Contact_Associate_CompanyActivity;
import com.info.dreampestservices.CRM.Lead.CRM_LeadActivity;
import com.info.dreampestservices.CRM.Lead.CRM_OpportunityActivity;
import com.info.dreampestservices.CRM.Utils.CRM_AppConstants;
import com.info.dreampestservices.CRM.dto.CRM_AddTaskDto;
import com.info.dreampestservices.CRM.dto.CRM_TaskDetailDTO;
import com.info.dreampestservices.CRM.dto.CRM_TaskTypeDTO;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.datetime.DateTime;
import com.info.dreampestservices.datetime.DateTimePickerWithoutPreviousDate;
import com.info.dreampestservices.datetime.SimpleDateTimePickerWithoutPreviousDate;
import com.info.dreampestservices.dto.TaskTemplatesDTO;
import com.info.dreampestservices.leadNow.dto.EmployeeDto;
import com.info.dreampestservices.leadNow.dto.PriorityDto;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.volley.AppController;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Adds a CRM task, or updates one when LeadTaskId is passed (the task itself comes in
 * CRM_AppConstants.taskDetailDTO). With From "FallowUpTask" the passed task is the one the new
 * follow-up task comes from. The task is linked to an account, opportunity, lead, contact or company:
 * the caller's record is filled in from its extras, the others are picked like in CRM_Add_Activities.
 */
public class CRM_Add_Task_Activity extends AppCompatActivity {
    Activity mcontext;
    ImageView BackBtn, imgRemoveAssociateAccount, imgRemoveAssociateOpportunity, imgRemoveAssociateLead,
            imgRemoveAssociateContact, imgRemoveAssociateCompany;
    TextView SaveBtn, Titletxt, edtDueDateTime, edtReminderDateTime;
    TextInputEditText account_edt, opportunity_edt, lead_edt, contact_edt, company_edt, edtTaskName, edtDescription;
    Spinner spinnerTaskTemplet, spinnerAssignedTo, spinnerPrority, spinnerTaskType;
    DpsFunctionFlow dpsFunctionFlow;
    ArrayList<TaskTemplatesDTO> taskTemplatesDtoArrayList = new ArrayList<>();
    ArrayList<String> employeeNameList = new ArrayList<>(), employeeIdList = new ArrayList<>(),
            priorityNameList = new ArrayList<>(), priorityIdList = new ArrayList<>(),
            taskTypeNameList = new ArrayList<>(), taskTypeIdList = new ArrayList<>();
    ArrayList<String> validationList = new ArrayList<>();
    /**
     * The due and reminder date-times in the server's text ("yyyy-MM-dd HH:mm:ss"); the views show
     * them as MM/dd/yyyy hh:mm a.
     */
    String strDueDate = "", strReminderDate = "";
    String From = "", leadTaskId = "", followUpFromTaskId = "", status = "Open", endDate = "";
    String AccountId = "", LeadId = "", WebLeadId = "", CrmContactId = "", CrmCompanyId = "";
    boolean isFirstTime = true;

    public static int SELECT_COMPANY_REQUEST_CODE = 101;
    public static int SELECT_CONTACT_REQUEST_CODE = 102;
    public static int SELECT_ACCOUNT_REQUEST_CODE = 103;
    public static int SELECT_LEAD_REQUEST_CODE = 104;
    public static int SELECT_OPPORTUNITY_REQUEST_CODE = 105;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.crm_add_task_activity);
        mcontext = this;
        dpsFunctionFlow = new DpsFunctionFlow(this);

        Intent intent = getIntent();
        if (intent.hasExtra(ParameterUtill.From))
            From = CommonFunction.checkString(intent.getStringExtra(ParameterUtill.From), "");
        if (intent.hasExtra(ParameterUtill.LeadTaskId))
            leadTaskId = CommonFunction.checkString(intent.getStringExtra(ParameterUtill.LeadTaskId), "");

        initialize();
        setPreviousData(intent);
    }

    private void initialize() {
        BackBtn = (ImageView) findViewById(R.id.BackBtn);
        SaveBtn = (TextView) findViewById(R.id.SaveBtn);
        Titletxt = (TextView) findViewById(R.id.Titletxt);
        Titletxt.setText("Add Task");
        account_edt = (TextInputEditText) findViewById(R.id.account_edt);
        opportunity_edt = (TextInputEditText) findViewById(R.id.opportunity_edt);
        lead_edt = (TextInputEditText) findViewById(R.id.lead_edt);
        contact_edt = (TextInputEditText) findViewById(R.id.contact_edt);
        company_edt = (TextInputEditText) findViewById(R.id.company_edt);
        imgRemoveAssociateAccount = (ImageView) findViewById(R.id.imgRemoveAssociateAccount);
        imgRemoveAssociateOpportunity = (ImageView) findViewById(R.id.imgRemoveAssociateOpportunity);
        imgRemoveAssociateLead = (ImageView) findViewById(R.id.imgRemoveAssociateLead);
        imgRemoveAssociateContact = (ImageView) findViewById(R.id.imgRemoveAssociateContact);
        imgRemoveAssociateCompany = (ImageView) findViewById(R.id.imgRemoveAssociateCompany);
        edtTaskName = (TextInputEditText) findViewById(R.id.edtTaskName);
        edtDescription = (TextInputEditText) findViewById(R.id.edtDescription);
        edtDueDateTime = (TextView) findViewById(R.id.edtDueDateTime);
        edtReminderDateTime = (TextView) findViewById(R.id.edtReminderDateTime);
        spinnerTaskTemplet = (Spinner) findViewById(R.id.spinnerTaskTemplet);
        spinnerAssignedTo = (Spinner) findViewById(R.id.spinnerAssignedTo);
        spinnerPrority = (Spinner) findViewById(R.id.spinnerPrority);
        spinnerTaskType = (Spinner) findViewById(R.id.spinnerTaskType);

        View.OnClickListener click = new OnButtonClick();
        for (View v : new View[]{BackBtn, SaveBtn, account_edt, opportunity_edt, lead_edt, contact_edt, company_edt,
                imgRemoveAssociateAccount, imgRemoveAssociateOpportunity, imgRemoveAssociateLead,
                imgRemoveAssociateContact, imgRemoveAssociateCompany, edtDueDateTime, edtReminderDateTime}) {
            v.setOnClickListener(click);
        }

        // Only active employees, priorities and task types are offered, as on the other task screens.
        List<EmployeeDto> employees = new Gson().fromJson(dpsFunctionFlow.getAllTableData("tbl_assigned_to").toString(),
                new TypeToken<List<EmployeeDto>>() {
                }.getType());
        employeeNameList.add("Assigned To");
        employeeIdList.add("");
        for (EmployeeDto employee : employees) {
            if (CommonFunction.checkString(employee.getIsActive(), "").equalsIgnoreCase("true")) {
                employeeNameList.add(employee.getFullName());
                employeeIdList.add(employee.getEmployeeId());
            }
        }
        spinnerAssignedTo.setAdapter(new ArrayAdapter<String>(this, R.layout.spinner_custom_row, employeeNameList));

        List<PriorityDto> priorities = new Gson().fromJson(dpsFunctionFlow.getAllTableData("tbl_priority").toString(),
                new TypeToken<List<PriorityDto>>() {
                }.getType());
        priorityNameList.add("Set Priority");
        priorityIdList.add("");
        for (PriorityDto priority : priorities) {
            if (CommonFunction.checkString(priority.getIsActive(), "").equalsIgnoreCase("true")) {
                priorityNameList.add(priority.getName());
                priorityIdList.add(priority.getPriorityId());
            }
        }
        spinnerPrority.setAdapter(new ArrayAdapter<String>(this, R.layout.spinner_custom_row, priorityNameList));

        List<CRM_TaskTypeDTO> taskTypes = new Gson().fromJson(dpsFunctionFlow.getAllTableData("TABLE_LEAD_DETAIL_TASKTYPEMASTER").toString(),
                new TypeToken<List<CRM_TaskTypeDTO>>() {
                }.getType());
        taskTypeNameList.add("Select Task Type");
        taskTypeIdList.add("");
        for (CRM_TaskTypeDTO taskType : taskTypes) {
            if (CommonFunction.checkString(taskType.getIsActive(), "").equalsIgnoreCase("true")) {
                taskTypeNameList.add(taskType.getName());
                taskTypeIdList.add(taskType.getTaskTypeId());
            }
        }
        spinnerTaskType.setAdapter(new ArrayAdapter<String>(this, R.layout.spinner_custom_row, taskTypeNameList));

        JSONArray templates = dpsFunctionFlow.getAllActiveTaskTemplates();
        List<TaskTemplatesDTO> templateList = new Gson().fromJson(templates.toString(), new TypeToken<List<TaskTemplatesDTO>>() {
        }.getType());
        ArrayList<String> templateNameList = new ArrayList<>();
        // Index 0 is the placeholder, so a spinner position indexes taskTemplatesDtoArrayList.
        taskTemplatesDtoArrayList.add(new TaskTemplatesDTO());
        templateNameList.add("Select Template");
        for (TaskTemplatesDTO template : templateList) {
            taskTemplatesDtoArrayList.add(template);
            templateNameList.add(template.getTaskName());
        }
        spinnerTaskTemplet.setAdapter(new ArrayAdapter<String>(this, R.layout.spinner_custom_row, templateNameList));
        spinnerTaskTemplet.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The first call comes from setting the adapter and would wipe a task being edited.
                if (!isFirstTime && i > 0) {
                    TaskTemplatesDTO template = taskTemplatesDtoArrayList.get(i);
                    edtTaskName.setText(template.getTaskName());
                    edtDescription.setText(template.getDescription());
                    selectById(spinnerTaskType, taskTypeIdList, template.getTaskTypeId());
                    selectById(spinnerPrority, priorityIdList, template.getPriorityId());
                }
                isFirstTime = false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    private void selectById(Spinner spinner, ArrayList<String> idList, String id) {
        int position = idList.indexOf(CommonFunction.checkString(id, ""));
        if (position > 0)
            spinner.setSelection(position);
    }

    /**
     * Edit and follow-up take the fields from the passed task; a new task takes the caller's record
     * from the extras and is assigned to the logged-in employee.
     */
    private void setPreviousData(Intent intent) {
        CRM_TaskDetailDTO taskDetailDTO = CRM_AppConstants.taskDetailDTO;
        if (!leadTaskId.equals("") && taskDetailDTO != null) {
            edtTaskName.setText(taskDetailDTO.getTaskName());
            edtDescription.setText(taskDetailDTO.getTaskDescription());
            selectById(spinnerAssignedTo, employeeIdList, taskDetailDTO.getAssignedTo());
            selectById(spinnerPrority, priorityIdList, taskDetailDTO.getPriority());
            selectById(spinnerTaskType, taskTypeIdList, taskDetailDTO.getTaskTypeId());
            setAccount(taskDetailDTO.getAccountId(), taskDetailDTO.getAccountDisplayName());
            setOpportunity(taskDetailDTO.getLeadId(), taskDetailDTO.getLeadName());
            setLead(taskDetailDTO.getWebLeadId(), taskDetailDTO.getWebLeadName());
            setContact(taskDetailDTO.getCrmContactId(), taskDetailDTO.getCrmContactName());
            setCompany(taskDetailDTO.getCrmCompanyId(), taskDetailDTO.getCrmCompanyName());
            if (From.equalsIgnoreCase("FallowUpTask")) {
                // The follow-up is a new open task that remembers the task it comes from.
                followUpFromTaskId = leadTaskId;
                leadTaskId = "";
                Titletxt.setText("Add Follow Up Task");
            } else {
                status = CommonFunction.checkString(taskDetailDTO.getStatus(), "Open");
                endDate = CommonFunction.checkString(taskDetailDTO.getEndDate(), "");
                followUpFromTaskId = CommonFunction.checkString(taskDetailDTO.getFollowUpFromTaskId(), "");
                setDueDate(CommonFunction.checkString(taskDetailDTO.getDueDate(), ""));
                setReminderDate(CommonFunction.checkString(taskDetailDTO.getReminderDate(), ""));
                Titletxt.setText("Update Task");
            }
        } else {
            leadTaskId = "";
            selectById(spinnerAssignedTo, employeeIdList, SharedPreferencesUtility.getStringPreferences(this, "EmployeeId"));
            if (From.equalsIgnoreCase("Contact")) {
                setContact(intent.getStringExtra(ParameterUtill.CrmContactId), intent.getStringExtra(ParameterUtill.CrmContactName));
            } else if (From.equalsIgnoreCase("Company")) {
                setCompany(intent.getStringExtra(ParameterUtill.CrmCompanyId), intent.getStringExtra(ParameterUtill.CrmCompanyName));
            } else if (From.equalsIgnoreCase("Opportunity")) {
                String name = intent.hasExtra(ParameterUtill.OpportunityName) ? intent.getStringExtra(ParameterUtill.OpportunityName)
                        : intent.getStringExtra("LeadNumber");
                setOpportunity(intent.getStringExtra(ParameterUtill.OpportunityId), name);
            } else if (From.equalsIgnoreCase("Contact_Opportunity")) {
                setOpportunity(intent.getStringExtra("LeadId"), intent.getStringExtra("LeadName"));
            } else if (From.equalsIgnoreCase("WebLead") || From.equalsIgnoreCase("Contact_Lead")) {
                setLead(intent.getStringExtra("LeadId"), intent.getStringExtra("LeadName"));
            }
        }
    }

    private void setDueDate(String serverDate) {
        strDueDate = serverDate;
        edtDueDateTime.setText(serverDate.equals("") ? "" : DpsFunctionFlow.getDateFormatConvertWhenSendWithTimein_12hour(serverDate));
    }

    private void setReminderDate(String serverDate) {
        strReminderDate = serverDate;
        edtReminderDateTime.setText(serverDate.equals("") ? "" : DpsFunctionFlow.getDateFormatConvertWhenSendWithTimein_12hour(serverDate));
    }

    // A link is shown with its remove button only when its id is non-empty.
    private void setAccount(String id, String name) {
        AccountId = CommonFunction.checkString(id, "");
        showLink(account_edt, imgRemoveAssociateAccount, AccountId, name);
    }

    private void setOpportunity(String id, String name) {
        LeadId = CommonFunction.checkString(id, "");
        showLink(opportunity_edt, imgRemoveAssociateOpportunity, LeadId, name);
    }

    private void setLead(String id, String name) {
        WebLeadId = CommonFunction.checkString(id, "");
        showLink(lead_edt, imgRemoveAssociateLead, WebLeadId, name);
    }

    private void setContact(String id, String name) {
        CrmContactId = CommonFunction.checkString(id, "");
        showLink(contact_edt, imgRemoveAssociateContact, CrmContactId, name);
    }

    private void setCompany(String id, String name) {
        CrmCompanyId = CommonFunction.checkString(id, "");
        showLink(company_edt, imgRemoveAssociateCompany, CrmCompanyId, name);
    }

    private void showLink(TextInputEditText edt, ImageView remove, String id, String name) {
        edt.setText(id.equals("") ? "" : CommonFunction.checkString(name, ""));
        remove.setVisibility(id.equals("") ? View.GONE : View.VISIBLE);
    }

    private class OnButtonClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (v == BackBtn) {
                finish();
            } else if (v == SaveBtn) {
                saveTask();
            } else if (v == edtDueDateTime || v == edtReminderDateTime) {
                final boolean isDue = v == edtDueDateTime;
                SimpleDateTimePickerWithoutPreviousDate.make(isDue ? "Due Date" : "Reminder Date", new Date(),
                        new DateTimePickerWithoutPreviousDate.OnDateTimeSetListener() {
                            @Override
                            public void DateTimeSet(Date date) {
                                String serverDate = DpsFunctionFlow.getDateFormatConvertWhenSend(new DateTime(date).getDateString());
                                if (isDue)
                                    setDueDate(serverDate);
                                else
                                    setReminderDate(serverDate);
                            }
                        }, getSupportFragmentManager()).show();
            } else if (v == account_edt) {
                startActivityForResult(new Intent(mcontext, CRM_Associate_Account_Filter_Activity.class), SELECT_ACCOUNT_REQUEST_CODE);
            } else if (v == company_edt) {
                startActivityForResult(new Intent(mcontext, CRM_Contact_Associate_CompanyActivity.class), SELECT_COMPANY_REQUEST_CODE);
            } else if (v == contact_edt) {
                startActivityForResult(new Intent(mcontext, CRM_CompanyAssociatecontact.class), SELECT_CONTACT_REQUEST_CODE);
            } else if (v == lead_edt) {
                Intent leadIntent = new Intent(mcontext, CRM_LeadActivity.class);
                leadIntent.putExtra(ParameterUtill.From, ParameterUtill.AssociateEntities);
                startActivityForResult(leadIntent, SELECT_LEAD_REQUEST_CODE);
            } else if (v == opportunity_edt) {
                Intent opportunityIntent = new Intent(mcontext, CRM_OpportunityActivity.class);
                opportunityIntent.putExtra(ParameterUtill.From, ParameterUtill.AssociateEntities);
                startActivityForResult(opportunityIntent, SELECT_OPPORTUNITY_REQUEST_CODE);
            } else if (v == imgRemoveAssociateAccount) {
                setAccount("", "");
            } else if (v == imgRemoveAssociateOpportunity) {
                setOpportunity("", "");
            } else if (v == imgRemoveAssociateLead) {
                setLead("", "");
            } else if (v == imgRemoveAssociateContact) {
                setContact("", "");
            } else if (v == imgRemoveAssociateCompany) {
                setCompany("", "");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null)
            return;
        if (requestCode == SELECT_COMPANY_REQUEST_CODE) {
            setCompany(data.getStringExtra(ParameterUtill.CrmCompanyId), data.getStringExtra(ParameterUtill.CompanyName));
        } else if (requestCode == SELECT_CONTACT_REQUEST_CODE) {
            setContact(data.getStringExtra(ParameterUtill.CrmContactId), data.getStringExtra(ParameterUtill.Name));
        } else if (requestCode == SELECT_ACCOUNT_REQUEST_CODE) {
            setAccount(data.getStringExtra(ParameterUtill.AccountId), data.getStringExtra(ParameterUtill.AccountName));
        } else if (requestCode == SELECT_LEAD_REQUEST_CODE) {
            setLead(data.getStringExtra(ParameterUtill.LeadId), data.getStringExtra(ParameterUtill.LeadName));
        } else if (requestCode == SELECT_OPPORTUNITY_REQUEST_CODE) {
            setOpportunity(data.getStringExtra(ParameterUtill.OpportunityId), data.getStringExtra(ParameterUtill.OpportunityName));
        }
    }

    /**
     * The task refers to the record the screen was opened from; without one, to the logged-in
     * employee, as on the earlier task screen.
     */
    CRM_AddTaskDto getData() {
        String employeeId = SharedPreferencesUtility.getStringPreferences(this, "EmployeeId");
        CRM_AddTaskDto addTaskDto = new CRM_AddTaskDto();
        addTaskDto.setLeadTaskId(leadTaskId);
        addTaskDto.setTaskName(edtTaskName.getText().toString().trim());
        addTaskDto.setDescription(edtDescription.getText().toString().trim());
        addTaskDto.setDueDate(strDueDate);
        addTaskDto.setEndDate(endDate);
        addTaskDto.setReminderDate(strReminderDate);
        addTaskDto.setAssignedTo(employeeIdList.get(Math.max(spinnerAssignedTo.getSelectedItemPosition(), 0)));
        addTaskDto.setPriority(priorityIdList.get(Math.max(spinnerPrority.getSelectedItemPosition(), 0)));
        addTaskDto.setTaskTypeId(taskTypeIdList.get(Math.max(spinnerTaskType.getSelectedItemPosition(), 0)));
        addTaskDto.setStatus(status);
        addTaskDto.setFollowUpFromTaskId(followUpFromTaskId);
        addTaskDto.setCreatedBy(employeeId);
        addTaskDto.setChildActivities("[]");
        addTaskDto.setAccountId(AccountId);
        addTaskDto.setLeadId(LeadId);
        addTaskDto.setWebLeadId(WebLeadId);
        addTaskDto.setCrmContactId(CrmContactId);
        addTaskDto.setCrmCompanyId(CrmCompanyId);
        if (From.equalsIgnoreCase("Contact") && !CrmContactId.equals("")) {
            addTaskDto.setRefType(ParameterUtill.CrmContact);
            addTaskDto.setRefId(CrmContactId);
        } else if (From.equalsIgnoreCase("Company") && !CrmCompanyId.equals("")) {
            addTaskDto.setRefType(ParameterUtill.CrmCompany);
            addTaskDto.setRefId(CrmCompanyId);
        } else if (!LeadId.equals("")) {
            addTaskDto.setRefType(ParameterUtill.Lead);
            addTaskDto.setRefId(LeadId);
        } else if (!WebLeadId.equals("")) {
            addTaskDto.setRefType(ParameterUtill.WebLead);
            addTaskDto.setRefId(WebLeadId);
        } else if (!AccountId.equals("")) {
            addTaskDto.setRefType(ParameterUtill.Account);
            addTaskDto.setRefId(AccountId);
        } else if (!CrmContactId.equals("")) {
            addTaskDto.setRefType(ParameterUtill.CrmContact);
            addTaskDto.setRefId(CrmContactId);
        } else if (!CrmCompanyId.equals("")) {
            addTaskDto.setRefType(ParameterUtill.CrmCompany);
            addTaskDto.setRefId(CrmCompanyId);
        } else {
            addTaskDto.setRefType("Employee");
            addTaskDto.setRefId(employeeId);
        }

        validationList.clear();
        if (addTaskDto.getTaskName().equals(""))
            validationList.add("Enter Task Name");
        if (strDueDate.equals(""))
            validationList.add("Select Task Due Date");
        if (!strReminderDate.equals("") && CommonFunction.isDueDateTimeBeforeRiminderDate(strDueDate, strReminderDate))
            validationList.add("Due Date should be greater than Reminder Date.");
        if (addTaskDto.getPriority().equals(""))
            validationList.add("Set Priority");
        if (addTaskDto.getAssignedTo().equals(""))
            validationList.add("Assign Task");
        return addTaskDto;
    }

    private void saveTask() {
        CRM_AddTaskDto addTaskDto = getData();
        if (!validationList.isEmpty()) {
            CommonFunction.createMessageList(validationList.toArray(new CharSequence[validationList.size()]), mcontext);
            return;
        }
        if (!CommonFunction.haveInternet(mcontext)) {
            CommonFunction.messageBox("Please connect to Internet", mcontext);
            return;
        }
        try {
            addToServer(new JSONObject(new Gson().toJson(addTaskDto, CRM_AddTaskDto.class)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addToServer(JSONObject jsonObject) {
        Log.e("AddTaskJsonobject", jsonObject.toString());
        final android.app.AlertDialog pg = CommonFunction.showProgressDialog(mcontext);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                SharedPreferencesUtility.getStringPreferences(this, "Session") + "/" + Const.URL_ADD_UPDATE_TASK,
                jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (pg != null && pg.isShowing())
                    pg.dismiss();
                // The task lists reload when they come back into view.
                CRM_TaskMainActivity.isRefreshTaskOnResume = true;
                sendBroadcast(new Intent(ParameterUtill.TASK_ACTIVITY_REFRESH_ACTION));
                Intent intent = new Intent();
                intent.putExtra(ParameterUtill.LeadTaskId, response.optString(ParameterUtill.LeadTaskId, leadTaskId));
                setResult(RESULT_OK, intent);
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The screen stays open with what was entered, so the user can save again.
                if (pg != null && pg.isShowing())
                    pg.dismiss();
                Log.e("onErrorResponse", "  " + error);
                CommonFunction.messageBox("Task could not be saved. Please try again.", mcontext);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Const.getHeadersMap(mcontext);
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1.0f));
        AppController.getInstance().getRequestQueue().add(request);
    }
}
