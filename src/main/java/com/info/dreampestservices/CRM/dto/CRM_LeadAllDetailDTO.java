/*
 * Holds one lead's full detail as a mutable Serializable value object. It keeps a flat set of
 * opportunity, scheduling, sales-person and contact fields, plus nested objects for the service
 * address and the account company. No method here validates, converts or derives anything: each
 * getter returns the stored field and each setter overwrites it. The object is therefore filled
 * field by field after the implicit no-argument constructor runs. Serializing the outer object
 * also serializes whatever ServiceAddress and AccountCompany reference, since both nested types
 * are Serializable. Values that look numeric or temporal are kept as strings, so parsing and
 * formatting are left to callers.
 */
package com.info.dreampestservices.CRM.dto;

import java.io.Serializable;

/**
 * No constructor is declared, so a new instance starts with every String and nested-object field
 * null and both boolean flags false. Readers must treat null as "not yet set" rather than as an
 * empty value.
 */
public class CRM_LeadAllDetailDTO implements Serializable {

    /**
     * Lead Detail
     */

    private boolean BillingAddressSameAsService;
    /**
     * This is a primitive, so an unset value reads as false. Its accessors are named
     * isTaxExempt/setTaxExempt, which gives the JavaBeans property name taxExempt, not the field
     * name IsTaxExempt. Anything that maps by field and anything that maps by bean property
     * therefore see different names.
     */
    private boolean IsTaxExempt;
    /**
     * Nothing in this class ties BillingLocationId to ServiceLocationId when
     * BillingAddressSameAsService is true. Keeping the two ids consistent is up to whoever fills
     * the object.
     */
    private String BillingLocationId;
    private String ServiceLocationId;
    /**
     * AccountId and AccountNo are independent strings, and no code here checks that they refer to
     * the same account.
     */
    private String AccountId;
    private String AccountNo;
    /**
     * Ratings are stored as text, so comparing or averaging them requires the caller to parse them
     * first.
     */
    private String CustomerRating;
    private String FeedbackRating;
    private String AccountContactName;
    /**
     * The nested address types declare their own OpportunityId field, and nothing here copies this
     * value into them or checks that the two match.
     */
    private String OpportunityId;
    private String OpportunityNumber;
    /**
     * Several values come as id and display-text pairs that are stored independently:
     * ServiceId/Service, UrgencyId/Urgency, SizeId/CompanySize, StatusId/OpportunityStatus and
     * StageId/OpportunityStage. Setting one member of a pair never updates the other.
     */
    private String ServiceId;
    private String ServiceCategoryId;
    private String Service;
    private String UrgencyId;
    private String Urgency;
    private String StatusId;
    private String StageId;
    /**
     * Times and durations are kept as strings, and no arithmetic happens here. Adding DriveTime to
     * TotalEstimationTime, for example, needs the caller to parse both in whatever format the
     * producer used.
     */
    private String ScheduleTime;
    private String TotalEstimationTime;
    private String DriveTime;
    /**
     * Dates are raw strings with no enforced format. Comparing them as strings is lexicographic,
     * which matches chronological order only when the format puts the year first. For example,
     * "12/01/2020" sorts before "2/01/2019".
     */
    private String ScheduleDate;
    private String SubmittedDate;
    private String SubmittedById;
    private String SubmittedBy;
    /**
     * InsideSalesPersonId and FieldSalesPersonId pair with the InsideSalesPerson and
     * FieldSalesPerson names held further down. They are set separately and can disagree.
     */
    private String InsideSalesPersonId;
    private String FieldSalesPersonId;
    private String FollowUpDate;
    private String GrabbedDate;
    private String SizeId;
    private String CompanySize;
    private String IndustryId;
    /**
     * A whole list of source ids is held in one String. No splitting happens here, and this class
     * does not define a separator.
     */
    private String SourceIdsList;
    /**
     * The department, branch and tax names are stored exactly as given. There is no lookup or
     * validation against known values.
     */
    private String DepartmentSysName;
    private String BranchSysName;
    private String TaxSysName;

