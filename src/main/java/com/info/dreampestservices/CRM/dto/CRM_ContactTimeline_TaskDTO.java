/*
 * Holds one task entry for a contact timeline as Strings that setters store and getters return
 * unchanged: task id, name, type id, status, company name, assignee text, due date and created
 * date.
 */
package com.info.dreampestservices.CRM.dto;

public class CRM_ContactTimeline_TaskDTO {

    String LeadTaskId;
    String TaskName;
    String TaskTypeId;
    /**
     * Status is free text; this class defines no allowed values.
     */
    String Status;
    String CompanyName;
    /**
     * Holds whatever assignee text the filler builds; no assignee id is kept alongside it.
     */
    String AssignedToStr;
    /**
     * The due and created dates are unparsed text, so any overdue check or sort must parse them
     * and cope with null.
     */
    String DueDate;
    String ClientCreatedDate;

    public String getLeadTaskId() {
        return LeadTaskId;
    }

    public void setLeadTaskId(String leadTaskId) {
        LeadTaskId = leadTaskId;
    }

    public String getTaskName() {
        return TaskName;
    }

    public void setTaskName(String taskName) {
        TaskName = taskName;
    }

    public String getTaskTypeId() {
        return TaskTypeId;
    }

    public void setTaskTypeId(String taskTypeId) {
        TaskTypeId = taskTypeId;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getAssignedToStr() {
        return AssignedToStr;
    }

    public void setAssignedToStr(String assignedToStr) {
        AssignedToStr = assignedToStr;
    }

    public String getDueDate() {
        return DueDate;
    }

    public void setDueDate(String dueDate) {
        DueDate = dueDate;
    }

    public String getClientCreatedDate() {
        return ClientCreatedDate;
    }

    public void setClientCreatedDate(String clientCreatedDate) {
        ClientCreatedDate = clientCreatedDate;
    }
}
