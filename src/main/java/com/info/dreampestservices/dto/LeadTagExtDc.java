/*
 * Holds one tag record as three String ids with accessors.
 */
package com.info.dreampestservices.dto;

import java.io.Serializable;

/**
 * Every field is a String, so default Java serialization covers the whole object. No
 * serialVersionUID is declared, so the JVM derives one from the class shape, and changing the
 * fields changes it.
 */
public class LeadTagExtDc implements Serializable {

    String LeadId;
    String TagMasterId;
    String LeadTagId;

    public String getLeadTagId() {
        return LeadTagId;
    }

    public void setLeadTagId(String leadTagId) {
        LeadTagId = leadTagId;
    }

    public String getLeadId() {
        return LeadId;
    }

    public void setLeadId(String leadId) {
        LeadId = leadId;
    }

    public String getTagMasterId() {
        return TagMasterId;
    }

    public void setTagMasterId(String tagMasterId) {
        TagMasterId = tagMasterId;
    }
}
