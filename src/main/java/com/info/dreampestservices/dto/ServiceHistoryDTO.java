/*
 * Holds one service-history row as plain text fields: work order identifiers and status, schedule
 * times, service address, account and company, the assigned employee and the customer's name, plus
 * an invoice path. Each of the 24 fields has a getter and a setter that read or store it
 * unchanged, with no parsing, trimming or checks. Dates, times and numbers therefore stay as
 * whatever strings the caller supplied. Every field is null after the implicit no-argument
 * constructor and stays null until its setter runs, and toString builds a one-line text from most
 * of the fields.
 */
package com.info.dreampestservices.dto;

public class ServiceHistoryDTO{
	/**
	 * Field names start with a capital letter while the accessors follow bean naming, so field
	 * reflection sees Service but bean introspection of getService/setService sees the property
	 * service; the same split holds for every field below.
	 */
	private String Service;
	private String DepartmentType;
	/**
	 * ServiceDate, ScheduleTime and the two ScheduleOn...DateTime fields are separate strings with
	 * nothing tying them together; setting one does not update the others, and no date or time
	 * format is enforced.
	 */
	private String ServiceDate;
	private String ScheduleTime;
	private String InvoicePath;
	private String EmployeeNo;
	/**
	 * The two address fields are spelled ServicesAddress1 and ServiceAddress2, and each accessor
	 * name matches its field exactly, so callers must use getServicesAddress1 but
	 * getServiceAddress2.
	 */
	private String ServicesAddress1;
	/**
	 * WorkorderId and WorkOrderNo are distinct fields with distinct accessors; neither is derived
	 * from or checked against the other.
	 */
	private String WorkorderId;
	private String ServiceAddress2;
	private String RouteNo;
	private String CompanyName;
	private String ServiceCountry;
	private String LastName;
	private String ServiceCity;
	private String ScheduleOnEndDateTime;
	private String ScheduleOnStartDateTime;
	private String WorkOrderNo;
	private String MiddleName;
	private String WorkorderStatus;
	private String ServiceZipcode;
	private String AccountNo;
	private String FirstName;
	private String ServiceState;
	private String EmployeeName;
	public String getService ()
	{
	return Service;
	}
	public void setService (String Service)
	{
	this.Service = Service;
	}
	public String getDepartmentType ()
	{
	return DepartmentType;
	}
	public void setDepartmentType (String DepartmentType)
	{
	this.DepartmentType = DepartmentType;
	}
	public String getServiceDate ()
	{
	return ServiceDate;
	}
	public void setServiceDate (String ServiceDate)
	{
	this.ServiceDate = ServiceDate;
	}
	public String getScheduleTime ()
	{
	return ScheduleTime;
	}
	public void setScheduleTime (String ScheduleTime)
	{
	this.ScheduleTime = ScheduleTime;
	}
	public String getInvoicePath ()
	{
	return InvoicePath;
	}
	public void setInvoicePath (String InvoicePath)
	{
	this.InvoicePath = InvoicePath;
	}
	public String getEmployeeNo ()
	{
	return EmployeeNo;
	}
	public void setEmployeeNo (String EmployeeNo)
	{
	this.EmployeeNo = EmployeeNo;
	}
	public String getServicesAddress1 ()
	{
	return ServicesAddress1;
	}
	public void setServicesAddress1 (String ServicesAddress1)
	{
	this.ServicesAddress1 = ServicesAddress1;
	}
	public String getWorkorderId ()
	{
	return WorkorderId;
	}
	public void setWorkorderId (String WorkorderId)
	{
	this.WorkorderId = WorkorderId;
	}
	public String getServiceAddress2 ()
	{
	return ServiceAddress2;
	}
	public void setServiceAddress2 (String ServiceAddress2)
	{
	this.ServiceAddress2 = ServiceAddress2;
	}
	public String getRouteNo ()
	{
	return RouteNo;
	}
	public void setRouteNo (String RouteNo)
	{
	this.RouteNo = RouteNo;
	}
	public String getCompanyName ()
	{
	return CompanyName;
	}
	public void setCompanyName (String CompanyName)
	{
	this.CompanyName = CompanyName;
	}
	public String getServiceCountry ()
	{
	return ServiceCountry;
	}
	public void setServiceCountry (String ServiceCountry)
	{
	this.ServiceCountry = ServiceCountry;
	}
	public String getLastName ()
	{
	return LastName;
	}
	public void setLastName (String LastName)
	{
	this.LastName = LastName;
	}
	public String getServiceCity ()
	{
	return ServiceCity;
	}
	public void setServiceCity (String ServiceCity)
	{
	this.ServiceCity = ServiceCity;
	}
	public String getScheduleOnEndDateTime ()
	{
	return ScheduleOnEndDateTime;
	}
	public void setScheduleOnEndDateTime (String ScheduleOnEndDateTime)
	{
	this.ScheduleOnEndDateTime = ScheduleOnEndDateTime;
	}
	public String getScheduleOnStartDateTime ()
	{
	return ScheduleOnStartDateTime;
	}
	public void setScheduleOnStartDateTime (String ScheduleOnStartDateTime)
	{
	this.ScheduleOnStartDateTime = ScheduleOnStartDateTime;
	}
	public String getWorkOrderNo ()
	{
	return WorkOrderNo;
	}
	public void setWorkOrderNo (String WorkOrderNo)
	{
	this.WorkOrderNo = WorkOrderNo;
	}
	public String getMiddleName ()
	{
	return MiddleName;
	}
	public void setMiddleName (String MiddleName)
	{
	this.MiddleName = MiddleName;
	}
	public String getWorkorderStatus ()
	{
	return WorkorderStatus;
	}
	public void setWorkorderStatus (String WorkorderStatus)
	{
	this.WorkorderStatus = WorkorderStatus;
	}
	public String getServiceZipcode ()
	{
	return ServiceZipcode;
	}
	public void setServiceZipcode (String ServiceZipcode)
	{
	this.ServiceZipcode = ServiceZipcode;
	}
	public String getAccountNo ()
	{
	return AccountNo;
	}
	public void setAccountNo (String AccountNo)
	{
	this.AccountNo = AccountNo;
	}
	public String getFirstName ()
	{
	return FirstName;
	}
	public void setFirstName (String FirstName)
	{
	this.FirstName = FirstName;
	}
	public String getServiceState ()
	{
	return ServiceState;
	}
	public void setServiceState (String ServiceState)
	{
	this.ServiceState = ServiceState;
	}
	public String getEmployeeName ()
	{
	return EmployeeName;
	}
	public void setEmployeeName (String EmployeeName)
	{
	this.EmployeeName = EmployeeName;
	}
	
