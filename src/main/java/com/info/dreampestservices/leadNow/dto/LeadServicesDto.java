/*
 * Holds one service entry of a lead as plain string fields plus a list of LeadMediaDto items, with
 * a getter and setter per field and no logic of its own. Every field is public and also reachable
 * through its accessor, so a value written either way is read back the same way. Nothing is
 * validated, defaulted or copied.
 */
package com.info.dreampestservices.leadNow.dto;

import java.util.List;

public class LeadServicesDto {
    public String ServiceId;

    /**
     * IsPrimary is a String rather than a boolean, so callers compare its text; nothing here
     * parses it.
     */
    public String IsPrimary;

    public String ServiceSysName;

    public String UrgencySysName;

    public String UrgencyId;

    public String Comment;

    /**
     * The list reference is stored and returned as given, so changes made through it are seen by
     * every holder of this object; it is null until set.
     */
    public List<LeadMediaDto> LeadMediaExtDcs;

    public String getServiceId() {
        return ServiceId;
    }

    public void setServiceId(String ServiceId) {
        this.ServiceId = ServiceId;
    }

    public String getIsPrimary() {
        return IsPrimary;
    }

    public void setIsPrimary(String IsPrimary) {
        this.IsPrimary = IsPrimary;
    }

    public String getServiceSysName() {
        return ServiceSysName;
    }

    public void setServiceSysName(String ServiceSysName) {
        this.ServiceSysName = ServiceSysName;
    }

    public String getUrgencySysName() {
        return UrgencySysName;
    }

    public void setUrgencySysName(String UrgencySysName) {
        this.UrgencySysName = UrgencySysName;
    }

    public String getUrgencyId() {
        return UrgencyId;
    }

    public void setUrgencyId(String UrgencyId) {
        this.UrgencyId = UrgencyId;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String Comment) {
        this.Comment = Comment;
    }

    public List<LeadMediaDto> getLeadMediaExtDcs() {
        return LeadMediaExtDcs;
    }

    public void setLeadMediaExtDcs(List<LeadMediaDto> LeadMediaExtDcs) {
        this.LeadMediaExtDcs = LeadMediaExtDcs;
    }

}
