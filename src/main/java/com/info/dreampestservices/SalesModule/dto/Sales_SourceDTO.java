/*
 * Holds one source record as a plain bean with accessors. It carries audit fields, ids, a category
 * id, names, an active value and a selection flag.
 */
package com.info.dreampestservices.SalesModule.dto;

public class Sales_SourceDTO {

    /**
     * These and the string fields below start empty rather than null, so their getters return
     * empty text until set. SourceFullName has no initializer and starts null.
     */
    private String CreatedBy = "", CreatedDate = "";
    private String ModifiedBy = "", ModifiedDate = "";
    private String SourceFullName;
    /**
     * A primitive flag that starts false. Its accessors are isSelect and setSelect, following the
     * bean naming for booleans.
     */
    private boolean IsSelect;

    /**
     * IsActive is held as text, not as a boolean, so callers must interpret its value themselves.
     */
    private String SourceId = "", SourceSysName = "", SourceCategoryId = "", Name = "", IsActive  = "";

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

    public String getSourceFullName() {
        return SourceFullName;
    }

    public void setSourceFullName(String sourceFullName) {
        SourceFullName = sourceFullName;
    }

    public String getSourceId() {
        return SourceId;
    }

    public void setSourceId(String sourceId) {
        SourceId = sourceId;
    }

    public String getSourceSysName() {
        return SourceSysName;
    }

    public void setSourceSysName(String sourceSysName) {
        SourceSysName = sourceSysName;
    }

    public String getSourceCategoryId() {
        return SourceCategoryId;
    }

    public void setSourceCategoryId(String sourceCategoryId) {
        SourceCategoryId = sourceCategoryId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
    }


    public boolean isSelect() {
        return IsSelect;
    }

    public void setSelect(boolean select) {
        IsSelect = select;
    }
}
