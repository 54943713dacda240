/*
 * Holds one rate configuration row: two int ids, a from and to time as text, an active flag, labor
 * and helper prices with their Wrnty variants, a payroll item name, a sequence number and a title.
 * The fields are plain values reached only through getters and setters. Until set, ints read as 0,
 * prices as 0.0, the flag as false and Strings as null. No method compares the times or relates
 * the prices to one another.
 */
package com.info.dreampestservices.dto;

public class AfterHourRateDTO {
    private int AfterHourRateConfigId;
    private int HourConfigId;
    /**
     * FromTime and ToTime are free text, so nothing checks their format or that FromTime comes
     * before ToTime.
     */
    private String FromTime;
    private String ToTime;
    /**
     * IsActive is read and written by two accessor pairs, isActive/setActive and
     * getIsActive/setIsActive; both reach this one field, so a value set through either pair is
     * seen by both getters.
     */
    private boolean IsActive;
    /**
     * Prices are doubles, so a price such as 0.1 is held as the nearest binary value, and a sum
     * like 0.1 + 0.2 comes out as 0.30000000000000004; rounding for display or totals is up to
     * callers.
     */
    private double LaborPrice;
    private double HelperPrice;
    private double LaborWrntyPrice;
    private double HelperWrntyPrice;
    public String getQBPayrollItemName() {
        return QBPayrollItemName;
    }

    public void setQBPayrollItemName(String QBPayrollItemName) {
        this.QBPayrollItemName = QBPayrollItemName;
    }

    private String QBPayrollItemName;

    public boolean isActive() {
        return IsActive;
    }

    public void setActive(boolean active) {
        IsActive = active;
    }

    public String getSequenceNo() {
        return SequenceNo;
    }

    public void setSequenceNo(String sequenceNo) {
        SequenceNo = sequenceNo;
    }

    private String SequenceNo;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    private String Title;




    public int getAfterHourRateConfigId() {
        return AfterHourRateConfigId;
    }

    public void setAfterHourRateConfigId(int afterHourRateConfigId) {
        AfterHourRateConfigId = afterHourRateConfigId;
    }

    public int getHourConfigId() {
        return HourConfigId;
    }

    public void setHourConfigId(int hourConfigId) {
        HourConfigId = hourConfigId;
    }

    public String getFromTime() {
        return FromTime;
    }

    public void setFromTime(String fromTime) {
        FromTime = fromTime;
    }

    public String getToTime() {
        return ToTime;
    }

    public void setToTime(String toTime) {
        ToTime = toTime;
    }

    public double getLaborPrice() {
        return LaborPrice;
    }

    public void setLaborPrice(double laborPrice) {
        LaborPrice = laborPrice;
    }

    public double getHelperPrice() {
        return HelperPrice;
    }

    public void setHelperPrice(double helperPrice) {
        HelperPrice = helperPrice;
    }

    public double getLaborWrntyPrice() {
        return LaborWrntyPrice;
    }

    public void setLaborWrntyPrice(double laborWrntyPrice) {
        LaborWrntyPrice = laborWrntyPrice;
    }

    public double getHelperWrntyPrice() {
        return HelperWrntyPrice;
    }

    public void setHelperWrntyPrice(double helperWrntyPrice) {
        HelperWrntyPrice = helperWrntyPrice;
    }

    public boolean getIsActive() {
        return IsActive;
    }

    public void setIsActive(boolean isActive) {
        IsActive = isActive;
    }
}
