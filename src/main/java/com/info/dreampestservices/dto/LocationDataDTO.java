/*
 * Carries one location reading as a mutable bean of eight String fields, each with a plain getter
 * and setter and a null default.
 */
package com.info.dreampestservices.dto;

public class LocationDataDTO {
    /**
     * The employee number is text; no numeric type or check is applied.
     */
    private String EmployeeNo;

    private String DeviceId;

    /**
     * Latitude, Longitude and Speed are held as text, so any caller doing arithmetic must parse
     * them itself and handle null or non-numeric values.
     */
    private String Latitude;

    private String Longitude;

    private String Speed;

    private String IP;

    /**
     * Kept as an unparsed String; the class applies no date format, so its layout is whatever the
     * setter was given.
     */
    private String CreatedDate;

    private String CompanyId;

    public String getEmployeeNo ()
    {
        return EmployeeNo;
    }

    public void setEmployeeNo (String EmployeeNo)
    {
        this.EmployeeNo = EmployeeNo;
    }

    public String getDeviceId ()
    {
        return DeviceId;
    }

    public void setDeviceId (String DeviceId)
    {
        this.DeviceId = DeviceId;
    }

    public String getLatitude ()
    {
        return Latitude;
    }

    public void setLatitude (String Latitude)
    {
        this.Latitude = Latitude;
    }

    public String getLongitude ()
    {
        return Longitude;
    }

    public void setLongitude (String Longitude)
    {
        this.Longitude = Longitude;
    }

    public String getSpeed ()
    {
        return Speed;
    }

    public void setSpeed (String Speed)
    {
        this.Speed = Speed;
    }

    public String getIP ()
    {
        return IP;
    }

    public void setIP (String IP)
    {
        this.IP = IP;
    }

    public String getCreatedDate ()
    {
        return CreatedDate;
    }

    public void setCreatedDate (String CreatedDate)
    {
        this.CreatedDate = CreatedDate;
    }

    public String getCompanyId ()
    {
        return CompanyId;
    }

    public void setCompanyId (String CompanyId)
    {
        this.CompanyId = CompanyId;
    }
}
