/*
 * Holds one free-text note on a sub work order, with its ids, audit fields and an active flag.
 * String fields start as empty strings and IsActive as false, and each value is read and written
 * only through its getter and setter, which store and return it unchanged. toString renders the
 * values in one bracketed line.
 */
package com.info.dreampestservices.dto;

public class SubWorkOrderNoteDcsDTO {

	/**
	 * Reached only through getIsActive and setIsActive, and false until set.
	 */
	private boolean IsActive;
	/**
	 * All text, so dates and ids are neither parsed nor checked here, and the note text is kept
	 * exactly as given.
	 */
	private String ModifiedDate = "", SubWorkOrderId = "", SubWorkOrderNoteId = "", ModifiedBy = "", CreatedBy = "",
			CreatedDate = "", CreatedByDevice = "", Note = "", WorkorderId = "";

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

	public String getSubWorkOrderNoteId() {
		return SubWorkOrderNoteId;
	}

	public void setSubWorkOrderNoteId(String subWorkOrderNoteId) {
		SubWorkOrderNoteId = subWorkOrderNoteId;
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

	public String getNote() {
		return Note;
	}

	public void setNote(String note) {
		Note = note;
	}

	@Override
	public String toString() {
		// Concatenation prints a field set to null as the text null; an object whose setters were
		// never called shows empty values, because every String field starts as "".
		return "ClassPojo [ModifiedDate = " + ModifiedDate + ", IsActive = " + IsActive + ", SubWorkOrderId = "
				+ SubWorkOrderId + ", SubWorkOrderNoteId = " + SubWorkOrderNoteId + ", ModifiedBy = " + ModifiedBy
				+ ", CreatedBy = " + CreatedBy + ", CreatedDate = " + CreatedDate + ", CreatedByDevice = "
				+ CreatedByDevice + ", Note = " + Note + "]";
	}

}
