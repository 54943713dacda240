/*
 * Holds one row of a lead lookup by account number: lead id and number, a name, a creation date
 * and a primary service, all as Strings with plain accessors and no checks.
 */
package com.info.dreampestservices.dto;

public class SearchedLeadByAccountNoDTO {
    private String LeadId;

    private String LeadNumber;

    private String Name;

    /**
     * Kept as text in whatever format was set, so callers must parse it before comparing or
     * sorting dates.
     */
    private String CreatedDate;

    private String PrimaryService;

    public String getLeadId ()
    {
        return LeadId;
    }

    public void setLeadId (String LeadId)
    {
        this.LeadId = LeadId;
    }

    public String getLeadNumber ()
    {
        return LeadNumber;
    }

    public void setLeadNumber (String LeadNumber)
    {
        this.LeadNumber = LeadNumber;
    }

    public String getName ()
    {
        return Name;
    }

    public void setName (String Name)
    {
        this.Name = Name;
    }

    public String getCreatedDate ()
    {
        return CreatedDate;
    }

    public void setCreatedDate (String CreatedDate)
    {
        this.CreatedDate = CreatedDate;
    }

    public String getPrimaryService ()
    {
        return PrimaryService;
    }

    public void setPrimaryService (String PrimaryService)
    {
        this.PrimaryService = PrimaryService;
    }

}
