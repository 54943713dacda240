/*
 * Holds one opportunity linked to a contact as a flat set of String fields; each setter stores its
 * argument unchanged and each getter returns it, so nothing is parsed, checked or derived, and any
 * field never set reads as null.
 */
package com.info.dreampestservices.CRM.dto;

public class CRM_ContactAssociation_OpportunityDTO {

    /**
     * With no access modifier, these fields can also be read and written directly by code in the
     * same package, bypassing the accessors.
     */
    String OpportunityId;
    String OpportunityName;
    String OpportunityNumber;
    String AccountNo;
    String AccountId;
    String CrmCompanyName;
    String AccountContactName;
    String OpportunityStatus;
    String OpportunityStage;
    String ConfidenceLevel;
    /**
     * Kept as text, so any sum or comparison on the amount must parse it first and handle null or
     * non-numeric input.
     */
    String ProposedAmount;
    /**
     * The name parts are stored separately and never joined here; a caller building a full name
     * must cope with a null middle name.
     */
    String FirstName;
    String MiddleName;
    String LastName;

    public String getOpportunityId() {
        return OpportunityId;
    }

    public void setOpportunityId(String opportunityId) {
        // The parameter differs from the field only in the case of its first letter, which lets
        // this assignment reach the field without this.; naming the parameter OpportunityId would
        // make it assign to itself and leave the field null.
        OpportunityId = opportunityId;
    }

    public String getOpportunityName() {
        return OpportunityName;
    }

    public void setOpportunityName(String opportunityName) {
        OpportunityName = opportunityName;
    }

    public String getOpportunityNumber() {
        return OpportunityNumber;
    }

    public void setOpportunityNumber(String opportunityNumber) {
        OpportunityNumber = opportunityNumber;
    }

    public String getAccountNo() {
        return AccountNo;
    }

    public void setAccountNo(String accountNo) {
        AccountNo = accountNo;
    }

    public String getAccountId() {
        return AccountId;
    }

    public void setAccountId(String accountId) {
        AccountId = accountId;
    }

    public String getCrmCompanyName() {
        return CrmCompanyName;
    }

    public void setCrmCompanyName(String crmCompanyName) {
        CrmCompanyName = crmCompanyName;
    }

    public String getAccountContactName() {
        return AccountContactName;
    }

    public void setAccountContactName(String accountContactName) {
        AccountContactName = accountContactName;
    }

    public String getOpportunityStatus() {
        return OpportunityStatus;
    }

    public void setOpportunityStatus(String opportunityStatus) {
        OpportunityStatus = opportunityStatus;
    }

    public String getOpportunityStage() {
        return OpportunityStage;
    }

    public void setOpportunityStage(String opportunityStage) {
        OpportunityStage = opportunityStage;
    }

    public String getConfidenceLevel() {
        return ConfidenceLevel;
    }

    public void setConfidenceLevel(String confidenceLevel) {
        ConfidenceLevel = confidenceLevel;
    }

    public String getProposedAmount() {
        return ProposedAmount;
    }

    public void setProposedAmount(String proposedAmount) {
        ProposedAmount = proposedAmount;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getMiddleName() {
        return MiddleName;
    }

    public void setMiddleName(String middleName) {
        MiddleName = middleName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }
}
