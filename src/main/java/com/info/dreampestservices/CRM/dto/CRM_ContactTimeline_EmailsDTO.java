/*
 * Holds one email entry for a contact timeline, each part a String that is stored and returned
 * unchanged: history id, sender, recipient, subject, notes and created date.
 */
package com.info.dreampestservices.CRM.dto;

public class CRM_ContactTimeline_EmailsDTO {

    String EmailHistoryId;
    String EmailFrom;
    /**
     * Recipients are held in a single string; nothing here splits a multi-address value or checks
     * the address format.
     */
    String EmailTo;
    String EmailSubject;
    /**
     * EmailNotes is stored as given, with no length limit or escaping applied in this class.
     */
    String EmailNotes;
    String ClientCreatedDate;

    public String getEmailHistoryId() {
        return EmailHistoryId;
    }

    public void setEmailHistoryId(String emailHistoryId) {
        EmailHistoryId = emailHistoryId;
    }

    public String getEmailFrom() {
        return EmailFrom;
    }

    public void setEmailFrom(String emailFrom) {
        EmailFrom = emailFrom;
    }

    public String getEmailTo() {
        return EmailTo;
    }

    public void setEmailTo(String emailTo) {
        EmailTo = emailTo;
    }

    public String getEmailSubject() {
        return EmailSubject;
    }

    public void setEmailSubject(String emailSubject) {
        EmailSubject = emailSubject;
    }

    public String getEmailNotes() {
        return EmailNotes;
    }

    public void setEmailNotes(String emailNotes) {
        EmailNotes = emailNotes;
    }

    public String getClientCreatedDate() {
        return ClientCreatedDate;
    }

    public void setClientCreatedDate(String clientCreatedDate) {
        ClientCreatedDate = clientCreatedDate;
    }
}
