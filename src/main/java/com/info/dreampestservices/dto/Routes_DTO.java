/*
 * Holds one route as seven String fields, each with a plain getter and setter: route number, name
 * and id, a lead employee number, a flag, a bound status and an active value. No value is
 * validated or converted.
 */
package com.info.dreampestservices.dto;

public class Routes_DTO {

    private String LeadEmployeeNo;

    private String Flag;

    private String BoundStatus;

    private String RouteName;

    private String RouteNo;

    private String IsActive;

    private String RouteId;

    /**
     * All fields start null. IsActive is text, so code that reads it decides which values count as
     * active.
     */
    public String getIsActive ()
    {
        return IsActive;
    }

    public void setIsActive (String IsActive)
    {
        this.IsActive = IsActive;
    }

    public String getLeadEmployeeNo ()
    {
        return LeadEmployeeNo;
    }

    public void setLeadEmployeeNo (String LeadEmployeeNo)
    {
        this.LeadEmployeeNo = LeadEmployeeNo;
    }

    public String getFlag ()
    {
        return Flag;
    }

    public void setFlag (String Flag)
    {
        this.Flag = Flag;
    }

    public String getBoundStatus ()
    {
        return BoundStatus;
    }

    public void setBoundStatus (String BoundStatus)
    {
        this.BoundStatus = BoundStatus;
    }

    public String getRouteName ()
    {
        return RouteName;
    }

    public void setRouteName (String RouteName)
    {
        this.RouteName = RouteName;
    }

    public String getRouteNo ()
    {
        return RouteNo;
    }

    public void setRouteNo (String RouteNo)
    {
        this.RouteNo = RouteNo;
    }

    public String getRouteId ()
    {
        return RouteId;
    }

    public void setRouteId (String RouteId)
    {
        this.RouteId = RouteId;
    }

    @Override
    public String toString()
    {
        // Prints six fields. IsActive is not among them, so its value never shows in this output.
        return "ClassPojo [LeadEmployeeNo = "+LeadEmployeeNo+", Flag = "+Flag+", BoundStatus = "+BoundStatus+", RouteName = "+RouteName+", RouteNo = "+RouteNo+", RouteId = "+RouteId+"]";
    }
}
