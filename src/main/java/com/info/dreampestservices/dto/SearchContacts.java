/*
 * Carries the fields of a contact search as Strings, each with a plain getter and setter: phones,
 * emails, name parts, CRM contact and company identifiers, and a company-search flag. toString
 * renders all twelve fields on one line.
 */
package com.info.dreampestservices.dto;

public class SearchContacts {
    /**
     * Unset fields remain null; the class adds no defaults.
     */
    private String SecondaryPhone;

    private String PrimaryPhone;

    private String CrmContactId;

    private String FirstName;

    private String PrimaryEmail;

    private String SecondaryEmail;

    /**
     * FirstName, MiddleName and LastName are separate values; no full name is composed here.
     */
    private String LastName;

    private String CrmCompanyName;

    private String MiddleName;

    /**
     * CellPhone1 is independent of PrimaryPhone and SecondaryPhone; no setter copies or clears
     * another phone field.
     */
    private String CellPhone1;

    /**
     * A flag kept as text, so callers compare string values, and an unset flag is null rather than
     * false.
     */
    private String IsCrmCompanySearch;

    private String CrmCompanyId;

    public String getSecondaryPhone ()
    {
        return SecondaryPhone;
    }

    public void setSecondaryPhone (String SecondaryPhone)
    {
        this.SecondaryPhone = SecondaryPhone;
    }

    public String getPrimaryPhone ()
    {
        return PrimaryPhone;
    }

    public void setPrimaryPhone (String PrimaryPhone)
    {
        this.PrimaryPhone = PrimaryPhone;
    }

    public String getCrmContactId ()
    {
        return CrmContactId;
    }

    public void setCrmContactId (String CrmContactId)
    {
        this.CrmContactId = CrmContactId;
    }

    public String getFirstName ()
    {
        return FirstName;
    }

    public void setFirstName (String FirstName)
    {
        this.FirstName = FirstName;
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

    public String getLastName ()
    {
        return LastName;
    }

    public void setLastName (String LastName)
    {
        this.LastName = LastName;
    }

    public String getCrmCompanyName ()
    {
        return CrmCompanyName;
    }

    public void setCrmCompanyName (String CrmCompanyName)
    {
        this.CrmCompanyName = CrmCompanyName;
    }

    public String getMiddleName() {
        return MiddleName;
    }

    public void setMiddleName(String middleName) {
        MiddleName = middleName;
    }

    public String getCellPhone1 ()
    {
        return CellPhone1;
    }

    public void setCellPhone1 (String CellPhone1)
    {
        this.CellPhone1 = CellPhone1;
    }

    public String getIsCrmCompanySearch ()
    {
        return IsCrmCompanySearch;
    }

    public void setIsCrmCompanySearch (String IsCrmCompanySearch)
    {
        this.IsCrmCompanySearch = IsCrmCompanySearch;
    }

    public String getCrmCompanyId ()
    {
        return CrmCompanyId;
    }

    public void setCrmCompanyId (String CrmCompanyId)
    {
        this.CrmCompanyId = CrmCompanyId;
    }

    /**
     * Builds the text by concatenation, so a null field appears as the word null (for example
     * "FirstName = null"). The output always starts with the fixed ClassPojo label rather than the
     * class name.
     */
    @Override
    public String toString()
    {
        return "ClassPojo [SecondaryPhone = "+SecondaryPhone+", PrimaryPhone = "+PrimaryPhone+", CrmContactId = "+CrmContactId+", FirstName = "+FirstName+", PrimaryEmail = "+PrimaryEmail+", SecondaryEmail = "+SecondaryEmail+", LastName = "+LastName+", CrmCompanyName = "+CrmCompanyName+", MiddleName = "+MiddleName+", CellPhone1 = "+CellPhone1+", IsCrmCompanySearch = "+IsCrmCompanySearch+", CrmCompanyId = "+CrmCompanyId+"]";
    }
}
