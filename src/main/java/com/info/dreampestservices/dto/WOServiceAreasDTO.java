/*
 * Links a work order to a service area through four String ids held as plain mutable fields, one
 * getter and setter each, with no checks; every field is null until set.
 */
package com.info.dreampestservices.dto;

public class WOServiceAreasDTO 
{
	private String WOServiceAreaId;

	private String ServiceAreaId;

	/**
	 * Kept beside ServiceAreaId as a separate value; nothing here requires either to be set or
	 * keeps the two consistent.
	 */
	private String MobileServiceAreaId;

	private String WorkOrderId;

	public String getWOServiceAreaId ()
	{
		return WOServiceAreaId;
	}

	public void setWOServiceAreaId (String WOServiceAreaId)
	{
		this.WOServiceAreaId = WOServiceAreaId;
	}

	public String getServiceAreaId ()
	{
		return ServiceAreaId;
	}

	public void setServiceAreaId (String ServiceAreaId)
	{
		this.ServiceAreaId = ServiceAreaId;
	}

	public String getMobileServiceAreaId ()
	{
		return MobileServiceAreaId;
	}

	public void setMobileServiceAreaId (String MobileServiceAreaId)
	{
		this.MobileServiceAreaId = MobileServiceAreaId;
	}

	public String getWorkOrderId ()
	{
		return WorkOrderId;
	}

	public void setWorkOrderId (String WorkOrderId)
	{
		this.WorkOrderId = WorkOrderId;
	}
}
