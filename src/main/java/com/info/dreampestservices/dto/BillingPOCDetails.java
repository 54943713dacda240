/*
 * Carries one set of contact details (name parts, primary and secondary email and phone, and a
 * separate billing cell number) together with a contact id and a work-order id. Every field is a
 * String with no initializer, so each reads null until its setter runs, and the accessors store
 * and return values unchanged with no format checks.
 */
package com.info.dreampestservices.dto;

public class BillingPOCDetails {
    /**
     * Kept apart from PrimaryPhone and SecondaryPhone; no accessor falls back from one number to
     * another when a field is null.
     */
    private String BillingCellNo;
    private String ContactId;
    private String FirstName;
    private String LastName;
    private String MiddleName;
    private String PrimaryEmail;
    private String PrimaryPhone;
    private String SecondaryEmail;
    private String SecondaryPhone;
    /**
     * Links these details to a work order only by id value; no object reference is held.
     */
    private String WorkorderId;

    public String getBillingCellNo() {
        return BillingCellNo;
    }

    public void setBillingCellNo(String billingCellNo) {
        BillingCellNo = billingCellNo;
    }

    public String getContactId() {
        return ContactId;
    }

    public void setContactId(String contactId) {
        ContactId = contactId;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getMiddleName() {
        return MiddleName;
    }

    public void setMiddleName(String middleName) {
        MiddleName = middleName;
    }

    public String getPrimaryEmail() {
        return PrimaryEmail;
    }

    public void setPrimaryEmail(String primaryEmail) {
        PrimaryEmail = primaryEmail;
    }

    public String getPrimaryPhone() {
        return PrimaryPhone;
    }

    public void setPrimaryPhone(String primaryPhone) {
        PrimaryPhone = primaryPhone;
    }

    public String getSecondaryEmail() {
        return SecondaryEmail;
    }

    public void setSecondaryEmail(String secondaryEmail) {
        SecondaryEmail = secondaryEmail;
    }

    public String getSecondaryPhone() {
        return SecondaryPhone;
    }

    public void setSecondaryPhone(String secondaryPhone) {
        SecondaryPhone = secondaryPhone;
    }

    public String getWorkorderId() {
        return WorkorderId;
    }

    public void setWorkorderId(String workorderId) {
        WorkorderId = workorderId;
    }
}
