/*
 * Holds one obstruction entry as plain mutable values with no logic of its own. Each setter stores
 * its argument exactly as given and each getter returns the stored value, with no checks, trimming
 * or conversion. The description and location text sit beside ids for the area and the work order,
 * plus audit fields for who created or modified the record and when.
 */
package com.info.dreampestservices.NPMA.dto;

public class NPMA_Obstruction_DTO {

    /**
     * A primitive boolean, so a new instance reports false from isActive until setActive is
     * called; it can never be null, unlike every String field here.
     */
    private boolean IsActive;
    private String CreatedBy;
    /**
     * Held as a String, so no numeric or format check applies to this id; an unset id reads as
     * null.
     */
    private String WoNPMAInspectionObstructionId;
    private String AreaId;
    private String Locations;
    private String InspectionObstructionDescription;
    /**
     * Creation and modification dates are kept as raw text and never parsed, so "2024" and a full
     * timestamp are both accepted unchanged and comparisons between them are plain string
     * comparisons.
     */
    private String CreatedDate;

    private String WorkorderId;
    private String ModifiedDate;
    private String ModifiedBy;


    /**
     * Following JavaBeans boolean naming, the accessor pair isActive and setActive exposes a
     * property called active rather than the field name IsActive.
     */
    public boolean isActive() {
        return IsActive;
    }

    public void setActive(boolean value) {
        this.IsActive = value;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String value) {
        this.CreatedBy = value;
    }

    public String getWoNPMAInspectionObstructionId() {
        return WoNPMAInspectionObstructionId;
    }

    public void setWoNPMAInspectionObstructionId(String value) {
        this.WoNPMAInspectionObstructionId = value;
    }

    public String getAreaId() {
        return AreaId;
    }

    public void setAreaId(String value) {
        this.AreaId = value;
    }

    public String getLocations() {
        return Locations;
    }

    public void setLocations(String value) {
        this.Locations = value;
    }

    public String getInspectionObstructionDescription() {
        return InspectionObstructionDescription;
    }

    public void setInspectionObstructionDescription(String value) {
        this.InspectionObstructionDescription = value;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String value) {
        this.CreatedDate = value;
    }

    public String getWorkorderId() {
        return WorkorderId;
    }

    public void setWorkorderId(String value) {
        this.WorkorderId = value;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String value) {
        this.ModifiedDate = value;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String value) {
        this.ModifiedBy = value;
    }
}
