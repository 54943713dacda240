/*
 * Holds one contact record as twenty-three String properties, each with a getter and setter, plus
 * a toString for logging. There is no other logic, so every value is stored and returned exactly
 * as given. Flags, ids and dates are all text, so callers parse or format them.
 */
package com.info.dreampestservices.dto;

/**
 * Has only the default constructor, so a new instance has every field null and is filled through
 * the setters in any order.
 */
public class LeadContactDTO
{
    /**
     * Field names start with a capital letter. The setter parameter for this field differs from it
     * only in case, so the assignment needs no this qualifier.
     */
    private String CellPhone1;

    private String SecondaryPhone;

    private String SecondaryEmail;

    private String CompanyId;

    private String CityName;

    private String ModifiedBy;

    private String ProfileImage;

    private String LastName;

    private String ZipCode;

    private String ModifiedDate;

    private String PrimaryPhone;

    private String MiddleName;

    /**
     * Stored as text rather than boolean, so any string is accepted, and null means it was never
     * set.
     */
    private String IsActive;

    private String Address2;

    private String CrmContactId;

    /**
     * Kept apart from FirstName, MiddleName and LastName. Nothing here builds it from them, so
     * setting the parts leaves it unchanged.
     */
    private String FullName;

    private String Address1;

    private String StateId;

    private String CreatedBy;

    private String CreatedDate;

    private String CountryId;

    private String FirstName;

    private String PrimaryEmail;

    public String getCellPhone1() {
        return CellPhone1;
    }

    public void setCellPhone1(String cellPhone1) {
        CellPhone1 = cellPhone1;
    }

    public String getSecondaryPhone() {
        return SecondaryPhone;
    }

    public void setSecondaryPhone(String secondaryPhone) {
        SecondaryPhone = secondaryPhone;
    }

    public String getSecondaryEmail() {
        return SecondaryEmail;
    }

    public void setSecondaryEmail(String secondaryEmail) {
        SecondaryEmail = secondaryEmail;
    }

    public String getCompanyId ()
    {
        return CompanyId;
    }

    /**
     * From here on, each setter parameter has the same name as its field, so the this qualifier is
     * what makes the assignment reach the field. Without it, the parameter would be assigned to
     * itself and the field would stay null.
     */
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
     * Prints twenty of the twenty-three fields: CellPhone1, SecondaryPhone and SecondaryEmail do
     * not appear. Unset fields print as null through string concatenation, and the prefix is
     * ClassPojo rather than the class name. For example, an object with only FirstName set to Ann
     * prints ClassPojo [CompanyId = null, CityName = null, ... FirstName = Ann, PrimaryEmail =
     * null].
     */
    @Override
    public String toString()
    {
        return "ClassPojo [CompanyId = "+CompanyId+", CityName = "+CityName+", ModifiedBy = "+ModifiedBy+", ProfileImage = "+ProfileImage+", LastName = "+LastName+", ZipCode = "+ZipCode+", ModifiedDate = "+ModifiedDate+", PrimaryPhone = "+PrimaryPhone+", MiddleName = "+MiddleName+", IsActive = "+IsActive+", Address2 = "+Address2+", CrmContactId = "+CrmContactId+", FullName = "+FullName+", Address1 = "+Address1+", StateId = "+StateId+", CreatedBy = "+CreatedBy+", CreatedDate = "+CreatedDate+", CountryId = "+CountryId+", FirstName = "+FirstName+", PrimaryEmail = "+PrimaryEmail+"]";
    }
}
