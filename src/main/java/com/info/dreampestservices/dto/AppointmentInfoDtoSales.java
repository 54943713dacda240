/*
 * Holds one sales lead or appointment as a flat set of mutable values that other code fills, reads
 * back and serializes. Nearly every value is a String, including amounts, dates, coordinates and
 * yes/no flags. Nothing here parses, validates, rounds or derives a value: each setter stores
 * exactly the reference it receives, null included, and each getter returns it unchanged. Many
 * fields are public, so assigning a field directly and calling its setter have the same effect,
 * and no call order is required. Values are independent of one another, and nothing keeps totals,
 * names or addresses in step.
 */
package com.info.dreampestservices.dto;

import java.io.Serializable;

/**
 * Serializable is implemented without a declared serialVersionUID, so the JVM computes the id from
 * the class structure. Adding, removing or changing fields or non-private methods changes that id,
 * and instances serialized before the change then fail to deserialize with InvalidClassException.
 * Every field is a String, boolean or Boolean, and none is transient, so default serialization
 * writes all of them, private ones included.
 */
public class AppointmentInfoDtoSales implements Serializable
{

    /**
     * LeadId is public and also has getLeadId and setLeadId further down. Both routes reach the
     * same slot, and because the setter only assigns, a direct write skips no extra step.
     */
    public String LeadId;
    /**
     * LeadNumber, CompanyId, AccountNo and the other private fields in this block can be reached
     * only through their accessors. Code that sets the public fields directly must switch to
     * setters for these.
     */
    private String LeadNumber;
    private String CompanyId;
    private String AccountNo;
    private String LeadName;
    private String CustomerName;
    private String CompanyName;
    private String PrimaryEmail;
    private String SecondaryEmail;
    private String PrimaryPhone;
    private String SecondaryPhone;
    private String SalesRepId;
    private String BranchId;
    /**
     * EstimatedValue, CollectedAmount and BilledAmount are kept as text. Any arithmetic must parse
     * them first, and a null or non-numeric value reaches the caller unchanged because nothing
     * here checks its format.
     */
    public String EstimatedValue;
    private String PrimaryServiceId;
    private String StageSysName;
    private String StatusSysName;
    private String ServiceGroupSysName;
    private String PrioritySysName;
    private String SourceSysName;
    private String Tags;
    private String Description;
    private String Notes;
    /**
     * IsInspectionCompleted and IsAgreementGenerated are Strings rather than booleans, so each can
     * be null or any text. Compare them with equals, since the class applies no normalization of
     * case or spelling.
     */
    private String IsInspectionCompleted;
    private String InspectionCompletedTime;
    private String IsAgreementGenerated;
    private String CollectedAmount;
    private String BilledAmount;
    /**
     * The billing address fields and the service address fields below are separate copies. Setting
     * one set never fills, copies into or clears the other.
     */
    private String BillingAddress1;
    private String BillingAddress2;
    private String BillingCountry;
    private String BillingState;
    private String BillingCity;
    private String BillingZipcode;
    /**
     * The first service address line is spelled ServicesAddress1, with an extra s, and its
     * accessors keep that spelling, while the second line is ServiceAddress2. Callers must use
     * each name exactly as declared.
     */
    private String ServicesAddress1;
    private String ServiceAddress2;
    private String ServiceCountry;
    private String ServiceState;
    private String ServiceCity;
    private String ServiceZipcode;
    /**
     * The created and modified dates are plain text with no format enforced. Sorting or comparing
     * them depends entirely on the format the producer wrote.
     */
    private String CreatedDate;
    private String CreatedBy;
    private String ModifiedDate;
    private String ModifiedBy;
    public String BranchSysName;
    public String CompanyMappingKey;
    public String DepartmentSysName;
    public String DivisionSysName;
    public String FirstName;
    public String LastName;
    /**
     * Latitude and Longitude are unchecked text. For example, "95" is stored for latitude as given
     * even though it lies outside -90 to 90, so any range check belongs to the code that parses
     * the value.
     */
    public String Latitude;
    public String Longitude;
    public String MiddleName;
    public String PrimaryServiceSysName;
    /**
     * ScheduleStartDate and ScheduleEndDate are independent strings. Nothing here requires the
     * start to precede the end, or requires both to be present.
     */
    public String ScheduleEndDate;
    public String ScheduleStartDate;

    /**
     * The service and billing contact names, emails and phones sit beside the top-level FirstName,
     * LastName, PrimaryEmail and PrimaryPhone but are stored separately. Updating one copy leaves
     * the others as they were.
     */
    public String ServiceFirstName;
    public String ServiceMiddleName;
    public String ServiceLastName;
    public String ServicePrimaryEmail;
    public String ServiceSecondaryEmail;
    public String ServicePrimaryPhone;
    public String ServiceSecondaryPhone;
    public String ServiceCellNo;
    public String BillingFirstName;
    public String BillingMiddleName;
    public String BillingLastName;
    public String BillingPrimaryEmail;
    public String BillingSecondaryEmail;
    public String BillingPrimaryPhone;
    public String BillingSecondaryPhone;
    public String BillingCellNo;
    /**
     * yearBuilt, Area, NoofBathroom and NoofBedroom are text. A null and "0" are therefore
     * distinct stored states, and neither one is treated as missing here.
     */
    public String yearBuilt;
    public String Area;
    public String NoofBathroom;
    public String NoofBedroom;
    /**
     * IsReopen, SalesType, TimeRangeId and ScheduleTimeType are free text. Nothing here restricts
     * them to a fixed set of values or checks them against each other.
     */
    public String IsReopen;
    public String SalesType;
    public String TimeRangeId;
    public String ScheduleTimeType;

    public String SurveyID;
    public String SurveyStatus;
    /**
     * InspectionDate and CloseDate are private, while ServiceDateTime between them is public. Only
     * ServiceDateTime can be assigned without its setter.
     */
    private String InspectionDate;
    public String ServiceDateTime;
    private String CloseDate;

