/*
 * Shows one CRM task, looked up through crm_dpsFunctionFlow by the LeadTaskId extra, in two panes
 * that a radio group switches between: the task's details and a list of its child activities.
 * onCreate binds the views, fills the detail pane from the task object, then builds the child list
 * from that same object's child-activity JSON, sorted newest first. The task object stays in a
 * field, and the click handlers read it to open call, email, text-message and map actions or the
 * add/edit task screen. A receiver registered in onCreate and unregistered in onDestroy closes the
 * screen when the task-refresh broadcast arrives.
 */
package com.info.dreampestservices.CRM.TaskActivity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.CRM.dto.CRM_Activity_of_TasksDTO;
import com.info.dreampestservices.CRM.dto.CRM_TaskDTO_Old;
import com.info.dreampestservices.DBhelper.CRM_DpsFunctionFlow;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.StateHelper;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CRM_TaskDetailActivity_Old extends AppCompatActivity implements View.OnClickListener {
    Context mcontext;
    CRM_DpsFunctionFlow crm_dpsFunctionFlow;
    DpsFunctionFlow dpsFunctionFlow;
    TextView txtTaskName, txtContactName, txtCompanyName, txtTaskDescription, txtDueDate, txtDueTime, txtReminderDate,
             txtReminderTime, txtAssignTo, txtUrgency, txtTags, txtAddress, txtAccount_Lead_Opportunity;
    TextView txtAccountNo;
    TextView txtLeadNo;
    TextView txtOpportunityNo;
    ImageView imgEditCompany, imgLocation;
    /**
     * Replaced by setTaskDetail with the looked-up task; the click handlers and loadChildActivity
     * read it afterwards, so they see the task as it stood when the screen opened.
     */
    CRM_TaskDTO_Old taskDTO;
    /**
     * Stays empty when the extra is missing; this value is used both for the lookup and as the id
     * passed to the edit screen.
     */
    String LeadTaskId = "";
    Toolbar toolbar;
    RadioGroup radioGroup;
    LinearLayout AddImage_lout, EditImage_lout, CallImage_lout, EmailImage_lout, TextMessage_lout,
                 ChildActivityLout, TaskDetailLout;
    /**
     * Replaced wholesale by each parse in loadChildActivity and sorted in place by sortArrayList.
     */
    ArrayList<CRM_Activity_of_TasksDTO> childActivities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crm_task_detail_activity_old);
        mcontext = this;
        // Registering here and unregistering in onDestroy keeps the pair balanced across the
        // activity's lifetime; the receiver only calls finish.
        IntentFilter filter = new IntentFilter(ParameterUtill.TASK_ACTIVITY_REFRESH_ACTION);
        mcontext.registerReceiver(mReceiver, filter);
        toolbar =  findViewById(R.id.toolbar);
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        crm_dpsFunctionFlow = new CRM_DpsFunctionFlow(mcontext);
        taskDTO = new CRM_TaskDTO_Old();
        Bundle splashBundle = getIntent().getExtras();
        Log.e("splashBundle", splashBundle + "");
        // A null value under the key makes toString throw NullPointerException, which the empty
        // catch swallows, so LeadTaskId keeps its empty default.
        if (splashBundle != null) {
            try {
                if (splashBundle.containsKey(ParameterUtill.LeadTaskId))
                    LeadTaskId = splashBundle.getString(ParameterUtill.LeadTaskId).toString();
            } catch (Exception ignored) {
            }
        }
        mcontext = this;

        // uiinitialization must run first because setTaskDetail writes into the views it binds.
        // setTaskDetail must precede loadChildActivity, which reads the child-activity JSON from
        // the task object setTaskDetail loads.
        uiinitialization();
        // The screen always opens on the detail pane, whatever the radio group reports before the
        // user changes it.
        TaskDetailLout.setVisibility(View.VISIBLE);
        ChildActivityLout.setVisibility(View.GONE);
        setTaskDetail();
        loadChildActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
    }

    /**
     * Loads the task, then writes every detail-pane field. The header line comes from RefType,
     * compared case-insensitively. For "WebLead", WebLeadNo goes in the Lead# slot and Opp# stays
     * NA. For any other RefType, "Lead" included, LeadNo goes in the Opp# slot and Lead# stays NA.
     * For example, RefType "Lead", LeadNo "L12" and an empty AccountNo give "Account# NA | Opp#
     * L12 | Lead# NA".
     */
    private void setTaskDetail() {
        taskDTO = crm_dpsFunctionFlow.getTaskDetial_CRM_Optimize(LeadTaskId);
        String strLEADOpp_no = "NA", strLead_no = "NA";
        if (CommonFunction.checkString(taskDTO.getRefType(), "").equalsIgnoreCase("WebLead")) {
            // A WebLead with an empty WebLeadNo keeps both initial "NA" values, since no branch
            // reassigns them.
            if (!CommonFunction.checkString(taskDTO.getWebLeadNo(), "").equalsIgnoreCase("")) {
                strLead_no = taskDTO.getWebLeadNo();
                strLEADOpp_no = "NA";
            }
        } else {
            if (CommonFunction.checkString(taskDTO.getRefType(), "").equalsIgnoreCase("Lead")) {
                if (!CommonFunction.checkString(taskDTO.getLeadNo(), "").equalsIgnoreCase("")) {
                    strLEADOpp_no = taskDTO.getLeadNo();
                    strLead_no = "NA";
                } else {
                    strLEADOpp_no = "NA";
                    strLead_no = "NA";
                }
            } else {
                if (!CommonFunction.checkString(taskDTO.getLeadNo(), "").equalsIgnoreCase("")) {
                    strLEADOpp_no = taskDTO.getLeadNo();
                    strLead_no = "NA";
                } else {
                    strLEADOpp_no = "NA";
                    strLead_no = "NA";
                }
            }

        }
        String strAccount_no;
        if (!CommonFunction.checkString(taskDTO.getAccountNo(), "").equalsIgnoreCase("")) {
            strAccount_no = taskDTO.getAccountNo();
        } else {
            strAccount_no = "NA";
        }
        txtAccount_Lead_Opportunity.setText("Account# " + strAccount_no + " | Opp# " + strLEADOpp_no + " | Lead# " + strLead_no);
        txtTaskName.setText(CommonFunction.checkString(taskDTO.getTaskName(), "").trim());
        txtTaskDescription.setText(CommonFunction.checkString(taskDTO.getTaskDescription(), "").trim());
        // First, middle and last names are joined with single spaces before the combined string is
        // passed to removenull.
        txtContactName.setText(CommonFunction.removenull(taskDTO.getFirstName() + " " + taskDTO.getMiddleName() + " " + taskDTO.getLastName()));

        // An empty company name shows "NA" and also hides the edit-company icon, because there is
        // nothing to edit.
        if (CommonFunction.checkString(taskDTO.getCompanyName(), "").equalsIgnoreCase("")) {
            txtCompanyName.setText("NA");
            imgEditCompany.setVisibility(View.GONE);
        } else {
            txtCompanyName.setText(taskDTO.getCompanyName());
        }

        // The "--Select State--" placeholder returned for an unknown id is treated as no state. If
        // the lookup throws, stateName stays empty, so the address is still built without it.
        String stateName = "";
        try {
            stateName = StateHelper.getStateNameByID(mcontext, taskDTO.getStateId() + "");
            if (stateName.equals("--Select State--")) {
                stateName = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The same state lookup and address assembly are repeated in the imgLocation branch of
        // onClick, so a change to one should be mirrored in the other.
        String address = CommonFunction.getFormatedAddress_RemoveComma(CommonFunction.checkString(taskDTO.getAddressLine1(), ""),
                CommonFunction.checkString(taskDTO.getAddressLine2(), ""),
                CommonFunction.checkString(taskDTO.getCityName(), ""),
                stateName,
                CommonFunction.checkString(taskDTO.getZipcode(), ""));
        txtAddress.setText(address);
        txtAssignTo.setText(taskDTO.getAssignedToStr());

        // An empty tag string shows the literal word "Tags" as a placeholder.
        if (CommonFunction.checkString(taskDTO.getTags(), "").equals("")) {
            txtTags.setText("Tags");
        } else {
            txtTags.setText(taskDTO.getTags());
        }

        // The converted value is split on single spaces and is expected to yield at least three
        // tokens: date, time and the AM/PM marker. Tokens 1 and 2 are rejoined as the time. A
        // result with fewer tokens throws ArrayIndexOutOfBoundsException, which nothing in this
        // call path catches.
        if (!CommonFunction.checkString(taskDTO.getDueDate(), "").equalsIgnoreCase("")) {
            String new_due_date = DpsFunctionFlow.getDateFormatConvertWhenSendWithTimein_12hour(taskDTO.getDueDate());
            String[] Array_new_due_date = new_due_date.split(" ");
            txtDueDate.setText(Array_new_due_date[0]);
            txtDueTime.setText(Array_new_due_date[1] + " " + Array_new_due_date[2]);
        } else {
            txtDueDate.setText("NA");
            txtDueTime.setText("NA");
        }

        // The reminder follows the same three-token split as the due date above, with the same
        // requirement on the converted string.
        if (!CommonFunction.checkString(taskDTO.getReminderDate(), "").equalsIgnoreCase("")) {
            String new_reminder_date = DpsFunctionFlow.getDateFormatConvertWhenSendWithTimein_12hour(taskDTO.getReminderDate());
            String[] Array_new_reminder_date = new_reminder_date.split(" ");
            txtReminderDate.setText(Array_new_reminder_date[0]);
            txtReminderTime.setText(Array_new_reminder_date[1] + " " + Array_new_reminder_date[2]);
        } else {
            txtReminderDate.setText("NA");
            txtReminderTime.setText("NA");
        }

    }

    /**
     * Sets up the toolbar with an up button and the title "Task", binds every view the other
     * methods use, attaches this activity as the click listener, and wires the pane switch.
     */
    private void uiinitialization() {

        toolbar = findViewById(R.id.toolbar);
        // The action-bar calls run only when the layout has a toolbar; without one, the screen
        // keeps no title or up button from this code.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Task");
        }
        toolbar =  findViewById(R.id.toolbar);
        txtTaskName =  findViewById(R.id.txtTaskName);
        txtContactName =  findViewById(R.id.txtContactName);
        txtCompanyName =  findViewById(R.id.txtCompanyName);
        txtTaskDescription =  findViewById(R.id.txtTaskDescription);
        txtDueDate = findViewById(R.id.txtDueDate);
        txtDueTime =  findViewById(R.id.txtDueTime);
        txtReminderDate = findViewById(R.id.txtReminderDate);
        txtReminderTime = findViewById(R.id.txtReminderTime);
        txtAssignTo =  findViewById(R.id.txtAssignTo);
        txtUrgency = findViewById(R.id.txtUrgency);
        txtTags =  findViewById(R.id.txtTags);
        txtAddress =  findViewById(R.id.txtAddress);
        ChildActivityLout =  findViewById(R.id.ChildActivityLout);
        TaskDetailLout = findViewById(R.id.TaskDetailLout);
        AddImage_lout = findViewById(R.id.AddImage_lout);
        EditImage_lout = findViewById(R.id.EditImage_lout);
        CallImage_lout =  findViewById(R.id.CallImage_lout);
        EmailImage_lout = findViewById(R.id.EmailImage_lout);
        TextMessage_lout = findViewById(R.id.TextMessage_lout);
        imgEditCompany = findViewById(R.id.imgEditCompany);
        imgLocation =  findViewById(R.id.imgLocation);
        AddImage_lout.setOnClickListener(this);
        EditImage_lout.setOnClickListener(this);
        CallImage_lout.setOnClickListener(this);
        EmailImage_lout.setOnClickListener(this);
        TextMessage_lout.setOnClickListener(this);
        imgEditCompany.setOnClickListener(this);
        imgLocation.setOnClickListener(this);
        radioGroup =  findViewById(R.id.radioGroup);
        // Exactly one pane is visible at a time. A checked id that is neither option leaves both
        // panes as they were.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                                  @Override
                                                  public void onCheckedChanged(RadioGroup group, int checkedId) {
                                                      if (checkedId == R.id.TaskDetail) {
                                                          TaskDetailLout.setVisibility(View.VISIBLE);
                                                          ChildActivityLout.setVisibility(View.GONE);
                                                      } else if (checkedId == R.id.ChildActivity) {
                                                          TaskDetailLout.setVisibility(View.GONE);
                                                          ChildActivityLout.setVisibility(View.VISIBLE);
                                                      }
                                                  }
                                              }
        );
        // Bound here so it is ready before setTaskDetail writes the account/opportunity/lead
        // header into it.
        txtAccount_Lead_Opportunity = findViewById(R.id.txtAccount_Lead_Opportunity);

    }


    /**
     * Rebuilds the child-activity pane from the task's child-activity JSON string. The string is
     * parsed once with JSONArray, then re-serialised and mapped by Gson onto activity objects,
     * which are sorted and inflated one row each.
     */
    private void loadChildActivity() {
        // Clearing first means a repeated call replaces the rows instead of appending duplicates.
        ChildActivityLout.removeAllViews();
        ChildActivityLout.invalidate();
        JSONArray mainArray;
        try {

            mainArray = new JSONArray(taskDTO.getChildActivities());
            Gson gson = new Gson();
            Type listType = new TypeToken<List<CRM_Activity_of_TasksDTO>>() {
            }.getType();
            childActivities = gson.fromJson(mainArray.toString(), listType);
            sortArrayList();
            for (int i = 0; i < childActivities.size(); i++) {
                addActivityToView(childActivities.get(i), i, ChildActivityLout, childActivities);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches on view identity against the bound fields. Add opens the task form with no id,
     * which means a new task; Edit passes LeadTaskId so the form loads this task.
     */
    @Override
    public void onClick(View view) {
        if (view == AddImage_lout) {
            Intent intent = new Intent(mcontext, CRM_Add_Task_Activity.class);
            startActivity(intent);
        } else if (view == EditImage_lout) {
            Intent intent = new Intent(mcontext, CRM_Add_Task_Activity.class);
            intent.putExtra(ParameterUtill.LeadTaskId, LeadTaskId);
            startActivity(intent);
        } else if (view == CallImage_lout) {
            // The call dialog opens only when at least one of the four numbers is non-empty;
            // otherwise a message is shown instead.
            if (CommonFunction.checkString(taskDTO.getCellPhone1(), "").equals("") && CommonFunction.checkString(taskDTO.getCellPhone2(), "").equals("") &&
                    CommonFunction.checkString(taskDTO.getPrimaryPhone(), "").equals("") && CommonFunction.checkString(taskDTO.getSecondaryPhone(), "").equals("")) {
                CommonFunction.showMessage("Contact Not Available.", mcontext);
            } else {
                displayCallDialog(taskDTO);
            }
        } else if (view == EmailImage_lout) {
            // Same rule for email: the dialog needs at least one of the two addresses.
            if (CommonFunction.checkString(taskDTO.getPrimaryEmail(), "").equals("") && CommonFunction.checkString(taskDTO.getSecondaryEmail(), "").equals("")) {
                CommonFunction.showMessage("Email Not Available.", mcontext);
            } else {
                displayEmailDialog(taskDTO);
            }
        } else if (view == TextMessage_lout) {
            // Texting uses the same four-number check as calling, because the message dialog lists
            // the same numbers.
            if (CommonFunction.checkString(taskDTO.getCellPhone1(), "").equals("") && CommonFunction.checkString(taskDTO.getCellPhone2(), "").equals("") &&
                    CommonFunction.checkString(taskDTO.getPrimaryPhone(), "").equals("") && CommonFunction.checkString(taskDTO.getSecondaryPhone(), "").equals("")) {
                CommonFunction.showMessage("Contact Not Available.", mcontext);
            } else {
                displayMessageDialog(taskDTO);
            }
        } else if (view == imgEditCompany) {

        } else if (view == imgLocation) {
            String stateName = "";
            try {
                stateName = StateHelper.getStateNameByID(mcontext, taskDTO.getStateId() + "");
                if (stateName.equals("--Select State--")) {
                    stateName = "";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            String place = CommonFunction.getFormatedAddress_RemoveComma(CommonFunction.checkString(taskDTO.getAddressLine1(), ""),
                    CommonFunction.checkString(taskDTO.getAddressLine2(), ""),
                    CommonFunction.checkString(taskDTO.getCityName(), ""),
                    stateName,
                    CommonFunction.checkString(taskDTO.getZipcode(), ""));
            // An empty address does nothing. Otherwise the geo URI with coordinates 0,0 and an
            // encoded q= query asks the map app to search for the address text. Because the
            // package is pinned, startActivity throws ActivityNotFoundException if no app in that
            // package handles the intent.
            if (!place.equals("")) {
                Uri location = Uri.parse("geo:0,0?q=" + Uri.encode(place));
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, location);
                mapIntent.setPackage("com.google.android.apps.maps");
                startActivity(mapIntent);
            }

        }
    }

    /**
     * Shows the task's four phone numbers in a title-less dialog and hides each row whose number
     * is empty; the cancel button dismisses it.
     */
    private void displayCallDialog(CRM_TaskDTO_Old taskDTO) {
        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.call_dialog);
        LinearLayout cellNo1_lout = dialog.findViewById(R.id.CellNo1Lout);
        LinearLayout cellNo2_lout = dialog.findViewById(R.id.CellNo2Lout);
        LinearLayout phone_lout = dialog.findViewById(R.id.PrimaryPhoneLout);
        LinearLayout secondary_phonelout = dialog.findViewById(R.id.SecondaryPhoneLout);

        TextView cellNo1 = dialog.findViewById(R.id.CellNo1);
        TextView cellNo2 = dialog.findViewById(R.id.CellNo2);
        TextView txtphone = dialog.findViewById(R.id.PrimaryPhone);
        TextView txtSecondaryPhone = dialog.findViewById(R.id.SecondaryPhone);


        cellNo1.setText(taskDTO.getCellPhone1());
        cellNo2.setText(taskDTO.getCellPhone2());
        txtphone.setText(taskDTO.getPrimaryPhone());
        txtSecondaryPhone.setText(taskDTO.getSecondaryPhone());


        if (CommonFunction.checkString(taskDTO.getCellPhone1(), "").equals("")) {
            cellNo1_lout.setVisibility(View.GONE);
        }
        if (CommonFunction.checkString(taskDTO.getCellPhone2(), "").equals("")) {
            cellNo2_lout.setVisibility(View.GONE);
        }
        if (CommonFunction.checkString(taskDTO.getPrimaryPhone(), "").equals("")) {
            phone_lout.setVisibility(View.GONE);
        }
        if (CommonFunction.checkString(taskDTO.getSecondaryPhone(), "").equals("")) {
            secondary_phonelout.setVisibility(View.GONE);
        }

        Button btnCancel = dialog.findViewById(R.id.btnCancel_notes);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Same pattern for the primary and secondary email addresses: both are shown, empty rows are
     * hidden, and cancel dismisses.
     */
    private void displayEmailDialog(CRM_TaskDTO_Old taskDTO) {
        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.mail_dialog);
        LinearLayout Email1_lout = dialog.findViewById(R.id.PrimaryEmailLout);
        LinearLayout Email2_lout = dialog.findViewById(R.id.SecondaryEmailLout);
        TextView email1 = dialog.findViewById(R.id.PrimaryEmail);
        TextView email2 = dialog.findViewById(R.id.SecondaryEmail);
        email1.setText(taskDTO.getPrimaryEmail());
        email2.setText(taskDTO.getSecondaryEmail());
        if (CommonFunction.checkString(taskDTO.getPrimaryEmail(), "").equals("")) {
            Email1_lout.setVisibility(View.GONE);
        }
        if (CommonFunction.checkString(taskDTO.getSecondaryEmail(), "").equals("")) {
            Email2_lout.setVisibility(View.GONE);
        }
        Button btnCancel = dialog.findViewById(R.id.btnCancel_notes);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Like the call dialog, but each visible row opens the system SMS composer for its number and
     * then dismisses the dialog. The number is trimmed and passed through getValidPhoneNo before
     * it goes into the smsto: URI, and the message body starts empty.
     */
    private void displayMessageDialog(CRM_TaskDTO_Old taskDTO) {
        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.message_dialog);
        LinearLayout cellNo1_lout = dialog.findViewById(R.id.CellNo1Lout);
        LinearLayout cellNo2_lout = dialog.findViewById(R.id.CellNo2Lout);
        LinearLayout phone_lout = dialog.findViewById(R.id.PrimaryPhoneLout);
        LinearLayout secondary_phonelout = dialog.findViewById(R.id.SecondaryPhoneLout);

        TextView cellNo1 = dialog.findViewById(R.id.CellNo1);
        TextView cellNo2 = dialog.findViewById(R.id.CellNo2);
        TextView txtphone = dialog.findViewById(R.id.PrimaryPhone);
        TextView txtSecondaryPhone = dialog.findViewById(R.id.SecondaryPhone);


        cellNo1.setText(taskDTO.getCellPhone1());
        cellNo2.setText(taskDTO.getCellPhone2());
        txtphone.setText(taskDTO.getPrimaryPhone());
        txtSecondaryPhone.setText(taskDTO.getSecondaryPhone());


        if (CommonFunction.checkString(taskDTO.getCellPhone1(), "").equals("")) {
            cellNo1_lout.setVisibility(View.GONE);
        }
        if (CommonFunction.checkString(taskDTO.getCellPhone2(), "").equals("")) {
            cellNo2_lout.setVisibility(View.GONE);
        }
        if (CommonFunction.checkString(taskDTO.getPrimaryPhone(), "").equals("")) {
            phone_lout.setVisibility(View.GONE);
        }
        if (CommonFunction.checkString(taskDTO.getSecondaryPhone(), "").equals("")) {
            secondary_phonelout.setVisibility(View.GONE);
        }


        // Rows hidden above cannot be tapped, so these handlers run only for numbers that passed
        // the non-empty check.
        cellNo1_lout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("smsto:" + CommonFunction.getValidPhoneNo(taskDTO.getCellPhone1().trim()));
                Intent smsIntent = new Intent(Intent.ACTION_SENDTO, uri);
                smsIntent.putExtra("sms_body", "");
                startActivity(smsIntent);
                dialog.dismiss();
            }
        });

        cellNo2_lout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("smsto:" + CommonFunction.getValidPhoneNo(taskDTO.getCellPhone2().trim()));
                Intent smsIntent = new Intent(Intent.ACTION_SENDTO, uri);
                smsIntent.putExtra("sms_body", "");
                startActivity(smsIntent);
                dialog.dismiss();
            }
        });

        phone_lout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("smsto:" + CommonFunction.getValidPhoneNo(taskDTO.getPrimaryPhone().trim()));
                Intent smsIntent = new Intent(Intent.ACTION_SENDTO, uri);
                smsIntent.putExtra("sms_body", "");
                startActivity(smsIntent);
                dialog.dismiss();
            }
        });


        secondary_phonelout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("smsto:" + CommonFunction.getValidPhoneNo(taskDTO.getSecondaryPhone().trim()));
                Intent smsIntent = new Intent(Intent.ACTION_SENDTO, uri);
                smsIntent.putExtra("sms_body", "");
                startActivity(smsIntent);
                dialog.dismiss();
            }
        });


        Button btnCancel = dialog.findViewById(R.id.btnCancel_notes);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    // Sorts child activities by creation date, newest first.
    public void sortArrayList() {

        // Orders activities newest first. CreatedDate is read as UTC in the pattern
        // yyyy-MM-dd'T'HH:mm:ss, and parse ignores any text after the seconds field. A
        // CreatedDate that fails to parse sorts after every parsable one. A null
        // CreatedDate throws outside that catch, and loadChildActivity's catch then leaves the
        // pane empty.
        Collections.sort(childActivities, new Comparator<CRM_Activity_of_TasksDTO>() {
            @Override
            public int compare(CRM_Activity_of_TasksDTO preltrsArray, CRM_Activity_of_TasksDTO arraySecond) {

                // Long.MIN_VALUE is the value left for a date that fails to parse.
                long time1 = Long.MIN_VALUE, time2 = Long.MIN_VALUE;
                try {

                    // The Calendar round trip below yields the same milliseconds as d.getTime();
                    // only the parse and the UTC zone affect the result.
                    SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    f.setTimeZone(TimeZone.getTimeZone("UTC"));
                    Date d = f.parse(preltrsArray.getCreatedDate());
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(d);
                    time1 = cal.getTimeInMillis();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                try {
                    SimpleDateFormat f2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    f2.setTimeZone(TimeZone.getTimeZone("UTC"));
                    Date d2 = f2.parse(arraySecond.getCreatedDate());
                    Calendar cal2 = Calendar.getInstance();
                    cal2.setTime(d2);
                    time2 = cal2.getTimeInMillis();
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // The arguments are reversed to sort in descending order. For example, a at 10:00
                // and b at 11:00 give Long.compare(11:00, 10:00) > 0, so b sorts before a.
                return Long.compare(time2, time1);
            }
        });
    }

    /**
     * Inflates one row for an activity and appends it to the given container. The row shows the
     * agenda, the log-type name looked up by LogTypeId, and CreatedDate reformatted for display.
     */
    private void addActivityToView(CRM_Activity_of_TasksDTO preltrsArray, int pos, LinearLayout addViewLayout, final ArrayList<CRM_Activity_of_TasksDTO> activityArrayList) {
        LayoutInflater inflater = LayoutInflater.from(mcontext);
        // Inflating with a null parent discards the layout params on the row's root element, so
        // addView applies the LinearLayout defaults.
        final View loopView = inflater.inflate(R.layout.crm_child_activity_of_task_view, null);

        // This logs the parent task's name, not the activity's, so every row produces the same
        // message.
        Log.e("view added", "...." + taskDTO.getTaskName());

        TextView txtAgenda = loopView.findViewById(R.id.txtAgenda);
        TextView txtLogType = loopView.findViewById(R.id.txtLogType);
        TextView txtDate = loopView.findViewById(R.id.txtDate);

        txtAgenda.setText(preltrsArray.getAgenda());
        // A missing "Name" key leaves "NA". A null object makes getString throw
        // NullPointerException, which is not caught here and reaches loadChildActivity's catch, so
        // the remaining rows are skipped.
        JSONObject jsonObject = dpsFunctionFlow.getLogTypeObjById(preltrsArray.getLogTypeId());
        String logType = "NA";
        try {
            logType = jsonObject.getString("Name").toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        txtLogType.setText(logType);

        txtDate.setText(CommonFunction.get_dateMMDDYYYYAMPM_Dash(preltrsArray.getCreatedDate()));

        addViewLayout.addView(loopView);
    }

    /**
     * The up button closes the screen; super still runs for every item, including home.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Closes the screen instead of reloading it, so updated task data appears only when the screen
     * is opened again. The registered filter delivers only the refresh action, so the action check
     * always matches here.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ParameterUtill.TASK_ACTIVITY_REFRESH_ACTION)) {
                finish();
                Log.e("Refresh receiver call", "----->");
            }
        }
    };
}
