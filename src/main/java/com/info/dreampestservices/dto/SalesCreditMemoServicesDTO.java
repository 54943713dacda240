/*
 * Holds one service line as five strings. Each has a getter and setter that store or return it
 * unchanged, and toString lists all five for logging.
 */
package com.info.dreampestservices.dto;

public class SalesCreditMemoServicesDTO {
	private String ServiceName;
	/**
	 * Price is text, so no rounding or numeric check happens here; a caller doing arithmetic must
	 * parse it and handle null.
	 */
	private String Price;
	private String ServiceType;
	private String ServiceSysName;
	private String ServiceId;
	public String getServiceName ()
	{
		return ServiceName;
	}

	public void setServiceName (String ServiceName)
	{
		this.ServiceName = ServiceName;
	}

	public String getPrice ()
	{
		return Price;
	}

	public void setPrice (String Price)
	{
		this.Price = Price;
	}

	public String getServiceType ()
	{
		return ServiceType;
	}

	public void setServiceType (String ServiceType)
	{
		this.ServiceType = ServiceType;
	}

	public String getServiceSysName ()
	{
		return ServiceSysName;
	}

	public void setServiceSysName (String ServiceSysName)
	{
		this.ServiceSysName = ServiceSysName;
	}

	public String getServiceId ()
	{
		return ServiceId;
	}

	public void setServiceId (String ServiceId)
	{
		this.ServiceId = ServiceId;
	}

	@Override
	public String toString()
	{
		// A null field appears as the word null in this text.
		return "ClassPojo [ServiceName = "+ServiceName+", Price = "+Price+", ServiceType = "+ServiceType+", ServiceSysName = "+ServiceSysName+", ServiceId = "+ServiceId+"]";
	}
}
