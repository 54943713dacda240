/*
 * Holds one entry of a contact's note history as Strings stored and returned unchanged: the note
 * id and text, the created date, the author name, and the opportunity and lead numbers.
 */
package com.info.dreampestservices.CRM.dto;

public class CRM_ContactNotesHistoryDTO {

    String LeadNoteId;
    String Note;
    String ClientCreatedDate;
    String CreatedByName;
    /**
     * The opportunity number and the lead number each have a field, and nothing here requires
     * either to be filled, so either may read null.
     */
    String OpportunityNumber;
    String LeadNumber;

    public String getLeadNoteId() {
        return LeadNoteId;
    }

    public void setLeadNoteId(String leadNoteId) {
        LeadNoteId = leadNoteId;
    }

    public String getNote() {
        return Note;
    }

    public void setNote(String note) {
        Note = note;
    }

    public String getClientCreatedDate() {
        return ClientCreatedDate;
    }

    public void setClientCreatedDate(String clientCreatedDate) {
        ClientCreatedDate = clientCreatedDate;
    }

    public String getCreatedByName() {
        return CreatedByName;
    }

    public void setCreatedByName(String createdByName) {
        CreatedByName = createdByName;
    }

    public String getOpportunityNumber() {
        return OpportunityNumber;
    }

    public void setOpportunityNumber(String opportunityNumber) {
        OpportunityNumber = opportunityNumber;
    }

    public String getLeadNumber() {
        return LeadNumber;
    }

    public void setLeadNumber(String leadNumber) {
        LeadNumber = leadNumber;
    }
}
