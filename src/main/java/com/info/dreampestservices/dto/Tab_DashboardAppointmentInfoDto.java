/*
 * Carries one dashboard appointment row holding work-order style fields (id, number, status,
 * service date and times, services, company id) alongside lead fields. Every field of
 * Tab_DashBoardAppointmentInfoDtoSales has a same-named field here with same-named accessors, so
 * copying from that class is a name-for-name assignment. Work-order fields and some customer
 * fields are private and reached only through accessors, while the lead and audit fields are
 * public and can also be written directly. No field has an initialiser, so each value is null
 * until set, and date and time strings are stored unparsed.
 */
package com.info.dreampestservices.dto;

import java.io.Serializable;

/**
 * Every field is a String, so Java serialization writes all of them, private and public alike,
 * with no further requirements.
 */
public class Tab_DashboardAppointmentInfoDto implements Serializable {

	/**
	 * Private, like the other work-order fields, so it changes only through its setter.
	 */
	private String WorkorderId;

	private String WorkOrderNo;
	private String AccountNo;
	private String FirstName;
	private String LastName;
	private String CompanyName;
	private String ModifiedDate;
	/**
	 * From here the lead fields are public, so code may assign them directly; their setters add no
	 * checks, so both routes store the same value.
	 */
	public String LeadId;
	public String LeadNumber;
	public String Name;
	public String ScheduleStartDate;
	public String StageSysName;
	public String StatusSysName;
	public String CustomerName;
	/**
	 * Separate from StatusSysName; each has its own accessors, and setting one never changes the
	 * other.
	 */
	private String WorkorderStatus;
	public String CreatedDate;
	public String CreatedBy;
	public String ModifiedBy;
	/**
	 * ServiceDate, ServiceStartStartTime, ScheduleOnStartDateTime, ScheduleStartDateTime and
	 * ScheduleStartDate are independent strings; no method here derives one from another or keeps
	 * them consistent, so whoever fills the row must set each one it needs.
	 */
	private String ServiceDate;
	private String ServiceStartStartTime;
	private String ScheduleOnStartDateTime;
	private String ScheduleStartDateTime;
	/**
	 * A single String, so several services, if present, share one value; no splitting or joining
	 * happens in this class.
	 */
	private String Services;
	private String CompanyId;
	/**
	 * Set only through its setter; nothing here computes it from the separate service and schedule
	 * times above.
	 */
	private String StartDateTimeSalesAndService;

	public String getCompanyId() {
		return CompanyId;
	}

	public void setCompanyId(String companyId) {
		CompanyId = companyId;
	}

	public String getWorkorderId() {
		return WorkorderId;
	}

	public void setWorkorderId(String workorderId) {
		WorkorderId = workorderId;
	}

	public String getWorkOrderNo() {
		return WorkOrderNo;
	}

	public void setWorkOrderNo(String workOrderNo) {
		WorkOrderNo = workOrderNo;
	}

	public String getAccountNo() {
		return AccountNo;
	}

	public void setAccountNo(String accountNo) {
		AccountNo = accountNo;
	}

	public String getFirstName() {
		return FirstName;
	}

	public void setFirstName(String firstName) {
		FirstName = firstName;
	}

	public String getLastName() {
		return LastName;
	}

	public void setLastName(String lastName) {
		LastName = lastName;
	}

	public String getCompanyName() {
		return CompanyName;
	}

	public void setCompanyName(String companyName) {
		CompanyName = companyName;
	}

	public String getWorkorderStatus() {
		return WorkorderStatus;
	}

	public void setWorkorderStatus(String workorderStatus) {
		WorkorderStatus = workorderStatus;
	}

	

	public String getModifiedDate() {
		return ModifiedDate;
	}

	public void setModifiedDate(String modifiedDate) {
		ModifiedDate = modifiedDate;
	}

	public String getServiceDate() {
		return ServiceDate;
	}

	public void setServiceDate(String serviceDate) {
		ServiceDate = serviceDate;
	}

	public String getServiceStartStartTime() {
		return ServiceStartStartTime;
	}

	public void setServiceStartStartTime(String serviceStartStartTime) {
		ServiceStartStartTime = serviceStartStartTime;
	}

	public String getScheduleOnStartDateTime() {
		return ScheduleOnStartDateTime;
	}

	public void setScheduleOnStartDateTime(String scheduleOnStartDateTime) {
		ScheduleOnStartDateTime = scheduleOnStartDateTime;
	}

	public String getScheduleStartDateTime() {
		return ScheduleStartDateTime;
	}

	public void setScheduleStartDateTime(String scheduleStartDateTime) {
		ScheduleStartDateTime = scheduleStartDateTime;
	}

	public String getServices() {
		return Services;
	}

	public void setServices(String services) {
		Services = services;
	}

	public String getLeadId() {
		return LeadId;
	}

	public void setLeadId(String leadId) {
		LeadId = leadId;
	}

	public String getLeadNumber() {
		return LeadNumber;
	}

	public void setLeadNumber(String leadNumber) {
		LeadNumber = leadNumber;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getScheduleStartDate() {
		return ScheduleStartDate;
	}

	public void setScheduleStartDate(String scheduleStartDate) {
		ScheduleStartDate = scheduleStartDate;
	}

	public String getStageSysName() {
		return StageSysName;
	}

	public void setStageSysName(String stageSysName) {
		StageSysName = stageSysName;
	}

	public String getStatusSysName() {
		return StatusSysName;
	}

	public void setStatusSysName(String statusSysName) {
		StatusSysName = statusSysName;
	}

	public String getCustomerName() {
		return CustomerName;
	}

	public void setCustomerName(String customerName) {
		CustomerName = customerName;
	}

	public String getCreatedDate() {
		return CreatedDate;
	}

	public void setCreatedDate(String createdDate) {
		CreatedDate = createdDate;
	}

	public String getCreatedBy() {
		return CreatedBy;
	}

	public void setCreatedBy(String createdBy) {
		CreatedBy = createdBy;
	}

	public String getModifiedBy() {
		return ModifiedBy;
	}

	public void setModifiedBy(String modifiedBy) {
		ModifiedBy = modifiedBy;
	}

	public String getStartDateTimeSalesAndService() {
		return StartDateTimeSalesAndService;
	}

	public void setStartDateTimeSalesAndService(String startDateTimeSalesAndService) {
		StartDateTimeSalesAndService = startDateTimeSalesAndService;
	}

}
