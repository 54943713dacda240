/*
 * Holds one task as plain strings: its id, the task it follows up from, name, due and reminder
 * dates, and created and modified stamps with and without the Client prefix. It also holds creator
 * and modifier, status, assignee, priority and type, plus two Str fields and contact and company
 * names. Every field is package-private and starts null. Each setter stores its argument unchanged
 * and the matching getter returns it, with no parsing of dates or codes, so callers decide each
 * string's format.
 */
package com.info.dreampestservices.CRM.Company.dto;

public class CRM_Company_TaskDTO {
    String LeadTaskId;
    String FollowUpFromTaskId;
    String TaskName;
    /**
     * All date fields stay strings here, and nothing compares or orders them. Any ordering, such
     * as due date against reminder date, is left to the code that fills or reads this object.
     */
    String DueDate;
    String ReminderDate;
    String ClientCreatedDate;
    String ClientModifiedDate;
    String ModifiedDate;
    String CreatedDate;
    String ModifiedBy;
    String CreatedBy;
    String Status;
    String AssignedTo;
    String Priority;
    String TaskTypeId;


    public String getLeadTaskId() {
        return LeadTaskId;
    }

    public void setLeadTaskId(String leadTaskId) {
        LeadTaskId = leadTaskId;
    }

    public String getFollowUpFromTaskId() {
        return FollowUpFromTaskId;
    }

    public void setFollowUpFromTaskId(String followUpFromTaskId) {
        FollowUpFromTaskId = followUpFromTaskId;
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

    public String getClientCreatedDate() {
        return ClientCreatedDate;
    }

    public void setClientCreatedDate(String clientCreatedDate) {
        ClientCreatedDate = clientCreatedDate;
    }

    public String getClientModifiedDate() {
        return ClientModifiedDate;
    }

    public void setClientModifiedDate(String clientModifiedDate) {
        ClientModifiedDate = clientModifiedDate;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getAssignedTo() {
        return AssignedTo;
    }

    public void setAssignedTo(String assignedTo) {
        AssignedTo = assignedTo;
    }

    public String getPriority() {
        return Priority;
    }

    public void setPriority(String priority) {
        Priority = priority;
    }

    public String getTaskTypeId() {
        return TaskTypeId;
    }

    public void setTaskTypeId(String taskTypeId) {
        TaskTypeId = taskTypeId;
    }

    public String getAssignedByStr() {
        return AssignedByStr;
    }

    public void setAssignedByStr(String assignedByStr) {
        AssignedByStr = assignedByStr;
    }

    public String getPriorityStr() {
        return PriorityStr;
    }

    public void setPriorityStr(String priorityStr) {
        PriorityStr = priorityStr;
    }

    /**
     * AssignedByStr and PriorityStr are set apart from AssignedTo and Priority. No setter copies
     * one into the other, so each pair must be filled on its own.
     */
    String AssignedByStr;
    String PriorityStr;

    public String getCrmContactName() {
        return CrmContactName;
    }

    public void setCrmContactName(String crmContactName) {
        CrmContactName = crmContactName;
    }

    public String getCrmCompanyName() {
        return CrmCompanyName;
    }

    public void setCrmCompanyName(String crmCompanyName) {
        CrmCompanyName = crmCompanyName;
    }

    /**
     * These names sit beside the task data, and nothing here ties them to any id field. They stay
     * null until setCrmContactName or setCrmCompanyName is called.
     */
    String CrmContactName;
    String CrmCompanyName;

}
