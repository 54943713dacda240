/*
 * Carries the full record of one web lead as private String fields, each exposed through its own
 * getter and setter, and can be written out through Java serialization. toString builds a labeled
 * one-line text of most of those fields. A static nested CrmCompany type, also serializable, holds
 * a company record whose address fields are typed as Object, whose ids are int and whose active
 * flag is boolean. The outer class has no field of the nested type, so the two are filled and
 * serialized separately.
 */
package com.info.dreampestservices.CRM.dto;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so serialization derives one from the class structure. Adding,
 * removing or retyping a field therefore changes that value, and copies serialized before the
 * change will fail to read back.
 */
public class CRM_WebLeadAllDetailDTO implements Serializable {

    /**
     * No constructor is declared, so a new instance has every field null until its setter is
     * called. Every value is a String, including Latitude, Longitude, ids and dates, so numeric or
     * date use requires parsing by the caller; String is serializable, so none of these fields can
     * block serialization.
     */
    private String StatusDate, Latitude, Longitude, IndustryId, CompanyKey, CompanyName, AssignedToName, LeadId, AssignedType, SecondaryEmail, Zipcode, PrimaryPhone, LastName, FirstName, MiddleName, Address2, Address1, CityName, StateId, CountyName, CountryId, LeadName, LeadNumber, SecondaryPhone, SchoolDistrict, StatusName, FlowType, AssignedToId, PrimaryEmail, CellPhone1, WebLeadSourceId, ModifiedDate, CreatedDate, ModifiedBy, CrmContactId, CreatedBy, BranchesSysNames;

    /**
     * StatusDate sits beside StatusName, but setting one leaves the other untouched.
     */
    public String getStatusDate() {
        return StatusDate;
    }

    public void setStatusDate(String statusDate) {
        StatusDate = statusDate;
    }

    /**
     * Latitude and Longitude are kept as text, so code that uses them as coordinates must parse
     * them and handle null or non-numeric values itself.
     */
    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public String getIndustryId() {
        return IndustryId;
    }

    public void setIndustryId(String industryId) {
        IndustryId = industryId;
    }

    /**
     * CompanyKey is stored as given and is the first value printed by toString.
     */
    public String getCompanyKey() {
        return CompanyKey;
    }

    public void setCompanyKey(String companyKey) {
        CompanyKey = companyKey;
    }

    /**
     * LeadId and LeadNumber are separate strings, and nothing here keeps them consistent.
     */
    public String getLeadId() {
        return LeadId;
    }

