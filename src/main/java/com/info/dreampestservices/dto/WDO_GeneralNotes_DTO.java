/*
 * Holds one general note with a workorder id: master and own ids, title, description, fill-in
 * text, audit strings and two boolean flags. Every setter stores its argument as given and each
 * getter returns it. Booleans start as false and strings as null, and no toString is declared.
 */
package com.info.dreampestservices.dto;

public class WDO_GeneralNotes_DTO {
	private boolean IsChanged;

	private boolean IsActive;

	/**
	 * The field is spelled Fillin, with accessors getFillin and setFillin, while the disclaimer
	 * record uses FillIn. Code copying values between the two must use the exact names.
	 */
	private String Fillin;

	private String GeneralNoteMasterId;

	private String CreatedBy;

	private String WdoGeneralNoteId;

	/**
	 * This is named WorkOrderId with a capital O, while the disclaimer and proposal records use
	 * WorkorderId.
	 */
	private String WorkOrderId;

	private String CreatedDate;

	private String Title;

	private String GeneralNoteDescription;

	private String ModifiedBy;

	private String ModifiedDate;

	public boolean isChanged() {
		return IsChanged;
	}

	public void setChanged(boolean isChanged) {
		IsChanged = isChanged;
	}

	/**
	 * isActive/setActive here and getIsActive/setIsActive further down share the IsActive field,
	 * so either pair may be used and the two never disagree.
	 */
	public boolean isActive() {
		return IsActive;
	}

	public void setActive(boolean isActive) {
		IsActive = isActive;
	}

	public String getFillin() {
		return Fillin;
	}

	public void setFillin(String fillin) {
		Fillin = fillin;
	}

	public String getGeneralNoteMasterId() {
		return GeneralNoteMasterId;
	}

	public void setGeneralNoteMasterId(String generalNoteMasterId) {
		GeneralNoteMasterId = generalNoteMasterId;
	}

	public String getCreatedBy() {
		return CreatedBy;
	}

	public void setCreatedBy(String createdBy) {
		CreatedBy = createdBy;
	}

	public String getWdoGeneralNoteId() {
		return WdoGeneralNoteId;
	}

	public void setWdoGeneralNoteId(String wdoGeneralNoteId) {
		WdoGeneralNoteId = wdoGeneralNoteId;
	}

	public String getWorkOrderId() {
		return WorkOrderId;
	}

	public void setWorkOrderId(String workOrderId) {
		WorkOrderId = workOrderId;
	}

	public boolean getIsActive() {
		return IsActive;
	}

	public void setIsActive(boolean isActive) {
		IsActive = isActive;
	}

	public String getCreatedDate() {
		return CreatedDate;
	}

	public void setCreatedDate(String createdDate) {
		CreatedDate = createdDate;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getGeneralNoteDescription() {
		return GeneralNoteDescription;
	}

	public void setGeneralNoteDescription(String generalNoteDescription) {
		GeneralNoteDescription = generalNoteDescription;
	}

	public String getModifiedBy() {
		return ModifiedBy;
	}

	public void setModifiedBy(String modifiedBy) {
		ModifiedBy = modifiedBy;
	}

	public String getModifiedDate() {
		return ModifiedDate;
	}

	public void setModifiedDate(String modifiedDate) {
		ModifiedDate = modifiedDate;
	}
}
