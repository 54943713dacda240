/*
 * Holds one activity: its ids, agenda, log type, several date and time strings, creator and an
 * IsSystem flag, each with a getter and setter pair.
 */
package com.info.dreampestservices.CRM.dto;

public class CRM_ActivityDTOV3 {
    String ActivityId;
    String Agenda;
    String LogTypeId;
    /**
     * All date and time values are kept as plain strings, and no format is checked or parsed here.
     */
    String ClientCreatedDate;
    String ToDate;
    String FromDate;
    String ActivityTime;
    String CreatedDate;
    String ModifiedDate;
    String CreatedBy;
    /**
     * Unlike the string fields, IsSystem is a primitive boolean, so it reads false rather than
     * null when it was never set.
     */
    boolean IsSystem;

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

    public String getToDate() {
        return ToDate;
    }

    public void setToDate(String toDate) {
        ToDate = toDate;
    }

    public String getFromDate() {
        return FromDate;
    }

    public void setFromDate(String fromDate) {
        FromDate = fromDate;
    }

    public String getActivityTime() {
        return ActivityTime;
    }

    public void setActivityTime(String activityTime) {
        ActivityTime = activityTime;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    /**
     * These accessors are named isSystem and setSystem rather than after the field, so bean-style
     * tools see the property as "system" while the field itself is named IsSystem.
     */
    public boolean isSystem() {
        return IsSystem;
    }

    public void setSystem(boolean system) {
        IsSystem = system;
    }
}
