/*
 * Carries the rates and multipliers attached to one work order record, plus created and modified
 * audit values, as plain mutable fields with one getter and setter each and no checks. Every rate,
 * multiplier, id and date is a String, so parsing to numbers or dates, and handling a null or
 * malformed value, falls to whoever reads them.
 */
package com.info.dreampestservices.dto;

/**
 * There is no toString override, so printing an instance gives Object's class-name-and-hash form
 * rather than the stored rates.
 */
public class WDO_WOPricingMultiplier_DTO 
{
	/**
	 * Kept as text, so a value such as "1.5" must be parsed by the caller before any arithmetic;
	 * null means it was never set.
	 */
	private String SubFeeMultiplier;

	private String CreatedBy;

	private boolean IsActive;

	private String WoWdoPricingMultiplierId;

	private String LinearFtSoilTreatmentRate;

	private String HourlyRate;

	private String WorkorderId;

	private String MaterialMultiplier;

	private String CubicFtRate;

	private String LinearFtDrilledConcreteRate;

	private String ModifiedDate;

	private String ModifiedBy;

	/**
	 * CreatedDate and ModifiedDate are free text with no enforced format, so comparing them as
	 * strings only orders them correctly if every writer uses one sortable format.
	 */
	private String CreatedDate;

	public String getWoWdoPricingMultiplierId ()
	{
		return WoWdoPricingMultiplierId;
	}

	public void setWoWdoPricingMultiplierId (String WoWdoPricingMultiplierId)
	{
		this.WoWdoPricingMultiplierId = WoWdoPricingMultiplierId;
	}

	public String getWorkorderId ()
	{
		return WorkorderId;
	}

	public void setWorkorderId (String WorkorderId)
	{
		this.WorkorderId = WorkorderId;
	}

	public String getHourlyRate ()
	{
		return HourlyRate;
	}

	public void setHourlyRate (String HourlyRate)
	{
		this.HourlyRate = HourlyRate;
	}

	public String getMaterialMultiplier ()
	{
		return MaterialMultiplier;
	}

	public void setMaterialMultiplier (String MaterialMultiplier)
	{
		this.MaterialMultiplier = MaterialMultiplier;
	}

	public String getSubFeeMultiplier ()
	{
		return SubFeeMultiplier;
	}

	public void setSubFeeMultiplier (String SubFeeMultiplier)
	{
		this.SubFeeMultiplier = SubFeeMultiplier;
	}

	public String getLinearFtSoilTreatmentRate ()
	{
		return LinearFtSoilTreatmentRate;
	}

	public void setLinearFtSoilTreatmentRate (String LinearFtSoilTreatmentRate)
	{
		this.LinearFtSoilTreatmentRate = LinearFtSoilTreatmentRate;
	}

	public String getLinearFtDrilledConcreteRate ()
	{
		return LinearFtDrilledConcreteRate;
	}

	public void setLinearFtDrilledConcreteRate (String LinearFtDrilledConcreteRate)
	{
		this.LinearFtDrilledConcreteRate = LinearFtDrilledConcreteRate;
	}

	public String getCubicFtRate ()
	{
		return CubicFtRate;
	}

	public void setCubicFtRate (String CubicFtRate)
	{
		this.CubicFtRate = CubicFtRate;
	}

	/**
	 * getIsActive/setIsActive form a bean property named isActive; the primitive flag reads false
	 * on a new instance.
	 */
	public boolean getIsActive ()
	{
		return IsActive;
	}

	public void setIsActive (boolean IsActive)
	{
		this.IsActive = IsActive;
	}

	public String getCreatedDate ()
	{
		return CreatedDate;
	}

	public void setCreatedDate (String CreatedDate)
	{
		this.CreatedDate = CreatedDate;
	}

	public String getCreatedBy ()
	{
		return CreatedBy;
	}

	public void setCreatedBy (String CreatedBy)
	{
		this.CreatedBy = CreatedBy;
	}

	public String getModifiedDate ()
	{
		return ModifiedDate;
	}

	public void setModifiedDate (String ModifiedDate)
	{
		this.ModifiedDate = ModifiedDate;
	}

	public String getModifiedBy ()
	{
		return ModifiedBy;
	}

	public void setModifiedBy (String ModifiedBy)
	{
		this.ModifiedBy = ModifiedBy;
	}
}
