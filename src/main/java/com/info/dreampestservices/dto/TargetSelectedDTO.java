/*
 * Holds a target's active status, id, department id and name together with an IsChecked flag, each
 * read and written through a plain accessor with no logic.
 */
package com.info.dreampestservices.dto;

public class TargetSelectedDTO
{
    /**
     * IsChecked defaults to false. Its getter uses the get prefix rather than is, so bean
     * introspection reports a property named isChecked.
     */
    private boolean IsChecked;
    private String IsActive;

    /**
     * Both int ids read 0 until a setter runs.
     */
    private int TargetId;

    private int DepartmentId;

    private String TargetName;

    public boolean getIsChecked ()
    {
        return IsChecked;
    }

    public void setIsChecked (boolean IsChecked)
    {
        this.IsChecked = IsChecked;
    }

    public String getIsActive ()
    {
        return IsActive;
    }

    public void setIsActive (String IsActive)
    {
        this.IsActive = IsActive;
    }

    public int getTargetId ()
    {
        return TargetId;
    }

    public void setTargetId (int TargetId)
    {
        this.TargetId = TargetId;
    }

    public int getDepartmentId ()
    {
        return DepartmentId;
    }

    public void setDepartmentId (int DepartmentId)
    {
        this.DepartmentId = DepartmentId;
    }

    public String getTargetName ()
    {
        return TargetName;
    }

    public void setTargetName (String TargetName)
    {
        this.TargetName = TargetName;
    }

    
}
