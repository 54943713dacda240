/*
 * Carries one contact-detail row as ten String fields with getters and setters and no other
 * behaviour.
 */
package com.info.dreampestservices.dto;

/**
 * Does not override toString, so logging an instance shows only Object's default class name and
 * hash.
 */
public class LeadContactDetailextDCDTO {

    /**
     * These fields have no access modifier, so any class in this package can read and write them
     * directly, without the setters.
     */
    String ModifiedBy;
    String ModifiedDate;
    String CreatedBy;
    String CreatedDate;
    /**
     * This field and IsMessageSent are Strings, not booleans. Callers decide how their text is
     * read, and nothing here checks the value.
     */
    String IsCustomerNumber;
    String IsMessageSent;
    String Subject;
    String ContactNumber;
    String LeadContactId;
    String LeadId;

    public String getLeadId() {
        return LeadId;
    }

    public void setLeadId(String leadId) {
        LeadId = leadId;
    }

    public String getLeadContactId() {
        return LeadContactId;
    }

    public void setLeadContactId(String leadContactId) {
        LeadContactId = leadContactId;
    }

    public String getContactNumber() {
        return ContactNumber;
    }

    public void setContactNumber(String contactNumber) {
        ContactNumber = contactNumber;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public String getIsMessageSent() {
        return IsMessageSent;
    }

    public void setIsMessageSent(String isMessageSent) {
        IsMessageSent = isMessageSent;
    }

    public String getIsCustomerNumber() {
        return IsCustomerNumber;
    }

    public void setIsCustomerNumber(String isCustomerNumber) {
        IsCustomerNumber = isCustomerNumber;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }
}
