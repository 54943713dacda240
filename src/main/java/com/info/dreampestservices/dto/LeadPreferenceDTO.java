/*
 * Holds one lead's scheduling preferences: a start date, a start and end time, a technician, days,
 * the ids that tie the record to a lead, and audit fields. Every value is a String, stored and
 * returned unchanged.
 */
package com.info.dreampestservices.dto;

public class LeadPreferenceDTO {

    /**
     * The date and both times are free text. Nothing here parses them or checks that
     * PreferredEndTime falls after PreferredStartTime, so callers must agree on a format and do
     * any checks themselves.
     */
    private String PreferredStartDate;

    private String PreferredStartTime;

    private String PreferredEndTime;

    private String PreferredTechnician;

    private String LeadPreferenceId;

    /**
     * A single String holds all days, so callers must encode and decode any set of several days
     * themselves.
     */
    private String PreferredDays;

    /**
     * LeadPreferenceId and LeadId are separate Strings, and nothing here checks that the
     * preference belongs to the lead.
     */
    private String LeadId;

    private String ModifiedBy;

    private String ModifiedDate;

    private String CreatedBy;

    private String CreatedDate;

    public String getLeadId() {
        return LeadId;
    }

    public void setLeadId(String leadId) {
        LeadId = leadId;
    }

    public String getLeadPreferenceId() {
        return LeadPreferenceId;
    }

    public void setLeadPreferenceId(String leadPreferenceId) {
        LeadPreferenceId = leadPreferenceId;
    }

    public String getPreferredStartDate() {
        return PreferredStartDate;
    }

    public void setPreferredStartDate(String preferredStartDate) {
        PreferredStartDate = preferredStartDate;
    }

    public String getPreferredStartTime() {
        return PreferredStartTime;
    }

    public void setPreferredStartTime(String preferredStartTime) {
        PreferredStartTime = preferredStartTime;
    }

    public String getPreferredEndTime() {
        return PreferredEndTime;
    }

    public void setPreferredEndTime(String preferredEndTime) {
        PreferredEndTime = preferredEndTime;
    }

    public String getPreferredTechnician() {
        return PreferredTechnician;
    }

    public void setPreferredTechnician(String preferredTechnician) {
        PreferredTechnician = preferredTechnician;
    }

    public String getPreferredDays() {
        return PreferredDays;
    }

    public void setPreferredDays(String preferredDays) {
        PreferredDays = preferredDays;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }
}
