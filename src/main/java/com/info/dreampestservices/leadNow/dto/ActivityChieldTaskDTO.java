/*
 * Carries one activity task together with its child activities: identifiers, scheduling text,
 * assignment and priority codes with their display strings, and audit fields. Every value is
 * stored and returned exactly as given, and no getter or setter converts, validates or derives
 * anything. Numeric identifiers are int and read as 0 until set, while the text fields and the
 * child list read as null.
 */
package com.info.dreampestservices.leadNow.dto;

import java.util.List;

public class ActivityChieldTaskDTO {

    /**
     * An int key, so a task whose id was never set reads as 0 rather than null.
     */
    private int LeadTaskId;

    private int RefId;

    /**
     * Dates are kept as raw text and nothing here parses them, so their format is whatever the
     * caller supplies. FollowUpFromTaskId is text while LeadTaskId is an int, so relating one task
     * to another needs a conversion by the caller.
     */
    private String RefType, TaskName, DueDate, ReminderDate, Description, Tags, AssignedTo, AssignedToStr, Priority, PriorityStr, Status, LeadNumber,
            AccountNo, FollowUpFromTaskId,AssignedByStr,EmployeeExtDc,AssignedByEmployeeExt;
    /**
     * Holds the list reference itself. The field shares its name with the nested ChildActivities
     * type, and Java tells the two apart by context.
     */
    private List<ChildActivities> ChildActivities;
    private int  CompanyId,ParentActivityId;
    private String CreatedDate;
    /**
     * CreatedBy is an int while ModifiedBy below is text, so copying or comparing the two audit
     * users needs a conversion.
     */
    private int CreatedBy;
    private String ModifiedDate;
    private String ModifiedBy;


    public int getLeadTaskId() {
        return LeadTaskId;
    }

    public void setLeadTaskId(int leadTaskId) {
        LeadTaskId = leadTaskId;
    }

    public int getRefId() {
        return RefId;
    }

    public void setRefId(int refId) {
        RefId = refId;
    }

    public String getRefType() {
        return RefType;
    }

    public void setRefType(String refType) {
        RefType = refType;
    }

    public String getTaskName() {
        return TaskName;
    }

    public void setTaskName(String taskName) {
        TaskName = taskName;
    }

    public String getDueDate() {
        return DueDate;
    }

    public void setDueDate(String dueDate) {
        DueDate = dueDate;
    }

    public String getReminderDate() {
        return ReminderDate;
    }

    public void setReminderDate(String reminderDate) {
        ReminderDate = reminderDate;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getTags() {
        return Tags;
    }

    public void setTags(String tags) {
        Tags = tags;
    }

    public String getAssignedTo() {
        return AssignedTo;
    }

    public void setAssignedTo(String assignedTo) {
        AssignedTo = assignedTo;
    }

    /**
     * AssignedToStr is a separate field beside AssignedTo; setting one never updates the other, so
     * callers keep the code and its display text in step.
     */
    public String getAssignedToStr() {
        return AssignedToStr;
    }

    public void setAssignedToStr(String assignedToStr) {
        this.AssignedToStr = assignedToStr;
    }

    public String getPriority() {
        return Priority;
    }

    public void setPriority(String priority) {
        Priority = priority;
    }

    /**
     * PriorityStr is likewise independent of Priority; neither setter touches the other field.
     */
    public String getPriorityStr() {
        return PriorityStr;
    }

    public void setPriorityStr(String priorityStr) {
        PriorityStr = priorityStr;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public int getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(int companyId) {
        CompanyId = companyId;
    }

    public String getLeadNumber() {
        return LeadNumber;
    }

    public void setLeadNumber(String leadNumber) {
        LeadNumber = leadNumber;
    }

    public String getAccountNo() {
        return AccountNo;
    }

    public void setAccountNo(String accountNo) {
        AccountNo = accountNo;
    }

    public int getParentActivityId() {
        return ParentActivityId;
    }

    public void setParentActivityId(int parentActivityId) {
        ParentActivityId = parentActivityId;
    }

    public String getFollowUpFromTaskId() {
        return FollowUpFromTaskId;
    }

    public void setFollowUpFromTaskId(String followUpFromTaskId) {
        FollowUpFromTaskId = followUpFromTaskId;
    }

    public String getAssignedByStr() {
        return AssignedByStr;
    }

    public void setAssignedByStr(String assignedByStr) {
        AssignedByStr = assignedByStr;
    }

    public String getEmployeeExtDc() {
        return EmployeeExtDc;
    }

    public void setEmployeeExtDc(String employeeExtDc) {
        EmployeeExtDc = employeeExtDc;
    }

    public String getAssignedByEmployeeExt() {
        return AssignedByEmployeeExt;
    }

    public void setAssignedByEmployeeExt(String assignedByEmployeeExt) {
        AssignedByEmployeeExt = assignedByEmployeeExt;
    }

    /**
     * Returns the same list instance that was set, so changes made through it show up in this
     * object; it is null until a list is set.
     */
    public List<ChildActivities> getChildActivities() {
        return ChildActivities;
    }

    public void setChildActivities(List<ChildActivities> childActivities) {
        ChildActivities = childActivities;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public int getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(int createdBy) {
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

    /**
     * Declares no members, so each element of the child list carries no data of its own in this
     * class.
     */
    public static class ChildActivities {
    }

}
