/*
 * Holds one lead record as plain mutable fields, with a nested company record reached through the
 * CrmCompany field. Every value is text except the two ArrayList<String> fields and the nested
 * object. Nothing is parsed, checked or defaulted: each getter returns exactly what its setter
 * last stored, or null if it was never set. The nested CrmCompany is an inner class, so it can
 * only be created through an existing lead. The lead and its company keep separate copies of
 * overlapping fields such as Address1, StateId and PrimaryEmail. No method needs another to be
 * called first.
 */
package com.info.dreampestservices.CRM.dto;

import java.util.ArrayList;

/**
 * Field names start with a capital letter and setter parameters with a lower-case one, so an
 * assignment such as AddressPropertyName = addressPropertyName reaches the field without this. If
 * a parameter were renamed to match its field exactly, the assignment would assign the parameter
 * to itself and leave the field unchanged.
 */
public class CRM_LeadDTO {

    private String AddressPropertyName;
    private String AddressPropertyTypeId;
    private String StateId;
    /**
     * The setter keeps the caller's list reference, so later changes to that list show through
     * getBranchesSysNames. Edits made through the getter's result also change this lead's data.
     */
    private ArrayList<String> BranchesSysNames;
    private String CompanyKey;
    /**
     * Latitude and Longitude stay strings and nothing here parses them. A caller that needs
     * numbers must convert them and handle null or malformed text itself.
     */
    private String Latitude;
    /**
     * ModifiedDate, CreatedDate and StatusDate are plain strings with no format enforced here.
     * Comparing them as text orders them correctly only if every producer writes one sortable
     * format.
     */
    private String ModifiedDate;
    private String ModifiedBy;

    /**
     * The field shares its name with its type. Java tells them apart by context: in a type
     * position, such as getCrmCompany's return type, CrmCompany means the class, and elsewhere it
     * means the field.
     */
    private CRM_LeadDTO.CrmCompany CrmCompany;
    private String SecondaryPhoneExt;
    private String SecondaryPhone;
    /**
     * Holds a list of strings, not a single value; it is null until set and is stored by
     * reference, like BranchesSysNames.
     */
    private ArrayList<String> WebLeadSourceId;
    /**
     * Spelled Zipcode here but ZipCode in CrmCompany, so the accessors differ: getZipcode on the
     * lead and getZipCode on the company.
     */
    private String Zipcode;
    private String LeadId;
    private String CountryId;
    private String PrimaryPhoneExt;
    private String CreatedBy;
    private String IndustryId;
    private String PrimaryPhone;
    private String FirstName;
    /**
     * AssignedType, AssignedToId and AssignedToName are independent strings. Setting one does not
     * update the others, so a caller changing the assignment must set every one that is read.
     */
    private String AssignedType;
    private String Address2;
    private String LeadNumber;
    private String PrimaryEmail;
    /**
     * StatusName and StatusDate are stored separately, and nothing here updates StatusDate when
     * StatusName changes.
     */
    private String StatusName;
    private String Address1;
    private String CityName;
    private String AssignedToId;
    private String MiddleName;
    private String CellPhone1;
    private String AssignedToName;
    private String Longitude;
    private String CountyName;
    private String SchoolDistrict;
    private String StatusDate;
    private String CrmContactId;
    private String CreatedDate;
    private String FlowType;
    private String SecondaryEmail;
    private String LastName;
    private String LeadName;

    public String getAddressPropertyName() {
        return AddressPropertyName;
    }

    public void setAddressPropertyName(String addressPropertyName) {
        AddressPropertyName = addressPropertyName;
    }

    public String getAddressPropertyTypeId() {
        return AddressPropertyTypeId;
    }

    public void setAddressPropertyTypeId(String addressPropertyTypeId) {
        AddressPropertyTypeId = addressPropertyTypeId;
    }

    public String getStateId() {
        return StateId;
    }

    public void setStateId(String stateId) {
        StateId = stateId;
    }

    /**
     * Returns the stored list itself, not a copy, or null when it was never set, so callers that
     * iterate it should check for null first.
     */
    public ArrayList<String> getBranchesSysNames() {
        return BranchesSysNames;
    }

    /**
     * Keeps the reference passed in; passing null clears the list.
     */
    public void setBranchesSysNames(ArrayList<String> branchesSysNames) {
        BranchesSysNames = branchesSysNames;
    }

