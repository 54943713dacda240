/*
 * Carries the inputs for creating one work order as a mutable holder of strings and Boolean flags.
 * Values go in through setters and come back out through getters, with no checks or conversion.
 * Identifiers, dates, percentages and prices all stay as text, so any parsing, range checking or
 * ordering between values is left to whoever reads the object. Only AddressSubType and
 * TaxExemptionNo start as empty strings; every other field is null until set, including the
 * Boolean ones.
 */
package com.info.dreampestservices.dto;

public class GenerateWorkOrderDTO {

    /**
     * Fields keep a leading capital letter, except isStandard, and each getter and setter below
     * reads or writes exactly one of them.
     */
    private String AccountDescription;
    private String AccountId;
    private String AccountNo;
    private String AfterHrsDuration;
    /**
     * Defaults to an empty string, so getAddressSubType returns "" rather than null when the
     * setter was never called; passing null to the setter still stores null.
     */
    private String AddressSubType = "";
    private String BillingAddressId;
    private String BillingPOCId;
    private String CompanyId;
    private String CustomerPONumber;
    private String Directions;
    /**
     * The flags use the Boolean wrapper, so each has three states: true, false, or null when never
     * set. Unboxing a null one into a boolean throws NullPointerException.
     */
    private Boolean IsClientApprovalReq;
    private Boolean IsHolidayHrs;
    private Boolean IsSameAsServiceAddress;
    private String JobType;
    /**
     * Held as text; no parsing happens here, so a value such as "15" or "abc" is stored unchanged
     * and the reader decides how to interpret it.
     */
    private String LaborPercent;
    private Boolean IsTaxExempt;
    private String LaborType;
    private String LoggedInEmployeeId;
    private String LoggedInuserName;
    private String OtherInstruction;
    private String PartPercent;
    /**
     * Like the percentages, a price kept as a string with no numeric check.
     */
    private String PriceNotToExceed;
    private String PrimaryServiceId;
    private String PrimaryServiceSysName;
    private String RouteMasterId;
    /**
     * Start and end are independent strings; nothing here checks their format or that the end does
     * not come before the start.
     */
    private String ScheduleEndDate;
    private String ScheduleStartDate;
    private String ServiceAddressId;
    private String ServiceInstruction;
    private String ServicePOCId;
    private String SourceId;
    private String SpecialInstructions;
    private String WorkOrderType;
    /**
     * Lower-case unlike its neighbours; its accessors are still named getIsStandard and
     * setIsStandard.
     */
    private Boolean isStandard;
    /**
     * Declares two String fields in one statement; both start as null.
     */
    private String SubWOType, TaxSysName;
    private String PlumbingEstimationTime;
    private String EmployeeNo;
    private String InternalInstruction;
   /**
    * Like AddressSubType, starts as an empty string instead of null.
    */
   private String TaxExemptionNo=  "";

    public String getTaxExemptionNo() {
        return TaxExemptionNo;
    }

    /**
     * Stores the argument as given, including null, and does not look at IsTaxExempt.
     */
    public void setTaxExemptionNo(String taxExemptionNo) {
        TaxExemptionNo = taxExemptionNo;

    }

    public String getAddressSubType() {
        return AddressSubType;
    }

    public void setAddressSubType(String addressSubType) {
        AddressSubType = addressSubType;
    }

    public String getTaxSysName() {
        return TaxSysName;
    }

    public void setTaxSysName(String taxSysName) {
        TaxSysName = taxSysName;
    }



    public String getLaborType() {
        return LaborType;
    }

    public void setLaborType(String laborType) {
        LaborType = laborType;
    }

    /**
     * Getters for Boolean fields use the get prefix and return the wrapper itself, so callers can
     * receive null.
     */
    public Boolean getIsClientApprovalReq() {
        return IsClientApprovalReq;
    }

    /**
     * The parameter has the same name as the field, so this. is what makes the assignment reach
     * the field. Without it the parameter would be assigned to itself and the field would stay
     * unchanged.
     */
    public void setIsClientApprovalReq(Boolean IsClientApprovalReq) {
        this.IsClientApprovalReq = IsClientApprovalReq;
    }

    public String getCustomerPONumber() {
        return CustomerPONumber;
    }

    public void setCustomerPONumber(String customerPONumber) {
        this.CustomerPONumber = customerPONumber;
    }

    public String getPrimaryServiceSysName() {
        return PrimaryServiceSysName;
    }

    public void setPrimaryServiceSysName(String primaryServiceSysName) {
        PrimaryServiceSysName = primaryServiceSysName;
    }

    public Boolean getIsTaxExempt() {
        return IsTaxExempt;
    }

    /**
     * Same shadowing as setIsClientApprovalReq: this. selects the field over the identically named
     * parameter.
     */
    public void setIsTaxExempt(Boolean IsTaxExempt) {
        this.IsTaxExempt = IsTaxExempt;
    }

    public String getSourceId() {
        return SourceId;
    }

    public void setSourceId(String sourceId) {
        this.SourceId = sourceId;
    }

    public String getAccountId() {
        return AccountId;
    }

    public void setAccountId(String accountId) {
        this.AccountId = accountId;
    }

    public String getAccountNo() {
        return AccountNo;
    }