    /**
     * The opportunity fields below are plain text copies with no cross-checks. For example,
     * OpportunityStage is not verified against StageId.
     */
    private String OpportunityName;
    private String OpportunityType;
    /**
     * OpportunityValue and ProposedAmount are strings, so turning them into numbers can fail.
     * Double.parseDouble throws NumberFormatException on "1,250.00" or on an empty string, and
     * NullPointerException on null.
     */
    private String OpportunityValue;
    private String OpportunityDescription;
    private String OpportunityStage;
    private String OpportunityStatus;
    private String ConfidenceLevel;
    private String ProposedAmount;
    private String SalesAppDate;
    private String ExpectedClosingDate;
    private String Notes;
    /**
     * Coordinates are strings. Using them as numbers needs Double.parseDouble, which throws on
     * null, on an empty string or on non-numeric text.
     */
    private String Latitude;
    private String Longitude;
    private String Direction;
    private String TechNote;

    /**
     * These hold display names; the matching ids are InsideSalesPersonId and FieldSalesPersonId
     * above.
     */
    private String InsideSalesPerson;
    private String FieldSalesPerson;

    // Account Contact Details
    private String CrmContactId;
    /**
     * The name parts and OpportunityContactFullName are stored separately. No method builds the
     * full name from FirstName, MiddleName and LastName, so changing one part leaves the full name
     * as it was.
     */
    private String FirstName;
    private String MiddleName;
    private String LastName;
    private String OpportunityContactFullName;
    /**
     * Each phone number and its extension are separate strings, so formatting "number ext. N"
     * means joining PrimaryPhone with PrimaryPhoneExt, or SecondaryPhone with SecondaryPhoneExt.
     */
    private String PrimaryPhone;
    private String SecondaryPhone;
    private String PrimaryPhoneExt;
    private String SecondaryPhoneExt;
    private String Cell;
    /**
     * Email fields are not checked for format; any string, including null, is accepted.
     */
    private String PrimaryEmail;
    private String SecondaryEmail;

    /**
     * The image reference is kept as a plain string. This class neither loads nor checks it.
     */
    private String OpportunityContactProfileImage;

    /**
     * This is the one field named in lower case. Its accessors getCompanykey/setCompanykey give
     * the bean property name companykey, which keeps field-based and property-based names
     * identical here.
     */
    private String companykey;

    /**
     * This is null until setServiceAddress is called, so callers must null-check it before reading
     * address parts.
     */
    private ServiceAddressDTO ServiceAddress;
    /**
     * This is null until setAccountCompany is called, just like ServiceAddress.
     */
    private AccountCompanyDTO AccountCompany;

    /**
     * Returns the held reference itself, so changes made through the returned object change what
     * this DTO holds.
     */
    public ServiceAddressDTO getServiceAddress() {
        return ServiceAddress;
    }

    /**
     * Stores the given reference without copying it. The caller and this DTO then share one
     * ServiceAddressDTO, and passing null clears it.
     */
    public void setServiceAddress(ServiceAddressDTO serviceAddress) {
        ServiceAddress = serviceAddress;
    }



    public AccountCompanyDTO getAccountCompany() {
        return AccountCompany;
    }

    /**
     * Stores the reference as given, so later edits to the passed AccountCompanyDTO show through
     * getAccountCompany.
     */
    public void setAccountCompany(AccountCompanyDTO accountCompany) {
        AccountCompany = accountCompany;
    }

    public String getSourceIdsList() {
        return SourceIdsList;
    }

    /**
     * Takes the whole list as one string. Nothing trims it, splits it or removes duplicate ids.
     */
    public void setSourceIdsList(String sourceIdsList) {
        SourceIdsList = sourceIdsList;
    }

    public String getLatitude() {
        return Latitude;
    }

    /**
     * Accepts any string, including null or an out-of-range value such as "200". No latitude range
     * check happens here.
     */
    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    /**
     * Accepts any string; no longitude range check happens here.
     */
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

