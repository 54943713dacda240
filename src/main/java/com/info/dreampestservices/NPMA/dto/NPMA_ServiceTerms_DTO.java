/*
 * Holds one terms-and-conditions entry attached to a work order. It holds its own id, a department
 * id, a terms id, the terms text, an active marker kept as text and audit fields. Values pass
 * through the setters and getters unchanged.
 */
package com.info.dreampestservices.NPMA.dto;

public class NPMA_ServiceTerms_DTO {
    private String WoNPMAServiceTermsId;
    private String DepartmentId;
    /**
     * The full terms text is kept in a single String with no length limit and no formatting
     * applied.
     */
    private String TermsnConditions;
    /**
     * Both TermsId and DepartmentId are stored as given, with no link between them checked here.
     */
    private String TermsId;
    /**
     * Stored as a String, so its accessors are getIsActive and setIsActive, and a new instance
     * returns null rather than false.
     */
    private String IsActive;
    private String WorkorderId;
    private String CreatedDate;
    private String CreatedBy;
    private String ModifiedDate;
    private String ModifiedBy;

    public String getWoNPMAServiceTermsId() {
        return WoNPMAServiceTermsId;
    }

    public void setWoNPMAServiceTermsId(String value) {
        this.WoNPMAServiceTermsId = value;
    }

    public String getWorkorderId() {
        return WorkorderId;
    }

    public void setWorkorderId(String value) {
        this.WorkorderId = value;
    }

    public String getDepartmentId() {
        return DepartmentId;
    }

    public void setDepartmentId(String value) {
        this.DepartmentId = value;
    }

    public String getTermsnConditions() {
        return TermsnConditions;
    }

    public void setTermsnConditions(String value) {
        this.TermsnConditions = value;
    }

    public String getTermsId() {
        return TermsId;
    }

    public void setTermsId(String value) {
        this.TermsId = value;
    }

    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String value) {
        this.IsActive = value;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String value) {
        this.CreatedDate = value;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String value) {
        this.CreatedBy = value;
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