    public void setLeadId(String leadId) {
        LeadId = leadId;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public String getSecondaryEmail() {
        return SecondaryEmail;
    }

    public void setSecondaryEmail(String secondaryEmail) {
        SecondaryEmail = secondaryEmail;
    }

    /**
     * FirstName, MiddleName and LastName are stored separately beside LeadName, and no code here
     * builds one from the others.
     */
    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    /**
     * AssignedToName and AssignedToId are independent fields, so the name can go stale if only the
     * id is changed.
     */
    public String getAssignedToName() {
        return AssignedToName;
    }

    public void setAssignedToName(String assignedToName) {
        AssignedToName = assignedToName;
    }

    public String getZipcode() {
        return Zipcode;
    }

    public void setZipcode(String zipcode) {
        Zipcode = zipcode;
    }

    public String getPrimaryPhone() {
        return PrimaryPhone;
    }

    public void setPrimaryPhone(String primaryPhone) {
        PrimaryPhone = primaryPhone;
    }

    public String getAddress2() {
        return Address2;
    }

    public void setAddress2(String address2) {
        Address2 = address2;
    }

    public String getCrmContactId() {
        return CrmContactId;
    }

    public void setCrmContactId(String crmContactId) {
        CrmContactId = crmContactId;
    }

    public String getAddress1() {
        return Address1;
    }

    public void setAddress1(String address1) {
        Address1 = address1;
    }

    public String getStateId() {
        return StateId;
    }

    public void setStateId(String stateId) {
        StateId = stateId;
    }

    /**
     * BranchesSysNames is a single String, not a list; if it holds several names, splitting them
     * is left to the caller.
     */
    public String getBranchesSysNames() {
        return BranchesSysNames;
    }

    public void setBranchesSysNames(String branchesSysNames) {
        BranchesSysNames = branchesSysNames;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getLeadNumber() {
        return LeadNumber;
    }

    public void setLeadNumber(String leadNumber) {
        LeadNumber = leadNumber;
    }

    public String getStatusName() {
        return StatusName;
    }

    public void setStatusName(String statusName) {
        StatusName = statusName;
    }

    public String getSecondaryPhone() {
        return SecondaryPhone;
    }

    public void setSecondaryPhone(String secondaryPhone) {
        SecondaryPhone = secondaryPhone;
    }

    public String getSchoolDistrict() {
        return SchoolDistrict;
    }

    public void setSchoolDistrict(String schoolDistrict) {
        SchoolDistrict = schoolDistrict;
    }

    public String getAssignedToId() {
        return AssignedToId;
    }

    public void setAssignedToId(String assignedToId) {
        AssignedToId = assignedToId;
    }

    public String getPrimaryEmail() {
        return PrimaryEmail;
    }

    public void setPrimaryEmail(String primaryEmail) {
        PrimaryEmail = primaryEmail;
    }

    public String getLeadName() {
        return LeadName;
    }

    public void setLeadName(String leadName) {
        LeadName = leadName;
    }

    public String getFlowType() {
        return FlowType;
    }

    public void setFlowType(String flowType) {
        FlowType = flowType;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public String getAssignedType() {
        return AssignedType;
    }

    public void setAssignedType(String assignedType) {
        AssignedType = assignedType;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getCellPhone1() {
        return CellPhone1;
    }

    public void setCellPhone1(String cellPhone1) {
        CellPhone1 = cellPhone1;
    }

    /**
     * ModifiedDate and CreatedDate are text, so ordering leads by them needs parsing first.
     */
    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public String getMiddleName() {
        return MiddleName;
    }

    public void setMiddleName(String middleName) {
        MiddleName = middleName;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getCountryId() {
        return CountryId;
    }

    public void setCountryId(String countryId) {
        CountryId = countryId;
    }

    public String getCountyName() {
        return CountyName;
    }

    public void setCountyName(String countyName) {
        CountyName = countyName;
    }

    /**
     * WebLeadSourceId is also the last value printed by toString.
     */
    public String getWebLeadSourceId() {
        return WebLeadSourceId;
    }

    public void setWebLeadSourceId(String webLeadSourceId) {
        WebLeadSourceId = webLeadSourceId;
    }

    /**
     * Builds the text by concatenation, so null fields print as the word null rather than
     * throwing. It prints every field except StatusDate, Latitude, Longitude and IndustryId, and
     * the label reads ClassPojo rather than the class name.
     */
    @Override
    public String toString() {
        return "ClassPojo [CompanyKey = " + CompanyKey + ", LeadId = " + LeadId + ", CityName = " + CityName + ", SecondaryEmail = " + SecondaryEmail + ", LastName = " + LastName + ", AssignedToName = " + AssignedToName + ", Zipcode = " + Zipcode + ", PrimaryPhone = " + PrimaryPhone + ", Address2 = " + Address2 + ", CrmContactId = " + CrmContactId + ", Address1 = " + Address1 + ", StateId = " + StateId + ", BranchesSysNames = " + BranchesSysNames + ", FirstName = " + FirstName + ", LeadNumber = " + LeadNumber + ", StatusName = " + StatusName + ", SecondaryPhone = " + SecondaryPhone + ", SchoolDistrict = " + SchoolDistrict + ", AssignedToId = " + AssignedToId + ", PrimaryEmail = " + PrimaryEmail + ", LeadName = " + LeadName + ", FlowType = " + FlowType + ", ModifiedBy = " + ModifiedBy + ", AssignedType = " + AssignedType + ", CompanyName = " + CompanyName + ", CellPhone1 = " + CellPhone1 + ", ModifiedDate = " + ModifiedDate + ", MiddleName = " + MiddleName + ", CreatedBy = " + CreatedBy + ", CreatedDate = " + CreatedDate + ", CountryId = " + CountryId + ", CountyName = " + CountyName + ", WebLeadSourceId = " + WebLeadSourceId + "]";
    }


    /**
     * Static, so it holds no reference to an outer instance and can be created and serialized on
     * its own.
     */
    public static class CrmCompany implements Serializable {
        /**
         * Typed as Object, so any value can be stored here and readers must check or cast it. For
         * serialization to succeed, whatever is assigned must itself be serializable, or writing
         * the object throws NotSerializableException.
         */
        private Object Address2, Address1, CityName, StateId, CountryId, ZipCode,
                PrimaryPhoneExt, SecondaryPhoneExt;
        private String Name, PrimaryEmail,
                SecondaryEmail, PrimaryPhone, SecondaryPhone, CellPhone1, LeadId,
                ProfileImage;
        /**
         * Primitive ints, so an unset id reads as 0 rather than null, and callers cannot tell an
         * unset id from a real zero.
         */
        private int CrmCompanyId, CompanyId;
        /**
         * Primitive boolean, so it is false until setActive(true) is called.
         */
        private boolean IsActive;

        public int getCrmCompanyId() {
            return CrmCompanyId;
        }

        /**
         * Takes an int, so a caller holding the id as text, as the outer class stores its ids,
         * must parse it first.
         */
        public void setCrmCompanyId(int crmCompanyId) {
            CrmCompanyId = crmCompanyId;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getPrimaryEmail() {
            return PrimaryEmail;
        }

        public void setPrimaryEmail(String primaryEmail) {
            PrimaryEmail = primaryEmail;
        }

        public String getSecondaryEmail() {
            return SecondaryEmail;
        }

        public void setSecondaryEmail(String secondaryEmail) {
            SecondaryEmail = secondaryEmail;
        }

        public String getPrimaryPhone() {
            return PrimaryPhone;
        }

        public void setPrimaryPhone(String primaryPhone) {
            PrimaryPhone = primaryPhone;
        }

        /**
         * The two phone extensions are Object while the phone numbers themselves are String, so an
         * extension may come back as any type.
         */
        public Object getPrimaryPhoneExt() {
            return PrimaryPhoneExt;
        }

        public void setPrimaryPhoneExt(Object primaryPhoneExt) {
            PrimaryPhoneExt = primaryPhoneExt;
        }

        public String getSecondaryPhone() {
            return SecondaryPhone;
        }

        public void setSecondaryPhone(String secondaryPhone) {
            SecondaryPhone = secondaryPhone;
        }

        public Object getSecondaryPhoneExt() {
            return SecondaryPhoneExt;
        }

        public void setSecondaryPhoneExt(Object secondaryPhoneExt) {
            SecondaryPhoneExt = secondaryPhoneExt;
        }

        public String getCellPhone1() {
            return CellPhone1;
        }

        public void setCellPhone1(String cellPhone1) {
            CellPhone1 = cellPhone1;
        }

        /**
         * The address, city, state, country and zip getters return Object, so a caller that needs
         * text has to convert it, and a null stays null.
         */
        public Object getAddress1() {
            return Address1;
        }

        public void setAddress1(Object address1) {
            Address1 = address1;
        }

        public Object getAddress2() {
            return Address2;
        }

        public void setAddress2(Object address2) {
            Address2 = address2;
        }

        public Object getCityName() {
            return CityName;
        }

        public void setCityName(Object cityName) {
            CityName = cityName;
        }

        public Object getStateId() {
            return StateId;
        }

        public void setStateId(Object stateId) {
            StateId = stateId;
        }

        public Object getCountryId() {
            return CountryId;
        }

        public void setCountryId(Object countryId) {
            CountryId = countryId;
        }

        public Object getZipCode() {
            return ZipCode;
        }

        public void setZipCode(Object zipCode) {
            ZipCode = zipCode;
        }

        /**
         * CompanyId is separate from CrmCompanyId; both are plain ints with no check tying one to
         * the other.
         */
        public int getCompanyId() {
            return CompanyId;
        }

        public void setCompanyId(int companyId) {
            CompanyId = companyId;
        }

        /**
         * Named isActive and setActive, so JavaBeans-style tools see a property called active, not
         * IsActive.
         */
        public boolean isActive() {
            return IsActive;
        }

        public void setActive(boolean active) {
            IsActive = active;
        }

        /**
         * ProfileImage holds only the String it was given; nothing here loads or checks it.
         */
        public String getProfileImage() {
            return ProfileImage;
        }

        public void setProfileImage(String profileImage) {
            ProfileImage = profileImage;
        }
    }
}
