/*
 * Carries the details of a submitter tied to a lead: submitter id and reference, the lead id, and
 * first, middle, last and full name. The name parts and FullName are stored independently, so
 * setting FirstName or LastName does not update FullName and the caller must keep them consistent.
 * toString lists every field in a fixed order.
 */
package com.info.dreampestservices.leadNow.dto;

public class SubmittedByDetailExtDcDTO {
    private String SubmittedRef;

    private String MiddleName;

    private String LeadId;

    private String SubmittedById;

    /**
     * Never built from FirstName, MiddleName and LastName here; it holds only what was set
     * directly.
     */
    private String FullName;

    private String FirstName;

    private String LastName;

    public String getSubmittedRef() {
        return SubmittedRef;
    }

    public void setSubmittedRef(String SubmittedRef) {
        this.SubmittedRef = SubmittedRef;
    }

    public String getMiddleName() {
        return MiddleName;
    }

    public void setMiddleName(String MiddleName) {
        this.MiddleName = MiddleName;
    }

    public String getLeadId() {
        return LeadId;
    }

    public void setLeadId(String LeadId) {
        this.LeadId = LeadId;
    }

    public String getSubmittedById() {
        return SubmittedById;
    }

    public void setSubmittedById(String SubmittedById) {
        this.SubmittedById = SubmittedById;
    }

    public String getFullName() {
        return FullName;
    }

    public void setFullName(String FullName) {
        this.FullName = FullName;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String FirstName) {
        this.FirstName = FirstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String LastName) {
        this.LastName = LastName;
    }

    @Override
    public String toString() {
        // Plain concatenation prints unset fields as null: with only FirstName set to X, the
        // output shows FirstName = X and null for the other six. The "ClassPojo" prefix is fixed
        // text, not the runtime class name.
        return "ClassPojo [SubmittedRef = " + SubmittedRef + ", MiddleName = " + MiddleName + ", LeadId = " + LeadId + ", SubmittedById = "+SubmittedById+", FullName = "+FullName+", FirstName = "+FirstName+", LastName = "+LastName+"]";
    }
}
