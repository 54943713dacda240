/*
 * Holds one disclaimer record with a workorder id: name, description, fill-in text, ids, audit
 * strings and three boolean flags. Accessors store and return fields as given, with no checks.
 * Booleans start as false and strings as null, and toString prints most fields for logging.
 */
package com.info.dreampestservices.dto;

public class WDO_Disclaimer_DTO {
	private boolean IsDefault;

	private String DisclaimerName;

	private boolean IsActive;

	private boolean IsChanged;

	private String DisclaimerMasterId;

	private String Description;

	private String CreatedBy;

	private String FillIn;

	private String WoWdoDisclaimerId;

	private String CreatedDate;

	private String WorkorderId;

	private String ModifiedDate;

	private String ModifiedBy;

	/**
	 * IsDefault and IsChanged each have only an is/set pair, while IsActive has two pairs.
	 */
	public boolean isDefault() {
		return IsDefault;
	}

	public void setDefault(boolean isDefault) {
		IsDefault = isDefault;
	}

	/**
	 * isActive/setActive here and getIsActive/setIsActive below all use the single IsActive field,
	 * so the most recent call wins whichever naming is used.
	 */
	public boolean isActive() {
		return IsActive;
	}

	public void setActive(boolean isActive) {
		IsActive = isActive;
	}

	public boolean isChanged() {
		return IsChanged;
	}

	public void setChanged(boolean isChanged) {
		IsChanged = isChanged;
	}

	public String getDisclaimerName() {
		return DisclaimerName;
	}

	public void setDisclaimerName(String disclaimerName) {
		DisclaimerName = disclaimerName;
	}

	public String getDisclaimerMasterId() {
		return DisclaimerMasterId;
	}

	public void setDisclaimerMasterId(String disclaimerMasterId) {
		DisclaimerMasterId = disclaimerMasterId;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public String getCreatedBy() {
		return CreatedBy;
	}

	public void setCreatedBy(String createdBy) {
		CreatedBy = createdBy;
	}

	public String getFillIn() {
		return FillIn;
	}

	public void setFillIn(String fillIn) {
		FillIn = fillIn;
	}

	public boolean getIsActive() {
		return IsActive;
	}

	public void setIsActive(boolean isActive) {
		IsActive = isActive;
	}

	public String getWoWdoDisclaimerId() {
		return WoWdoDisclaimerId;
	}

	public void setWoWdoDisclaimerId(String woWdoDisclaimerId) {
		WoWdoDisclaimerId = woWdoDisclaimerId;
	}

	public String getCreatedDate() {
		return CreatedDate;
	}

	public void setCreatedDate(String createdDate) {
		CreatedDate = createdDate;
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

	public String getModifiedBy() {
		return ModifiedBy;
	}

	public void setModifiedBy(String modifiedBy) {
		ModifiedBy = modifiedBy;
	}

	/**
	 * Joins fields under the label ClassPojo, leaving out IsDefault and IsChanged. Two objects
	 * that differ only in those flags therefore print the same string, and unset strings appear as
	 * null.
	 */
	@Override
	public String toString() {
		return "ClassPojo [DisclaimerName = " + DisclaimerName + ", DisclaimerMasterId = " + DisclaimerMasterId
				+ ", Description = " + Description + ", CreatedBy = " + CreatedBy + ", FillIn = " + FillIn
				+ ", IsActive = " + IsActive + ", WoWdoDisclaimerId = " + WoWdoDisclaimerId + ", CreatedDate = "
				+ CreatedDate + ", WorkorderId = " + WorkorderId + ", ModifiedDate = " + ModifiedDate + ", ModifiedBy = "
				+ ModifiedBy + "]";
	}
}
