/*
 * Holds one agreement checklist master entry as ten String fields: its id, company id, system
 * name, title, sequence, active flag, and creation and modification values. Each getter returns
 * what its setter stored, or null until set, and nothing parses the sequence, the flag or the
 * dates.
 */
package com.info.dreampestservices.dto;

public class AgreementChecklist_MasterDTO {
    private String AgreementChecklistId;
    private String CompanyId;
    /**
     * SysName and Title are separate fields, so changing the title leaves the system name as it
     * was.
     */
    private String SysName;
    private String Title;
    /**
     * Sequence is text, so ordering entries by it without parsing compares characters, and "10"
     * sorts before "2".
     */
    private String Sequence;
    private String IsActive;
    private String CreatedDate;
    private String CreatedBy;
    private String ModifiedDate;
    private String ModifiedBy;

    public String getAgreementChecklistId() {
        return AgreementChecklistId;
    }

    public void setAgreementChecklistId(String agreementChecklistId) {
        AgreementChecklistId = agreementChecklistId;
    }

    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String companyId) {
        CompanyId = companyId;
    }

    public String getSysName() {
        return SysName;
    }

    public void setSysName(String sysName) {
        SysName = sysName;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getSequence() {
        return Sequence;
    }

    public void setSequence(String sequence) {
        Sequence = sequence;
    }

    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }
}
