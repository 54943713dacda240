package com.info.customcalendarview.exceptions;

/**
 * Declared by CalendarView.setDate for a date the calendar cannot show. The calendar has no date
 * limits, so nothing throws it yet.
 */
public class OutOfDateRangeException extends Exception {
}
