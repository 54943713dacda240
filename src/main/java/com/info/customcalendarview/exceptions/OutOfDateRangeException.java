package com.info.customcalendarview.exceptions;
public class OutOfDateRangeException extends Exception { }
