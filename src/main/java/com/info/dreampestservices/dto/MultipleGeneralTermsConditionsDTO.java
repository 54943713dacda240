/*
 * Carries one terms-and-conditions entry for a company: its id, title, type, body text, branch
 * name and system name, active and default flags, and audit stamps. It is a mutable bean with
 * paired getters and setters, plus a toString that prints every field, suited to logging.
 */
package com.info.dreampestservices.dto;

public class MultipleGeneralTermsConditionsDTO {
    private String ModifiedBy;
    private String ModifiedDate;
    private String CreatedBy;
    private String CreatedDate;
    /**
     * IsActive and IsDefault are primitive booleans, so a new instance reports false rather than
     * null; their getters are named getIsActive and getIsDefault instead of the isX form.
     */
    private boolean IsActive;
    private boolean IsDefault;
    private String BranchName;
    private String BranchSysName;
    private String TermsType;
    private String TermsConditions;
    /**
     * TermsTitle is the only field with a default, an empty string; every other String field
     * starts null.
     */
    private String TermsTitle = "";
    private String CompanyId;
    private String Id;

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String ModifiedBy) {
        this.ModifiedBy = ModifiedBy;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String ModifiedDate) {
        this.ModifiedDate = ModifiedDate;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String CreatedBy) {
        this.CreatedBy = CreatedBy;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String CreatedDate) {
        this.CreatedDate = CreatedDate;
    }

    public boolean getIsActive() {
        return IsActive;
    }

    public void setIsActive(boolean IsActive) {
        this.IsActive = IsActive;
    }

    public boolean getIsDefault() {
        return IsDefault;
    }

    public void setIsDefault(boolean IsDefault) {
        this.IsDefault = IsDefault;
    }

    public String getBranchName() {
        return BranchName;
    }

    public void setBranchName(String BranchName) {
        this.BranchName = BranchName;
    }

    public String getBranchSysName() {
        return BranchSysName;
    }

    public void setBranchSysName(String BranchSysName) {
        this.BranchSysName = BranchSysName;
    }

    public String getTermsType() {
        return TermsType;
    }

    public void setTermsType(String TermsType) {
        this.TermsType = TermsType;
    }

    public String getTermsConditions() {
        return TermsConditions;
    }

    public void setTermsConditions(String TermsConditions) {
        this.TermsConditions = TermsConditions;
    }

    public String getTermsTitle() {
        return TermsTitle;
    }

    public void setTermsTitle(String TermsTitle) {
        this.TermsTitle = TermsTitle;
    }

    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String CompanyId) {
        this.CompanyId = CompanyId;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    /**
     * Prints all thirteen fields in declaration order, each String wrapped in single quotes and
     * the two booleans bare.
     */
    @Override
    public String toString() {
        // A null String still gets quotes, so an unset ModifiedBy prints as ModifiedBy='null',
        // which reads the same as the literal text "null"; TermsConditions is printed in full, so
        // output can be long.
        return "MultipleGeneralTermsConditionsDTO{" +
                "ModifiedBy='" + ModifiedBy + '\'' +
                ", ModifiedDate='" + ModifiedDate + '\'' +
                ", CreatedBy='" + CreatedBy + '\'' +
                ", CreatedDate='" + CreatedDate + '\'' +
                ", IsActive=" + IsActive +
                ", IsDefault=" + IsDefault +
                ", BranchName='" + BranchName + '\'' +
                ", BranchSysName='" + BranchSysName + '\'' +
                ", TermsType='" + TermsType + '\'' +
                ", TermsConditions='" + TermsConditions + '\'' +
                ", TermsTitle='" + TermsTitle + '\'' +
                ", CompanyId='" + CompanyId + '\'' +
                ", Id='" + Id + '\'' +
                '}';
    }
}
