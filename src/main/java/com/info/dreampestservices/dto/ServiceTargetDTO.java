/*
 * Represents one target entry as text fields plus two boolean flags, Ischange and Ischecked, which
 * are read through ischange() and ischecked() rather than getter-style names. Values, including
 * IsActive and the created and modified stamps, are stored and returned unchanged with no
 * validation.
 */
package com.info.dreampestservices.dto;

public class ServiceTargetDTO {

    private String Name;
    private String SysName;
    private String Description;
    private String Remarks;
    private String CompanyId;
    private String TargetId;
    /**
     * IsActive is a String rather than a boolean, so its accepted values are set by callers and a
     * null or empty value is kept as is; only the two flags below are true booleans.
     */
    private String IsActive;
    private String CreatedBy;
    private String CreatedDate;
    private String ModifiedBy;
    private String ModifiedDate;

    /**
     * Both flags are primitives, so unlike the String fields they are never null; a new instance
     * reports false for each until its setter is called.
     */
    private boolean Ischange;
    private boolean Ischecked;

    public boolean ischange() {
        return Ischange;
    }

    public void setIschange(boolean ischange) {
        Ischange = ischange;
    }

    public boolean ischecked() {
        return Ischecked;
    }

    public void setIschecked(boolean ischecked) {
        Ischecked = ischecked;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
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

    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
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

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getSysName() {
        return SysName;
    }

    public void setSysName(String sysName) {
        SysName = sysName;
    }

    public String getTargetId() {
        return TargetId;
    }

    public void setTargetId(String targetId) {
        TargetId = targetId;
    }
}
