/*
 * Holds one contact-number entry for a lead, with its subject, two flag fields and
 * created/modified audit values, all as plain strings behind getters and setters.
 */
package com.info.dreampestservices.DoorToDoorSales.dto;

/**
 * This class is not Serializable. Its fields are package-private, so same-package code can set
 * them without the setters.
 */
public class D2D_ContactDetailExtserdc {

    /**
     * LeadContactId identifies this entry and LeadId names its lead. Nothing here enforces
     * uniqueness, so several entries may carry the same LeadId.
     */
    String LeadContactId;
    String LeadId;
    String ContactNumber;
    String Subject;
    /**
     * Both flags are strings, so any text is kept exactly as given and callers decide how to read
     * it.
     */
    String IsMessageSent;
    String IsCustomerNumber;
    /**
     * The audit fields are filled only by callers. No setter stamps CreatedDate or ModifiedDate
     * automatically.
     */
    String CreatedDate;
    String CreatedBy;
    String ModifiedDate;
    String ModifiedBy;

    public String getLeadContactId() {
        return LeadContactId;
    }

    public void setLeadContactId(String leadContactId) {
        LeadContactId = leadContactId;
    }

    public String getLeadId() {
        return LeadId;
    }

    public void setLeadId(String leadId) {
        LeadId = leadId;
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
