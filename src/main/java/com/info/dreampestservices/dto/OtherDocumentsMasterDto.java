/*
 * Carries one master record for an extra document: its title, name, system names for category,
 * branch, department, service and document, ids, audit stamps and a default flag, each behind a
 * plain accessor pair. All ids and dates are kept as Strings, so no parsing or validation happens
 * here.
 */
package com.info.dreampestservices.dto;

public class OtherDocumentsMasterDto {
    /**
     * Dates are plain text and no format is enforced, so comparing them as strings only orders
     * them correctly if every writer uses one fixed, sortable format.
     */
    private String CreatedDate;
    private String CreatedBy;
    private String CompanyId;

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

    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String companyId) {
        CompanyId = companyId;
    }

    public String getCategorySysName() {
        return CategorySysName;
    }

    public void setCategorySysName(String categorySysName) {
        CategorySysName = categorySysName;
    }

    public String getBranchSysName() {
        return BranchSysName;
    }

    public void setBranchSysName(String branchSysName) {
        BranchSysName = branchSysName;
    }

    /**
     * CategorySysName, DepartmentSysName and ServiceSysName start as empty strings, so their
     * getters return "" before any setter runs. BranchSysName, OtherDocSysName and the other
     * String fields start as null, so callers must handle both.
     */
    private String CategorySysName = "";
    private String BranchSysName;
    private String DepartmentSysName = "";



    public String getServiceSysName() {
        return ServiceSysName;
    }

    public void setServiceSysName(String serviceSysName) {
        ServiceSysName = serviceSysName;
    }

    private String ServiceSysName = "";

    public String getOtherDocSysName() {
        return OtherDocSysName;
    }

    public void setOtherDocSysName(String otherDocSysName) {
        OtherDocSysName = otherDocSysName;
    }

    private String OtherDocSysName;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    private String Title;

    public String getServiceId() {
        return ServiceId;
    }

    public void setServiceId(String serviceId) {
        ServiceId = serviceId;
    }

    private String ServiceId;

    public String getOtherDocumentId() {
        return OtherDocumentId;
    }

    public void setOtherDocumentId(String otherDocumentId) {
        OtherDocumentId = otherDocumentId;
    }

    private String OtherDocumentId;

    public String getOtherDocName() {
        return OtherDocName;
    }

    public void setOtherDocName(String otherDocName) {
        OtherDocName = otherDocName;
    }

    private String OtherDocName;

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

    /**
     * Two fields declared in one statement; both start as null.
     */
    private String ModifiedDate, ModifiedBy;

    /**
     * The boolean accessors are named isDefault and setDefault, so bean tools see a property
     * called default, not IsDefault; the field starts as false.
     */
    public boolean isDefault() {
        return IsDefault;
    }

    public void setDefault(boolean aDefault) {
        IsDefault = aDefault;
    }

    private boolean IsDefault;

    public String getDepartmentType() {
        return DepartmentType;
    }

    public void setDepartmentType(String departmentType) {
        DepartmentType = departmentType;
    }

    private String DepartmentType;

    public String getDepartmentSysName() {
        return DepartmentSysName;
    }

    public void setDepartmentSysName(String departmentSysName) {
        DepartmentSysName = departmentSysName;
    }




}
