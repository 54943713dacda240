/*
 * Carries one row of lead history: account company, contact and number, lead name and description,
 * creation date, status, stage and a technician note, all as Strings that the getters and setters
 * pass through unchanged.
 */
package com.info.dreampestservices.leadNow.dto;

public class LeadHistoryListDto {

    private String AccountCompany;
    private String LeadName;
    private String LeadDescription;
    private String AccountContact;
    private String AccountNumber;
    /**
     * DateCreated, Status and Stage are free text; nothing here limits them to a fixed set of
     * values or a date format.
     */
    private String DateCreated;
    private String Status;
    private String Stage;
    private String TechNote;

    public String getAccountCompany() {
        return AccountCompany;
    }

    public void setAccountCompany(String value) {
        this.AccountCompany = value;
    }

    public String getLeadName() {
        return LeadName;
    }

    public void setLeadName(String value) {
        this.LeadName = value;
    }

    /**
     * This accessor pair is spelled LeadDecription, so bean-style tools see a property named
     * leadDecription even though the backing field is LeadDescription; renaming either side
     * changes what those tools read and write.
     */
    public String getLeadDecription() {
        return LeadDescription;
    }

    public void setLeadDecription(String value) {
        this.LeadDescription = value;
    }

    public String getAccountContact() {
        return AccountContact;
    }

    public void setAccountContact(String value) {
        this.AccountContact = value;
    }

    public String getAccountNumber() {
        return AccountNumber;
    }

    public void setAccountNumber(String value) {
        this.AccountNumber = value;
    }

    public String getDateCreated() {
        return DateCreated;
    }

    public void setDateCreated(String value) {
        this.DateCreated = value;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String value) {
        this.Status = value;
    }

    public String getStage() {
        return Stage;
    }

    public void setStage(String value) {
        this.Stage = value;
    }

    public String getTechNote() {
        return TechNote;
    }

    public void setTechNote(String techNote) {
        this.TechNote = techNote;
    }
}
