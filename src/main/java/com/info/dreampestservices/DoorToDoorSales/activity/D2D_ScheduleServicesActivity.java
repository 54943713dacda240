/*
 * Shows the door-to-door customer's contact card and lets the user pick a route, a date and time,
 * and a time range before moving on to appointment confirmation. On creation it takes the first
 * appointment from one of two static lists, chosen by the "from" extra. It then fires three
 * independent network requests: one for routes, one for best-fit technician availability, and one
 * for time ranges. Each request fills a list that a picker dialog or the recycler view reads
 * later. Choices are written to SharedPreferences, and the continue button re-reads them to decide
 * whether to open the confirm screen. A broadcast closes the screen once a refresh action arrives.
 */
package com.info.dreampestservices.DoorToDoorSales.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DoorToDoorSales.adapter.D2D_Schedule_service_Adapter;
import com.info.dreampestservices.DoorToDoorSales.dto.D2DAppointmentDTO;
import com.info.dreampestservices.DoorToDoorSales.dto.D2D_EmployeeDTO;
import com.info.dreampestservices.DoorToDoorSales.utils.D2DConst;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.RangeOfTimeDTO;
import com.info.dreampestservices.dto.Routes_DTO;
import com.info.dreampestservices.leadNow.dto.StateDto;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.StateHelper;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.utills.Utility;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the click listener for the three pickers and the three buttons, which are all routed
 * through the one onClick switch.
 */
public class D2D_ScheduleServicesActivity extends AppCompatActivity implements View.OnClickListener {
    EditText edt_select_time_range, edt_date_time, edt_select_technician;
    /**
     * Static, so it keeps pointing at the checkbox of the most recently created instance of this
     * screen, even after that instance is gone.
     */
    public static CheckBox ch_box_custom_option;
    Button btn_continue, btn_more_options, btn_less_options;
    LinearLayout linear_name, linear_email, linear_contact, linear_address, ll_no_record_found, ll_scheduled;
    TextView txt_name, txt_mailid, txt_number, txt_address, txt_scheduled_datetime;
    ImageView nearbymap_icon, txt_attach_file_name;
    /**
     * Parallel lists rebuilt each time the route dialog opens: index i holds a route's name in the
     * first list and its route number in the second.
     */
    ArrayList<String> technicianNameList, listItem_techniciandList;
    ArrayList<String> PreferableTimeList;
    /**
     * Starts empty in onCreate and is replaced wholesale by the parsed response of
     * GetAllRangeofTimeAsync, so the dialog shows nothing until that reply has arrived.
     */
    ArrayList<RangeOfTimeDTO> RangeoftimeList;
    /**
     * Parallel to the time-range labels: the id at index i belongs to the label at the same index
     * in PreferableTimeList.
     */
    ArrayList<String> str_RangeoftimeIDList;
    private DisplayImageOptions options;
    public ProgressBar progress;
    Context context = this;
    D2DAppointmentDTO appointmentInfoDto;
    Activity mcontext;
    // Recycler view
    private RecyclerView mRecyclerView;
    /**
     * Suggested routes first, then the other routes, exactly as returned by the route request; the
     * route dialog lists them in this order.
     */
    ArrayList<Routes_DTO> MixedList_Global;
    D2D_Schedule_service_Adapter d2D_schedule_service_adapter;
    private LinearLayoutManager mLayoutManager;
    String str_route_name = "", str_route_no = "";
    int int_value_for_no_of_itteration = 0;
    /**
     * Replaced by the parsed best-fit response; the adapter receives it together with the visible
     * availability slice.
     */
    List<D2D_EmployeeDTO> EmployeeDTOList = new ArrayList<>();
    /**
     * Every availability slot of every employee, flattened in employee order; it is the full pool
     * that "more options" pages through.
     */
    List<D2D_EmployeeDTO.D2D_Availability> AvailabilityList = new ArrayList<>();
    /**
     * The visible slice of AvailabilityList, always a prefix of it built by appending; the adapter
     * is rebuilt over this list whenever it changes.
     */
    List<D2D_EmployeeDTO.D2D_Availability> AvailabilityListNew = new ArrayList<>();
    String str_time_range = "", str_time_range_id = "", str_from = "", str_scheduleDateTime = "", str_workorderid = "";
    /**
     * j is the index of the next AvailabilityList entry "more options" will show; it starts at 5
     * because the best-fit reply shows at most five rows at first.
     */
    int counter = 0, remaining_list_count = 0, j = 5, less_counter = 0;
    String str_date = "", time = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installed before anything else so that crashes during the rest of setup also reach this
        // handler.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(D2D_ScheduleServicesActivity.this));
        setContentView(R.layout.d2d_activity_scheduleservice);
        mcontext = D2D_ScheduleServicesActivity.this;
        // register refresh receiver
        IntentFilter intentFilter = new IntentFilter(ParameterUtill.Selected_Service_Refresh_Activity);
        // Registered early so a refresh broadcast can close this screen while it is still loading;
        // onDestroy unregisters it.
        registerReceiver(mReceiver, intentFilter);
        // All three extras may be absent; "from" picks the source list below and is forwarded to
        // the confirm screen along with the work order id.
        str_from = getIntent().getStringExtra("from");
        str_scheduleDateTime = getIntent().getStringExtra("scheduleDateTime");
        str_workorderid = getIntent().getStringExtra("workorderid");
        nearbymap_icon = findViewById(R.id.nearbymap_icon);
        setToolbar();
        ll_scheduled = findViewById(R.id.ll_scheduled);
        txt_scheduled_datetime = findViewById(R.id.txt_scheduled_datetime);

