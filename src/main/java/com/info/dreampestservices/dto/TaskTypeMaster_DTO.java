/*
 * Carries one task type: a name, a system name, an icon name, an id and two flag-like values, all
 * strings with plain getters and setters.
 */
package com.info.dreampestservices.dto;

public class TaskTypeMaster_DTO
{
    private String SysName;

    /**
     * IsActive and IsSystem are strings rather than booleans, so any text is kept as supplied and
     * nothing here interprets it.
     */
    private String IsActive;

    private String TaskTypeId;

    private String IsSystem;

    private String Name;

    private String IconName;

    public String getSysName ()
    {
        return SysName;
    }

    public void setSysName (String SysName)
    {
        this.SysName = SysName;
    }

    public String getIsActive ()
    {
        return IsActive;
    }

    public void setIsActive (String IsActive)
    {
        this.IsActive = IsActive;
    }

    public String getTaskTypeId ()
    {
        return TaskTypeId;
    }

    public void setTaskTypeId (String TaskTypeId)
    {
        this.TaskTypeId = TaskTypeId;
    }

    public String getIsSystem ()
    {
        return IsSystem;
    }

    public void setIsSystem (String IsSystem)
    {
        this.IsSystem = IsSystem;
    }

    public String getName ()
    {
        return Name;
    }

    public void setName (String Name)
    {
        this.Name = Name;
    }

    public String getIconName ()
    {
        return IconName;
    }

    public void setIconName (String IconName)
    {
        this.IconName = IconName;
    }

    
}
