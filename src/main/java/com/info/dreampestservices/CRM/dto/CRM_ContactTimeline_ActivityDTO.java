/*
 * Holds one activity entry for a contact timeline: id, agenda text, log type id, created date and
 * a from/to range, all stored and returned as Strings with no parsing.
 */
package com.info.dreampestservices.CRM.dto;

public class CRM_ContactTimeline_ActivityDTO {

    String ActivityId;
    String Agenda;
    /**
     * Only the type id is held, not a type name.
     */
    String LogTypeId;
    String ClientCreatedDate;
    /**
     * The two ends of the range are separate text values; nothing checks that FromDate precedes
     * ToDate or that either one is a valid date.
     */
    String FromDate;
    String ToDate;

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

    public String getClientCreatedDate() {
        return ClientCreatedDate;
    }

    public void setClientCreatedDate(String clientCreatedDate) {
        ClientCreatedDate = clientCreatedDate;
    }

    public String getFromDate() {
        return FromDate;
    }

    public void setFromDate(String fromDate) {
        FromDate = fromDate;
    }

    public String getToDate() {
        return ToDate;
    }

    public void setToDate(String toDate) {
        ToDate = toDate;
    }
}
