/*
 * Carries one team's values as String fields, each null until set, with a plain getter and setter
 * per field and no checks or conversion.
 */
package com.info.dreampestservices.leadNow.dto;

public class TeamDTO {

	/**
	 * IsActive and IsDefault are Strings, not booleans, so any text is accepted and either can be
	 * null.
	 */
	private String IsActive;

    private String CompanyId;

    private String IsDefault;

    private String TeamId;

    private String BranchSysName;

    private String Title;
    
    private String PrimaryEmail;

    public String getIsActive ()
    {
        return IsActive;
    }

    /**
     * this is required because the parameter has the field's exact name; every setter here does
     * the same except setPrimaryEmail, whose parameter starts in lowercase.
     */
    public void setIsActive (String IsActive)
    {
        this.IsActive = IsActive;
    }

    public String getCompanyId ()
    {
        return CompanyId;
    }

    public void setCompanyId (String CompanyId)
    {
        this.CompanyId = CompanyId;
    }

    public String getIsDefault ()
    {
        return IsDefault;
    }

    public void setIsDefault (String IsDefault)
    {
        this.IsDefault = IsDefault;
    }

    public String getTeamId ()
    {
        return TeamId;
    }

    public void setTeamId (String TeamId)
    {
        this.TeamId = TeamId;
    }

    public String getBranchSysName ()
    {
        return BranchSysName;
    }

    public void setBranchSysName (String BranchSysName)
    {
        this.BranchSysName = BranchSysName;
    }

    public String getTitle ()
    {
        return Title;
    }

    public void setTitle (String Title)
    {
        this.Title = Title;
    }

	public String getPrimaryEmail() {
		return PrimaryEmail;
	}

	public void setPrimaryEmail(String primaryEmail) {
		PrimaryEmail = primaryEmail;
	}

}
