/*
 * Describes one address property type as eleven String fields with getters and setters, including
 * audit fields for the creator, the modifier and their dates. All values, dates and flags
 * included, are kept as unparsed text, and any field not set stays null.
 */
package com.info.dreampestservices.dto;

public class PropertyTypeDTO {
    private String AddressPropertyTypeId;

    private String CompanyId;

    /**
     * A single String like the rest: whatever the caller assigns is returned unchanged, with no
     * link to any other object.
     */
    private String CompanyMasterDc;

    private String CreatedBy;

    /**
     * Dates are plain text, so ordering or comparing them depends on the format the caller
     * supplies; nothing here parses them.
     */
    private String CreatedDate;

    private String IsActive;

    /**
     * Kept as text beside IsActive; the class does not relate the two flags or enforce any
     * combination of them.
     */
    private String IsSystem;

    private String ModifiedBy;

    private String ModifiedDate;

    private String Name;

    private String SysName;

    public String getAddressPropertyTypeId() {
        return AddressPropertyTypeId;
    }

    public void setAddressPropertyTypeId(String addressPropertyTypeId) {
        AddressPropertyTypeId = addressPropertyTypeId;
    }

    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String companyId) {
        CompanyId = companyId;
    }

    public String getCompanyMasterDc() {
        return CompanyMasterDc;
    }

    public void setCompanyMasterDc(String companyMasterDc) {
        CompanyMasterDc = companyMasterDc;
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

    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
    }

    public String getIsSystem() {
        return IsSystem;
    }

    public void setIsSystem(String isSystem) {
        IsSystem = isSystem;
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

    public String getSysName() {
        return SysName;
    }

    public void setSysName(String sysName) {
        SysName = sysName;
    }

}
