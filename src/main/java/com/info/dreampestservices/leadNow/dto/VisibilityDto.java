/*
 * Holds one visibility record in public String fields, each also reachable through a getter and
 * setter that read and write the same field without checks.
 */
package com.info.dreampestservices.leadNow.dto;

public class VisibilityDto {


    /**
     * Because the fields are public, a direct assignment skips the setters; both routes act on the
     * same value, which starts as null.
     */
    public String VisibilityId;

    public String SysName;

    public String CreatedDate;

    public String ModifiedBy;

    public String ModifiedDate;

    public String Name;

    public String CompanyId;




    public String getVisibilityId() {
        return VisibilityId;
    }

    /**
     * No this is needed here: the parameter's lowercase name differs from the capitalised field,
     * so the assignment reaches the field.
     */
    public void setVisibilityId(String visibilityId) {
        VisibilityId = visibilityId;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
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

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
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
}
