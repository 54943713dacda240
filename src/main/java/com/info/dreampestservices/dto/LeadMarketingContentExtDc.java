/*
 * Pairs a lead id with a content system name, plus four audit fields, all held as Strings with
 * plain accessors.
 */
package com.info.dreampestservices.dto;

public class LeadMarketingContentExtDc {

    private String ModifiedBy;
    private String ModifiedDate;
    private String CreatedBy;
    private String CreatedDate;
    /**
     * These two fields have no access modifier, unlike the private audit fields above, so
     * same-package code can set them without the setters.
     */
    String LeadId;
    String ContentSysName;

    public String getLeadId() {
        return LeadId;
    }

    public void setLeadId(String leadId) {
        LeadId = leadId;
    }

    public String getContentSysName() {
        return ContentSysName;
    }

    public void setContentSysName(String contentSysName) {
        ContentSysName = contentSysName;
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
}
