/*
 * Shows a tablet settings screen and keeps its switches, check boxes, radio groups, history field
 * and three multi-selection spinners in step with shared preferences. onCreate sets the layout,
 * creates the database helper and calls initializeComponents, which fills each view from the
 * database and stored preferences before attaching its listeners. Most controls write their
 * preference as soon as they change, but the three spinner selections are saved only when a
 * SELECTED_STATUS_SETTINGS broadcast reaches mReceiver. The custom message choices start from a
 * bundled array and may be replaced by a server list through serviceResponse. The receiver is
 * registered at the end of onCreate and removed in onDestroy.
 */
package com.info.dreampestservices.tablet.Activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.h6ah4i.android.compat.content.SharedPreferenceCompat;
import com.info.dreampestservices.Activity.UserSettingActivity_New;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.Interfaces.OnResponse;
import com.info.dreampestservices.R;
import com.info.dreampestservices.datasynch.DownloadCustomMessage;
import com.info.dreampestservices.dto.DashboardWidgetMastersDTO;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.MultiSelectionSpinner;
import com.info.dreampestservices.leadNow.dto.LeadMastersDTO;
import com.info.dreampestservices.leadNow.dto.LeadStageStatusListDto;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;

/**
 * Implements OnResponse<String[]> so the activity itself can be handed to DownloadCustomMessage as
 * the callback that receives the downloaded messages.
 */
public class Tab_UserSettingActivity_New extends AppCompatActivity implements View.OnClickListener,OnResponse<String[]> {

