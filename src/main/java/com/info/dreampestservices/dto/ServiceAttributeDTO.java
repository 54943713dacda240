/*
 * Holds one service attribute record: identifiers, name, system name, remarks, an active flag,
 * audit fields and a checked marker, each with a plain getter and setter.
 */
package com.info.dreampestservices.dto;

public class ServiceAttributeDTO 
{
    private String CompanyId;
	private String SysName;

	private String Remarks;

	private String CreatedBy;

	private String Name;

	/**
	 * IsActive is a String, unlike Ischecked, so callers compare its text, and an unset value
	 * reads null.
	 */
	private String IsActive;

	private String ModifiedBy;

	/**
	 * AttributeId is kept as text; no numeric form is checked.
	 */
	private String AttributeId;

	private String CreatedDate;

	private String ModifiedDate;
	/**
	 * A primitive boolean, so it reads false until setIschecked is called. Its getter is
	 * ischecked(), in lowercase, not isIschecked().
	 */
	private boolean Ischecked;


	public boolean ischecked() {
		return Ischecked;
	}

	public void setIschecked(boolean ischecked) {
		Ischecked = ischecked;
	}

	public String getAttributeId ()
	{
		return AttributeId;
	}

	public void setAttributeId (String AttributeId)
	{
		this.AttributeId = AttributeId;
	}

	public String getCompanyId ()
	{
		return CompanyId;
	}

	public void setCompanyId (String CompanyId)
	{
		this.CompanyId = CompanyId;
	}

	public String getCreatedBy ()
	{
		return CreatedBy;
	}

	public void setCreatedBy (String CreatedBy)
	{
		this.CreatedBy = CreatedBy;
	}

	/**
	 * Audit dates are plain text in whatever format the caller set.
	 */
	public String getCreatedDate ()
	{
		return CreatedDate;
	}

	public void setCreatedDate (String CreatedDate)
	{
		this.CreatedDate = CreatedDate;
	}

	public String getIsActive ()
	{
		return IsActive;
	}

	public void setIsActive (String IsActive)
	{
		this.IsActive = IsActive;
	}

	public String getModifiedBy ()
	{
		return ModifiedBy;
	}

	public void setModifiedBy (String ModifiedBy)
	{
		this.ModifiedBy = ModifiedBy;
	}

	public String getModifiedDate ()
	{
		return ModifiedDate;
	}

	public void setModifiedDate (String ModifiedDate)
	{
		this.ModifiedDate = ModifiedDate;
	}

	public String getName ()
	{
		return Name;
	}

	public void setName (String Name)
	{
		this.Name = Name;
	}

	public String getRemarks ()
	{
		return Remarks;
	}

	public void setRemarks (String Remarks)
	{
		this.Remarks = Remarks;
	}

	public String getSysName ()
	{
		return SysName;
	}

	public void setSysName (String SysName)
	{
		this.SysName = SysName;
	}
}
