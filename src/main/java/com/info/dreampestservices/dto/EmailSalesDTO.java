/*
 * Groups one sales e-mail history entry: its lead, subject, sender and recipients as strings, plus
 * a list of attached lead media and a list of per-recipient detail objects. Fields have no access
 * modifier, so code in the same package can read or write them directly as well as through the
 * accessors. Getters hand back the stored list objects themselves, so adding to a returned list
 * changes this object's contents.
 */
package com.info.dreampestservices.dto;

import com.info.dreampestservices.SalesModule.dto.EmailSalesDetailDTO;
import com.info.dreampestservices.SalesModule.dto.LeadMedias;

import java.util.ArrayList;

public class EmailSalesDTO {

    String EmailHistoryId;
    String LeadId;
    String LeadNumber;
    String EmailSubject;
    String CreatedDate;
    String CreatedByName;
    String CreatedByUserImage;
    String EmailFrom;
    String EmailTo;
    /**
     * AttachmentsLinkOnly and EventsExists are kept as String, not boolean, so any text or null is
     * accepted.
     */
    String AttachmentsLinkOnly;
    String EventsExists;
    /**
     * The field has the same simple name as its element type LeadMedias; in the generic argument
     * the name is still read as the imported type.
     */
    ArrayList<LeadMedias>LeadMedias;
    ArrayList<EmailSalesDetailDTO>EmailToDetails;

    /**
     * Both list fields start null, so callers should check for null before iterating unless a
     * setter has run.
     */
    public ArrayList<EmailSalesDetailDTO> getEmailToDetails() {
        return EmailToDetails;
    }

    public void setEmailToDetails(ArrayList<EmailSalesDetailDTO> emailToDetails) {
        EmailToDetails = emailToDetails;
    }

    /**
     * The fully qualified type here is the same LeadMedias class that the import names.
     */
    public ArrayList<com.info.dreampestservices.SalesModule.dto.LeadMedias> getLeadMedias() {
        return LeadMedias;
    }

    public void setLeadMedias(ArrayList<com.info.dreampestservices.SalesModule.dto.LeadMedias> leadMedias) {
        LeadMedias = leadMedias;
    }

    public String getEmailHistoryId() {
        return EmailHistoryId;
    }

    public void setEmailHistoryId(String emailHistoryId) {
        EmailHistoryId = emailHistoryId;
    }

    public String getLeadId() {
        return LeadId;
    }

    public void setLeadId(String leadId) {
        LeadId = leadId;
    }

    public String getLeadNumber() {
        return LeadNumber;
    }

    public void setLeadNumber(String leadNumber) {
        LeadNumber = leadNumber;
    }

    public String getEmailSubject() {
        return EmailSubject;
    }

    public void setEmailSubject(String emailSubject) {
        EmailSubject = emailSubject;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getCreatedByName() {
        return CreatedByName;
    }

    public void setCreatedByName(String createdByName) {
        CreatedByName = createdByName;
    }

    public String getCreatedByUserImage() {
        return CreatedByUserImage;
    }

    public void setCreatedByUserImage(String createdByUserImage) {
        CreatedByUserImage = createdByUserImage;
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

    public String getAttachmentsLinkOnly() {
        return AttachmentsLinkOnly;
    }

    public void setAttachmentsLinkOnly(String attachmentsLinkOnly) {
        AttachmentsLinkOnly = attachmentsLinkOnly;
    }

    public String getEventsExists() {
        return EventsExists;
    }

    public void setEventsExists(String eventsExists) {
        EventsExists = eventsExists;
    }
}