    public String getCompanyKey() {
        return CompanyKey;
    }

    public void setCompanyKey(String companyKey) {
        CompanyKey = companyKey;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public String getSecondaryPhoneExt() {
        return SecondaryPhoneExt;
    }

    public void setSecondaryPhoneExt(String secondaryPhoneExt) {
        SecondaryPhoneExt = secondaryPhoneExt;
    }

    public String getSecondaryPhone() {
        return SecondaryPhone;
    }

    public void setSecondaryPhone(String secondaryPhone) {
        SecondaryPhone = secondaryPhone;
    }

    /**
     * The returned list is the stored one, so it is shared in the same way as getBranchesSysNames.
     */
    public ArrayList<String> getWebLeadSourceId() {
        return WebLeadSourceId;
    }

    public void setWebLeadSourceId(ArrayList<String> webLeadSourceId) {
        WebLeadSourceId = webLeadSourceId;
    }

    public String getZipcode() {
        return Zipcode;
    }

    public void setZipcode(String zipcode) {
        Zipcode = zipcode;
    }

    public String getLeadId() {
        return LeadId;
    }

    public void setLeadId(String leadId) {
        LeadId = leadId;
    }

    public String getCountryId() {
        return CountryId;
    }

    public void setCountryId(String countryId) {
        CountryId = countryId;
    }

    public String getPrimaryPhoneExt() {
        return PrimaryPhoneExt;
    }

    public void setPrimaryPhoneExt(String primaryPhoneExt) {
        PrimaryPhoneExt = primaryPhoneExt;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getIndustryId() {
        return IndustryId;
    }

    public void setIndustryId(String industryId) {
        IndustryId = industryId;
    }

    public String getPrimaryPhone() {
        return PrimaryPhone;
    }

    public void setPrimaryPhone(String primaryPhone) {
        PrimaryPhone = primaryPhone;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getAssignedType() {
        return AssignedType;
    }

    public void setAssignedType(String assignedType) {
        AssignedType = assignedType;
    }

    public String getAddress2() {
        return Address2;
    }

    public void setAddress2(String address2) {
        Address2 = address2;
    }

    public String getLeadNumber() {
        return LeadNumber;
    }

    public void setLeadNumber(String leadNumber) {
        LeadNumber = leadNumber;
    }

    public String getPrimaryEmail() {
        return PrimaryEmail;
    }

    public void setPrimaryEmail(String primaryEmail) {
        PrimaryEmail = primaryEmail;
    }

    public String getStatusName() {
        return StatusName;
    }

    public void setStatusName(String statusName) {
        StatusName = statusName;
    }

    public String getAddress1() {
        return Address1;
    }

    public void setAddress1(String address1) {
        Address1 = address1;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public String getAssignedToId() {
        return AssignedToId;
    }

    public void setAssignedToId(String assignedToId) {
        AssignedToId = assignedToId;
    }

    public String getMiddleName() {
        return MiddleName;
    }

    public void setMiddleName(String middleName) {
        MiddleName = middleName;
    }

    public String getCellPhone1() {
        return CellPhone1;
    }

    public void setCellPhone1(String cellPhone1) {
        CellPhone1 = cellPhone1;
    }

    public String getAssignedToName() {
        return AssignedToName;
    }

    public void setAssignedToName(String assignedToName) {
        AssignedToName = assignedToName;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public String getCountyName() {
        return CountyName;
    }

    public void setCountyName(String countyName) {
        CountyName = countyName;
    }

    /**
     * Returns the nested company or null, so reading its fields without a null check fails when no
     * company was set.
     */
    public CrmCompany getCrmCompany() {
        return CrmCompany;
    }

    /**
     * Accepts any CrmCompany instance, including one created through a different lead; nothing
     * checks which lead an inner instance was built from.
     */
    public void setCrmCompany(CrmCompany crmCompany) {
        CrmCompany = crmCompany;
    }

    public String getSchoolDistrict() {
        return SchoolDistrict;
    }

    public void setSchoolDistrict(String schoolDistrict) {
        SchoolDistrict = schoolDistrict;
    }

    public String getStatusDate() {
        return StatusDate;
    }

    public void setStatusDate(String statusDate) {
        StatusDate = statusDate;
    }

    public String getCrmContactId() {
        return CrmContactId;
    }

    public void setCrmContactId(String crmContactId) {
        CrmContactId = crmContactId;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getFlowType() {
        return FlowType;
    }

    public void setFlowType(String flowType) {
        FlowType = flowType;
    }

    public String getSecondaryEmail() {
        return SecondaryEmail;
    }

    public void setSecondaryEmail(String secondaryEmail) {
        SecondaryEmail = secondaryEmail;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getLeadName() {
        return LeadName;
    }

    public void setLeadName(String leadName) {
        LeadName = leadName;
    }

    /**
     * As a non-static inner class, it can only be constructed with an enclosing lead, as in
     * lead.new CrmCompany(). Each instance keeps a hidden reference to that lead, and no
     * constructor exists without the outer object.
     */
    public class CrmCompany {
        private String Address2;
        private String StateId;
        private String CityName;
        private String CrmCompanyId;
        private String Address1;
        private String SecondaryEmail;
        private String PrimaryEmail;
        private String SecondaryPhone;
        private String PrimaryPhone;
        private String CellPhone1;
        /**
         * IsActive is a String, not a boolean. Nothing here fixes which text means active, so
         * compare it against what the producer writes.
         */
        private String IsActive;
        private String ProfileImage;
        private String SecondaryPhoneExt;
        private String PrimaryPhoneExt;
        private String Name;
        private String ZipCode;
        private String CountryId;
        /**
         * CompanyId and CrmCompanyId are separate fields with separate accessors, and setting one
         * leaves the other unchanged.
         */
        private String CompanyId;

        public String getCountryId() {
            return CountryId;
        }

        public void setCountryId(String countryId) {
            CountryId = countryId;
        }

        public String getPrimaryPhoneExt() {
            return PrimaryPhoneExt;
        }

        public void setPrimaryPhoneExt(String primaryPhoneExt) {
            PrimaryPhoneExt = primaryPhoneExt;
        }

        public String getCompanyId() {
            return CompanyId;
        }

        public void setCompanyId(String companyId) {
            CompanyId = companyId;
        }

        public String getPrimaryPhone() {
            return PrimaryPhone;
        }

        public void setPrimaryPhone(String primaryPhone) {
            PrimaryPhone = primaryPhone;
        }

        public String getZipCode() {
            return ZipCode;
        }

        /**
         * Stores the value as given; the lead's own Zipcode is not touched.
         */
        public void setZipCode(String zipCode) {
            ZipCode = zipCode;
        }

        /**
         * Returns the raw text as stored, possibly null, with no conversion to a boolean.
         */
        public String getIsActive() {
            return IsActive;
        }

        public void setIsActive(String isActive) {
            IsActive = isActive;
        }

        public String getAddress2() {
            return Address2;
        }

        public void setAddress2(String address2) {
            Address2 = address2;
        }

        public String getStateId() {
            return StateId;
        }

        public void setStateId(String stateId) {
            StateId = stateId;
        }

        public String getPrimaryEmail() {
            return PrimaryEmail;
        }

        public void setPrimaryEmail(String primaryEmail) {
            PrimaryEmail = primaryEmail;
        }

        public String getAddress1() {
            return Address1;
        }

        public void setAddress1(String address1) {
            Address1 = address1;
        }

        public String getCityName() {
            return CityName;
        }

        public void setCityName(String cityName) {
            CityName = cityName;
        }

        public String getCellPhone1() {
            return CellPhone1;
        }

        public void setCellPhone1(String cellPhone1) {
            CellPhone1 = cellPhone1;
        }

        public String getCrmCompanyId() {
            return CrmCompanyId;
        }

        public void setCrmCompanyId(String crmCompanyId) {
            CrmCompanyId = crmCompanyId;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getSecondaryPhoneExt() {
            return SecondaryPhoneExt;
        }

        public void setSecondaryPhoneExt(String secondaryPhoneExt) {
            SecondaryPhoneExt = secondaryPhoneExt;
        }

        public String getSecondaryPhone() {
            return SecondaryPhone;
        }

        public void setSecondaryPhone(String secondaryPhone) {
            SecondaryPhone = secondaryPhone;
        }

        public String getProfileImage() {
            return ProfileImage;
        }

        public void setProfileImage(String profileImage) {
            ProfileImage = profileImage;
        }

        public String getSecondaryEmail() {
            return SecondaryEmail;
        }

        public void setSecondaryEmail(String secondaryEmail) {
            SecondaryEmail = secondaryEmail;
        }
    }

}
