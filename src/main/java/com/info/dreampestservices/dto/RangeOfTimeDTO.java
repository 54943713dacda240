/*
 * Holds one range-of-time record as eleven plain String fields, with a getter and setter for each
 * and a toString that prints them all. Nothing here parses, validates or links the values: the
 * dates, the active and deleted flags and the interval bounds stay whatever text the caller
 * stores, and an unset field stays null.
 */
package com.info.dreampestservices.dto;

/**
 * Every field, including the ids and flags, is a String, so callers that compare or sort intervals
 * must convert StartInterval and EndInterval themselves. The two bounds are set separately, and no
 * check keeps the start before the end.
 */
public class RangeOfTimeDTO {

    private String EndInterval;

    private String ModifiedDate;

    private String IsActive;

    private String CompanyId;

    private String RangeofTimeId;

    private String ModifiedBy;

    private String CreatedBy;

    private String CreatedDate;

    private String IsDeleted;

    private String StartInterval;

    private String SysName;

    public String getEndInterval ()
    {
        return EndInterval;
    }

    public void setEndInterval (String EndInterval)
    {
        this.EndInterval = EndInterval;
    }

    public String getModifiedDate ()
    {
        return ModifiedDate;
    }

    public void setModifiedDate (String ModifiedDate)
    {
        this.ModifiedDate = ModifiedDate;
    }

    public String getIsActive ()
    {
        return IsActive;
    }

    public void setIsActive (String IsActive)
    {
        this.IsActive = IsActive;
    }

    public String getCompanyId ()
    {
        return CompanyId;
    }

    public void setCompanyId (String CompanyId)
    {
        this.CompanyId = CompanyId;
    }

    public String getRangeofTimeId ()
    {
        return RangeofTimeId;
    }

    public void setRangeofTimeId (String RangeofTimeId)
    {
        this.RangeofTimeId = RangeofTimeId;
    }

    public String getModifiedBy ()
    {
        return ModifiedBy;
    }

    public void setModifiedBy (String ModifiedBy)
    {
        this.ModifiedBy = ModifiedBy;
    }

    public String getCreatedBy ()
    {
        return CreatedBy;
    }

    public void setCreatedBy (String CreatedBy)
    {
        this.CreatedBy = CreatedBy;
    }

    public String getCreatedDate ()
    {
        return CreatedDate;
    }

    public void setCreatedDate (String CreatedDate)
    {
        this.CreatedDate = CreatedDate;
    }

    public String getIsDeleted ()
    {
        return IsDeleted;
    }

    public void setIsDeleted (String IsDeleted)
    {
        this.IsDeleted = IsDeleted;
    }

    public String getStartInterval ()
    {
        return StartInterval;
    }

    public void setStartInterval (String StartInterval)
    {
        this.StartInterval = StartInterval;
    }

    public String getSysName ()
    {
        return SysName;
    }

    public void setSysName (String SysName)
    {
        this.SysName = SysName;
    }

    @Override
    public String toString()
    {
        // String concatenation turns any unset field into the text null. A DTO with only SysName
        // set to X prints null for the other ten fields and ends with "SysName = X]".
        return "RangeOfTimeDTO [EndInterval = "+EndInterval+", ModifiedDate = "+ModifiedDate+", IsActive = "+IsActive+", CompanyId = "+CompanyId+", RangeofTimeId = "+RangeofTimeId+", ModifiedBy = "+ModifiedBy+", CreatedBy = "+CreatedBy+", CreatedDate = "+CreatedDate+", IsDeleted = "+IsDeleted+", StartInterval = "+StartInterval+", SysName = "+SysName+"]";
    }
}
