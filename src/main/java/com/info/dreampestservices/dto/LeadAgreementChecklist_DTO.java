/*
 * Records one agreement checklist entry for a lead. It pairs the lead id with a checklist id and
 * system name under its own setup id, plus an active flag, and its accessors only get and set.
 */
package com.info.dreampestservices.dto;

public class LeadAgreementChecklist_DTO {

    public String getLeadAgreementChecklistSetupId() {
        return LeadAgreementChecklistSetupId;
    }

    public void setLeadAgreementChecklistSetupId(String leadAgreementChecklistSetupId) {
        LeadAgreementChecklistSetupId = leadAgreementChecklistSetupId;
    }

    public String getLeadId() {
        return LeadId;
    }

    public void setLeadId(String leadId) {
        LeadId = leadId;
    }

    private String LeadAgreementChecklistSetupId;
    private String LeadId;

    public String getAgreementChecklistId() {
        return AgreementChecklistId;
    }

    public void setAgreementChecklistId(String agreementChecklistId) {
        AgreementChecklistId = agreementChecklistId;
    }

    private String AgreementChecklistId;

    public String getAgreementChecklistSysName() {
        return AgreementChecklistSysName;
    }

    public void setAgreementChecklistSysName(String agreementChecklistSysName) {
        AgreementChecklistSysName = agreementChecklistSysName;
    }

    private String AgreementChecklistSysName;

    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
    }

    /**
     * IsActive is a String rather than a boolean, so an unset value reads as null rather than
     * false.
     */
    private String IsActive;
}
