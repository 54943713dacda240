/*
 * Carries one contact's name, phone, email, address and audit data as 25 String fields, each with
 * a plain getter and setter, plus a toString that renders most of them on one line. Setters store
 * their arguments unchanged and getters return them, so a field that was never set reads as null.
 * Nothing is validated and no field is derived from another, so whoever fills the object must keep
 * the name parts and FullName consistent.
 */
package com.info.dreampestservices.dto;

public class AccountContactDTO {

    private String SecondaryPhone;

    private String SecondaryEmail;

    private String CellPhone1;

    /**
     * County and SchoolDistrict have no counterpart in AccountCompanyDTO, and toString leaves them
     * out.
     */
    private String County;

    private String SchoolDistrict;

    /**
     * The owning company's id is held as text. Nothing here checks that it matches a CompanyId
     * held by an AccountCompanyDTO.
     */
    private String CompanyId;

    private String CityName;

    private String ModifiedBy;

    private String ProfileImage;

    private String LastName;

    /**
     * The zip code is stored as text, so leading zeros are kept exactly as given.
     */
    private String ZipCode;

    private String ModifiedDate;

    private String PrimaryPhone;

    private String MiddleName;

    /**
     * The active marker is kept as text, so any string is accepted and no boolean conversion
     * happens here.
     */
    private String IsActive;

    private String Address2;

    private String CrmContactId;

    /**
     * FullName is stored on its own. Setting FirstName, MiddleName or LastName does not rebuild
     * it, and setting it does not split it. For example, after only setFirstName and setLastName,
     * getFullName still returns null unless setFullName was also called.
     */
    private String FullName;

    private String Address1;

    private String StateId;

    /**
     * CreatedBy and ModifiedBy are strings here, while AccountDTO holds the same-named fields as
     * Integer, so copying between them needs a conversion.
     */
    private String CreatedBy;

    private String CreatedDate;

    private String CountryId;

    private String FirstName;

    private String PrimaryEmail;

    public String getSecondaryPhone ()
    {
        return SecondaryPhone;
    }

    public void setSecondaryPhone (String SecondaryPhone)
    {
        this.SecondaryPhone = SecondaryPhone;
    }

    public String getSecondaryEmail ()
    {
        return SecondaryEmail;
    }

    public void setSecondaryEmail (String SecondaryEmail)
    {
        this.SecondaryEmail = SecondaryEmail;
    }

    public String getCellPhone1 ()
    {
        return CellPhone1;
    }

    public void setCellPhone1 (String CellPhone1)
    {
        this.CellPhone1 = CellPhone1;
    }

    public String getCounty ()
    {
        return County;
    }

    public void setCounty (String County)
    {
        this.County = County;
    }

    public String getSchoolDistrict ()
    {
        return SchoolDistrict;
    }

    public void setSchoolDistrict (String SchoolDistrict)
    {
        this.SchoolDistrict = SchoolDistrict;
    }

    public String getCompanyId ()
    {
        return CompanyId;
    }

    public void setCompanyId (String CompanyId)
    {
        this.CompanyId = CompanyId;
    }

    public String getCityName ()
    {
        return CityName;
    }

    public void setCityName (String CityName)
    {
        this.CityName = CityName;
    }

    public String getModifiedBy ()
    {
        return ModifiedBy;
    }

    public void setModifiedBy (String ModifiedBy)
    {
        this.ModifiedBy = ModifiedBy;
    }

    public String getProfileImage ()
    {
        return ProfileImage;
    }

    public void setProfileImage (String ProfileImage)
    {
        this.ProfileImage = ProfileImage;
    }

    public String getLastName ()
    {
        return LastName;
    }

    public void setLastName (String LastName)
    {
        this.LastName = LastName;
    }

    public String getZipCode ()
    {
        return ZipCode;
    }

    public void setZipCode (String ZipCode)
    {
        this.ZipCode = ZipCode;
    }

    public String getModifiedDate ()
    {
        return ModifiedDate;
    }

    public void setModifiedDate (String ModifiedDate)
    {
        this.ModifiedDate = ModifiedDate;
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

    /**
     * If MiddleName is never set it stays null, and toString then prints MiddleName = null.
     */
    public void setMiddleName (String MiddleName)
    {
        this.MiddleName = MiddleName;
    }

    public String getIsActive ()
    {
        return IsActive;
    }

    public void setIsActive (String IsActive)
    {
        this.IsActive = IsActive;
    }

    public String getAddress2 ()
    {
        return Address2;
    }

    public void setAddress2 (String Address2)
    {
        this.Address2 = Address2;
    }

    public String getCrmContactId ()
    {
        return CrmContactId;
    }

    public void setCrmContactId (String CrmContactId)
    {
        this.CrmContactId = CrmContactId;
    }

    public String getFullName ()
    {
        return FullName;
    }

    public void setFullName (String FullName)
    {
        this.FullName = FullName;
    }

    public String getAddress1 ()
    {
        return Address1;
    }

    public void setAddress1 (String Address1)
    {
        this.Address1 = Address1;
    }

    public String getStateId ()
    {
        return StateId;
    }

    public void setStateId (String StateId)
    {
        this.StateId = StateId;
    }

    public String getCreatedBy ()
    {
        return CreatedBy;
    }

    public void setCreatedBy (String CreatedBy)
    {
        this.CreatedBy = CreatedBy;
    }

    public String getCreatedDate ()
    {
        return CreatedDate;
    }

    public void setCreatedDate (String CreatedDate)
    {
        this.CreatedDate = CreatedDate;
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

    public String getPrimaryEmail ()
    {
        return PrimaryEmail;
    }

    public void setPrimaryEmail (String PrimaryEmail)
    {
        this.PrimaryEmail = PrimaryEmail;
    }

    /**
     * Concatenates the fields from CompanyId to PrimaryEmail and prints null for unset ones.
     * SecondaryPhone, SecondaryEmail, CellPhone1, County and SchoolDistrict are not included, so a
     * new field appears only if it is added to this string.
     */
    @Override
    public String toString()
    {
        return "ClassPojo [CompanyId = "+CompanyId+", CityName = "+CityName+", ModifiedBy = "+ModifiedBy+", ProfileImage = "+ProfileImage+", LastName = "+LastName+", ZipCode = "+ZipCode+", ModifiedDate = "+ModifiedDate+", PrimaryPhone = "+PrimaryPhone+", MiddleName = "+MiddleName+", IsActive = "+IsActive+", Address2 = "+Address2+", CrmContactId = "+CrmContactId+", FullName = "+FullName+", Address1 = "+Address1+", StateId = "+StateId+", CreatedBy = "+CreatedBy+", CreatedDate = "+CreatedDate+", CountryId = "+CountryId+", FirstName = "+FirstName+", PrimaryEmail = "+PrimaryEmail+"]";
    }
}
