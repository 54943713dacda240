/*
 * Holds one source record together with its category id: active flag, name, full name, source id,
 * system name, and created and modified audit values. All fields except SourceFullName start as
 * empty strings, so on a fresh instance only that one reads null. The accessors store and return
 * values unchanged. Unlike PriorityDto and LogTypeDto, this class has no IsSystem field.
 */
package com.info.dreampestservices.leadNow.dto;

public class SourceCatagoryDto {
    private String IsActive ="";

    private String CreatedBy ="";

    private String CreatedDate ="";

    private String ModifiedBy ="";

    private String ModifiedDate ="";

    private String Name ="";

    /**
     * The one field with no initializer, so getSourceFullName returns null until it is set, while
     * every other getter returns an empty string.
     */
    private String SourceFullName;

    private String SourceId ="";

    private String SourceSysName = "";

    /**
     * The only category value stored here; the class has no field for a category name.
     */
    private String SourceCategoryId = "";

    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String IsActive) {
        this.IsActive = IsActive;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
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

    /**
     * May return null even when every other getter returns text, so callers that join values
     * should check this one.
     */
    public String getSourceFullName() {
        return SourceFullName;
    }

    public void setSourceFullName(String SourceFullName) {
        this.SourceFullName = SourceFullName;
    }

    public String getSourceId() {
        return SourceId;
    }

    public void setSourceId(String SourceId) {
        this.SourceId = SourceId;
    }

    public String getSourceSysName() {
        return SourceSysName;
    }

    public void setSourceSysName(String SourceSysName) {
        this.SourceSysName = SourceSysName;
    }

    public String getSourceCategoryId() {
        return SourceCategoryId;
    }

    public void setSourceCategoryId(String SourceCategoryId) {
        this.SourceCategoryId = SourceCategoryId;
    }
}
