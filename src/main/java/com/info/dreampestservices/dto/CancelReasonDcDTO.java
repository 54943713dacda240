/*
 * Holds one cancel-reason entry: its text and id, company id and key, description, active and
 * controllable flags, stage and status system names, a type and created/modified audit strings.
 * Each accessor copies one field in or out unchanged, and all values, flags included, are strings
 * that start as null.
 */
package com.info.dreampestservices.dto;

public class CancelReasonDcDTO {

    /**
     * All fourteen fields share one declaration with no access modifier, so they are
     * package-private: other classes in this package can read or write them directly, bypassing
     * the setters, while code elsewhere must use the accessors.
     */
    String CancelReason, CancelReasonMasterId, CompanyId, CompanyKey, CreatedBy, CreatedDate, Description, IsActive, IsControllable, ModifiedBy, ModifiedDate, StageSysName, StatusSysName, Type;

    public String getCancelReason() {
        return CancelReason;
    }

    public void setCancelReason(String cancelReason) {
        CancelReason = cancelReason;
    }

    public String getCancelReasonMasterId() {
        return CancelReasonMasterId;
    }

    public void setCancelReasonMasterId(String cancelReasonMasterId) {
        CancelReasonMasterId = cancelReasonMasterId;
    }

    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String companyId) {
        CompanyId = companyId;
    }

    public String getCompanyKey() {
        return CompanyKey;
    }

    public void setCompanyKey(String companyKey) {
        CompanyKey = companyKey;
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

    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
    }

    /**
     * Returns the stored text as is; no parsing to a boolean happens here, so callers must
     * interpret the value themselves.
     */
    public String getIsControllable() {
        return IsControllable;
    }

    public void setIsControllable(String isControllable) {
        IsControllable = isControllable;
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

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }
}
