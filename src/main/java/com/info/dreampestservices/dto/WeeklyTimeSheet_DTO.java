/*
 * Holds one time-sheet entry as Strings with plain accessors and no checks. It stores work order
 * id and number, description, a name, a first-issue text, employee number, a non-billable time id,
 * and the working date and time.
 */
package com.info.dreampestservices.dto;

public class WeeklyTimeSheet_DTO {
	

	private String WorkOrderId;

	private String SubWorkOrderFirstIssue;

	private String ServicePOCName;

	private String Description;

	private String WorkOrderNo;

	/**
	 * WorkingDate and WorkingTime are free text with no applied format, so totalling hours or
	 * sorting days requires the caller to parse them first.
	 */
	private String WorkingDate;

	/**
	 * Held independently of WorkOrderId; nothing here requires one or the other to be set, or
	 * forbids both.
	 */
	private String EmployeeNonBillableTimeId;

	private String EmployeeNo;


	public String getEmployeeNonBillableTimeId ()
	{
		return EmployeeNonBillableTimeId;
	}

	public void setEmployeeNonBillableTimeId (String EmployeeNonBillableTimeId)
	{
		this.EmployeeNonBillableTimeId = EmployeeNonBillableTimeId;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public String getEmployeeNo() {
		return EmployeeNo;
	}

	public void setEmployeeNo(String EmployeeNo) {
		this.EmployeeNo = EmployeeNo;
	}

	public String getWorkOrderNo() {
		return WorkOrderNo;
	}

	public void setWorkOrderNo(String workOrderNo) {
		WorkOrderNo = workOrderNo;
	}

	public String getWorkingDate() {
		return WorkingDate;
	}

	public void setWorkingDate(String workingDate) {
		WorkingDate = workingDate;
	}

	public String getWorkingTime() {
		return WorkingTime;
	}

	public void setWorkingTime(String workingTime) {
		WorkingTime = workingTime;
	}

	/**
	 * Declared after its accessors; with no initializer the placement has no effect, and it starts
	 * null.
	 */
	private String WorkingTime;

	public String getWorkOrderId() {
		return WorkOrderId;
	}

	public void setWorkOrderId(String workOrderId) {
		WorkOrderId = workOrderId;
	}

	public String getSubWorkOrderFirstIssue() {
		return SubWorkOrderFirstIssue;
	}

	public void setSubWorkOrderFirstIssue(String subWorkOrderFirstIssue) {
		SubWorkOrderFirstIssue = subWorkOrderFirstIssue;
	}

	public String getServicePOCName() {
		return ServicePOCName;
	}

	public void setServicePOCName(String servicePOCName) {
		ServicePOCName = servicePOCName;
	}

}
