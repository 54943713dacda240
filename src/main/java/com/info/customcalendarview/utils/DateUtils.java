package com.info.customcalendarview.utils;
public class DateUtils { }
