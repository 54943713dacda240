/*
 * Carries the rate and multiplier values recorded against one work order, plus audit fields, as
 * plain mutable text in private fields with one getter and setter each. Every value, including the
 * numeric rates and the active flag, is a String, so callers must parse before doing arithmetic,
 * and nothing here checks format or range. toString joins all thirteen fields into one line for
 * logging.
 */
package com.info.dreampestservices.dto;

public class WDO_PricingMultiplier_DTO {
	private String LinearFtSoilTreatmentRate;
	private String CreatedBy;
	private String MaterialMultiplier;
	private String WoWdoPricingMultiplierId;
	private String CubicFtRate;
	/**
	 * The active flag is kept as text rather than as a boolean, so a check against it is a string
	 * comparison and a null means it was never set.
	 */
	private String IsActive;
	private String WorkorderId;
	private String ModifiedDate;
	private String ModifiedBy;
	/**
	 * Hourly and cubic-foot rates sit beside the two linear-foot rates; none is validated, so an
	 * empty string or null passes through the setters exactly as given.
	 */
	private String HourlyRate;
	private String SubFeeMultiplier;
	private String CreatedDate;
	private String LinearFtDrilledConcreteRate;

	public String getLinearFtSoilTreatmentRate() {
		return LinearFtSoilTreatmentRate;
	}

	/**
	 * The parameter has the same name as the field, so the assignment goes through this.; without
	 * it the parameter would be assigned to itself and the field would stay unchanged.
	 */
	public void setLinearFtSoilTreatmentRate(String LinearFtSoilTreatmentRate) {
		this.LinearFtSoilTreatmentRate = LinearFtSoilTreatmentRate;
	}

	public String getCreatedBy() {
		return CreatedBy;
	}

	public void setCreatedBy(String CreatedBy) {
		this.CreatedBy = CreatedBy;
	}

	public String getMaterialMultiplier() {
		return MaterialMultiplier;
	}

	public void setMaterialMultiplier(String MaterialMultiplier) {
		this.MaterialMultiplier = MaterialMultiplier;
	}

	public String getWoWdoPricingMultiplierId() {
		return WoWdoPricingMultiplierId;
	}

	public void setWoWdoPricingMultiplierId(String WoWdoPricingMultiplierId) {
		this.WoWdoPricingMultiplierId = WoWdoPricingMultiplierId;
	}

	public String getCubicFtRate() {
		return CubicFtRate;
	}

	public void setCubicFtRate(String CubicFtRate) {
		this.CubicFtRate = CubicFtRate;
	}

	public String getIsActive() {
		return IsActive;
	}

	public void setIsActive(String IsActive) {
		this.IsActive = IsActive;
	}

	public String getWorkorderId() {
		return WorkorderId;
	}

	public void setWorkorderId(String WorkorderId) {
		this.WorkorderId = WorkorderId;
	}

	public String getModifiedDate() {
		return ModifiedDate;
	}

	public void setModifiedDate(String ModifiedDate) {
		this.ModifiedDate = ModifiedDate;
	}

	public String getModifiedBy() {
		return ModifiedBy;
	}

	public void setModifiedBy(String ModifiedBy) {
		this.ModifiedBy = ModifiedBy;
	}

	public String getHourlyRate() {
		return HourlyRate;
	}

	public void setHourlyRate(String HourlyRate) {
		this.HourlyRate = HourlyRate;
	}

	public String getSubFeeMultiplier() {
		return SubFeeMultiplier;
	}

	public void setSubFeeMultiplier(String SubFeeMultiplier) {
		this.SubFeeMultiplier = SubFeeMultiplier;
	}

	public String getCreatedDate() {
		return CreatedDate;
	}

	public void setCreatedDate(String CreatedDate) {
		this.CreatedDate = CreatedDate;
	}

	public String getLinearFtDrilledConcreteRate() {
		return LinearFtDrilledConcreteRate;
	}

	public void setLinearFtDrilledConcreteRate(String LinearFtDrilledConcreteRate) {
		this.LinearFtDrilledConcreteRate = LinearFtDrilledConcreteRate;
	}

	@Override
	public String toString() {
		// Null fields print as the text null through string concatenation, and the fixed prefix
		// ClassPojo does not name this class, so only the field list tells log lines of different
		// DTOs apart.
		return "ClassPojo [LinearFtSoilTreatmentRate = " + LinearFtSoilTreatmentRate + ", CreatedBy = " + CreatedBy + ", MaterialMultiplier = " + MaterialMultiplier + ", WoWdoPricingMultiplierId = " + WoWdoPricingMultiplierId + ", CubicFtRate = " + CubicFtRate + ", IsActive = " + IsActive + ", WorkorderId = " + WorkorderId + ", ModifiedDate = " + ModifiedDate + ", ModifiedBy = " + ModifiedBy + ", HourlyRate = " + HourlyRate + ", SubFeeMultiplier = " + SubFeeMultiplier + ", CreatedDate = " + CreatedDate + ", LinearFtDrilledConcreteRate = " + LinearFtDrilledConcreteRate + "]";
	}
}
