package com.info.customcalendarview;

import android.graphics.drawable.Drawable;

import java.util.Calendar;

/**
 * A day of the calendar with the picture shown in its cell and the event's name. A day the
 * calendar hands to its click listener is enabled when it lies in the month being shown.
 */
public class EventDay {
    private final Calendar mDay;
    private final Drawable mDrawable;
    private final String mEventName;
    private boolean mEnabled = true;

    public EventDay(Calendar day, Drawable drawable, String eventName) {
        mDay = day;
        mDrawable = drawable;
        mEventName = eventName;
    }

    public Calendar getCalendar() {
        return mDay;
    }

    Drawable getDrawable() {
        return mDrawable;
    }

    public String getEventName() {
        return mEventName;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}
