/*
 * Shows every stored appointment as a labelled event on a custom calendar view. Each appointment
 * record gives a date string and a display name; the date is rewritten from year-month-day order
 * to MM/dd/yyyy and parsed by toCalendar. Records that fail to convert are skipped one at a time.
 * A button jumps the calendar to a random future month, and tapping a day shows a toast with that
 * day's details.
 */
package com.info.dreampestservices.tablet.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.info.customcalendarview.CalendarView;
import com.info.customcalendarview.EventDay;
import com.info.customcalendarview.exceptions.OutOfDateRangeException;
import com.info.customcalendarview.utils.DateUtils;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.utills.AppointmentFunction;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.EventCalendarDrawableUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class Tab_EventCalendarActivity extends AppCompatActivity {
    Activity ctx;
    DpsFunctionFlow dpsFunctionFlow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.event_calendar_activity);

        ctx = this;
        dpsFunctionFlow = new DpsFunctionFlow(ctx);

        List<EventDay> events = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();


        ArrayList<AppointmentInfoDto> appointmentInfoDtoArrayList = null;
        try {
            // If loading the list throws, the outer catch only prints it and the calendar opens
            // with no events.
            appointmentInfoDtoArrayList = AppointmentFunction.getAllAppointmentList(ctx, dpsFunctionFlow);

            for (int i = 0; i < appointmentInfoDtoArrayList.size(); i++) {
                // The try is per record, so one bad date string skips only that appointment, not
                // the rest of the loop.
                try {
                String dateString = "";
                String customerName = "";
                // A record with no services uses the plain start date and the stored customer
                // name. Otherwise it uses the start date-time and a name built from the first,
                // middle and last names, passed through CommonFunction.removenull.
                if (appointmentInfoDtoArrayList.get(i).getServices() == null) {
                    dateString = appointmentInfoDtoArrayList.get(i).getScheduleStartDate();
                    customerName = appointmentInfoDtoArrayList.get(i).getCustomerName();
                } else {
                    dateString = appointmentInfoDtoArrayList.get(i).getScheduleStartDateTime();
                    customerName = appointmentInfoDtoArrayList.get(i).getFirstName() + " " + appointmentInfoDtoArrayList.get(i).getMiddleName() + " " + appointmentInfoDtoArrayList.get(i).getLastName();
                    customerName = CommonFunction.removenull(customerName);
                }

                if (dateString == null) {
                    dateString = "";
                } else if (!dateString.equals("")) {
                    // Expects at least ten characters in year-month-day order. Splitting the first
                    // ten on "-" gives [year, month, day], rejoined as month/day/year for
                    // toCalendar. A shorter string throws and that record is skipped.
                    String[] dateString_array = dateString.substring(0, 10).split("-");
                    String a = dateString_array[1] + "/" + dateString_array[2] + "/" + dateString_array[0];
                    dateString = a;
                }

                // An empty or null date string adds no event, so undated appointments do not show
                // on the calendar.
                if (!dateString.equals("")) {
                    Calendar calendar1 = toCalendar(dateString);

                    // Each event gets a square drawable with the customer name drawn on it, and
                    // the same name is used as the event name shown by the day-click toast.
                    EventDay eventDay = new EventDay(calendar1, EventCalendarDrawableUtils.getSquareDrawableWithText(this, customerName), customerName);
                    events.add(eventDay);
                }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        CalendarView calendarView = (CalendarView) findViewById(R.id.calendarView);
        Calendar min = Calendar.getInstance();
        min.add(Calendar.MONTH, -2);

        Calendar max = Calendar.getInstance();
        max.add(Calendar.MONTH, +2);

        calendarView.setEvents(events);
        // The toast joins the tapped day's time, its enabled flag and its event name, separated by
        // a space and "---".
        calendarView.setOnDayClickListener(eventDay -> Toast.makeText(getApplicationContext(), eventDay.getCalendar().getTime().toString() + " " + eventDay.isEnabled() + "---" + eventDay.getEventName(), Toast.LENGTH_SHORT).show());

        Button button = (Button) findViewById(R.id.setDateButton);
        button.setOnClickListener(v -> {
            try {
                // The offset is 0 to 98 months from now. If the calendar view rejects the date
                // with OutOfDateRangeException, the user sees an out-of-range toast and the
                // current date stays as it was.
                Calendar randomCalendar = getRandomCalendar();
                String message = randomCalendar.getTime().toString();
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                calendarView.setDate(randomCalendar);
            } catch (OutOfDateRangeException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "Date is out of range", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Builds three dates from DateUtils.getCalendar(), shifted 2, 1 and 18 days ahead, in that
     * order. They are not sorted by date.
     */
    private List<Calendar> getDisabledDays() {
        Calendar firstDisabled = DateUtils.getCalendar();
        firstDisabled.add(Calendar.DAY_OF_MONTH, 2);

        Calendar secondDisabled = DateUtils.getCalendar();
        secondDisabled.add(Calendar.DAY_OF_MONTH, 1);

        Calendar thirdDisabled = DateUtils.getCalendar();
        thirdDisabled.add(Calendar.DAY_OF_MONTH, 18);

        List<Calendar> calendars = new ArrayList<>();
        calendars.add(firstDisabled);
        calendars.add(secondDisabled);
        calendars.add(thirdDisabled);

        return calendars;
    }

    private Calendar getRandomCalendar() {
        Random random = new Random();
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, random.nextInt(99));
        return calendar;
    }


    /**
     * Parses strictly MM/dd/yyyy text with a default lenient SimpleDateFormat, so an out-of-range
     * part rolls over, for example month 13 becomes January of the next year. Returns null if
     * parsing fails, and the exception is only printed.
     */
    public static Calendar toCalendar(String myDate) {
        Calendar cal = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
            Date date = sdf.parse(myDate);
            cal = Calendar.getInstance();
            cal.setTime(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cal;
    }

}
