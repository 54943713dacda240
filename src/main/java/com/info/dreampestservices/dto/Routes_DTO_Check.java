/*
 * Holds one route row as plain string fields plus a checked flag, with a getter and setter for
 * each field and a toString for logging. No method reads another field, so the calls can come in
 * any order. String fields never set read as null.
 */
package com.info.dreampestservices.dto;

public class Routes_DTO_Check {
	
	private String LeadEmployeeNo;
	private String Flag;
	private String BoundStatus;
	private String RouteName;
	private String RouteNo;
	
	private String RouteId;
	/**
	 * This is a primitive flag, so it is false until setIschecked is called. It is read through
	 * ischecked(), which has neither a get nor an is prefix.
	 */
	private boolean Ischecked;
	
	public boolean ischecked() {
		return Ischecked;
	}
	public void setIschecked(boolean ischecked) {
		Ischecked = ischecked;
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
    public String getRouteId() {
		return RouteId;
	}
	public void setRouteId(String routeId) {
		RouteId = routeId;
	}

   

    @Override
    public String toString()
    {
        // Builds the text from the six string fields only, so Ischecked does not appear in it. A
        // null field prints as the word null.
        return "ClassPojo [LeadEmployeeNo = "+LeadEmployeeNo+", Flag = "+Flag+", BoundStatus = "+BoundStatus+", RouteName = "+RouteName+", RouteNo = "+RouteNo+", RouteId = "+RouteId+"]";
    }
}
