/*
 * Represents one row of a contact list: name, address, phones, emails, company, profile image and
 * the counts of linked leads and opportunities, all held as strings. Every string field starts as
 * null. The IsCompanyDetail flag starts false and is public, so it can be set either directly or
 * through setCompanyDetail. The class implements Serializable and defines no toString, so printing
 * an instance shows only the default Object form.
 */
package com.info.dreampestservices.dto;

import java.io.Serializable;

public class ContactsListDTO implements Serializable{

	/**
	 * LeadCount and OpportunityCount are strings, so any numeric use needs parsing by the caller.
	 * Each of these fields is null until its setter runs.
	 */
	private String MiddleName,PrimaryEmail,FirstName,CompanyKey,SchoolDistrict,CountryId,CountyName,Address2,CrmContactId,CellPhone1,Address1,StateId,LeadCount,CompanyName,SecondaryEmail,LastName,ZipCode,PrimaryPhone,CityName,OpportunityCount,SecondaryPhone,ProfileImage;
	 /**
	  * This field is public and mutable. The accessor pair isCompanyDetail and setCompanyDetail
	  * works on this same field, so a direct write and a setter call have the same effect.
	  */
	 public boolean IsCompanyDetail=false;




	public String getProfileImage() {
		return ProfileImage;
	}

	public void setProfileImage(String profileImage) {
		ProfileImage = profileImage;
	}

	/**
	 * Reads the CrmCompanyId field declared further down. Java resolves fields across the whole
	 * class body, so the order does not matter, and the field starts as null like the others.
	 */
	public String getCrmCompanyId() {
		return CrmCompanyId;
	}

	public void setCrmCompanyId(String crmCompanyId) {
		CrmCompanyId = crmCompanyId;
	}

	private String CrmCompanyId;

	/**
	 * The getter uses the boolean "is" prefix, so bean-style introspection sees a property named
	 * companyDetail, not IsCompanyDetail.
	 */
	public boolean isCompanyDetail() {
		return IsCompanyDetail;
	}

	public void setCompanyDetail(boolean companyDetail) {
		IsCompanyDetail = companyDetail;
	}


	public String getCompanyKey() {
		return CompanyKey;
	}

	public void setCompanyKey(String companyKey) {
		CompanyKey = companyKey;
	}

	public String getCityName() {
		return CityName;
	}

	public void setCityName(String cityName) {
		CityName = cityName;
	}

	
	
	public String getOpportunityCount() {
		return OpportunityCount;
	}

	public void setOpportunityCount(String opportunityCount) {
		OpportunityCount = opportunityCount;
	}

	public String getCompanyName ()
    {
        return CompanyName;
    }

    public void setCompanyName (String CompanyName)
    {
        this.CompanyName = CompanyName;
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

    /**
     * Spelled ZipCode here, while ContactLeadDTO uses Zipcode, so copying between the two classes
     * needs the getter names matched by hand.
     */
    public String getZipCode ()
    {
        return ZipCode;
    }

    public void setZipCode (String ZipCode)
    {
        this.ZipCode = ZipCode;
    }

    public String getCellPhone1 ()
    {
        return CellPhone1;
    }

    public void setCellPhone1 (String CellPhone1)
    {
        this.CellPhone1 = CellPhone1;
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

    public String getLeadCount ()
    {
        return LeadCount;
    }

    public void setLeadCount (String LeadCount)
    {
        this.LeadCount = LeadCount;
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

    public String getCountyName ()
    {
        return CountyName;
    }

    public void setCountyName (String CountyName)
    {
        this.CountyName = CountyName;
    }

    public String getSchoolDistrict ()
    {
        return SchoolDistrict;
    }

    public void setSchoolDistrict (String SchoolDistrict)
    {
        this.SchoolDistrict = SchoolDistrict;
    }

    public String getSecondaryPhone() {
        return SecondaryPhone;
    }

    public void setSecondaryPhone(String secondaryPhone) {
        SecondaryPhone = secondaryPhone;
    }

    public String getPrimaryEmail ()
    {
        return PrimaryEmail;
    }

    public void setPrimaryEmail(String PrimaryEmail)
    {
        this.PrimaryEmail = PrimaryEmail;
    }
}