        // Schedule and Reschedule flows read the appointment from the view-schedule screen's
        // static list, and they disable the nearby-map shortcut by making it unclickable and
        // nearly transparent (alpha 0x33 of 0xFF).
        if (str_from.equalsIgnoreCase("Reschedule") || str_from.equalsIgnoreCase("Schedule")) {
            appointmentInfoDto = D2D_View_Schedule_Activity.appointment_list.get(0);
            if (!CommonFunction.checkString(str_scheduleDateTime, "").equalsIgnoreCase("")) {
                ll_scheduled.setVisibility(View.VISIBLE);
                // Splits on the first comma-separated parts: for "Initial Appointment,Mon 9 AM"
                // the label becomes "Initial  On Mon 9 AM", with the word Appointment removed from
                // the first part.
                String str_arr_dateTime[] = str_scheduleDateTime.split(",");
                txt_scheduled_datetime.setText(str_arr_dateTime[0].replace("Appointment", "") + " On " + str_arr_dateTime[1]);
            } else {
                ll_scheduled.setVisibility(View.GONE);
            }
            nearbymap_icon.setClickable(false);
            nearbymap_icon.setAlpha(0x33);
        } else {
            // Any other source uses the first appointment in the get-quote screen's static list;
            // the rest of setup depends on appointmentInfoDto being set here.
            appointmentInfoDto = D2DGetQuoteActivity.appointment_list.get(0);
        }
        progress = findViewById(R.id.progress);
        txt_attach_file_name = findViewById(R.id.txt_attach_file_name);
        // get image address
        String str_attach_path = SharedPreferencesUtility.getStringPreferences(D2D_ScheduleServicesActivity.this, "AddressImagePath");
        // The address image path comes from preferences; the loader shows a placeholder when it is
        // empty and an error image when loading fails.
        showimage(str_attach_path, txt_attach_file_name);
        // Must run before setallpreferencedata, which writes into the text views and rows that
        // this call looks up.
        initComponents();
        setallpreferencedata();
        // location and get all technician list
        EmployeeDTOList.clear();
        // The route and best-fit requests run in parallel; neither waits for the other, and each
        // fills its own list in its callback.
        GetSuggestedRouteAndOtherRoute1();
        // best fit technicians and their availability
        GetBestFitEmployee();
        // for load time range list
        RangeoftimeList = new ArrayList<>();
        str_RangeoftimeIDList = new ArrayList<>();
        RangeoftimeList.clear();
        GetAllRangeofTimeAsync();
    }

    /**
     * Wires the title and back button, and sends the map icon to the nearby screen, closing this
     * one. nearbymap_icon must already be found before this runs.
     */
    private void setToolbar() {
        TextView tvTitle = findViewById(R.id.Titletxt);
        tvTitle.setText("Service Setup");
        ImageView imgBack = findViewById(R.id.BackBtn);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The schedule flows later make this icon unclickable, but they leave the listener
        // attached.
        nearbymap_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(D2D_ScheduleServicesActivity.this, D2D_Nearbymeactivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Hides each contact row whose lead field is null or empty, then fills the text views. The
     * name row's visibility depends on the first name alone.
     */
    private void setallpreferencedata() {
        if (CommonFunction.checkString(appointmentInfoDto.getLeadDetail().getFirstName(), "").equalsIgnoreCase(""))
            linear_name.setVisibility(View.GONE);
        if (CommonFunction.checkString(appointmentInfoDto.getLeadDetail().getPrimaryEmail(), "").equalsIgnoreCase(""))
            linear_email.setVisibility(View.GONE);
        if (CommonFunction.checkString(appointmentInfoDto.getLeadDetail().getPrimaryPhone(), "").equalsIgnoreCase(""))
            linear_contact.setVisibility(View.GONE);
        if (CommonFunction.checkString(appointmentInfoDto.getLeadDetail().getServicesAddress1(), "").equalsIgnoreCase(""))
            linear_address.setVisibility(View.GONE);
        // Plain string concatenation, so a null last name would print as the text "null" after the
        // first name.
        txt_name.setText(appointmentInfoDto.getLeadDetail().getFirstName() + " " + appointmentInfoDto.getLeadDetail().getLastName());
        txt_mailid.setText(appointmentInfoDto.getLeadDetail().getPrimaryEmail());
        txt_number.setText(appointmentInfoDto.getLeadDetail().getPrimaryPhone());
        // Each address part goes through checkString with an empty default, so missing parts leave
        // empty slots between the commas, for example "A, , S, Z".
        txt_address.setText(CommonFunction.checkString(appointmentInfoDto.getLeadDetail().getServicesAddress1(), "") + ", " +
                CommonFunction.checkString(appointmentInfoDto.getLeadDetail().getServiceCity(), "") + ", " +
                CommonFunction.checkString(appointmentInfoDto.getLeadDetail().getServiceState(), "") + ", " +
                CommonFunction.checkString(appointmentInfoDto.getLeadDetail().getServiceZipcode(), ""));
    }

    /**
     * Looks up the views, attaches the email and call shortcuts, and restores the time range saved
     * earlier. Saved values are stored by the time-range dialog in addTimeRangeToView.
     */
    private void initComponents() {
        linear_name = findViewById(R.id.linear_name);
        linear_email = findViewById(R.id.linear_email);
        linear_contact = findViewById(R.id.linear_contact);
        linear_address = findViewById(R.id.linear_address);
        mRecyclerView = findViewById(R.id.recycler_view);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        technicianNameList = new ArrayList<>();
        listItem_techniciandList = new ArrayList<>();
        txt_name = findViewById(R.id.txt_name);
        txt_mailid = findViewById(R.id.txt_mailid);
        ll_no_record_found = findViewById(R.id.ll_no_record_found);
        txt_mailid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    com.info.dreampestservices.DoorToDoorSales.utils.CommonFunction.sendEmail(txt_mailid.getText().toString(), D2D_ScheduleServicesActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        txt_number = findViewById(R.id.txt_number);
        txt_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    com.info.dreampestservices.DoorToDoorSales.utils.CommonFunction.callToContactNumber(txt_number.getText().toString(), D2D_ScheduleServicesActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        txt_address = findViewById(R.id.txt_address);
        edt_select_technician = findViewById(R.id.edt_select_technician);
        edt_select_time_range = findViewById(R.id.edt_select_time_range);
        edt_date_time = findViewById(R.id.edt_date_time);
        edt_select_technician.setOnClickListener(this);
        edt_select_time_range.setOnClickListener(this);
        edt_date_time.setOnClickListener(this);
        btn_continue = findViewById(R.id.btn_continue);
        btn_continue.setOnClickListener(this);
        btn_more_options = findViewById(R.id.btn_more_options);
        btn_more_options.setOnClickListener(this);
        btn_less_options = findViewById(R.id.btn_less_options);
        btn_less_options.setOnClickListener(this);
        ch_box_custom_option = findViewById(R.id.ch_box_custom_option);

        // Restores the time range only when a stored id exists and is not "0"; otherwise the field
        // stays empty, and continue will ask for a range.
        if (!CommonFunction.checkString(SharedPreferencesUtility.getStringPreferences(context, ParameterUtill.D2d_TimeRangeid), "0").equalsIgnoreCase("0")) {
            edt_select_time_range.setText(SharedPreferencesUtility.getStringPreferences(context, ParameterUtill.D2d_TimeRange));//get Time Range
            str_time_range_id = SharedPreferencesUtility.getStringPreferences(this, ParameterUtill.D2d_TimeRangeid);//get time range id
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Every view that registered this activity as its
        // listener has a case here.
        switch (v.getId()) {
            case R.id.edt_date_time:
                calander(edt_date_time);
                break;
            case R.id.edt_select_technician:
                showTechnitianListDialog();
                break;
            case R.id.edt_select_time_range:
                showTimeRangeListDialog();
                break;
            case R.id.btn_more_options:
                try {
                    // Pages three more rows at a time from AvailabilityList into the visible list.
                    // With 12 slots and 5 shown, the clicks grow the list to 8, then 11, then 12.
                    if (AvailabilityList.size() > AvailabilityListNew.size()) {

                        // For 12 total and 5 shown this is 7, which is more than 3, so counter
                        // becomes j + 3 = 8 and indexes 5, 6 and 7 are appended.
                        remaining_list_count = AvailabilityList.size() - AvailabilityListNew.size();
                        // Near the end, fewer than three rows may remain. With 11 of 12 shown the
                        // value is 1, so counter = 12 and only index 11 is added.
                        if (remaining_list_count <= 3) {
                            counter = j + remaining_list_count;
                        } else {
                            counter = j + 3;
                        }
                        // j advances with every appended row, so it stays equal to the next unseen
                        // index for the following click.
                        for (int i = j; i < counter; i++) {
                            j++;
                            AvailabilityListNew.add(AvailabilityList.get(i));
                        }
                        Log.e("AvailabilityListNew-------------------------->", "" + AvailabilityListNew.size());
                        // A new adapter is built each time rather than notifying the old one, so
                        // the recycler view redraws from the current slice.
                        d2D_schedule_service_adapter = new D2D_Schedule_service_Adapter(EmployeeDTOList, AvailabilityListNew, D2D_ScheduleServicesActivity.this);
                        mRecyclerView.setAdapter(d2D_schedule_service_adapter);
                        // The list sits inside a scrolling parent, so nested scrolling is turned
                        // off and the outer view scrolls instead.
                        ViewCompat.setNestedScrollingEnabled(mRecyclerView, false);
                        counter = 0;
                    }
                    // Once every slot is visible, the more button is swapped for the less button;
                    // this check also runs when nothing was added.
                    if (AvailabilityList.size() == AvailabilityListNew.size()) {
                        btn_more_options.setVisibility(View.GONE);
                        btn_less_options.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.btn_less_options:
                try {

                    // j is reset to the row count left after trimming. When 5 or fewer rows are
                    // shown, no row is removed.
                    int min_size = AvailabilityListNew.size();
                    // Removes up to two rows from the end per click while more than five are
                    // shown. From 12 rows the list goes to 10, 8, 6 and then 4, and less_counter
                    // marks the last index kept.
                    remaining_list_count = AvailabilityList.size() - AvailabilityListNew.size();
                    if (AvailabilityListNew.size() > 5) {
                        less_counter = min_size - 3;
                    } else {
                        less_counter = min_size - 1;
                        btn_more_options.setVisibility(View.VISIBLE);
                        btn_less_options.setVisibility(View.GONE);
                    }

                    // With min_size 12, less_counter is 9, so i takes 11 and 10. The loop removes
                    // the object at those AvailabilityList indexes, which works because the
                    // visible list is a prefix of the full list.
                    for (int i = min_size - 1; i > less_counter; i--) {
                        // remove(Object) matches by element rather than by position, so it finds
                        // the same entry the more button copied in.
                        AvailabilityListNew.remove(AvailabilityList.get(i));
                    }
                    // Resetting j keeps the next "more options" click appending right after the
                    // last row still shown.
                    j = AvailabilityListNew.size();
                    // When five or fewer rows remain after trimming, the buttons flip back so
                    // paging can start again.
                    if (AvailabilityListNew.size() <= 5) {
                        btn_more_options.setVisibility(View.VISIBLE);
                        btn_less_options.setVisibility(View.GONE);
                    }
                    Log.e("AvailabilityListNew-------------------------->", "" + AvailabilityListNew.size());
                    d2D_schedule_service_adapter = new D2D_Schedule_service_Adapter(EmployeeDTOList, AvailabilityListNew, D2D_ScheduleServicesActivity.this);
                    mRecyclerView.setAdapter(d2D_schedule_service_adapter);
                    ViewCompat.setNestedScrollingEnabled(mRecyclerView, false);
                    counter = 0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_continue:
                // When the box is checked, the technician and date text picked on this screen are
                // stored. When it is unchecked, whatever values are already in preferences are
                // validated and used unchanged.
                if (ch_box_custom_option.isChecked()) {
                    SharedPreferencesUtility.putStringPreferences(context, ParameterUtill.D2d_Route_name, edt_select_technician.getText().toString());
                    SharedPreferencesUtility.putStringPreferences(context, ParameterUtill.D2d_Route_Available_date, edt_date_time.getText().toString());
                }
                // Both the route name and the available date must be present in preferences,
                // whether they came from this screen or were stored before.
                if (!CommonFunction.checkString(SharedPreferencesUtility.getStringPreferences(context, ParameterUtill.D2d_Route_name), "").equals("") &&
                        !CommonFunction.checkString(SharedPreferencesUtility.getStringPreferences(context, ParameterUtill.D2d_Route_Available_date), "").equals("")) {
                    // Checks the visible field rather than str_time_range, so a range restored
                    // from preferences in initComponents also passes this check.
                    if (!edt_select_time_range.getText().toString().equalsIgnoreCase("")) {
                        Intent intent = new Intent(D2D_ScheduleServicesActivity.this, D2DConfirmAppointment.class);
                        intent.putExtra("from", str_from);
                        intent.putExtra("workorderid", str_workorderid);
                        startActivity(intent);
                    } else {
                        CommonFunction.AlertBox("Please select time range.", D2D_ScheduleServicesActivity.this);
                    }
                } else {
                    CommonFunction.AlertBox("Please choose date&time and technician.", D2D_ScheduleServicesActivity.this);
                }
                break;
        }
    }

    // calender
    private void calander(final EditText edtDate) {
        // Opens a date picker that starts on today's date and then chains into the time picker for
        // the same field.
        Calendar calendar = Calendar.getInstance();
        int currentyear = calendar.get(Calendar.YEAR);
        int currentmonth = calendar.get(Calendar.MONTH);
        int currentdate = calendar.get(Calendar.DAY_OF_MONTH);
        // The listener builds two forms of the date: a zero-padded one kept in str_date for later
        // use, and a month/day/year one for display.
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // DatePicker months are zero-based, so March arrives as 2 and becomes 3 here
                // before padding.
                int smonth = month + 1;
                String setmonth;
                String setday;
                if (smonth <= 9)
                    setmonth = "0" + smonth;
                else
                    setmonth = String.valueOf(smonth);

                if (day <= 9)
                    setday = "0" + day;
                else
                    setday = String.valueOf(day);
                // With month index 2 and day 7 this gives "YYYY-03-07", while the display form
                // below is "3/7/YYYY" without padding.
                String selectedDate = String.valueOf(year) + "-" + setmonth + "-" + setday;
                String displaydate = smonth + "/" + day + "/" + year;  // use this to display in edittext
                str_date = selectedDate;
                // str_date already holds the date part at this point; time() appends the chosen
                // time only if the user confirms the time picker.
                time(selectedDate, displaydate, edtDate);
            }
        }, currentyear, currentmonth, currentdate);
        dialog.show();
    }

    // show time on edittext
    private void time(final String final_selectedDate, final String final_displaydate, final EditText edtDate) {
        // Opens a 12-hour time picker that starts at the current time and writes the final "date
        // time" text into the given field.
        Calendar calendar = Calendar.getInstance();
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        int currentMinute = calendar.get(Calendar.MINUTE);
        TimePickerDialog timePickerDialog = new TimePickerDialog(D2D_ScheduleServicesActivity.this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                try {
                    // Builds an unpadded "H:m" text such as "14:5"; parsing it with HH:mm reads it
                    // as 14:05.
                    String time24 = hourOfDay + ":" + minute;
                    SimpleDateFormat df = new SimpleDateFormat("HH:mm");
                    Date date = df.parse(time24);
                    // Re-formats into 12-hour text with an AM/PM marker, so 14:05 becomes "02:05
                    // PM".
                    SimpleDateFormat outputformat = new SimpleDateFormat("hh:mm a");
                    time = outputformat.format(date);
                    // Appends to whatever str_date holds, so picking a time twice without picking
                    // a new date would leave two times in it.
                    str_date = str_date + " " + time;
                    edtDate.setText(final_displaydate + " " + time);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, currentHour, currentMinute, false);
        timePickerDialog.show();
    }

    // getsuggested route and other route
    public void GetSuggestedRouteAndOtherRoute1() {
        // Posts the lead's address to the core service and fills MixedList_Global with the routes
        // from the reply. The list is recreated first, so the route dialog sees an empty list
        // until the callback runs.
        MixedList_Global = new ArrayList<Routes_DTO>();
        // The base URL and company key come from preferences; the endpoint path is appended
        // directly, so the stored base must end with a slash.
        String CoreServiceUrl = SharedPreferencesUtility.getStringPreferences(mcontext, "CoreServiceUrlServiceUrl");
        String URL = CoreServiceUrl + "api/MobileAppToCore/GetSuggestedRouteAndOtherRoutesAsyncForDoorToDoor";
        final String CompanyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        final Uri.Builder builder = Uri.parse(URL).buildUpon();
        String url = builder.build().toString();

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("CustomerAddressId", "");
            jsonObject.put("AccountNumber", appointmentInfoDto.getLeadDetail().getAccountNo());
            jsonObject.put("CompanyKey", CompanyKey);
            jsonObject.put("Address1", appointmentInfoDto.getLeadDetail().getServicesAddress1());
            jsonObject.put("Address2", appointmentInfoDto.getLeadDetail().getServiceAddress2());
            jsonObject.put("Zipcode", appointmentInfoDto.getLeadDetail().getServiceZipcode());
            jsonObject.put("CountryId", "1");
            jsonObject.put("CountrySysName", appointmentInfoDto.getLeadDetail().getServiceCountry());
            // The state id is resolved locally from the state short name before sending; an
            // unknown or empty state yields an empty id.
            jsonObject.put("StateId", getStateIdFromGoogleSearch(appointmentInfoDto.getLeadDetail().getServiceState()));
            jsonObject.put("StateSysName", appointmentInfoDto.getLeadDetail().getServiceState());
            jsonObject.put("CityName", appointmentInfoDto.getLeadDetail().getServiceCity());
            jsonObject.put("CitySysName", "");
            Log.e("FINAL ", "Route--->" + jsonObject);
            // Without connectivity no request is sent, and the route list stays empty.
            if (CommonFunction.haveInternet(mcontext)) {
                AQuery aQuery = new AQuery(mcontext);
                AjaxCallback ajaxCallback = new AjaxCallback<JSONObject>() {
                    @Override
                    public void callback(String url, JSONObject object, AjaxStatus status) {
                        Log.e("--", "Update Route Url--->" + url);
                        Log.e("--", "Update Route Res--->" + object);

                        // A null object means the request or JSON parsing failed, and the list is
                        // left empty in that case.
                        if (object != null) {
                            try {
                                // Both arrays are required; if either key is missing, getJSONArray
                                // throws, the catch below swallows it and nothing is added.
                                JSONArray suggestedRouteList = object.getJSONArray("SuggestedRoute");
                                JSONArray routeList = object.getJSONArray("OtherRoute");

                                Gson gson1 = new Gson();
                                // Gson maps each array element onto Routes_DTO through a
                                // TypeToken, because a generic List type cannot be passed as a
                                // plain class.
                                ArrayList<Routes_DTO> list1 = gson1.fromJson(suggestedRouteList.toString(), new TypeToken<List<Routes_DTO>>() {
                                }.getType());
                                ArrayList<Routes_DTO> list2 = gson1.fromJson(routeList.toString(), new TypeToken<List<Routes_DTO>>() {
                                }.getType());

                                String[] suggestedRoute = new String[list1.size()];
                                for (int i = 0; i < list1.size(); i++) {
                                    suggestedRoute[i] = list1.get(i).getRouteName();
                                }
                                String str_suggestedRoute_name = "";


                                // Cleared before filling so that only this reply's routes remain
                                // in the list.
                                MixedList_Global.clear();

                                // Copies seven route fields into fresh DTOs, so any other fields
                                // the parsed objects carry are not kept in the shared list.
                                for (int i = 0; i < list1.size(); i++) {
                                    Routes_DTO dto = new Routes_DTO();

                                    dto.setBoundStatus(list1.get(i).getBoundStatus());
                                    dto.setFlag(list1.get(i).getFlag());
                                    dto.setIsActive(list1.get(i).getIsActive());
                                    dto.setLeadEmployeeNo(list1.get(i).getLeadEmployeeNo());
                                    dto.setRouteId(list1.get(i).getRouteId());
                                    dto.setRouteName(list1.get(i).getRouteName());
                                    dto.setRouteNo(list1.get(i).getRouteNo());
                                    str_suggestedRoute_name = str_suggestedRoute_name + list1.get(i).getRouteName() + ", ";
                                    MixedList_Global.add(dto);
                                }
                                // Turns "A, B, " into "A, B" by dropping the trailing separator
                                // that the loop above added.
                                if (str_suggestedRoute_name.endsWith(", ")) {

                                    //Remove last 2 character in string
                                    str_suggestedRoute_name = str_suggestedRoute_name.substring(0, str_suggestedRoute_name.length() - 2);
                                }

                                // Other routes go after the suggested ones, so the dialog lists
                                // suggested routes first.
                                for (int i = 0; i < list2.size(); i++) {
                                    Routes_DTO dto = new Routes_DTO();

                                    dto.setBoundStatus(list2.get(i).getBoundStatus());
                                    dto.setFlag(list2.get(i).getFlag());
                                    dto.setIsActive(list2.get(i).getIsActive());
                                    dto.setLeadEmployeeNo(list2.get(i).getLeadEmployeeNo());
                                    dto.setRouteId(list2.get(i).getRouteId());
                                    dto.setRouteName(list2.get(i).getRouteName());
                                    dto.setRouteNo(list2.get(i).getRouteNo());
                                    MixedList_Global.add(dto);

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                };
                // The route request sends the basic header from Const; the callback is the object
                // that carries headers for AQuery.
                ajaxCallback.headers(Const.getBasicHeader(mcontext));
                // Shows a blocking "Please wait" dialog for the duration of the POST and posts the
                // JSON object as the body.
                aQuery.progress(Utility.GetDialog("Please wait...", mcontext)).post(url, jsonObject, JSONObject.class, ajaxCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // GetBestFitEmployees
    public void GetBestFitEmployee() {
        // Asks for best-fit technicians near the lead, parses their availability, and shows the
        // first five slots. Without connectivity or with a null reply, the recycler view and the
        // no-record view keep their layout defaults.
        String CoreServiceUrl = D2DConst.GetBestFitEmployees(this);
        final String CompanyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        final Uri.Builder builder = Uri.parse(CoreServiceUrl).buildUpon();
        String url = builder.build().toString();

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("CompanyKey", CompanyKey);
            jsonObject.put("ServiceAddress", appointmentInfoDto.getLeadDetail().getServicesAddress1());
            // Start and end are both the current date-time from CommonFunction, so the request
            // covers the same moment on both ends.
            jsonObject.put("StartDate", CommonFunction.getCurrentDateTime());
            jsonObject.put("EndDate", CommonFunction.getCurrentDateTime());
            jsonObject.put("Lat", appointmentInfoDto.getLeadDetail().getLatitude());
            jsonObject.put("Lng", appointmentInfoDto.getLeadDetail().getLongitude());
            jsonObject.put("Radius", "50");
            jsonObject.put("DepartmentSysName", appointmentInfoDto.getLeadDetail().getDepartmentSysName());
            jsonObject.put("IsDoorToDoor", true);
            Log.e("FINAL ", "GetBestFitEmployee Request--->" + jsonObject);
            // Only a connected device sends the request; otherwise AvailabilityList stays empty
            // and the buttons keep their layout state.
            if (CommonFunction.haveInternet(mcontext)) {
                AQuery aQuery = new AQuery(mcontext);
                AjaxCallback ajaxCallback = new AjaxCallback<String>() {
                    @Override
                    public void callback(String url, String object, AjaxStatus status) {
                        Log.e("--", "GetBestFitEmployee Url--->" + url);
                        Log.e("--", "GetBestFitEmployee Res--->" + object);

                        if (object != null) {
                            try {
                                // The reply is read as a String and must be a top-level JSON
                                // array; any other shape throws into the catch below.
                                JSONArray jsonArray = new JSONArray(object);
                                Gson gson1 = new Gson();
                                // Replaces the employee list outright; the initial empty list
                                // created with the field is discarded here.
                                EmployeeDTOList = gson1.fromJson(jsonArray.toString(), new TypeToken<List<D2D_EmployeeDTO>>() {
                                }.getType());
                                Log.e("EmployeeDTOList-------------------------->", "" + EmployeeDTOList.size());
                                // Flattens every employee's slots in order, so the first rows
                                // shown belong to the first employees returned.
                                for (int i = 0; i < EmployeeDTOList.size(); i++) {
                                    AvailabilityList.addAll(EmployeeDTOList.get(i).getAvailability());
                                }
                                // Fewer than five slots are all shown at once with no paging. Five
                                // or more start with exactly the first five, which matches j's
                                // starting value.
                                if (AvailabilityList.size() < 5) {
                                    btn_more_options.setVisibility(View.GONE);
                                    for (int i = 0; i < AvailabilityList.size(); i++) {
                                        AvailabilityListNew.add(AvailabilityList.get(i));
                                    }
                                } else {
                                    btn_more_options.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < 5; i++) {
                                        AvailabilityListNew.add(AvailabilityList.get(i));
                                    }
                                }
                                Log.e("AvailabilityList-------------------------->", "" + AvailabilityList.size());

                                // The adapter receives the full employee list together with the
                                // visible slot slice.
                                d2D_schedule_service_adapter = new D2D_Schedule_service_Adapter(EmployeeDTOList, AvailabilityListNew, D2D_ScheduleServicesActivity.this);
                                mRecyclerView.setAdapter(d2D_schedule_service_adapter);
                                ViewCompat.setNestedScrollingEnabled(mRecyclerView, false);
                                // An empty slice swaps the list for the no-record view. Otherwise
                                // the more button shows only when there are at least five slots.
                                if (AvailabilityListNew.size() == 0) {
                                    ll_no_record_found.setVisibility(View.VISIBLE);
                                    mRecyclerView.setVisibility(View.GONE);
                                    btn_more_options.setVisibility(View.GONE);
                                } else {
                                    ll_no_record_found.setVisibility(View.GONE);
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    // With exactly five slots the more button is visible even
                                    // though nothing remains; clicking it changes no rows but
                                    // flips it to the less button.
                                    btn_more_options.setVisibility(AvailabilityList.size() < 5 ? View.GONE : View.VISIBLE);
                                }
                                Log.e("AvailabilityListnew-------------------------->", "" + AvailabilityListNew.size());
                                // The checkbox listener is attached only after this reply arrives.
                                // Checking it rebuilds the adapter over the current slice, and
                                // unchecking only logs.
                                ch_box_custom_option.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (((CompoundButton) view).isChecked()) {
                                            Log.e("ch_box_custom_option--------", "Checked");
                                            d2D_schedule_service_adapter = new D2D_Schedule_service_Adapter(EmployeeDTOList, AvailabilityListNew, D2D_ScheduleServicesActivity.this);
                                            mRecyclerView.setAdapter(d2D_schedule_service_adapter);
                                            ViewCompat.setNestedScrollingEnabled(mRecyclerView, false);
                                            d2D_schedule_service_adapter.notifyDataSetChanged();
                                        } else {
                                            Log.e("ch_box_custom_option--------", "UnChecked");
                                        }
                                    }

                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                };
                aQuery.progress(Utility.GetDialog("Please wait...", mcontext)).post(url, jsonObject, String.class, ajaxCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // on click, open choose technician dialog
    private void showTechnitianListDialog() {
        // Builds a bottom sheet that lists every route; tapping a row fills the technician field,
        // and Cancel just dismisses the sheet.
        final Dialog dialog = new BottomSheetDialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(context, R.layout.d2d_show_visit_type_list_dialog, null);
        dialog.setContentView(view);
        LinearLayout linearLayout = dialog.findViewById(R.id.taskTypeList_Lout);
        TextView btnCancel = dialog.findViewById(R.id.btnCancel);
        TextView txt_done = dialog.findViewById(R.id.txt_done);
        txt_done.setVisibility(View.GONE);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Rows are added before show(), so the sheet opens with its full height.
        loadTechnicianList(linearLayout, dialog);
        dialog.show();
        // The sheet's parent exists only after setContentView; its background is cleared so only
        // the inflated layout's own background shows.
        final View bottomSheet = (View) view.getParent();
        bottomSheet.setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    // on click, open choose time range dialog
    private void showTimeRangeListDialog() {
        // Uses the same bottom-sheet layout as the route dialog, but its rows come from the
        // fetched time ranges.
        final Dialog dialog = new BottomSheetDialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(context, R.layout.d2d_show_visit_type_list_dialog, null);
        dialog.setContentView(view);
        LinearLayout linearLayout = dialog.findViewById(R.id.taskTypeList_Lout);
        TextView btnCancel = dialog.findViewById(R.id.btnCancel);
        TextView txt_done = dialog.findViewById(R.id.txt_done);
        txt_done.setVisibility(View.GONE);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // If the time-range request has not replied yet, the sheet opens with no rows.
        loadTimeRangeList(linearLayout, dialog);
        dialog.show();
        final View bottomSheet = (View) view.getParent();
        bottomSheet.setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    // fill the time range dialog's linear layout
    private void loadTimeRangeList(LinearLayout layout, Dialog dialog) {
        // Clears old rows first, because the same dialog layout is rebuilt on every open.
        layout.removeAllViews();
        layout.invalidate();
        // Depends on GetAllRangeofTimeAsync having created PreferableTimeList, which happens in
        // onCreate before any click can reach this method.
        str_RangeoftimeIDList.clear();
        str_RangeoftimeIDList.clear();
        PreferableTimeList.clear();
        try {
            // The label is "start - end" from each range. Its id goes in at the same index, and
            // the row click uses that index to find it.
            for (int i = 0; i < RangeoftimeList.size(); i++) {
                PreferableTimeList.add(RangeoftimeList.get(i).getStartInterval() + " - " + RangeoftimeList.get(i).getEndInterval());
                str_RangeoftimeIDList.add(RangeoftimeList.get(i).getRangeofTimeId());
            }
            // Passing the index lets each row look up its id and decide whether to draw a divider.
            for (int i = 0; i < PreferableTimeList.size(); i++) {
                addTimeRangeToView(PreferableTimeList.get(i), i, layout, str_RangeoftimeIDList, dialog);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // add one time range row to the dialog
    private void addTimeRangeToView(final String taskTypeStr, final int listIndex, final LinearLayout taskTypeList_Lout,
                                    final ArrayList<String> logTypeIdList, final Dialog dialog) {
        // Inflated without a parent, so the row's layout params are set when addView attaches it.
        View view = LayoutInflater.from(context).inflate(R.layout.crm_task_type_dynamic_view, null);
        Log.e("view added", "...." + taskTypeStr);
        TextView txtTaskTypeName = view.findViewById(R.id.txtTaskTypeName);
        View dividerView = view.findViewById(R.id.dividerView);
        // If list index is equal to size of list i.e. loop is at it's end, remove divider
        if (listIndex == logTypeIdList.size() - 1) {
            dividerView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }
        txtTaskTypeName.setText(taskTypeStr);
        // Picking a row closes the dialog, updates the field and fields, and saves both label and
        // id to preferences. initComponents reads them back the next time the screen opens.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Log.e("Time Range when select---------------", taskTypeStr);
                Log.e("Time Range ID when select---------------", logTypeIdList.get(listIndex));
                // Label and id are stored as a pair, so the id always matches the label the user
                // tapped.
                str_time_range_id = logTypeIdList.get(listIndex).toString();
                str_time_range = taskTypeStr;
                edt_select_time_range.setText(str_time_range);
                SharedPreferencesUtility.putStringPreferences(context, ParameterUtill.D2d_TimeRange, str_time_range);
                SharedPreferencesUtility.putStringPreferences(D2D_ScheduleServicesActivity.this, ParameterUtill.D2d_TimeRangeid, str_time_range_id);
            }
        });
        taskTypeList_Lout.addView(view);
    }

    // fill the technician dialog's linear layout
    private void loadTechnicianList(LinearLayout layout, Dialog dialog) {
        // Rebuilds the route rows from MixedList_Global on each open, showing the route names and
        // keeping route numbers as the ids.
        layout.removeAllViews();
        layout.invalidate();
        try {
            technicianNameList.clear();
            listItem_techniciandList.clear();
            // If the route request has not replied, or it failed, this list is empty and the sheet
            // shows no rows.
            for (int i = 0; i < MixedList_Global.size(); i++) {
                technicianNameList.add(MixedList_Global.get(i).getRouteName());
                listItem_techniciandList.add(MixedList_Global.get(i).getRouteNo());
            }
            // Each row receives its index, which links its name to the route number at the same
            // index in listItem_techniciandList.
            for (int i = 0; i < technicianNameList.size(); i++) {
                addTechnicianToView(technicianNameList.get(i), i, layout, listItem_techniciandList, dialog);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // add one technician row to the dialog
    private void addTechnicianToView(final String taskTypeStr, final int listIndex, final LinearLayout taskTypeList_Lout,
                                     final ArrayList<String> logTypeIdList, final Dialog dialog) {
        View view = LayoutInflater.from(context).inflate(R.layout.crm_task_type_dynamic_view, null);
        Log.e("view added", "...." + taskTypeStr);
        TextView txtTaskTypeName = view.findViewById(R.id.txtTaskTypeName);
        View dividerView = view.findViewById(R.id.dividerView);
        // If list index is equal to size of list i.e. loop is at it's end, remove divider
        if (listIndex == logTypeIdList.size() - 1) {
            dividerView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }
        txtTaskTypeName.setText(taskTypeStr);
        // A route pick fills the technician field and stores the route number under the "Routeno"
        // preference key.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Log.e("Technician name when select---------------", taskTypeStr);
                Log.e("Technician ID when select---------------", logTypeIdList.get(listIndex));
                str_route_no = logTypeIdList.get(listIndex).toString();
                str_route_name = taskTypeStr;
                // setChecked fires change listeners but not the checkbox's click listener, so the
                // adapter is not rebuilt here. Being checked makes continue save the technician
                // and date text.
                ch_box_custom_option.setChecked(true);
                edt_select_technician.setText(str_route_name);
                // Only the route number is saved here; the route name is saved to preferences on
                // continue, and only while the checkbox is checked.
                SharedPreferencesUtility.putStringPreferences(D2D_ScheduleServicesActivity.this, "Routeno", str_route_no);
            }
        });
        taskTypeList_Lout.addView(view);
    }

    // show image
    private void showimage(String path, final ImageView imageView) {
        // Options: empty and failed loads show placeholder drawables, the view resets before
        // loading, the disk cache is on, and RGB_565 decoding uses less memory per pixel than
        // ARGB_8888.
        options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.ic_empty).showImageOnFail(R.drawable.ic_error).resetViewBeforeLoading(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true).displayer(new FadeInBitmapDisplayer(300)).build();
        // The progress bar is shown when loading starts and hidden when it completes or fails. In
        // between, it follows the download percentage.
        ImageLoader.getInstance().displayImage(path, imageView, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                // Resets to zero first, so a new load does not start from the last image's
                // percentage.
                progress.setProgress(0);
                progress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                String message = null;
                switch (failReason.getType()) {
                    case IO_ERROR:
                        message = "image_not_loaded";
                        break;
                    case DECODING_ERROR:
                        message = "image_not_loaded";
                        break;
                    case NETWORK_DENIED:
                        message = "image_not_loaded";
                        break;
                    case OUT_OF_MEMORY:
                        message = "image_not_loaded";
                        break;
                    case UNKNOWN:
                        message = "image_not_loaded";
                        break;
                }
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                progress.setVisibility(View.GONE);
            }
        }, new ImageLoadingProgressListener() {
            @Override
            public void onProgressUpdate(String imageUri, View view, int current, int total) {
                // Converts bytes read into a percentage: 512 of 2048 bytes gives 25.
                progress.setProgress(Math.round(100.0f * current / total));
            }
        });
    }

    /**
     * Resolves a state short name to its id, first through the state map in the app's assets and
     * then through StateHelper's name lookup. Empty input returns an empty string without loading
     * the map.
     */
    public String getStateIdFromGoogleSearch(String shortName) {
        if (CommonFunction.checkString(shortName, "").equalsIgnoreCase(""))
            return "";
        HashMap<String, StateDto> map = StateHelper.getJSONStateFromAsset(mcontext);
        String returnstateid;
        try {
            // A name missing from the map makes get return null, and the call on that null throws;
            // the catch turns that into an empty id.
            returnstateid = map.get(shortName).getStateId();
        } catch (Exception e) {
            e.printStackTrace();
            returnstateid = "";
        }
        // Runs the second lookup only when the asset map gave nothing, so its result is returned
        // as is, even when it is empty.
        if (CommonFunction.checkString(returnstateid, "").equalsIgnoreCase(""))
            returnstateid = StateHelper.getStateIDByShortName(mcontext, shortName);
        return returnstateid;
    }

    /**
     * Closes this screen when the refresh action is broadcast, removing it from the back stack.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Compares the action with equals on the received value; only the refresh action leads
            // to finish().
            if (intent.getAction().equals(ParameterUtill.Selected_Service_Refresh_Activity)) {
                finish();
                Log.e("Refresh receiver call", "----->");
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy(); this pairs with the registration in onCreate.
        unregisterReceiver(mReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers the same receiver with the same filter that onCreate used, each time the
        // screen returns to the foreground.
        IntentFilter intentFilter = new IntentFilter(ParameterUtill.Selected_Service_Refresh_Activity);
        registerReceiver(mReceiver, intentFilter);
    }

    // get rangeoftimeAsync
    public void GetAllRangeofTimeAsync() {
        // Creates the label list that loadTimeRangeList clears and refills; it must exist before
        // the time-range dialog opens.
        PreferableTimeList = new ArrayList<>();
        String CoreServiceUrl = SharedPreferencesUtility.getStringPreferences(mcontext, "CoreServiceUrlServiceUrl");
        String URL = CoreServiceUrl + "api/MobileAppToCore/GetAllRangeofTimeAsync";
        final String CompanyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        // Sends a GET request with the company key as a query parameter, instead of a JSON body
        // like the two POST requests.
        final Uri.Builder builder = Uri.parse(URL).buildUpon()
                .appendQueryParameter("companyKey", CompanyKey);
        String url = builder.build().toString();
        if (CommonFunction.haveInternet(mcontext)) {
            AQuery aQuery = new AQuery(mcontext);
            // The reply must be a top-level JSON array; on failure the callback receives null and
            // the current list stays as it is.
            AjaxCallback ajaxCallback = new AjaxCallback<JSONArray>() {
                @Override
                public void callback(String url, JSONArray object, AjaxStatus status) {
                    Log.e("--", "GetAllRangeofTimeAsync Url--->" + url);
                    Log.e("--", "GetAllRangeofTimeAsync Res--->" + object);
                    if (object != null) {
                        Gson gson = new Gson();
                        // Replaces the list object, not its contents, so the dialog reads the new
                        // list only on its next open.
                        RangeoftimeList = gson.fromJson(object.toString(), new TypeToken<List<RangeOfTimeDTO>>() {
                        }.getType());
                        Log.e("RangeoftimeList--------->size", "" + RangeoftimeList.size());
                        RangeoftimeList.size();
                    }
                }
            };
            ajaxCallback.headers(Const.getBasicHeader(mcontext));
            aQuery.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(url, JSONArray.class, ajaxCallback);
        }
    }
}
