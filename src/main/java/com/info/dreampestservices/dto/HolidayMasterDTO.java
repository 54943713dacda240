/*
 * Holds one holiday record as five strings, with plain getters and setters and a toString that
 * prints every field.
 */
package com.info.dreampestservices.dto;

public class HolidayMasterDTO
{
    private String Year;

    /**
     * A string rather than a boolean, so callers compare its text to tell active from inactive.
     */
    private String IsActive;

    private String CompanyId;

    private String CompanyHolidaysMasterId;

    /**
     * Stored as given text; Year is a separate field and is neither derived from this date nor
     * checked against it.
     */
    private String HolidayDate;

    public String getYear ()
    {
        return Year;
    }

    public void setYear (String Year)
    {
        this.Year = Year;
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

    public String getCompanyHolidaysMasterId ()
    {
        return CompanyHolidaysMasterId;
    }

    public void setCompanyHolidaysMasterId (String CompanyHolidaysMasterId)
    {
        this.CompanyHolidaysMasterId = CompanyHolidaysMasterId;
    }

    public String getHolidayDate ()
    {
        return HolidayDate;
    }

    public void setHolidayDate (String HolidayDate)
    {
        this.HolidayDate = HolidayDate;
    }

    /**
     * Prints all five fields in declaration order under the fixed label ClassPojo; unset fields
     * appear as null.
     */
    @Override
    public String toString()
    {
        return "ClassPojo [Year = "+Year+", IsActive = "+IsActive+", CompanyId = "+CompanyId+", CompanyHolidaysMasterId = "+CompanyHolidaysMasterId+", HolidayDate = "+HolidayDate+"]";
    }
}
