/*
 * Holds one recorded event from an email history as plain string fields with getters and setters,
 * with no logic of its own.
 */
package com.info.dreampestservices.SalesModule.dto;

public class EmailHistoryDetails {

    /**
     * All fields are package-private strings that start null until set. Dates are kept as text, so
     * EventDateClient, EventDateClientStr and EventDateUTC must be parsed before they can be
     * compared or ordered.
     */
    String EmailHistoryEventId;
    /**
     * A field of the same name also appears in EmailSalesDetailDTO and LeadMedias.
     */
    String EmailHistoryId;
    String Event;
    String EventDateClient;
    String EventDateClientStr;
    String EventDateUTC;
    String IPAddress;
    String Reason;
    String RecipientEmailAddress;


    public String getEmailHistoryEventId() {
        return EmailHistoryEventId;
    }

    public void setEmailHistoryEventId(String emailHistoryEventId) {
        EmailHistoryEventId = emailHistoryEventId;
    }

    public String getEmailHistoryId() {
        return EmailHistoryId;
    }

    public void setEmailHistoryId(String emailHistoryId) {
        EmailHistoryId = emailHistoryId;
    }

    public String getEvent() {
        return Event;
    }

    public void setEvent(String event) {
        Event = event;
    }

    public String getEventDateClient() {
        return EventDateClient;
    }

    public void setEventDateClient(String eventDateClient) {
        EventDateClient = eventDateClient;
    }

    public String getEventDateClientStr() {
        return EventDateClientStr;
    }

    public void setEventDateClientStr(String eventDateClientStr) {
        EventDateClientStr = eventDateClientStr;
    }

    public String getEventDateUTC() {
        return EventDateUTC;
    }

    public void setEventDateUTC(String eventDateUTC) {
        EventDateUTC = eventDateUTC;
    }

    public String getIPAddress() {
        return IPAddress;
    }

    /**
     * The parameter has the same name as the field, so the assignment needs this to reach the
     * field.
     */
    public void setIPAddress(String IPAddress) {
        this.IPAddress = IPAddress;
    }

    public String getReason() {
        return Reason;
    }

    public void setReason(String reason) {
        Reason = reason;
    }

    public String getRecipientEmailAddress() {
        return RecipientEmailAddress;
    }

    public void setRecipientEmailAddress(String recipientEmailAddress) {
        RecipientEmailAddress = recipientEmailAddress;
    }
}
