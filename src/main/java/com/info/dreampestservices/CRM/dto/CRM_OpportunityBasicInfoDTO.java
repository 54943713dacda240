/*
 * Holds one sales opportunity as a mutable bean: identifiers, sales-person assignment, contact
 * names, phones and emails, scheduling and money values, and four nested records for the account
 * company and three addresses. Every outer value except two booleans and the source-id list is a
 * String, returned exactly as set, with no parsing, validation or defaulting. The nested classes
 * are inner (non-static), so each must be created from an existing outer object, as in info.new
 * BillingAddressDTO(), and then attached through its setter. Fields that look paired, such as an
 * id and a display name, are stored independently and never kept in step here.
 */
package com.info.dreampestservices.CRM.dto;

import java.util.ArrayList;

public class CRM_OpportunityBasicInfoDTO  {

    /**
     * The outer opportunity id is its own field; the nested address and company classes each
     * declare their own OpportunityId, and setting this one fills none of them.
     */
    private String OpportunityId;
    private String BranchSysName;
    private String DepartmentSysName;
    private String AccountNo;
    private String OpportunityContactProfileImage;
    private String OpportunityName;
    /**
     * Date and time values such as this one, GrabbedDate, SalesAppDate, ScheduleDate and
     * ExpectedClosingDate are kept as text and never parsed or compared here, so their format is
     * whatever the producer supplied; a caller converting them must handle null and unparseable
     * strings itself.
     */
    private String SubmittedDate;
    private String SubmittedBy;
    /**
     * AccountContactName is stored apart from FirstName, MiddleName, LastName and
     * OpportunityContactFullName; none of these is built from the others.
     */
    private String AccountContactName;
    private String InsideSalesPerson;
    private String FieldSalesPerson;
    /**
     * The id and the matching name field (InsideSalesPerson, FieldSalesPerson) are set separately,
     * so changing one leaves the other as it was.
     */
    private String InsideSalesPersonId;
    private String FieldSalesPersonId;
    private String TaxSysName;
    private String Direction;
    private String Notes;
    /**
     * A primitive boolean, so it reads false until set and an unset value cannot be told from an
     * explicit false. Its accessors are isTaxExempt and setTaxExempt, so bean-based tools see the
     * property as taxExempt, not IsTaxExempt.
     */
    private boolean IsTaxExempt;
    private String ServiceId;
    private String TotalEstimationTime;
    /**
     * The three name parts are never joined here; OpportunityContactFullName, declared further
     * down, holds its own value.
     */
    private String LastName;
    private String MiddleName;
    private String FirstName;
    /**
     * These contact emails and phones belong to the opportunity itself and are separate storage
     * from the same-named fields inside AccountCompanyDTO; nothing copies values between the two.
     */
    private String PrimaryEmail;
    private String SecondaryEmail;
    private String PrimaryPhone;
    private String SecondaryPhone;
    private String Cell;
    private String CompanySize;
    /**
     * Amounts such as this and OpportunityValue are text with no arithmetic or format check in
     * this class, so an empty string or null passes straight through to callers.
     */
    private String ProposedAmount;
    /**
     * OpportunityStatus and OpportunityStage sit beside StatusId and StageId, declared further
     * down, and are not derived from them.
     */
    private String OpportunityStatus;
    private String OpportunityStage;
    private String UrgencyId;
    private String SizeId;
    private String OpportunityValue;
    private String ScheduleTime;
    private String Urgency;
    private String DriveTime;
    private String CrmContactId;
    private String OpportunityType;
    private String OpportunityNumber;
    private String OpportunityDescription;
    private String ServiceCategoryId;
    private String SubmittedById;
    private String SalesAppDate;
    private String ExpectedClosingDate;
    private String ScheduleDate;
    private String AccountId;
    private String PrimaryPhoneExt;
    private String SecondaryPhoneExt;
    private String GrabbedDate;
    /**
     * The only lowercase field. Its accessors getCompanykey and setCompanykey map to the bean
     * property companykey, whereas capitalised fields reach callers through accessor names, so
     * OpportunityId appears as opportunityId.
     */
    private String companykey;
    private String ConfidenceLevel;


