/*
 * Carries a lead's commercial discount as a flat bean of string fields, filled and read through
 * one-to-one setters and getters with no checks or conversions. Unlike LeadAppliedDiscountsDTO, it
 * keeps the IsApplied, ApplicableForInitial and ApplicableForMaintenance flags as strings, so they
 * may be null and their true/false spelling is up to callers. It has no service-type, sold-service
 * or IsActive fields, so copying from the other discount class leaves those values behind. Every
 * field starts null because no constructor assigns anything.
 */
package com.info.dreampestservices.dto;

public class LeadCommercialDiscountExtDcDTO {
    private String LeadCommercialDiscountId;
    private String AppliedInitialDiscount;
    private String AppliedMaintDiscount;
    private String DiscountType;
    private String IsDiscountPercent;
    /**
     * DiscountPercent and DiscountAmount are independent strings. Nothing here picks one based on
     * IsDiscountPercent or keeps the two consistent.
     */
    private String DiscountPercent;
    private String DiscountAmount;
    private String DiscountSysName;
    private String LeadId;
    private String AccountNo;
    /**
     * IsApplied is a string here, and its accessors use the getIsApplied/setIsApplied form rather
     * than the boolean isApplied form of LeadAppliedDiscountsDTO.
     */
    private String IsApplied;
    private String DiscountCode;
    private String DiscountDescription;
    private String Name;
    /**
     * Both applicability flags are strings, so a missing value reads as null rather than false.
     * Code that treats them as yes/no must decide what null or unexpected text means.
     */
    private String ApplicableForInitial;
    private String ApplicableForMaintenance;
    /**
     * The audit dates are raw strings in whatever format the caller sets.
     */
    private String CreatedBy;
    private String ModifiedDate;
    private String ModifiedBy;
    private String CreatedDate;

    public String getName() {
        return Name;
    }

    public void setName(final String name) {
        Name = name;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(final String createdDate) {
        CreatedDate = createdDate;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(final String createdBy) {
        CreatedBy = createdBy;
    }

    public String getModifiedDate() {
        // Some accessors use this. and some do not. Because the parameters are lower camel case
        // and the fields upper camel case, both forms reach the same field.
        return this.ModifiedDate;
    }

    public void setModifiedDate(final String modifiedDate) {
        this.ModifiedDate = modifiedDate;
    }

    public String getModifiedBy() {
        return this.ModifiedBy;
    }

    public void setModifiedBy(final String modifiedBy) {
        this.ModifiedBy = modifiedBy;
    }

    public String getDiscountCode() {
        return DiscountCode;
    }

    public void setDiscountCode(final String discountCode) {
        DiscountCode = discountCode;
    }

    public String getDiscountDescription() {
        return DiscountDescription;
    }

    public void setDiscountDescription(final String discountDescription) {
        DiscountDescription = discountDescription;
    }

    /**
     * Returns the stored text, not a parsed flag, so a caller testing it must compare strings. It
     * returns null if the flag was never set.
     */
    public String getIsApplied() {
        return IsApplied;
    }

    public void setIsApplied(final String isApplied) {
        IsApplied = isApplied;
    }

    public String getIsDiscountPercent() {
        return IsDiscountPercent;
    }

    public void setIsDiscountPercent(final String isDiscountPercent) {
        IsDiscountPercent = isDiscountPercent;
    }

    public String getDiscountPercent() {
        return this.DiscountPercent;
    }

    public void setDiscountPercent(final String discountPercent) {
        this.DiscountPercent = discountPercent;
    }

    public String getDiscountAmount() {
        return this.DiscountAmount;
    }

    public void setDiscountAmount(final String discountAmount) {
        this.DiscountAmount = discountAmount;
    }

    public String getApplicableForMaintenance() {
        return this.ApplicableForMaintenance;
    }

    public void setApplicableForMaintenance(final String applicableForMaintenance) {
        this.ApplicableForMaintenance = applicableForMaintenance;
    }

    public String getApplicableForInitial() {
        return this.ApplicableForInitial;
    }

    public void setApplicableForInitial(final String applicableForInitial) {
        this.ApplicableForInitial = applicableForInitial;
    }

    public String getAppliedMaintDiscount() {
        return AppliedMaintDiscount;
    }

    public void setAppliedMaintDiscount(final String appliedMaintDiscount) {
        AppliedMaintDiscount = appliedMaintDiscount;
    }

    public String getAppliedInitialDiscount() {
        return AppliedInitialDiscount;
    }

    public void setAppliedInitialDiscount(final String appliedInitialDiscount) {
        AppliedInitialDiscount = appliedInitialDiscount;
    }

    public String getDiscountType() {
        return DiscountType;
    }

    public void setDiscountType(final String discountType) {
        DiscountType = discountType;
    }

    public String getDiscountSysName() {
        return DiscountSysName;
    }

    public void setDiscountSysName(final String discountSysName) {
        DiscountSysName = discountSysName;
    }

    public String getAccountNo() {
        return AccountNo;
    }

    public void setAccountNo(final String accountNo) {
        AccountNo = accountNo;
    }

    public String getLeadId() {
        return LeadId;
    }

    public void setLeadId(final String leadId) {
        LeadId = leadId;
    }

    public String getLeadCommercialDiscountId() {
        return LeadCommercialDiscountId;
    }

    public void setLeadCommercialDiscountId(final String leadCommercialDiscountId) {
        LeadCommercialDiscountId = leadCommercialDiscountId;
    }
}
