/*
 * Identifies a related lead by its lead id, lead code and name. These are private strings that
 * start null and are read and written only through pass-through accessors.
 */
package com.info.dreampestservices.leadNow.dto;

public class RelatedLeadDto {
    private String LeadCode;

    private String LeadId;

    private String Name;

    public String getLeadCode() {
        return LeadCode;
    }

    public void setLeadCode(String LeadCode) {
        this.LeadCode = LeadCode;
    }

    public String getLeadId() {
        return LeadId;
    }

    public void setLeadId(String LeadId) {
        this.LeadId = LeadId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }
}
