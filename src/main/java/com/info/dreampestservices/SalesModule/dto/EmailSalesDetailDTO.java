/*
 * Holds one email's summary, meaning its history id, recipient, current status and open count, as
 * plain strings with accessors.
 */
package com.info.dreampestservices.SalesModule.dto;

public class EmailSalesDetailDTO {

    String CurrentStatus;
    String EmailHistoryId;
    /**
     * The open count is stored as text, so callers must parse it before adding or comparing
     * counts.
     */
    String OpenCount;
    String ToEmail;


    public String getEmailHistoryId() {
        return EmailHistoryId;
    }

    public void setEmailHistoryId(String emailHistoryId) {
        EmailHistoryId = emailHistoryId;
    }

    public String getToEmail() {
        return ToEmail;
    }

    public void setToEmail(String toEmail) {
        ToEmail = toEmail;
    }

    public String getCurrentStatus() {
        return CurrentStatus;
    }

    public void setCurrentStatus(String currentStatus) {
        CurrentStatus = currentStatus;
    }

    public String getOpenCount() {
        return OpenCount;
    }

    public void setOpenCount(String openCount) {
        OpenCount = openCount;
    }
}
