/*
 * Groups account identifiers, company and CRM ids, a contact's name, phones and email, and a
 * postal address into one flat record. It implements Serializable so an instance can be written
 * and read through Java object serialization. Every field is a String, so the whole object
 * serializes without extra handling. Each field has a plain getter and setter with a null default,
 * and toString renders the fields as a single line.
 */
package com.info.dreampestservices.dto;

import java.io.Serializable;

public class MatchingAccountDTO implements Serializable {
    /**
     * ThirdPartyAccountNumber and AccountNumber are kept side by side as separate values; the
     * class doesn't link or compare them.
     */
    private String ThirdPartyAccountNumber;

    private String AccountNumber;

    private String CompanyName;

    private String LastName;

    /**
     * CrmCompanyId, AccountId, AddressId, StateId, CountryId and ContactId are all text ids; no
     * numeric parsing or format check happens here.
     */
    private String CrmCompanyId;

    private String City;

    /**
     * StateName and StateId are stored separately, so setting one never updates the other; a
     * caller changing the state must set both to keep them in step.
     */
    private String StateName;

    private String AddressId;

    /**
     * PrimaryPhone, CellPhone and SecondaryPhone are three independent values; none falls back to
     * another when empty.
     */
    private String PrimaryPhone;

    private String MiddleName;

    private String AccountId;

    private String CellPhone;

    private String Address2;

    private String StateId;

    private String Address1;

    private String CountryId;

    private String FirstName;

    private String ContactId;

    /**
     * Zip is text, so leading zeros and non-numeric postal codes are kept exactly as given.
     */
    private String Zip;

    private String PrimaryEmail;

    private String SecondaryPhone;

    /**
     * SecondaryPhone's accessors use a lowercase parameter, so the bare field name on the left
     * refers to the field without this.
     */
    public String getSecondaryPhone() {
        return SecondaryPhone;
    }

    public void setSecondaryPhone(String secondaryPhone) {
        SecondaryPhone = secondaryPhone;
    }

    public String getThirdPartyAccountNumber ()
    {
        return ThirdPartyAccountNumber;
    }

    public void setThirdPartyAccountNumber (String ThirdPartyAccountNumber)
    {
        this.ThirdPartyAccountNumber = ThirdPartyAccountNumber;
    }

    public String getAccountNumber ()
    {
        return AccountNumber;
    }

    public void setAccountNumber (String AccountNumber)
    {
        this.AccountNumber = AccountNumber;
    }

    public String getCompanyName ()
    {
        return CompanyName;
    }

    public void setCompanyName (String CompanyName)
    {
        this.CompanyName = CompanyName;
    }

    public String getLastName ()
    {
        return LastName;
    }

    public void setLastName (String LastName)
    {
        this.LastName = LastName;
    }

    public String getCrmCompanyId ()
    {
        return CrmCompanyId;
    }

    public void setCrmCompanyId (String CrmCompanyId)
    {
        this.CrmCompanyId = CrmCompanyId;
    }

    public String getCity ()
    {
        return City;
    }

    public void setCity (String City)
    {
        this.City = City;
    }

    public String getStateName ()
    {
        return StateName;
    }

    public void setStateName (String StateName)
    {
        this.StateName = StateName;
    }

    public String getAddressId ()
    {
        return AddressId;
    }

    public void setAddressId (String AddressId)
    {
        this.AddressId = AddressId;
    }

    public String getPrimaryPhone ()
    {
        return PrimaryPhone;
    }

    public void setPrimaryPhone (String PrimaryPhone)
    {
        this.PrimaryPhone = PrimaryPhone;
    }

    public String getMiddleName ()
    {
        return MiddleName;
    }

    public void setMiddleName (String MiddleName)
    {
        this.MiddleName = MiddleName;
    }

    public String getAccountId ()
    {
        return AccountId;
    }

    public void setAccountId (String AccountId)
    {
        this.AccountId = AccountId;
    }

    public String getCellPhone ()
    {
        return CellPhone;
    }

    public void setCellPhone (String CellPhone)
    {
        this.CellPhone = CellPhone;
    }

    public String getAddress2 ()
    {
        return Address2;
    }

    public void setAddress2 (String Address2)
    {
        this.Address2 = Address2;
    }

    public String getStateId ()
    {
        return StateId;
    }

    public void setStateId (String StateId)
    {
        this.StateId = StateId;
    }

    public String getAddress1 ()
    {
        return Address1;
    }

    public void setAddress1 (String Address1)
    {
        this.Address1 = Address1;
    }

    public String getCountryId ()
    {
        return CountryId;
    }

    public void setCountryId (String CountryId)
    {
        this.CountryId = CountryId;
    }

    public String getFirstName ()
    {
        return FirstName;
    }

    public void setFirstName (String FirstName)
    {
        this.FirstName = FirstName;
    }

    public String getContactId ()
    {
        return ContactId;
    }

    public void setContactId (String ContactId)
    {
        this.ContactId = ContactId;
    }

    public String getZip ()
    {
        return Zip;
    }

    public void setZip (String Zip)
    {
        this.Zip = Zip;
    }

    public String getPrimaryEmail ()
    {
        return PrimaryEmail;
    }

    public void setPrimaryEmail (String PrimaryEmail)
    {
        this.PrimaryEmail = PrimaryEmail;
    }

    /**
     * Concatenates fields into a "ClassPojo [Name = value, ...]" line following the declaration
     * order from ThirdPartyAccountNumber through PrimaryEmail. A null field prints as "null", so
     * an unset Zip shows as "Zip = null".
     */
    @Override
    public String toString()
    {
        return "ClassPojo [ThirdPartyAccountNumber = "+ThirdPartyAccountNumber+", AccountNumber = "+AccountNumber+", CompanyName = "+CompanyName+", LastName = "+LastName+", CrmCompanyId = "+CrmCompanyId+", City = "+City+", StateName = "+StateName+", AddressId = "+AddressId+", PrimaryPhone = "+PrimaryPhone+", MiddleName = "+MiddleName+", AccountId = "+AccountId+", CellPhone = "+CellPhone+", Address2 = "+Address2+", StateId = "+StateId+", Address1 = "+Address1+", CountryId = "+CountryId+", FirstName = "+FirstName+", ContactId = "+ContactId+", Zip = "+Zip+", PrimaryEmail = "+PrimaryEmail+"]";
    }
}
