/*
 * Holds one commercial-detail record for a lead: audit fields, two tax flags, two validity fields,
 * and text fields for terms of service, intro and cover letter. All fifteen values are Strings
 * with plain accessors, and toString prints each of them.
 */
package com.info.dreampestservices.dto;

public class LeadcommercialDetailextDCDTO {

    private String ModifiedBy;
    private String ModifiedDate;
    private String CreatedBy;
    private String CreatedDate;
    /**
     * Both tax flags are text, not booleans. They are stored as given, and callers interpret them.
     */
    private String IsMaintTaxApplicable;
    private String IsInitialTaxApplicable;
    /**
     * ValidFor and IsAgreementValidFor are separate Strings, and nothing here keeps them
     * consistent with each other.
     */
    private String ValidFor;
    private String IsAgreementValidFor;
    /**
     * Terms of service and intro each have a content field and a sys-name field. The cover letter
     * has only CoverLetterSysName, with no content field in this class.
     */
    private String TermsOfServiceContent;
    private String TermsOfServiceSysName;
    private String IntroContent;
    private String IntroSysName;
    private String CoverLetterSysName;
    private String LeadId;
    private String LeadCommercialDetailId;

    /**
     * Prints every field in declaration order, each wrapped in single quotes. An unset field
     * prints as 'null'. For example, with only LeadId set to 7, the string ends LeadId='7',
     * LeadCommercialDetailId='null'}. Content fields print in full, so long texts make long log
     * lines.
     */
    @Override
    public String toString() {
        return "LeadcommercialDetailextDCDTO{" +
                "ModifiedBy='" + ModifiedBy + '\'' +
                ", ModifiedDate='" + ModifiedDate + '\'' +
                ", CreatedBy='" + CreatedBy + '\'' +
                ", CreatedDate='" + CreatedDate + '\'' +
                ", IsMaintTaxApplicable='" + IsMaintTaxApplicable + '\'' +
                ", IsInitialTaxApplicable='" + IsInitialTaxApplicable + '\'' +
                ", ValidFor='" + ValidFor + '\'' +
                ", IsAgreementValidFor='" + IsAgreementValidFor + '\'' +
                ", TermsOfServiceContent='" + TermsOfServiceContent + '\'' +
                ", TermsOfServiceSysName='" + TermsOfServiceSysName + '\'' +
                ", IntroContent='" + IntroContent + '\'' +
                ", IntroSysName='" + IntroSysName + '\'' +
                ", CoverLetterSysName='" + CoverLetterSysName + '\'' +
                ", LeadId='" + LeadId + '\'' +
                ", LeadCommercialDetailId='" + LeadCommercialDetailId + '\'' +
                '}';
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

    public String getIsMaintTaxApplicable() {
        return IsMaintTaxApplicable;
    }

    public void setIsMaintTaxApplicable(String isMaintTaxApplicable) {
        IsMaintTaxApplicable = isMaintTaxApplicable;
    }

    public String getIsInitialTaxApplicable() {
        return IsInitialTaxApplicable;
    }

    public void setIsInitialTaxApplicable(String isInitialTaxApplicable) {
        IsInitialTaxApplicable = isInitialTaxApplicable;
    }

    public String getValidFor() {
        return ValidFor;
    }

    public void setValidFor(String validFor) {
        ValidFor = validFor;
    }

    public String getIsAgreementValidFor() {
        return IsAgreementValidFor;
    }

    public void setIsAgreementValidFor(String isAgreementValidFor) {
        IsAgreementValidFor = isAgreementValidFor;
    }

    public String getTermsOfServiceContent() {
        return TermsOfServiceContent;
    }

    public void setTermsOfServiceContent(String termsOfServiceContent) {
        TermsOfServiceContent = termsOfServiceContent;
    }

    public String getTermsOfServiceSysName() {
        return TermsOfServiceSysName;
    }

    public void setTermsOfServiceSysName(String termsOfServiceSysName) {
        TermsOfServiceSysName = termsOfServiceSysName;
    }

    public String getIntroContent() {
        return IntroContent;
    }

    public void setIntroContent(String introContent) {
        IntroContent = introContent;
    }

    public String getIntroSysName() {
        return IntroSysName;
    }

    public void setIntroSysName(String introSysName) {
        IntroSysName = introSysName;
    }

    public String getCoverLetterSysName() {
        return CoverLetterSysName;
    }

    public void setCoverLetterSysName(String coverLetterSysName) {
        CoverLetterSysName = coverLetterSysName;
    }

    public String getLeadId() {
        return LeadId;
    }

    public void setLeadId(String leadId) {
        LeadId = leadId;
    }

    public String getLeadCommercialDetailId() {
        return LeadCommercialDetailId;
    }

    public void setLeadCommercialDetailId(String leadCommercialDetailId) {
        LeadCommercialDetailId = leadCommercialDetailId;
    }
}
