/*
 * Holds one scope entry of a commercial lead, with its system name, title, description and
 * IsChangedScopeDesc flag, along with audit fields, a user name and a company key. Each accessor
 * reads or writes one private string field with no checks, and every field is null until set.
 */
package com.info.dreampestservices.dto;

public class LeadCommercialScopeExtDcDTO {
    private String LeadCommercialScopeId;
    private String LeadId;
    /**
     * ScopeSysName, ScopeDescription and Title are independent, and setting one never updates
     * another.
     */
    private String ScopeSysName;
    private String ScopeDescription;
    /**
     * IsChangedScopeDesc is a string, so null, empty text and any spelling of true or false are
     * all stored as given. Nothing here sets it when ScopeDescription changes.
     */
    private String IsChangedScopeDesc;
    private String Title;
    /**
     * The audit dates are strings in the caller's format, with no parsing.
     */
    private String CreatedDate;
    private String CreatedBy;
    private String ModifiedDate;
    private String ModifiedBy;
    /**
     * userName and companyKey are stored like the other fields, with no checks, and nothing ties
     * them to LeadId.
     */
    private String userName;
    private String companyKey;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCompanyKey() {
        return companyKey;
    }

    public void setCompanyKey(String companyKey) {
        this.companyKey = companyKey;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(final String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(final String modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(final String createdBy) {
        CreatedBy = createdBy;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(final String createdDate) {
        CreatedDate = createdDate;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(final String title) {
        Title = title;
    }

    public String getIsChangedScopeDesc() {
        return this.IsChangedScopeDesc;
    }

    public void setIsChangedScopeDesc(final String isChangedScopeDesc) {
        this.IsChangedScopeDesc = isChangedScopeDesc;
    }

    public String getScopeDescription() {
        return ScopeDescription;
    }

    public void setScopeDescription(final String scopeDescription) {
        ScopeDescription = scopeDescription;
    }

    public String getScopeSysName() {
        return this.ScopeSysName;
    }

    public void setScopeSysName(final String scopeSysName) {
        this.ScopeSysName = scopeSysName;
    }

    public String getLeadId() {
        return LeadId;
    }

    public void setLeadId(final String leadId) {
        LeadId = leadId;
    }

    public String getLeadCommercialScopeId() {
        return LeadCommercialScopeId;
    }

    public void setLeadCommercialScopeId(final String leadCommercialScopeId) {
        LeadCommercialScopeId = leadCommercialScopeId;
    }
}
