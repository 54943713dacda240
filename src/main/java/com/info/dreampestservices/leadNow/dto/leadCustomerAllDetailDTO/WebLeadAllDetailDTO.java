/*
 * Holds one lead's contact, address, assignment and audit details as thirty-six plain String
 * properties. Each property is read and written only through its own getter and setter, with no
 * checks, trimming or conversion. Nothing is computed from the fields except the text built by
 * toString. Callers fill an instance field by field, and any field they never set stays null.
 */
package com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO;

import java.io.Serializable;

/**
 * Implements Serializable without declaring a serialVersionUID, so the stream version is computed
 * from the class shape. Adding, removing or retyping a field changes that version, and copies
 * serialized before the change will then fail to deserialize.
 */
public class WebLeadAllDetailDTO implements Serializable {
   /**
    * Latitude and Longitude are stored as text, not numbers, so any distance or map calculation
    * must parse them first. A non-numeric or empty value is kept unchanged.
    */
   private String Latitude;
    private String Longitude;
    /**
     * Identifiers such as IndustryId, StateId, CountryId, AssignedToId and CrmContactId are also
     * Strings. Nothing here checks that they refer to an existing record or that they are numeric.
     */
    private String IndustryId;
    private String CompanyKey;
    private String LeadId;
    /**
     * The city is carried by name only, while the update location DTOs carry both CityName and
     * CityId.
     */
    private String CityName;
    private String SecondaryEmail;
    private String LastName;
    private String AssignedToName;
    /**
     * Spelled with a lowercase c, which matches getZipcode in the two update location DTOs but not
     * getZipCode in UpdateCustomerExtDcDTO. Mapping code must pair these accessors by hand.
     */
    private String Zipcode;
    /**
     * Phone numbers, here and in SecondaryPhone and CellPhone1, are free text with no format
     * rules, so the same number can arrive in different forms.
     */
    private String PrimaryPhone;
    private String Address2;
    private String CrmContactId;
    private String Address1;
    private String StateId;
    /**
     * A single String despite the plural name. Any separator between several names inside it is
     * decided by whatever fills and reads this field, not by this class.
     */
    private String BranchesSysNames;
    private String FirstName;
    private String LeadNumber;
    private String StatusName;
    private String SecondaryPhone;
    private String SchoolDistrict;
    private String AssignedToId;
    private String PrimaryEmail;
    private String LeadName;
    private String FlowType;
    private String ModifiedBy;
    private String AssignedType;
    private String CompanyName;
    private String CellPhone1;
    /**
     * Dates are kept as raw strings, so comparing or sorting them is textual. For example, "9/1"
     * sorts after "10/1" unless the producer uses a fixed-width format.
     */
    private String ModifiedDate;
    private String MiddleName;
    private String CreatedBy;
    private String CreatedDate;
    private String CountryId;
    private String CountyName;
    private String WebLeadSourceId;

    /**
     * Returns the stored reference directly. Because String is immutable, a caller cannot change
     * this object through the returned value.
     */
    public String getLatitude ()
    {
        return Latitude;
    }

    /**
     * Accepts null or empty text and overwrites any earlier value, so the last call wins. The same
     * holds for every setter in this class.
     */
    public void setLatitude (String Latitude)
    {
        this.Latitude = Latitude;
    }

    public String getLongitude ()
    {
        return Longitude;
    }

    public void setLongitude (String Longitude)
    {
        this.Longitude = Longitude;
    }

    public String getIndustryId ()
    {
        return IndustryId;
    }

    public void setIndustryId (String IndustryId)
    {
        this.IndustryId = IndustryId;
    }

    public String getCompanyKey ()
    {
        return CompanyKey;
    }

    public void setCompanyKey (String CompanyKey)
    {
        this.CompanyKey = CompanyKey;
    }

    public String getLeadId ()
    {
        return LeadId;
    }

    public void setLeadId (String LeadId)
    {
        this.LeadId = LeadId;
    }

    public String getCityName ()
    {
        return CityName;
    }

