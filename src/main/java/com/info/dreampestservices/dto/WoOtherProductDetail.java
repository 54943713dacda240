/*
 * Holds one product line for a work order as plain mutable fields with accessors, no validation
 * and no toString override. It stores name, registration number, targets, application methods,
 * unit id, default percentage, amount and a checked flag.
 */
package com.info.dreampestservices.dto;

public class WoOtherProductDetail 
{
	private String ProductName;

	private String ApplicationMethods;

	private String Targets;

	/**
	 * Primitive int, so a fresh instance reports 0 rather than null, and callers cannot tell an
	 * unset unit from unit id 0.
	 */
	private int UnitId;

	private String WorkorderId;

	/**
	 * float keeps about seven significant digits, so a value like 12.35 is stored as the nearest
	 * binary fraction and may drift after arithmetic; both float fields start at 0.0.
	 */
	private float DefaultPercentage;

	private float ProductAmount;

	private String EPARegNumber;

	private String WoOtherProductId;

	/**
	 * getChecked/setChecked form a bean property named checked, which is false on a new instance.
	 */
	private boolean Checked;

	public String getTargets ()
	{
		return Targets;
	}

	public void setTargets (String Targets)
	{
		this.Targets = Targets;
	}

	public String getApplicationMethods ()
	{
		return ApplicationMethods;
	}

	public void setApplicationMethods (String ApplicationMethods)
	{
		this.ApplicationMethods = ApplicationMethods;
	}

	public String getWorkorderId ()
	{
		return WorkorderId;
	}

	public void setWorkorderId (String WorkorderId)
	{
		this.WorkorderId = WorkorderId;
	}

	public float getDefaultPercentage ()
	{
		return DefaultPercentage;
	}

	public void setDefaultPercentage (float DefaultPercentage)
	{
		this.DefaultPercentage = DefaultPercentage;
	}

	public float getProductAmount ()
	{
		return ProductAmount;
	}

	public void setProductAmount (float ProductAmount)
	{
		this.ProductAmount = ProductAmount;
	}

	public boolean getChecked ()
	{
		return Checked;
	}

	public void setChecked (boolean Checked)
	{
		this.Checked = Checked;
	}

	public String getEPARegNumber ()
	{
		return EPARegNumber;
	}

	public void setEPARegNumber (String EPARegNumber)
	{
		this.EPARegNumber = EPARegNumber;
	}

	public String getProductName ()
	{
		return ProductName;
	}

	public void setProductName (String ProductName)
	{
		this.ProductName = ProductName;
	}

	public int getUnitId ()
	{
		return UnitId;
	}

	public void setUnitId (int UnitId)
	{
		this.UnitId = UnitId;
	}

	public String getWoOtherProductId ()
	{
		return WoOtherProductId;
	}

	public void setWoOtherProductId (String WoOtherProductId)
	{
		this.WoOtherProductId = WoOtherProductId;
	}

}
