/*
 * Holds one tax entry: id, name, system name, branch name and a mapping name, each a string passed
 * through a plain getter and setter.
 */
package com.info.dreampestservices.dto;

public class TaxMasterDTO {

    private String SysName;

    private String TaxId;

    /**
     * The mapping name is stored exactly as set, and nothing here ties it to TaxId or Name.
     */
    private String QBTaxMappingName;

    private String Name;

    private String BranchName;

    public String getTaxId ()
    {
        return TaxId;
    }

    public void setTaxId (String TaxId)
    {
        this.TaxId = TaxId;
    }

    public String getQBTaxMappingName ()
    {
        return QBTaxMappingName;
    }

    public void setQBTaxMappingName (String QBTaxMappingName)
    {
        this.QBTaxMappingName = QBTaxMappingName;
    }

    public String getName ()
    {
        return Name;
    }

    public void setName (String Name)
    {
        this.Name = Name;
    }

    public String getBranchName ()
    {
        return BranchName;
    }

    public void setBranchName (String BranchName)
    {
        this.BranchName = BranchName;
    }

	/**
	 * The SysName accessors sit after the others but follow the same pattern, returning null until
	 * set.
	 */
	public String getSysName() {
		return SysName;
	}

	public void setSysName(String sysName) {
		SysName = sysName;
	}
}
