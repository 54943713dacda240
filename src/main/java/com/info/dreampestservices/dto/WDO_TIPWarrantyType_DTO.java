/*
 * Describes one warranty type option for a branch: its type name, description, master id, a text
 * active flag and a boolean marking monthly pricing. Fields pass through plain getters and
 * setters, and toString prints all six.
 */
package com.info.dreampestservices.dto;

public class WDO_TIPWarrantyType_DTO {
	/**
	 * IsMonthlyPrice is a primitive, so it is false until set and never null, while IsActive
	 * beside it is a String that may be null.
	 */
	private boolean IsMonthlyPrice;
	private String Description;
	private String IsActive;
	private String TIPWarrantyType;
	private String BranchId;
	private String TIPMasterId;

	public boolean getIsMonthlyPrice() {
		return IsMonthlyPrice;
	}

	public void setIsMonthlyPrice(boolean IsMonthlyPrice) {
		this.IsMonthlyPrice = IsMonthlyPrice;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String Description) {
		this.Description = Description;
	}

	public String getIsActive() {
		return IsActive;
	}

	public void setIsActive(String IsActive) {
		this.IsActive = IsActive;
	}

	public String getTIPWarrantyType() {
		return TIPWarrantyType;
	}

	public void setTIPWarrantyType(String TIPWarrantyType) {
		this.TIPWarrantyType = TIPWarrantyType;
	}

	public String getBranchId() {
		return BranchId;
	}

	public void setBranchId(String BranchId) {
		this.BranchId = BranchId;
	}

	public String getTIPMasterId() {
		return TIPMasterId;
	}

	public void setTIPMasterId(String TIPMasterId) {
		this.TIPMasterId = TIPMasterId;
	}

	@Override
	public String toString() {
		return "ClassPojo [IsMonthlyPrice = " + IsMonthlyPrice + ", Description = " + Description + ", IsActive = " + IsActive + ", TIPWarrantyType = " + TIPWarrantyType + ", BranchId = " + BranchId + ", TIPMasterId = " + TIPMasterId + "]";
	}
}
