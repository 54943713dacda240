/*
 * Holds one lead's basic information as a plain mutable bean: names, phones, emails, address and
 * coordinates, status, assignment and audit values, plus a nested company record and a list of
 * service entries. Every scalar value is a String, so ids, dates, coordinates and flags pass
 * through unparsed and unvalidated. Each getter returns exactly what its setter last stored, or
 * null if it was never set. Properties are independent, so no call order is required and setting
 * one value never updates another. The two nested types are inner classes, so their instances are
 * created through an existing instance of this class.
 */
package com.info.dreampestservices.CRM.dto;

import java.util.ArrayList;

/**
 * Each property is a private field with a getter and setter that read and write it directly. Field
 * declarations are scattered between the accessor pairs, so find a field by its name rather than
 * by its position near its accessors.
 */
public class CRM_LeadBasicInfoDTO {

    public String getUrgencyId() {
        return UrgencyId;
    }

    public void setUrgencyId(String urgencyId) {
        this.UrgencyId = urgencyId;
    }

    public String getUrgencyName() {
        return UrgencyName;
    }

    public void setUrgencyName(String urgencyName) {
        this.UrgencyName = urgencyName;
    }

    /**
     * The id and the display name are stored separately and nothing keeps them consistent. Setting
     * UrgencyId leaves UrgencyName as it was, and the same holds for AssignedToId and
     * AssignedToName.
     */
    private String UrgencyId;
    private String UrgencyName;

    public String getAddressPropertyName() {
        return AddressPropertyName;
    }

    public void setAddressPropertyName(String addressPropertyName) {
        // This works without this. only because the parameter name differs from the field in the
        // case of its first letter. Renaming the parameter to AddressPropertyName would make this
        // line assign the parameter to itself and leave the field untouched.
        AddressPropertyName = addressPropertyName;
    }

    public String getAddressPropertyTypeId() {
        return AddressPropertyTypeId;
    }

    public void setAddressPropertyTypeId(String addressPropertyTypeId) {
        AddressPropertyTypeId = addressPropertyTypeId;
    }

    public String getAccountNo() {
        return AccountNo;
    }

    public void setAccountNo(String accountNo) {
        AccountNo = accountNo;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this lead's list. Returns null until the setter has been called.
     */
    public ArrayList<WebLeadServices> getWebLeadServices() {
        return WebLeadServices;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list are seen
     * through this DTO. Passing null clears it.
     */
    public void setWebLeadServices(ArrayList<WebLeadServices> webLeadServices) {
        WebLeadServices = webLeadServices;
    }

    private String AddressPropertyName;
    private String AddressPropertyTypeId;
    private String AccountNo;
    /**
     * The field shares its name with the inner type. In expressions such as the getter's return,
     * the bare name resolves to this field, while the generic argument in the declaration still
     * names the type.
     */
    private ArrayList<WebLeadServices> WebLeadServices;

    public String getStateId() {
        return StateId;
    }

    public void setStateId(String stateId) {
        StateId = stateId;
    }

    public ArrayList<String> getBranchesSysNames() {
        return BranchesSysNames;
    }

    /**
     * Stores the list reference as given and shares it with the caller the same way the service
     * list does. Duplicate or empty names are kept as they are.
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

    private String StateId;
    private ArrayList<String> BranchesSysNames;

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        this.Latitude = latitude;
    }



    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.ModifiedDate = modifiedDate;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        this.ModifiedBy = modifiedBy;
    }

    /**
     * Audit timestamps are plain Strings, so no date format is imposed here, and any parsing or
     * ordering of them is left to whatever reads them.
     */
    private String ModifiedDate;
    private String ModifiedBy;

    public String getSecondaryPhoneExt() {
        return SecondaryPhoneExt;
    }

    public void setSecondaryPhoneExt(String secondaryPhoneExt) {
        this.SecondaryPhoneExt = secondaryPhoneExt;
    }

    public String getSecondaryPhone() {
        return SecondaryPhone;
    }

    public void setSecondaryPhone(String secondaryPhone) {
        this.SecondaryPhone = secondaryPhone;
    }

    private String SecondaryPhoneExt;
    private String SecondaryPhone;

    public ArrayList<String> getWebLeadSourceId() {
        return WebLeadSourceId;
    }

    /**
     * Holds several source ids as one list reference. Callers get back the same list object and
     * must handle null when it was never set.
     */
    public void setWebLeadSourceId(ArrayList<String> webLeadSourceId) {
        this.WebLeadSourceId = webLeadSourceId;
    }

    private ArrayList<String> WebLeadSourceId;

    /**
     * Declared apart from its accessors, which sit near the state id. Like every other field here,
     * it starts as null.
     */
    private String CompanyKey;




    public String getZipcode() {
        return Zipcode;
    }

    /**
     * The parameter shadows the field because both are spelled Zipcode, so this. is required here.
     * Without it, the assignment would only rewrite the parameter and the field would stay null.
     */
    public void setZipcode(String Zipcode) {
        this.Zipcode = Zipcode;
    }
    private String Zipcode;
    /**
     * Coordinates are Strings, so empty or non-numeric text is accepted and any numeric conversion
     * happens outside this class.
     */
    private String Latitude;

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        this.Longitude = longitude;
    }

    private String Longitude;
    private String CreatedDate;

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        this.CreatedDate = createdDate;
    }

