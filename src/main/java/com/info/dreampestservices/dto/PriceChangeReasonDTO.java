/*
 * Holds one price change reason as five String fields with getters and setters and nothing else.
 */
package com.info.dreampestservices.dto;

public class PriceChangeReasonDTO {

	/**
	 * These fields have no access modifier, so other classes in this package can read and write
	 * them directly, bypassing the setters.
	 */
	String PriceChangeReasonId;
	String Title;
	String Description;
	String IsActive;
	String CompanyId;

	public String getPriceChangeReasonId() {
		return PriceChangeReasonId;
	}

	public void setPriceChangeReasonId(String priceChangeReasonId) {
		PriceChangeReasonId = priceChangeReasonId;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public String getIsActive() {
		return IsActive;
	}

	public void setIsActive(String isActive) {
		IsActive = isActive;
	}

	public String getCompanyId() {
		return CompanyId;
	}

	public void setCompanyId(String companyId) {
		CompanyId = companyId;
	}

}
