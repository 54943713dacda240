/*
 * Carries one maintenance-service price line for a commercial lead, with its frequency name, a
 * user name and a company key, as private string fields behind plain accessors. No value is parsed
 * or checked, so prices and dates remain whatever text callers set. toString lists every field but
 * not in declaration order: it starts with the modification fields and ends with userName and
 * companyKey.
 */
package com.info.dreampestservices.dto;

public class LeadCommercialMaintInfoExtDcDTO {
    private String LeadCommMaintInfoId;
    private String LeadId;
    /**
     * FrequencySysName is free text. Nothing ties it to MaintenancePrice or checks it against a
     * list.
     */
    private String FrequencySysName;
    private String maintenanceDescription;
    /**
     * MaintenancePrice is held as a string, so a value such as 120.50 is kept exactly as given,
     * and any arithmetic must parse it first.
     */
    private String MaintenancePrice;
    private String CreatedDate;
    private String CreatedBy;
    private String ModifiedDate;
    private String ModifiedBy;
    private String userName;
    private String companyKey;

    /**
     * Builds the text from all eleven fields, and nulls print as null. The single-quote wrapping
     * does not escape quotes inside values.
     */
    @Override
    public String toString() {
        return "LeadCommercialMaintInfoExtDcDTO{" +
                "ModifiedBy='" + ModifiedBy + '\'' +
                ", ModifiedDate='" + ModifiedDate + '\'' +
                ", CreatedBy='" + CreatedBy + '\'' +
                ", CreatedDate='" + CreatedDate + '\'' +
                ", FrequencySysName='" + FrequencySysName + '\'' +
                ", maintenanceDescription='" + maintenanceDescription + '\'' +
                ", MaintenancePrice='" + MaintenancePrice + '\'' +
                ", LeadId='" + LeadId + '\'' +
                ", LeadCommMaintInfoId='" + LeadCommMaintInfoId + '\'' +
                ", userName='" + userName + '\'' +
                ", companyKey='" + companyKey + '\'' +
                '}';
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCompanyKey() {
        return companyKey;
    }

    public void setCompanyKey(String companyKey) {
        this.companyKey = companyKey;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    /**
     * The parameter has the field's exact name, so this. is required. Without it, the assignment
     * would write the parameter to itself and leave the field unchanged.
     */
    public void setModifiedBy(final String ModifiedBy) {
        this.ModifiedBy = ModifiedBy;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    /**
     * This setter has the same shadowing as setModifiedBy, so dropping this. would leave
     * ModifiedDate unchanged.
     */
    public void setModifiedDate(final String ModifiedDate) {
        this.ModifiedDate = ModifiedDate;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(final String createdBy) {
        CreatedBy = createdBy;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(final String createdDate) {
        CreatedDate = createdDate;
    }

    public String getFrequencySysName() {
        return FrequencySysName;
    }

    public void setFrequencySysName(final String frequencySysName) {
        FrequencySysName = frequencySysName;
    }

    public String getMaintenanceDescription() {
        return maintenanceDescription;
    }

    public void setMaintenanceDescription(final String maintenanceDescription) {
        this.maintenanceDescription = maintenanceDescription;
    }

    public String getMaintenancePrice() {
        return MaintenancePrice;
    }

    public void setMaintenancePrice(final String maintenancePrice) {
        MaintenancePrice = maintenancePrice;
    }

    public String getLeadId() {
        return LeadId;
    }

    public void setLeadId(final String leadId) {
        LeadId = leadId;
    }

    public String getLeadCommMaintInfoId() {
        return LeadCommMaintInfoId;
    }

    public void setLeadCommMaintInfoId(final String leadCommMaintInfoId) {
        LeadCommMaintInfoId = leadCommMaintInfoId;
    }
}
