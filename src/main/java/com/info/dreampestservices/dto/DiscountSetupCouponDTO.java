/*
 * Holds one coupon discount setup. It carries an identity and name, a percent or a fixed amount,
 * usage and type, a validity window, the discount code, the linked service, audit stamps, and the
 * company and branch. Four flags are primitive booleans and every other field is text. Setters
 * store values unchanged and getters return them, so this class enforces no rule between fields,
 * such as the choice of a percent or an amount.
 */
package com.info.dreampestservices.dto;

public class DiscountSetupCouponDTO 
{
    private String DiscountSetupId;
    private String SysName;
    private String Name;
    /**
     * DiscountPercent holds the percent value as text. IsDiscountPercent, further down, is the
     * boolean that marks the discount as a percent. Both share the accessor stem DiscountPercent.
     */
    private String DiscountPercent;
    private String Usage;
    private String Type;
    private String DiscountAmount;
    private String Description;
    private String ValidFrom;
    private String ValidTo;
    private String DiscountCode;
    private String ServiceSysName;
    /**
     * The four boolean fields are primitives, so on a new object each one reads false, not null.
     */
    private boolean IsActive;
    private String CreatedBy;
    private String CreatedDate;
    private String ModifiedBy;
    private String ModifiedDate;
    /**
     * ApplicableForInitial and ApplicableForMaintenance are Strings in this class, whereas
     * DiscountSetupCreditDTO keeps them as booleans.
     */
    private String ApplicableForInitial;
    private String ApplicableForMaintenance;
    private boolean IsDiscountPercent;
    private boolean IsServiceBased;
    private String QBDiscountMappingName;
    /**
     * CompanyMastersDc and accountDiscountSetupDcs are each held as a single String, not as a
     * nested object or a list.
     */
    private String CompanyMastersDc;
    private boolean IsDelete;
    private String CompanyId;
    private String BranchSysName;
    private String accountDiscountSetupDcs;

    /**
     * The boolean accessors drop the Is prefix, as in isActive and setActive, so under bean naming
     * the property is called active, not IsActive.
     */
    public boolean isActive() {
        return IsActive;
    }

    public void setActive(boolean active) {
        IsActive = active;
    }

    public boolean isDelete() {
        return IsDelete;
    }

    public void setDelete(boolean delete) {
        IsDelete = delete;
    }

    /**
     * isDiscountPercent reads the boolean flag, and getDiscountPercent below reads the String
     * percent. For example, after setDiscountPercent(true) and setDiscountPercent("10"),
     * isDiscountPercent() returns true and getDiscountPercent() returns "10".
     */
    public boolean isDiscountPercent() {
        return IsDiscountPercent;
    }

    public void setDiscountPercent(boolean discountPercent) {
        IsDiscountPercent = discountPercent;
    }

    public boolean isServiceBased() {
        return IsServiceBased;
    }

    public void setServiceBased(boolean serviceBased) {
        IsServiceBased = serviceBased;
    }

    public String getAccountDiscountSetupDcs() {
        return accountDiscountSetupDcs;
    }

    public void setAccountDiscountSetupDcs(String accountDiscountSetupDcs) {
        this.accountDiscountSetupDcs = accountDiscountSetupDcs;
    }

    public String getApplicableForInitial() {
        return ApplicableForInitial;
    }

    public void setApplicableForInitial(String applicableForInitial) {
        ApplicableForInitial = applicableForInitial;
    }

    public String getApplicableForMaintenance() {
        return ApplicableForMaintenance;
    }

    public void setApplicableForMaintenance(String applicableForMaintenance) {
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

    public String getCompanyMastersDc() {
        return CompanyMastersDc;
    }

    public void setCompanyMastersDc(String companyMastersDc) {
        CompanyMastersDc = companyMastersDc;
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

    /**
     * This method overloads setDiscountPercent(boolean) above, and the argument type alone decides
     * which field is written. Passing a boolean never changes the String percent, and passing a
     * String never changes the flag.
     */
    public void setDiscountPercent(String discountPercent) {
        DiscountPercent = discountPercent;
    }

    public String getDiscountSetupId() {
        return DiscountSetupId;
    }

    public void setDiscountSetupId(String discountSetupId) {
        DiscountSetupId = discountSetupId;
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
     * ValidFrom and ValidTo are free text. Nothing here checks that they parse as dates or that
     * ValidFrom comes before ValidTo.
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
