/*
 * Holds one "other document" record attached to a work order as a plain mutable bean: work-order
 * and lead identifiers, a company key, the document's path, title and description, and
 * created/modified audit stamps. Callers fill it through setters and read it back through getters;
 * it runs no logic, validates nothing and shares no state with other objects.
 */
package com.info.dreampestservices.dto;

public class MechanicalWOOtherDocument_DTO {
    /**
     * Each field, dates and ids included, is a String with no initializer, so any value never set
     * reads back as null rather than as an empty string.
     */
    private String CreatedDate;
    private String CreatedByDevice;
    private String WOOtherDocId;
    private String WorkOrderId;
    private String WorkOrderNo;
    private String LeadNo;
    private String CompanyKey;
    private String WOOtherDocPath;
    private String WOOtherDocTitle;
    /**
     * Unlike the WOOtherDoc fields, this one is spelled with a lowercase "o", and its getter and
     * setter keep that spelling, so callers must use getWoOtherDocDescription and
     * setWoOtherDocDescription.
     */
    private String WoOtherDocDescription;
    private String CreatedBy;
    private String ModifiedDate;
    private String ModifiedBy;

    public String getCreatedDate() {
        return CreatedDate;
    }

    /**
     * Setters store the given reference as-is, with no trimming, format check or null guard, so
     * date strings keep whatever format the caller supplies.
     */
    public void setCreatedDate(String CreatedDate) {
        this.CreatedDate = CreatedDate;
    }

    public String getCreatedByDevice() {
        return CreatedByDevice;
    }

    public void setCreatedByDevice(String CreatedByDevice) {
        this.CreatedByDevice = CreatedByDevice;
    }

    public String getWOOtherDocId() {
        return WOOtherDocId;
    }

    public void setWOOtherDocId(String WOOtherDocId) {
        this.WOOtherDocId = WOOtherDocId;
    }

    public String getWorkOrderId() {
        return WorkOrderId;
    }

    public void setWorkOrderId(String WorkOrderId) {
        this.WorkOrderId = WorkOrderId;
    }

    public String getWorkOrderNo() {
        return WorkOrderNo;
    }

    public void setWorkOrderNo(String WorkOrderNo) {
        this.WorkOrderNo = WorkOrderNo;
    }

    public String getLeadNo() {
        return LeadNo;
    }

    public void setLeadNo(String LeadNo) {
        this.LeadNo = LeadNo;
    }

    public String getCompanyKey() {
        return CompanyKey;
    }

    public void setCompanyKey(String CompanyKey) {
        this.CompanyKey = CompanyKey;
    }

    public String getWOOtherDocPath() {
        return WOOtherDocPath;
    }

    public void setWOOtherDocPath(String WOOtherDocPath) {
        this.WOOtherDocPath = WOOtherDocPath;
    }

    public String getWOOtherDocTitle() {
        return WOOtherDocTitle;
    }

    public void setWOOtherDocTitle(String WOOtherDocTitle) {
        this.WOOtherDocTitle = WOOtherDocTitle;
    }

    public String getWoOtherDocDescription() {
        return WoOtherDocDescription;
    }

    public void setWoOtherDocDescription(String WoOtherDocDescription) {
        this.WoOtherDocDescription = WoOtherDocDescription;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String CreatedBy) {
        this.CreatedBy = CreatedBy;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String ModifiedDate) {
        this.ModifiedDate = ModifiedDate;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String ModifiedBy) {
        this.ModifiedBy = ModifiedBy;
    }
}
