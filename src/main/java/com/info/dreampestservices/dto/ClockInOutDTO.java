/*
 * Holds one clock-in/clock-out record for an employee: ids, a working status, time-in and time-out
 * values each with a separate string form, a reason, a description, an active flag and creation
 * details. All fields are Strings that start null, and every accessor stores or returns its value
 * unchanged.
 */
package com.info.dreampestservices.dto;

public class ClockInOutDTO {

    private String CompanyKey;
    private String CreatedBy;
    private String CreatedDate;
    private String Description;

    private String EmployeeClockInOutId;
    private String EmployeeId;
    /**
     * A string rather than a boolean, so the stored text is returned exactly as supplied.
     */
    private String IsActive;
    private String Reason;
    /**
     * TimeIn and TimeInStr are independent fields, as are TimeOut and TimeOutStr; setting one
     * never updates the other, so callers that use both must keep them matching themselves.
     */
    private String TimeIn;
    private String TimeInStr;
    private String TimeOut;
    private String TimeOutStr;

    /**
     * Stored as free text; nothing here limits it to a set of status values or ties it to whether
     * TimeOut is filled.
     */
    private String WorkingStatus;

    public String getEmployeeClockInOutId() {
        return EmployeeClockInOutId;
    }

    public void setEmployeeClockInOutId(String employeeClockInOutId) {
        EmployeeClockInOutId = employeeClockInOutId;
    }

    public String getEmployeeId() {
        return EmployeeId;
    }

    public void setEmployeeId(String employeeId) {
        EmployeeId = employeeId;
    }

    public String getWorkingStatus() {
        return WorkingStatus;
    }

    public void setWorkingStatus(String workingStatus) {
        WorkingStatus = workingStatus;
    }

    public String getTimeIn() {
        return TimeIn;
    }

    public void setTimeIn(String timeIn) {
        TimeIn = timeIn;
    }

    public String getTimeOut() {
        return TimeOut;
    }

    public void setTimeOut(String timeOut) {
        TimeOut = timeOut;
    }

    public String getReason() {
        return Reason;
    }

    public void setReason(String reason) {
        Reason = reason;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getCompanyKey() {
        return CompanyKey;
    }

    public void setCompanyKey(String companyKey) {
        CompanyKey = companyKey;
    }

    public String getTimeInStr() {
        return TimeInStr;
    }

    public void setTimeInStr(String timeInStr) {
        TimeInStr = timeInStr;
    }

    public String getTimeOutStr() {
        return TimeOutStr;
    }

    public void setTimeOutStr(String timeOutStr) {
        TimeOutStr = timeOutStr;
    }
}
