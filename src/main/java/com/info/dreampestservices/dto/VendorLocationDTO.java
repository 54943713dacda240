/*
 * Holds one vendor location: its own id, a vendor id and a name, all strings with plain accessors.
 */
package com.info.dreampestservices.dto;

public class VendorLocationDTO
{
    private String Name;

    /**
     * Nothing here links VendorId to any other object; it is only stored text and is null until
     * set.
     */
    private String VendorId;

    private String VendorLocationId;

    public String getName ()
    {
        return Name;
    }

    public void setName (String Name)
    {
        this.Name = Name;
    }

    public String getVendorId ()
    {
        return VendorId;
    }

    public void setVendorId (String VendorId)
    {
        this.VendorId = VendorId;
    }

    public String getVendorLocationId ()
    {
        return VendorLocationId;
    }

    public void setVendorLocationId (String VendorLocationId)
    {
        this.VendorLocationId = VendorLocationId;
    }

    
}