    private Toolbar mToolbar;
    LinearLayout appointmentstatuslout;
    /**
     * Holds the lead stage status names; its selection is stored as a string set under "key_text".
     */
    private MultiSelectionSpinner spinnerSelectStatus;
    /**
     * Current choices for the custom message dialog; set from resources in initializeComponents
     * and possibly replaced later by serviceResponse, so the dialog shows whichever array is
     * current when it opens.
     */
    private String[] customMessages;
    private TextView txtCustomMessage;
    /**
     * Appointment status filter; its selection is stored as comma-separated text under
     * "APPOINTMENTLIST_DISPLAY_BY_STAUS".
     */
    private MultiSelectionSpinner spinnerAppointmentListByStatus;
    private SharedPreferences settings;
    private EditText edtHistoricaldata;
    Context context;
    Switch switch_map;
    CheckBox AllApointments_ChxBox;
    private CheckBox ScheduledDate_ChxBox,ModifiedDate_ChxBox;
    RadioGroup ScheduledDateRadioGroup, ModifiedDateRadioGroup;
    private RadioButton ScheduledDate_Ascending_radio_btn,ModifiedDate_Ascending_radio_btn,ScheduledDate_Descending_radio_btn,ModifiedDate_Descending_radio_btn;
    /**
     * Kept in a field because the single-choice click listener must dismiss the dialog that the
     * builder creates afterwards.
     */
    AlertDialog alertDialog1;
    private Switch switchImageCaption;
    ImageView imgEdit_CustomMsg;
    private MultiSelectionSpinner spinnerSelectWidgets;
    DpsFunctionFlow dpsFunctionFlow;
    //======Broadcast receiver that saves the selections of the status and widget spinners===========//
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        // Reads all three spinners at once, so any selection change made since the last broadcast
        // is lost if no broadcast arrives before the screen closes.
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ParameterUtill.SELECTED_STATUS_SETTINGS)) {
                List<String> selectedStringslist = spinnerSelectStatus.getSelectedStrings();
                Set<String> statusname = new HashSet<>();
                statusname.addAll(selectedStringslist);
                // The set is written with commit(), which stores synchronously, and a HashSet
                // drops duplicate names and any order.
                settings.edit().putStringSet("key_text", statusname).commit();
                Log.i("selected status setting", spinnerSelectStatus.getSelectedItemsAsString());
                String LeadSelectedListByStatus=CommonFunction.ListtoString(spinnerAppointmentListByStatus.getSelectedStrings()).trim();
                // A trailing comma is stripped so the stored text splits cleanly later; for
                // example, joined text "Open,Reset," is stored as "Open,Reset".
                PreferenceConnector.writeString(context,"APPOINTMENTLIST_DISPLAY_BY_STAUS",LeadSelectedListByStatus.endsWith(",")?LeadSelectedListByStatus.substring(0,LeadSelectedListByStatus.length()-1):LeadSelectedListByStatus);

                String DashboardWidgetselectedlist=CommonFunction.ListtoString(spinnerSelectWidgets.getSelectedStrings()).trim();
                // Saved in the same comma-separated form as the appointment list, which
                // initializeComponents splits to restore the widget selection.
                PreferenceConnector.writeString(context,"DASHBOARD_DISPLAY_SELECTED_WIDGET",DashboardWidgetselectedlist.endsWith(",")?DashboardWidgetselectedlist.substring(0,DashboardWidgetselectedlist.length()-1):DashboardWidgetselectedlist);

            }
        }
    };
    /**
     * Maps the checked button id to the ascending flag; any other id, such as -1 when the group is
     * cleared, writes nothing and leaves the stored value as it was.
     */
    private RadioGroup.OnCheckedChangeListener ModifiedDateRadioGroupListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int i) {
            if (i == R.id.ModifiedDate_Ascending_radio_btn) {
                PreferenceConnector.writeBoolean(context, "ISAPPOINTMENT_SORT_BY_MODIFIEDDATE_ASCENDING", true);
            } else if (i == R.id.ModifiedDate_Descending_radio_btn) {
                PreferenceConnector.writeBoolean(context, "ISAPPOINTMENT_SORT_BY_MODIFIEDDATE_ASCENDING", false);
            }
        }
    };
    /**
     * Same mapping as the modified-date listener, but for the scheduled-date sort direction.
     */
    private RadioGroup.OnCheckedChangeListener ScheduledDateRadioGroupListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int i) {
            if (i == R.id.ScheduledDate_Ascending_radio_btn) {
                PreferenceConnector.writeBoolean(context, "ISAPPOINTMENT_SORT_BY_SHEDULEDDATE_ASCENDING", true);
            } else if (i == R.id.ScheduledDate_Descending_radio_btn) {
                PreferenceConnector.writeBoolean(context, "ISAPPOINTMENT_SORT_BY_SHEDULEDDATE_ASCENDING", false);
            }
        }
    };
    /**
     * Filled with lead stage status names in initializeComponents; it stays unset if loading or
     * parsing throws before the array is built.
     */
    String[] val;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the default uncaught exception handler for the process each time this activity
        // is created.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.tab_settings_new);
        dpsFunctionFlow = new DpsFunctionFlow(this);
        initializeComponents();
        IntentFilter intentFilter = new IntentFilter(ParameterUtill.SELECTED_STATUS_SETTINGS);
        // Registered only after initializeComponents has assigned all three spinners, because
        // onReceive reads them directly.
        registerReceiver(mReceiver, intentFilter);
    }

    /**
     * Each control's stored state is restored before its listener is attached, except the
     * all-appointments check box, so restoring a state does not immediately write the same
     * preference back.
     */
    private void initializeComponents() {
        context = Tab_UserSettingActivity_New.this;
        new MultiSelectionSpinner(context);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setTitle("Settings");
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }


        switch_map=(Switch)findViewById(R.id.switch_map);
        appointmentstatuslout=(LinearLayout)findViewById(R.id.appointmentstatuslout);
        AllApointments_ChxBox=(CheckBox)findViewById(R.id.AllApointments_ChxBox);
        settings = PreferenceManager.getDefaultSharedPreferences(context);
        switchImageCaption = (Switch) findViewById(R.id.switchImageCaption);
        // The default is true, so only an explicitly stored false turns the switch off; otherwise
        // the switch keeps the state set by the layout.
        boolean addImageCaptionText = settings.getBoolean("ServiceAutoImageCaption", true);
        if (!addImageCaptionText) {
            switchImageCaption.setChecked(false);
        }
        // The map setting is stored as the text "true" or "false"; a missing value becomes "" and
        // leaves the switch as laid out.
        String isDisplay= CommonFunction.checkString(SharedPreferencesUtility.getStringPreferences(context, "D2D_Map_Setting"), "");
        if(isDisplay.equalsIgnoreCase("false"))
        {
            switch_map.setChecked(false);
        }
        switchImageCaption.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    settings.edit().putBoolean("ServiceAutoImageCaption", true).commit();
                } else {
                    settings.edit().putBoolean("ServiceAutoImageCaption", false).commit();
                }
            }
        });
        switch_map.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    SharedPreferencesUtility.putStringPreferences(Tab_UserSettingActivity_New.this,"D2D_Map_Setting","true");

                } else {
                    SharedPreferencesUtility.putStringPreferences(Tab_UserSettingActivity_New.this,"D2D_Map_Setting","false");

                }
            }
        });

        imgEdit_CustomMsg = (ImageView) findViewById(R.id.imgEdit_CustomMsg);
        imgEdit_CustomMsg.setOnClickListener(this);
        txtCustomMessage = (TextView) findViewById(R.id.txtCustomMessage);
        // A blank or whitespace-only stored message shows the prompt text instead of an empty
        // label.
        if (PreferenceConnector.readString(context, "CUSTOM_MESSAGE", "").trim().equals(""))
            txtCustomMessage.setText("Select Custom Message");
        else
            txtCustomMessage.setText("" + PreferenceConnector.readString(context, "CUSTOM_MESSAGE", ""));
        txtCustomMessage.setOnClickListener(this);

        //All lead Status
        spinnerSelectStatus = (MultiSelectionSpinner) findViewById(R.id.spinnerSelectStatus);

        spinnerAppointmentListByStatus=(MultiSelectionSpinner) findViewById(R.id.spinnerAppointmentListByStatus);
        try {
            DpsFunctionFlow dpsFunctionFlow = new DpsFunctionFlow(context);
            // This local helper hides the field of the same name only inside this try block; later
            // database reads use the field created in onCreate.
            JSONArray jsonArray = dpsFunctionFlow.getAllLeadDashboardDetail();
            synchronized (context) {
                // parse the JSON array into the lead stage status list
                Gson gson = new Gson();
                // Gson maps each JSON object to a LeadStageStatusListDto; any exception here,
                // including a null name in the loop, is caught below and leaves val unfilled.
                ArrayList<LeadStageStatusListDto> LeadStatusDTOs = gson.fromJson(jsonArray.toString(), new TypeToken<List<LeadStageStatusListDto>>() {
                }.getType());
                 val = new String[LeadStatusDTOs.size()];

                // set the Array of LeadStatusDTOs values into the Array of val
                for (int i = 0; i < LeadStatusDTOs.size(); i++) {
                    val[i] = LeadStatusDTOs.get(i).getLeadStageStatusName().toString();
                }
            }
           } catch (Exception e) {
            e.printStackTrace();
        }
        spinnerSelectStatus .setItems(val);


        // When "key_text" has never been saved, the defaults from the multisellistpref_defvalues
        // array are preselected instead.
        Set<String> text = SharedPreferenceCompat.getStringSet(settings, "key_text", getDefaultValues());
        try
         {
             List<String> dbList = new ArrayList<>();
             // The set is copied into a list because setSelection takes a list; the order of the
             // copy follows the set's iteration order, not the order in which items were saved.
             dbList.addAll(text);
             //set the selected item by using list of string
             spinnerSelectStatus.setSelection(dbList);
         }
         catch (Exception e)
         {
             e.printStackTrace();
         }

        //All Appointment Status
        JSONArray jsonArray = dpsFunctionFlow.getAllTableData("table_lead_detail_status");
        Gson gson = new Gson();
        ArrayList<LeadMastersDTO.LeadStatusMasters> LeadStatusDTOs = gson.fromJson(jsonArray.toString(), new TypeToken<List<LeadMastersDTO.LeadStatusMasters>>() {
        }.getType());
    ArrayList<String> displayStatus=new ArrayList<>();
        for(int i=0;i<LeadStatusDTOs.size();i++)
        {
            // Only an isActive value of "false", in any letter case, excludes a status; every
            // other value keeps it.
            if (!LeadStatusDTOs.get(i).getIsActive().equalsIgnoreCase("false")) {
                displayStatus.add(LeadStatusDTOs.get(i).getStatusName());
            }
        }
        // These two fixed entries are added before sorting, so they take their alphabetical place
        // among the database statuses.
        displayStatus.add("Incomplete");
        displayStatus.add("Reset");
        Collections.sort(displayStatus);
        spinnerAppointmentListByStatus.setItems(displayStatus);
        String selectedLead_Appointmentlistbystatus=PreferenceConnector.readString(context,"APPOINTMENTLIST_DISPLAY_BY_STAUS","");
        // The regex removes spaces around commas, so "Open , Reset" gives ["Open", "Reset"]; an
        // empty stored string gives a one-element list holding "".
        List<String> items = Arrays.asList(selectedLead_Appointmentlistbystatus.split("\\s*,\\s*"));
        spinnerAppointmentListByStatus.setSelection(items);
        AllApointments_ChxBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Hides the per-status filter whenever all appointments are shown, since the
                // filter then has no effect on what is displayed.
                if (isChecked) {
                    appointmentstatuslout.setVisibility(View.GONE);
                    PreferenceConnector.writeBoolean(context, "IS_DISPLAY_ALL_APPOINTMENTS", true);
                } else {
                    appointmentstatuslout.setVisibility(View.VISIBLE);
                    PreferenceConnector.writeBoolean(context, "IS_DISPLAY_ALL_APPOINTMENTS", false);
                }
            }
        });

        // The listener is already attached here, so if this changes the check box state it also
        // sets the layout's visibility and writes back the same value; the default is to show all
        // appointments.
        if (PreferenceConnector.readBoolean(context, "IS_DISPLAY_ALL_APPOINTMENTS", true)) {
            AllApointments_ChxBox.setChecked(true);
        } else {
            AllApointments_ChxBox.setChecked(false);
        }
        edtHistoricaldata = (EditText) findViewById(R.id.edtHistoricaldata);
        edtHistoricaldata.setText(settings.getString("prefHistory", ""));
        edtHistoricaldata.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Empty text is neither validated nor saved, so clearing the field keeps the last
                // stored history value.
                if (charSequence.length() > 0) {
                    // The range check is done by UserSettingActivity_New.isInHistoryRange; only
                    // values that pass are committed under "prefHistory".
                    if (UserSettingActivity_New.isInHistoryRange(charSequence.toString())) {
                        settings.edit().putString("prefHistory", charSequence.toString()).commit();
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("Invalid Input");
                        builder.setMessage("Limit 1 to 100 days only...");
                        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Pressing OK puts the last saved value back into the field, which
                                // calls onTextChanged again with that value.
                                edtHistoricaldata.setText(settings.getString("prefHistory", ""));
                            }
                        });
                        builder.show();

                    }
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Loading the bundled messages first means the dialog has choices offline or before the
        // download answers.
        customMessages = context.getResources().getStringArray(R.array.customMessage);
        if (CommonFunction.haveInternet(context))
            new DownloadCustomMessage(this,this).getCustomMessage();

        ScheduledDate_ChxBox=(CheckBox)findViewById(R.id.ScheduledDate_ChxBox);
        ModifiedDate_ChxBox=(CheckBox)findViewById(R.id.ModifiedDate_ChxBox);


        ScheduledDate_Ascending_radio_btn=(RadioButton)findViewById(R.id.ScheduledDate_Ascending_radio_btn);
        ScheduledDate_Descending_radio_btn=(RadioButton)findViewById(R.id.ScheduledDate_Descending_radio_btn);
        ModifiedDate_Ascending_radio_btn=(RadioButton)findViewById(R.id.ModifiedDate_Ascending_radio_btn);
        ModifiedDate_Descending_radio_btn=(RadioButton)findViewById(R.id.ModifiedDate_Descending_radio_btn);

        ScheduledDateRadioGroup=(RadioGroup)findViewById(R.id.ScheduledDateRadioGroup);
        ModifiedDateRadioGroup=(RadioGroup)findViewById(R.id.ModifiedDateRadioGroup);

        // All three sort preferences default to true, meaning sort by scheduled date, ascending in
        // both groups.
        boolean ISAPPOINTMENT_SORT_BY_SHEDULEDDATE=   PreferenceConnector.readBoolean(context,"ISAPPOINTMENT_SORT_BY_SHEDULEDDATE",true);
        boolean ISAPPOINTMENT_SORT_BY_SHEDULEDDATE_ASCENDING=  PreferenceConnector.readBoolean(context,"ISAPPOINTMENT_SORT_BY_SHEDULEDDATE_ASCENDING",true);
        boolean ISAPPOINTMENT_SORT_BY_MODIFIEDDATE_ASCENDING=  PreferenceConnector.readBoolean(context,"ISAPPOINTMENT_SORT_BY_MODIFIEDDATE_ASCENDING",true);
        // The two check boxes act as an either-or pair: exactly one is checked on restore.
        if(ISAPPOINTMENT_SORT_BY_SHEDULEDDATE)
        {
            ScheduledDate_ChxBox.setChecked(true);
            ModifiedDate_ChxBox.setChecked(false);
        }
        else
        {
            ScheduledDate_ChxBox.setChecked(false);
            ModifiedDate_ChxBox.setChecked(true);
        }

        if(ISAPPOINTMENT_SORT_BY_SHEDULEDDATE_ASCENDING)
        {
            ScheduledDate_Ascending_radio_btn.setChecked(true);
            ScheduledDate_Descending_radio_btn.setChecked(false);
        }
        else
        {
            ScheduledDate_Ascending_radio_btn.setChecked(false);
            ScheduledDate_Descending_radio_btn.setChecked(true);
        }

        if(ISAPPOINTMENT_SORT_BY_MODIFIEDDATE_ASCENDING)
        {
            ModifiedDate_Ascending_radio_btn.setChecked(true);
            ModifiedDate_Descending_radio_btn.setChecked(false);
        }
        else
        {
            ModifiedDate_Ascending_radio_btn.setChecked(false);
            ModifiedDate_Descending_radio_btn.setChecked(true);
        }

        // Only the checked state writes the preference and unchecks the other box; that second
        // box's listener then gets false and does nothing, so the pair cannot loop. Unchecking a
        // box by hand writes nothing, so both boxes can end up unchecked while the stored value
        // stays the same.
        ScheduledDate_ChxBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    PreferenceConnector.writeBoolean(context, "ISAPPOINTMENT_SORT_BY_SHEDULEDDATE", true);
                    ModifiedDate_ChxBox.setChecked(false);
                }
            }
        });

        ModifiedDate_ChxBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    PreferenceConnector.writeBoolean(context, "ISAPPOINTMENT_SORT_BY_SHEDULEDDATE", false);
                    ScheduledDate_ChxBox.setChecked(false);
                }
            }
        });
        // Attached after the radio buttons are restored, so restoring them does not write the sort
        // direction back.
        ScheduledDateRadioGroup.setOnCheckedChangeListener(ScheduledDateRadioGroupListener);
        ModifiedDateRadioGroup.setOnCheckedChangeListener(ModifiedDateRadioGroupListener);

        spinnerSelectWidgets =(MultiSelectionSpinner) findViewById(R.id.spinnerSelectWidgets);

        // Uses the static DpsFunctionFlow call, and each widget's title becomes one choice in the
        // widget spinner.
        ArrayList<DashboardWidgetMastersDTO> arrFromDb = DpsFunctionFlow.getDashboardWidgetMaster();
        List<String> dbList = new ArrayList<>();
        for (int i = 0; i <arrFromDb.size(); i++) {
            String s =arrFromDb.get(i).getTitle();
            dbList.add(s);

        }
        spinnerSelectWidgets .setItems_new(dbList);
        String selectedDashboardDisplayWidget=PreferenceConnector.readString(context,"DASHBOARD_DISPLAY_SELECTED_WIDGET","");
        // Unlike the appointment filter, the widget selection is restored only when the stored
        // text is non-empty, so no empty-string entry is passed to setSelection.
        if(!CommonFunction.checkString(selectedDashboardDisplayWidget,"").equalsIgnoreCase(""))
        {
            List<String> widgetItems = Arrays.asList(selectedDashboardDisplayWidget.split("\\s*,\\s*"));
            spinnerSelectWidgets.setSelection(widgetItems);
        }

    }
    @Override
    public void serviceResponse(String[] responseStr) {
        // fall back to the bundled messages when the server returns none
        if(responseStr.length > 0)
            customMessages = responseStr;
        else
            customMessages = context.getResources().getStringArray(R.array.customMessage);
    }
    /**
     * Duplicate entries in the resource array collapse into one, because the values are collected
     * in a set.
     */
    private Set<String> getDefaultValues() {
        Set<String> values = new HashSet<>();
        values.addAll(Arrays.asList(getResources().getStringArray(R.array.multisellistpref_defvalues)));

        return values;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow behaves like the back button, and the item is still passed to
        // the superclass afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onClick(View view) {
        // Both views registered with this listener in initializeComponents are told apart by their
        // id: the edit icon opens free-text editing, and the label opens the list of preset
        // messages.
        switch (view.getId()) {
            case R.id.imgEdit_CustomMsg:
              editCustomMessage();
                break;
            case R.id.txtCustomMessage:
                CreateAlertDialogWithRadioButtonGroup();
                break;
        }
    }
    private void editCustomMessage() {
        // dialog for editing the custom message
        AlertDialog.Builder builder = new AlertDialog.Builder(Tab_UserSettingActivity_New.this);
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.editcustommsg_dialog, null);
        builder.setView(view);

        final EditText edt = (EditText) view.findViewById(R.id.edtxt_customMsg);
        edt.setText(PreferenceConnector.readString(context, "CUSTOM_MESSAGE", ""));
        builder.setTitle("Edit Custom Message");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Whatever is typed is stored as-is, including blank text, and the label is then
                // refreshed from the stored value using the same blank-means-prompt rule as in
                // initializeComponents.
                PreferenceConnector.writeString(context, "CUSTOM_MESSAGE", edt.getText().toString());
                if (PreferenceConnector.readString(context, "CUSTOM_MESSAGE", "").trim().equals(""))
                    txtCustomMessage.setText("Select Custom Message");
                else
                    txtCustomMessage.setText("" + PreferenceConnector.readString(context, "CUSTOM_MESSAGE", ""));
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        final AlertDialog dialog = builder.create();
        dialog.show();
    }

    public void CreateAlertDialogWithRadioButtonGroup() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Custom message");
        // -1 means no option is preselected, even when the stored message matches one of the
        // choices.
        int checkedItem = -1; //no selection

        builder.setSingleChoiceItems(customMessages, checkedItem, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which indexes the customMessages array the dialog was built from; the chosen
                // text is shown and stored before the dialog closes.
                txtCustomMessage.setText(customMessages[which]);
                PreferenceConnector.writeString(context, "CUSTOM_MESSAGE", customMessages[which]);
                alertDialog1.dismiss();
            }
        });
        alertDialog1 = builder.create();
        alertDialog1.show();

    }
    @Override
    protected void onDestroy(){
        super.onDestroy();
        try {
            // unregisterReceiver throws if the receiver is not registered, for example when
            // onCreate stopped before registering it; the catch only logs that case.
            unregisterReceiver(mReceiver);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
