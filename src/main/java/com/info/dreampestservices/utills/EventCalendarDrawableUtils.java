package com.info.dreampestservices.utills;
public class EventCalendarDrawableUtils { }
