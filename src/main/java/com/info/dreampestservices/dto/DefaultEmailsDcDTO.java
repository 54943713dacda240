/*
 * Holds one email entry with its branch, address, subject and several marker values, all as text.
 * Each getter returns the field as stored and each setter replaces it, with no validation.
 */
package com.info.dreampestservices.dto;

public class DefaultEmailsDcDTO 
{
    /**
     * These fields have no access modifier, so classes in the same package can read and write them
     * directly without going through the setters.
     */
    String BranchSysName;
    String EmailId;
    /**
     * The Is... markers are Strings rather than booleans, so this class enforces no set of
     * accepted values, and each one stays null until it is set.
     */
    String IsCustomerEmail;
    String IsDefaultEmail;
    String IsMailSent;
    String Subject;
    String WoInvoiceMailId;
    String IsInvoiceMailSent;

    public String getBranchSysName() {
        return BranchSysName;
    }

    public void setBranchSysName(String branchSysName) {
        BranchSysName = branchSysName;
    }

    public String getEmailId() {
        return EmailId;
    }

    public void setEmailId(String emailId) {
        EmailId = emailId;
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

    public String getIsMailSent() {
        return IsMailSent;
    }

    public void setIsMailSent(String isMailSent) {
        IsMailSent = isMailSent;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public String getWoInvoiceMailId() {
        return WoInvoiceMailId;
    }

    public void setWoInvoiceMailId(String woInvoiceMailId) {
        WoInvoiceMailId = woInvoiceMailId;
    }

    public String getIsInvoiceMailSent() {
        return IsInvoiceMailSent;
    }

    public void setIsInvoiceMailSent(String isInvoiceMailSent) {
        IsInvoiceMailSent = isInvoiceMailSent;
    }
}