    public String getFlowType() {
        return FlowType;
    }

    public void setFlowType(String flowType) {
        this.FlowType = flowType;
    }

    private String FlowType;

    public String getSecondaryEmail() {
        return SecondaryEmail;
    }

    public void setSecondaryEmail(String secondaryEmail) {
        this.SecondaryEmail = secondaryEmail;
    }

    private String SecondaryEmail;

    public String getLeadId() {
        return LeadId;
    }

    public void setLeadId(String leadId) {
        this.LeadId = leadId;
    }

    public String getCountryId() {
        return CountryId;
    }

    public void setCountryId(String countryId) {
        this.CountryId = countryId;
    }

    public String getPrimaryPhoneExt() {
        return PrimaryPhoneExt;
    }

    public void setPrimaryPhoneExt(String primaryPhoneExt) {
        this.PrimaryPhoneExt = primaryPhoneExt;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        this.CreatedBy = createdBy;
    }

    public String getIndustryId() {
        return IndustryId;
    }

    public void setIndustryId(String industryId) {
        this.IndustryId = industryId;
    }

    public String getPrimaryPhone() {
        return PrimaryPhone;
    }

    public void setPrimaryPhone(String primaryPhone) {
        this.PrimaryPhone = primaryPhone;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        this.FirstName = firstName;
    }

    public String getAssignedType() {
        return AssignedType;
    }

    public void setAssignedType(String assignedType) {
        this.AssignedType = assignedType;
    }

    public String getAddress2() {
        return Address2;
    }

    public void setAddress2(String address2) {
        this.Address2 = address2;
    }

    public String getLeadNumber() {
        return LeadNumber;
    }

    public void setLeadNumber(String leadNumber) {
        this.LeadNumber = leadNumber;
    }

    public String getPrimaryEmail() {
        return PrimaryEmail;
    }

    public void setPrimaryEmail(String primaryEmail) {
        this.PrimaryEmail = primaryEmail;
    }

    public String getStatusName() {
        return StatusName;
    }

    public void setStatusName(String statusName) {
        this.StatusName = statusName;
    }

    public String getAddress1() {
        return Address1;
    }

    public void setAddress1(String address1) {
        this.Address1 = address1;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        this.CityName = cityName;
    }

    public String getAssignedToId() {
        return AssignedToId;
    }

    public void setAssignedToId(String assignedToId) {
        this.AssignedToId = assignedToId;
    }

    public String getMiddleName() {
        return MiddleName;
    }

    public void setMiddleName(String middleName) {
        this.MiddleName = middleName;
    }

    public String getCellPhone1() {
        return CellPhone1;
    }

    public void setCellPhone1(String cellPhone1) {
        this.CellPhone1 = cellPhone1;
    }

    public String getAssignedToName() {
        return AssignedToName;
    }

    public void setAssignedToName(String assignedToName) {
        this.AssignedToName = assignedToName;
    }

    public String getCountyName() {
        return CountyName;
    }

    public void setCountyName(String countyName) {
        this.CountyName = countyName;
    }

    public String getStatusDate() {
        return StatusDate;
    }

    public void setStatusDate(String statusDate) {
        this.StatusDate = statusDate;
    }

    public String getCrmContactId() {
        return CrmContactId;
    }

    public void setCrmContactId(String crmContactId) {
        this.CrmContactId = crmContactId;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        this.LastName = lastName;
    }

    public String getLeadName() {
        return LeadName;
    }

    public void setLeadName(String leadName) {
        this.LeadName = leadName;
    }

    /**
     * Returns the nested company object itself, so setters called on the result change the company
     * held by this lead. Returns null until setCrmCompany is called.
     */
    public CrmCompany getCrmCompany() {
        return CrmCompany;
    }

    public void setCrmCompany(CrmCompany crmCompany) {
        this.CrmCompany = crmCompany;
    }

    public String getSchoolDistrict() {
        return SchoolDistrict;
    }

    public void setSchoolDistrict(String schoolDistrict) {
        this.SchoolDistrict = schoolDistrict;
    }


    private String LeadId;
    private String CountryId;
    private String PrimaryPhoneExt;
    private String CreatedBy;
    private String IndustryId;
    private String PrimaryPhone;
    private String FirstName;
    private String AssignedType;
    private String Address2;
    private String LeadNumber;
    private String PrimaryEmail;
    private String StatusName;
    private String Address1;
    private String CityName;
    private String AssignedToId;
    private String MiddleName;
    private String CellPhone1;
    private String AssignedToName;

