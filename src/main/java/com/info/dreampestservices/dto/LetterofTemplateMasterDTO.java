/*
 * Holds one letter template: ids for its company and branch, a branch name, a template name and
 * sys name, subject, header, content and footer text, a type, an active flag, and audit fields.
 * IsActive is the only field that is not a String.
 */
package com.info.dreampestservices.dto;

public class LetterofTemplateMasterDTO {

    private String LetterTemplateId;

    private String CompanyId;

    private String BranchMasterId;

    /**
     * BranchName sits beside BranchMasterId, and nothing here keeps the two in step.
     */
    private String BranchName;

    private String TemplateName;

    private String SysName;

    private String TemplateSubject;

    /**
     * TemplateHeader, TemplateContent and TemplateFooter are held as three separate Strings, and
     * nothing here joins them.
     */
    private String TemplateContent;

    /**
     * A primitive boolean, so it is false until set and can never be null, unlike the String flags
     * elsewhere in these DTOs. Its getter is named getIsActive.
     */
    private boolean IsActive;

    private String LetterTemplateType;

    private String TemplateHeader;

    private String TemplateFooter;

    /**
     * Both this field and BillingStageMasterDcs are plain Strings, so any related data arrives
     * here only as text.
     */
    private String CompanyMasterDc;

    private String BillingStageMasterDcs;

    private String CreatedDate;

    private String CreatedBy;

    private String ModifiedDate;

    private String ModifiedBy;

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

    public String getBillingStageMasterDcs() {
        return BillingStageMasterDcs;
    }

    public void setBillingStageMasterDcs(String billingStageMasterDcs) {
        BillingStageMasterDcs = billingStageMasterDcs;
    }

    public String getCompanyMasterDc() {
        return CompanyMasterDc;
    }

    public void setCompanyMasterDc(String companyMasterDc) {
        CompanyMasterDc = companyMasterDc;
    }

    public String getTemplateFooter() {
        return TemplateFooter;
    }

    public void setTemplateFooter(String templateFooter) {
        TemplateFooter = templateFooter;
    }

    public String getTemplateHeader() {
        return TemplateHeader;
    }

    public void setTemplateHeader(String templateHeader) {
        TemplateHeader = templateHeader;
    }

    public String getLetterTemplateType() {
        return LetterTemplateType;
    }

    public void setLetterTemplateType(String letterTemplateType) {
        LetterTemplateType = letterTemplateType;
    }

    public boolean getIsActive() {
        return IsActive;
    }

    public void setIsActive(boolean isActive) {
        IsActive = isActive;
    }

    public String getTemplateContent() {
        return TemplateContent;
    }

    public void setTemplateContent(String templateContent) {
        TemplateContent = templateContent;
    }

    public String getTemplateSubject() {
        return TemplateSubject;
    }

    public void setTemplateSubject(String templateSubject) {
        TemplateSubject = templateSubject;
    }

    public String getSysName() {
        return SysName;
    }

    public void setSysName(String sysName) {
        SysName = sysName;
    }

    public String getTemplateName() {
        return TemplateName;
    }

    public void setTemplateName(String templateName) {
        TemplateName = templateName;
    }

    public String getBranchName() {
        return BranchName;
    }

    public void setBranchName(String branchName) {
        BranchName = branchName;
    }

    public String getBranchMasterId() {
        return BranchMasterId;
    }

    public void setBranchMasterId(String branchMasterId) {
        BranchMasterId = branchMasterId;
    }

    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String companyId) {
        CompanyId = companyId;
    }

    public String getLetterTemplateId() {
        return LetterTemplateId;
    }

    public void setLetterTemplateId(String letterTemplateId) {
        LetterTemplateId = letterTemplateId;
    }
}
