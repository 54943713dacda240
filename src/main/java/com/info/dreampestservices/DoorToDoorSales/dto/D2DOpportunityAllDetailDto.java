/*
 * A mutable, serializable holder for one opportunity record: text and flag fields on the outer
 * object, plus five nested static holders for the billing address, contact address, service
 * address, last activity and account company. Nothing is computed here: each setter stores its
 * argument and each getter returns it, so a value stays null, false or 0 until it is set. Nested
 * holders are attached by reference through the outer setters, so later changes to an attached
 * object show through the outer one. Fields are capitalized while accessors follow get/set/is
 * naming, so field reflection and bean introspection see different property names.
 */
package com.info.dreampestservices.DoorToDoorSales.dto;

import java.io.Serializable;

/**
 * Implements Serializable without declaring serialVersionUID, so the JVM derives one from the
 * class shape. Adding, removing or retyping a member changes that id, and instances serialized
 * before the change will then fail to deserialize. Every nested holder type also implements
 * Serializable, which Java serialization needs; a non-serializable value placed in an Object-typed
 * field would make writing fail with NotSerializableException.
 */
public class D2DOpportunityAllDetailDto implements Serializable {

    /**
     * Primitive flag, so it reads false when never set and can't be null. Setting it does not copy
     * ServiceAddress into BillingAddress or align BillingLocationId with ServiceLocationId; any
     * such consistency is left to callers.
     */
    private boolean    BillingAddressSameAsService;
    private String     BillingLocationId;
    private String     ServiceLocationId;
    /**
     * Like most fields of this class, levels, ratings, dates, times and amounts are held as raw
     * strings. No parsing, trimming or format check happens here, so whatever text a caller or
     * deserializer supplies is kept exactly.
     */
    private String     ConfidenceLevel;
    private String     CustomerRating;
    private String     Direction;
    private String     DriveTime;
    private String     ExpectedClosingDate;
    private String     GrabbedDate;
    /**
     * InsideSalesPersonId and InsideSalesPerson are stored independently, as are the field-sales
     * pair below; setting an id does not fill in or check the matching name.
     */
    private String     InsideSalesPersonId;
    private String     InsideSalesPerson;
    private String     FieldSalesPersonId;
    private String     FieldSalesPerson;
    /**
     * Latitude and Longitude are text, so any numeric use needs parsing by the reader, which must
     * handle null and non-numeric values itself.
     */
    private String     Latitude;
    private String     Longitude;
    private String     OpportunityType;
    private String     ProposedAmount;

    /**
     * An accessor may come before the field it uses. Java resolves field names across the whole
     * class body, so AccountContactName, declared further down, is in scope here.
     */
    public String getAccountContactName() {
        return AccountContactName;
    }

    public void setAccountContactName(String accountContactName) {
        AccountContactName = accountContactName;
    }

    private String     SalesAppDate;
    private String     ScheduleDate;
    private String     ScheduleTime;
    private String     SourceIdsList;
    private String     TaxSysName;
    private String     TechNote;
    /**
     * AccountId and AccountNo are distinct strings. OpportunityLastActivityDTO has its own
     * AccountId, and nothing here keeps the two in step.
     */
    private String     AccountId;
    private String     AccountNo;

    /**
     * The outer OpportunityId is separate from the OpportunityId fields declared in four of the
     * nested holders; nothing here keeps them equal.
     */
    public String getOpportunityId() {
        return OpportunityId;
    }

    public void setOpportunityId(String opportunityId) {
        OpportunityId = opportunityId;
    }

    private String     OpportunityId;
    private String     OpportunityName;
    private String     OpportunityNumber;
    private String     OpportunityValue;
    private String     TotalEstimationTime;
    private String     AccountContactName;

    /**
     * Returns the stored reference itself, not a copy, so changes made through the returned object
     * alter this record. Returns null until setAccountCompany is called.
     */
    public AccountCompanyDTO getAccountCompany() {
        return AccountCompany;
    }

    /**
     * Stores the caller's object by reference; passing null detaches the company holder.
     */
    public void setAccountCompany(AccountCompanyDTO accountCompany) {
        AccountCompany = accountCompany;
    }

    public String getSourceIdsList() {
        return SourceIdsList;
    }

    public void setSourceIdsList(String sourceIdsList) {
        SourceIdsList = sourceIdsList;
    }

    private AccountCompanyDTO AccountCompany;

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

    /**
     * ServiceId, ServiceCategoryId and Service are separate strings; the service text is not
     * looked up from the ids.
     */
    public String getServiceId() {
        return ServiceId;
    }