    /**
     * Returns the raw text, which may be null or non-numeric, as noted on the field.
     */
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

    public String getFollowUpDate() {
        return FollowUpDate;
    }

    public void setFollowUpDate(String followUpDate) {
        FollowUpDate = followUpDate;
    }

    /**
     * Returns the amount as raw text with no currency or rounding applied.
     */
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

    /**
     * The date and time are stored apart, so a full timestamp needs both getScheduleDate and
     * getScheduleTime.
     */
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

    /**
     * SubmittedById and SubmittedBy are kept separately; this returns only the id.
     */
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

    public String getStatusId() {
        return StatusId;
    }

    /**
     * Updating StatusId does not touch OpportunityStatus, so both need setting when the status
     * changes.
     */
    public void setStatusId(String statusId) {
        StatusId = statusId;
    }

    public String getStageId() {
        return StageId;
    }

    /**
     * Updating StageId does not touch OpportunityStage, so both need setting when the stage
     * changes.
     */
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
     * With the is- prefix the bean property name is billingAddressSameAsService. An object never
     * given this flag reads false.
     */
    public boolean isBillingAddressSameAsService() {
        return BillingAddressSameAsService;
    }

    /**
     * Only the flag changes here. BillingLocationId is not copied from ServiceLocationId when it
     * is set to true.
     */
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

    /**
     * This returns false for an object whose flag was never set, so "unset" and "not exempt" look
     * the same.
     */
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
     * Returns the stored full name as given. It is not rebuilt from the separate name parts.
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


    /**
     * This getter and setCompanykey keep the field's lower-case name in the bean property.
     */
    public String getCompanykey() {
        return companykey;
    }

    public void setCompanykey(String companykey) {
        this.companykey = companykey;
    }

    /**
     * Service-location address. Because the class is static nested, an instance holds no reference
     * to an outer lead and can be built and serialized alone.
     */
    public static class ServiceAddressDTO implements Serializable {

        private String AddressSubType;
        /**
         * This is a primitive int, so a missing id reads 0 and cannot be told apart from a real id
         * of 0.
         */
        private int CustomerAddressId;
        private String Address1;
        private String Address2;
        private String CityName;
        /**
         * Also a primitive int: an unset state reads 0.
         */
        private int StateId;
        /**
         * Kept as a string so leading zeros survive. "02134" stays as written, whereas an int
         * would hold 2134.
         */
        private String Zipcode;
        private String OpportunityId;
        private String MapCode;
        /**
         * Typed String here, while BillingAddressDTO declares its GateCode as Object. Code
         * handling both must treat them differently.
         */
        private String GateCode;
        private String County;
        private String SchoolDistrict;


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

        public int getCustomerAddressId() {
            return CustomerAddressId;
        }

        /**
         * Stores any int, including 0 or negatives. No range check is made.
         */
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

        /**
         * Accepts any int; zero is indistinguishable from an unset state.
         */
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
     * Holds the same set of address fields as ServiceAddressDTO except for the type of GateCode.
     * The two classes share no supertype, so converting one to the other means copying each field
     * by hand.
     */
    public static class BillingAddressDTO implements Serializable {

        private String AddressSubType;
        /**
         * This is a primitive int, so an unset id reads 0.
         */
        private int CustomerAddressId;
        private String Address1;
        private String Address2;
        private String CityName;
        private int StateId;
        private String Zipcode;
        private String OpportunityId;
        private String MapCode;
        /**
         * Typed Object, so it holds whatever value was assigned. Reading it as text needs an
         * instanceof check or String.valueOf, and String.valueOf turns a null here into the
         * four-letter text "null".
         */
        private Object GateCode;
        private String County;
        private String SchoolDistrict;


        public String getMapCode() {
            return MapCode;
        }

        public void setMapCode(String mapCode) {
            MapCode = mapCode;
        }

