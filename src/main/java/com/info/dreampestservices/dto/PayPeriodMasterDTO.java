/*
 * Describes pay-period settings: an end-of-pay-period flag, before and after hour values for
 * general and mobile use, and the list of schedule entries that belong to it.
 */
package com.info.dreampestservices.dto;

import java.util.ArrayList;

public class PayPeriodMasterDTO {
    private boolean IsEndofPayPeriod;

    /**
     * Explicit no-argument constructor. It leaves the flag false, the hour Strings null and the
     * schedule list null, so callers must set the list before adding to it.
     */
    public PayPeriodMasterDTO() {
    }

    public boolean isEndofPayPeriod() {
        return IsEndofPayPeriod;
    }

    public void setEndofPayPeriod(boolean endofPayPeriod) {
        IsEndofPayPeriod = endofPayPeriod;
    }


    public String getBeforeEndOfPayPeriodHours() {
        return BeforeEndOfPayPeriodHours;
    }

    public void setBeforeEndOfPayPeriodHours(String beforeEndOfPayPeriodHours) {
        BeforeEndOfPayPeriodHours = beforeEndOfPayPeriodHours;
    }

    public String getAfterEndOfPayPeriodHours() {
        return AfterEndOfPayPeriodHours;
    }

    public void setAfterEndOfPayPeriodHours(String afterEndOfPayPeriodHours) {
        AfterEndOfPayPeriodHours = afterEndOfPayPeriodHours;
    }

    public String getBeforeEndOfPayPeriodHoursForMobile() {
        return BeforeEndOfPayPeriodHoursForMobile;
    }

    public void setBeforeEndOfPayPeriodHoursForMobile(String beforeEndOfPayPeriodHoursForMobile) {
        BeforeEndOfPayPeriodHoursForMobile = beforeEndOfPayPeriodHoursForMobile;
    }

    public String getAfterEndOfPayPeriodHoursForMobile() {
        return AfterEndOfPayPeriodHoursForMobile;
    }

    public void setAfterEndOfPayPeriodHoursForMobile(String afterEndOfPayPeriodHoursForMobile) {
        AfterEndOfPayPeriodHoursForMobile = afterEndOfPayPeriodHoursForMobile;
    }

    /**
     * Returns the stored list itself, so changes made through the returned list also change this
     * object's list.
     */
    public ArrayList<PayPeriodScheduleMasterDTO> getPayPeriodScheduleDcs() {
        return PayPeriodScheduleDcs;
    }

    /**
     * Stores the caller's list by reference, so later changes the caller makes to that list show
     * up here.
     */
    public void setPayPeriodScheduleDcs(ArrayList<PayPeriodScheduleMasterDTO> payPeriodScheduleDcs) {
        PayPeriodScheduleDcs = payPeriodScheduleDcs;
    }

    private String BeforeEndOfPayPeriodHours;
    private String AfterEndOfPayPeriodHours;
    private String BeforeEndOfPayPeriodHoursForMobile;
    private String AfterEndOfPayPeriodHoursForMobile;
    private ArrayList<PayPeriodScheduleMasterDTO> PayPeriodScheduleDcs;
}
