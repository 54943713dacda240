/*
 * Holds a task attached to a parent activity as five text fields, each read and written through
 * its own getter and setter.
 */
package com.info.dreampestservices.CRM.dto;

public class CRM_Task_of_Activity_DTO {

    /**
     * DueDate and DueTime are separate strings with no combined value, so a caller needing the
     * full due moment must join and parse both.
     */
    String ParentActivityId, TaskName, DueDate, DueTime,LeadTaskId;

    public String getParentActivityId() {
        return ParentActivityId;
    }

    public void setParentActivityId(String parentActivityId) {
        ParentActivityId = parentActivityId;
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

    public String getDueTime() {
        return DueTime;
    }

    public void setDueTime(String dueTime) {
        DueTime = dueTime;
    }

    public String getLeadTaskId() {
        return LeadTaskId;
    }

    public void setLeadTaskId(String leadTaskId) {
        LeadTaskId = leadTaskId;
    }
}
