/*
 * Describes one non-billable time entry for an employee: the entry and employee ids, from and to
 * dates in both raw and "Str" forms, title, description, time slot and slot title, department,
 * employee and supervisor status, payroll item name, and audit stamps. It is a plain mutable bean
 * whose every field is a String; no method converts or links values, so paired fields such as
 * FromDate and FromDateStr are each set separately by the caller.
 */
package com.info.dreampestservices.dto;

public class NonBillableTimeDTO {

    /**
     * Five fields share one declaration; like the others they have no initializer and read null
     * until set.
     */
    private String EmployeeStatus, SupervisorStatus, TimeSlot, TimeSlotTitle, DepartmentSysName;
    private String EmployeeNonBillableTimeId;
    private String EmployeeId;
    private String FromDate;
    private String ToDate;
    /**
     * FromDateStr and ToDateStr are independent of FromDate and ToDate: setting one form does not
     * update the other, so a caller that changes a date must set both forms to keep them matching.
     */
    private String FromDateStr;
    private String ToDateStr;
    private String Title;
    /**
     * Spelled NonBillabeDate, and its getter and setter keep that spelling; it is separate from
     * DateOfNonBillableHours.
     */
    private String NonBillabeDate;
    private String Description;
    /**
     * A String, not a boolean, so an active check compares text and must handle null.
     */
    private String IsActive;
    private String EmployeeDc;
    /**
     * The only field with a default: an empty string, so its getter returns "" rather than null on
     * a new instance.
     */
    private String DateOfNonBillableHours="";
    private String CreatedDate;
    private String CreatedBy;
    private String ModifiedDate;
    private String ModifiedBy;
    private String QBPayrollItemName;
    /**
     * Set only through its setter; nothing derives it from FromDateStr or FromDate.
     */
    private String FromDateStrGroup;

    public String getFromDateStrGroup() {
        return FromDateStrGroup;
    }

    public void setFromDateStrGroup(String fromDateStrGroup) {
        FromDateStrGroup = fromDateStrGroup;
    }

    public String getNonBillabeDate() {
        return NonBillabeDate;
    }

    public void setNonBillabeDate(String nonBillabeDate) {
        NonBillabeDate = nonBillabeDate;
    }

    public String getFromDateStr() {
        return FromDateStr;
    }

    public void setFromDateStr(String fromDateStr) {
        FromDateStr = fromDateStr;
    }

    public String getToDateStr() {
        return ToDateStr;
    }

    public void setToDateStr(String toDateStr) {
        ToDateStr = toDateStr;
    }

    public String getDateOfNonBillableHours() {
        return DateOfNonBillableHours;
    }

    public void setDateOfNonBillableHours(String dateOfNonBillableHours) {
        DateOfNonBillableHours = dateOfNonBillableHours;
    }

    public String getEmployeeStatus() {
        return EmployeeStatus;
    }

    public void setEmployeeStatus(String employeeStatus) {
        EmployeeStatus = employeeStatus;
    }

    public String getSupervisorStatus() {
        return SupervisorStatus;
    }

    public void setSupervisorStatus(String supervisorStatus) {
        SupervisorStatus = supervisorStatus;
    }

    public String getQBPayrollItemName() {
        return QBPayrollItemName;
    }

    /**
     * Uses this. because the parameter has the same name as the field; without it the assignment
     * would only change the parameter and leave the field null.
     */
    public void setQBPayrollItemName(String QBPayrollItemName) {
        this.QBPayrollItemName = QBPayrollItemName;
    }

    public String getDepartmentSysName() {
        return DepartmentSysName;
    }

    public void setDepartmentSysName(String departmentSysName) {
        DepartmentSysName = departmentSysName;
    }

    public String getTimeSlot() {
        return TimeSlot;
    }

    public void setTimeSlot(String timeSlot) {
        TimeSlot = timeSlot;
    }

    public String getTimeSlotTitle() {
        return TimeSlotTitle;
    }

    public void setTimeSlotTitle(String timeSlotTitle) {
        TimeSlotTitle = timeSlotTitle;
    }

    public String getEmployeeNonBillableTimeId() {
        return EmployeeNonBillableTimeId;
    }

    public void setEmployeeNonBillableTimeId(String employeeNonBillableTimeId) {
        EmployeeNonBillableTimeId = employeeNonBillableTimeId;
    }

    public String getEmployeeId() {
        return EmployeeId;
    }

    public void setEmployeeId(String employeeId) {
        EmployeeId = employeeId;
    }

    public String getFromDate() {
        return FromDate;
    }

    public void setFromDate(String fromDate) {
        FromDate = fromDate;
    }

    public String getToDate() {
        return ToDate;
    }

    public void setToDate(String toDate) {
        ToDate = toDate;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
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

    public String getEmployeeDc() {
        return EmployeeDc;
    }

    public void setEmployeeDc(String employeeDc) {
        EmployeeDc = employeeDc;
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
}
