/*
 * Holds a short activity record for a task: the activity id, agenda, log type, parent task id and
 * created date, all as strings with getter and setter pairs.
 */
package com.info.dreampestservices.CRM.dto;

public class CRM_Activity_of_TasksDTO {
    String ActivityId;
    String Agenda;
    String LogTypeId;
    /**
     * ParentTaskId is a String like the other ids and stays null until it is set, because no
     * default is given.
     */
    String ParentTaskId;
    String CreatedDate;

    public String getActivityId() {
        return ActivityId;
    }

    public void setActivityId(String activityId) {
        ActivityId = activityId;
    }

    public String getAgenda() {
        return Agenda;
    }

    public void setAgenda(String agenda) {
        Agenda = agenda;
    }

    public String getLogTypeId() {
        return LogTypeId;
    }

    public void setLogTypeId(String logTypeId) {
        LogTypeId = logTypeId;
    }

    public String getParentTaskId() {
        return ParentTaskId;
    }

    public void setParentTaskId(String parentTaskId) {
        ParentTaskId = parentTaskId;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }
}
