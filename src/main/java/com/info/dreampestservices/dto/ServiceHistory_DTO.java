/*
 * Carries the same service-history text fields as ServiceHistoryDTO, extended with technician
 * comments, a device name, a product name and three boolean flags for other details, inspection
 * detail and a graph. Every accessor only reads or stores its field, with no conversion or
 * validation. String fields start null and the flags start false through the implicit no-argument
 * constructor. toString renders only the shared history fields.
 */
package com.info.dreampestservices.dto;

public class ServiceHistory_DTO {

	/**
	 * As in ServiceHistoryDTO, fields are capitalised while bean introspection derives lower-case
	 * property names from the accessors, e.g. getServiceDate yields serviceDate.
	 */
	private String Service;
	private String DepartmentType;
	private String ServiceDate;
	private String ScheduleTime;
	private String InvoicePath;
	private String EmployeeNo;
	private String ServicesAddress1;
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
	/**
	 * TechComments, DeviceName and ProductName are free text; their setters apply no length or
	 * content limits and accept null.
	 */
	private String TechComments;
    /**
     * The three flags are primitive booleans, so they can never be null and read false until a
     * setter runs; a caller cannot tell an unset flag from one explicitly set to false.
     */
    private boolean IsOtherDetails;
    private boolean IsInspectionDetail;
    private boolean IsGraph;
	 private String DeviceName;
	 private String ProductName;
	public String getProductName ()
	{
	return ProductName;
	}
	public void setProductName (String ProductName)
	{
	this.ProductName = ProductName;
	}
	public String getDeviceName ()
	{
	return DeviceName;
	}
	public void setDeviceName (String DeviceName)
	{
	this.DeviceName = DeviceName;
	}
	public String getTechComments() {
		return TechComments;
	}
	/**
	 * The parameter is lower-camel while the field is capitalised, so the plain assignment reaches
	 * the field without needing this.
	 */
	public void setTechComments(String techComments) {
		TechComments = techComments;
	}
	/**
	 * The boolean accessors drop the Is prefix: isOtherDetails/setOtherDetails expose the bean
	 * property otherDetails, and likewise inspectionDetail and graph, while the fields keep names
	 * such as IsOtherDetails.
	 */
	public boolean isOtherDetails() {
		return IsOtherDetails;
	}
	public void setOtherDetails(boolean isOtherDetails) {
		IsOtherDetails = isOtherDetails;
	}
	public boolean isInspectionDetail() {
		return IsInspectionDetail;
	}
	public void setInspectionDetail(boolean isInspectionDetail) {
		IsInspectionDetail = isInspectionDetail;
	}
	public boolean isGraph() {
		return IsGraph;
	}
	public void setGraph(boolean isGraph) {
		IsGraph = isGraph;
	}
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
	/**
	 * The ServicesAddress1 versus ServiceAddress2 spelling carries into the accessor names, so
	 * both must be called exactly as written.
	 */
	public String getServicesAddress1 ()
	{
	return ServicesAddress1;
	}
	public void setServicesAddress1 (String ServicesAddress1)
	{
	this.ServicesAddress1 = ServicesAddress1;
	}
	/**
	 * WorkorderId and WorkOrderNo are stored independently, and nothing keeps them consistent.
	 */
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
	/**
	 * The start and end schedule strings are never compared or ordered here; an end earlier than
	 * its start is stored as given.
	 */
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
	 * Prints the same twenty fields, in the same order and "ClassPojo [...]" form, as
	 * ServiceHistoryDTO; Service, DepartmentType, ServiceDate, ScheduleTime, TechComments,
	 * DeviceName, ProductName and the three flags do not appear, so two objects that differ only
	 * in those print identically.
	 */
	@Override
	public String toString()
	{
	return "ClassPojo [InvoicePath = "+InvoicePath+", EmployeeNo = "+EmployeeNo+", ServicesAddress1 = "+ServicesAddress1+", WorkorderId = "+WorkorderId+", ServiceAddress2 = "+ServiceAddress2+", RouteNo = "+RouteNo+", CompanyName = "+CompanyName+", ServiceCountry = "+ServiceCountry+", LastName = "+LastName+", ServiceCity = "+ServiceCity+", ScheduleOnEndDateTime = "+ScheduleOnEndDateTime+", ScheduleOnStartDateTime = "+ScheduleOnStartDateTime+", WorkOrderNo = "+WorkOrderNo+", MiddleName = "+MiddleName+", WorkorderStatus = "+WorkorderStatus+", ServiceZipcode = "+ServiceZipcode+", AccountNo = "+AccountNo+", FirstName = "+FirstName+", ServiceState = "+ServiceState+", EmployeeName = "+EmployeeName+"]";
	}
	

}