    /**
     * Tax is text and is not linked to TaxSysName, TaxAmount or TaxableAmount. Changing it
     * recomputes nothing.
     */
    public String Tax;
    /**
     * Of the version and device fields, VersionNumber, VersionDate and DeviceName are private and
     * need their setters, while DeviceVersion is public.
     */
    private String VersionNumber;
    private String VersionDate;
    private String DeviceName;
    public String DeviceVersion;
    public String IsInitialSetupCreated;
    /**
     * PdfPath, ServiceAddressImagePath and AudioFilePath hold paths as plain text. Nothing here
     * checks that a file exists or that a path is well formed.
     */
    public String PdfPath;

    public String lotSizeSqFt;

    /**
     * The SMS, phone and email reminder settings are three independent strings. Changing one does
     * not affect the others.
     */
    public String SmsReminders;
    public String PhoneReminders;
    public String EmailReminders;
    public String ServiceAddressImagePath;
    public String TemplateKey;
    public String BuildingPermitAmount;
    public String AccountName;
    /**
     * IsInvisible and IsMailSend are primitive booleans. A fresh instance reports false for them
     * rather than an unknown state, and a serialized instance always carries a value for each.
     */
    public boolean IsInvisible;
    public String IsCommTaxUpdated;
    public boolean IsMailSend;

    public String IsTipEligible;
    public String NeedTipService;

    /**
     * ScheduleTime is declared just below its accessors. Java resolves a field reference anywhere
     * in the class body, so where a field is declared relative to its methods has no effect on
     * behaviour.
     */
    public String getScheduleTime() {
        return ScheduleTime;
    }

    public void setScheduleTime(String scheduleTime) {
        ScheduleTime = scheduleTime;
    }

    public String ScheduleTime;

    public String getSmsReminders() {
        return SmsReminders;
    }

    public void setSmsReminders(String smsReminders) {
        SmsReminders = smsReminders;
    }

    public String getPhoneReminders() {
        return PhoneReminders;
    }

    public void setPhoneReminders(String phoneReminders) {
        PhoneReminders = phoneReminders;
    }

    public String getEmailReminders() {
        return EmailReminders;
    }

    public void setEmailReminders(String emailReminders) {
        EmailReminders = emailReminders;
    }

    public String getServiceAddressImagePath() {
        return ServiceAddressImagePath;
    }

    public void setServiceAddressImagePath(String serviceAddressImagePath) {
        ServiceAddressImagePath = serviceAddressImagePath;
    }

    public String getTemplateKey() {
        return TemplateKey;
    }

    public void setTemplateKey(String templateKey) {
        TemplateKey = templateKey;
    }

    public String getPdfPath() {
        return PdfPath;
    }

    public void setPdfPath(String pdfPath) {
        PdfPath = pdfPath;
    }

    public String getBuildingPermitAmount() {
        return BuildingPermitAmount;
    }

    public void setBuildingPermitAmount(String buildingPermitAmount) {
        BuildingPermitAmount = buildingPermitAmount;
    }

    public String getAccountName() {
        return AccountName;
    }

    public void setAccountName(String accountName) {
        AccountName = accountName;
    }

    /**
     * Under the JavaBeans naming pattern, isInvisible and setInvisible describe a property called
     * invisible, not IsInvisible. Anything that matches by accessor name and anything that matches
     * by field name therefore see different keys; the same split applies to isMailSend and the
     * other is-prefixed accessors.
     */
    public boolean isInvisible() {
        return IsInvisible;
    }

    public void setInvisible(boolean invisible) {
        IsInvisible = invisible;
    }

    public String getIsCommTaxUpdated() {
        return IsCommTaxUpdated;
    }

    public void setIsCommTaxUpdated(String isCommTaxUpdated) {
        IsCommTaxUpdated = isCommTaxUpdated;
    }

    public boolean isMailSend() {
        return IsMailSend;
    }

    public void setMailSend(boolean mailSend) {
        IsMailSend = mailSend;
    }

    public String getIsTipEligible() {
        return IsTipEligible;
    }

    public void setIsTipEligible(String isTipEligible) {
        IsTipEligible = isTipEligible;
    }

    public String getNeedTipService() {
        return NeedTipService;
    }

    public void setNeedTipService(String needTipService) {
        NeedTipService = needTipService;
    }

    public String getLeadInspectionFee() {
        return LeadInspectionFee;
    }

    public void setLeadInspectionFee(String leadInspectionFee) {
        LeadInspectionFee = leadInspectionFee;
    }

    public boolean isCommLeadUpdated() {
        return IsCommLeadUpdated;
    }

    public void setCommLeadUpdated(boolean commLeadUpdated) {
        IsCommLeadUpdated = commLeadUpdated;
    }

    public boolean isSelectionAllowedForCustomer() {
        return IsSelectionAllowedForCustomer;
    }

    public void setSelectionAllowedForCustomer(boolean selectionAllowedForCustomer) {
        IsSelectionAllowedForCustomer = selectionAllowedForCustomer;
    }




    /**
     * LeadInspectionFee is text. IsCommLeadUpdated and IsSelectionAllowedForCustomer are primitive
     * booleans that stay false until a setter or a direct write changes them.
     */
    public String LeadInspectionFee;
    public boolean IsCommLeadUpdated;
    public boolean IsSelectionAllowedForCustomer;


    public String getTipDiscount() {
        return TipDiscount;
    }

    public void setTipDiscount(String tipDiscount) {
        TipDiscount = tipDiscount;
    }

    /**
     * TipDiscount and OtherDiscount are stored apart from CouponDiscount and from every amount
     * field. Setting either one changes no subtotal, tax or total.
     */
    public String TipDiscount;

    public String getOtherDiscount() {
        return OtherDiscount;
    }

