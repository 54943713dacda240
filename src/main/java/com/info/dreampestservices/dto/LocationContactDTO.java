/*
 * Holds one location contact's details as a plain mutable bean: eleven private String fields, each
 * read and written only through its own getter and setter. There are no checks, copies or derived
 * values. Every field starts as null until its setter is called, and setters store null or empty
 * text as given.
 */
package com.info.dreampestservices.dto;

public class LocationContactDTO {
    /**
     * Kept apart from FirstName, MiddleName and LastName; nothing here builds it from them or
     * keeps them consistent.
     */
    private String ContactName;

    private String CrmContactId;

    private String CustomerAddressId;

    private String FirstName;

    /**
     * A yes/no value kept as text rather than boolean, so callers must compare strings; the class
     * puts no limit on what is stored.
     */
    private String IsPrimary;

    private String LastName;

    private String MiddleName;

    private String PrimaryEmail;

    private String PrimaryPhone;

    private String SecondaryEmail;

    private String SecondaryPhone;

    public String getCustomerAddressId ()
    {
        return CustomerAddressId;
    }

    public void setCustomerAddressId (String CustomerAddressId)
    {
        this.CustomerAddressId = CustomerAddressId;
    }

    public String getCrmContactId ()
    {
        return CrmContactId;
    }

    public void setCrmContactId (String CrmContactId)
    {
        this.CrmContactId = CrmContactId;
    }

    public String getIsPrimary ()
    {
        return IsPrimary;
    }

    public void setIsPrimary (String IsPrimary)
    {
        this.IsPrimary = IsPrimary;
    }

    public String getFirstName ()
    {
        return FirstName;
    }

    public void setFirstName (String FirstName)
    {
        this.FirstName = FirstName;
    }

    public String getMiddleName ()
    {
        return MiddleName;
    }

    public void setMiddleName (String MiddleName)
    {
        this.MiddleName = MiddleName;
    }

    public String getLastName ()
    {
        return LastName;
    }

    public void setLastName (String LastName)
    {
        this.LastName = LastName;
    }

    public String getPrimaryEmail ()
    {
        return PrimaryEmail;
    }

    public void setPrimaryEmail (String PrimaryEmail)
    {
        this.PrimaryEmail = PrimaryEmail;
    }

    public String getSecondaryEmail ()
    {
        return SecondaryEmail;
    }

    public void setSecondaryEmail (String SecondaryEmail)
    {
        this.SecondaryEmail = SecondaryEmail;
    }

    public String getPrimaryPhone ()
    {
        return PrimaryPhone;
    }

    public void setPrimaryPhone (String PrimaryPhone)
    {
        this.PrimaryPhone = PrimaryPhone;
    }

    public String getSecondaryPhone ()
    {
        return SecondaryPhone;
    }

    public void setSecondaryPhone (String SecondaryPhone)
    {
        this.SecondaryPhone = SecondaryPhone;
    }

    public String getContactName() {
        return ContactName;
    }

    /**
     * The parameter is lowercase, so the bare ContactName on the left resolves to the field
     * without needing this.
     */
    public void setContactName(String contactName) {
        ContactName = contactName;
    }
}
