/*
 * Carries one lead task as a flat set of string fields, each with a getter and setter. Nothing is
 * computed, validated or linked between fields, so each getter returns what was set, or null.
 * Values that look numeric, dated or coded, such as Priority, Status and DueDate, stay as text;
 * any conversion happens outside this class.
 */
package com.info.dreampestservices.CRM.dto;

public class CRM_LeadTask_DTO {
    /**
     * Status is free text, and no fixed set of values is enforced here.
     */
    private String Status;
    private String ClientModifiedDate;
    private String CreatedBy;
    /**
     * PriorityStr and Priority are stored independently, so setting one never updates the other. A
     * caller changing the priority must set both if both are read.
     */
    private String PriorityStr;
    private String Priority;
    private String TaskTypeId;
    /**
     * The assigner has only this text form, while the assignee has both AssignedTo and
     * AssignedToStr. Those two are also independent of each other.
     */
    private String AssignedByStr;
    /**
     * ReminderDate and DueDate are strings with no ordering check, so any pair of values is
     * accepted as is.
     */
    private String ReminderDate;
    /**
     * Holds a task id as text; nothing here looks it up or checks it.
     */
    private String FollowUpFromTaskId;
    private String CrmCompanyName;
    private String ModifiedDate;
    private String ModifiedBy;
    private String AssignedToStr;
    private String LeadTaskId;
    private String AssignedTo;
    /**
     * ClientCreatedDate and CreatedDate are separate fields, as are ClientModifiedDate and
     * ModifiedDate, and neither copies into the other.
     */
    private String ClientCreatedDate;
    private String CrmContactName;
    private String TaskName;
    private String CreatedDate;
    private String DueDate;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getClientModifiedDate() {
        return ClientModifiedDate;
    }

    public void setClientModifiedDate(String clientModifiedDate) {
        ClientModifiedDate = clientModifiedDate;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getPriorityStr() {
        return PriorityStr;
    }

    public void setPriorityStr(String priorityStr) {
        PriorityStr = priorityStr;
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

    public String getReminderDate() {
        return ReminderDate;
    }

    public void setReminderDate(String reminderDate) {
        ReminderDate = reminderDate;
    }

    public String getFollowUpFromTaskId() {
        return FollowUpFromTaskId;
    }

    public void setFollowUpFromTaskId(String followUpFromTaskId) {
        FollowUpFromTaskId = followUpFromTaskId;
    }

    public String getCrmCompanyName() {
        return CrmCompanyName;
    }

    public void setCrmCompanyName(String crmCompanyName) {
        CrmCompanyName = crmCompanyName;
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

    public String getAssignedToStr() {
        return AssignedToStr;
    }

    public void setAssignedToStr(String assignedToStr) {
        AssignedToStr = assignedToStr;
    }

    public String getLeadTaskId() {
        return LeadTaskId;
    }

    public void setLeadTaskId(String leadTaskId) {
        LeadTaskId = leadTaskId;
    }

    public String getAssignedTo() {
        return AssignedTo;
    }

    public void setAssignedTo(String assignedTo) {
        AssignedTo = assignedTo;
    }

    public String getClientCreatedDate() {
        return ClientCreatedDate;
    }

    public void setClientCreatedDate(String clientCreatedDate) {
        ClientCreatedDate = clientCreatedDate;
    }

    public String getCrmContactName() {
        return CrmContactName;
    }

    public void setCrmContactName(String crmContactName) {
        CrmContactName = crmContactName;
    }

    public String getTaskName() {
        return TaskName;
    }

    public void setTaskName(String taskName) {
        TaskName = taskName;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getDueDate() {
        return DueDate;
    }

    public void setDueDate(String dueDate) {
        DueDate = dueDate;
    }
}
