/*
 * Carries one target entry: branch and active status as strings, target and department identifiers
 * as ints, and a name, each with a plain getter and setter.
 */
package com.info.dreampestservices.dto;

public class TargetMasterInfo
{

	public String getBranchId() {
		return BranchId;
	}

	public void setBranchId(String branchId) {
		BranchId = branchId;
	}

	private String BranchId;

    /**
     * IsActive is a string rather than a boolean, so its value is kept exactly as supplied.
     */
    private String IsActive;

    /**
     * The int identifiers read 0 until set, so an unset id cannot be told apart from an explicit
     * 0.
     */
    private int TargetId;

    private int DepartmentId;

    private String TargetName;

    public String getIsActive ()
    {
        return IsActive;
    }

    public void setIsActive (String IsActive)
    {
        this.IsActive = IsActive;
    }

    public int getTargetId ()
    {
        return TargetId;
    }

    public void setTargetId (int TargetId)
    {
        this.TargetId = TargetId;
    }

    public int getDepartmentId ()
    {
        return DepartmentId;
    }

    public void setDepartmentId (int DepartmentId)
    {
        this.DepartmentId = DepartmentId;
    }

    public String getTargetName ()
    {
        return TargetName;
    }

    public void setTargetName (String TargetName)
    {
        this.TargetName = TargetName;
    }

    
}