	/**
	 * Concatenates twenty fields in declaration order from InvoicePath through EmployeeName, each
	 * as "Name = value" separated by commas inside "ClassPojo [...]"; Service, DepartmentType,
	 * ServiceDate and ScheduleTime are not part of it, and an unset field prints as null, e.g. a
	 * fresh object yields "ClassPojo [InvoicePath = null, EmployeeNo = null, ...]".
	 */
	@Override
	public String toString()
	{
	return "ClassPojo [InvoicePath = "+InvoicePath+", EmployeeNo = "+EmployeeNo+", ServicesAddress1 = "+ServicesAddress1+", WorkorderId = "+WorkorderId+", ServiceAddress2 = "+ServiceAddress2+", RouteNo = "+RouteNo+", CompanyName = "+CompanyName+", ServiceCountry = "+ServiceCountry+", LastName = "+LastName+", ServiceCity = "+ServiceCity+", ScheduleOnEndDateTime = "+ScheduleOnEndDateTime+", ScheduleOnStartDateTime = "+ScheduleOnStartDateTime+", WorkOrderNo = "+WorkOrderNo+", MiddleName = "+MiddleName+", WorkorderStatus = "+WorkorderStatus+", ServiceZipcode = "+ServiceZipcode+", AccountNo = "+AccountNo+", FirstName = "+FirstName+", ServiceState = "+ServiceState+", EmployeeName = "+EmployeeName+"]";
	}

}