    /**
     * The four nested objects are null until their setters run; each getter returns the stored
     * reference itself, so changes made through it alter the object this DTO holds.
     */
    private AccountCompanyDTO AccountCompany;
    private BillingAddressDTO BillingAddress;
    private OpportunityContactAddressDTO OpportunityContactAddress;
    private ServiceAddressDTO ServiceAddress;
    /**
     * Coordinates are kept as text with no numeric range check, so a value such as "" is accepted
     * and returned unchanged.
     */
    private String Latitude;
    private String Longitude;

    /**
     * An inner class, so it needs an enclosing CRM_OpportunityBasicInfoDTO to be created.
     * CustomerAddressId and StateId are int here, so an unset value reads 0, while
     * ServiceAddressDTO holds them as String (null when unset) and OpportunityContactAddressDTO as
     * Object.
     */
    public class BillingAddressDTO {
        private String AddressSubType;
        private int CustomerAddressId;
        private String Address1;
        private String Address2;
        private String CityName;
        private int StateId;
        private String Zipcode;
        private String County;
        private String SchoolDistrict;
        private String OpportunityId;
        /**
         * GateCode is typed Object here but String in ServiceAddressDTO, so a caller reading it
         * must cast or call toString, and must check for null first.
         */
        private Object GateCode;
        private String MapCode;

        public String getMapCode() {
            return MapCode;
        }

        public void setMapCode(String mapCode) {
            MapCode = mapCode;
        }

        public Object getGateCode() {
            return GateCode;
        }

        public void setGateCode(Object gateCode) {
            GateCode = gateCode;
        }

        public String getAddressSubType() {
            return AddressSubType;
        }

        public void setAddressSubType(String addressSubType) {
            AddressSubType = addressSubType;
        }

        public int getCustomerAddressId() {
            return CustomerAddressId;
        }

        public void setCustomerAddressId(int customerAddressId) {
            CustomerAddressId = customerAddressId;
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

        public int getStateId() {
            return StateId;
        }

        public void setStateId(int stateId) {
            StateId = stateId;
        }

        public String getZipcode() {
            return Zipcode;
        }

        public void setZipcode(String zipcode) {
            Zipcode = zipcode;
        }

        public String getCounty() {
            return County;
        }

        public void setCounty(String county) {
            County = county;
        }

        public String getSchoolDistrict() {
            return SchoolDistrict;
        }

        public void setSchoolDistrict(String schoolDistrict) {
            SchoolDistrict = schoolDistrict;
        }

    }

    /**
     * Same address fields as BillingAddressDTO, but every value, ids included, is a String, so an
     * unset CustomerAddressId or StateId reads null rather than 0.
     */
    public class ServiceAddressDTO {
        private String AddressSubType;
        private String CustomerAddressId;
        private String Address1;
        private String Address2;
        private String CityName;
        private String StateId;
        private String Zipcode;
        private String County;
        private String SchoolDistrict;
        private String OpportunityId;
        private String GateCode;
        private String MapCode;

        public String getCustomerAddressId() {
            return CustomerAddressId;
        }

        public void setCustomerAddressId(String customerAddressId) {
            CustomerAddressId = customerAddressId;
        }

        public String getStateId() {
            return StateId;
        }

        public void setStateId(String stateId) {
            StateId = stateId;
        }

        public String getMapCode() {
            return MapCode;
        }

        public void setMapCode(String mapCode) {
            MapCode = mapCode;
        }

        public String getGateCode() {
            return GateCode;
        }

        public void setGateCode(String gateCode) {
            GateCode = gateCode;
        }

        public String getAddressSubType() {
            return AddressSubType;
        }

