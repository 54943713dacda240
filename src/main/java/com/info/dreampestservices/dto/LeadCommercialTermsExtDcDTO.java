/*
 * Holds the terms and conditions of a commercial lead for a branch, as private string fields with
 * one getter and one setter each and no checks. The terms text, dates and identifiers are stored
 * exactly as set and are null until then.
 */
package com.info.dreampestservices.dto;

public class LeadCommercialTermsExtDcDTO {
    private String LeadCommercialTermsId;
    private String LeadId;
    private String BranchSysName;
    /**
     * TermsnConditions holds the whole terms text as one string, with no length limit or
     * formatting applied here.
     */
    private String TermsnConditions;
    /**
     * The audit dates are strings in whatever format callers set, and nothing parses them.
     */
    private String CreatedDate;
    private String CreatedBy;
    private String ModifiedDate;
    private String ModifiedBy;
    /**
     * TermsId is a separate identifier from LeadCommercialTermsId, and the class keeps both
     * without relating them.
     */
    private String TermsId;

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(final String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(final String modifiedDate) {
        ModifiedDate = modifiedDate;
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

    public String getTermsId() {
        return TermsId;
    }

    public void setTermsId(final String termsId) {
        TermsId = termsId;
    }

    public String getTermsnConditions() {
        return TermsnConditions;
    }

    public void setTermsnConditions(final String termsnConditions) {
        TermsnConditions = termsnConditions;
    }

    public String getBranchSysName() {
        return BranchSysName;
    }

    public void setBranchSysName(final String branchSysName) {
        BranchSysName = branchSysName;
    }

    public String getLeadId() {
        return LeadId;
    }

    public void setLeadId(final String leadId) {
        LeadId = leadId;
    }

    public String getLeadCommercialTermsId() {
        return LeadCommercialTermsId;
    }

    public void setLeadCommercialTermsId(final String leadCommercialTermsId) {
        LeadCommercialTermsId = leadCommercialTermsId;
    }
}
