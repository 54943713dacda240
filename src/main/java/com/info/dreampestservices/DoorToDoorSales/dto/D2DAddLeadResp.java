/*
 * Holds one lead record as a flat set of text values: the lead's identity, property address and
 * coordinates, house details, visit status, audit stamps, assignment, contact names, emails and
 * phones, and CRM links. Every value is a String with a plain getter and setter pair, so the class
 * does no parsing, checking or defaulting. Each field stays null until its setter runs. Because
 * every field is a String, standard Java serialization can write out and read back a whole
 * instance.
 */
package com.info.dreampestservices.DoorToDoorSales.dto;

import java.io.Serializable;

/**
 * Only the implicit no-argument constructor exists, so an instance starts with all fields null and
 * is filled through the setters one at a time. No setter reads or changes another field, so the
 * order of setter calls does not matter.
 */
public class D2DAddLeadResp implements Serializable {
    /**
     * Fields have package-level access, so other classes in the dto package can read or write them
     * directly without the accessors. A value written that way is still what the getter returns,
     * since both touch the same field.
     */
    String LeadId;
    String LeadNumber;
    String LeadName;
    String Address1;
    String Address2;
    String CityName;
    String StateId;
    String CountyName;
    String SchoolDistrict;
    String Zipcode;
    /**
     * Latitude and Longitude are kept as text and nothing here turns them into numbers. A caller
     * that needs to measure or map must parse them itself and handle null, empty or malformed
     * values.
     */
    String Latitude;
    String Longitude;
    String CountryId;
    String Area;
    /**
     * Room and story counts are also text, so a value such as "3" must be parsed before any
     * arithmetic. No range is enforced here.
     */
    String NoofBedroom;
    String NoofBathroom;
    String NoofStory;
    String AddressImagePath;
    /**
     * Visit status is held as three separate values, an id, a display name and a system name, that
     * this class does not keep in step. Setting one leaves the other two unchanged.
     */
    String VisitStatusId;
    String VisitDescription;
    String VisitCount;
    String VisitStatusName;
    String VisitStatusSysName;
    /**
     * CreatedDate and ClientCreatedDate are separate fields with no format imposed, so any date
     * parsing or comparison happens outside this class.
     */
    String CreatedDate;
    String ClientCreatedDate;
    String CreatedBy;
    String ModifiedDate;
    String ModifiedBy;
    String FlowType;
    String AssignedToId;
    String AssignedType;
    String FirstName;
    String MiddleName;
    String LastName;
    String PrimaryEmail;
    String SecondaryEmail;
    String CellPhone1;
    String PrimaryPhone;
    String PrimaryPhoneExt;
    String SecondaryPhone;
    String SecondaryPhoneExt;
    String StatusName;
    String AssignedToName;
    /**
     * CrmContactId, CompanyKey and CrmCompany are stored exactly as given. The class does not
     * check that they refer to the same record.
     */
    String CrmContactId;
    String CompanyKey;
    String IndustryId;
    String StatusDate;
    String AccountNo;
    String CurrentServicesProvider;
    String CrmCompany;
    String WebLeadServices;


    /**
     * Each getter returns the stored reference unchanged. That is null when the matching setter
     * was never called or was passed null.
     */
    public String getLeadId() {
        return LeadId;
    }

    /**
     * Each setter overwrites its field with no trimming or check. Null or an empty string is
     * stored as is and handed back by the getter.
     */
    public void setLeadId(String leadId) {
        LeadId = leadId;
    }

    public String getLeadNumber() {
        return LeadNumber;
    }

    public void setLeadNumber(String leadNumber) {
        LeadNumber = leadNumber;
    }

    public String getLeadName() {
        return LeadName;
    }

    public void setLeadName(String leadName) {
        LeadName = leadName;
    }

    public String getAddress1() {
        return Address1;
    }

    public void setAddress1(String address1) {
        Address1 = address1;
    }

    public String getAddress2() {
        return Address2;
    }

