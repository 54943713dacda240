/*
 * Holds one unit entry: company, unit and department ids as ints, an active status string and a
 * unit name, with a plain getter and setter for each.
 */
package com.info.dreampestservices.dto;

public class UnitMasterInfo
{
    /**
     * The int ids are 0 on a new instance, so an id that was never set reads the same as one set
     * to 0.
     */
    private int CompanyId;

    /**
     * IsActive is a string and is kept as given, with no boolean check.
     */
    private String IsActive;

    private int UnitId;

    private int DepartmentId;

    private String UnitName;

    public int getCompanyId ()
    {
        return CompanyId;
    }

    public void setCompanyId (int CompanyId)
    {
        this.CompanyId = CompanyId;
    }

    public String getIsActive ()
    {
        return IsActive;
    }

    public void setIsActive (String IsActive)
    {
        this.IsActive = IsActive;
    }

    public int getUnitId ()
    {
        return UnitId;
    }

    public void setUnitId (int UnitId)
    {
        this.UnitId = UnitId;
    }

    public int getDepartmentId ()
    {
        return DepartmentId;
    }

    public void setDepartmentId (int DepartmentId)
    {
        this.DepartmentId = DepartmentId;
    }

    public String getUnitName ()
    {
        return UnitName;
    }

    public void setUnitName (String UnitName)
    {
        this.UnitName = UnitName;
    }

    
}
