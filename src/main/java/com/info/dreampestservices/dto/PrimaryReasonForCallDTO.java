/*
 * Represents one call-reason category as ten String fields with getters, setters and a toString
 * for logging. Identifiers, the IsActive and IsSystem flags and ServiceMasters are all plain text.
 * Nothing is converted or validated, and unset fields are null.
 */
package com.info.dreampestservices.dto;

public class PrimaryReasonForCallDTO {
    private String CategoryId;

    private String SysName;

    /**
     * A single String, not a collection: whatever text is set is returned unchanged, so any
     * structure inside it must be parsed by the caller.
     */
    private String ServiceMasters;

    private String CompanyId;

    private String IsActive;

    private String DepartmentSysName;

    private String CompanyKey;

    /**
     * Stored as text, so any test of this flag depends on the exact spelling the caller set; no
     * boolean conversion happens here.
     */
    private String IsSystem;

    private String DepartmentId;

    private String Name;

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String categoryId) {
        CategoryId = categoryId;
    }

    public String getSysName() {
        return SysName;
    }

    public void setSysName(String sysName) {
        SysName = sysName;
    }

    public String getServiceMasters() {
        return ServiceMasters;
    }

    public void setServiceMasters(String serviceMasters) {
        ServiceMasters = serviceMasters;
    }

    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String companyId) {
        CompanyId = companyId;
    }

    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
    }

    public String getDepartmentSysName() {
        return DepartmentSysName;
    }

    public void setDepartmentSysName(String departmentSysName) {
        DepartmentSysName = departmentSysName;
    }

    public String getCompanyKey() {
        return CompanyKey;
    }

    public void setCompanyKey(String companyKey) {
        CompanyKey = companyKey;
    }

    public String getIsSystem() {
        return IsSystem;
    }

    public void setIsSystem(String isSystem) {
        IsSystem = isSystem;
    }

    public String getDepartmentId() {
        return DepartmentId;
    }

    public void setDepartmentId(String departmentId) {
        DepartmentId = departmentId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    /**
     * Concatenates every field in declaration order behind the fixed prefix ClassPojo, and null
     * fields appear as the word null. Values are not escaped, so a value containing a comma or
     * bracket makes the output ambiguous to split back into fields.
     */
    @Override
    public String toString() {
        return "ClassPojo [CategoryId = " + CategoryId + ", SysName = " + SysName + ", ServiceMasters = " + ServiceMasters + ", CompanyId = " + CompanyId + ", IsActive = " + IsActive + ", DepartmentSysName = " + DepartmentSysName + ", CompanyKey = " + CompanyKey + ", IsSystem = " + IsSystem + ", DepartmentId = " + DepartmentId + ", Name = " + Name + "]";
    }

}