    public void setAddress2(String address2) {
        Address2 = address2;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public String getStateId() {
        return StateId;
    }

    public void setStateId(String stateId) {
        StateId = stateId;
    }

    public String getCountyName() {
        return CountyName;
    }

    public void setCountyName(String countyName) {
        CountyName = countyName;
    }

    public String getSchoolDistrict() {
        return SchoolDistrict;
    }

    public void setSchoolDistrict(String schoolDistrict) {
        SchoolDistrict = schoolDistrict;
    }

    public String getZipcode() {
        return Zipcode;
    }

    public void setZipcode(String zipcode) {
        Zipcode = zipcode;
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

    public String getCountryId() {
        return CountryId;
    }

    public void setCountryId(String countryId) {
        CountryId = countryId;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String area) {
        Area = area;
    }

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

    public String getVisitStatusId() {
        return VisitStatusId;
    }

    public void setVisitStatusId(String visitStatusId) {
        VisitStatusId = visitStatusId;
    }

    public String getVisitDescription() {
        return VisitDescription;
    }

    public void setVisitDescription(String visitDescription) {
        VisitDescription = visitDescription;
    }

    public String getVisitCount() {
        return VisitCount;
    }

    public void setVisitCount(String visitCount) {
        VisitCount = visitCount;
    }

    public String getVisitStatusName() {
        return VisitStatusName;
    }

    public void setVisitStatusName(String visitStatusName) {
        VisitStatusName = visitStatusName;
    }

    public String getVisitStatusSysName() {
        return VisitStatusSysName;
    }

    public void setVisitStatusSysName(String visitStatusSysName) {
        VisitStatusSysName = visitStatusSysName;
    }

    /**
     * The AssignedToId and AssignedType accessors sit after the visit status accessors, away from
     * where their fields are declared. Position in the file has no effect on behavior.
     */
    public String getAssignedToId() {
        return AssignedToId;
    }

    public void setAssignedToId(String assignedToId) {
        AssignedToId = assignedToId;
    }

    public String getAssignedType() {
        return AssignedType;
    }

    public void setAssignedType(String assignedType) {
        AssignedType = assignedType;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getClientCreatedDate() {
        return ClientCreatedDate;
    }

    public void setClientCreatedDate(String clientCreatedDate) {
        ClientCreatedDate = clientCreatedDate;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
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

    public String getFlowType() {
        return FlowType;
    }

    public void setFlowType(String flowType) {
        FlowType = flowType;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getMiddleName() {
        return MiddleName;
    }

    public void setMiddleName(String middleName) {
        MiddleName = middleName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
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

    public String getCellPhone1() {
        return CellPhone1;
    }

    /**
     * The accessor names keep the trailing digit of CellPhone1, so callers must use getCellPhone1
     * and setCellPhone1 exactly. This class has no other cell phone field.
     */
    public void setCellPhone1(String cellPhone1) {
        CellPhone1 = cellPhone1;
    }

    public String getPrimaryPhone() {
        return PrimaryPhone;
    }

    public void setPrimaryPhone(String primaryPhone) {
        PrimaryPhone = primaryPhone;
    }

    public String getPrimaryPhoneExt() {
        return PrimaryPhoneExt;
    }

    /**
     * Phone extensions are held apart from their numbers, so joining a number with its extension
     * is left to the caller.
     */
    public void setPrimaryPhoneExt(String primaryPhoneExt) {
        PrimaryPhoneExt = primaryPhoneExt;
    }

    public String getSecondaryPhone() {
        return SecondaryPhone;
    }

    public void setSecondaryPhone(String secondaryPhone) {
        SecondaryPhone = secondaryPhone;
    }

    public String getSecondaryPhoneExt() {
        return SecondaryPhoneExt;
    }

    public void setSecondaryPhoneExt(String secondaryPhoneExt) {
        SecondaryPhoneExt = secondaryPhoneExt;
    }

    public String getStatusName() {
        return StatusName;
    }

    public void setStatusName(String statusName) {
        StatusName = statusName;
    }

    public String getAssignedToName() {
        return AssignedToName;
    }

    public void setAssignedToName(String assignedToName) {
        AssignedToName = assignedToName;
    }

    public String getCrmContactId() {
        return CrmContactId;
    }

    public void setCrmContactId(String crmContactId) {
        CrmContactId = crmContactId;
    }

    public String getCompanyKey() {
        return CompanyKey;
    }

    public void setCompanyKey(String companyKey) {
        CompanyKey = companyKey;
    }

    public String getIndustryId() {
        return IndustryId;
    }

    public void setIndustryId(String industryId) {
        IndustryId = industryId;
    }

    public String getStatusDate() {
        return StatusDate;
    }

    public void setStatusDate(String statusDate) {
        StatusDate = statusDate;
    }

    public String getAccountNo() {
        return AccountNo;
    }

    public void setAccountNo(String accountNo) {
        AccountNo = accountNo;
    }

    public String getCurrentServicesProvider() {
        return CurrentServicesProvider;
    }

    public void setCurrentServicesProvider(String currentServicesProvider) {
        CurrentServicesProvider = currentServicesProvider;
    }

    public String getCrmCompany() {
        return CrmCompany;
    }

    public void setCrmCompany(String crmCompany) {
        CrmCompany = crmCompany;
    }

    public String getWebLeadServices() {
        return WebLeadServices;
    }

    /**
     * The last accessor pair follows the same pattern as the rest. Nothing is generated, so any
     * field added to the class needs its own getter and setter written the same way.
     */
    public void setWebLeadServices(String webLeadServices) {
        WebLeadServices = webLeadServices;
    }
}
