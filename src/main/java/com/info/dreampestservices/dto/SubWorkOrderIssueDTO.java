/*
 * Holds one service issue recorded against a sub work order, together with the equipment the issue
 * concerns, as text fields plus one active flag. Every String field starts as an empty string, so
 * a reader of an object whose setters were never called sees "" and not null; a field becomes null
 * only if null is passed to its setter. Values go in and out only through the getter and setter
 * pairs, which store and return them unchanged. toString gives a one-line text form of the issue
 * fields.
 */
package com.info.dreampestservices.dto;

public class SubWorkOrderIssueDTO {

	/**
	 * Reached by two accessor pairs, isActive/setActive and getIsActive/setIsActive, so code using
	 * either naming style reads and writes this same flag; a write through one pair is seen by the
	 * other's getter. It starts as false.
	 */
	private boolean IsActive;
	/**
	 * Ids and dates are kept as plain text, so no parsing, format check or range check happens
	 * here; whatever string a setter receives is stored as is.
	 */
	private String ModifiedDate = "", SubWorkOrderIssueId = "", SubWorkOrderId = "", ModifiedBy = "", CreatedBy = "",
			CreatedDate = "", CreatedByDevice = "", ServiceIssue = "", Priority = "", WorkorderId = "",
			EquipmentCode = "", EquipmentName = "", SerialNumber = "", ModelNumber = "", Manufacturer = "", EquipmentNo = "",
			EquipmentCustomName = "";

	public String getEquipmentCustomName() {
		return EquipmentCustomName;
	}

	public void setEquipmentCustomName(String equipmentCustomName) {
		EquipmentCustomName = equipmentCustomName;
	}

	public String getEquipmentNo() {
		return EquipmentNo;
	}

	public void setEquipmentNo(String equipmentNo) {
		EquipmentNo = equipmentNo;
	}

	public boolean isActive() {
		return IsActive;
	}

	public void setActive(boolean active) {
		IsActive = active;
	}

	public String getEquipmentCode() {
		return EquipmentCode;
	}

	public void setEquipmentCode(String equipmentCode) {
		EquipmentCode = equipmentCode;
	}

	public String getEquipmentName() {
		return EquipmentName;
	}

	public void setEquipmentName(String equipmentName) {
		EquipmentName = equipmentName;
	}

	public String getSerialNumber() {
		return SerialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		SerialNumber = serialNumber;
	}

	public String getModelNumber() {
		return ModelNumber;
	}

	public void setModelNumber(String modelNumber) {
		ModelNumber = modelNumber;
	}

	public String getManufacturer() {
		return Manufacturer;
	}

	public void setManufacturer(String manufacturer) {
		Manufacturer = manufacturer;
	}

	public String getWorkorderId() {
		return WorkorderId;
	}

	public void setWorkorderId(String workorderId) {
		WorkorderId = workorderId;
	}

	public String getModifiedDate() {
		return ModifiedDate;
	}

	public void setModifiedDate(String modifiedDate) {
		ModifiedDate = modifiedDate;
	}

	public String getSubWorkOrderIssueId() {
		return SubWorkOrderIssueId;
	}

	public void setSubWorkOrderIssueId(String subWorkOrderIssueId) {
		SubWorkOrderIssueId = subWorkOrderIssueId;
	}

	public boolean getIsActive() {
		return IsActive;
	}

	public void setIsActive(boolean isActive) {
		IsActive = isActive;
	}

	public String getSubWorkOrderId() {
		return SubWorkOrderId;
	}

	public void setSubWorkOrderId(String subWorkOrderId) {
		SubWorkOrderId = subWorkOrderId;
	}

	public String getModifiedBy() {
		return ModifiedBy;
	}

	public void setModifiedBy(String modifiedBy) {
		ModifiedBy = modifiedBy;
	}

	public String getCreatedBy() {
		return CreatedBy;
	}

	public void setCreatedBy(String createdBy) {
		CreatedBy = createdBy;
	}

	public String getCreatedDate() {
		return CreatedDate;
	}

	public void setCreatedDate(String createdDate) {
		CreatedDate = createdDate;
	}

	public String getCreatedByDevice() {
		return CreatedByDevice;
	}

	public void setCreatedByDevice(String createdByDevice) {
		CreatedByDevice = createdByDevice;
	}

	public String getServiceIssue() {
		return ServiceIssue;
	}

	public void setServiceIssue(String serviceIssue) {
		ServiceIssue = serviceIssue;
	}

	public String getPriority() {
		return Priority;
	}

	public void setPriority(String priority) {
		Priority = priority;
	}

	@Override
	public String toString() {
		// Built by string concatenation under the label ClassPojo, so a field set to null prints
		// as the text null and IsActive prints as true or false. An untouched object prints blank
		// values, because the fields start as empty strings.
		return "ClassPojo [ModifiedDate = " + ModifiedDate + ", SubWorkOrderIssueId = " + SubWorkOrderIssueId
				+ ", IsActive = " + IsActive + ", SubWorkOrderId = " + SubWorkOrderId + ", ModifiedBy = " + ModifiedBy
				+ ", CreatedBy = " + CreatedBy + ", CreatedDate = " + CreatedDate + ", CreatedByDevice = "
				+ CreatedByDevice + ", ServiceIssue = " + ServiceIssue + ", Priority = " + Priority + "]";
	}

}