        public void setAddressSubType(String addressSubType) {
            AddressSubType = addressSubType;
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
        public String getZipcode() {
            return Zipcode;
        }

        public void setZipcode(String zipcode) {
            Zipcode = zipcode;
        }

        public String getCounty() {
            return County;
        }

        public void setCounty(String county) {
            County = county;
        }
        public String getSchoolDistrict() {
            return SchoolDistrict;
        }

        public void setSchoolDistrict(String schoolDistrict) {
            SchoolDistrict = schoolDistrict;
        }


    }

    /**
     * Company details for the account, kept apart from the outer contact fields. The phone
     * extensions and all address parts are typed Object, so their runtime type is whatever was
     * stored. IsActive is a primitive read through isActive and setActive, giving the bean
     * property active, and reads false until set.
     */
    public class AccountCompanyDTO {
        private String CrmCompanyId;
        private String OpportunityId;
        private String CompanyId;
        private String Name;
        private String PrimaryEmail;
        private String SecondaryEmail;
        private String PrimaryPhone;
        /**
         * The extensions are Object here but String on the outer class, so a value copied between
         * the two needs a conversion.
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
        private boolean IsActive;
        private String ProfileImage;

        public String getCrmCompanyId() {
            return CrmCompanyId;
        }

        public void setCrmCompanyId(String crmCompanyId) {
            CrmCompanyId = crmCompanyId;
        }

        public String getCompanyId() {
            return CompanyId;
        }

        public void setCompanyId(String companyId) {
            CompanyId = companyId;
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

        public boolean isActive() {
            return IsActive;
        }

        public void setActive(boolean active) {
            IsActive = active;
        }

        public String getProfileImage() {
            return ProfileImage;
        }

        public void setProfileImage(String profileImage) {
            ProfileImage = profileImage;
        }


    }

    /**
     * Null until set. The getter returns the stored list itself and the setter keeps the caller's
     * list, so adding to either list after the call changes what this DTO holds.
     */
    private ArrayList<String> SourceIdsList;

    public ArrayList<String> getSourceIdsList() {
        return SourceIdsList;
    }

    public void setSourceIdsList(ArrayList<String> sourceIdsList) {
        SourceIdsList = sourceIdsList;
    }

    /**
     * Java accepts an inner instance created from any outer object, so this setter takes a
     * ServiceAddressDTO even when it was built from a different CRM_OpportunityBasicInfoDTO.
     */
    public CRM_OpportunityBasicInfoDTO.ServiceAddressDTO getServiceAddress() {
        return ServiceAddress;
    }

    public void setServiceAddress(CRM_OpportunityBasicInfoDTO.ServiceAddressDTO serviceAddress) {
        ServiceAddress = serviceAddress;
    }

    public CRM_OpportunityBasicInfoDTO.BillingAddressDTO getBillingAddress() {
        return BillingAddress;
    }

    public void setBillingAddress(CRM_OpportunityBasicInfoDTO.BillingAddressDTO billingAddress) {
        BillingAddress = billingAddress;
    }

    public CRM_OpportunityBasicInfoDTO.OpportunityContactAddressDTO getOpportunityContactAddress() {
        return OpportunityContactAddress;
    }

    public void setOpportunityContactAddress(CRM_OpportunityBasicInfoDTO.OpportunityContactAddressDTO opportunityContactAddress) {
        OpportunityContactAddress = opportunityContactAddress;
    }

    public AccountCompanyDTO getAccountCompany() {
        return AccountCompany;
    }

    public void setAccountCompany(AccountCompanyDTO accountCompany) {
        AccountCompany = accountCompany;
    }

    /**
     * All address values here are Object except OpportunityId, so each getter hands back whatever
     * was stored; a number placed in StateId, for example, comes back as an Object the caller must
     * cast.
     */
    public class OpportunityContactAddressDTO {

        private Object CustomerAddressId;
        private Object Address1;
        private Object Address2;
        private Object CityName;
        private Object StateId;
        private Object Zipcode;
        private Object County;
        private Object SchoolDistrict;
        private String OpportunityId;

