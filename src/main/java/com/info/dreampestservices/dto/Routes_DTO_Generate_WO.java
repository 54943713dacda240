/*
 * Carries the same route strings as the checked-route type, plus the lead employee's name, each
 * behind its own getter and setter. There is no flag and no logic linking one field to another,
 * and fields never set read as null.
 */
package com.info.dreampestservices.dto;

public class Routes_DTO_Generate_WO {

	
	
	private String LeadEmployeeNo;
	private String Flag;
	private String BoundStatus;
	private String RouteName;
	private String RouteNo;

	public String getLeadEmployeeNo()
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

	/**
	 * This field is declared after its accessors, which Java allows; where a field sits in the
	 * class does not change how it behaves.
	 */
	private String  RouteId;



	public String getLeadEmployeeName() {
		return LeadEmployeeName;
	}

	public void setLeadEmployeeName(String leadEmployeeName) {
		LeadEmployeeName = leadEmployeeName;
	}

	private String LeadEmployeeName;

	@Override
	public String toString() {
		// Lists the five route fields and RouteId; LeadEmployeeName is not included in this text.
		return "ClassPojo [LeadEmployeeNo = "+LeadEmployeeNo+", Flag = "+Flag+", BoundStatus = "+BoundStatus+", RouteName = "+RouteName+", RouteNo = "+RouteNo+", RouteId = "+RouteId+"]";
	}
}