        /**
         * Returns the stored Object unchanged. Casting it to String throws ClassCastException if a
         * non-String was set.
         */
        public Object getGateCode() {
            return GateCode;
        }

        /**
         * Accepts any object, so the runtime type of GateCode depends entirely on the caller.
         */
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
     * Every field is typed Object, so each can hold a value of any type. Callers must check the
     * runtime type before casting; for example, casting a String StateId to Integer throws
     * ClassCastException.
     */
    public static class OpportunityContactAddressDTO implements Serializable {
        /**
         * CustomerAddressId : null
         * Address1 : null
         * Address2 : null
         * CityName : null
         * StateId : null
         * Zipcode : null
         * OpportunityId : null
         * County : null
         * SchoolDistrict : null
         */

        private Object CustomerAddressId;
        private Object Address1;
        private Object Address2;
        private Object CityName;
        private Object StateId;
        private Object Zipcode;
        private String OpportunityId;
        private Object County;
        private Object SchoolDistrict;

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

        /**
         * Returns the stored Object as is. A numeric state id may arrive as an Integer or as text,
         * depending on what was set.
         */
        public Object getStateId() {
            return StateId;
        }

        /**
         * Accepts any object without conversion or checks.
         */
        public void setStateId(Object stateId) {
            StateId = stateId;
        }

        /**
         * Returns the zip code as an Object. Unlike the String Zipcode in ServiceAddressDTO, it
         * may not be text.
         */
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

        /**
         * Returns the stored Object; it is null until set.
         */
        public Object getSchoolDistrict() {
            return SchoolDistrict;
        }

        public void setSchoolDistrict(Object schoolDistrict) {
            SchoolDistrict = schoolDistrict;
        }
    }

    /**
     * Company attached to the lead. It mixes typed fields with Object-typed address and extension
     * fields, so a caller reading it must handle both primitive defaults and arbitrary runtime
     * types.
     */
    public static class AccountCompanyDTO implements Serializable {

        /**
         * CrmCompanyId and CompanyId are separate primitive ints. Both read 0 when unset, and
         * nothing here links them.
         */
        private int CrmCompanyId;
        private String Name;
        private String PrimaryEmail;
        private String SecondaryEmail;
        private String PrimaryPhone;
        private String SecondaryPhone;
        private String CellPhone1;
        private String OpportunityId;
        /**
         * The company address parts are typed Object, unlike the String address fields of
         * ServiceAddressDTO, so they need type checks before use.
         */
        private Object Address1;
        private Object Address2;
        private Object CityName;
        private Object StateId;
        private Object CountryId;
        private Object ZipCode;
        private int CompanyId;
        /**
         * This primitive defaults to false, so a company object whose flag was never set reads as
         * inactive. The accessors isActive/setActive give the bean property name active.
         */
        private boolean IsActive;
        private String ProfileImage;
        /**
         * The extensions are Object here but String in the outer lead's contact fields. Copying
         * between them needs conversion.
         */
        private Object PrimaryPhoneExt;
        private Object SecondaryPhoneExt;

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

        /**
         * Returns the stored Object, which may be null or a non-String value.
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

        /**
         * Returns the stored Object unchanged; convert it with care before display.
         */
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

        /**
         * Returns the zip code as an Object, which may not be text.
         */
        public Object getZipCode() {
            return ZipCode;
        }

        public void setZipCode(Object zipCode) {
            ZipCode = zipCode;
        }

        public int getCompanyId() {
            return CompanyId;
        }

        /**
         * Stores any int; 0 is also what an unset CompanyId reads.
         */
        public void setCompanyId(int companyId) {
            CompanyId = companyId;
        }

        /**
         * Returns false for an object never passed to setActive.
         */
        public boolean isActive() {
            return IsActive;
        }

        public void setActive(boolean active) {
            IsActive = active;
        }

        public String getProfileImage() {
            return ProfileImage;
        }

        /**
         * Stores the image reference as given, without checks.
         */
        public void setProfileImage(String profileImage) {
            ProfileImage = profileImage;
        }
    }
}
