/*
 * Builds a calendar of one employee's appointments and opens the matching detail screen when an
 * entry is tapped. onCreate calls getAllListData, which merges block times, tasks, sales
 * opportunities and service work orders from DpsFunctionFlow and stored preferences into the
 * static appointments_events_list. loadEvents then turns each entry that is not a block time into
 * a WeekViewEvent in the static events list, and uses the entry's list position as the event id.
 * onEventClick reads that id back to find the entry and routes by its kind, department, state and
 * device type. The radio group, the options menu and the Today button change the visible span. The
 * class is abstract and does not implement onMonthChange from MonthLoader.MonthChangeListener, so
 * a concrete subclass must supply it.
 */
package com.info.dreampestservices.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.alamkanak.weekview.AppointmentInfoDto;
import com.alamkanak.weekview.DateTimeInterpreter;
import com.alamkanak.weekview.MonthLoader;
import com.alamkanak.weekview.WeekView;
import com.alamkanak.weekview.WeekViewEvent;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.CRM.TaskActivity.CRM_TaskDetailActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.NPMA.activity.NPMA_GeneralInfoActivity;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentTasksDTO;
import com.info.dreampestservices.dto.EmployeeBlockTimeDTO;
import com.info.dreampestservices.tablet.Activity.Tab_MechanicalActivity;
import com.info.dreampestservices.tablet.Activity.Tab_SalesWizardActivity;
import com.info.dreampestservices.tablet.Activity.Tab_ServiceWizardActivity;
import com.info.dreampestservices.tablet.WDO.Tab_WDO_GeneralInfoActivity;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.CommonFunction_2;
import com.info.dreampestservices.utills.CompatibilityUtil;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

/**
 * Registers itself as the listener for WeekView clicks, long presses and month changes, as well as
 * for its own buttons and radio group, so every callback below runs on this activity instance.
 */
