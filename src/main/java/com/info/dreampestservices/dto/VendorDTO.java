/*
 * Holds a vendor's master id, name and system name as strings, each read and written through a
 * plain getter and setter.
 */
package com.info.dreampestservices.dto;

public class VendorDTO
{
    private String Name;

    private String SysName;

    /**
     * The id stays null on a new instance until its setter runs.
     */
    private String VendorMasterId;

    public String getName ()
    {
        return Name;
    }

    public void setName (String Name)
    {
        this.Name = Name;
    }

    public String getSysName ()
    {
        return SysName;
    }

    public void setSysName (String SysName)
    {
        this.SysName = SysName;
    }

    public String getVendorMasterId ()
    {
        return VendorMasterId;
    }

    public void setVendorMasterId (String VendorMasterId)
    {
        this.VendorMasterId = VendorMasterId;
    }

    
}