    public void setOtherDiscount(String otherDiscount) {
        OtherDiscount = otherDiscount;
    }

    public String OtherDiscount;

    public String getProfileImage() {
        return ProfileImage;
    }

    public void setProfileImage(String profileImage) {
        ProfileImage = profileImage;
    }

    public String ProfileImage;
    /**
     * ServiceAddressPropertyTypeSysName and PropertyType are separate fields. Setting one does not
     * look up, translate or fill the other.
     */
    public String ServiceAddressPropertyTypeSysName;

    public String getServiceAddressPropertyTypeSysName() {
        return ServiceAddressPropertyTypeSysName;
    }

    public void setServiceAddressPropertyTypeSysName(String serviceAddressPropertyTypeSysName) {
        ServiceAddressPropertyTypeSysName = serviceAddressPropertyTypeSysName;
    }

    public String getPropertyType() {
        return PropertyType;
    }

    public void setPropertyType(String propertyType) {
        PropertyType = propertyType;
    }

    public String PropertyType;
    public String getBillingAddressName() {
        return BillingAddressName;
    }

    public void setBillingAddressName(String billingAddressName) {
        BillingAddressName = billingAddressName;
    }

    /**
     * BillingAddressName and ServiceAddressName are independent labels. Neither is built from the
     * address lines or the contact names.
     */
    public String BillingAddressName;

    public String getServiceAddressName() {
        return ServiceAddressName;
    }

    public void setServiceAddressName(String serviceAddressName) {
        ServiceAddressName = serviceAddressName;
    }

    public String ServiceAddressName;
    public String getAccountManagerId() {
        return AccountManagerId;
    }

    public void setAccountManagerId(String accountManagerId) {
        AccountManagerId = accountManagerId;
    }

    public String getAccountManagerName() {
        return AccountManagerName;
    }

    public void setAccountManagerName(String accountManagerName) {
        AccountManagerName = accountManagerName;
    }

    public String getAccountManagerNo() {
        return AccountManagerNo;
    }

    public void setAccountManagerNo(String accountManagerNo) {
        AccountManagerNo = accountManagerNo;
    }

    public String getAccountManagerEmail() {
        return AccountManagerEmail;
    }

    public void setAccountManagerEmail(String accountManagerEmail) {
        AccountManagerEmail = accountManagerEmail;
    }

    public String getAccountManagerPrimaryPhone() {
        return AccountManagerPrimaryPhone;
    }

    public void setAccountManagerPrimaryPhone(String accountManagerPrimaryPhone) {
        AccountManagerPrimaryPhone = accountManagerPrimaryPhone;
    }

    /**
     * Five account manager fields are declared in one statement. Each is an independent public
     * String with its own accessor pair, and setting the id does not fill the name, number, email
     * or phone.
     */
    public String AccountManagerId, AccountManagerName,AccountManagerNo,AccountManagerEmail,AccountManagerPrimaryPhone;

    public String getLatestStartTime() {
        return LatestStartTime;
    }

    public void setLatestStartTime(String latestStartTime) {
        LatestStartTime = latestStartTime;
    }

    public String getEarliestStartTime() {
        return EarliestStartTime;
    }

    public void setEarliestStartTime(String earliestStartTime) {
        EarliestStartTime = earliestStartTime;
    }

    public String getDriveTime() {
        return DriveTime;
    }

    public void setDriveTime(String driveTime) {
        DriveTime = driveTime;
    }

    /**
     * LatestStartTime, EarliestStartTime and DriveTime are text with no unit or ordering enforced.
     * For example, an earliest time later than the latest time is stored exactly as given.
     */
    public String LatestStartTime, EarliestStartTime, DriveTime;

    public String getProposalNotes() {
        return ProposalNotes;
    }

    public void setProposalNotes(String proposalNotes) {
        ProposalNotes = proposalNotes;
    }

    public String ProposalNotes;

    public String getTaxSysName() {
        return TaxSysName;
    }

    public void setTaxSysName(String taxSysName) {
        TaxSysName = taxSysName;
    }

    public String TaxSysName;

    /**
     * This is/set pair and the getIsEmployeePresetSignature/setIsEmployeePresetSignature pair
     * further down all read and write IsEmployeePresetSignature, so both pairs always observe the
     * same value. Under JavaBeans naming they surface as two properties, employeePresetSignature
     * and isEmployeePresetSignature.
     */
    public boolean isEmployeePresetSignature() {
        return IsEmployeePresetSignature;
    }

    public void setEmployeePresetSignature(boolean employeePresetSignature) {
        IsEmployeePresetSignature = employeePresetSignature;
    }

    public boolean IsEmployeePresetSignature;
    public String getFlowType() {
        return FlowType;
    }

    public void setFlowType(String flowType) {
        FlowType = flowType;
    }

    public String FlowType;
    public String getInitialServiceDate() {
        return InitialServiceDate;
    }

    public void setInitialServiceDate(String initialServiceDate) {
        InitialServiceDate = initialServiceDate;
    }

    public String getRecurringServiceMonth() {
        return RecurringServiceMonth;
    }

    public void setRecurringServiceMonth(String recurringServiceMonth) {
        RecurringServiceMonth = recurringServiceMonth;
    }

    /**
     * RecurringServiceMonth and InitialServiceDate are unrelated strings. Nothing here derives the
     * month from the date or checks that either is a valid month or date.
     */
    public String RecurringServiceMonth;
    public String InitialServiceDate;


    public String getSubTotalMaintAmount() {
        return SubTotalMaintAmount;
    }

    public void setSubTotalMaintAmount(String subTotalMaintAmount) {
        SubTotalMaintAmount = subTotalMaintAmount;
    }

    public String SubTotalMaintAmount;

    public String getTurfArea() {
        return turfArea;
    }

