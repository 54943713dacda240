/*
 * Holds one disclaimer master row: an id, title, branch id, disclaimer text and two flags, passed
 * through unchanged by plain getters and setters.
 */
package com.info.dreampestservices.dto;

public class WDO_Disclaimer_Master_DTO {

	private boolean IsDefault;

	private String DisclaimerMasterId;

	/**
	 * IsActive is a string here while IsDefault is a boolean, so the two flags must be read and
	 * compared in different ways.
	 */
	private String IsActive;

	private String Title;

	private String BranchId;

	private String Disclaimer;

	public boolean getIsDefault() {
		return IsDefault;
	}

	public void setIsDefault(boolean isDefault) {
		IsDefault = isDefault;
	}

	public String getDisclaimerMasterId() {
		return DisclaimerMasterId;
	}

	public void setDisclaimerMasterId(String disclaimerMasterId) {
		DisclaimerMasterId = disclaimerMasterId;
	}

	public String getIsActive() {
		return IsActive;
	}

	public void setIsActive(String isActive) {
		IsActive = isActive;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getBranchId() {
		return BranchId;
	}

	public void setBranchId(String branchId) {
		BranchId = branchId;
	}

	public String getDisclaimer() {
		return Disclaimer;
	}

	public void setDisclaimer(String disclaimer) {
		Disclaimer = disclaimer;
	}

	/**
	 * Prints every field except IsDefault, under the label ClassPojo; unset strings show as null.
	 */
	@Override
	public String toString() {
		return "ClassPojo [DisclaimerMasterId = " + DisclaimerMasterId + ", IsActive = " + IsActive + ", Title = "
				+ Title + ", BranchId = " + BranchId + ", Disclaimer = " + Disclaimer + "]";
	}

}
