/*
 * Holds one code record (an id, a system name, an issue code, a title and an active flag) as plain
 * mutable state; each setter stores its argument as given and each getter returns it unchanged.
 */
package com.info.dreampestservices.dto;

public class WDO_TermiteIssueCode_DTO 
{
	private String TermiteIssueCodeId;

	private String CodeSysName;

	private boolean IsActive;

	private String IssueCode;

	private String CodeTitle;

	public String getTermiteIssueCodeId ()
	{
		return TermiteIssueCodeId;
	}

	public void setTermiteIssueCodeId (String TermiteIssueCodeId)
	{
		this.TermiteIssueCodeId = TermiteIssueCodeId;
	}

	public String getCodeSysName ()
	{
		return CodeSysName;
	}

	public void setCodeSysName (String CodeSysName)
	{
		this.CodeSysName = CodeSysName;
	}

	/**
	 * JavaBeans introspection reads getIsActive/setIsActive as a property named isActive, and the
	 * primitive flag is false until set.
	 */
	public boolean getIsActive ()
	{
		return IsActive;
	}

	public void setIsActive (boolean IsActive)
	{
		this.IsActive = IsActive;
	}

	public String getIssueCode ()
	{
		return IssueCode;
	}

	public void setIssueCode (String IssueCode)
	{
		this.IssueCode = IssueCode;
	}

	public String getCodeTitle ()
	{
		return CodeTitle;
	}

	public void setCodeTitle (String CodeTitle)
	{
		this.CodeTitle = CodeTitle;
	}

	@Override
	public String toString()
	{
		// The text begins with the fixed label ClassPojo rather than the class name, and an unset
		// String field prints as null.
		return "ClassPojo [TermiteIssueCodeId = "+TermiteIssueCodeId+", CodeSysName = "+CodeSysName+", IsActive = "+IsActive+", IssueCode = "+IssueCode+", CodeTitle = "+CodeTitle+"]";
	}
}
