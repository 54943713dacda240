/*
 * Carries the data for adding an activity from one layer of the CRM code to another and does no
 * work of its own. Each field has a getter and setter that only read or assign it, with nothing
 * parsed, checked or copied. The fields have no access modifier, so classes in the same package
 * can read and assign them directly without the accessors. None has an initial value: strings and
 * lists are null until set, and callers must check for null before use.
 */
package com.info.dreampestservices.CRM.dto;

import java.util.ArrayList;
import java.util.List;

public class CRM_AddActivityDto {

    /**
     * Three ids are declared in one statement and all have type String. A change to the type here
     * changes all three at once.
     */
    String ActivityId,Id,LeadId;
    String AccountId;
    /**
     * Company, contact and web lead ids sit beside LeadId and AccountId. Nothing in the class
     * requires one of them to be set or stops several from being set together.
     */
    String CrmCompanyId,CrmContactId,WebLeadId;
    String LogTypeId;
    /**
     * The range bounds are plain text. Nothing here parses them, checks their format or checks
     * that FromDate comes before ToDate.
     */
    String FromDate,ToDate;
    String CityName;
    /**
     * RefId and RefType form a pair. The class does not check that one is set whenever the other
     * is.
     */
    String RefId;
    String RefType;
    String CountryId;
    String StateId;
    String ZipCode;
    String Agenda;
    String CreatedBy,Address2;
    String CreatedDate;
    String ModifiedBy;
    String ModifiedDate;
    /**
     * ChildTasks is a single String, while the other multi-value fields below are lists.
     */
    String ChildTasks,ActivityTime;
    /**
     * The list fields keep the reference the caller passes in. A later change to that list, made
     * through the caller's variable or through the getter, shows up in this object.
     */
    ArrayList<String> ActivityLogTypeMasterExtDc;
    ArrayList<String> EmployeeExtDcs;
    /**
     * ParticipantsList takes any List implementation. The other list fields are declared as
     * ArrayList, so their setters reject a plain List at compile time.
     */
    List<String> ParticipantsList;
    ArrayList<String> ActivityCommentExtDcs;
    ArrayList<String> LeadExtDcs;


    public String getToDate() {
        return ToDate;
    }

    public void setToDate(String toDate) {
        ToDate = toDate;
    }

    public String getLogTypeId() {
        return LogTypeId;
    }

    public void setLogTypeId(String logTypeId) {
        LogTypeId = logTypeId;
    }

    public String getAddress2() {
        return Address2;
    }

    public void setAddress2(String address2) {
        Address2 = address2;
    }

    public ArrayList<String> getEmployeeExtDcs() {
        return EmployeeExtDcs;
    }

    public void setEmployeeExtDcs(ArrayList<String> employeeExtDcs) {
        EmployeeExtDcs = employeeExtDcs;
    }

    public String getLeadId() {
        return LeadId;
    }

    public void setLeadId(String leadId) {
        LeadId = leadId;
    }

    public String getActivityTime() {
        return ActivityTime;
    }

    public void setActivityTime(String activityTime) {
        ActivityTime = activityTime;
    }

    public String getChildTasks() {
        return ChildTasks;
    }

    public void setChildTasks(String childTasks) {
        ChildTasks = childTasks;
    }

    public ArrayList<String> getActivityCommentExtDcs() {
        return ActivityCommentExtDcs;
    }

    public void setActivityCommentExtDcs(ArrayList<String> activityCommentExtDcs) {
        ActivityCommentExtDcs = activityCommentExtDcs;
    }

    public String getCountryId() {
        return CountryId;
    }

    public void setCountryId(String countryId) {
        CountryId = countryId;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public String getAgenda() {
        return Agenda;
    }

    public void setAgenda(String agenda) {
        Agenda = agenda;
    }

    public String getRefId() {
        return RefId;
    }

    public void setRefId(String refId) {
        RefId = refId;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getStateId() {
        return StateId;
    }

    public void setStateId(String stateId) {
        StateId = stateId;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getWebLeadId() {
        return WebLeadId;
    }

    public void setWebLeadId(String webLeadId) {
        WebLeadId = webLeadId;
    }

    public String getZipCode() {
        return ZipCode;
    }

    public void setZipCode(String zipCode) {
        ZipCode = zipCode;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public String getCrmContactId() {
        return CrmContactId;
    }

    public void setCrmContactId(String crmContactId) {
        CrmContactId = crmContactId;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public ArrayList<String> getActivityLogTypeMasterExtDc() {
        return ActivityLogTypeMasterExtDc;
    }

    public void setActivityLogTypeMasterExtDc(ArrayList<String> activityLogTypeMasterExtDc) {
        ActivityLogTypeMasterExtDc = activityLogTypeMasterExtDc;
    }

    /**
     * Returns the stored reference itself, not a copy, and returns null if no list was set.
     */
    public List<String> getParticipantsList() {
        return ParticipantsList;
    }

    public void setParticipantsList(List<String> participantsList) {
        ParticipantsList = participantsList;
    }

    public ArrayList<String> getLeadExtDcs() {
        return LeadExtDcs;
    }

    public void setLeadExtDcs(ArrayList<String> leadExtDcs) {
        LeadExtDcs = leadExtDcs;
    }

    public String getCrmCompanyId() {
        return CrmCompanyId;
    }

    public void setCrmCompanyId(String crmCompanyId) {
        CrmCompanyId = crmCompanyId;
    }

    public String getAccountId() {
        return AccountId;
    }

    public void setAccountId(String accountId) {
        AccountId = accountId;
    }

    public String getActivityId() {
        return ActivityId;
    }

    public void setActivityId(String activityId) {
        ActivityId = activityId;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public String getFromDate() {
        return FromDate;
    }

    public void setFromDate(String fromDate) {
        FromDate = fromDate;
    }

    public String getRefType() {
        return RefType;
    }

    public void setRefType(String refType) {
        RefType = refType;
    }
}