    private String CountyName;
    /**
     * Named the same as its type. The accessors compile because the bare name in an expression
     * resolves to this field.
     */
    private CrmCompany CrmCompany;
    private String SchoolDistrict;
    private String StatusDate;
    private String CrmContactId;
    private String LastName;
    private String LeadName;

    /**
     * A non-static inner class: an instance is created as lead.new CrmCompany(), and each one
     * carries a hidden reference to the lead it was created from. Its phone, email and address
     * fields repeat names found on the lead but are separate storage, so the lead's and the
     * company's values can differ.
     */
    public class CrmCompany {

        public String getCountryId() {
            return CountryId;
        }

        public void setCountryId(String countryId) {
            this.CountryId = countryId;
        }

        public String getPrimaryPhoneExt() {
            return PrimaryPhoneExt;
        }

        public void setPrimaryPhoneExt(String primaryPhoneExt) {
            this.PrimaryPhoneExt = primaryPhoneExt;
        }

        public String getCompanyId() {
            return CompanyId;
        }

        public void setCompanyId(String companyId) {
            this.CompanyId = companyId;
        }

        public String getPrimaryPhone() {
            return PrimaryPhone;
        }

        public void setPrimaryPhone(String primaryPhone) {
            this.PrimaryPhone = primaryPhone;
        }

        /**
         * Spelled ZipCode here but Zipcode on the lead, so the two accessor names differ by case
         * and are not interchangeable.
         */
        public String getZipCode() {
            return ZipCode;
        }

        public void setZipCode(String zipCode) {
            this.ZipCode = zipCode;
        }

        /**
         * The active flag is a String rather than a boolean, so any text, including null, is
         * stored unchanged and its meaning is left to the reader.
         */
        public String getIsActive() {
            return IsActive;
        }

        public void setIsActive(String isActive) {
            this.IsActive = isActive;
        }

        public String getAddress2() {
            return Address2;
        }

        public void setAddress2(String address2) {
            this.Address2 = address2;
        }

        public String getStateId() {
            return StateId;
        }

        public void setStateId(String stateId) {
            this.StateId = stateId;
        }

        public String getPrimaryEmail() {
            return PrimaryEmail;
        }

        public void setPrimaryEmail(String primaryEmail) {
            this.PrimaryEmail = primaryEmail;
        }

        public String getAddress1() {
            return Address1;
        }

        public void setAddress1(String address1) {
            this.Address1 = address1;
        }

        public String getCityName() {
            return CityName;
        }

        public void setCityName(String cityName) {
            this.CityName = cityName;
        }

        public String getCellPhone1() {
            return CellPhone1;
        }

        public void setCellPhone1(String cellPhone1) {
            this.CellPhone1 = cellPhone1;
        }

        public String getCrmCompanyId() {
            return CrmCompanyId;
        }

        public void setCrmCompanyId(String crmCompanyId) {
            this.CrmCompanyId = crmCompanyId;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            this.Name = name;
        }

        public String getSecondaryPhoneExt() {
            return SecondaryPhoneExt;
        }

        public void setSecondaryPhoneExt(String secondaryPhoneExt) {
            this.SecondaryPhoneExt = secondaryPhoneExt;
        }

        public String getSecondaryPhone() {
            return SecondaryPhone;
        }

        public void setSecondaryPhone(String secondaryPhone) {
            this.SecondaryPhone = secondaryPhone;
        }

        public String getProfileImage() {
            return ProfileImage;
        }

        public void setProfileImage(String profileImage) {
            this.ProfileImage = profileImage;
        }

        public String getSecondaryEmail() {
            return SecondaryEmail;
        }

        public void setSecondaryEmail(String secondaryEmail) {
            this.SecondaryEmail = secondaryEmail;
        }

        private String CountryId;
        private String PrimaryPhoneExt;
        private String CompanyId;
        private String PrimaryPhone;
        private String ZipCode;
        private String IsActive;
        private String Address2;
        private String StateId;
        private String PrimaryEmail;
        private String Address1;
        private String CityName;
        private String CellPhone1;
        private String CrmCompanyId;
        private String Name;
        private String SecondaryPhoneExt;
        private String SecondaryPhone;
        private String ProfileImage;
        private String SecondaryEmail;
    }
    /**
     * Also a non-static inner class, created as lead.new WebLeadServices(). Each entry pairs a
     * service id with a primary marker, and nothing here requires exactly one entry in a list to
     * be marked primary.
     */
    public class WebLeadServices
    {

        public String getIsPrimary() {
            return IsPrimary;
        }

        public void setIsPrimary(String isPrimary) {
            IsPrimary = isPrimary;
        }

        public String getServiceId() {
            return ServiceId;
        }

        public void setServiceId(String serviceId) {
            ServiceId = serviceId;
        }

        /**
         * Kept as a String, unlike the boolean primary flag on CRM_LeadContacts_DTO, so its value
         * is never converted and null stays possible.
         */
        private String IsPrimary;

        private String ServiceId;


    }
}
