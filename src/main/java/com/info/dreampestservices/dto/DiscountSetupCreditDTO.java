/*
 * Holds one credit discount setup with the same fields as DiscountSetupCouponDTO except
 * CompanyMastersDc. The types are split differently: IsDiscountPercent, ApplicableForInitial and
 * ApplicableForMaintenance are booleans, while IsActive, IsServiceBased and IsDelete are text.
 * Getters return the stored values and setters replace them, with no checks between fields.
 */
package com.info.dreampestservices.dto;

public class DiscountSetupCreditDTO 
{
    private String DiscountSetupId;
    private String SysName;
    private String Name;
    /**
     * IsDiscountPercent is a primitive boolean, so it reads false until it is set.
     * DiscountPercent, just below it, holds the percent itself as text.
     */
    private boolean IsDiscountPercent;
    private String DiscountPercent;
    private String Usage;
    private String Type;
    private String DiscountAmount;
    private String Description;
    private String ValidFrom;
    private String ValidTo;
    /**
     * ApplicableForInitial and ApplicableForMaintenance are primitive booleans that default to
     * false. They are read through isApplicableForInitial and isApplicableForMaintenance.
     */
    private boolean ApplicableForInitial;
    private boolean ApplicableForMaintenance;
    private String DiscountCode;
    private String ServiceSysName;
    /**
     * IsActive, IsServiceBased and IsDelete are Strings in this class. Unlike the boolean flags,
     * they start as null and accept any text, and their accessors keep the Is prefix, as in
     * getIsActive and setIsActive.
     */
    private String IsActive;
    private String CreatedBy;
    private String CreatedDate;
    private String ModifiedBy;
    private String ModifiedDate;
    private String IsServiceBased;
    private String QBDiscountMappingName;
    private String IsDelete;
    private String CompanyId;
    private String BranchSysName;
    /**
     * accountDiscountSetupDcs is a single String, not a collection, and it is the only field here
     * whose name starts with a lower-case letter.
     */
    private String accountDiscountSetupDcs;

    public boolean isDiscountPercent() {
        return IsDiscountPercent;
    }

    /**
     * This setter writes only the flag, and setDiscountPercent(String) further down writes only
     * the percent text. Java picks between them by argument type, so calling
     * setDiscountPercent(false) leaves a stored "15" unchanged.
     */
    public void setDiscountPercent(boolean discountPercent) {
        IsDiscountPercent = discountPercent;
    }

    public String getAccountDiscountSetupDcs() {
        return accountDiscountSetupDcs;
    }

    public void setAccountDiscountSetupDcs(String accountDiscountSetupDcs) {
        this.accountDiscountSetupDcs = accountDiscountSetupDcs;
    }

    /**
     * Under bean naming, this pair exposes a property called applicableForInitial, read through
     * "is" rather than "get" because the field is a boolean.
     */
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

    public String getBranchSysName() {
        return BranchSysName;
    }

    public void setBranchSysName(String branchSysName) {
        BranchSysName = branchSysName;
    }

    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String companyId) {
        CompanyId = companyId;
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

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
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

    public String getDiscountPercent() {
        return DiscountPercent;
    }

    public void setDiscountPercent(String discountPercent) {
        DiscountPercent = discountPercent;
    }

    public String getDiscountSetupId() {
        return DiscountSetupId;
    }

    public void setDiscountSetupId(String discountSetupId) {
        DiscountSetupId = discountSetupId;
    }

    /**
     * getIsActive returns the text exactly as it was set, with no conversion to a boolean. A null
     * result means the field was never set or was set to null.
     */
    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
    }

    public String getIsDelete() {
        return IsDelete;
    }

    public void setIsDelete(String isDelete) {
        IsDelete = isDelete;
    }

    public String getIsServiceBased() {
        return IsServiceBased;
    }

    public void setIsServiceBased(String isServiceBased) {
        IsServiceBased = isServiceBased;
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

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getQBDiscountMappingName() {
        return QBDiscountMappingName;
    }

    public void setQBDiscountMappingName(String qBDiscountMappingName) {
        QBDiscountMappingName = qBDiscountMappingName;
    }

    public String getServiceSysName() {
        return ServiceSysName;
    }

    public void setServiceSysName(String serviceSysName) {
        ServiceSysName = serviceSysName;
    }

    public String getSysName() {
        return SysName;
    }

    public void setSysName(String sysName) {
        SysName = sysName;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getUsage() {
        return Usage;
    }

    public void setUsage(String usage) {
        Usage = usage;
    }

    /**
     * ValidFrom and ValidTo are unchecked text, and this class neither parses them as dates nor
     * checks their order.
     */
    public String getValidFrom() {
        return ValidFrom;
    }

    public void setValidFrom(String validFrom) {
        ValidFrom = validFrom;
    }

    public String getValidTo() {
        return ValidTo;
    }

    public void setValidTo(String validTo) {
        ValidTo = validTo;
    }
}
