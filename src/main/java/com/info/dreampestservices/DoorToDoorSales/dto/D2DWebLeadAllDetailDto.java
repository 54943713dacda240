/*
 * Carries every detail of one web lead in a single Serializable bean: address, phones, emails,
 * assignment, visit status, house size, location, audit stamps and related ids. It also nests a
 * separate CrmCompany holder for company data. Nearly all outer fields are private Strings that
 * start as null and pass through their accessors unchanged, so the class enforces no format, range
 * or required field. Data enters through the setters and leaves through the getters or through
 * toString, which writes a fixed subset of fields into one text line. Field declarations are
 * scattered among the accessors; Java allows that, so the order of declarations has no effect at
 * run time.
 */
package com.info.dreampestservices.DoorToDoorSales.dto;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or retyping a field changes that value, and objects written by the old shape then fail
 * to deserialize.
 */
public class D2DWebLeadAllDetailDto implements Serializable {
    /**
     * Each outer field is a String with no initializer, so until its setter runs, its getter
     * returns null.
     */
    private String Address1;

    private String Address2;

    private String CityName;

    private String SecondaryEmail;

    private String LastName;

    private String AssignedToName;

    private String Zipcode;

    private String PrimaryPhone;

    private String PrimaryPhoneExt;

    private String SecondaryPhoneExt;

    private String Area;

    private String NoofBedroom;

    private String NoofBathroom;

    private String NoofStory;

    private String AddressImagePath;

    private String CrmContactId;

    private String StateId;

    private String CompanyKey;

    private String LeadId;

    private String BranchesSysNames;

    private String FirstName;

    private String IndustryId;

    private String LeadName;

    private String FlowType;

    private String ModifiedBy;

    private String AssignedType;

    private String ModifiedDate;

    /**
     * Latitude and longitude are stored as text, so callers that need numbers must parse them and
     * handle null or non-numeric input themselves.
     */
    private String Latitude;

    private String Longitude;

    private String StatusDate;

    /**
     * The visit count is text as well, so incrementing it means parsing it, adding one and storing
     * the result back as a String.
     */
    private String VisitCount;

    private String MiddleName;

    private String LeadNumber;

    private String CreatedBy;

    private String CreatedDate;

    private String CountryId;

    private String CountyName;

    private String WebLeadSourceId;

    public String getPrimaryPhoneExt() {
        return PrimaryPhoneExt;
    }

    public void setPrimaryPhoneExt(String primaryPhoneExt) {
        PrimaryPhoneExt = primaryPhoneExt;
    }

    public String getSecondaryPhoneExt() {
        return SecondaryPhoneExt;
    }

    public void setSecondaryPhoneExt(String secondaryPhoneExt) {
        SecondaryPhoneExt = secondaryPhoneExt;
    }

    /**
     * These accessors come before their field's declaration. In Java a member may be used anywhere
     * in its class, so this compiles and behaves the same as declaring the field first.
     */
    public String getVisitStatusId() {
        return VisitStatusId;
    }

    public void setVisitStatusId(String visitStatusId) {
        VisitStatusId = visitStatusId;
    }

    private String VisitStatusId;

    public String getVisitDescription() {
        return VisitDescription;
    }

    public void setVisitDescription(String visitDescription) {
        VisitDescription = visitDescription;
    }

    private String VisitDescription;

    public String getVisitStatusName() {
        return VisitStatusName;
    }

    public void setVisitStatusName(String visitStatusName) {
        VisitStatusName = visitStatusName;
    }

    private String VisitStatusName;

    public String getVisitStatusSysName() {
        return VisitStatusSysName;
    }

    public void setVisitStatusSysName(String visitStatusSysName) {
        VisitStatusSysName = visitStatusSysName;
    }

    private String VisitStatusSysName;


    private String ClientCreatedDate;

    private String CurrentServicesProvider;

    public String getClientCreatedDate() {
        return ClientCreatedDate;
    }

    public void setClientCreatedDate(String clientCreatedDate) {
        ClientCreatedDate = clientCreatedDate;
    }

    public String getCurrentServicesProvider() {
        return CurrentServicesProvider;
    }

    public void setCurrentServicesProvider(String currentServicesProvider) {
        CurrentServicesProvider = currentServicesProvider;
    }


    public String getObjectionIds() {
        return ObjectionIds;
    }

    public void setObjectionIds(String objectionIds) {
        ObjectionIds = objectionIds;
    }

    /**
     * Several objection ids, if present, share this one String; the class splits or joins nothing
     * and imposes no format on it.
     */
    private String ObjectionIds;

    public String getVisitCount() {
        return VisitCount;
    }

    public void setVisitCount(String visitCount) {
        VisitCount = visitCount;
    }

    public String getStatusDate() {
        return StatusDate;
    }

    public void setStatusDate(String statusDate) {
        StatusDate = statusDate;
    }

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
     * StatusName has a getter and setter further down and is one of the fields that toString
     * writes.
     */
    private String StatusName;

    public String getNoofBedroom() {
        return NoofBedroom;
    }

    public void setNoofBedroom(String noofBedroom) {
        NoofBedroom = noofBedroom;
    }

    public String getNoofBathroom() {
        return NoofBathroom;
    }

    public void setNoofBathroom(String noofBathroom) {
        NoofBathroom = noofBathroom;
    }

