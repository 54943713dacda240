/*
 * Holds one scope record as a bean: title, description, system name, and branch and company
 * references. It also carries audit fields and request context such as user name, company key and
 * lead id. All values are Strings except one boolean change marker, and each accessor only reads
 * or writes its own field.
 */
package com.info.dreampestservices.dto;

public class ScopeMasterDTO 
{
    private String Title;
    private String CompanyId;
    private String ModifiedBy;
    private String Description;
    private String CreatedDate;
    /**
     * BranchName and BranchMasterId are kept separately; changing one does not update the other,
     * so callers must keep them in step.
     */
    private String BranchName;
    private String CompanyMasterDc;
    private String ModifiedDate;
    private String BranchMasterId;
    private String CreatedBy;
    private String SysName;
    /**
     * IsActive is text, not a boolean, so an unset record reads null and callers must compare the
     * string themselves.
     */
    private String IsActive;
    private String ScopeId;
    /**
     * Username, CompanyKey and LeadID are set alongside the record's data fields; nothing here
     * requires them to be present.
     */
    private String Username;
    private String CompanyKey;
    private String LeadID;
    /**
     * The only primitive field. It starts false and is read through isChange() and written through
     * setChange(); these accessor names drop the Is prefix that the field uses.
     */
    private boolean IsChange;

    public String getUsername() {
        return Username;
    }

    public void setUsername(String username) {
        Username = username;
    }

    public String getCompanyKey() {
        return CompanyKey;
    }

    public void setCompanyKey(String companyKey) {
        CompanyKey = companyKey;
    }

    public String getLeadID() {
        return LeadID;
    }

    public void setLeadID(String leadID) {
        LeadID = leadID;
    }

    public boolean isChange() {
        return IsChange;
    }

    public void setChange(boolean change) {
        IsChange = change;
    }

    public String getBranchName ()
    {
        return BranchName;
    }

    public void setBranchName (String BranchName)
    {
        this.BranchName = BranchName;
    }

    public String getBranchMasterId ()
    {
        return BranchMasterId;
    }

    public void setBranchMasterId (String BranchMasterId)
    {
        this.BranchMasterId = BranchMasterId;
    }

    public String getIsActive ()
    {
        return IsActive;
    }

    public void setIsActive (String IsActive)
    {
        this.IsActive = IsActive;
    }

    public String getDescription ()
    {
        return Description;
    }

    public void setDescription (String Description)
    {
        this.Description = Description;
    }

    /**
     * SysName is not derived from Title; each is set and read on its own.
     */
    public String getSysName() {
        return SysName;
    }

    public void setSysName(String sysName) {
        SysName = sysName;
    }

    public String getTitle ()
    {
        return Title;
    }

    public void setTitle (String Title)
    {
        this.Title = Title;
    }

    public String getCompanyId ()
    {
        return CompanyId;
    }

    public void setCompanyId (String CompanyId)
    {
        this.CompanyId = CompanyId;
    }

    public String getScopeId ()
    {
        return ScopeId;
    }

    public void setScopeId (String ScopeId)
    {
        this.ScopeId = ScopeId;
    }

    public String getCompanyMasterDc ()
    {
        return CompanyMasterDc;
    }

    public void setCompanyMasterDc (String CompanyMasterDc)
    {
        this.CompanyMasterDc = CompanyMasterDc;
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
