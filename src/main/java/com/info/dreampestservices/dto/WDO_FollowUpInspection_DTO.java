/*
 * Holds one follow-up entry: a company id, its own id, a title, a description and an active flag.
 * The setters use this. because each parameter has the same name as its field. Without it the
 * parameter would be assigned to itself and the field would stay unset.
 */
package com.info.dreampestservices.dto;

public class WDO_FollowUpInspection_DTO
{
	private String CompanyId;

	private boolean IsActive;

	private String FollowUpId;

	private String Title;

	private String FollowUpDescription;

	public String getCompanyId ()
	{
		return CompanyId;
	}

	public void setCompanyId (String CompanyId)
	{
		this.CompanyId = CompanyId;
	}

	public boolean getIsActive ()
	{
		return IsActive;
	}

	public void setIsActive (boolean IsActive)
	{
		this.IsActive = IsActive;
	}

	public String getFollowUpId ()
	{
		return FollowUpId;
	}

	public void setFollowUpId (String FollowUpId)
	{
		this.FollowUpId = FollowUpId;
	}

	public String getTitle ()
	{
		return Title;
	}

	public void setTitle (String Title)
	{
		this.Title = Title;
	}

	public String getFollowUpDescription ()
	{
		return FollowUpDescription;
	}

	public void setFollowUpDescription (String FollowUpDescription)
	{
		this.FollowUpDescription = FollowUpDescription;
	}

}