public abstract class WeeklyCalendarBaseActivity extends AppCompatActivity implements WeekView.EventClickListener, MonthLoader.MonthChangeListener, WeekView.EventLongPressListener, WeekView.EmptyViewLongPressListener, View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * The three view-type codes are compared against mWeekViewType to skip re-applying a layout
     * that is already showing.
     */
    private static final int TYPE_DAY_VIEW = 1;
    private static final int TYPE_THREE_DAY_VIEW = 2;
    private static final int TYPE_WEEK_VIEW = 3;
    /**
     * Starts as three-day, so choosing the three-day option first changes nothing until another
     * type has been picked.
     */
    private int mWeekViewType = TYPE_THREE_DAY_VIEW;
    /**
     * Assigned in onCreate only after loadEvents and initializeUI have run;
     * setupDateTimeInterpreter and the click handlers depend on it being set.
     */
    private WeekView mWeekView;

    /**
     * Holds this activity and is used as the Context for intents, toasts, preferences and the data
     * helper.
     */
    private Activity mcontext;

    /**
     * Created in onCreate and replaced with a fresh instance each time getAllListData runs.
     */
    private DpsFunctionFlow dpsFunctionFlow;
    /**
     * Static, so every instance and subclass shares these lists. onCreate clears them, and
     * onEventClick finds an event's DTO at the event's id.
     */
    public static List<WeekViewEvent> events = new ArrayList<>();
    private TabLayout TabLout;
    /**
     * Filled by getAllListData in a fixed order: block times, then tasks, then sales entries, then
     * service work orders. The event ids point into this order.
     */
    public static List<AppointmentInfoDto> appointments_events_list = new ArrayList<>();
    private TextView toolbarcustomtitle;
    private Toolbar toolbar;
    private ImageView Dashboard_Icon;
    private Button Today_btn;
    private RadioGroup radioGroup1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weekly_calendar_base_activity);
        mcontext=this;
        dpsFunctionFlow=new DpsFunctionFlow(mcontext);
        // loadEvents replaces this list with a new one anyway, but events must be cleared because
        // addEventToList only appends, and another instance of the screen may have filled the
        // shared list already.
        appointments_events_list.clear();
        events.clear();
        // Loading runs before the WeekView is looked up; it only fills the two lists and does not
        // touch mWeekView.
        loadEvents();
        initializeUI();

        // Must come before setupDateTimeInterpreter, which calls a method on mWeekView.
        mWeekView = (WeekView) findViewById(R.id.weekView);
        mWeekView.setOnEventClickListener(this);
        mWeekView.setMonthChangeListener(this);
        mWeekView.setEventLongPressListener(this);
        mWeekView.setEmptyViewLongPressListener(this);

        // false selects the full weekday abbreviation for the date headers of the initial
        // three-day view.
        setupDateTimeInterpreter(false);
    }


    /**
     * Looks up the Dashboard icon, Today button and radio group, wires them to this activity, and
     * builds the two-tab List/Calendar bar.
     */
    private void initializeUI() {

        Dashboard_Icon = (ImageView) findViewById(R.id.Dashboard_Icon);
        Dashboard_Icon.setOnClickListener(this);

        Today_btn = (Button) findViewById(R.id.Today_btn);
        Today_btn.setOnClickListener(this);

        radioGroup1 = (RadioGroup) findViewById(R.id.radioGroup1);
        radioGroup1.setOnCheckedChangeListener(this);

        TabLout = (TabLayout)findViewById(R.id.TabLout);
        // Tab order matters: position 0 is List and position 1 is Calendar, and the selection
        // listener below relies on those positions.
        TabLout.addTab(TabLout.newTab().setCustomView(addTabtoView(mcontext,"List")));
        TabLout.addTab(TabLout.newTab().setCustomView(addTabtoView(mcontext,"Calendar")));

        // The Calendar tab is selected before the listener is attached, so this setup selection
        // does not trigger navigation.
        TabLout.getTabAt(1).select();

        TabLout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e("========","tab click"+tab.getPosition());
                // Only the List tab acts. Selecting it finishes this screen and opens
                // AppointmentActivity. Reselecting Calendar does nothing.
                if (tab.getPosition() == 0) {

                    Intent i = new Intent(mcontext, AppointmentActivity.class);
                    // Finishing before the new activity starts keeps this screen off the back
                    // stack, so pressing back from the list does not return here.
                    finish();
                    startActivity(i);

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Static helper that inflates the tab layout and sets its TabName_txt label to tabName. The
     * caller passes the result to setCustomView.
     */
    public static View addTabtoView(Context context,String tabName)
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With a null root, layout_* attributes on the root of the inflated XML are not applied by
        // the inflater; the tab decides the size instead.
        LinearLayout llView = (LinearLayout) inflater.inflate(R.layout.leaders_tab_item, null);

        TextView Tab_tv = (TextView) llView.findViewById(R.id.TabName_txt);
        Tab_tv.setText(tabName);
        return llView;
    }


    @Override
    public void onClick(View v)
    {
        // Compares view references, so only the exact button and icon found in initializeUI are
        // matched.
        if (v == Today_btn)
        {
            mWeekView.goToToday();
        }
        else if (v == Dashboard_Icon)
        {
            // The Dashboard icon goes back to MainActivity and finishes this screen.
            Intent i = new Intent(mcontext, MainActivity.class);
            finish();
            startActivity(i);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {

         // Each branch applies its layout only when the type actually changes, so rechecking the
         // same button does no work.
         if(i==R.id.DayView_RadioBtn)
         {
             if (mWeekViewType != TYPE_DAY_VIEW) {
                 mWeekViewType = TYPE_DAY_VIEW;
                 // Day view: one column, 8 dp gap, 12 sp text.
                 mWeekView.setNumberOfVisibleDays(1);

                 // Lets change some dimensions to best fit the view.
                 mWeekView.setColumnGap((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
                 mWeekView.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
                 mWeekView.setEventTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
             }

         }

         else   if(i==R.id.ThreeDay_RadioBtn)
         {
             if (mWeekViewType != TYPE_THREE_DAY_VIEW) {
                 mWeekViewType = TYPE_THREE_DAY_VIEW;
                 // Three-day view: three columns with the same 8 dp gap and 12 sp text as the day
                 // view.
                 mWeekView.setNumberOfVisibleDays(3);

                 // Lets change some dimensions to best fit the view.
                 mWeekView.setColumnGap((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
                 mWeekView.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
                 mWeekView.setEventTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
             }

         }

         else    if(i==R.id.WeekView_RadioBtn)
         {
             if (mWeekViewType != TYPE_WEEK_VIEW) {
                 mWeekViewType = TYPE_WEEK_VIEW;
                 // Week view: seven columns, so the gap shrinks to 2 dp and the text to 10 sp to
                 // fit.
                 mWeekView.setNumberOfVisibleDays(7);

                 // Lets change some dimensions to best fit the view.
                 mWeekView.setColumnGap((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
                 mWeekView.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
                 mWeekView.setEventTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
             }

         }
     }

    /**
     * Walks the merged appointment list and passes each displayable entry to addEventToList, with
     * a title, a kind label and its index i as the event id.
     */
    private void loadEvents() {
        // Replaces the static list with a freshly merged one. Its indices are what onEventClick
        // later uses.
        appointments_events_list = getAllListData();
        String endTime;
        // Block times are skipped but still take an index, so event ids can have gaps. Lookups
        // still work because they index the same list.
        for (int i = 0; i < appointments_events_list.size(); i++) {

            // Block-time entries get no calendar event.
            if(!appointments_events_list.get(i).isEmployeeBlockTime()) {
                // Tasks run from their due date to their end date and show the task name as the
                // title.
                if (appointments_events_list.get(i).isTypeTask()) {
                    String strDateTaskDue = CommonFunction.checkString(appointments_events_list.get(i).getTask_DueDate(), "");
                    String strDateTaskEnd = CommonFunction.checkString(appointments_events_list.get(i).getTask_EndDate(), "");
                    String TaskName = CommonFunction.checkString(appointments_events_list.get(i).getTask_TaskName(), "");
                    String TypeName = "Task";
                    addEventToList(strDateTaskDue, strDateTaskEnd, i, TaskName, TypeName);
                } else if (appointments_events_list.get(i).getServices() == null) {
                    String startDateSale = CommonFunction.checkString(appointments_events_list.get(i).getScheduleStartDate(), "");
                    endTime = CommonFunction.checkString(appointments_events_list.get(i).getScheduleEndDate(), "");
                    String AccountNo;
                    String AccNo = CommonFunction.checkString(appointments_events_list.get(i).getThirdPartyAccountNo(), "");
                    // The third-party account number wins whenever it is non-empty; otherwise the
                    // regular account number is shown.
                    if (AccNo.equals(""))

                    {
                        AccountNo = CommonFunction.checkString(appointments_events_list.get(i).getAccountNo(), "");
                    } else {
                        AccountNo = CommonFunction.checkString(appointments_events_list.get(i).getThirdPartyAccountNo(), "");
                    }
                    String TypeName = "Opp";
                    // Builds titles such as "Opp #: 12, Acc #: 34, Sales - Open" from the lead
                    // number, the chosen account number and the status name.
                    String TaskName = "Opp #: " + CommonFunction.checkString(appointments_events_list.get(i).getLeadNumber(), "") + ", Acc #: " + AccountNo +
                            ", " + "Sales" + " - " + CommonFunction.checkString(appointments_events_list.get(i).getStatusSysName(), "");
                    addEventToList(startDateSale, endTime, i, TaskName, TypeName);
                } else {
                    // Service work orders use the ScheduleStartDateTime and ScheduleEndDateTime
                    // fields.
                    String strDateTimeWorkOrder = CommonFunction.checkString(appointments_events_list.get(i).getScheduleStartDateTime(), "");
                    endTime = CommonFunction.checkString(appointments_events_list.get(i).getScheduleEndDateTime(), "");
                    String AccountNo;
                    String AccNo = CommonFunction.checkString(appointments_events_list.get(i).getThirdPartyAccountNo(), "");
                    if (AccNo.equals(""))

                    {
                        AccountNo = CommonFunction.checkString(appointments_events_list.get(i).getAccountNo(), "");
                    } else {
                        AccountNo = CommonFunction.checkString(appointments_events_list.get(i).getThirdPartyAccountNo(), "");
                    }
                    // Builds titles such as "WO #: 56, Acc #: 34, Service - Completed" from the
                    // work order number, the account number and the work order status.
                    String TaskName = "WO #: " + CommonFunction.checkString(appointments_events_list.get(i).getWorkOrderNo(), "") + ", Acc #: " + AccountNo +
                            ", " + "Service" + " - " + CommonFunction.checkString(appointments_events_list.get(i).getWorkorderStatus(), "");
                    String typeName = "WO";
                    addEventToList(strDateTimeWorkOrder, endTime, i, TaskName, typeName);
                }
            }
        }
    }


    /**
     * Turns a start and end string into Calendars and appends one coloured WeekViewEvent to
     * events. An empty start returns early, so that entry gets no event but keeps its index.
     */
    private void addEventToList(String startTime, String endTime, int i, String TaskName, String TypeName) {
        if (startTime.equals("")) {
            return;
        }

        // Every space becomes "T", so a value with a single space between date and time is joined
        // into one token. The code below relies on this when it looks up the position of "T".
        String startTime_1 = startTime.replaceAll(" ", "T");
        String endTime_1 =endTime.replaceAll(" ", "T");


        // Without a distinct end, the event ends one minute after it starts.
        if(endTime_1.equals(""))
        {
            List<String> field = Arrays.asList(CommonFunction_2.getDateTime_fromStr(startTime_1, 1).split("\\s*:\\s*"));
            // The end is rebuilt from the start's date part, the start's hour, and the minute plus
            // one, with seconds set to 00. For example, a time part of 09:30 gives an end time of
            // 09:31:00.
            endTime_1=startTime_1.substring(0,startTime_1.indexOf("T"))+"T"+field.get(0)+":"+(Integer.parseInt(field.get(1))+1)+":"+"00";

        }
        else if (startTime_1.equals(endTime_1))
        {
            // A start equal to the end is widened in the same way, so the event spans one minute.
            List<String> fields1 = Arrays.asList(CommonFunction_2.getDateTime_fromStr(startTime_1, 1).split("\\s*:\\s*"));
            endTime_1=startTime_1.substring(0,startTime_1.indexOf("T"))+"T"+fields1.get(0)+":"+(Integer.parseInt(fields1.get(1))+1)+":"+"00";
        }





        // Index 0 asks the helper for the date part and index 1 for the time part. These are then
        // split on "-" into year, month and day, and on ":" into hour and minute.
        String Start_date = CommonFunction_2.getDateTime_fromStr(startTime_1, 0);
        String Start_time = CommonFunction_2.getDateTime_fromStr(startTime_1, 1);
        String End_date = CommonFunction_2.getDateTime_fromStr(endTime_1, 0);
        String End_time = CommonFunction_2.getDateTime_fromStr(endTime_1, 1);


        // The split patterns absorb whitespace around each separator.
        List<String> fields1 = Arrays.asList(Start_date.split("\\s*-\\s*"));
        List<String> fields2 = Arrays.asList(Start_time.split("\\s*:\\s*"));

        List<String> fields3 = Arrays.asList(End_date.split("\\s*-\\s*"));
        List<String> fields4 = Arrays.asList(End_time.split("\\s*:\\s*"));


        // getInstance starts at the current moment, and only hour, minute, day, month and year are
        // overwritten, so seconds and milliseconds keep their current values.
        Calendar startTime1 = Calendar.getInstance();
        startTime1.set(Calendar.HOUR_OF_DAY, Integer.parseInt(fields2.get(0)));
        startTime1.set(Calendar.MINUTE, Integer.parseInt(fields2.get(1)));
        startTime1.set(Calendar.DAY_OF_MONTH, Integer.parseInt(fields1.get(2)));
        // Calendar.MONTH is zero-based, so the parsed month is lowered by one. For example, "05"
        // becomes 4, which is May.
        startTime1.set(Calendar.MONTH, Integer.parseInt(fields1.get(1)) - 1);
        startTime1.set(Calendar.YEAR, Integer.parseInt(fields1.get(0)));

        // The end Calendar is built the same way from the end date and time fields.
        Calendar endTime1 = Calendar.getInstance();
        endTime1.set(Calendar.HOUR_OF_DAY, Integer.parseInt(fields4.get(0)));
        endTime1.set(Calendar.MINUTE, Integer.parseInt(fields4.get(1)));
        endTime1.set(Calendar.DAY_OF_MONTH, Integer.parseInt(fields3.get(2)));
        endTime1.set(Calendar.MONTH, Integer.parseInt(fields3.get(1)) - 1);
        endTime1.set(Calendar.YEAR, Integer.parseInt(fields3.get(0)));


        // The event id is the position i in appointments_events_list, where onEventClick finds
        // its DTO; both lists must stay in step.
        WeekViewEvent event = new WeekViewEvent(i, TaskName, startTime1, endTime1);

        // The kind label picks the colour. A label outside Task, Opp and WO leaves the event's
        // default colour.
        if (TypeName.equals("Task")) {
            event.setColor(getResources().getColor(R.color.event_color_task));
        } else if (TypeName.equals("Opp")) {
            event.setColor(getResources().getColor(R.color.event_color_opportunity));
        } else if (TypeName.equals("WO")) {
            event.setColor(getResources().getColor(R.color.event_color_workorder));
        }
        // Appends only. Callers must clear events before a reload or the events pile up.
        events.add(event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.weekly_calendar_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();


        // Any item other than week view, including Today and items this switch does not handle,
        // resets the headers to the full weekday form. Week view switches to the one-letter form.
        setupDateTimeInterpreter(id == R.id.action_week_view);
        switch (id) {
            case R.id.action_day_view:
                if (mWeekViewType != TYPE_DAY_VIEW) {
                    // Toggles the item's checked state, but only when the view type actually
                    // changes.
                    item.setChecked(!item.isChecked());
                    mWeekViewType = TYPE_DAY_VIEW;
                    // Same sizes as the day branch of onCheckedChanged: one column, 8 dp gap, 12
                    // sp text.
                    mWeekView.setNumberOfVisibleDays(1);

                    // Lets change some dimensions to best fit the view.
                    mWeekView.setColumnGap((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
                    mWeekView.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
                    mWeekView.setEventTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
                }
                return true;
            case R.id.action_three_day_view:
                if (mWeekViewType != TYPE_THREE_DAY_VIEW) {
                    item.setChecked(!item.isChecked());
                    mWeekViewType = TYPE_THREE_DAY_VIEW;
                    // Same sizes as the three-day radio branch.
                    mWeekView.setNumberOfVisibleDays(3);

                    // Lets change some dimensions to best fit the view.
                    mWeekView.setColumnGap((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
                    mWeekView.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
                    mWeekView.setEventTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
                }
                return true;
            case R.id.action_week_view:
                if (mWeekViewType != TYPE_WEEK_VIEW) {
                    item.setChecked(!item.isChecked());
                    mWeekViewType = TYPE_WEEK_VIEW;
                    // Same sizes as the week radio branch: 2 dp gap and 10 sp text.
                    mWeekView.setNumberOfVisibleDays(7);

                    // Lets change some dimensions to best fit the view.
                    mWeekView.setColumnGap((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
                    mWeekView.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
                    mWeekView.setEventTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
                }
                return true;
            // Scrolls the calendar to today without changing the view type.
            case R.id.action_today:
                mWeekView.goToToday();
                return true;
        }

        // Items this switch does not handle fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Installs a formatter for WeekView's day headers and hour labels. shortDate is captured by
     * the anonymous class.
     */
    private void setupDateTimeInterpreter(final boolean shortDate) {
        mWeekView.setDateTimeInterpreter(new DateTimeInterpreter() {
            @Override
            public String interpretDate(Calendar date) {
                // Formatters are built on each call with the device's default locale, so weekday
                // names follow the device language.
                SimpleDateFormat weekdayNameFormat = new SimpleDateFormat("EEE", Locale.getDefault());
                String weekday = weekdayNameFormat.format(date.getTime());
                // The leading space separates the month/day part from the weekday.
                SimpleDateFormat format = new SimpleDateFormat(" M/d", Locale.getDefault());

                // The short form keeps only the first letter of the weekday name.
                if (shortDate)
                    weekday = String.valueOf(weekday.charAt(0));
                // The weekday is upper-cased before the month/day part is appended.
                return weekday.toUpperCase() + format.format(date.getTime());
            }

            @Override
            public String interpretTime(int hour) {
                // Converts a 0–23 hour to a 12-hour label: 0 gives "12 AM", 1 to 11 stay AM, 12
                // gives "12 PM", and 13 to 23 subtract 12, so 15 gives "3 PM".
                return hour > 11 ? (hour == 12 ? 12 : hour - 12) + " PM" : (hour == 0 ? "12 AM" : hour + " AM");
            }
        });
    }

    protected String getEventTitle(Calendar time) {
        // Zero-pads hour and minute, then adds the one-based month and the day. For example, hour
        // 9 and minute 5 print as "09:05" before the month/day part.
        return String.format("Event of %02d:%02d %s/%d", time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), time.get(Calendar.MONTH) + 1, time.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onEventClick(WeekViewEvent event, RectF eventRect) {

        Toast.makeText(this, "" + event.getName(), Toast.LENGTH_SHORT).show();
        Log.e("--", "--" + event.getName());

        // The id is the index set in loadEvents. This works only while appointments_events_list is
        // the same list that produced the events.
        AppointmentInfoDto objAppointment_Details = appointments_events_list.get((int) event.getId());
        // Block-time entries open nothing.
        if(!objAppointment_Details.isEmployeeBlockTime()) {
            // Tasks open the CRM task detail screen with their LeadTaskId.
            if (objAppointment_Details.isTypeTask()) {
                Intent intent = new Intent(mcontext, CRM_TaskDetailActivity.class);
                intent.putExtra(ParameterUtill.LeadTaskId, objAppointment_Details.getTask_LeadTaskId());
                startActivity(intent);
            } else if (objAppointment_Details.getLeadId() != null) {
                if (CompatibilityUtil.isTablet(mcontext)) {
                    Intent goToSalesActivity = new Intent(mcontext, Tab_SalesWizardActivity.class);
                    goToSalesActivity.putExtra(ParameterUtill.LeadId, objAppointment_Details.getLeadId());
                    mcontext.startActivity(goToSalesActivity);
                } else {
                    Intent goToSalesActivity = new Intent(mcontext, SalesWizardActivity.class);
                    goToSalesActivity.putExtra(ParameterUtill.LeadId, objAppointment_Details.getLeadId());
                    mcontext.startActivity(goToSalesActivity);
                }
            } else if (objAppointment_Details.getDepartmentType().equalsIgnoreCase("Mechanical") || objAppointment_Details.getDepartmentType().equalsIgnoreCase("HVAC")) {
                if (CompatibilityUtil.isTablet(mcontext)) {
                    Intent goToWorkorderActivity = new Intent(mcontext, Tab_MechanicalActivity.class);
                    goToWorkorderActivity.putExtra(ParameterUtill.WorkorderId, objAppointment_Details.getWorkorderId());
                    mcontext.startActivity(goToWorkorderActivity);
                } else {
                    Toast.makeText(mcontext, "Coming soon...", Toast.LENGTH_SHORT).show();
                }
            } else if (objAppointment_Details.getDepartmentType().equals("Termite") && objAppointment_Details.isNPMATermite()) {
                Intent goToWorkorderActivity = new Intent(mcontext, NPMA_GeneralInfoActivity.class);
                goToWorkorderActivity.putExtra(ParameterUtill.WorkorderId, objAppointment_Details.getWorkorderId());
                mcontext.startActivity(goToWorkorderActivity);
            } else if (objAppointment_Details.getDepartmentType().equals("Termite") && objAppointment_Details.getServiceState().equals("California")) {
                if (CompatibilityUtil.isTablet(mcontext)) {
                    Intent goToCalTrmWO = new Intent(mcontext, Tab_WDO_GeneralInfoActivity.class);
                    goToCalTrmWO.putExtra(ParameterUtill.WorkorderId, objAppointment_Details.getWorkorderId());
                    mcontext.startActivity(goToCalTrmWO);
                } else {
                    Toast.makeText(mcontext, "Coming soon...", Toast.LENGTH_SHORT).show();
                }
            } else if (objAppointment_Details.getDepartmentType().equals("Termite") && !objAppointment_Details.getServiceState().equals("California")) {
                if (CompatibilityUtil.isTablet(mcontext)) {
                    Intent goToWorkorderActivity = new Intent(mcontext, Tab_ServiceWizardActivity.class);
                    goToWorkorderActivity.putExtra(ParameterUtill.WorkorderId, objAppointment_Details.getWorkorderId());
                    mcontext.startActivity(goToWorkorderActivity);
                } else {
                    Intent goToWorkorderActivity = new Intent(mcontext, ServiceWizardActivity.class);
                    goToWorkorderActivity.putExtra(ParameterUtill.WorkorderId, objAppointment_Details.getWorkorderId());
                    mcontext.startActivity(goToWorkorderActivity);
                }
            } else {
                // For every other work order, the flow flag comes from the record itself once it
                // is completed, and from its branch setting otherwise.
                boolean isRegularPestFlow;
                // Either "Completed" or the ParameterUtill.Complete value counts as completed.
                if (objAppointment_Details.getWorkorderStatus().equals("Completed") || objAppointment_Details.getWorkorderStatus().equals(ParameterUtill.Complete))
                    isRegularPestFlow = objAppointment_Details.isRegularPestFlow();
                else
                    isRegularPestFlow = objAppointment_Details.isRegularPestFlowOnBranch();
                // On a tablet, the regular pest flow shows a toast and any other flow opens the
                // tablet service wizard. Phones open the phone service wizard whatever the flag
                // is.
                if (CompatibilityUtil.isTablet(mcontext)) {
                    if (isRegularPestFlow) {
                        Toast.makeText(mcontext, "Coming soon...", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent goToWorkorderActivity = new Intent(mcontext, Tab_ServiceWizardActivity.class);
                        goToWorkorderActivity.putExtra(ParameterUtill.WorkorderId, objAppointment_Details.getWorkorderId());
                        mcontext.startActivity(goToWorkorderActivity);
                    }
                } else {
                    Intent goToWorkorderActivity = new Intent(mcontext, ServiceWizardActivity.class);
                    goToWorkorderActivity.putExtra(ParameterUtill.WorkorderId, objAppointment_Details.getWorkorderId());
                    mcontext.startActivity(goToWorkorderActivity);
                }
            }
        }


    }

    @Override
    public void onEventLongPress(WeekViewEvent event, RectF eventRect) {
        Log.e("onEventLongPress--", "--" + event.getName());
    }

    @Override
    public void onEmptyViewLongPress(Calendar time) {
        Log.e("onEmptyViewLongPress--", "--" + getEventTitle(time));
    }

    /**
     * Gives subclasses access to the WeekView.
     */
    public WeekView getWeekView() {
        return mWeekView;
    }


    /**
     * Merges block times, tasks, sales entries and service work orders into one list. It also
     * fills the sort-date fields of each entry, but does not sort the list.
     */
    public ArrayList<AppointmentInfoDto> getAllListData() {
        ArrayList<AppointmentInfoDto> listDto = new ArrayList<AppointmentInfoDto>();

        ArrayList<AppointmentInfoDto> listAppointmentDto = new ArrayList<AppointmentInfoDto>();
        // Replaces the helper that onCreate created with a new one for this query.
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        // The employee number from shared preferences is trimmed before each query.
        String employeeNo = SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeNumber");
        JSONArray service = dpsFunctionFlow.getAllServiceDetailForTab(employeeNo.trim());
        JSONArray salesAlldetail;
        salesAlldetail = dpsFunctionFlow.getAllSalesDetail_IsInvisible(SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey"), employeeNo.trim());
        // An empty sales result leads to one more identical query. Whatever it returns is used.
        if (salesAlldetail.length() <= 0) {
            salesAlldetail = dpsFunctionFlow.getAllSalesDetail_IsInvisible(SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey"), employeeNo.trim());
        }
        // Gson maps each JSON object onto AppointmentInfoDto. An empty array gives an empty list.
        List<AppointmentInfoDto> listAppointment = (List<AppointmentInfoDto>) new Gson().fromJson(service.toString(), new TypeToken<List<AppointmentInfoDto>>() {
        }.getType());
        List<AppointmentInfoDto> listalldetail = (List<AppointmentInfoDto>) new Gson().fromJson(salesAlldetail.toString(), new TypeToken<List<AppointmentInfoDto>>() {
        }.getType());

        // Service entries sort by their start date-time, while sales entries below use the start
        // date field. Both use ModifiedDate for the modified sort key.
        for (int i = 0; i < listAppointment.size(); i++) {
            listAppointment.get(i).setSortScheduleDate(listAppointment.get(i).getScheduleStartDateTime());
            listAppointment.get(i).setSortModifiedDate(listAppointment.get(i).getModifiedDate());
        }
        for (int i = 0; i < listalldetail.size(); i++) {
            listalldetail.get(i).setSortScheduleDate(listalldetail.get(i).getScheduleStartDate());
            listalldetail.get(i).setSortModifiedDate(listalldetail.get(i).getModifiedDate());
        }


        // Add Employee Block Time
        try {
            // Block times come from a JSON string in preferences, defaulting to "[]", so a missing
            // preference adds no entries. An exception stops the loop, but entries added before it
            // stay.
            String employeeBlockTimeJsonArray = PreferenceConnector.readString(mcontext, "EMPLOYEE_BLOCK_TIME", "[]");
            JSONArray jsonArray = new JSONArray(employeeBlockTimeJsonArray);
            for (int inc = 0; inc < jsonArray.length(); inc++) {
                AppointmentInfoDto appointmentInfoDto = new AppointmentInfoDto();
                EmployeeBlockTimeDTO employeeBlockTimeDTO = new Gson().fromJson("" + jsonArray.get(inc), EmployeeBlockTimeDTO.class);
                appointmentInfoDto.setBlockTime_fromDate(employeeBlockTimeDTO.getFromDate());
                appointmentInfoDto.setBlockTime_Description(employeeBlockTimeDTO.getDescription());
                appointmentInfoDto.setBlockTime_modifyDate(employeeBlockTimeDTO.getModifyDate());
                appointmentInfoDto.setBlockTime_EmployeeBlockTimeId(employeeBlockTimeDTO.getEmployeeBlockTimeId());
                appointmentInfoDto.setBlockTime_BlockType(employeeBlockTimeDTO.getBlockType());
                appointmentInfoDto.setBlockTime_IsActive(employeeBlockTimeDTO.getIsActive());
                appointmentInfoDto.setBlockTime_toDate(employeeBlockTimeDTO.getToDate());
                appointmentInfoDto.setBlockTime_EmployeeBlockTimeAssignmentId(employeeBlockTimeDTO.getEmployeeBlockTimeAssignmentId());
                appointmentInfoDto.setBlockTime_Title(employeeBlockTimeDTO.getTitle());
                appointmentInfoDto.setBlockTime_EmployeeNo(employeeBlockTimeDTO.getEmployeeNo());
                appointmentInfoDto.setBlockTime_EmployeeName(employeeBlockTimeDTO.getEmployeeName());
                // Block times sort by their from-date and modify date.
                appointmentInfoDto.setSortScheduleDate(employeeBlockTimeDTO.getFromDate());
                appointmentInfoDto.setSortModifiedDate(employeeBlockTimeDTO.getModifyDate());

                // This flag makes loadEvents and onEventClick skip the entry.
                appointmentInfoDto.setEmployeeBlockTime(true);
                listAppointmentDto.add(appointmentInfoDto);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Add Appointment Tasks
        try {
            // Tasks come from the local store. A parse failure partway keeps the tasks already
            // added and skips the rest.
            JSONArray jsonArrayAppointmentTasks = dpsFunctionFlow.getAppointmentTasks();
            for (int inc = 0; inc < jsonArrayAppointmentTasks.length(); inc++) {
                AppointmentInfoDto appointmentInfoDto = new AppointmentInfoDto();
                AppointmentTasksDTO appointmentTasksDTO = new Gson().fromJson("" + jsonArrayAppointmentTasks.get(inc), AppointmentTasksDTO.class);
                appointmentInfoDto.setTask_Status(appointmentTasksDTO.getStatus());
                appointmentInfoDto.setTask_ClientModifiedDate(appointmentTasksDTO.getClientModifiedDate());
                appointmentInfoDto.setTask_CreatedBy(appointmentTasksDTO.getCreatedBy());
                appointmentInfoDto.setTask_PriorityStr(appointmentTasksDTO.getPriorityStr());
                appointmentInfoDto.setTask_Priority(appointmentTasksDTO.getPriority());
                appointmentInfoDto.setTask_TaskTypeId(appointmentTasksDTO.getTaskTypeId());
                appointmentInfoDto.setTask_AssignedByStr(appointmentTasksDTO.getAssignedByStr());
                appointmentInfoDto.setTask_ReminderDate(appointmentTasksDTO.getReminderDate());
                appointmentInfoDto.setTask_FollowUpFromTaskId(appointmentTasksDTO.getFollowUpFromTaskId());
                appointmentInfoDto.setTask_CrmCompanyName(appointmentTasksDTO.getCrmCompanyName());
                appointmentInfoDto.setTask_ModifiedDate(appointmentTasksDTO.getModifiedDate());
                appointmentInfoDto.setTask_ModifiedBy(appointmentTasksDTO.getModifiedBy());
                appointmentInfoDto.setTask_EndDate(appointmentTasksDTO.getEndDate());
                appointmentInfoDto.setTask_AssignedToStr(appointmentTasksDTO.getAssignedToStr());
                appointmentInfoDto.setTask_LeadTaskId(appointmentTasksDTO.getLeadTaskId());
                appointmentInfoDto.setTask_AssignedTo(appointmentTasksDTO.getAssignedTo());
                appointmentInfoDto.setTask_ClientCreatedDate(appointmentTasksDTO.getClientCreatedDate());
                appointmentInfoDto.setTask_CrmContactName(appointmentTasksDTO.getCrmContactName());
                appointmentInfoDto.setTask_TaskName(appointmentTasksDTO.getTaskName());
                appointmentInfoDto.setTask_CreatedDate(appointmentTasksDTO.getCreatedDate());
                appointmentInfoDto.setTask_DueDate(appointmentTasksDTO.getDueDate());
                // Tasks sort by their due date.
                appointmentInfoDto.setSortScheduleDate(appointmentTasksDTO.getDueDate());
                appointmentInfoDto.setSortModifiedDate(appointmentTasksDTO.getModifiedDate());

                // The task flag sends the entry down the task branch in loadEvents and
                // onEventClick.
                appointmentInfoDto.setTypeTask(true);
                listAppointmentDto.add(appointmentInfoDto);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // All Appointment multiple status
        boolean IS_DISPLAY_ALL_APPOINTMENTS = PreferenceConnector.readBoolean(mcontext, "IS_DISPLAY_ALL_APPOINTMENTS", true);
        if (IS_DISPLAY_ALL_APPOINTMENTS) {
            listDto.addAll(listAppointment);
            listAppointmentDto.addAll(listalldetail);


        } else {
            // The filter is a comma-separated status list, split with surrounding spaces removed
            // and compared in lower case. For example, "Scheduled, Completed" keeps a work order
            // whose status is "completed" or "Completed".
            String[] array = PreferenceConnector.readString(mcontext, "APPOINTMENTLIST_DISPLAY_BY_STAUS", "").split("\\s*,\\s*");
            List<String> appointmentFilterList = new ArrayList<>(Arrays.asList(array));
            List<String> appointmentFilterList_lowerCase = new ArrayList<>();
            for (int inc = 0; inc < appointmentFilterList.size(); inc++) {
                appointmentFilterList_lowerCase.add(appointmentFilterList.get(inc).toLowerCase());
            }
            for (int inc = 0; inc < listAppointment.size(); inc++) {
                AppointmentInfoDto appointmentInfoDto = listAppointment.get(inc);
                // Service entries are matched on their work order status.
                if (appointmentFilterList_lowerCase.contains(CommonFunction.checkString(appointmentInfoDto.getWorkorderStatus(), "").toLowerCase())) {
                    listDto.add(appointmentInfoDto);
                }
            }
            for (int inc = 0; inc < listalldetail.size(); inc++) {
                AppointmentInfoDto appointmentInfoDto = listalldetail.get(inc);
                // Sales entries are matched on their status system name.
                if (appointmentFilterList_lowerCase.contains(CommonFunction.checkString(appointmentInfoDto.getStatusSysName(), "").toLowerCase())) {
                    listAppointmentDto.add(appointmentInfoDto);
                }
            }

        }

        // Service work orders go last, after block times, tasks and sales entries. This order
        // fixes the event ids.
        listAppointmentDto.addAll(listDto);

        Log.e("total", "" + listAppointmentDto.size());
        // The caller in loadEvents stores this list as the shared static list.
        return listAppointmentDto;
    }
}
