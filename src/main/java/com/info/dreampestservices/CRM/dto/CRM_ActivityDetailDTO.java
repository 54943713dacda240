/*
 * Holds one activity in detail: the activity fields also found in CRM_ActivityDTOV3, the ids and
 * display names of the linked account, lead, web lead, contact and company, and a list of
 * participating employees. IsSystem is a String here, not a boolean as in CRM_ActivityDTOV3.
 */
package com.info.dreampestservices.CRM.dto;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * This outer class does not implement Serializable, unlike its nested Participantsdto, so it
 * cannot go through Java serialization as a whole.
 */
public class CRM_ActivityDetailDTO {
    String ActivityId;
    String AccountDisplayName;
    /**
     * Each linked record has an id field here and a matching name field further down; for example,
     * LeadId pairs with LeadName. Nothing ties the two together, so setting one does not update
     * the other.
     */
    String AccountId;
    String LeadId;
    String WebLeadId;
    String CrmContactId;
    String CrmCompanyId;
    String LeadName;
    String WebLeadName;
    String CrmContactName;
    String CrmCompanyName;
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
     * Because this is held as a String, callers must compare the text rather than test a boolean.
     * A value that was never set reads as null.
     */
    String IsSystem;
    /**
     * Stays null until it is set, and the getter then returns null, not an empty list.
     */
    ArrayList<Participantsdto> ActivityParticipants;

    public String getAccountId() {
        return AccountId;
    }

    public void setAccountId(String accountId) {
        AccountId = accountId;
    }

    public String getLeadId() {
        return LeadId;
    }

    public void setLeadId(String leadId) {
        LeadId = leadId;
    }

    public String getWebLeadId() {
        return WebLeadId;
    }

    public void setWebLeadId(String webLeadId) {
        WebLeadId = webLeadId;
    }

    public String getCrmContactId() {
        return CrmContactId;
    }

    public void setCrmContactId(String crmContactId) {
        CrmContactId = crmContactId;
    }

    public String getCrmCompanyId() {
        return CrmCompanyId;
    }

    public void setCrmCompanyId(String crmCompanyId) {
        CrmCompanyId = crmCompanyId;
    }

    public String getAccountDisplayName() {
        return AccountDisplayName;
    }

    public void setAccountDisplayName(String accountDisplayName) {
        AccountDisplayName = accountDisplayName;
    }

    public String getLeadName() {
        return LeadName;
    }

    public void setLeadName(String leadName) {
        LeadName = leadName;
    }

    public String getWebLeadName() {
        return WebLeadName;
    }

    public void setWebLeadName(String webLeadName) {
        WebLeadName = webLeadName;
    }

    public String getCrmContactName() {
        return CrmContactName;
    }

    public void setCrmContactName(String crmContactName) {
        CrmContactName = crmContactName;
    }

    public String getCrmCompanyName() {
        return CrmCompanyName;
    }

    public void setCrmCompanyName(String crmCompanyName) {
        CrmCompanyName = crmCompanyName;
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

    public String getIsSystem() {
        return IsSystem;
    }

    public void setIsSystem(String isSystem) {
        IsSystem = isSystem;
    }

    /**
     * Returns the stored list itself, so adding or removing items through the result changes this
     * DTO.
     */
    public ArrayList<Participantsdto> getActivityParticipants() {
        return ActivityParticipants;
    }

    /**
     * Keeps a reference to the caller's list, not a copy, so later changes the caller makes to
     * that list show up here.
     */
    public void setActivityParticipants(ArrayList<Participantsdto> activityParticipants) {
        ActivityParticipants = activityParticipants;
    }

    /**
     * As a static nested type, it can be created without an outer CRM_ActivityDetailDTO. It
     * implements Serializable, and because its only fields are Strings it can be serialized on its
     * own.
     */
    public static class Participantsdto implements Serializable {
        private String EmployeeId;
        private String EmployeeFullName;

        public String getEmployeeId() {
            return EmployeeId;
        }

        public void setEmployeeId(String employeeId) {
            EmployeeId = employeeId;
        }

        public String getEmployeeFullName() {
            return EmployeeFullName;
        }

        public void setEmployeeFullName(String employeeFullName) {
            EmployeeFullName = employeeFullName;
        }
    }
}
