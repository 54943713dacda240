/*
 * Carries one task as twenty String fields, with a getter and setter per field and only the
 * compiler's default constructor, so every field is null until its setter runs. Dates, ids, status
 * and priority are all kept as text, and nothing here parses, compares or checks them.
 */
package com.info.dreampestservices.CRM.dto;

public class CRM_TaskDTO {

    /**
     * Declared without an access modifier, these fields are package-private. Code in the same
     * package can read or assign them directly, bypassing the accessors below.
     */
    String LeadTaskId,FollowUpFromTaskId,TaskName,DueDate,ReminderDate,ClientCreatedDate,ClientModifiedDate,ModifiedDate,CreatedDate,ModifiedBy,CreatedBy,Status,AssignedTo,Priority,TaskTypeId,AssignedByStr,AssignedToStr,PriorityStr,CrmContactName, CrmCompanyName;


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

    /**
     * DueDate and ReminderDate are returned as the stored text. Any ordering or date arithmetic
     * depends on the caller parsing a format this class does not enforce.
     */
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

    /**
     * TaskTypeId is a String even though it names an id, so callers receive text and must convert
     * it themselves if they need a number.
     */
    public String getTaskTypeId() {
        return TaskTypeId;
    }

    public void setTaskTypeId(String taskTypeId) {
        TaskTypeId = taskTypeId;
    }

    /**
     * AssignedByStr, AssignedToStr and PriorityStr are independent of AssignedTo and Priority.
     * Setting one never updates its counterpart, so both must be filled if both are read.
     */
    public String getAssignedByStr() {
        return AssignedByStr;
    }

    public void setAssignedByStr(String assignedByStr) {
        AssignedByStr = assignedByStr;
    }

    public String getAssignedToStr() {
        return AssignedToStr;
    }

    public void setAssignedToStr(String assignedToStr) {
        AssignedToStr = assignedToStr;
    }

    public String getPriorityStr() {
        return PriorityStr;
    }

    public void setPriorityStr(String priorityStr) {
        PriorityStr = priorityStr;
    }

    public String getCrmContactName() {
        return CrmContactName;
    }

    public void setCrmContactName(String crmContactName) {
        CrmContactName = crmContactName;
    }

    /**
     * CrmCompanyName and CrmContactName are plain text with no link to any id field in this class.
     */
    public String getCrmCompanyName() {
        return CrmCompanyName;
    }
    public void setCrmCompanyName(String crmCompanyName) {
        CrmCompanyName = crmCompanyName;
    }
}
