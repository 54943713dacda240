/*
 * Carries contact values together with a CustomerAddressId: a contact id, a primary flag, first,
 * middle and last names, a combined contact name, two emails and two phones, all as Strings. Each
 * getter returns what its setter last stored, or null if never set. The class never builds
 * ContactName from the name parts and never checks emails or phones, so callers keep those fields
 * consistent.
 */
package com.info.dreampestservices.dto;

public class AddressContactDTO {
    public String getCustomerAddressId() {
        return CustomerAddressId;
    }

    public void setCustomerAddressId(String customerAddressId) {
        CustomerAddressId = customerAddressId;
    }

    private String CustomerAddressId;

    public String getCrmContactId() {
        return CrmContactId;
    }

    public void setCrmContactId(String crmContactId) {
        CrmContactId = crmContactId;
    }

    private String CrmContactId;

    public String getIsPrimary() {
        return IsPrimary;
    }

    public void setIsPrimary(String isPrimary) {
        IsPrimary = isPrimary;
    }

    /**
     * IsPrimary is text rather than a boolean, so its true and false values are whatever the
     * filling code writes and must be compared as strings.
     */
    private String IsPrimary;
    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    private String FirstName;

    public String getMiddleName() {
        return MiddleName;
    }

    public void setMiddleName(String middleName) {
        MiddleName = middleName;
    }

    private String MiddleName;

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    private String LastName;

    public String getPrimaryEmail() {
        return PrimaryEmail;
    }

    public void setPrimaryEmail(String primaryEmail) {
        PrimaryEmail = primaryEmail;
    }

    private String PrimaryEmail;

    public String getSecondaryEmail() {
        return SecondaryEmail;
    }

    public void setSecondaryEmail(String secondaryEmail) {
        SecondaryEmail = secondaryEmail;
    }

    private String SecondaryEmail;

    public String getPrimaryPhone() {
        return PrimaryPhone;
    }

    public void setPrimaryPhone(String primaryPhone) {
        PrimaryPhone = primaryPhone;
    }

    private String PrimaryPhone;

    public String getSecondaryPhone() {
        return SecondaryPhone;
    }

    public void setSecondaryPhone(String secondaryPhone) {
        SecondaryPhone = secondaryPhone;
    }

    private String SecondaryPhone;

    public String getContactName() {
        return ContactName;
    }

    public void setContactName(String contactName) {
        ContactName = contactName;
    }

    /**
     * ContactName is independent of FirstName, MiddleName and LastName; setting the parts leaves
     * it unchanged, so it can disagree with them.
     */
    private String ContactName;
}
