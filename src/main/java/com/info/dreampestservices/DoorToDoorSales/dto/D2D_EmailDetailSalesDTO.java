/*
 * Holds one email entry for a lead (the address value, a subject, four flags and audit values) as
 * strings with plain getters and setters.
 */
package com.info.dreampestservices.DoorToDoorSales.dto;

/**
 * This class is not Serializable. It follows the same field pattern as D2D_ContactDetailExtserdc,
 * with an email value in place of a contact number and two extra flags.
 */
public class D2D_EmailDetailSalesDTO {

    String LeadMailId;
    String LeadId;
    /**
     * The value is stored as given with no format check, so an empty or malformed value is kept
     * unchanged.
     */
    String EmailId;
    String Subject;
    /**
     * The four Is fields are separate strings. No code here compares entries, so nothing stops
     * more than one entry for a lead from having IsDefaultEmail set.
     */
    String IsMailSent;
    String IsCustomerEmail;
    String IsDefaultEmail;
    String IsAddToProfile;
    /**
     * Callers fill in the audit values; no setter stamps them.
     */
    String CreatedDate;
    String CreatedBy;
    String ModifiedDate;
    String ModifiedBy;

    public String getLeadId() {
        return LeadId;
    }

    public void setLeadId(String leadId) {
        LeadId = leadId;
    }

    public String getLeadMailId() {
        return LeadMailId;
    }

    public void setLeadMailId(String leadMailId) {
        LeadMailId = leadMailId;
    }

    public String getEmailId() {
        return EmailId;
    }

    public void setEmailId(String emailId) {
        EmailId = emailId;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public String getIsMailSent() {
        return IsMailSent;
    }

    public void setIsMailSent(String isMailSent) {
        IsMailSent = isMailSent;
    }

    public String getIsCustomerEmail() {
        return IsCustomerEmail;
    }

    public void setIsCustomerEmail(String isCustomerEmail) {
        IsCustomerEmail = isCustomerEmail;
    }

    public String getIsDefaultEmail() {
        return IsDefaultEmail;
    }

    public void setIsDefaultEmail(String isDefaultEmail) {
        IsDefaultEmail = isDefaultEmail;
    }

    public String getIsAddToProfile() {
        return IsAddToProfile;
    }

    public void setIsAddToProfile(String isAddToProfile) {
        IsAddToProfile = isAddToProfile;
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

    /**
     * Overwrites the previous value with no history kept, like the other setters.
     */
    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }
}
