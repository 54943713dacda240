/*
 * Holds a lead id with its created and modified dates, all as unparsed Strings that each getter
 * returns exactly as its setter stored, or null when unset.
 */
package com.info.dreampestservices.dto;

public class AppointmentInfoSales_BasicInfoDTO {
    private String LeadId;
    private String CreatedDate;
    private String ModifiedDate;

    public String getLeadId() {
        return LeadId;
    }

    public void setLeadId(String leadId) {
        LeadId = leadId;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }
}
