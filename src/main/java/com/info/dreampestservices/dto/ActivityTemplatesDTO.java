/*
 * Holds four String values, an activity template id, a log type id, an agenda and an active flag,
 * each stored and returned unchanged by its own getter and setter, with no checks or defaults, so
 * unset values read as null.
 */
package com.info.dreampestservices.dto;

public class ActivityTemplatesDTO {
    private String LogTypeId;
    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
    }

    private String IsActive;

    public String getActivityTemplateId() {
        return ActivityTemplateId;
    }

    public void setActivityTemplateId(String activityTemplateId) {
        ActivityTemplateId = activityTemplateId;
    }

    private String ActivityTemplateId;
    public String getLogTypeId() {
        return LogTypeId;
    }

    public void setLogTypeId(String logTypeId) {
        LogTypeId = logTypeId;
    }

    public String getAgenda() {
        return Agenda;
    }

    public void setAgenda(String agenda) {
        Agenda = agenda;
    }

    private String Agenda;
}
