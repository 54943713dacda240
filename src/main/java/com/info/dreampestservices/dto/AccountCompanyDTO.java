/*
 * Carries a company's contact, address and audit data as 22 String fields, each with one getter
 * and one setter, plus a toString that writes most of them on one line. Nothing is validated,
 * parsed or derived: every setter stores its argument as given and every getter returns it, so
 * unset fields read back as null. Ids, dates and the active flag are text too, so callers convert
 * them themselves.
 */
package com.info.dreampestservices.dto;

public class AccountCompanyDTO {

    private String CellPhone1;

    /**
     * The state and country names are stored separately from StateId and CountryId. No setter
     * keeps a name matching its id, so callers must set both.
     */
    private String StateName;

    private String CountryName;

    private String SecondaryEmail;

    private String SecondaryPhone;

    /**
     * This id is held as text, unlike the Integer CompanyId in AccountDTO. Moving a value between
     * the two needs a conversion such as Integer.parseInt, which throws NumberFormatException on
     * non-numeric text or null.
     */
    private String CompanyId;

    private String CityName;

    private String ModifiedBy;

    private String ProfileImage;

    private String ZipCode;

    /**
     * This id is kept separate from CompanyId, and the class sets no link between the two.
     */
    private String CrmCompanyId;

    private String Name;

    private String ModifiedDate;

    private String PrimaryPhone;

    private String Address2;

    /**
     * This flag is text rather than boolean, so no true/false rule applies and any string,
     * including null, is kept.
     */
    private String IsActive;

    private String Address1;

    private String StateId;

    private String CreatedBy;

    /**
     * The creation and modification dates are plain strings. No date format is parsed or checked,
     * and no setter stamps them automatically.
     */
    private String CreatedDate;

    private String CountryId;

    private String PrimaryEmail;

    public String getCellPhone1 ()
    {
        return CellPhone1;
    }

    public void setCellPhone1 (String CellPhone1)
    {
        this.CellPhone1 = CellPhone1;
    }

    public String getStateName ()
    {
        return StateName;
    }

    public void setStateName (String StateName)
    {
        this.StateName = StateName;
    }

    public String getCountryName ()
    {
        return CountryName;
    }

    public void setCountryName (String CountryName)
    {
        this.CountryName = CountryName;
    }

    public String getSecondaryEmail ()
    {
        return SecondaryEmail;
    }

    public void setSecondaryEmail (String SecondaryEmail)
    {
        this.SecondaryEmail = SecondaryEmail;
    }

    public String getSecondaryPhone ()
    {
        return SecondaryPhone;
    }

    public void setSecondaryPhone (String SecondaryPhone)
    {
        this.SecondaryPhone = SecondaryPhone;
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

    public String getZipCode ()
    {
        return ZipCode;
    }

    public void setZipCode (String ZipCode)
    {
        this.ZipCode = ZipCode;
    }

    public String getCrmCompanyId ()
    {
        return CrmCompanyId;
    }

    public void setCrmCompanyId (String CrmCompanyId)
    {
        this.CrmCompanyId = CrmCompanyId;
    }

    public String getName ()
    {
        return Name;
    }

    public void setName (String Name)
    {
        this.Name = Name;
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

    public String getAddress2 ()
    {
        return Address2;
    }

    public void setAddress2 (String Address2)
    {
        this.Address2 = Address2;
    }

    public String getIsActive ()
    {
        return IsActive;
    }

    public void setIsActive (String IsActive)
    {
        this.IsActive = IsActive;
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

    public String getPrimaryEmail ()
    {
        return PrimaryEmail;
    }

    public void setPrimaryEmail (String PrimaryEmail)
    {
        this.PrimaryEmail = PrimaryEmail;
    }

    /**
     * Builds the text by concatenation, so a null field appears as the word null. It covers
     * CompanyId through PrimaryEmail but leaves out CellPhone1, StateName, CountryName,
     * SecondaryEmail and SecondaryPhone. A new field shows up here only if it is added to this
     * string.
     */
    @Override
    public String toString()
    {
        return "ClassPojo [CompanyId = "+CompanyId+", CityName = "+CityName+", ModifiedBy = "+ModifiedBy+", ProfileImage = "+ProfileImage+", ZipCode = "+ZipCode+", CrmCompanyId = "+CrmCompanyId+", Name = "+Name+", ModifiedDate = "+ModifiedDate+", PrimaryPhone = "+PrimaryPhone+", Address2 = "+Address2+", IsActive = "+IsActive+", Address1 = "+Address1+", StateId = "+StateId+", CreatedBy = "+CreatedBy+", CreatedDate = "+CreatedDate+", CountryId = "+CountryId+", PrimaryEmail = "+PrimaryEmail+"]";
    }
}
