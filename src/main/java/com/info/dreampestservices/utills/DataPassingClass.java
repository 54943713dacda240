package com.info.dreampestservices.utills;

import com.info.dreampestservices.leadNow.dto.LeadActicvityDtoString_Separator;

import java.util.ArrayList;

/** Hands a lead's activity list, separator rows included, from the list screen to the add screen. */
public class DataPassingClass {

    public static ArrayList<LeadActicvityDtoString_Separator> activity_datalist = new ArrayList<>();

    public static void addActivityData(ArrayList<LeadActicvityDtoString_Separator> list) {
        activity_datalist.addAll(list);
    }

    /** A new list, so a screen still holding the old one keeps its rows. */
    public static void clearActivityData() {
        activity_datalist = new ArrayList<>();
    }
}
