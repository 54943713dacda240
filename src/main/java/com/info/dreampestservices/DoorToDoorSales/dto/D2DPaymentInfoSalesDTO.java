/*
 * Holds one payment-and-paperwork record for a door-to-door sale as plain mutable state, with no
 * logic beyond get and set. Every value is a String, including the amount, the dates and the audit
 * fields, so no parsing, range check or format rule is applied on the way in or out. Callers fill
 * it through the setters and read it back through the getters, in any order. It is Serializable,
 * so instances can be written to and read from a Java object stream.
 */
package com.info.dreampestservices.DoorToDoorSales.dto;

import java.io.Serializable;

public class D2DPaymentInfoSalesDTO implements Serializable {
    /**
     * These fields have no access modifier, so any class in this package can read or write them
     * directly, skipping the setters; the setters do nothing extra, so both routes give the same
     * result.
     */
    String LeadId;
    String LeadPaymentDetailId;
    String PaymentMode;
    /**
     * The amount is kept exactly as passed: "12.50" stays the text "12.50", and null stays null.
     * Any arithmetic needs the caller to parse it first.
     */
    String Amount;
    String CheckNo;
    String LicenseNo;
    String ExpirationDate;
    String SpecialInstructions;
    String Agreement;
    String Proposal;
    String CustomerSignature;
    String SalesSignature;
    String Inspection;
    String CheckFrontImagePath;
    String CheckBackImagePath;
    String ProposalAdditionalNotes;
    /**
     * The created and modified stamps are free text too, so this class neither fills them in nor
     * checks their format.
     */
    String CreatedDate;
    String CreatedBy;
    String ModifiedDate;
    String ModifiedBy;

    public String getLeadId() {
        return LeadId;
    }

    /**
     * Under JavaBeans naming, this getter and setter pair forms the property "leadId", while the
     * field itself is named "LeadId". Tools that read properties and tools that read fields
     * therefore see different names.
     */
    public void setLeadId(String leadId) {
        LeadId = leadId;
    }

    public String getLeadPaymentDetailId() {
        return LeadPaymentDetailId;
    }

    public void setLeadPaymentDetailId(String leadPaymentDetailId) {
        LeadPaymentDetailId = leadPaymentDetailId;
    }

    public String getPaymentMode() {
        return PaymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        PaymentMode = paymentMode;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getCheckNo() {
        return CheckNo;
    }

    public void setCheckNo(String checkNo) {
        CheckNo = checkNo;
    }

    public String getLicenseNo() {
        return LicenseNo;
    }

    public void setLicenseNo(String licenseNo) {
        LicenseNo = licenseNo;
    }

    public String getExpirationDate() {
        return ExpirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        ExpirationDate = expirationDate;
    }

    public String getSpecialInstructions() {
        return SpecialInstructions;
    }

    public void setSpecialInstructions(String specialInstructions) {
        SpecialInstructions = specialInstructions;
    }

    public String getAgreement() {
        return Agreement;
    }

    public void setAgreement(String agreement) {
        Agreement = agreement;
    }

    public String getProposal() {
        return Proposal;
    }

    public void setProposal(String proposal) {
        Proposal = proposal;
    }

    public String getCustomerSignature() {
        return CustomerSignature;
    }

    public void setCustomerSignature(String customerSignature) {
        CustomerSignature = customerSignature;
    }

    public String getSalesSignature() {
        return SalesSignature;
    }

    public void setSalesSignature(String salesSignature) {
        SalesSignature = salesSignature;
    }

    public String getInspection() {
        return Inspection;
    }

    public void setInspection(String inspection) {
        Inspection = inspection;
    }

    public String getCheckFrontImagePath() {
        return CheckFrontImagePath;
    }

    public void setCheckFrontImagePath(String checkFrontImagePath) {
        CheckFrontImagePath = checkFrontImagePath;
    }

    public String getCheckBackImagePath() {
        return CheckBackImagePath;
    }

    public void setCheckBackImagePath(String checkBackImagePath) {
        CheckBackImagePath = checkBackImagePath;
    }

    public String getProposalAdditionalNotes() {
        return ProposalAdditionalNotes;
    }

    public void setProposalAdditionalNotes(String proposalAdditionalNotes) {
        ProposalAdditionalNotes = proposalAdditionalNotes;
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

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

}