    public void setTurfArea(String turfArea) {
        // The parameter has the same name as the field, so this. is required. A bare turfArea =
        // turfArea would assign the parameter to itself and leave the field unchanged. The setters
        // for shrubArea, yearBuilt, lotSizeSqFt, linearSqFt, strPreferredMonth, syncedToServer and
        // IAgreeTerms rely on this. for the same reason.
        this.turfArea = turfArea;
    }

    public String turfArea;

    public String getShrubArea() {
        return shrubArea;
    }

    public void setShrubArea(String shrubArea) {
        this.shrubArea = shrubArea;
    }

    public String shrubArea;

    public String getNoOfStory() {
        return NoOfStory;
    }

    public void setNoOfStory(String noOfStory) {
        NoOfStory = noOfStory;
    }

    /**
     * NoOfStory uses a capital O, while NoofBathroom and NoofBedroom do not. Each accessor follows
     * its own field's spelling, so callers must match it exactly.
     */
    public String NoOfStory;

    public boolean isAccountElectronicAuthorizationFormSigned() {
        return AccountElectronicAuthorizationFormSigned;
    }

    public void setAccountElectronicAuthorizationFormSigned(boolean accountElectronicAuthorizationFormSigned) {
        AccountElectronicAuthorizationFormSigned = accountElectronicAuthorizationFormSigned;
    }

    /**
     * AccountElectronicAuthorizationFormSigned is a primitive boolean. It reads false until set,
     * so an unsigned form and one never reported look the same here.
     */
    public boolean AccountElectronicAuthorizationFormSigned;

    public String getServiceCounty() {
        return ServiceCounty;
    }

    public void setServiceCounty(String serviceCounty) {
        ServiceCounty = serviceCounty;
    }

    public String getServiceSchoolDistrict() {
        return ServiceSchoolDistrict;
    }

    public void setServiceSchoolDistrict(String serviceSchoolDistrict) {
        ServiceSchoolDistrict = serviceSchoolDistrict;
    }

    public String getBillingCounty() {
        return BillingCounty;
    }

    public void setBillingCounty(String billingCounty) {
        BillingCounty = billingCounty;
    }

    public String getBillingSchoolDistrict() {
        return BillingSchoolDistrict;
    }

    public void setBillingSchoolDistrict(String billingSchoolDistrict) {
        BillingSchoolDistrict = billingSchoolDistrict;
    }

    /**
     * County and school district are kept separately for the service and billing addresses.
     * Neither pair is copied to the other.
     */
    public String ServiceCounty;
    public String ServiceSchoolDistrict;
    public String BillingCounty;
    public String BillingSchoolDistrict;

    public String getTaxableMaintAmount() {
        return TaxableMaintAmount;
    }

    public void setTaxableMaintAmount(String taxableMaintAmount) {
        TaxableMaintAmount = taxableMaintAmount;
    }

    public String getTaxMaintAmount() {
        return TaxMaintAmount;
    }

    public void setTaxMaintAmount(String taxMaintAmount) {
        TaxMaintAmount = taxMaintAmount;
    }

    /**
     * The maintenance amounts SubTotalMaintAmount, TaxableMaintAmount and TaxMaintAmount form a
     * separate set from SubTotalAmount, TaxableAmount and TaxAmount. Writing one set leaves the
     * other untouched.
     */
    public String TaxableMaintAmount;
    public String TaxMaintAmount;

    /**
     * SalesType is declared near the top of the class. These accessors sit far from it but read
     * and write that same public field.
     */
    public String getSalesType() {
        return SalesType;
    }

    public void setSalesType(String salesType) {
        SalesType = salesType;
    }

    public String getProblemDescription() {
        return ProblemDescription;
    }

    public void setProblemDescription(String problemDescription) {
        ProblemDescription = problemDescription;
    }

    public String ProblemDescription;

    public String getPreferredMonths() {
        return PreferredMonths;
    }

    public void setPreferredMonths(String preferredMonths) {
        PreferredMonths = preferredMonths;
    }

    public String getStrPreferredMonth() {
        return strPreferredMonth;
    }

    public void setStrPreferredMonth(String strPreferredMonth) {
        this.strPreferredMonth = strPreferredMonth;
    }

    /**
     * strPreferredMonth and PreferredMonths are two unrelated fields. Setting one neither formats
     * nor updates the other, so code that needs both must set both.
     */
    public String strPreferredMonth;

    public String PreferredMonths;

    public String getOnMyWaySentSMSTimeLatitude() {
        return OnMyWaySentSMSTimeLatitude;
    }

    public void setOnMyWaySentSMSTimeLatitude(String onMyWaySentSMSTimeLatitude) {
        OnMyWaySentSMSTimeLatitude = onMyWaySentSMSTimeLatitude;
    }

    public String getOnMyWaySentSMSTimeLongitude() {
        return OnMyWaySentSMSTimeLongitude;
    }

    public void setOnMyWaySentSMSTimeLongitude(String onMyWaySentSMSTimeLongitude) {
        OnMyWaySentSMSTimeLongitude = onMyWaySentSMSTimeLongitude;
    }

    /**
     * OnMyWaySentSMSTime and these two coordinates are three separate strings. Nothing requires
     * them to be set together, so one can be present while the others are null.
     */
    public String OnMyWaySentSMSTimeLatitude;
    public String OnMyWaySentSMSTimeLongitude;

    public String getCellNo() {
        return CellNo;
    }

    public void setCellNo(String cellNo) {
        CellNo = cellNo;
    }

    /**
     * CellNo is distinct from ServiceCellNo and BillingCellNo. Each number is stored
     * independently, with no fallback from one to another.
     */
    public String CellNo;

    public boolean isResendAgreementProposalMail() {
        return IsResendAgreementProposalMail;
    }

    public void setResendAgreementProposalMail(boolean resendAgreementProposalMail) {
        IsResendAgreementProposalMail = resendAgreementProposalMail;
    }

