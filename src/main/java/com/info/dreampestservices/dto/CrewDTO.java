/*
 * Holds one crew member entry for a work order: employee name and number, the work order id, a
 * description and a Selected marker. All five fields are strings that start as null and are read
 * and replaced through plain accessors. The class has no toString and no validation.
 */
package com.info.dreampestservices.dto;

public class CrewDTO {
    private String EmployeeName;

    private String EmployeeNo;

    private String WorkorderId;

    /**
     * Selected is kept as a string, not a boolean, so callers compare its text rather than test a
     * flag.
     */
    private String Selected;

    private String Description;

    public String getEmployeeName ()
    {
        return EmployeeName;
    }

    public void setEmployeeName (String EmployeeName)
    {
        this.EmployeeName = EmployeeName;
    }

    public String getEmployeeNo ()
    {
        return EmployeeNo;
    }

    public void setEmployeeNo (String EmployeeNo)
    {
        this.EmployeeNo = EmployeeNo;
    }

    public String getWorkorderId ()
    {
        return WorkorderId;
    }

    public void setWorkorderId (String WorkorderId)
    {
        this.WorkorderId = WorkorderId;
    }

    public String getSelected ()
    {
        return Selected;
    }

    public void setSelected (String Selected)
    {
        this.Selected = Selected;
    }

    public String getDescription ()
    {
        return Description;
    }

    public void setDescription (String Description)
    {
        this.Description = Description;
    }

   
}
