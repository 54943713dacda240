package com.info.dreampestservices.Activity;

import com.alamkanak.weekview.WeekViewEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The appointments' week view: the base screen loads every appointment, task and opportunity into
 * events; the week view asks for them a month at a time.
 */
public class WeeklyCalendarActivity extends WeeklyCalendarBaseActivity {

    @Override
    public List<? extends WeekViewEvent> onMonthChange(int newYear, int newMonth) {
        List<WeekViewEvent> monthEvents = new ArrayList<>();
        for (WeekViewEvent event : events) {
            Calendar start = event.getStartTime();
            if (start.get(Calendar.YEAR) == newYear && start.get(Calendar.MONTH) == newMonth - 1) {
                monthEvents.add(event);
            }
        }
        return monthEvents;
    }
}
