/*
 * Holds one note entry for a contact timeline, made up of its id, text and created date, as
 * Strings stored and returned unchanged, each null until set.
 */
package com.info.dreampestservices.CRM.dto;

public class CRM_ContactTimeline_NotesDTO {

    String LeadNoteId;
    /**
     * The note text is kept exactly as passed, with no trimming or length check.
     */
    String Note;
    String ClientCreatedDate;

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
}