    /**
     * IsResendAgreementProposalMail is a private primitive boolean. It starts false and changes
     * only through setResendAgreementProposalMail.
     */
    private boolean IsResendAgreementProposalMail;

    public String getServiceMapCode() {
        return ServiceMapCode;
    }

    public void setServiceMapCode(String serviceMapCode) {
        ServiceMapCode = serviceMapCode;
    }

    public String getBillingMapcode() {
        return BillingMapcode;
    }

    public void setBillingMapcode(String billingMapcode) {
        BillingMapcode = billingMapcode;
    }

    public String getServiceDirection() {
        return ServiceDirection;
    }

    public void setServiceDirection(String serviceDirection) {
        ServiceDirection = serviceDirection;
    }

    /**
     * ServiceMapCode and BillingMapcode differ in the case of the c, and their accessors follow
     * each spelling. Code that refers to them by name must use the exact form.
     */
    public String ServiceMapCode;
    public String BillingMapcode;

    public String ServiceDirection;

    public String getIsCouponApplied() {
        return IsCouponApplied;
    }

    public void setIsCouponApplied(String isCouponApplied) {
        IsCouponApplied = isCouponApplied;
    }

    public String IsCouponApplied;

    /**
     * Returns the boxed IsServiceAddrTaxExempt, which is null until set. Assigning the result to a
     * primitive boolean, or using it directly as an if condition, unboxes it and throws
     * NullPointerException when it is null.
     */
    public Boolean getServiceAddrTaxExempt() {
        return IsServiceAddrTaxExempt;
    }

    public void setServiceAddrTaxExempt(Boolean serviceAddrTaxExempt) {
        IsServiceAddrTaxExempt = serviceAddrTaxExempt;
    }

    public String getServiceAddrTaxExemptionNo() {
        return ServiceAddrTaxExemptionNo;
    }

    public void setServiceAddrTaxExemptionNo(String serviceAddrTaxExemptionNo) {
        ServiceAddrTaxExemptionNo = serviceAddrTaxExemptionNo;
    }

    /**
     * Unlike the other boolean flags, IsServiceAddrTaxExempt is a Boolean object, so it has three
     * states: null, true and false. ServiceAddrTaxExemptionNo is neither required nor cleared by
     * any of them.
     */
    public Boolean IsServiceAddrTaxExempt;
    public String ServiceAddrTaxExemptionNo;

    public String getServiceAddressSubType() {
        return ServiceAddressSubType;
    }

    public void setServiceAddressSubType(String serviceAddressSubType) {
        ServiceAddressSubType = serviceAddressSubType;
    }

    public String ServiceAddressSubType;

    public String getTaxableAmount() {
        return TaxableAmount;
    }

    public void setTaxableAmount(String taxableAmount) {
        TaxableAmount = taxableAmount;
    }

    public String getTaxAmount() {
        return TaxAmount;
    }

    public void setTaxAmount(String taxAmount) {
        TaxAmount = taxAmount;
    }

    public String getTotalPrice() {
        return TotalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        TotalPrice = totalPrice;
    }

    public String getCouponDiscount() {
        return CouponDiscount;
    }

    public void setCouponDiscount(String couponDiscount) {
        CouponDiscount = couponDiscount;
    }

    /**
     * These amounts are stored as given and never combined. For example, with SubTotalAmount
     * "100.00", TaxAmount "8.00" and CouponDiscount "10.00", TotalPrice keeps whatever it was last
     * set to; this class never computes "98.00" or any other total.
     */
    public String TaxableAmount;
    public String TaxAmount;
    public String TotalPrice;
    public String CouponDiscount;

    public String getSubTotalAmount() {
        return SubTotalAmount;
    }

    public void setSubTotalAmount(String subTotalAmount) {
        SubTotalAmount = subTotalAmount;
    }

    public String SubTotalAmount;

    public boolean getIsEmployeePresetSignature() {
        return IsEmployeePresetSignature;
    }

    public void setIsEmployeePresetSignature(boolean isEmployeePresetSignature) {
        IsEmployeePresetSignature = isEmployeePresetSignature;
    }

    public String getAccountDescription() {
        return AccountDescription;
    }

    public void setAccountDescription(String accountDescription) {
        AccountDescription = accountDescription;
    }

    public String AccountDescription;

    public String getServiceGateCode() {
        return ServiceGateCode;
    }

    public void setServiceGateCode(String serviceGateCode) {
        ServiceGateCode = serviceGateCode;
    }

    public String ServiceGateCode;

    public String getServiceNotes() {
        return ServiceNotes;
    }

    public void setServiceNotes(String serviceNotes) {
        ServiceNotes = serviceNotes;
    }

    public String ServiceNotes;

    public String getIsAgreementSigned() {
        return IsAgreementSigned;
    }

    public void setIsAgreementSigned(String isAgreementSigned) {
        IsAgreementSigned = isAgreementSigned;
    }

    /**
     * IsAgreementSigned is a String flag separate from IsAgreementGenerated. Setting one does not
     * change the other.
     */
    public String IsAgreementSigned;

    public String getAudioFilePath() {
        return AudioFilePath;
    }

    public void setAudioFilePath(String audioFilePath) {
        AudioFilePath = audioFilePath;
    }

    public String AudioFilePath;
    public String IAgreeTerms;

    public String getIAgreeTerms() {
        return IAgreeTerms;
    }

    public void setIAgreeTerms(String IAgreeTerms) {
        this.IAgreeTerms = IAgreeTerms;
    }

    public String getIsBillingAddressSame() {
        return IsBillingAddressSame;
    }

    public void setIsBillingAddressSame(String isBillingAddressSame) {
        IsBillingAddressSame = isBillingAddressSame;
    }

    /**
     * IsBillingAddressSame is private and is only recorded. Setting it does not copy the service
     * address into the billing fields or clear them.
     */
    private String IsBillingAddressSame;

