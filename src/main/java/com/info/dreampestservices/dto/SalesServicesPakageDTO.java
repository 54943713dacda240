/*
 * Holds one sales service package as plain fields plus a JSON array of nested entries. Each field
 * has a getter and a setter, and the class has no other logic. Every scalar value is a String,
 * including cost, identifiers, dates and the two flags. Parsing, validation and defaults are
 * therefore left to whoever fills or reads the object, and unset fields stay null.
 */
package com.info.dreampestservices.dto;

import org.json.JSONArray;

public class SalesServicesPakageDTO 
{
    /**
     * Kept as text exactly as set and never parsed here, so the caller must convert a value such
     * as "120.50" before doing any arithmetic.
     */
    private String PackageCost;
    private String CompanyId;
    private String CategorySysName;
    private String PackageName;
    private String FrequencyId;
    private String FrequencyName;
    private String CreatedBy;
    private String CreatedDate;
    private String ModifiedBy;
    private String ModifiedDate;
    /**
     * ServiceId, ServiceMaster and ServiceSysName are independent strings; setting one leaves the
     * others unchanged.
     */
    private String ServiceId;
    private String ServiceMaster;
    private String ServiceSysName;
    private String ServicePackageId;
    /**
     * IsTBD and IsDelete are flags stored as Strings rather than booleans, so callers test them by
     * string comparison, and an unset flag reads as null, not false.
     */
    private String IsTBD;
    private String IsDelete;

    /**
     * Nested entries are held as an org.json JSONArray. The setter stores the given array and the
     * getter returns that same object, so a change made through either reference is seen by both.
     */
    private JSONArray ServicepakageDetails;

    public String getServicePackageId ()
    {
        return ServicePackageId;
    }

    public void setServicePackageId (String ServicePackageId)
    {
        this.ServicePackageId = ServicePackageId;
    }

    public String getCompanyId ()
    {
        return CompanyId;
    }

    public void setCompanyId (String CompanyId)
    {
        this.CompanyId = CompanyId;
    }

    public String getCategorySysName ()
    {
        return CategorySysName;
    }

    public void setCategorySysName (String CategorySysName)
    {
        this.CategorySysName = CategorySysName;
    }

    public String getPackageName ()
    {
        return PackageName;
    }

    public void setPackageName (String PackageName)
    {
        this.PackageName = PackageName;
    }

    public String getFrequencyId ()
    {
        return FrequencyId;
    }

    public void setFrequencyId (String FrequencyId)
    {
        this.FrequencyId = FrequencyId;
    }

    public String getPackageCost ()
    {
        return PackageCost;
    }

    public void setPackageCost (String PackageCost)
    {
        this.PackageCost = PackageCost;
    }

    public String getServiceId ()
    {
        return ServiceId;
    }

    public void setServiceId (String ServiceId)
    {
        this.ServiceId = ServiceId;
    }

    public String getServiceSysName ()
    {
        return ServiceSysName;
    }

    public void setServiceSysName (String ServiceSysName)
    {
        this.ServiceSysName = ServiceSysName;
    }

    public String getFrequencyName ()
    {
        return FrequencyName;
    }

    public void setFrequencyName (String FrequencyName)
    {
        this.FrequencyName = FrequencyName;
    }

    public String getServiceMaster ()
    {
        return ServiceMaster;
    }

    public void setServiceMaster (String ServiceMaster)
    {
        this.ServiceMaster = ServiceMaster;
    }

    public String getCreatedDate ()
    {
        return CreatedDate;
    }

    public void setCreatedDate (String CreatedDate)
    {
        this.CreatedDate = CreatedDate;
    }

    public String getCreatedBy ()
    {
        return CreatedBy;
    }

    public void setCreatedBy (String CreatedBy)
    {
        this.CreatedBy = CreatedBy;
    }

    public String getModifiedDate ()
    {
        return ModifiedDate;
    }

    public void setModifiedDate (String ModifiedDate)
    {
        this.ModifiedDate = ModifiedDate;
    }

    public String getModifiedBy ()
    {
        return ModifiedBy;
    }

    public void setModifiedBy (String ModifiedBy)
    {
        this.ModifiedBy = ModifiedBy;
    }

    public String getIsTBD() {
        return IsTBD;
    }

    public void setIsTBD(String isTBD) {
        IsTBD = isTBD;
    }

    public JSONArray getServicepakageDetails() {
        return ServicepakageDetails;
    }

    public void setServicepakageDetails(JSONArray servicepakageDetails) {
        ServicepakageDetails = servicepakageDetails;
    }

    public String getIsDelete() {
        return IsDelete;
    }

    public void setIsDelete(String isDelete) {
        IsDelete = isDelete;
    }
}
