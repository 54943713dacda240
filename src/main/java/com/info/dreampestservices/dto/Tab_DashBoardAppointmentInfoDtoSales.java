/*
 * Carries the summary of one sales lead for a dashboard appointment list: lead id and number,
 * name, schedule start, stage and status system names, customer naming and audit fields. Every
 * field is a public String with a matching getter and setter, so callers may assign directly or
 * through the setter and both reach the same storage. No field has an initialiser, so each is null
 * until assigned.
 */
package com.info.dreampestservices.dto;

import java.io.Serializable;

/**
 * Java serialization writes every field here; all of them are Strings, so an instance serializes
 * with no further requirements on its contents.
 */
public class Tab_DashBoardAppointmentInfoDtoSales implements Serializable{

/**
 * Public, as are all the fields below, so a direct write skips the setter; the setters add no
 * checks, so either route stores the value unchanged.
 */
public String LeadId;
	
	public String LeadNumber;
	public String Name;
	/**
	 * Kept as text with no parsing, so whatever date format the source supplies is stored and
	 * returned unchanged.
	 */
	public String ScheduleStartDate;
	
	public String AccountNo;
	/**
	 * StageSysName and StatusSysName are separate strings; nothing in this class ties a value of
	 * one to a value of the other.
	 */
	public String StageSysName;
	public String StatusSysName;
	public String FirstName;
	public String LastName;
	public String CompanyName;
	public String CustomerName;
	
	public String CreatedDate;
	public String CreatedBy;
	public String ModifiedDate;
	public String ModifiedBy;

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

	public String getAccountNo() {
		return AccountNo;
	}

	public void setAccountNo(String accountNo) {
		AccountNo = accountNo;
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

	public String getModifiedDate() {
		return ModifiedDate;
	}

	public void setModifiedDate(String modifiedDate) {
		ModifiedDate = modifiedDate;
	}

	public String getModifiedBy() {
		return ModifiedBy;
	}

	public void setModifiedBy(String modifiedBy) {
		ModifiedBy = modifiedBy;
	}

}
