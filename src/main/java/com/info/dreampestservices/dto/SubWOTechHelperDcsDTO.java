/*
 * Carries one employee's assignment to a sub work order as a plain mutable bean. It holds the
 * employee number, the sub work order and work order ids, the labor type, an active flag and audit
 * strings. Every member is a direct getter or setter, so nothing here validates, converts or links
 * values. Callers fill it through setters and read it back through getters, and toString gives a
 * one-line text dump.
 */
package com.info.dreampestservices.dto;

public class SubWOTechHelperDcsDTO {

	/**
	 * Every String field except LaborType starts as an empty string, so its getter returns ""
	 * rather than null until a setter is handed null.
	 */
	private String EmployeeNo = "";

	private String ModifiedDate = "";

	private boolean IsActive;

	private String SubWorkOrderId = "";

	private String ModifiedBy = "";

	private String CreatedBy = "";

	private String CreatedDate = "";

	private String CreatedByDevice = "";

	private String SubWorkOrderTechnicianId = "";

	private String WorkorderId = "";
	
	/**
	 * This has no initializer, so unlike the other Strings it starts as null.
	 */
	private String LaborType;
	
	public String getLaborType() {
		return LaborType;
	}

	public void setLaborType(String laborType) {
		LaborType = laborType;
	}

	/**
	 * isActive/setActive and getIsActive/setIsActive both read and write the same IsActive field,
	 * which defaults to false, so either pair can be used and they always agree.
	 */
	public boolean isActive() {
		return IsActive;
	}

	public void setActive(boolean active) {
		IsActive = active;
	}

	public String getWorkorderId() {
		return WorkorderId;
	}

	public void setWorkorderId(String workorderId) {
		WorkorderId = workorderId;
	}

	public String getEmployeeNo() {
		return EmployeeNo;
	}

	public void setEmployeeNo(String EmployeeNo) {
		this.EmployeeNo = EmployeeNo;
	}

	public String getModifiedDate() {
		return ModifiedDate;
	}

	public void setModifiedDate(String ModifiedDate) {
		this.ModifiedDate = ModifiedDate;
	}

	public boolean getIsActive() {
		return IsActive;
	}

	public void setIsActive(boolean IsActive) {
		this.IsActive = IsActive;
	}

	public String getSubWorkOrderId() {
		return SubWorkOrderId;
	}

	public void setSubWorkOrderId(String SubWorkOrderId) {
		this.SubWorkOrderId = SubWorkOrderId;
	}

	public String getModifiedBy() {
		return ModifiedBy;
	}

	public void setModifiedBy(String ModifiedBy) {
		this.ModifiedBy = ModifiedBy;
	}

	public String getCreatedBy() {
		return CreatedBy;
	}

	public void setCreatedBy(String CreatedBy) {
		this.CreatedBy = CreatedBy;
	}

	public String getCreatedDate() {
		return CreatedDate;
	}

	public void setCreatedDate(String CreatedDate) {
		this.CreatedDate = CreatedDate;
	}

	public String getCreatedByDevice() {
		return CreatedByDevice;
	}

	public void setCreatedByDevice(String CreatedByDevice) {
		this.CreatedByDevice = CreatedByDevice;
	}

	public String getSubWorkOrderTechnicianId() {
		return SubWorkOrderTechnicianId;
	}

	public void setSubWorkOrderTechnicianId(String SubWorkOrderTechnicianId) {
		this.SubWorkOrderTechnicianId = SubWorkOrderTechnicianId;
	}

	/**
	 * Lists nine fields under the label ClassPojo; WorkorderId and LaborType are not included, so
	 * their values never show in this text.
	 */
	@Override
	public String toString() {
		return "ClassPojo [EmployeeNo = " + EmployeeNo + ", ModifiedDate = " + ModifiedDate + ", IsActive = "
				+ IsActive + ", SubWorkOrderId = " + SubWorkOrderId + ", ModifiedBy = " + ModifiedBy + ", CreatedBy = "
				+ CreatedBy + ", CreatedDate = " + CreatedDate + ", CreatedByDevice = " + CreatedByDevice
				+ ", SubWorkOrderTechnicianId = " + SubWorkOrderTechnicianId + "]";
	}
}
