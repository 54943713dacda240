/*
 * Carries the data for adding or updating a lead activity, including time range, participants, log
 * type, agenda, address, audit fields and linked references. Values that hold several items
 * elsewhere, such as participants, comments, employees and leads, are single Strings here. The
 * class never splits or parses them. Each accessor only reads or assigns, and all fields start as
 * null.
 */
package com.info.dreampestservices.CRM.dto;

public class CRM_AddUpdate_LeadActivityDTO {
    /**
     * Id and ActivityId are separate fields. Nothing here derives one from the other or requires
     * them to match.
     */
    private String Id;
    private String ActivityId;
    private String FromDate;
    private String ToDate;
    /**
     * Participants is one String, not a list. Any separator or encoding inside it is up to the
     * code that builds and reads it.
     */
    private String Participants;
    private String LogTypeId;
    private String Agenda;
    private String Address1;
    private String Address2;
    private String CityName;
    private String StateId;
    private String CountryId;
    private String ZipCode;
    /**
     * This field holds a String, while the field with the same name in CRM_AddActivityDto is a
     * list, so values cannot be copied across without conversion.
     */
    private String ActivityLogTypeMasterExtDc;
    private String CreatedBy;
    /**
     * CreatedDate, ModifiedDate and ClientCreatedDate are independent strings. None is filled in
     * or compared automatically.
     */
    private String CreatedDate;
    private String ModifiedBy;
    private String ModifiedDate;
    /**
     * ClientCreatedDate sits beside CreatedDate as a second timestamp. Each must be set on its
     * own.
     */
    private String ClientCreatedDate;
    private String ActivityCommentExtDcs;
    private String EmployeeExtDcs;
    private String RefId;
    private String RefType;
    /**
     * ChildTasks is text, as in CRM_AddActivityDto. Its contents are not checked.
     */
    private String ChildTasks;
    /**
     * ActivityTime is public, unlike every other field here. Any class can read or overwrite it
     * directly, and the accessors at the bottom are not the only way in.
     */
    public String ActivityTime;
    /**
     * LeadExtDcs is a String here, while CRM_AddActivityDto uses an ArrayList of strings for the
     * same name.
     */
    private String LeadExtDcs;

    

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getActivityId() {
        return ActivityId;
    }

    public void setActivityId(String activityId) {
        ActivityId = activityId;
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

    public String getParticipants() {
        return Participants;
    }

    public void setParticipants(String participants) {
        Participants = participants;
    }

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

    public String getAddress1() {
        return Address1;
    }

    public void setAddress1(String address1) {
        Address1 = address1;
    }

    public String getAddress2() {
        return Address2;
    }

    public void setAddress2(String address2) {
        Address2 = address2;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public String getStateId() {
        return StateId;
    }

    public void setStateId(String stateId) {
        StateId = stateId;
    }

    public String getCountryId() {
        return CountryId;
    }

    public void setCountryId(String countryId) {
        CountryId = countryId;
    }

    public String getZipCode() {
        return ZipCode;
    }

    public void setZipCode(String zipCode) {
        ZipCode = zipCode;
    }

    public String getActivityLogTypeMasterExtDc() {
        return ActivityLogTypeMasterExtDc;
    }

    public void setActivityLogTypeMasterExtDc(String activityLogTypeMasterExtDc) {
        ActivityLogTypeMasterExtDc = activityLogTypeMasterExtDc;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public String getClientCreatedDate() {
        return ClientCreatedDate;
    }

    public void setClientCreatedDate(String clientCreatedDate) {
        ClientCreatedDate = clientCreatedDate;
    }

    public String getActivityCommentExtDcs() {
        return ActivityCommentExtDcs;
    }

    public void setActivityCommentExtDcs(String activityCommentExtDcs) {
        ActivityCommentExtDcs = activityCommentExtDcs;
    }

    public String getEmployeeExtDcs() {
        return EmployeeExtDcs;
    }

    public void setEmployeeExtDcs(String employeeExtDcs) {
        EmployeeExtDcs = employeeExtDcs;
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

    public String getChildTasks() {
        return ChildTasks;
    }

    public void setChildTasks(String childTasks) {
        ChildTasks = childTasks;
    }

    public String getLeadExtDcs() {
        return LeadExtDcs;
    }

    public void setLeadExtDcs(String leadExtDcs) {
        LeadExtDcs = leadExtDcs;
    }

    /**
     * The accessor pair touches the same public field that outside code can assign directly.
     */
    public String getActivityTime() {
        return ActivityTime;
    }

    public void setActivityTime(String activityTime) {
        ActivityTime = activityTime;
    }
}
