/*
 * Holds the fields of a task being added, including its reference, dates, assignee, priority,
 * status and related lead, contact, company and account ids. The private fields start as empty
 * strings, so a new object returns "" rather than null from those getters. ChildActivities has no
 * initial value and starts as null. Each setter assigns its argument as given, so passing null
 * replaces the empty default with null.
 */
package com.info.dreampestservices.CRM.dto;

public class CRM_AddTaskDto {

    /**
     * The empty-string default lets callers test isEmpty() on a fresh object without a null check.
     * That guarantee lasts only until a setter stores null.
     */
    private String LeadTaskId = "";
    private String RefId = "";
    private String RefType = "";
    private String TaskName = "";
    /**
     * The dates stay as text. Nothing compares DueDate, EndDate and ReminderDate or enforces any
     * order between them.
     */
    private String DueDate = "";
    private String EndDate = "";
    private String ReminderDate = "";
    private String Description = "";
    private String Tags = "";
    private String AssignedTo = "";
    private String Priority = "";
    private String CreatedBy = "";
    private String Status = "";
    /**
     * An empty string here is the only sign that the task is not a follow-up. The class never
     * checks that the id exists.
     */
    private String FollowUpFromTaskId = "";
    /**
     * This is the only field with no initializer, so getChildActivities returns null until it is
     * set, unlike every other getter in the class.
     */
    private String ChildActivities;
    private String LeadId="";
    /**
     * Five fields share one declaration, and each gets its own "" initializer.
     */
    private String TaskTypeId="",WebLeadId="",CrmContactId="",CrmCompanyId="",AccountId="";

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getLeadId() {
        return LeadId;
    }

    public void setLeadId(String leadId) {
        LeadId = leadId;
    }

    public String getTaskTypeId() {
        return TaskTypeId;
    }

    public void setTaskTypeId(String taskTypeId) {
        TaskTypeId = taskTypeId;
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

    public String getAccountId() {
        return AccountId;
    }

    public void setAccountId(String accountId) {
        AccountId = accountId;
    }

    public String getFollowUpFromTaskId() {
        return FollowUpFromTaskId;
    }

    public void setFollowUpFromTaskId(String followUpFromTaskId) {
        FollowUpFromTaskId = followUpFromTaskId;
    }

    /**
     * Callers must handle null here, because the field starts without a value.
     */
    public String getChildActivities() {
        return ChildActivities;
    }

    public void setChildActivities(String childActivities) {
        ChildActivities = childActivities;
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

    public String getLeadTaskId() {
        return LeadTaskId;
    }

    public void setLeadTaskId(String leadTaskId) {
        LeadTaskId = leadTaskId;
    }

    public String getRefId() {
        return RefId;
    }

    public void setRefId(String refId) {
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

    public String getPriority() {
        return Priority;
    }

    public void setPriority(String priority) {
        Priority = priority;
    }
}
