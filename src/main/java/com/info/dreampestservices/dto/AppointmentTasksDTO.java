/*
 * Holds one task record as String fields: the task id, AssignedTo with its Str form, an
 * AssignedByStr value, created, end, due, reminder and client-side dates, name, status, priority
 * with its Str form, task type, a follow-up task id, company and contact names, and created-by and
 * modified values. Getters return what setters stored, or null when unset. No field is derived
 * from another, so related fields stay in step only if the filling code sets each one.
 */
package com.info.dreampestservices.dto;

import java.io.Serializable;

/**
 * Java serialization works here because every field is a String; with no declared serialVersionUID
 * the runtime derives one from the class structure, so adding or renaming fields changes it and
 * older serialized forms no longer read back.
 */
public class AppointmentTasksDTO implements Serializable {
    private String LeadTaskId;
    private String AssignedTo;
    private String CreatedDate;
    private String EndDate;
    /**
     * ClientCreatedDate and ClientModifiedDate are kept apart from CreatedDate and ModifiedDate,
     * and no method copies or compares values between them.
     */
    private String ClientCreatedDate;
    private String DueDate;
    private String TaskName;
    private String Status;
    private String ClientModifiedDate;
    /**
     * PriorityStr is independent of Priority, and AssignedToStr of AssignedTo; setting one member
     * of a pair leaves the other unchanged, so the code that fills the object must set both.
     */
    private String PriorityStr;
    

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

    /**
     * Declares Priority, TaskTypeId and CreatedBy in one statement; each is an ordinary private
     * String field with its own accessors above.
     */
    private String Priority,TaskTypeId,CreatedBy;

    public String getAssignedByStr() {
        return AssignedByStr;
    }

    public void setAssignedByStr(String assignedByStr) {
        AssignedByStr = assignedByStr;
    }

    private String AssignedByStr;
    /**
     * ReminderDate, DueDate and EndDate are free-form strings; nothing checks their format or that
     * a reminder falls before the due date.
     */
    private String ReminderDate;

    public String getReminderDate() {
        return ReminderDate;
    }

    public void setReminderDate(String reminderDate) {
        ReminderDate = reminderDate;
    }

    /**
     * FollowUpFromTaskId holds another task's id as text; nothing checks that it refers to an
     * existing task or differs from LeadTaskId.
     */
    private String FollowUpFromTaskId;

    public String getFollowUpFromTaskId() {
        return FollowUpFromTaskId;
    }

    public void setFollowUpFromTaskId(String followUpFromTaskId) {
        FollowUpFromTaskId = followUpFromTaskId;
    }

    private String CrmCompanyName;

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

    private String ModifiedDate;
    private String ModifiedBy;

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getAssignedToStr() {
        return AssignedToStr;
    }

    public void setAssignedToStr(String assignedToStr) {
        AssignedToStr = assignedToStr;
    }

    private String AssignedToStr;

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

    private String CrmContactName;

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