        public Object getCustomerAddressId() {
            return CustomerAddressId;
        }

        public void setCustomerAddressId(Object customerAddressId) {
            CustomerAddressId = customerAddressId;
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

        public Object getZipcode() {
            return Zipcode;
        }

        public void setZipcode(Object zipcode) {
            Zipcode = zipcode;
        }

        public Object getCounty() {
            return County;
        }

        public void setCounty(Object county) {
            County = county;
        }

        public Object getSchoolDistrict() {
            return SchoolDistrict;
        }

        public void setSchoolDistrict(Object schoolDistrict) {
            SchoolDistrict = schoolDistrict;
        }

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

    public String getOpportunityName() {
        return OpportunityName;
    }

    public void setOpportunityName(String opportunityName) {
        OpportunityName = opportunityName;
    }

    public String getOpportunityId() {
        return OpportunityId;
    }

    public void setOpportunityId(String opportunityId) {
        OpportunityId = opportunityId;
    }

    public String getOpportunityNumber() {
        return OpportunityNumber;
    }

    public void setOpportunityNumber(String opportunityNumber) {
        OpportunityNumber = opportunityNumber;
    }

    public String getOpportunityValue() {
        return OpportunityValue;
    }

    public void setOpportunityValue(String opportunityValue) {
        OpportunityValue = opportunityValue;
    }

    public String getConfidenceLevel() {
        return ConfidenceLevel;
    }

    public void setConfidenceLevel(String confidenceLevel) {
        ConfidenceLevel = confidenceLevel;
    }

    public String getServiceId() {
        return ServiceId;
    }

    public void setServiceId(String serviceId) {
        ServiceId = serviceId;
    }

    public String getServiceCategoryId() {
        return ServiceCategoryId;
    }

    public void setServiceCategoryId(String serviceCategoryId) {
        ServiceCategoryId = serviceCategoryId;
    }

    /**
     * Service, TechNote and FollowUpDate are declared below their accessors; Java lets methods use
     * fields declared later, and all three start as null.
     */
    public String getService() {
        return Service;
    }

    public void setService(String service) {
        Service = service;
    }

    public String getOpportunityType() {
        return OpportunityType;
    }

    public void setOpportunityType(String opportunityType) {
        OpportunityType = opportunityType;
    }

    public String getTechNote() {
        return TechNote;
    }

    public void setTechNote(String techNote) {
        TechNote = techNote;
    }

    private String Service;

    private String TechNote;

    public String getFollowUpDate() {
        return FollowUpDate;
    }

    public void setFollowUpDate(String followUpDate) {
        FollowUpDate = followUpDate;
    }

    public String getProposedAmount() {
        return ProposedAmount;
    }

    public void setProposedAmount(String proposedAmount) {
        ProposedAmount = proposedAmount;
    }

    public String getSalesAppDate() {
        return SalesAppDate;
    }

    public void setSalesAppDate(String salesAppDate) {
        SalesAppDate = salesAppDate;
    }

    public String getGrabbedDate() {
        return GrabbedDate;
    }

    public void setGrabbedDate(String grabbedDate) {
        GrabbedDate = grabbedDate;
    }

    public String getSubmittedDate() {
        return SubmittedDate;
    }

    public void setSubmittedDate(String submittedDate) {
        SubmittedDate = submittedDate;
    }

    public String getExpectedClosingDate() {
        return ExpectedClosingDate;
    }

    public void setExpectedClosingDate(String expectedClosingDate) {
        ExpectedClosingDate = expectedClosingDate;
    }

    private String FollowUpDate;

    public String getBranchSysName() {
        return BranchSysName;
    }

    public void setBranchSysName(String branchSysName) {
        BranchSysName = branchSysName;
    }

    public String getFieldSalesPersonId() {
        return FieldSalesPersonId;
    }

    public void setFieldSalesPersonId(String fieldSalesPersonId) {
        FieldSalesPersonId = fieldSalesPersonId;
    }

    public String getScheduleDate() {
        return ScheduleDate;
    }

    public void setScheduleDate(String scheduleDate) {
        ScheduleDate = scheduleDate;
    }

    public String getScheduleTime() {
        return ScheduleTime;
    }

    public void setScheduleTime(String scheduleTime) {
        ScheduleTime = scheduleTime;
    }

    public String getTotalEstimationTime() {
        return TotalEstimationTime;
    }

    public void setTotalEstimationTime(String totalEstimationTime) {
        TotalEstimationTime = totalEstimationTime;
    }

    public String getDriveTime() {
        return DriveTime;
    }

    public void setDriveTime(String driveTime) {
        DriveTime = driveTime;
    }

    public String getDepartmentSysName() {
        return DepartmentSysName;
    }

    public void setDepartmentSysName(String departmentSysName) {
        DepartmentSysName = departmentSysName;
    }

    public String getSubmittedById() {
        return SubmittedById;
    }

    public void setSubmittedById(String submittedById) {
        SubmittedById = submittedById;
    }

    public String getIndustryId() {
        return IndustryId;
    }

    public void setIndustryId(String industryId) {
        IndustryId = industryId;
    }

    public String getInsideSalesPersonId() {
        return InsideSalesPersonId;
    }

    public void setInsideSalesPersonId(String insideSalesPersonId) {
        InsideSalesPersonId = insideSalesPersonId;
    }

    public String getOpportunityDescription() {
        return OpportunityDescription;
    }

    public void setOpportunityDescription(String opportunityDescription) {
        OpportunityDescription = opportunityDescription;
    }

    /**
     * These ids are stored independently of OpportunityStatus and OpportunityStage; nothing here
     * keeps them consistent.
     */
    private String StatusId;
    private String StageId;
    private String IndustryId;

    public String getStatusId() {
        return StatusId;
    }

    public void setStatusId(String statusId) {
        StatusId = statusId;
    }

    public String getStageId() {
        return StageId;
    }

    public void setStageId(String stageId) {
        StageId = stageId;
    }

    public String getAccountId() {
        return AccountId;
    }

    public void setAccountId(String accountId) {
        AccountId = accountId;
    }

    /**
     * The flag is only stored. No code here copies ServiceAddress into BillingAddress or compares
     * them, so when it is true BillingAddress may still be null or hold different values.
     */
    public boolean isBillingAddressSameAsService() {
        return BillingAddressSameAsService;
    }

    public void setBillingAddressSameAsService(boolean billingAddressSameAsService) {
        BillingAddressSameAsService = billingAddressSameAsService;
    }

    public String getBillingLocationId() {
        return BillingLocationId;
    }

    public void setBillingLocationId(String billingLocationId) {
        BillingLocationId = billingLocationId;
    }

    public String getServiceLocationId() {
        return ServiceLocationId;
    }

    public void setServiceLocationId(String serviceLocationId) {
        ServiceLocationId = serviceLocationId;
    }

    /**
     * A primitive boolean, false until set. BillingLocationId and ServiceLocationId are separate
     * from the CustomerAddressId values inside the nested address objects.
     */
    private boolean BillingAddressSameAsService;
    private String  BillingLocationId;
    private String ServiceLocationId;

    public String getTaxSysName() {
        return TaxSysName;
    }

    public void setTaxSysName(String taxSysName) {
        TaxSysName = taxSysName;
    }

    public String getNotes() {
        return Notes;
    }

    public void setNotes(String notes) {
        Notes = notes;
    }

    public String getDirection() {
        return Direction;
    }

    public void setDirection(String direction) {
        Direction = direction;
    }

    public boolean isTaxExempt() {
        return IsTaxExempt;
    }

    public void setTaxExempt(boolean taxExempt) {
        IsTaxExempt = taxExempt;
    }

    public String getOpportunityStatus() {
        return OpportunityStatus;
    }

    public void setOpportunityStatus(String opportunityStatus) {
        OpportunityStatus = opportunityStatus;
    }

    public String getOpportunityStage() {
        return OpportunityStage;
    }

    public void setOpportunityStage(String opportunityStage) {
        OpportunityStage = opportunityStage;
    }

    /**
     * UrgencyId and Urgency, like SizeId and CompanySize, are set one by one; updating the id
     * leaves the text value as it was.
     */
    public String getUrgencyId() {
        return UrgencyId;
    }

    public void setUrgencyId(String urgencyId) {
        UrgencyId = urgencyId;
    }

    public String getUrgency() {
        return Urgency;
    }

    public void setUrgency(String urgency) {
        Urgency = urgency;
    }

    public String getSizeId() {
        return SizeId;
    }

    public void setSizeId(String sizeId) {
        SizeId = sizeId;
    }

    public String getCompanySize() {
        return CompanySize;
    }

    public void setCompanySize(String companySize) {
        CompanySize = companySize;
    }

    public String getCrmContactId() {
        return CrmContactId;
    }

    public void setCrmContactId(String crmContactId) {
        CrmContactId = crmContactId;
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

    public String getPrimaryPhone() {
        return PrimaryPhone;
    }

    public void setPrimaryPhone(String primaryPhone) {
        PrimaryPhone = primaryPhone;
    }

    public String getSecondaryPhone() {
        return SecondaryPhone;
    }

    public void setSecondaryPhone(String secondaryPhone) {
        SecondaryPhone = secondaryPhone;
    }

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

    public String getCell() {
        return Cell;
    }

    public void setCell(String cell) {
        Cell = cell;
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

    public String getOpportunityContactProfileImage() {
        return OpportunityContactProfileImage;
    }

    public void setOpportunityContactProfileImage(String opportunityContactProfileImage) {
        OpportunityContactProfileImage = opportunityContactProfileImage;
    }

    /**
     * Returned as stored; it is not built from FirstName, MiddleName and LastName.
     */
    public String getOpportunityContactFullName() {
        return OpportunityContactFullName;
    }

    public void setOpportunityContactFullName(String opportunityContactFullName) {
        OpportunityContactFullName = opportunityContactFullName;
    }

    public String getAccountNo() {
        return AccountNo;
    }

    public void setAccountNo(String accountNo) {
        AccountNo = accountNo;
    }

    public String getCustomerRating() {
        return CustomerRating;
    }

    public void setCustomerRating(String customerRating) {
        CustomerRating = customerRating;
    }

    public String getFeedbackRating() {
        return FeedbackRating;
    }

    public void setFeedbackRating(String feedbackRating) {
        FeedbackRating = feedbackRating;
    }

    public String getAccountContactName() {
        return AccountContactName;
    }

    public void setAccountContactName(String accountContactName) {
        AccountContactName = accountContactName;
    }

    public String getSubmittedBy() {
        return SubmittedBy;
    }

    public void setSubmittedBy(String submittedBy) {
        SubmittedBy = submittedBy;
    }

    public String getInsideSalesPerson() {
        return InsideSalesPerson;
    }

    public void setInsideSalesPerson(String insideSalesPerson) {
        InsideSalesPerson = insideSalesPerson;
    }

    public String getFieldSalesPerson() {
        return FieldSalesPerson;
    }

    public void setFieldSalesPerson(String fieldSalesPerson) {
        FieldSalesPerson = fieldSalesPerson;
    }

    private String OpportunityContactFullName;
    private String CustomerRating;
    private String FeedbackRating;

    public String getCompanykey() {
        return companykey;
    }

    /**
     * The parameter has the same name as the field, so this is needed to assign the field; without
     * it the parameter would be assigned to itself and the field would stay null. The other
     * setters avoid this because their parameter names differ in case.
     */
    public void setCompanykey(String companykey) {
        this.companykey = companykey;
    }
}
