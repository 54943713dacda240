/*
 * Shows the calendar view of appointments, with its own bottom bar of Lead, Task, Contact,
 * Schedule and More tabs, and holds no state beyond its views. Everything happens in onCreate,
 * which binds the views, and in onClick, which switches to the list view in AppointmentActivity,
 * the dashboard or a CRM screen, or opens the add and more dialogs from CommonFunction_2. Each
 * switch to another screen finishes this one, and a dialog leaves it open.
 */
package com.info.dreampestservices.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.info.dreampestservices.CRM.Contact.CRM_ContactActivity;
import com.info.dreampestservices.CRM.Lead.CRM_LeadActivity;
import com.info.dreampestservices.CRM.TaskActivity.CRM_TaskMainActivity;
import com.info.dreampestservices.R;
import com.info.dreampestservices.utills.CommonFunction_2;

public class AppointmentCalendarActivity extends AppCompatActivity implements View.OnClickListener {
    private Button AppointmentListBtn;
    private Button CalendarBtn;
    private CheckBox LeadCheckbox;
    private CheckBox TaskCheckbox;
    private CheckBox ContactCheckbox;
    private CheckBox ScheduleCheckbox;
    private CheckBox MoreCheckbox;
    private Activity mcontext;
    private ImageView Dashboard_Icon;
    private ImageView AddIcon;
    LinearLayout Lead_lout, Contact_lout, Appointment_lout, Task_lout, More_lout;
    private TextView ScheduleTabText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appointment_calendar_activity);

        mcontext = this;

        initViews_();
    }

    /**
     * Binds the views of appointment_calendar_activity; every lookup is used directly, so each id
     * must exist in that layout. The dashboard icon here comes from DashboardBtn, not
     * Dashboard_Icon. Schedule is shown as the current tab by its checked box and coloured text.
     */
    private void initViews_() {

        AppointmentListBtn = (Button) findViewById(R.id.AppointmentListBtn);
        AppointmentListBtn.setOnClickListener(this);
        CalendarBtn = (Button) findViewById(R.id.CalendarBtn);
        CalendarBtn.setOnClickListener(this);
        Dashboard_Icon = (ImageView) findViewById(R.id.DashboardBtn);
        Dashboard_Icon.setOnClickListener(this);
        AddIcon = (ImageView) findViewById(R.id.AddIcon);
        AddIcon.setOnClickListener(this);
        ScheduleCheckbox = (CheckBox) findViewById(R.id.ScheduleCheckbox);
        ScheduleTabText = (TextView) findViewById(R.id.ScheduleTabText);
        ScheduleCheckbox.setChecked(true);
        ScheduleCheckbox.setClickable(false);
        ScheduleTabText.setTextColor(getResources().getColor(R.color.theam_primary_dark));
        LeadCheckbox = (CheckBox) findViewById(R.id.LeadCheckbox);
        // The tab checkboxes are not clickable, so taps fall through to the surrounding layouts,
        // which carry the listeners.
        LeadCheckbox.setClickable(false);
        TaskCheckbox = (CheckBox) findViewById(R.id.TaskCheckbox);
        TaskCheckbox.setClickable(false);
        ContactCheckbox = (CheckBox) findViewById(R.id.ContactCheckbox);
        ContactCheckbox.setClickable(false);
        ScheduleCheckbox = (CheckBox) findViewById(R.id.ScheduleCheckbox);
        ScheduleCheckbox.setClickable(false);
        MoreCheckbox = (CheckBox) findViewById(R.id.MoreCheckbox);
        MoreCheckbox.setClickable(false);
        Lead_lout = (LinearLayout) findViewById(R.id.Lead_lout);
        Task_lout = (LinearLayout) findViewById(R.id.Task_lout);
        Contact_lout = (LinearLayout) findViewById(R.id.Contact_lout);
        Appointment_lout = (LinearLayout) findViewById(R.id.Appointment_lout);
        More_lout = (LinearLayout) findViewById(R.id.More_lout);
        Lead_lout.setOnClickListener(this);
        Task_lout.setOnClickListener(this);
        Contact_lout.setOnClickListener(this);
        Appointment_lout.setOnClickListener(this);
        More_lout.setOnClickListener(this);


    }

    /**
     * Compares the clicked view by identity against the bound fields. CalendarBtn and
     * Appointment_lout have listeners but match no branch, so tapping them does nothing.
     */
    @Override
    public void onClick(View v) {
        if (v == AppointmentListBtn) {
            // The started AppointmentActivity gets no From extra, so its back press just finishes
            // it instead of reopening MainActivity.
            startActivity(new Intent(AppointmentCalendarActivity.this, AppointmentActivity.class));
            finish();
        } else if (v == Dashboard_Icon) {
            // Finishes before starting MainActivity. The start still happens because finish only
            // schedules the close.
            finish();
            startActivity(new Intent(AppointmentCalendarActivity.this, MainActivity.class));
        } else if (v == AddIcon) {
            CommonFunction_2.appointmentAdd_Dialog(mcontext);
        } else if (v == Lead_lout) {
            startActivity(new Intent(mcontext, CRM_LeadActivity.class));
            finish();
        } else if (v == Task_lout) {
            startActivity(new Intent(mcontext, CRM_TaskMainActivity.class));
            finish();
        } else if (v == Contact_lout) {
            startActivity(new Intent(mcontext, CRM_ContactActivity.class));
            finish();
        } else if (v == More_lout) {
            // More opens a dialog and keeps this screen, unlike the other tabs.
            CommonFunction_2.appointmentMore_Dialog(mcontext);
        }
    }
}