    public void setServiceId(String serviceId) {
        ServiceId = serviceId;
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

    /**
     * FollowUpDate, SalesAppDate, GrabbedDate, SubmittedDate and ExpectedClosingDate are each
     * stored as text. Comparing or sorting them means parsing them first, because string order
     * matches date order only for a fixed, zero-padded layout such as year-month-day.
     */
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

    /**
     * ScheduleDate and ScheduleTime are separate strings, so a full appointment moment has to be
     * read from both together.
     */
    public String getScheduleTime() {
        return ScheduleTime;
    }

    public void setScheduleTime(String scheduleTime) {
        ScheduleTime = scheduleTime;
    }

    /**
     * TotalEstimationTime and DriveTime carry no unit in their type; the class does not convert or
     * add them.
     */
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

    private String     ServiceId;
    private String     ServiceCategoryId;
    private String     Service;
    private String     FollowUpDate;

    public String getServiceCategoryId() {
        return ServiceCategoryId;
    }

    public void setServiceCategoryId(String serviceCategoryId) {
        ServiceCategoryId = serviceCategoryId;
    }

    /**
     * BranchSysName, DepartmentSysName and TaxSysName are free text here; the class holds no list
     * of allowed values.
     */
    private String     BranchSysName;
    private String     DepartmentSysName;
    /**
     * SubmittedBy and SubmittedById are independent fields; updating one leaves the other as it
     * was.
     */
    private String     SubmittedBy;
    private String     SubmittedById;
    private String     SubmittedDate;
    private String     IndustryId;

    public String getOpportunityDescription() {
        return OpportunityDescription;
    }

    public void setOpportunityDescription(String opportunityDescription) {
        OpportunityDescription = opportunityDescription;
    }

    private String     OpportunityDescription;
    /**
     * StatusId and StageId are kept apart from the OpportunityStatus and OpportunityStage text
     * fields declared further down. No setter updates its counterpart, so a caller that changes a
     * status or stage must set both forms to keep them matched.
     */
    private String     StatusId;
    private String     StageId;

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
     * This boolean getter uses the is prefix, so bean introspection names the property
     * billingAddressSameAsService while field reflection sees BillingAddressSameAsService.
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
     * Reads the IsTaxExempt field. With the is prefix the bean property is taxExempt, not
     * isTaxExempt, so a mapper working from accessors and one working from fields see different
     * keys for this value.
     */
    public boolean isTaxExempt() {
        return IsTaxExempt;
    }

    /**
     * Writes IsTaxExempt. The setter name drops the Is so that it pairs with isTaxExempt as one
     * bean property.
     */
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
     * UrgencyId/Urgency and SizeId/CompanySize follow the same id-plus-text pairing as status and
     * stage, with no link between the two halves.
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

    /**
     * CrmContactId sits beside the contact name, phone and email fields but is not derived from
     * them.
     */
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

    /**
     * Phone extensions are kept in separate strings from their phone numbers; nothing here joins
     * them.
     */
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
     * Cell is a separate contact number from PrimaryPhone and SecondaryPhone; none of them falls
     * back to another when empty.
     */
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

    /**
     * Holds whatever string the caller sets for the contact image; the class does not load or
     * check it.
     */
    public String getOpportunityContactProfileImage() {
        return OpportunityContactProfileImage;
    }

    public void setOpportunityContactProfileImage(String opportunityContactProfileImage) {
        OpportunityContactProfileImage = opportunityContactProfileImage;
    }

    /**
     * OpportunityContactFullName is stored, not built from FirstName, MiddleName and LastName, so
     * it can differ from them if only one side is updated.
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

    /**
     * FeedbackRating and CustomerRating are two distinct fields with no shared logic.
     */
    public String getFeedbackRating() {
        return FeedbackRating;
    }

    public void setFeedbackRating(String feedbackRating) {
        FeedbackRating = feedbackRating;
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



    private String     OpportunityStatus;
    private String     OpportunityStage;
    private String     UrgencyId;
    private String     Urgency;
    private String     SizeId;
    private String     CompanySize;
    private String     CrmContactId;
    private String     FirstName;

    private String     FeedbackRating;
    private String     MiddleName;
    private String     LastName;
    private String     PrimaryPhone;
    private String     SecondaryPhone;
    private String     PrimaryPhoneExt;
    private String     SecondaryPhoneExt;
    private String     Cell;
    private String     PrimaryEmail;
    private String     SecondaryEmail;
    private String     OpportunityContactProfileImage;
    private String     OpportunityContactFullName;
    /**
     * Primitive, so an unset tax-exempt flag reads false, the same as an explicit false.
     */
    private boolean    IsTaxExempt;
    private String     Notes;

    /**
     * Unlike the other fields, companykey is lowercase, so its field name and its bean property
     * name are the same.
     */
    public String getCompanykey() {
        return companykey;
    }

    public void setCompanykey(String companykey) {
        // The this. prefix is needed because the parameter has exactly the field's name. Without
        // it, the parameter would be assigned to itself and the field would stay unchanged. The
        // other setters avoid this because their fields are capitalized.
        this.companykey = companykey;
    }

    private String     companykey;


    /*Dto Object*/
    private BillingAddressDTO BillingAddress;
    /**
     * These nested address and activity holders start as null, like AccountCompany. The outer
     * getters return null until the matching setter is called, so callers must check before
     * reading nested fields.
     */
    private OpportunityContactAddressDTO OpportunityContactAddress;
    private ServiceAddressDTO ServiceAddress;
    private OpportunityLastActivityDTO OpportunityLastActivity;

    public BillingAddressDTO getBillingAddress() {
        return BillingAddress;
    }

    /**
     * Keeps the passed BillingAddressDTO by reference, as do the other nested setters below.
     */
    public void setBillingAddress(BillingAddressDTO billingAddress) {
        BillingAddress = billingAddress;
    }

    public OpportunityContactAddressDTO getOpportunityContactAddress() {
        return OpportunityContactAddress;
    }

    public void setOpportunityContactAddress(OpportunityContactAddressDTO opportunityContactAddress) {
        OpportunityContactAddress = opportunityContactAddress;
    }

    public ServiceAddressDTO getServiceAddress() {
        return ServiceAddress;
    }

    public void setServiceAddress(ServiceAddressDTO serviceAddress) {
        ServiceAddress = serviceAddress;
    }

    public OpportunityLastActivityDTO getOpportunityLastActivity() {
        return OpportunityLastActivity;
    }

    public void setOpportunityLastActivity(OpportunityLastActivityDTO opportunityLastActivity) {
        OpportunityLastActivity = opportunityLastActivity;
    }

    public String getBillingPOCId() {
        return BillingPOCId;
    }

    public void setBillingPOCId(String billingPOCId) {
        BillingPOCId = billingPOCId;
    }

    /**
     * BillingPOCId is a plain string; no code here ties it to BillingAddress or BillingLocationId.
     */
    private String     BillingPOCId;
    /*DTO Class*/

    public static class BillingAddressDTO implements Serializable {

        /**
         * Billing address holder fields. Unlike the contact-address holder, most of these are
         * typed String or int rather than Object.
         */
        private String  MapCode;

        private String  AddressSubType;
        /**
         * An int field reads 0 when never set, so 0 here cannot be told apart from a missing id;
         * the same holds for StateId below.
         */
        private int  CustomerAddressId;
        private String  Address1;
        private String  Address2;
        private String  CityName;
        private int     StateId;
        private String  Zipcode;
        private String  County;
        private String  SchoolDistrict;

        public String getMapCode() {
            return MapCode;
        }

        public void setMapCode(String mapCode) {
            MapCode = mapCode;
        }

        /**
         * GateCode is typed Object here but String in ServiceAddressDTO, so code copying one
         * address into the other must convert or cast this value.
         */
        public Object getGateCode() {
            return GateCode;
        }

        public void setGateCode(Object gateCode) {
            GateCode = gateCode;
        }

        private Object  GateCode;
        public String getAddressSubType() {
            return AddressSubType;
        }
        private String OpportunityId;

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
     * Every address value in this holder is typed Object, so a reader must check the runtime type
     * before casting. Any value may be null, and a wrong cast throws ClassCastException.
     */
    public static class OpportunityContactAddressDTO implements Serializable {
        /**
         * CustomerAddressId and StateId are Object here but int in the billing and service
         * holders, so values cannot be assigned across without conversion.
         */
        private Object  CustomerAddressId;
        private String OpportunityId;
        private Object  Address1;
        private Object  Address2;
        private Object  CityName;
        private Object  StateId;
        private Object  Zipcode;
        private Object  County;
        private Object  SchoolDistrict;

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

    /**
     * Service address holder. It has every field of the billing holder, with GateCode typed
     * String, plus property details, a client-created date and an image path.
     */
    public static class ServiceAddressDTO implements Serializable {
        private String  MapCode;
        private String  GateCode;
        private String  AddressSubType;
        private int  CustomerAddressId;
        private String  Address1;
        private String  Address2;
        private String  CityName;
        private int     StateId;
        private String  Zipcode;
        private String  County;
        private String  SchoolDistrict;
        private String  OpportunityId;
        /**
         * Area and the room and story counts are strings, so a count such as 3 is stored as the
         * text "3" and must be parsed before any arithmetic.
         */
        private String  Area;
        private String  NoofBedroom;
        private String  NoofBathroom;
        private String  NoofStory;


          /**
           * ClientCreatedDate and ImagePath are text with no format check. ClientCreatedDate also
           * appears on the activity holder as an independent field.
           */
          private String  ClientCreatedDate;
          private String  ImagePath;

        public String getOpportunityId() {
            return OpportunityId;
        }

        public void setOpportunityId(String opportunityId) {
            OpportunityId = opportunityId;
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

        public String getImagePath() {
            return ImagePath;
        }

        public void setImagePath(String imagePath) {
            ImagePath = imagePath;
        }

        public String getClientCreatedDate() {
            return ClientCreatedDate;
        }

        public void setClientCreatedDate(String clientCreatedDate) {
            ClientCreatedDate = clientCreatedDate;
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

        /**
         * Returns 0 if no id was set, since the field is a primitive int.
         */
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
     * Last-activity holder. Every field is a String, including the ids and the FromDate, ToDate
     * and ActivityTime values. It has no OpportunityId of its own, so it is tied to an opportunity
     * only through the outer object that holds it.
     */
    public static class OpportunityLastActivityDTO implements Serializable {

        private String ActivityId;
        private String LogTypeId;
        private String Agenda;
        private String LeadId;
        private String AccountId;
        /**
         * FromDate and ToDate are stored independently; nothing checks that one comes before the
         * other or that either parses as a date.
         */
        private String FromDate;
        private String ToDate;
        private String ActivityTime;
        private String ClientCreatedDate;
        /**
         * Participants is one string; any grouping of several participants inside it is not
         * handled here.
         */
        private String Participants;

        public String getActivityId() {
            return ActivityId;
        }

        public void setActivityId(String activityId) {
            ActivityId = activityId;
        }

        public String getLogTypeId() {
            return LogTypeId;
        }

        public void setLogTypeId(String logTypeId) {
            LogTypeId = logTypeId;
        }

        public String getAgenda() {
            return Agenda;
        }

        public void setAgenda(String agenda) {
            Agenda = agenda;
        }

        public String getLeadId() {
            return LeadId;
        }

        public void setLeadId(String leadId) {
            LeadId = leadId;
        }

        public String getAccountId() {
            return AccountId;
        }

        public void setAccountId(String accountId) {
            AccountId = accountId;
        }

        public String getFromDate() {
            return FromDate;
        }

        public void setFromDate(String fromDate) {
            FromDate = fromDate;
        }

        public String getToDate() {
            return ToDate;
        }

        public void setToDate(String toDate) {
            ToDate = toDate;
        }

        public String getActivityTime() {
            return ActivityTime;
        }

        public void setActivityTime(String activityTime) {
            ActivityTime = activityTime;
        }

        public String getClientCreatedDate() {
            return ClientCreatedDate;
        }

        public void setClientCreatedDate(String clientCreatedDate) {
            ClientCreatedDate = clientCreatedDate;
        }

        public String getParticipants() {
            return Participants;
        }

        public void setParticipants(String participants) {
            Participants = participants;
        }
    }

    /**
     * Account company holder that mixes String contact details, Object-typed address parts,
     * primitive int ids and a primitive active flag.
     */
    public static class AccountCompanyDTO implements Serializable {

        private String  Name;
        private String  ProfileImage;
        private String  PrimaryEmail;
        private String  SecondaryEmail;
        private String  PrimaryPhone;
        /**
         * The explicit = null initializers on the Object fields match Java's default, so removing
         * them would change nothing; an unset value still reads null.
         */
        private Object  PrimaryPhoneExt = null;
        private String  SecondaryPhone;
        private Object  SecondaryPhoneExt = null;
        private String  CellPhone1;
        private Object  Address1 = null;
        private Object  Address2 = null;
        private Object  CityName = null;
        private Object  StateId = null;
        private Object  CountryId = null;
        private Object  ZipCode = null;
        /**
         * Primitive flag, false until setActive(true) is called.
         */
        private boolean IsActive;

        /**
         * CompanyId and CrmCompanyId are separate ints, both 0 until set; no code here relates
         * them.
         */
        private int CompanyId;

        private String OpportunityId;

        private int CrmCompanyId;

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
         * Extensions are Object in the company holder but String on the outer contact fields.
         * Moving one across needs a conversion such as String.valueOf, which turns a null into the
         * text "null".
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

        /**
         * CountryId exists only on the company holder; the address holders carry StateId but no
         * country.
         */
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

        /**
         * With the is prefix and a field named IsActive, bean introspection exposes this as the
         * property active, while field reflection sees IsActive.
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

        public void setProfileImage(String profileImage) {
            ProfileImage = profileImage;
        }
    }

}
