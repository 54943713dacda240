package com.info.customcalendarview;
public class EventDay { }
