/*
 * Carries the full detail of one task as text: the task's own fields, its end date and
 * description, and the ids and display names of the account, lead, web lead, CRM contact and CRM
 * company it may be linked to. No constructor is declared, so Java supplies a no-argument one and
 * every field starts as null until its setter runs. Each getter returns what its setter last
 * stored, and nothing validates, converts or cross-checks the fields against one another.
 */
package com.info.dreampestservices.CRM.dto;

public class CRM_TaskDetailDTO {
    /**
     * Package-private, so code in this package can assign fields directly instead of through the
     * setters. Every field is a String, including ids and dates, so numeric or date comparisons
     * need parsing by the caller.
     */
    String EndDate,LeadTaskId, FollowUpFromTaskId, TaskName, DueDate, ReminderDate, ClientCreatedDate, ClientModifiedDate, ModifiedDate, CreatedDate, ModifiedBy, CreatedBy,
            Status, AssignedTo, Priority, TaskTypeId, AssignedByStr, AssignedToStr, PriorityStr, CrmContactName, CrmCompanyName,
            AccountId, LeadId, WebLeadId, CrmContactId, CrmCompanyId, AccountDisplayName, LeadName, WebLeadName,TaskDescription;

    /**
     * EndDate has no tie to DueDate here; the class never checks that one comes after the other.
     */
    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    /**
     * An unset LeadTaskId reads back as null, not as an empty string.
     */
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
     * DueDate and ReminderDate are stored as given, so an unparseable value is only discovered by
     * whatever code later interprets it.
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

    /**
     * AssignedTo and AssignedToStr are separate fields, and setting one does not update the other.
     * A caller filling this object must therefore set both if both are read later.
     */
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

    public String getAssignedToStr() {
        return AssignedToStr;
    }

    public void setAssignedToStr(String assignedToStr) {
        AssignedToStr = assignedToStr;
    }

    /**
     * PriorityStr is independent of Priority in the same way, so readers should not assume the two
     * describe the same value unless the filler set both.
     */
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

    /**
     * The five link ids that follow, AccountId, LeadId, WebLeadId, CrmContactId and CrmCompanyId,
     * are independent of each other. Nothing here requires exactly one of them, so any
     * combination, including all null, can be stored.
     */
    public String getAccountId() {
        return AccountId;
    }

    public void setAccountId(String accountId) {
        AccountId = accountId;
    }

    public String getLeadId() {
        return LeadId;
    }

    public void setLeadId(String leadId) {
        LeadId = leadId;
    }

    public String getWebLeadId() {
        return WebLeadId;
    }

    public void setWebLeadId(String webLeadId) {
        WebLeadId = webLeadId;
    }

    public String getCrmContactId() {
        return CrmContactId;
    }

    public void setCrmContactId(String crmContactId) {
        CrmContactId = crmContactId;
    }

    public String getCrmCompanyId() {
        return CrmCompanyId;
    }

    public void setCrmCompanyId(String crmCompanyId) {
        CrmCompanyId = crmCompanyId;
    }

    /**
     * Display names are stored apart from their ids, so an id and a name can disagree if only one
     * of them is updated.
     */
    public String getAccountDisplayName() {
        return AccountDisplayName;
    }

    public void setAccountDisplayName(String accountDisplayName) {
        AccountDisplayName = accountDisplayName;
    }

    public String getLeadName() {
        return LeadName;
    }

    public void setLeadName(String leadName) {
        LeadName = leadName;
    }

    public String getWebLeadName() {
        return WebLeadName;
    }

    public void setWebLeadName(String webLeadName) {
        WebLeadName = webLeadName;
    }

    /**
     * TaskDescription has no length limit here; it holds whatever String reference is passed, null
     * included.
     */
    public String getTaskDescription() {
        return TaskDescription;
    }

    public void setTaskDescription(String taskDescription) {
        TaskDescription = taskDescription;
    }
}
