/*
 * Describes one blocked span of an employee's time: its start and end dates, title, description,
 * type, active flag and the employee it applies to, all as Strings. Accessors read and write
 * fields directly, and toString lists every field in one line of text.
 */
package com.info.dreampestservices.dto;

public class EmployeeBlockTimeDTO {

    /**
     * fromDate, modifyDate and toDate start lowercase, unlike the other fields, so their setters
     * need this. to tell the field from the same-named parameter.
     */
    private String fromDate;
    private String Description;
    private String modifyDate;
    private String EmployeeBlockTimeId;
    private String BlockType;
    /**
     * IsActive is a String, so any text or null is accepted as the active state.
     */
    private String IsActive;
    /**
     * Both date bounds are stored as given strings; nothing here parses or compares them, so the
     * order of fromDate and toDate is not checked in this class.
     */
    private String toDate;
    private String EmployeeBlockTimeAssignmentId;
    private String Title;
    private String EmployeeNo;
    private String EmployeeName;

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public String getEmployeeBlockTimeId() {
        return EmployeeBlockTimeId;
    }

    public void setEmployeeBlockTimeId(String employeeBlockTimeId) {
        EmployeeBlockTimeId = employeeBlockTimeId;
    }

    public String getBlockType() {
        return BlockType;
    }

    public void setBlockType(String blockType) {
        BlockType = blockType;
    }

    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public String getEmployeeBlockTimeAssignmentId() {
        return EmployeeBlockTimeAssignmentId;
    }

    public void setEmployeeBlockTimeAssignmentId(String employeeBlockTimeAssignmentId) {
        EmployeeBlockTimeAssignmentId = employeeBlockTimeAssignmentId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getEmployeeNo() {
        return EmployeeNo;
    }

    public void setEmployeeNo(String employeeNo) {
        EmployeeNo = employeeNo;
    }

    public String getEmployeeName() {
        return EmployeeName;
    }

    public void setEmployeeName(String employeeName) {
        EmployeeName = employeeName;
    }

    @Override
    public String toString() {
        // String concatenation prints unset fields as the text null, and the output is labelled
        // ClassPojo rather than with this class's name, e.g. a fresh object prints ClassPojo
        // [fromDate = null, Description = null, ...].
        return "ClassPojo [fromDate = " + fromDate + ", Description = " + Description + ", modifyDate = " + modifyDate + ", EmployeeBlockTimeId = " + EmployeeBlockTimeId + ", BlockType = " + BlockType + ", IsActive = " + IsActive + ", toDate = " + toDate + ", EmployeeBlockTimeAssignmentId = " + EmployeeBlockTimeAssignmentId + ", Title = " + Title + ", EmployeeNo = " + EmployeeNo + ", EmployeeName = " + EmployeeName + "]";
    }
}
