/*
 * Holds one pay-period schedule entry: start, end and schedule dates as text, a month and day as
 * ints with matching name strings, the owning master's id, an employee number, an active flag and
 * audit fields. Entries of this type fill the schedule list carried by PayPeriodMasterDTO, and
 * PayPeriodMasterId names that master. Every accessor stores or returns its field unchanged.
 */
package com.info.dreampestservices.dto;

public class PayPeriodScheduleMasterDTO {
    private String PayPeriodScheduleStartDate;

    public String getPayPeriodScheduleEndDate() {
        return PayPeriodScheduleEndDate;
    }

    public void setPayPeriodScheduleEndDate(String payPeriodScheduleEndDate) {
        PayPeriodScheduleEndDate = payPeriodScheduleEndDate;
    }

    private String PayPeriodScheduleEndDate;

    public String getPayPeriodScheduleStartDate() {
        return PayPeriodScheduleStartDate;
    }

    public void setPayPeriodScheduleStartDate(String payPeriodScheduleStartDate) {
        PayPeriodScheduleStartDate = payPeriodScheduleStartDate;
    }

    public String getPayPeriodScheduleId() {
        return PayPeriodScheduleId;
    }

    public void setPayPeriodScheduleId(String payPeriodScheduleId) {
        PayPeriodScheduleId = payPeriodScheduleId;
    }

    /**
     * Month and day are ints that start at 0 and have no range check, so 0 can mean unset and
     * values such as 13 are accepted as given.
     */
    public int getPayPeriodScheduleMonth() {
        return PayPeriodScheduleMonth;
    }

    public void setPayPeriodScheduleMonth(int payPeriodScheduleMonth) {
        PayPeriodScheduleMonth = payPeriodScheduleMonth;
    }

    public int getPayPeriodScheduleDay() {
        return PayPeriodScheduleDay;
    }

    public void setPayPeriodScheduleDay(int payPeriodScheduleDay) {
        PayPeriodScheduleDay = payPeriodScheduleDay;
    }

    /**
     * The name fields are set on their own and are not derived from PayPeriodScheduleMonth or
     * PayPeriodScheduleDay. A caller that changes one must change the other to keep them in
     * agreement; for example, setting month 3 leaves a name set earlier for month 2 as it was.
     */
    public String getPayPeriodScheduleMonthName() {
        return PayPeriodScheduleMonthName;
    }

    public void setPayPeriodScheduleMonthName(String payPeriodScheduleMonthName) {
        PayPeriodScheduleMonthName = payPeriodScheduleMonthName;
    }

    public String getPayPeriodScheduleDayName() {
        return PayPeriodScheduleDayName;
    }

    public void setPayPeriodScheduleDayName(String payPeriodScheduleDayName) {
        PayPeriodScheduleDayName = payPeriodScheduleDayName;
    }

    public String getPayPeriodScheduleDate() {
        return PayPeriodScheduleDate;
    }

    public void setPayPeriodScheduleDate(String payPeriodScheduleDate) {
        PayPeriodScheduleDate = payPeriodScheduleDate;
    }

    public String getPayPeriodMasterId() {
        return PayPeriodMasterId;
    }

    public void setPayPeriodMasterId(String payPeriodMasterId) {
        PayPeriodMasterId = payPeriodMasterId;
    }

    public String getEmployeeno() {
        return Employeeno;
    }

    public void setEmployeeno(String employeeno) {
        Employeeno = employeeno;
    }

    /**
     * The accessors are isActive/setActive, so bean tools see a property named active. The field
     * starts as false, so a new entry reads as inactive until set.
     */
    public boolean isActive() {
        return IsActive;
    }

    public void setActive(boolean active) {
        IsActive = active;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    private String PayPeriodScheduleId;
    private int PayPeriodScheduleMonth;
    private int PayPeriodScheduleDay;
    private String PayPeriodScheduleMonthName;
    private String PayPeriodScheduleDayName;
    private String PayPeriodScheduleDate;
    private String PayPeriodMasterId;
    private String Employeeno;
    private boolean IsActive;
    private String CreatedDate;
    private String CreatedBy;
    private String ModifiedDate;
    private String ModifiedBy;
}