    public String getIsCustomerNotPresent() {
        return IsCustomerNotPresent;
    }

    public void setIsCustomerNotPresent(String isCustomerNotPresent) {
        IsCustomerNotPresent = isCustomerNotPresent;
    }

    /**
     * IsCustomerNotPresent is a String flag, so it can hold null or any text. Compare it with
     * equals.
     */
    public String IsCustomerNotPresent;

    public String getVersionDate() {
        return VersionDate;
    }

    public void setVersionDate(String versionDate) {
        VersionDate = versionDate;
    }

    public String getVersionNumber() {
        return VersionNumber;
    }

    public void setVersionNumber(String versionNumber) {
        VersionNumber = versionNumber;
    }

    public String getDeviceName() {
        return DeviceName;
    }

    public void setDeviceName(String deviceName) {
        DeviceName = deviceName;
    }

    public String getDeviceVersion() {
        return DeviceVersion;
    }

    public void setDeviceVersion(String deviceVersion) {
        DeviceVersion = deviceVersion;
    }

    public String getIsInitialSetupCreated() {
        return IsInitialSetupCreated;
    }

    public void setIsInitialSetupCreated(String isInitialSetupCreated) {
        IsInitialSetupCreated = isInitialSetupCreated;
    }

    public String getOnMyWaySentSMSTime() {
        return OnMyWaySentSMSTime;
    }

    public void setOnMyWaySentSMSTime(String onMyWaySentSMSTime) {
        OnMyWaySentSMSTime = onMyWaySentSMSTime;
    }

    public String OnMyWaySentSMSTime;
    public String getEmployeeNo_Mobile() {
        return EmployeeNo_Mobile;
    }

    public void setEmployeeNo_Mobile(String employeeNo_Mobile) {
        EmployeeNo_Mobile = employeeNo_Mobile;
    }

    /**
     * EmployeeNo_Mobile keeps its underscore in the field and in both accessor names. The
     * JavaBeans property derived from getEmployeeNo_Mobile includes the underscore too.
     */
    public String EmployeeNo_Mobile;


    public String getIsProposalFromMobile() {
        return IsProposalFromMobile;
    }

    public void setIsProposalFromMobile(String isProposalFromMobile) {
        IsProposalFromMobile = isProposalFromMobile;
    }

    public String IsProposalFromMobile;

    public String getLeadGeneralTermsConditions() {
        return LeadGeneralTermsConditions;
    }

    public void setLeadGeneralTermsConditions(String leadGeneralTermsConditions) {
        LeadGeneralTermsConditions = leadGeneralTermsConditions;
    }

    public String LeadGeneralTermsConditions;


    public String getTax() {
        return Tax;
    }

    public void setTax(String tax) {
        Tax = tax;
    }

    public String getSurveyStatus() {
        return SurveyStatus;
    }

    public void setSurveyStatus(String surveyStatus) {
        SurveyStatus = surveyStatus;
    }

    public String getSurveyID() {
        return SurveyID;
    }

    public void setSurveyID(String surveyID) {
        SurveyID = surveyID;
    }

    public String getSyncedToServer() {
        return syncedToServer;
    }

    public void setSyncedToServer(String syncedToServer) {
        this.syncedToServer = syncedToServer;
    }

    /**
     * syncedToServer is private and starts null. The class itself never changes it, and default
     * serialization writes it like every other field.
     */
    private String syncedToServer;


    public String getServiceDateTime() {
        return ServiceDateTime;
    }

    public String getInspectionDate() {
        return InspectionDate;
    }

    public void setInspectionDate(String inspectionDate) {
        InspectionDate = inspectionDate;
    }

    /**
     * This setter sits apart from getServiceDateTime. Both touch the same public field, which can
     * also be assigned directly.
     */
    public void setServiceDateTime(String serviceDateTime) {
        ServiceDateTime = serviceDateTime;
    }

    public String getCloseDate() {
        return CloseDate;
    }

    public void setCloseDate(String closeDate) {
        CloseDate = closeDate;
    }

    public String getLeadId() {
        return LeadId;
    }

    public void setLeadId(String leadId) {
        LeadId = leadId;
    }

    public String getLeadNumber() {
        return LeadNumber;
    }

    public void setLeadNumber(String leadNumber) {
        LeadNumber = leadNumber;
    }