    public String getNoofStory() {
        return NoofStory;
    }

    public void setNoofStory(String noofStory) {
        NoofStory = noofStory;
    }

    public String getAddressImagePath() {
        return AddressImagePath;
    }

    public void setAddressImagePath(String addressImagePath) {
        AddressImagePath = addressImagePath;
    }


    public String getArea() {
        return Area;
    }

    public void setArea(String area) {
        Area = area;
    }

    private String SecondaryPhone;

    private String SchoolDistrict;

    private String AssignedToId;

    private String PrimaryEmail;

    private String CompanyName;

    private String CellPhone1;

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

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }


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
     * The getter and setter for WebLeadSourceId sit apart in the file but form one ordinary
     * property with no extra logic.
     */
    public String getWebLeadSourceId() {
        return WebLeadSourceId;
    }

    public String getCompanyKey() {
        return CompanyKey;
    }

    public void setCompanyKey(String companyKey) {
        CompanyKey = companyKey;
    }

    public String getLeadId() {
        return LeadId;
    }

    public void setLeadId(String leadId) {
        LeadId = leadId;
    }

    public void setWebLeadSourceId(String webLeadSourceId) {
        WebLeadSourceId = webLeadSourceId;
    }

    /**
     * The output starts with the literal "ClassPojo [" and lists 33 fields in a fixed order, each
     * as "Name = value" joined by ", ". Fields such as Latitude, Longitude, VisitCount, Area, the
     * visit status fields, ObjectionIds and the phone extensions are not written, so a new field
     * appears here only if it is added by hand.
     */
    @Override
    public String toString() {
        // String concatenation prints null fields as the word null. For example, CompanyKey "7",
        // LeadId "42" and CityName unset give a string starting "ClassPojo [CompanyKey = 7, LeadId
        // = 42, CityName = null, ".
        return "ClassPojo [CompanyKey = " + CompanyKey + ", LeadId = " + LeadId + ", CityName = " + CityName + ", SecondaryEmail = " + SecondaryEmail + ", LastName = " + LastName + ", AssignedToName = " + AssignedToName + ", Zipcode = " + Zipcode + ", PrimaryPhone = " + PrimaryPhone + ", Address2 = " + Address2 + ", CrmContactId = " + CrmContactId + ", Address1 = " + Address1 + ", StateId = " + StateId + ", BranchesSysNames = " + BranchesSysNames + ", FirstName = " + FirstName + ", LeadNumber = " + LeadNumber + ", StatusName = " + StatusName + ", SecondaryPhone = " + SecondaryPhone + ", SchoolDistrict = " + SchoolDistrict + ", AssignedToId = " + AssignedToId + ", PrimaryEmail = " + PrimaryEmail + ", LeadName = " + LeadName + ", FlowType = " + FlowType + ", ModifiedBy = " + ModifiedBy + ", AssignedType = " + AssignedType + ", CompanyName = " + CompanyName + ", CellPhone1 = " + CellPhone1 + ", ModifiedDate = " + ModifiedDate + ", MiddleName = " + MiddleName + ", CreatedBy = " + CreatedBy + ", CreatedDate = " + CreatedDate + ", CountryId = " + CountryId + ", CountyName = " + CountyName + ", WebLeadSourceId = " + WebLeadSourceId + "]";
    }

    /**
     * A static nested holder for company data. Being static, it keeps no reference to an outer
     * lead object, so it can be built, used and serialized alone. It is Serializable on its own,
     * and its fields mix ints, a boolean, Strings and plain Objects.
     */
    public static class CrmCompany implements Serializable {
        /**
         * CrmCompanyId and CompanyId are primitive ints, so they are never null and read as 0
         * until set. A stored 0 cannot be told apart from a value that was never set.
         */
        private int CrmCompanyId;

        private String Name;

        private String PrimaryEmail;

        private String SecondaryEmail;

        private String PrimaryPhone;

        /**
         * These fields are typed as Object, so any value can be stored: a String, a number or
         * null. Callers must check the runtime type and cast before use, or a ClassCastException
         * results. If the object is serialized, the stored value must itself be Serializable.
         */
        private Object PrimaryPhoneExt;

        private String SecondaryPhone;

        private Object SecondaryPhoneExt;

        private String CellPhone1;

        private Object Address1;

        private Object Address2;

        private Object CityName;

        private Object StateId;

        private Object CountryId;

        private Object ZipCode;

        private int CompanyId;

        /**
         * IsActive is a primitive boolean that starts as false, so an unset company reads as
         * inactive.
         */
        private boolean IsActive;

        private String ProfileImage;

        public int getCrmCompanyId() {
            return CrmCompanyId;
        }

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

        public int getCompanyId() {
            return CompanyId;
        }

        public void setCompanyId(int companyId) {
            CompanyId = companyId;
        }

        private String LeadId;

        /**
         * Following JavaBeans naming, isActive and setActive form the property "active", not
         * "isActive". Tools that read bean properties see that name, while the field is named
         * IsActive.
         */
        public boolean isActive() {
            return IsActive;
        }

        public void setActive(boolean active) {
            IsActive = active;
        }

        /**
         * ProfileImage is a plain String with no checks, read and written as given.
         */
        public String getProfileImage() {
            return ProfileImage;
        }

        public void setProfileImage(String profileImage) {
            ProfileImage = profileImage;
        }


    }

}
