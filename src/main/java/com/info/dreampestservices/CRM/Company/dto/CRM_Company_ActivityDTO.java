/*
 * Holds one activity record as four strings: activity id, agenda, log type id and client created
 * date. The fields are package-private, so code in this package can also reach them directly. Each
 * getter or setter passes its value through without conversion.
 */
package com.info.dreampestservices.CRM.Company.dto;

public class CRM_Company_ActivityDTO
{
    String ActivityId;
    String Agenda;
    String LogTypeId;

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

    String ClientCreatedDate;
}
