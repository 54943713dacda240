/*
 * Holds one branch's rate master row: hourly, cubic, soil treatment and drilled concrete rates,
 * material and sub fee multipliers, an active flag and ids, all as text. Getters and setters pass
 * values through unchanged, and toString lists all nine fields.
 */
package com.info.dreampestservices.dto;

public class WDO_RateMaster_DTO {
	private String SubFeeMultiplier;
	private String DrilledConcreteRate;
	private String RateMasterId;
	/**
	 * The rates and multipliers are Strings, so arithmetic needs parsing first, and an empty or
	 * non-numeric value only fails at that point, not when it is set.
	 */
	private String CubicRate;
	private String MaterialMultiplier;
	/**
	 * The active flag is text here, while the code master and pricing DTOs keep it as a boolean,
	 * so comparisons against it are string comparisons.
	 */
	private String IsActive;
	private String SoilTreatmentRate;
	private String BranchId;
	private String HourlyRate;

	public String getSubFeeMultiplier() {
		return SubFeeMultiplier;
	}

	public void setSubFeeMultiplier(String SubFeeMultiplier) {
		this.SubFeeMultiplier = SubFeeMultiplier;
	}

	public String getDrilledConcreteRate() {
		return DrilledConcreteRate;
	}

	public void setDrilledConcreteRate(String DrilledConcreteRate) {
		this.DrilledConcreteRate = DrilledConcreteRate;
	}

	public String getRateMasterId() {
		return RateMasterId;
	}

	public void setRateMasterId(String RateMasterId) {
		this.RateMasterId = RateMasterId;
	}

	public String getCubicRate() {
		return CubicRate;
	}

	public void setCubicRate(String CubicRate) {
		this.CubicRate = CubicRate;
	}

	public String getMaterialMultiplier() {
		return MaterialMultiplier;
	}

	public void setMaterialMultiplier(String MaterialMultiplier) {
		this.MaterialMultiplier = MaterialMultiplier;
	}

	public String getIsActive() {
		return IsActive;
	}

	public void setIsActive(String IsActive) {
		this.IsActive = IsActive;
	}

	public String getSoilTreatmentRate() {
		return SoilTreatmentRate;
	}

	public void setSoilTreatmentRate(String SoilTreatmentRate) {
		this.SoilTreatmentRate = SoilTreatmentRate;
	}

	public String getBranchId() {
		return BranchId;
	}

	public void setBranchId(String BranchId) {
		this.BranchId = BranchId;
	}

	public String getHourlyRate() {
		return HourlyRate;
	}

	public void setHourlyRate(String HourlyRate) {
		this.HourlyRate = HourlyRate;
	}

	@Override
	public String toString() {
		return "ClassPojo [SubFeeMultiplier = " + SubFeeMultiplier + ", DrilledConcreteRate = " + DrilledConcreteRate + ", RateMasterId = " + RateMasterId + ", CubicRate = " + CubicRate + ", MaterialMultiplier = " + MaterialMultiplier + ", IsActive = " + IsActive + ", SoilTreatmentRate = " + SoilTreatmentRate + ", BranchId = " + BranchId + ", HourlyRate = " + HourlyRate + "]";
	}
}
