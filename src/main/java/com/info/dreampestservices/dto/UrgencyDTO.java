/*
 * Holds one urgency entry's id, name and system name as strings with plain getters and setters.
 */
package com.info.dreampestservices.dto;

public class UrgencyDTO
{
    private String Name;

    private String SysName;

    /**
     * The id is text, so any identifier is stored unchanged and is null until set.
     */
    private String UrgencyId;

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

    public String getUrgencyId ()
    {
        return UrgencyId;
    }

    public void setUrgencyId (String UrgencyId)
    {
        this.UrgencyId = UrgencyId;
    }

    
}
