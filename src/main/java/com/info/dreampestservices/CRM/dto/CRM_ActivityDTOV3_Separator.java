/*
 * Holds the same activity fields as CRM_ActivityDTOV3, plus an AddSeperator flag, an int sorttype
 * and an Alphabet_Header string. The single constructor assigns all of them.
 */
package com.info.dreampestservices.CRM.dto;

public class CRM_ActivityDTOV3_Separator {
    String ActivityId;
    String Agenda;
    String LogTypeId;
    String ClientCreatedDate;
    String ToDate;
    String FromDate;
    String ActivityTime;
    String CreatedDate;
    String ModifiedDate;
    String CreatedBy;
    /**
     * The defaults false and "" never show, because the only constructor overwrites them.
     */
    private boolean AddSeperator = false;
    /**
     * sorttype is a plain int, and this class checks no set of allowed values, so any number is
     * stored as given.
     */
    private int sorttype;
    private String Alphabet_Header = "";
    boolean IsSystem;

    /**
     * Takes fourteen arguments: the ten string fields in declaration order, then addSeperator,
     * sorttype, alphabet_Header and finally isSystem. addSeperator and isSystem are both booleans,
     * so swapping them still compiles, and every call site must keep this order.
     */
    public CRM_ActivityDTOV3_Separator(String activityId, String agenda, String logTypeId, String clientCreatedDate, String toDate, String fromDate, String activityTime, String createdDate, String modifiedDate, String createdBy, boolean addSeperator, int sorttype, String alphabet_Header, boolean isSystem) {
        ActivityId = activityId;
        Agenda = agenda;
        LogTypeId = logTypeId;
        ClientCreatedDate = clientCreatedDate;
        ToDate = toDate;
        FromDate = fromDate;
        ActivityTime = activityTime;
        CreatedDate = createdDate;
        ModifiedDate = modifiedDate;
        CreatedBy = createdBy;
        AddSeperator = addSeperator;
        this.sorttype = sorttype;
        Alphabet_Header = alphabet_Header;
        IsSystem = isSystem;
    }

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

    public boolean isSystem() {
        return IsSystem;
    }

    public void setSystem(boolean system) {
        IsSystem = system;
    }

    /**
     * isAddSeperator and setAddSeperator keep the field's spelling, while isSystem and setSystem
     * follow the naming used in CRM_ActivityDTOV3.
     */
    public boolean isAddSeperator() {
        return AddSeperator;
    }

    public void setAddSeperator(boolean addSeperator) {
        AddSeperator = addSeperator;
    }

    public int getSorttype() {
        return sorttype;
    }

    public void setSorttype(int sorttype) {
        this.sorttype = sorttype;
    }

    public String getAlphabet_Header() {
        return Alphabet_Header;
    }

    public void setAlphabet_Header(String alphabet_Header) {
        Alphabet_Header = alphabet_Header;
    }
}