    public void setCityName (String CityName)
    {
        this.CityName = CityName;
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

    public String getAssignedToName ()
    {
        return AssignedToName;
    }

    public void setAssignedToName (String AssignedToName)
    {
        this.AssignedToName = AssignedToName;
    }

    public String getZipcode ()
    {
        return Zipcode;
    }

    public void setZipcode (String Zipcode)
    {
        this.Zipcode = Zipcode;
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

    public String getCrmContactId ()
    {
        return CrmContactId;
    }

    public void setCrmContactId (String CrmContactId)
    {
        this.CrmContactId = CrmContactId;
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

    public String getBranchesSysNames ()
    {
        return BranchesSysNames;
    }

    public void setBranchesSysNames (String BranchesSysNames)
    {
        this.BranchesSysNames = BranchesSysNames;
    }

    public String getFirstName ()
    {
        return FirstName;
    }

    public void setFirstName (String FirstName)
    {
        this.FirstName = FirstName;
    }

    public String getLeadNumber ()
    {
        return LeadNumber;
    }

    public void setLeadNumber (String LeadNumber)
    {
        this.LeadNumber = LeadNumber;
    }

    public String getStatusName ()
    {
        return StatusName;
    }

    public void setStatusName (String StatusName)
    {
        this.StatusName = StatusName;
    }

    public String getSecondaryPhone ()
    {
        return SecondaryPhone;
    }

    public void setSecondaryPhone (String SecondaryPhone)
    {
        this.SecondaryPhone = SecondaryPhone;
    }

    public String getSchoolDistrict ()
    {
        return SchoolDistrict;
    }

    public void setSchoolDistrict (String SchoolDistrict)
    {
        this.SchoolDistrict = SchoolDistrict;
    }

    public String getAssignedToId ()
    {
        return AssignedToId;
    }

    public void setAssignedToId (String AssignedToId)
    {
        this.AssignedToId = AssignedToId;
    }

    public String getPrimaryEmail ()
    {
        return PrimaryEmail;
    }

    public void setPrimaryEmail (String PrimaryEmail)
    {
        this.PrimaryEmail = PrimaryEmail;
    }

    public String getLeadName ()
    {
        return LeadName;
    }

    public void setLeadName (String LeadName)
    {
        this.LeadName = LeadName;
    }

    public String getFlowType ()
    {
        return FlowType;
    }

    public void setFlowType (String FlowType)
    {
        this.FlowType = FlowType;
    }

    public String getModifiedBy ()
    {
        return ModifiedBy;
    }

    public void setModifiedBy (String ModifiedBy)
    {
        this.ModifiedBy = ModifiedBy;
    }

    public String getAssignedType ()
    {
        return AssignedType;
    }

    public void setAssignedType (String AssignedType)
    {
        this.AssignedType = AssignedType;
    }

    public String getCompanyName ()
    {
        return CompanyName;
    }

    public void setCompanyName (String CompanyName)
    {
        this.CompanyName = CompanyName;
    }

    public String getCellPhone1 ()
    {
        return CellPhone1;
    }

    public void setCellPhone1 (String CellPhone1)
    {
        this.CellPhone1 = CellPhone1;
    }

    public String getModifiedDate ()
    {
        return ModifiedDate;
    }

    public void setModifiedDate (String ModifiedDate)
    {
        this.ModifiedDate = ModifiedDate;
    }

    public String getMiddleName ()
    {
        return MiddleName;
    }

    public void setMiddleName (String MiddleName)
    {
        this.MiddleName = MiddleName;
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

    public String getCountyName ()
    {
        return CountyName;
    }

    public void setCountyName (String CountyName)
    {
        this.CountyName = CountyName;
    }

    public String getWebLeadSourceId ()
    {
        return WebLeadSourceId;
    }

    public void setWebLeadSourceId (String WebLeadSourceId)
    {
        this.WebLeadSourceId = WebLeadSourceId;
    }

    /**
     * Builds a one-line dump for logs under the fixed label ClassPojo. Plain string concatenation
     * prints unset fields as the word null. For example, with only LeadId set to 42, the output
     * contains "LeadId = 42" and "CityName = null".
     */
    @Override
    public String toString()
    {
        // Latitude, Longitude and IndustryId do not appear in this text. Any new field must be
        // appended here by hand if it should show up in log output.
        return "ClassPojo [CompanyKey = "+CompanyKey+", LeadId = "+LeadId+", CityName = "+CityName+", SecondaryEmail = "+SecondaryEmail+", LastName = "+LastName+", AssignedToName = "+AssignedToName+", Zipcode = "+Zipcode+", PrimaryPhone = "+PrimaryPhone+", Address2 = "+Address2+", CrmContactId = "+CrmContactId+", Address1 = "+Address1+", StateId = "+StateId+", BranchesSysNames = "+BranchesSysNames+", FirstName = "+FirstName+", LeadNumber = "+LeadNumber+", StatusName = "+StatusName+", SecondaryPhone = "+SecondaryPhone+", SchoolDistrict = "+SchoolDistrict+", AssignedToId = "+AssignedToId+", PrimaryEmail = "+PrimaryEmail+", LeadName = "+LeadName+", FlowType = "+FlowType+", ModifiedBy = "+ModifiedBy+", AssignedType = "+AssignedType+", CompanyName = "+CompanyName+", CellPhone1 = "+CellPhone1+", ModifiedDate = "+ModifiedDate+", MiddleName = "+MiddleName+", CreatedBy = "+CreatedBy+", CreatedDate = "+CreatedDate+", CountryId = "+CountryId+", CountyName = "+CountyName+", WebLeadSourceId = "+WebLeadSourceId+"]";
    }
}
