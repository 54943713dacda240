/*
 * Carries one task record as plain strings: each of the nineteen fields has a getter that returns
 * it unchanged and a setter that replaces it, with no parsing, validation or defaults, so every
 * field is null until set. Fields are not linked to one another and the class keeps no shared
 * state, so calls can come in any order and a consumer reads back exactly what a producer stored.
 */
package com.info.dreampestservices.CRM.dto;

public class CRM_Contact_TaskDTO {
    /**
     * Fields are package-private and start with a capital letter, so code in the same package can
     * read or write them directly without going through the accessors.
     */
    String LeadTaskId;
    /**
     * Stored as a string just like LeadTaskId; nothing here checks that it names an existing task
     * or that it differs from LeadTaskId.
     */
    String FollowUpFromTaskId;
    String TaskName;
    /**
     * Every date field is an unparsed string, so sorting or comparing depends entirely on the
     * format the producer used; compared as text, "10" sorts before "9".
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
    /**
     * Priority and PriorityStr are independent fields, so setting one never updates the other; a
     * caller that changes one must set the other too if both are read later.
     */
    String Priority;
    String TaskTypeId;
    String AssignedByStr;
    String PriorityStr;
    String CrmContactName;
    String CrmCompanyName;

    public String getLeadTaskId() {
        return LeadTaskId;
    }

    public void setLeadTaskId(String leadTaskId) {
        // Each setter assigns without this. and relies on the parameter name differing in case
        // from the field; renaming a parameter to match its field exactly would make the line
        // assign the parameter to itself and leave the field null.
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
}