    /**
     * CompanyId is private, so this setter is the only way to change it from outside the class.
     * The same holds for the other private identifiers such as LeadNumber and AccountNo.
     */
    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String companyId) {
        CompanyId = companyId;
    }

    public String getAccountNo() {
        return AccountNo;
    }

    public void setAccountNo(String accountNo) {
        AccountNo = accountNo;
    }

    public String getLeadName() {
        return LeadName;
    }

    public void setLeadName(String leadName) {
        LeadName = leadName;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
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

    public String getSecondaryPhone() {
        return SecondaryPhone;
    }

    public void setSecondaryPhone(String secondaryPhone) {
        SecondaryPhone = secondaryPhone;
    }

    public String getSalesRepId() {
        return SalesRepId;
    }

    public void setSalesRepId(String salesRepId) {
        SalesRepId = salesRepId;
    }

    public String getScheduleStartDate() {
        return ScheduleStartDate;
    }

    public void setScheduleStartDate(String scheduleStartDate) {
        ScheduleStartDate = scheduleStartDate;
    }

    public String getBranchId() {
        return BranchId;
    }

    public void setBranchId(String branchId) {
        BranchId = branchId;
    }

    public String getEstimatedValue() {
        return EstimatedValue;
    }

    public void setEstimatedValue(String estimatedValue) {
        EstimatedValue = estimatedValue;
    }

    public String getPrimaryServiceId() {
        return PrimaryServiceId;
    }

    public void setPrimaryServiceId(String primaryServiceId) {
        PrimaryServiceId = primaryServiceId;
    }

    /**
     * StageSysName, StatusSysName, ServiceGroupSysName, PrioritySysName and SourceSysName are
     * stored as free text. Nothing here checks them against a known list.
     */
    public String getStageSysName() {
        return StageSysName;
    }

    public void setStageSysName(String stageSysName) {
        StageSysName = stageSysName;
    }

    public String getStatusSysName() {
        return StatusSysName;
    }

    public void setStatusSysName(String statusSysName) {
        StatusSysName = statusSysName;
    }

    public String getServiceGroupSysName() {
        return ServiceGroupSysName;
    }

    public void setServiceGroupSysName(String serviceGroupSysName) {
        ServiceGroupSysName = serviceGroupSysName;
    }

    public String getPrioritySysName() {
        return PrioritySysName;
    }

    public void setPrioritySysName(String prioritySysName) {
        PrioritySysName = prioritySysName;
    }

    public String getSourceSysName() {
        return SourceSysName;
    }

    public void setSourceSysName(String sourceSysName) {
        SourceSysName = sourceSysName;
    }

    public String getTags() {
        return Tags;
    }

    public void setTags(String tags) {
        Tags = tags;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getNotes() {
        return Notes;
    }

    public void setNotes(String notes) {
        Notes = notes;
    }

    public String getIsInspectionCompleted() {
        return IsInspectionCompleted;
    }

    public void setIsInspectionCompleted(String isInspectionCompleted) {
        IsInspectionCompleted = isInspectionCompleted;
    }

    public String getInspectionCompletedTime() {
        return InspectionCompletedTime;
    }

    public void setInspectionCompletedTime(String inspectionCompletedTime) {
        InspectionCompletedTime = inspectionCompletedTime;
    }

    public String getIsAgreementGenerated() {
        return IsAgreementGenerated;
    }

    public void setIsAgreementGenerated(String isAgreementGenerated) {
        IsAgreementGenerated = isAgreementGenerated;
    }

    public String getCollectedAmount() {
        return CollectedAmount;
    }

    public void setCollectedAmount(String collectedAmount) {
        CollectedAmount = collectedAmount;
    }

    public String getBilledAmount() {
        return BilledAmount;
    }

    public void setBilledAmount(String billedAmount) {
        BilledAmount = billedAmount;
    }

    public String getBillingAddress1() {
        return BillingAddress1;
    }

    public void setBillingAddress1(String billingAddress1) {
        BillingAddress1 = billingAddress1;
    }

    public String getBillingAddress2() {
        return BillingAddress2;
    }

    public void setBillingAddress2(String billingAddress2) {
        BillingAddress2 = billingAddress2;
    }

    public String getBillingCountry() {
        return BillingCountry;
    }

    public void setBillingCountry(String billingCountry) {
        BillingCountry = billingCountry;
    }

    public String getBillingState() {
        return BillingState;
    }

    public void setBillingState(String billingState) {
        BillingState = billingState;
    }

    public String getBillingCity() {
        return BillingCity;
    }

    public void setBillingCity(String billingCity) {
        BillingCity = billingCity;
    }

    public String getBillingZipcode() {
        return BillingZipcode;
    }

    public void setBillingZipcode(String billingZipcode) {
        BillingZipcode = billingZipcode;
    }

    /**
     * The getter and setter keep the ServicesAddress1 spelling of their field. Looking for
     * getServiceAddress1 finds nothing.
     */
    public String getServicesAddress1() {
        return ServicesAddress1;
    }

    public void setServicesAddress1(String servicesAddress1) {
        ServicesAddress1 = servicesAddress1;
    }

    public String getServiceAddress2() {
        return ServiceAddress2;
    }

    public void setServiceAddress2(String serviceAddress2) {
        ServiceAddress2 = serviceAddress2;
    }

    public String getServiceCountry() {
        return ServiceCountry;
    }

    public void setServiceCountry(String serviceCountry) {
        ServiceCountry = serviceCountry;
    }

    public String getServiceState() {
        return ServiceState;
    }

    public void setServiceState(String serviceState) {
        ServiceState = serviceState;
    }

    public String getServiceCity() {
        return ServiceCity;
    }

    public void setServiceCity(String serviceCity) {
        ServiceCity = serviceCity;
    }

    public String getServiceZipcode() {
        return ServiceZipcode;
    }

    public void setServiceZipcode(String serviceZipcode) {
        ServiceZipcode = serviceZipcode;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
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

    public String getBranchSysName() {
        return BranchSysName;
    }

    public void setBranchSysName(String branchSysName) {
        BranchSysName = branchSysName;
    }

    public String getCompanyMappingKey() {
        return CompanyMappingKey;
    }

    public void setCompanyMappingKey(String companyMappingKey) {
        CompanyMappingKey = companyMappingKey;
    }

    public String getDepartmentSysName() {
        return DepartmentSysName;
    }

    public void setDepartmentSysName(String departmentSysName) {
        DepartmentSysName = departmentSysName;
    }

    public String getDivisionSysName() {
        return DivisionSysName;
    }

    public void setDivisionSysName(String divisionSysName) {
        DivisionSysName = divisionSysName;
    }

    /**
     * FirstName, LastName and MiddleName are stored separately from CustomerName and LeadName.
     * Changing the parts does not rebuild either combined name.
     */
    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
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

    public String getMiddleName() {
        return MiddleName;
    }

    public void setMiddleName(String middleName) {
        MiddleName = middleName;
    }

    public String getPrimaryServiceSysName() {
        return PrimaryServiceSysName;
    }

    public void setPrimaryServiceSysName(String primaryServiceSysName) {
        PrimaryServiceSysName = primaryServiceSysName;
    }

    public String getScheduleEndDate() {
        return ScheduleEndDate;
    }

    public void setScheduleEndDate(String scheduleEndDate) {
        ScheduleEndDate = scheduleEndDate;
    }

    /**
     * The service contact name parts are independent of the billing contact parts.
     * IsBillingAddressSame does not link them.
     */
    public String getServiceFirstName() {
        return ServiceFirstName;
    }

    public void setServiceFirstName(String serviceFirstName) {
        ServiceFirstName = serviceFirstName;
    }

    public String getServiceMiddleName() {
        return ServiceMiddleName;
    }

    public void setServiceMiddleName(String serviceMiddleName) {
        ServiceMiddleName = serviceMiddleName;
    }

    public String getServiceLastName() {
        return ServiceLastName;
    }

    public void setServiceLastName(String serviceLastName) {
        ServiceLastName = serviceLastName;
    }

    public String getServicePrimaryEmail() {
        return ServicePrimaryEmail;
    }

    public void setServicePrimaryEmail(String servicePrimaryEmail) {
        ServicePrimaryEmail = servicePrimaryEmail;
    }

    public String getServiceSecondaryEmail() {
        return ServiceSecondaryEmail;
    }

    public void setServiceSecondaryEmail(String serviceSecondaryEmail) {
        ServiceSecondaryEmail = serviceSecondaryEmail;
    }

    public String getServicePrimaryPhone() {
        return ServicePrimaryPhone;
    }

    public void setServicePrimaryPhone(String servicePrimaryPhone) {
        ServicePrimaryPhone = servicePrimaryPhone;
    }

    public String getServiceSecondaryPhone() {
        return ServiceSecondaryPhone;
    }

    public void setServiceSecondaryPhone(String serviceSecondaryPhone) {
        ServiceSecondaryPhone = serviceSecondaryPhone;
    }

    public String getServiceCellNo() {
        return ServiceCellNo;
    }

    public void setServiceCellNo(String serviceCellNo) {
        ServiceCellNo = serviceCellNo;
    }

    public String getBillingFirstName() {
        return BillingFirstName;
    }

    public void setBillingFirstName(String billingFirstName) {
        BillingFirstName = billingFirstName;
    }

    public String getBillingMiddleName() {
        return BillingMiddleName;
    }

    public void setBillingMiddleName(String billingMiddleName) {
        BillingMiddleName = billingMiddleName;
    }

    public String getBillingLastName() {
        return BillingLastName;
    }

    public void setBillingLastName(String billingLastName) {
        BillingLastName = billingLastName;
    }

    public String getBillingPrimaryEmail() {
        return BillingPrimaryEmail;
    }

    public void setBillingPrimaryEmail(String billingPrimaryEmail) {
        BillingPrimaryEmail = billingPrimaryEmail;
    }

    public String getBillingSecondaryEmail() {
        return BillingSecondaryEmail;
    }

    public void setBillingSecondaryEmail(String billingSecondaryEmail) {
        BillingSecondaryEmail = billingSecondaryEmail;
    }

    public String getBillingPrimaryPhone() {
        return BillingPrimaryPhone;
    }

    public void setBillingPrimaryPhone(String billingPrimaryPhone) {
        BillingPrimaryPhone = billingPrimaryPhone;
    }

    public String getBillingSecondaryPhone() {
        return BillingSecondaryPhone;
    }

    public void setBillingSecondaryPhone(String billingSecondaryPhone) {
        BillingSecondaryPhone = billingSecondaryPhone;
    }

    public String getBillingCellNo() {
        return BillingCellNo;
    }

    public void setBillingCellNo(String billingCellNo) {
        BillingCellNo = billingCellNo;
    }

    public String getYearBuilt() {
        return yearBuilt;
    }

    public void setYearBuilt(String yearBuilt) {
        this.yearBuilt = yearBuilt;
    }

    public String getLotSizeSqFt() {
        return lotSizeSqFt;
    }

    public void setLotSizeSqFt(String lotSizeSqFt) {
        this.lotSizeSqFt = lotSizeSqFt;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String area) {
        Area = area;
    }

    /**
     * NoofBathroom and NoofBedroom are text, so a value such as "2.5" is kept as given. Whether it
     * is valid is decided by whoever parses it.
     */
    public String getNoofBathroom() {
        return NoofBathroom;
    }

    public void setNoofBathroom(String noofBathroom) {
        NoofBathroom = noofBathroom;
    }

    public String getNoofBedroom() {
        return NoofBedroom;
    }

    public void setNoofBedroom(String noofBedroom) {
        NoofBedroom = noofBedroom;
    }

    /**
     * linearSqFt is declared just below its accessors, and its setter uses this. because the
     * parameter shadows the field.
     */
    public String getLinearSqFt() {
        return linearSqFt;
    }

    public void setLinearSqFt(String linearSqFt) {
        this.linearSqFt = linearSqFt;
    }

    public String linearSqFt;

    /**
     * Returns the field as stored. For a new instance this is the initial non-null value set
     * below, until a caller stores something else, null included.
     */
    public String getThirdPartyAccountNo() {
        return ThirdPartyAccountNo;
    }

    public void setThirdPartyAccountNo(String thirdPartyAccountNo) {
        ThirdPartyAccountNo = thirdPartyAccountNo;
    }

    /**
     * IsReopen is a String flag. It is returned as stored, with no conversion to a boolean.
     */
    public String getIsReopen() {
        return IsReopen;
    }

    public void setIsReopen(String isReopen) {
        IsReopen = isReopen;
    }

    public String getTimeRangeId() {
        return TimeRangeId;
    }

    public void setTimeRangeId(String timeRangeId) {
        TimeRangeId = timeRangeId;
    }

    public String getScheduleTimeType() {
        return ScheduleTimeType;
    }

    public void setScheduleTimeType(String scheduleTimeType) {
        ScheduleTimeType = scheduleTimeType;
    }

    /**
     * ThirdPartyAccountNo is the only field with an initializer, so getThirdPartyAccountNo returns
     * a non-null value on a new instance. Every other String field starts null until set.
     */
    public String ThirdPartyAccountNo="";



}
