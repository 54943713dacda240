/*
 * Links a work order to a service device through four String ids held as plain mutable fields;
 * setters store values as given and every field starts null.
 */
package com.info.dreampestservices.dto;

/**
 * Without equals or hashCode, two instances holding the same ids are unequal, so a Set or Map of
 * them compares by reference.
 */
public class WOServiceDevicesDTO 
{
	private String WOServiceDeviceId;

	private String ServiceDeviceId;

	private String MobileServiceDeviceId;

	private String WorkOrderId;

	public String getWOServiceDeviceId ()
	{
		return WOServiceDeviceId;
	}

	public void setWOServiceDeviceId (String WOServiceDeviceId)
	{
		this.WOServiceDeviceId = WOServiceDeviceId;
	}

	public String getServiceDeviceId ()
	{
		return ServiceDeviceId;
	}

	public void setServiceDeviceId (String ServiceDeviceId)
	{
		this.ServiceDeviceId = ServiceDeviceId;
	}

	public String getMobileServiceDeviceId ()
	{
		return MobileServiceDeviceId;
	}

	public void setMobileServiceDeviceId (String MobileServiceDeviceId)
	{
		this.MobileServiceDeviceId = MobileServiceDeviceId;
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
