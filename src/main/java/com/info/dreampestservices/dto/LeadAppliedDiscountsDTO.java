/*
 * Holds one discount record tied to a lead as a mutable bean, filled through setters and read back
 * through getters with no logic in between. Most values are kept as raw strings, including
 * amounts, percentages, dates and the IsActive and IsDiscountPercent flags, so parsing and
 * validation fall to whoever reads them. Three flags are primitive booleans and read false until
 * set: ApplicableForInitial, ApplicableForMaintenance and IsApplied. Every accessor reads or
 * writes exactly one field, and the instance holds no other state.
 */
package com.info.dreampestservices.dto;

/**
 * No constructor is declared, so the implicit no-argument one yields an instance with every String
 * field null and every boolean false.
 */
public class LeadAppliedDiscountsDTO {
    private String LeadAppliedDiscountId;
    /**
     * AppliedInitialDiscount and AppliedMaintDiscount are stored as text. No code here derives
     * them from DiscountPercent or DiscountAmount, or the other way round.
     */
    private String AppliedInitialDiscount;
    private String AppliedMaintDiscount;
    private String ServiceType;
    /**
     * IsDiscountPercent is a string, not a boolean, so its accepted values are whatever callers
     * agree on. It is not checked against DiscountPercent or DiscountAmount, and both of those may
     * be filled at once.
     */
    private String IsDiscountPercent;
    private String DiscountPercent;
    private String DiscountAmount;
    private String DiscountSysName;
    private String LeadId;
    private String AccountNo;
    private String IsActive;
    private String DiscountCode;
    private String DiscountType;
    private String DiscountDescription;
    private String Name;
    /**
     * Unlike the string flags above, these primitive booleans cannot hold null and start as false,
     * so an unset value looks the same as an explicit false.
     */
    private boolean ApplicableForInitial;
    private boolean ApplicableForMaintenance;

    /**
     * These are service-link and audit fields. The dates are plain strings in whatever format the
     * caller supplies, and nothing parses them.
     */
    private String SoldServiceId;
    private String ServiceSysName;
    private String CreatedBy;
    private String CreatedDate;
    private String ModifiedBy;
    private String ModifiedDate;

    /**
     * IsApplied is a primitive boolean here, while LeadCommercialDiscountExtDcDTO holds the same
     * flag as a string, so copying between the two needs an explicit conversion.
     */
    private boolean IsApplied;

    /**
     * The accessor names drop the Is prefix of the field: isApplied and setApplied both work on
     * IsApplied.
     */
    public boolean isApplied() {
        return IsApplied;
    }

    public void setApplied(boolean applied) {
        IsApplied = applied;
    }

    public boolean isApplicableForInitial() {
        return ApplicableForInitial;
    }

    public void setApplicableForInitial(boolean applicableForInitial) {
        ApplicableForInitial = applicableForInitial;
    }

    public boolean isApplicableForMaintenance() {
        return ApplicableForMaintenance;
    }

    public void setApplicableForMaintenance(boolean applicableForMaintenance) {
        ApplicableForMaintenance = applicableForMaintenance;
    }

    public String getAccountNo() {
        return AccountNo;
    }

    public void setAccountNo(String accountNo) {
        AccountNo = accountNo;
    }

    public String getAppliedInitialDiscount() {
        return AppliedInitialDiscount;
    }

    public void setAppliedInitialDiscount(String appliedInitialDiscount) {
        AppliedInitialDiscount = appliedInitialDiscount;
    }

    public String getAppliedMaintDiscount() {
        return AppliedMaintDiscount;
    }

    public void setAppliedMaintDiscount(String appliedMaintDiscount) {
        AppliedMaintDiscount = appliedMaintDiscount;
    }

    public String getDiscountAmount() {
        return DiscountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        DiscountAmount = discountAmount;
    }

    public String getDiscountCode() {
        return DiscountCode;
    }

    public void setDiscountCode(String discountCode) {
        DiscountCode = discountCode;
    }

    public String getDiscountDescription() {
        return DiscountDescription;
    }

    public void setDiscountDescription(String discountDescription) {
        DiscountDescription = discountDescription;
    }

    public String getDiscountPercent() {
        return DiscountPercent;
    }

    public void setDiscountPercent(String discountPercent) {
        DiscountPercent = discountPercent;
    }

    public String getDiscountSysName() {
        return DiscountSysName;
    }

    public void setDiscountSysName(String discountSysName) {
        DiscountSysName = discountSysName;
    }

    public String getDiscountType() {
        return DiscountType;
    }

    public void setDiscountType(String discountType) {
        DiscountType = discountType;
    }

    /**
     * Returns the IsActive text as stored, which is null until setIsActive is called. It is not a
     * boolean test.
     */
    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
    }

    public String getIsDiscountPercent() {
        return IsDiscountPercent;
    }

    public void setIsDiscountPercent(String isDiscountPercent) {
        IsDiscountPercent = isDiscountPercent;
    }

    public String getLeadAppliedDiscountId() {
        return LeadAppliedDiscountId;
    }

    public void setLeadAppliedDiscountId(String leadAppliedDiscountId) {
        LeadAppliedDiscountId = leadAppliedDiscountId;
    }

    public String getLeadId() {
        return LeadId;
    }

    public void setLeadId(String leadId) {
        LeadId = leadId;
    }

    public String getServiceSysName() {
        return ServiceSysName;
    }

    public void setServiceSysName(String serviceSysName) {
        ServiceSysName = serviceSysName;
    }

    public String getServiceType() {
        return ServiceType;
    }

    public void setServiceType(String serviceType) {
        ServiceType = serviceType;
    }

    public String getSoldServiceId() {
        return SoldServiceId;
    }

    public void setSoldServiceId(String soldServiceId) {
        SoldServiceId = soldServiceId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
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

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }
}
