/*
 * Holds one contact lead's details as plain string properties plus two string lists, moved between
 * layers and rendered as text by toString. Most string fields start as empty strings, while
 * CompanyKey, CrmContactId, IndustryId, SecondaryPhone, Comment and BranchesSysNames start as
 * null, and WebLeadSourceId starts as an empty list, so callers must check those for null. Every
 * accessor reads or replaces one field with no checks or conversion. The class implements
 * Serializable, so instances can go through Java serialization.
 */
package com.info.dreampestservices.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ContactLeadDTO implements Serializable{
	
	/**
	 * The first 28 names carry an empty-string initializer, so a fresh instance returns "" from
	 * their getters. The last five, CompanyKey through Comment, have none and read as null until
	 * set. Phone, date and id values are all kept as strings, and no format is enforced here.
	 */
	private String  LeadId="",CityName="",SecondaryEmail="",LastName="",AssignedToName="",Zipcode="",PrimaryPhone="",Address2="",Address1="",StateId="",FirstName="",LeadNumber="",StatusName="",SchoolDistrict="",AssignedToId="",PrimaryEmail="",LeadName="",FlowType="",ModifiedBy="",AssignedType="",CompanyName="",CellPhone1="",ModifiedDate="",MiddleName="",CreatedBy="",CreatedDate="",CountryId="",CountyName="",CompanyKey,CrmContactId,IndustryId,SecondaryPhone,Comment;
	/**
	 * There is no initializer, so getBranchesSysNames returns null until setBranchesSysNames is
	 * called.
	 */
	private List<String> BranchesSysNames;
	/**
	 * Starts as an empty ArrayList, so ids can be appended to a new instance through the getter
	 * without calling the setter first.
	 */
	private List<String> WebLeadSourceId=new ArrayList<>();

	/**
	 * Returns null until set, unlike LeadId and the other fields that have an empty-string
	 * default.
	 */
	public String getIndustryId() {
		return IndustryId;
	}

	public void setIndustryId(String industryId) {
		IndustryId = industryId;
	}


	public String getCompanyKey() {
		return CompanyKey;
	}

	public void setCompanyKey(String companyKey) {
		CompanyKey = companyKey;
	}

	public String getCrmContactId() {
		return CrmContactId;
	}

	public void setCrmContactId(String crmContactId) {
		CrmContactId = crmContactId;
	}

	public String getSecondaryPhone() {
		return SecondaryPhone;
	}

	public void setSecondaryPhone(String secondaryPhone) {
		SecondaryPhone = secondaryPhone;
	}

	
	public String getComment() {
		return Comment;
	}

	public void setComment(String comment) {
		Comment = comment;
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

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes to it show up in
     * this object.
     */
    public List<String> getBranchesSysNames ()
    {
        return BranchesSysNames;
    }

    /**
     * Keeps the caller's list reference as given; passing null makes the getter return null again.
     */
    public void setBranchesSysNames (List<String> BranchesSysNames)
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

    /**
     * Hands back the live list, so adding to it changes this DTO. The list stays shared with
     * whoever supplied it through the setter.
     */
    public List<String> getWebLeadSourceId() {
        return WebLeadSourceId;
    }

    /**
     * Replaces the default empty list, even with null, after which the getter no longer guarantees
     * a non-null list.
     */
    public void setWebLeadSourceId(List<String> webLeadSourceId) {
        WebLeadSourceId = webLeadSourceId;
    }

    /**
     * Builds a "ClassPojo [...]" text of name = value pairs by string concatenation. Null fields
     * print as "null", and lists print through their own toString, for example WebLeadSourceId =
     * [] for the default. CompanyKey, CrmContactId, IndustryId, SecondaryPhone and Comment are not
     * included in the text.
     */
    @Override
    public String toString()
    {
        return "ClassPojo [LeadId = "+LeadId+", CityName = "+CityName+", SecondaryEmail = "+SecondaryEmail+", LastName = "+LastName+", AssignedToName = "+AssignedToName+", Zipcode = "+Zipcode+", PrimaryPhone = "+PrimaryPhone+", Address2 = "+Address2+", Address1 = "+Address1+", StateId = "+StateId+", BranchesSysNames = "+BranchesSysNames+", FirstName = "+FirstName+", LeadNumber = "+LeadNumber+", StatusName = "+StatusName+", SchoolDistrict = "+SchoolDistrict+", AssignedToId = "+AssignedToId+", PrimaryEmail = "+PrimaryEmail+", LeadName = "+LeadName+", FlowType = "+FlowType+", ModifiedBy = "+ModifiedBy+", AssignedType = "+AssignedType+", CompanyName = "+CompanyName+", CellPhone1 = "+CellPhone1+", ModifiedDate = "+ModifiedDate+", MiddleName = "+MiddleName+", CreatedBy = "+CreatedBy+", CreatedDate = "+CreatedDate+", CountryId = "+CountryId+", CountyName = "+CountyName+", WebLeadSourceId = "+WebLeadSourceId+"]";
    }
}
