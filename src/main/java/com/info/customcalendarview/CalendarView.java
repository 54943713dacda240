package com.info.customcalendarview;
public class CalendarView extends android.widget.LinearLayout { public CalendarView(android.content.Context c, android.util.AttributeSet a){super(c,a);} }
