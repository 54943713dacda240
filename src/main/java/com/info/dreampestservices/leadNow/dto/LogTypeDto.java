/*
 * Stores one log type record: its id, its name, a company id, active and system flags, and
 * created-by, created-date, modified-by and modified-date audit values. All fields are private
 * strings with no initializer, so each reads null until its setter runs. The accessors pass values
 * straight through without validation or conversion.
 */
package com.info.dreampestservices.leadNow.dto;

public class LogTypeDto {
    private String IsActive;

    private String IsSystem;

    private String CompanyId;

    private String CreatedBy;

    /**
     * Dates stay strings, and no format is enforced here.
     */
    private String CreatedDate;

    /**
     * Starts null like every other field here, so callers that need the id must check it is set.
     */
    private String LogTypeId;

    private String ModifiedBy;

    private String ModifiedDate;

    private String Name;

    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String IsActive) {
        this.IsActive = IsActive;
    }

    public String getIsSystem() {
        return IsSystem;
    }

    public void setIsSystem(String IsSystem) {
        this.IsSystem = IsSystem;
    }

    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String CompanyId) {
        this.CompanyId = CompanyId;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String CreatedBy) {
        this.CreatedBy = CreatedBy;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String CreatedDate) {
        this.CreatedDate = CreatedDate;
    }

    public String getLogTypeId() {
        return LogTypeId;
    }

    public void setLogTypeId(String LogTypeId) {
        this.LogTypeId = LogTypeId;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String ModifiedBy) {
        this.ModifiedBy = ModifiedBy;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String ModifiedDate) {
        this.ModifiedDate = ModifiedDate;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }
}