    public void setAccountNo(String accountNo) {
        this.AccountNo = accountNo;
    }

    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String companyId) {
        this.CompanyId = companyId;
    }

    public String getServiceAddressId() {
        return ServiceAddressId;
    }

    public void setServiceAddressId(String serviceAddressId) {
        this.ServiceAddressId = serviceAddressId;
    }

    public String getPrimaryServiceId() {
        return PrimaryServiceId;
    }

    public void setPrimaryServiceId(String primaryServiceId) {
        this.PrimaryServiceId = primaryServiceId;
    }

    public Boolean getIsSameAsServiceAddress() {
        return IsSameAsServiceAddress;
    }

    /**
     * The parameter name differs in case from the field, so the bare assignment already targets
     * the field.
     */
    public void setIsSameAsServiceAddress(Boolean isSameAsServiceAddress) {
        IsSameAsServiceAddress = isSameAsServiceAddress;
    }

    public String getBillingAddressId() {
        return BillingAddressId;
    }

    public void setBillingAddressId(String billingAddressId) {
        this.BillingAddressId = billingAddressId;
    }

    public String getScheduleStartDate() {
        return ScheduleStartDate;
    }

    public void setScheduleStartDate(String scheduleStartDate) {
        ScheduleStartDate = scheduleStartDate;
    }

    public String getScheduleEndDate() {
        return ScheduleEndDate;
    }

    public void setScheduleEndDate(String scheduleEndDate) {
        ScheduleEndDate = scheduleEndDate;
    }

    public String getWorkOrderType() {
        return WorkOrderType;
    }

    public void setWorkOrderType(String workOrderType) {
        WorkOrderType = workOrderType;
    }

    public String getLoggedInEmployeeId() {
        return LoggedInEmployeeId;
    }

    public void setLoggedInEmployeeId(String loggedInEmployeeId) {
        LoggedInEmployeeId = loggedInEmployeeId;
    }

    public String getLoggedInuserName() {
        return LoggedInuserName;
    }

    public void setLoggedInuserName(String loggedInuserName) {
        this.LoggedInuserName = loggedInuserName;
    }

    public String getSpecialInstructions() {
        return SpecialInstructions;
    }

    public void setSpecialInstructions(String specialInstructions) {
        SpecialInstructions = specialInstructions;
    }

    public String getServiceInstruction() {
        return ServiceInstruction;
    }

    public void setServiceInstruction(String serviceInstruction) {
        ServiceInstruction = serviceInstruction;
    }

    public String getDirections() {
        return Directions;
    }

    public void setDirections(String directions) {
        Directions = directions;
    }

    public String getOtherInstruction() {
        return OtherInstruction;
    }

    public void setOtherInstruction(String otherInstruction) {
        OtherInstruction = otherInstruction;
    }

    public String getInternalInstruction() {
        return InternalInstruction;
    }


    /**
     * The parameter shadows the field here, so this. is required.
     */
    public void setInternalInstruction(String InternalInstruction) {
        this.InternalInstruction = InternalInstruction;
    }



    public String getAccountDescription() {
        return AccountDescription;
    }

    public void setAccountDescription(String accountDescription) {
        AccountDescription = accountDescription;
    }

    public String getRouteMasterId() {
        return RouteMasterId;
    }

    public void setRouteMasterId(String routeMasterId) {
        this.RouteMasterId = routeMasterId;
    }

    public String getPriceNotToExceed() {
        return PriceNotToExceed;
    }

    public void setPriceNotToExceed(String priceNotToExceed) {
        this.PriceNotToExceed = priceNotToExceed;
    }

    public String getLaborPercent() {
        return LaborPercent;
    }

    public void setLaborPercent(String laborPercent) {
        this.LaborPercent = laborPercent;
    }

    public String getPartPercent() {
        return PartPercent;
    }

    public void setPartPercent(String partPercent) {
        this.PartPercent = partPercent;
    }

    public String getServicePOCId() {
        return ServicePOCId;
    }

    public void setServicePOCId(String servicePOCId) {
        this.ServicePOCId = servicePOCId;
    }

    public String getBillingPOCId() {
        return BillingPOCId;
    }

    public void setBillingPOCId(String billingPOCId) {
        this.BillingPOCId = billingPOCId;
    }

    public String getJobType() {
        return JobType;
    }

    public void setJobType(String jobType) {
        this.JobType = jobType;
    }

    public String getSubWOType() {
        return SubWOType;
    }

    public void setSubWOType(String subWOType) {
        this.SubWOType = subWOType;
    }


    public Boolean getIsStandard() {
        return isStandard;
    }

    /**
     * The parameter matches the lower-case field name exactly, so this. is required.
     */
    public void setIsStandard(Boolean isStandard) {
        this.isStandard = isStandard;
    }

    public String getAfterHrsDuration() {
        return AfterHrsDuration;
    }

    /**
     * Shadowing again: without this. the field would never change.
     */
    public void setAfterHrsDuration(String AfterHrsDuration) {
        this.AfterHrsDuration = AfterHrsDuration;
    }

    public Boolean getIsHolidayHrs() {
        return IsHolidayHrs;
    }

    public void setIsHolidayHrs(Boolean IsHolidayHrs) {
        this.IsHolidayHrs = IsHolidayHrs;
    }

    /**
     * Kept as text; no unit or numeric form is imposed here.
     */
    public String getPlumbingEstimationTime() {
        return PlumbingEstimationTime;
    }

    public void setPlumbingEstimationTime(String PlumbingEstimationTime) {
        this.PlumbingEstimationTime = PlumbingEstimationTime;
    }

    public String getEmployeeNo() {
        return EmployeeNo;
    }

    public void setEmployeeNo(String EmployeeNo) {
        this.EmployeeNo = EmployeeNo;
    }



}
